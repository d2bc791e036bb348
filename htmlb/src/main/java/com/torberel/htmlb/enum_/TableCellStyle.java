package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class TableCellStyle extends Enum {
	/**
	 * Initialised before the constants; the constructor keys each one by its value, and a later
	 * duplicate value overwrites the earlier entry.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The cell has the standard look (no style).
	 */
	public static final TableCellStyle STANDARD = new TableCellStyle("STANDARD");

	/**
	 * The cell shows a sum of several values (total line).
	 */
	public static final TableCellStyle TOTAL = new TableCellStyle("TOTAL");

	/**
	 * The cell shows a partial sum (subtotal line).
	 */
	public static final TableCellStyle SUBTOTAL = new TableCellStyle("SUBTOTAL");

	/**
	 * The cell shows a partial sum (This style is slightly lighter than "SUBTOTAL").
	 */
	public static final TableCellStyle SUBTOTAL_LIGHT = new TableCellStyle("SUBTOTAL_LIGHT");

	/**
	 * The cell shows a positive value (“good” state).
	 */
	public static final TableCellStyle POSITIVE = new TableCellStyle("POSITIVE");

	/**
	 * The cell shows a negative value (“warning” state).
	 */
	public static final TableCellStyle NEGATIVE = new TableCellStyle("NEGATIVE");

	/**
	 * The cell shows a marked value.
	 */
	public static final TableCellStyle MARKED = new TableCellStyle("MARKED");

	/**
	 * The cell belongs to a row that shows (sub)level 1 of a context of data.
	 */
	public static final TableCellStyle GROUP_LEVEL1 = new TableCellStyle("GROUP_LEVEL1");
	
	/**
	 * The cell belongs to a row that shows (sub)level 2 of a context of data.
	 */
	public static final TableCellStyle GROUP_LEVEL2 = new TableCellStyle("GROUP_LEVEL2");

	/**
	 * The cell belongs to a row that shows (sub)level 3 of a context of data.
	 */
	public static final TableCellStyle GROUP_LEVEL3 = new TableCellStyle("GROUP_LEVEL3");
	
	public static final TableCellStyle BADVALUE_DARK = new TableCellStyle("BADVALUE_DARK");	
	public static final TableCellStyle BADVALUE_MEDIUM = new TableCellStyle("BADVALUE_MEDIUM");
	public static final TableCellStyle BADVALUE_LIGHT = new TableCellStyle("BADVALUE_LIGHT");
	public static final TableCellStyle GOODVALUE_DARK = new TableCellStyle("GOODVALUE_DARK");
	/**
	 * The same object as POSITIVE: getEnumByString("positive") returns POSITIVE, and the two
	 * constants are identical.
	 */
	public static final TableCellStyle GOODVALUE_MEDIUM = POSITIVE;
	public static final TableCellStyle GOODVALUE_LIGHT = new TableCellStyle("GOODVALUE_LIGHT");
	public static final TableCellStyle CRITICALVALUE_DARK = new TableCellStyle("CRITICALVALUE_DARK");
	public static final TableCellStyle CRITICALVALUE_MEDIUM = new TableCellStyle("CRITICALVALUE_MEDIUM");
	public static final TableCellStyle CRITICALVALUE_LIGHT = new TableCellStyle("CRITICALVALUE_LIGHT");
	public static final TableCellStyle GROUP_HIGHLIGHTED = new TableCellStyle("GROUP_HIGHLIGHTED");
	public static final TableCellStyle GROUP_HIGHLIGHTED_LIGHT = new TableCellStyle("GROUP_HIGHLIGHTED_LIGHT");
	public static final TableCellStyle KEY_MEDIUM = new TableCellStyle("KEY_MEDIUM");
	
	
	// Constructor
	private TableCellStyle(String value) {
		super(value);
		instances.put(value, this);
	}

	public static TableCellStyle getEnumByString(String value) {
		// Upper-cases with Locale.ENGLISH, so "subtotal_light" finds SUBTOTAL_LIGHT; unknown names
		// return null and a null argument throws.
		return (TableCellStyle)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.TableCellStyle getEnumExt() {
		// GOODVALUE_MEDIUM is the POSITIVE object, so both convert through the string
		// "POSITIVE".
		return com.torberel.htmlb.enums.TableCellStyle.getEnumByString(getStringValue());
	}
}
