package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * Table scroll modes. Each constant registers itself by name when the class initializes.
 */
public class TableNavigationMode extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The table scrolls page by page. (Only relevant for type DATA!)
	 */
	public static final TableNavigationMode BYPAGE = new TableNavigationMode("BYPAGE");

	/**
	 * The table scrolls line by line.
	 */
	public static final TableNavigationMode BYLINE = new TableNavigationMode("BYLINE");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TableNavigationMode(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TableNavigationMode to the given string.
	 */
	public static TableNavigationMode getEnumByString(String value)
	{
		// Case-insensitive lookup; an unknown name returns null.
		return (TableNavigationMode)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
