package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class TableSortState extends Enum {
	/**
	 * Created before the constants, which register here in their constructor.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * Column is not sorted and can be sorted in ascending order
	 */
	public static final TableSortState NONE = new TableSortState("NONE");

	/**
	 * No sort action is displayed in header

	 */
	public static final TableSortState DISABLED = new TableSortState("DISABLED");

	/**
	 * The button is shown in ascending order
	 */
	public static final TableSortState ASCENDING = new TableSortState("ASCENDING");

	/** The button is shown in descending order */
	public static final TableSortState DESCENDING = new TableSortState("DESCENDING");

	// Constructor
	private TableSortState(String value) {
		super(value);
		instances.put(value, this);
	}

	public static TableSortState getEnumByString(String value) {
		// Upper-cases with Locale.ENGLISH; "descending" finds DESCENDING, unknown names give null,
		// null input throws.
		return (TableSortState)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.TableSortState getEnumExt() {
		return com.torberel.htmlb.enums.TableSortState.getEnumByString(getStringValue());
	}
}
