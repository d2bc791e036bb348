package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute design
 * for the GridCell Component.
 * 
 * 
 */
public class GridCellBackgroundDesign extends Enum {

	/**
	 * Declared before the constants because their constructors put them in it during class
	 * initialization.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** Use header color for cell background.*/
	public static final GridCellBackgroundDesign HEADER = new GridCellBackgroundDesign("HEADER");
	/** Use non existing*/
	public static final GridCellBackgroundDesign FILL1 = new GridCellBackgroundDesign("FILL1");
	/** Use first alternative color for cell background.*/
	public static final GridCellBackgroundDesign FILL2 = new GridCellBackgroundDesign("FILL2");
	/** Use second alternative color for cell background.*/
	public static final GridCellBackgroundDesign FILL3 =  new GridCellBackgroundDesign("FILL3");
	/** Use last background for cell background.*/
	public static final GridCellBackgroundDesign PLAIN =  new GridCellBackgroundDesign("PLAIN");
	/** Use transparent (no fill) for cell background.*/
	public static final GridCellBackgroundDesign TRANSPARENT =  new GridCellBackgroundDesign("TRANSPARENT");
	/** Use border around each cell.*/
	public static final GridCellBackgroundDesign BORDER =  new GridCellBackgroundDesign("BORDER");


	/**
	 * Private, so these seven designs are the whole value range; each is keyed by its upper-case
	 * name.
	 */
	private GridCellBackgroundDesign(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Upper-cases the argument with Locale.ENGLISH, so "fill2" and "Fill2" both find FILL2 and the
	 * result does not vary with the server locale. Unknown names return null; a null argument
	 * throws NullPointerException.
	 */
	public static GridCellBackgroundDesign getEnumByString(String stringValue)
	{
		return (GridCellBackgroundDesign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Returns the enums package design that has the same string value.
	 */
	public com.torberel.htmlb.enums.GridCellBackgroundDesign getEnumExt()
	{
		return com.torberel.htmlb.enums.GridCellBackgroundDesign.getEnumByString(getStringValue());
	}
    

}
