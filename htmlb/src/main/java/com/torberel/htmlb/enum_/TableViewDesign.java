package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class TableViewDesign extends Enum {
	/**
	 * Must precede the constants; static fields initialise top to bottom and the constructor
	 * writes here.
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

	// Constructor
	private TableViewDesign(String value) {
		super(value);
		instances.put(value, this);
	}

	public static TableViewDesign getEnumByString(String value) {
		// Case-insensitive; returns null for anything but the three designs.
		return (TableViewDesign)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.TableViewDesign getEnumExt() {
		return com.torberel.htmlb.enums.TableViewDesign.getEnumByString(getStringValue());
	}
}
