package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of vertical text
 * alignment within a GridCell.
 * 
 */
public class CellVAlign extends Enum {

	/**
	 * Declared before the constants so it is not null when their constructors run.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** Align text to the top. */
	public static final CellVAlign TOP = new CellVAlign("TOP");
    /** Center vertically. */
	public static final CellVAlign MIDDLE = new CellVAlign("MIDDLE");
    /** Align text to the bottom. */
	public static final CellVAlign BOTTOM = new CellVAlign("BOTTOM");
    /** Align text to the text base. */
	public static final CellVAlign BASELINE = new CellVAlign("BASELINE");

	/**
	 * Only these four values exist; each registers under its name.
	 */
	private CellVAlign(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive: "baseline" finds BASELINE. Unknown names return null and a null argument
	 * throws.
	 */
	public static CellVAlign getEnumByString(String stringValue)
	{
		return (CellVAlign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Looks up the enums package equivalent by string value.
	 */
	public com.torberel.htmlb.enums.CellVAlign getEnumExt()
	{
		return com.torberel.htmlb.enums.CellVAlign.getEnumByString(getStringValue());
	}
    

}
