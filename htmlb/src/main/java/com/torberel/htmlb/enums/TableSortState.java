package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * Sort states of a table column header, registered by name at class initialization.
 */
public class TableSortState extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * Column is not sorted and can be sorted in ascending order
	 */
	public static final TableSortState NONE = new TableSortState("NONE");

	/**
	 * No sort action is displayed in header
	 * 
	 */
	public static final TableSortState DISABLED = new TableSortState("DISABLED");

	/**
	 * The button is shown in ascending order
	 */
	public static final TableSortState ASCENDING = new TableSortState("ASCENDING");

	/** The button is shown in descending order */
	public static final TableSortState DESCENDING = new TableSortState("DESCENDING");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TableSortState(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TableSortState to the given string.
	 */
	public static TableSortState getEnumByString(String value)
	{
		// Case-insensitive; returns null when no state has that name, for example "asc".
		return (TableSortState)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
