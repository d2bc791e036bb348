package com.torberel.htmlb;

import com.torberel.htmlb.enums.CellHAlign;
import com.torberel.htmlb.enums.CellVAlign;
import com.torberel.htmlb.enums.GridCellBackgroundDesign;

/**
 * One cell of a {@link GridLayout}. Its content is either a component, which renders itself, or
 * a string, which is written unchanged as HTML.
 */
public class GridLayoutCell extends Component {

	/**
	 * UI_ID for JSPs
	 */
	public static final String UI_ID = "GridLayoutCell";

	/**
	 * A Component, an HTML String or null. GridLayout.iterator yields it only when it is a
	 * Component.
	 */
	private Object content;
	/**
	 * Stored as given; 0 or negative values are not rejected.
	 */
	private int colSpan = 1;
	private String style;
	private String width;
	private String height;
	private CellHAlign hAlignment;
	private CellVAlign vAlignment;
	private GridCellBackgroundDesign cellBackgroundDesign;

	/**
	 * Creates a cell with the given content.
	 *
	 * @param content - a Component or an HTML string
	 */
	public GridLayoutCell(Object content) {
		this.content = content;
	}

	public String getUI() {
		return UI_ID;
	}

	/**
	 * @return the content of the cell: a Component, a String or null
	 */
	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	/**
	 * @return the number of columns this cell spans; 1 by default
	 */
	public int getColSpan() {
		return colSpan;
	}

	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	/**
	 * @return the style class of the cell, or null
	 */
	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * Sets the height as a percentage of the grid's height.
	 *
	 * @param percentage e.g. 100 for "100%"
	 */
	public void setHeightPercentage(int percentage) {
		setHeight(percentage + "%");
	}

	/**
	 * Returns the horizontal alignment as the older enumeration, matched by string value; null if
	 * none is set.
	 */
	public com.torberel.htmlb.enum_.CellHAlign getHAlignment() {
		if (hAlignment == null) {
			return null;
		}
		// The newer enumeration is converted through its string value, so both enumerations need
		// the same strings for a match.
		return com.torberel.htmlb.enum_.CellHAlign.getEnumByString(getHAlignmentExt().getStringValue());
	}

	public void setHAlignment(com.torberel.htmlb.enum_.CellHAlign hAlignment) {
		// A null argument throws here; setHAlignmentExt(null) is the way to clear the alignment.
		setHAlignmentExt(hAlignment.getEnumExt());
	}

	public CellHAlign getHAlignmentExt() {
		return hAlignment;
	}

	public void setHAlignmentExt(CellHAlign hAlignment) {
		this.hAlignment = hAlignment;
	}

	/**
	 * Returns the vertical alignment as the older enumeration, matched by string value; null if
	 * none is set.
	 */
	public com.torberel.htmlb.enum_.CellVAlign getVAlignment() {
		if (vAlignment == null) {
			return null;
		}
		// Converted through the string value, as in getHAlignment.
		return com.torberel.htmlb.enum_.CellVAlign.getEnumByString(getVAlignmentExt().getStringValue());
	}

	public void setVAlignment(com.torberel.htmlb.enum_.CellVAlign vAlignment) {
		// A null argument throws here; setVAlignmentExt(null) clears the alignment.
		setVAlignmentExt(vAlignment.getEnumExt());
	}

	public CellVAlign getVAlignmentExt() {
		return vAlignment;
	}

	public void setVAlignmentExt(CellVAlign vAlignment) {
		this.vAlignment = vAlignment;
	}

	/**
	 * @return the background design of the cell, or null for none
	 */
	public GridCellBackgroundDesign getCellBackgroundDesignExt() {
		return cellBackgroundDesign;
	}

	public void setCellBackgroundDesignExt(GridCellBackgroundDesign cellBackgroundDesign) {
		this.cellBackgroundDesign = cellBackgroundDesign;
	}
}
