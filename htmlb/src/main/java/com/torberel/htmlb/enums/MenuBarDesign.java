package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class MenuBarDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	public static final MenuBarDesign STANDARD = new MenuBarDesign("STANDARD");

	/**
	 * Menu look for integration into ROICHA / Yellow Liquid design
	 */
	public static final MenuBarDesign TRANSPARENT = new MenuBarDesign("TRANSPARENT");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private MenuBarDesign(String value)
	{
		super(value);
		// This needs instances to exist already, which its declaration above the constants
		// ensures.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class MenuBarDesign to the given string.
	 */
	public static MenuBarDesign getEnumByString(String value)
	{
		// "transparent" finds TRANSPARENT; unknown names give null.
		return (MenuBarDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
