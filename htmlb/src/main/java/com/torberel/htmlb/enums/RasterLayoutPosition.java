package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class RasterLayoutPosition extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	public static final RasterLayoutPosition ABSOLUTE = new RasterLayoutPosition("ABSOLUTE");

	public static final RasterLayoutPosition RELATIVE = new RasterLayoutPosition("RELATIVE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private RasterLayoutPosition(String value)
	{
		super(value);
		// Values must stay unique, or a later constant replaces an earlier one in the map.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class RasterLayoutPosition to the given string.
	 */
	public static RasterLayoutPosition getEnumByString(String value)
	{
		// "relative" finds RELATIVE; unknown names give null.
		return (RasterLayoutPosition)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
