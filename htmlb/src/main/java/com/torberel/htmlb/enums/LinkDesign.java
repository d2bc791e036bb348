package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class LinkDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * used for drill down links in grids and tables.
	 */
	public static final LinkDesign DRILLDOWN = new LinkDesign("DRILLDOWN");

	/**
	 * used for any links for direct user interaction
	 */
	public static final LinkDesign FUNCTION = new LinkDesign("FUNCTION");

	public static final LinkDesign REPORTING = new LinkDesign("REPORTING");

	/**
	 * used for links presenting any results of an application
	 */
	public static final LinkDesign RESULT = new LinkDesign("RESULT");

	/**
	 * not supported by the system
	 */
	public static final LinkDesign DRAGRELATE = new LinkDesign("DRAGRELATE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private LinkDesign(String value)
	{
		super(value);
		// This runs while the constants are created, so instances must remain declared before them
		// or it would be null here.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class LinkDesign to the given string.
	 */
	public static LinkDesign getEnumByString(String value)
	{
		// "drilldown" finds DRILLDOWN. DRAGRELATE is found like any other value, and unknown names
		// give null.
		return (LinkDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
