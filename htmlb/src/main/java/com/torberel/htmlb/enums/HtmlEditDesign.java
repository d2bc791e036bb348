package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * Design choices for the HTML editor. The values equal the constant names, so any casing of a
 * constant's name finds it through getEnumByString.
 */
public class HtmlEditDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * (No tools for editing are available)
	 */
	public static final HtmlEditDesign NOTOOLBAR = new HtmlEditDesign("NOTOOLBAR");

	/**
	 * (Only basic tools such as font attribute settings and the insertion of images and links are available)
	 */
	public static final HtmlEditDesign LIMITED = new HtmlEditDesign("LIMITED");

	/**
	 * (Full functionality is available)
	 */
	public static final HtmlEditDesign FULL = new HtmlEditDesign("FULL");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private HtmlEditDesign(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class HtmlEditDesign to the given string.
	 */
	public static HtmlEditDesign getEnumByString(String value)
	{
		// Unknown names return null, not NOTOOLBAR or another default.
		return (HtmlEditDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
