package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the drop target's design.
 * 
 */
public class DropTargetDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * instances must stay declared above these constants, because each constructor call below
	 * writes into it while the class is still initializing.
	 */
	public static final DropTargetDesign BORDERED = new DropTargetDesign("BORDERED");

	public static final DropTargetDesign UNDERLINED = new DropTargetDesign("UNDERLINED");

	public static final DropTargetDesign NONE = new DropTargetDesign("NONE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private DropTargetDesign(String value)
	{
		super(value);
		// If instances were moved below the constants, it would still be null here and class
		// initialization would fail.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class DropTargetDesign to the given string.
	 */
	public static DropTargetDesign getEnumByString(String value)
	{
		// Lookup ignores case, so "underlined" finds UNDERLINED. Unknown names give null, and a
		// null argument throws NullPointerException.
		return (DropTargetDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
