package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute behavior
 * for the BreadCrumb component.
 * 
 */
public class BreadCrumbBehavior extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Show links on separate lines.
	 */
	public static final BreadCrumbBehavior DEFAULT = new BreadCrumbBehavior("DEFAULT");

	/** Show all links on one single line.
	 */
	public static final BreadCrumbBehavior SINGLELINK = new BreadCrumbBehavior("SINGLELINK");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private BreadCrumbBehavior(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class BreadCrumbBehavior to the given string.
	 */
	public static BreadCrumbBehavior getEnumByString(String value)
	{
		return (BreadCrumbBehavior)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
