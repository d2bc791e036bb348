package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class LinkFontSize extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * font size in sub environments, worksets and so on
	 */
	public static final LinkFontSize SMALL = new LinkFontSize("SMALL");

	/**
	 * font size in main regions. main regions can be MainWindow, HeadArea and so on.
	 */
	public static final LinkFontSize STANDARD = new LinkFontSize("STANDARD");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private LinkFontSize(String value)
	{
		super(value);
		// Values must stay unique. A repeated value would replace the earlier constant in the map.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class LinkFontSize to the given string.
	 */
	public static LinkFontSize getEnumByString(String value)
	{
		// "small" finds SMALL; unknown names give null.
		return (LinkFontSize)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
