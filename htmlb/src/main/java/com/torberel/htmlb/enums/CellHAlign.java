package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of horizontal
 * alignment for text within a GridCell.
 * 
 */
public class CellHAlign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Align text to the left. */
	public static final CellHAlign LEFT = new CellHAlign("LEFT");

	/** Center horizontally. */
	public static final CellHAlign CENTER = new CellHAlign("CENTER");

	/** Align text to the right. */
	public static final CellHAlign RIGHT = new CellHAlign("RIGHT");

	/** Align justified. */
	public static final CellHAlign JUSTIFY = new CellHAlign("JUSTIFY");

	/** Align text by character. */
	public static final CellHAlign CHAR = new CellHAlign("CHAR");

	/** Force align left. */
	public static final CellHAlign FORCEDLEFT = new CellHAlign("FORCEDLEFT");

	/** Align text left, line starts on right side.*/
	public static final CellHAlign ENDOFLINE = new CellHAlign("ENDOFLINE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private CellHAlign(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class CellHAlign to the given string.
	 */
	public static CellHAlign getEnumByString(String value)
	{
		return (CellHAlign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
