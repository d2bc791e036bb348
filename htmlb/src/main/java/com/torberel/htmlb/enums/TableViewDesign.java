package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * Table display designs, each registered by name at class initialization.
 */
public class TableViewDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * Table displays lines alternatively in 2 colors
	 * By default, the first line is not highlighted.
	 */
	public static final TableViewDesign ALTERNATING = new TableViewDesign("ALTERNATING");

	public static final TableViewDesign STANDARD = new TableViewDesign("STANDARD");

	/**
	 *  Look for Embedded tables inside worksets.
	 */
	public static final TableViewDesign TRANSPARENT = new TableViewDesign("TRANSPARENT");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TableViewDesign(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TableViewDesign to the given string.
	 */
	public static TableViewDesign getEnumByString(String value)
	{
		// Upper-cases with the English locale before the lookup. An unknown design name yields
		// null.
		return (TableViewDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
