package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class TableColumnType extends Enum {
	/**
	 * Declared before the constants so it exists when each constructor registers its value.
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

	// Constructor
	private TableColumnType(String value) {
		super(value);
		// Keys are stored as given; since lookups upper-case the query, a lower-case value would
		// never be found.
		instances.put(value, this);
	}

	public static TableColumnType getEnumByString(String value) {
		// Case-insensitive lookup on the whole value: "imagelink" finds IMAGELINK, "image" finds
		// only IMAGE. Unknown names return null, and a null argument throws NullPointerException.
		return (TableColumnType)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.TableColumnType getEnumExt() {
		// Converts by string value to the same-named class in the enums package, so the conversion
		// relies on both classes using the same strings.
		return com.torberel.htmlb.enums.TableColumnType.getEnumByString(getStringValue());
	}
}
