package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute font
 * for the Image Component.
 * 
 */
public class FontSize extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Small font size */
	public static final FontSize SMALL = new FontSize("SMALL");

	/** Standard font size */
	public static final FontSize STANDARD = new FontSize("STANDARD");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private FontSize(String value)
	{
		super(value);
		// Keys are the upper-case values, which matches the upper-cased argument in
		// getEnumByString. A constant with a lowercase value here could never be found.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class FontSize to the given string.
	 */
	public static FontSize getEnumByString(String value)
	{
		// "small" and "Small" both find SMALL.
		return (FontSize)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
