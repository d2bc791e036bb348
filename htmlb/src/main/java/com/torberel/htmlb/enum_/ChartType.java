package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * this class defines the value range of the attribut type
 * for the Chart Component. 
 * 
 */
public class ChartType extends Enum
{
	/**
	* Access by name; declared before the constants so it exists when they register
	*/
	private static java.util.Hashtable instances = new java.util.Hashtable();

	//-----------------------------------------------------
	/**
	 * constants that reflect localized Strings
	 */
	public final static String CLASS_NAME = "ChartType";
	/**
	 * The map is declared above the constants because each constant's constructor writes into it
	 * during class initialization.
	 */
	public final static String PACKAGE_NAME = "com.torberel.htmlb.enum";
	//-----------------------------------------------------

	//self as values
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
 	* Internal constructor: adds an Enum according to its key
	*/
	private ChartType(String stringValue)
	{
		// Registers under the exact name passed. All names here are upper case with underscores,
		// which is what lets the upper-casing lookup find them. The constructor is private, so the
		// set of chart types is fixed at these twenty-three.
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	* Looks up a ChartType object by name
	*@param stringValue String representation of ChartType
	*@return instance found
	*/
	public static ChartType getEnumByString(String stringValue)
	{
		// Upper-cases the argument with Locale.ENGLISH: "pie_3d" finds PIE_3D, and a Turkish
		// default locale cannot turn 'i' in "pie" into a dotted capital that would miss the key.
		// Unknown names return null; a null argument throws NullPointerException.
		return (ChartType) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Get all names (Set-wrapper)
	 *
	 * @return Names of all static ChartType object. Static object var must be public
	 */
	public static java.util.Enumeration stringValues()
	{
		// Lists the registered names. Hashtable order is unspecified, so do not expect declaration
		// order.
		return new Enum.StringEnumeration(instances);
	}
	
	/**
	 * Returns the enums package chart type with the same string value.
	 */
	public com.torberel.htmlb.enums.ChartType getEnumExt()
	{
		return com.torberel.htmlb.enums.ChartType.getEnumByString(getStringValue());
	}

}
