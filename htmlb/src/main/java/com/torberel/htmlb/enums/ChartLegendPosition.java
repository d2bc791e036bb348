package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * defines the possible position value of the legend in the chart context 
 * 
 */
public class ChartLegendPosition extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Default legend position*/
	public static final ChartLegendPosition DEFAULT = new ChartLegendPosition("DEFAULT");

	/** No legend for the chart will be displayed*/
	public static final ChartLegendPosition NONE = new ChartLegendPosition("NONE");

	/** The legend will be positioned to the north (to the top) of the chart*/
	public static final ChartLegendPosition NORTH = new ChartLegendPosition("NORTH");

	/** The legend will be positioned to the east (to the right) of the chart*/
	public static final ChartLegendPosition EAST = new ChartLegendPosition("EAST");

	/** The legend will be positioned to the south (to the bottom) of the chart*/
	public static final ChartLegendPosition SOUTH = new ChartLegendPosition("SOUTH");

	/** The legend will be positioned to the west (to the left) of the chart*/
	public static final ChartLegendPosition WEST = new ChartLegendPosition("WEST");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ChartLegendPosition(String value)
	{
		super(value);
		// Needs instances to be non-null already, which its declaration above the constants
		// ensures.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ChartLegendPosition to the given string.
	 */
	public static ChartLegendPosition getEnumByString(String value)
	{
		// Mixed case such as "South" resolves to SOUTH. NONE is a constant of its own, so an
		// unknown name gives null rather than NONE. A null argument throws.
		return (ChartLegendPosition)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
