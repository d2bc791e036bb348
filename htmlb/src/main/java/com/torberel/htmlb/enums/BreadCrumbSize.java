package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute size
 * for the BreadCrumb component.
 * 
 */
public class BreadCrumbSize extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Small font size */
	public static final BreadCrumbSize SMALL = new BreadCrumbSize("SMALL");

	/** Standard font size */
	public static final BreadCrumbSize MEDIUM = new BreadCrumbSize("MEDIUM");

	/** Large font size */
	public static final BreadCrumbSize LARGE = new BreadCrumbSize("LARGE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private BreadCrumbSize(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class BreadCrumbSize to the given string.
	 */
	public static BreadCrumbSize getEnumByString(String value)
	{
		return (BreadCrumbSize)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
