package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class TableNavigationMode extends Enum {
	/**
	 * Must stay before BYPAGE and BYLINE, whose constructor puts them here.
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

	// Constructor
	private TableNavigationMode(String value) {
		super(value);
		instances.put(value, this);
	}

	public static TableNavigationMode getEnumByString(String value) {
		// Matches any case, for example "bypage"; otherwise returns null.
		return (TableNavigationMode)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.TableNavigationMode getEnumExt() {
		return com.torberel.htmlb.enums.TableNavigationMode.getEnumByString(getStringValue());
	}
}
