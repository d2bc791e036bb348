package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * Type-safe enumeration of table column types. Each constant registers itself under its own name
 * while the class initializes.
 */
public class TableColumnType extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * A plain text.
	 */
	public static final TableColumnType TEXT = new TableColumnType("TEXT");

	/**
	 * The system uses the ImageBase property of the table control for retrieving the appropriate image from the image list.
	 * The cell contains the image (it does not contain a link). If you select an Image of a cell, the ClickEvent handler is triggered.
	 * You can access the information about the selected cell using standard properties of the table control.
	 */
	public static final TableColumnType IMAGE = new TableColumnType("IMAGE");

	/**
	 * The cell contains a link. A single click on the link triggers the
	 * HyperlinkClick event handler.
	 */
	public static final TableColumnType LINK = new TableColumnType("LINK");

	/**
	 * The cell contains an image with a link.
	 *
	 *              	 -> Attention!
	 * 					If you specify an image for a cell of a toolbar column,
	 * 					the column width is automatically adjusted to the width of the image.
	 * 					No attempt is made to ensure that the column width corresponds
	 * 					to that of the other cells to the left and right of the cell.
	 */
	public static final TableColumnType IMAGELINK = new TableColumnType("IMAGELINK");

	/**
	 * The cell contains a button. A single click on the button triggers the
	 * ButtonClick event handler
	 */
	public static final TableColumnType BUTTON = new TableColumnType("BUTTON");

	/**
	 * The cell contains an input field.
	 */
	public static final TableColumnType INPUT = new TableColumnType("INPUT");

	/**
	 * The system uses the ImageBase property of the table control for retrieving the appropriate icon from the image list. The cell contains the image and an associated link. If the user presses the image, the HyperlinkClick event handler is triggered.
	 * SelectionState
	 * The column does not support this type of column (No check boxes for selection. You can get column selection through the standard properties of the table control).
	 * HtmlInput
	 * The column does not support this type of column
	 *
	 *
	 *                  -> Attention!
	 * 					If you specify an image for a cell of a toolbar column,
	 * 					the column width is automatically adjusted to the width of the image.
	 * 					No attempt is made to ensure that the column width corresponds
	 * 					to that of the other cells to the left and right of the cell.
	 */
	public static final TableColumnType USER = new TableColumnType("USER");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TableColumnType(String value)
	{
		super(value);
		// This works only because instances is declared above the constants. Static fields
		// initialize in source order, so declaring it below them would make this put hit a null
		// map.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TableColumnType to the given string.
	 */
	public static TableColumnType getEnumByString(String value)
	{
		// Upper-cases with the English locale, so "link" and "Link" both find LINK whatever the
		// default locale is. An unknown name returns null, and a null value throws
		// NullPointerException.
		return (TableColumnType)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}
