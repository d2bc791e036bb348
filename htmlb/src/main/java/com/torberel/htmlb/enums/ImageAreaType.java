package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class ImageAreaType extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The stored value is the short form "RECT", not the constant name. So getEnumByString("rect")
	 * finds RECTANGLE, while "RECTANGLE" returns null; the same holds for "circ" and "poly".
	 */
	public static final ImageAreaType RECTANGLE = new ImageAreaType("RECT");

	public static final ImageAreaType CIRCLE = new ImageAreaType("CIRC");

	public static final ImageAreaType POLYGON = new ImageAreaType("POLY");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ImageAreaType(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ImageAreaType to the given string.
	 */
	public static ImageAreaType getEnumByString(String value)
	{
		return (ImageAreaType)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
