package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * defines the possible position value of the legend in the chart context 
 * 
 */
public class ChartLegendPosition extends Enum
{
	/**
	* Access by name; declared before the constants so it exists when they register
	*/
	private static java.util.Hashtable instances = new java.util.Hashtable();

	//-----------------------------------------------------
	/**
	 * constants that reflect localized Strings
	 */
	public final static String CLASS_NAME = "ChartLegendPosition";
	/**
	 * Static fields are initialized top to bottom, so the map above is ready before any position
	 * registers.
	 */
	public final static String PACKAGE_NAME = "com.torberel.htmlb.enum";
	//-----------------------------------------------------

	//self as values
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
 	* Internal constructor: adds an Enum according to its key
	*/
	private ChartLegendPosition(String stringValue)
	{
		// Private constructor; the map ends up holding exactly the six declared positions, keyed
		// by upper-case name.
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	* Looks up a ChartLegendPosition object by name
	*@param stringValue String representation of ChartLegendPosition
	*@return instance found
	*/
	public static ChartLegendPosition getEnumByString(String stringValue)
	{
		// Case-insensitive: "north" finds NORTH, using Locale.ENGLISH so the result does not
		// depend on the server locale. Unknown names give null, and null throws
		// NullPointerException.
		return (ChartLegendPosition) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Get all names (Set-wrapper)
	 *
	 * @return Names of all static ChartLegendPosition object. Static object var must be public
	 */
	public static java.util.Enumeration stringValues()
	{
		// Names come from the map's keys, in no guaranteed order, so listing code should sort if a
		// stable order matters.
		return new Enum.StringEnumeration(instances);
	}
	
	/**
	 * Converts to the enums package type via the string value.
	 */
	public com.torberel.htmlb.enums.ChartLegendPosition getEnumExt()
	{
		return com.torberel.htmlb.enums.ChartLegendPosition.getEnumByString(getStringValue());
	}

}
