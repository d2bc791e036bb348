package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of horizontal
 * alignment for text within a GridCell.
 * 
 */
public class CellHAlign extends Enum {

	/**
	 * Needs to come before the constants, which add themselves to it as they are built.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** Align text to the left. */
	public static final CellHAlign LEFT = new CellHAlign("LEFT");
	/** Center horizontally. */
	public static final CellHAlign CENTER = new CellHAlign("CENTER");
    /** Align text to the right. */
	public static final CellHAlign RIGHT =  new CellHAlign("RIGHT");
    /** Align justified. */
	public static final CellHAlign JUSTIFY =  new CellHAlign("JUSTIFY");
    /** Align text by character. */
	public static final CellHAlign CHAR =  new CellHAlign("CHAR");
	
	/** Force align left. */
	public static final CellHAlign FORCEDLEFT =   new CellHAlign("FORCEDLEFT");
	/** Align text left, line starts on right side.*/
	public static final CellHAlign ENDOFLINE =   new CellHAlign("ENDOFLINE");


	/**
	 * Private, so these seven alignments are the only values; each is keyed by its upper-case
	 * name.
	 */
	private CellHAlign(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Upper-cases the argument with Locale.ENGLISH, so "justify" finds JUSTIFY regardless of the
	 * default locale. Unknown gives null; null throws NullPointerException.
	 */
	public static CellHAlign getEnumByString(String stringValue)
	{
		return (CellHAlign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Counterpart in the enums package, matched by string value.
	 */
	public com.torberel.htmlb.enums.CellHAlign getEnumExt()
	{
		return com.torberel.htmlb.enums.CellHAlign.getEnumByString(getStringValue());
	}

}
