package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class TableSelectionMode extends Enum {
	/**
	 * Initialised first, since each constant below adds itself to this table while the class
	 * loads.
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

	// Constructor
	private TableSelectionMode(String value) {
		super(value);
		instances.put(value, this);
	}

	public static TableSelectionMode getEnumByString(String value) {
		// Keys must match whole: "multiselect" finds MULTISELECT, never MULTISELECTWITHOPTIONS.
		// Unknown names return null; a null argument throws.
		return (TableSelectionMode)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.TableSelectionMode getEnumExt() {
		return com.torberel.htmlb.enums.TableSelectionMode.getEnumByString(getStringValue());
	}
}
