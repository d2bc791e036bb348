package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute textAlignment. 
 * 
 */
public class HorizontalTextAlignment extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Force align left. */
	public static final HorizontalTextAlignment FORCEDLEFT = new HorizontalTextAlignment("FORCEDLEFT");

	/** Align text to the left. */
	public static final HorizontalTextAlignment LEFT = new HorizontalTextAlignment("LEFT");

	/** Center horizontally. */
	public static final HorizontalTextAlignment CENTER = new HorizontalTextAlignment("CENTER");

	/** Align text to the right. */
	public static final HorizontalTextAlignment RIGHT = new HorizontalTextAlignment("RIGHT");

	/** Align text left, line starts on right side.*/
	public static final HorizontalTextAlignment ENDOFLINE = new HorizontalTextAlignment("ENDOFLINE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private HorizontalTextAlignment(String value)
	{
		super(value);
		// This depends on instances being initialized before the constants, which its position
		// above them ensures. Otherwise the put would hit a null map.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class HorizontalTextAlignment to the given string.
	 */
	public static HorizontalTextAlignment getEnumByString(String value)
	{
		// Lookup ignores case: "left" finds LEFT and "forcedleft" finds FORCEDLEFT. Unknown names
		// return null, and a null argument throws NullPointerException.
		return (HorizontalTextAlignment)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
