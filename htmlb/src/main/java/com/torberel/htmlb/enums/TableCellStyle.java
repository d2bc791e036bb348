package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class TableCellStyle extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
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
	 * The same object as POSITIVE, as in the enum_ package.
	 */
	public static final TableCellStyle GOODVALUE_MEDIUM = POSITIVE;

	public static final TableCellStyle GOODVALUE_LIGHT = new TableCellStyle("GOODVALUE_LIGHT");

	public static final TableCellStyle CRITICALVALUE_DARK = new TableCellStyle("CRITICALVALUE_DARK");

	public static final TableCellStyle CRITICALVALUE_MEDIUM = new TableCellStyle("CRITICALVALUE_MEDIUM");

	public static final TableCellStyle CRITICALVALUE_LIGHT = new TableCellStyle("CRITICALVALUE_LIGHT");

	public static final TableCellStyle GROUP_HIGHLIGHTED = new TableCellStyle("GROUP_HIGHLIGHTED");

	public static final TableCellStyle GROUP_HIGHLIGHTED_LIGHT = new TableCellStyle("GROUP_HIGHLIGHTED_LIGHT");

	public static final TableCellStyle KEY_MEDIUM = new TableCellStyle("KEY_MEDIUM");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TableCellStyle(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TableCellStyle to the given string.
	 */
	public static TableCellStyle getEnumByString(String value)
	{
		return (TableCellStyle)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
