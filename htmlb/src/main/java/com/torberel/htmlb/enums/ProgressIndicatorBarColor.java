package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class ProgressIndicatorBarColor extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The progress of the bar is shown as standard
	 */
	public static final ProgressIndicatorBarColor NEUTRAL = new ProgressIndicatorBarColor("NEUTRAL");

	/**
	 * The progress of the bar is shown in the color green.
	 */
	public static final ProgressIndicatorBarColor POSITIVE = new ProgressIndicatorBarColor("POSITIVE");

	/**
	 * The progress of the bar is shown in the color yellow.
	 */
	public static final ProgressIndicatorBarColor CRITICAL = new ProgressIndicatorBarColor("CRITICAL");

	/**
	 * The progress of the bar is shown in color red.
	 */
	public static final ProgressIndicatorBarColor NEGATIVE = new ProgressIndicatorBarColor("NEGATIVE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ProgressIndicatorBarColor(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ProgressIndicatorBarColor to the given string.
	 */
	public static ProgressIndicatorBarColor getEnumByString(String value)
	{
		return (ProgressIndicatorBarColor)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
