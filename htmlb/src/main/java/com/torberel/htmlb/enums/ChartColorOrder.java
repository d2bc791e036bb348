package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * defines the color order of the single chart parts eg. columns, bars 
 * 
 */
public class ChartColorOrder extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Default color order*/
	public static final ChartColorOrder DEFAULT = new ChartColorOrder("DEFAULT");

	/** Colors are taken from the color table and are given one by one to every chart part*/
	public static final ChartColorOrder SNAKE = new ChartColorOrder("SNAKE");

	/** The chart part gets the color for its whole series-set */
	public static final ChartColorOrder STRAIGHT = new ChartColorOrder("STRAIGHT");

	/** The Colors are taken from the color table and are given one by one to every chart part from right to left. */
	public static final ChartColorOrder REVERSE = new ChartColorOrder("REVERSE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ChartColorOrder(String value)
	{
		super(value);
		// This runs only during class initialisation, once per constant, so instances must already
		// exist; the map is never written afterwards.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ChartColorOrder to the given string.
	 */
	public static ChartColorOrder getEnumByString(String value)
	{
		// "snake" or "Straight" resolve. Names are not trimmed, so " snake" gives null, as does
		// any unknown name. A null argument throws.
		return (ChartColorOrder)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
