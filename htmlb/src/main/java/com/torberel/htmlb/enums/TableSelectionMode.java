package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * Row selection modes for a table. Each constant adds itself to instances under its name as it is
 * created.
 */
public class TableSelectionMode extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * No row selection possible.
	 */
	public static final TableSelectionMode NONE = new TableSelectionMode("NONE");

	/**
	 * Multiple selection possible.
	 */
	public static final TableSelectionMode MULTISELECT = new TableSelectionMode("MULTISELECT");

	/**
	 * Only one row (or no row) can be selected at a time.
	 */
	public static final TableSelectionMode SINGLESELECT = new TableSelectionMode("SINGLESELECT");

	/**
	 * Multiple selection with options offered in combo box on top of the table
	 */
	public static final TableSelectionMode MULTISELECTWITHOPTIONS = new TableSelectionMode("MULTISELECTWITHOPTIONS");

	/**
	 * Multiple selection with options offered in combo box on top of the table, combo box box displays currently select options.
	 */
	public static final TableSelectionMode MULTISELECTWITHDEFAULTOPTIONS = new TableSelectionMode("MULTISELECTWITHDEFAULTOPTIONS");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TableSelectionMode(String value)
	{
		super(value);
		// Relies on instances being initialized before the constants above.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TableSelectionMode to the given string.
	 */
	public static TableSelectionMode getEnumByString(String value)
	{
		// Matching ignores case because the name is upper-cased with the English locale. An
		// unknown name returns null, and a null name throws NullPointerException.
		return (TableSelectionMode)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
