package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute design
 * for the GridCell Component.
 * 
 * 
 */
public class GridCellBackgroundDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Use header color for cell background.*/
	public static final GridCellBackgroundDesign HEADER = new GridCellBackgroundDesign("HEADER");

	/** Use non existing*/
	public static final GridCellBackgroundDesign FILL1 = new GridCellBackgroundDesign("FILL1");

	/** Use first alternative color for cell background.*/
	public static final GridCellBackgroundDesign FILL2 = new GridCellBackgroundDesign("FILL2");

	/** Use second alternative color for cell background.*/
	public static final GridCellBackgroundDesign FILL3 = new GridCellBackgroundDesign("FILL3");

	/** Use last background for cell background.*/
	public static final GridCellBackgroundDesign PLAIN = new GridCellBackgroundDesign("PLAIN");

	/** Use transparent (no fill) for cell background.*/
	public static final GridCellBackgroundDesign TRANSPARENT = new GridCellBackgroundDesign("TRANSPARENT");

	/** Use border around each cell.*/
	public static final GridCellBackgroundDesign BORDER = new GridCellBackgroundDesign("BORDER");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private GridCellBackgroundDesign(String value)
	{
		// Each of the seven constants stores its value here. getStringValue and toString later
		// return exactly this text, for example "FILL2".
		super(value);
		// instances is declared above the constants so that it already exists when each
		// constructor runs. Moving it below them would leave it null and fail class
		// initialization.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class GridCellBackgroundDesign to the given string.
	 */
	public static GridCellBackgroundDesign getEnumByString(String value)
	{
		// Unknown names such as "FILL4" return null.
		return (GridCellBackgroundDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
