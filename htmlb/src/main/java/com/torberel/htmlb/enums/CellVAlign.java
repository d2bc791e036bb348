package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of vertical text
 * alignment within a GridCell.
 * 
 */
public class CellVAlign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Align text to the top. */
	public static final CellVAlign TOP = new CellVAlign("TOP");

	/** Center vertically. */
	public static final CellVAlign MIDDLE = new CellVAlign("MIDDLE");

	/** Align text to the bottom. */
	public static final CellVAlign BOTTOM = new CellVAlign("BOTTOM");

	/** Align text to the text base. */
	public static final CellVAlign BASELINE = new CellVAlign("BASELINE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private CellVAlign(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class CellVAlign to the given string.
	 */
	public static CellVAlign getEnumByString(String value)
	{
		return (CellVAlign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
