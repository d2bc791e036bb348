package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * this class defines the value range of the attribut type
 * for the Chart Component. 
 * 
 */
public class ChartType extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Chart is displayed as an Area Chart, filled with Color */
	public static final ChartType AREA = new ChartType("AREA");

	/** Chart is displayed as a 3D Area Chart, filled with Color */
	public static final ChartType AREA_3D = new ChartType("AREA_3D");

	/** Chart is displayed as a stacked Area Chart, filled with Color */
	public static final ChartType AREA_STACKED = new ChartType("AREA_STACKED");

	/** Chart is displayed as a 3D stacked Area Chart, filled with Color */
	public static final ChartType AREA_STACKED_3D = new ChartType("AREA_STACKED_3D");

	/** Chart is displayed as a bar chart.*/
	public static final ChartType BARS = new ChartType("BARS");

	/** Chart is displayed as a stacked bar chart*/
	public static final ChartType BARS_STACKED = new ChartType("BARS_STACKED");

	/** Chart is displayed as a 3D bar chart*/
	public static final ChartType BARS_3D = new ChartType("BARS_3D");

	/** Chart is displayed as a 3D stacked bar chart*/
	public static final ChartType BARS_STACKED_3D = new ChartType("BARS_STACKED_3D");

	/** Chart is displayed as an image that was previously selected and loaded by user*/
	public static final ChartType BITMAP = new ChartType("BITMAP");

	/** Chart is displayed as a column chart (x- and y- axis swapped)*/
	public static final ChartType COLUMNS = new ChartType("COLUMNS");

	/** Chart is displayed as a stacked column chart (x- and y- axis swapped)*/
	public static final ChartType COLUMNS_STACKED = new ChartType("COLUMNS_STACKED");

	/** Chart is displayed as a 3D column chart (x- and y- axis swapped)*/
	public static final ChartType COLUMNS_3D = new ChartType("COLUMNS_3D");

	/** Chart is displayed as a stacked 3D column chart (x- and y- axis swapped)*/
	public static final ChartType COLUMNS_STACKED_3D = new ChartType("COLUMNS_STACKED_3D");

	/** Chart is displayed as a gauge */
	public static final ChartType GAUGE = new ChartType("GAUGE");

	/** Chart is displayed as a line chart*/
	public static final ChartType LINES = new ChartType("LINES");

	/** Chart is displayed as a 3D line chart*/
	public static final ChartType LINES_3D = new ChartType("LINES_3D");

	/** Chart is displayed as a pie chart*/
	public static final ChartType PIE = new ChartType("PIE");

	/** Chart is displayed as a 3D pie chart*/
	public static final ChartType PIE_3D = new ChartType("PIE_3D");

	/** Chart is displayed as a pie-in-pie chart*/
	public static final ChartType PIE_EX = new ChartType("PIE_EX");

	/** Chart is displayed as a 3D pie-in-pie chart*/
	public static final ChartType PIE_EX_3D = new ChartType("PIE_EX_3D");

	/** Chart is displayed as a split-pie chart (several pie’s with identical color-scheme and different scale)*/
	public static final ChartType PIE_SPLIT = new ChartType("PIE_SPLIT");

	/** Chart is displayed as a stacked pyramid chart.*/
	public static final ChartType PYRAMID = new ChartType("PYRAMID");

	/** Chart is displayed as a trend chart with an overlay that shows the overall trend*/
	public static final ChartType TREND = new ChartType("TREND");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ChartType(String value)
	{
		// The value is the registry key and must be the exact upper-case name. Lookups upper-case
		// their argument, so a lower-case key would never match.
		super(value);
		// This runs for each constant while the class initialises, so instances must be declared
		// above them; afterwards the map is only read. A reused name would replace the earlier
		// constant.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ChartType to the given string.
	 */
	public static ChartType getEnumByString(String value)
	{
		// Digits and underscores survive upper-casing, so "pie_ex_3d" finds PIE_EX_3D, while "pie
		// ex 3d" or "PIE_EX3D" gives null. The fixed locale keeps "pie" from becoming "PİE". The
		// cast holds because only this constructor fills the map.
		return (ChartType)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
