package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class Scrolling extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	public static final Scrolling AUTO = new Scrolling("AUTO");

	public static final Scrolling YES = new Scrolling("YES");

	public static final Scrolling NO = new Scrolling("NO");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private Scrolling(String value)
	{
		super(value);
		// This relies on instances being created before the constants, as its declaration order
		// ensures.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class Scrolling to the given string.
	 */
	public static Scrolling getEnumByString(String value)
	{
		// "no" finds NO and "auto" finds AUTO. Values such as "true" return null rather than a
		// default.
		return (Scrolling)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
