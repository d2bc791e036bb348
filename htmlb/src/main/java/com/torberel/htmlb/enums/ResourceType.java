package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class ResourceType extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * add a CSS style sheet file in the header section
	 */
	public static final ResourceType CSS = new ResourceType("CSS");

	public static final ResourceType JAVASCRIPT = new ResourceType("JAVASCRIPT");

	public static final ResourceType RAWTEXT = new ResourceType("RAWTEXT");

	public static final ResourceType DIRECTJSCRIPT = new ResourceType("DIRECTJSCRIPT");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ResourceType(String value)
	{
		super(value);
		// This must run after instances is initialized, which its position above the constants
		// ensures.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ResourceType to the given string.
	 */
	public static ResourceType getEnumByString(String value)
	{
		// "javascript" finds JAVASCRIPT and "directjscript" finds DIRECTJSCRIPT; these are
		// separate constants. Unknown names give null.
		return (ResourceType)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
