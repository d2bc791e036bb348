package com.torberel.htmlb;

import com.torberel.htmlb.enums.CellHAlign;
import com.torberel.htmlb.enums.CellVAlign;
import com.torberel.htmlb.enums.GridCellBackgroundDesign;

/**
 * One cell of a {@link FormLayoutRow}. The components added to it are rendered in order, unless
 * a content is set: then only the content is rendered, a component as itself and a string
 * unchanged as HTML.
 */
public class FormLayoutCell extends Container {

	/**
	 * UI_ID for JSPs
	 */
	public static final String UI_ID = "FormLayoutCell";

	/**
	 * When set, it replaces the child components in the output. A string is written unchanged as
	 * HTML.
	 */
	private Object content;
	/**
	 * Both spans default to 1. The setters accept any value without checking it.
	 */
	private int colspan = 1;
	private int rowspan = 1;
	private CellHAlign horizontalAlignment;
	private CellVAlign verticalAlignment;
	private String width;
	private String paddingTop;
	private String paddingRight;
	private String paddingBottom;
	private String paddingLeft;
	private String style;
	private GridCellBackgroundDesign cellBackgroundDesign;

	public FormLayoutCell() {
	}

	public String getUI() {
		return UI_ID;
	}

	/**
	 * @return the content that replaces the child components, or null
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
	public int getColspan() {
		return colspan;
	}

	public void setColspan(int colspan) {
		this.colspan = colspan;
	}

	/**
	 * @return the number of rows this cell spans; 1 by default
	 */
	public int getRowspan() {
		return rowspan;
	}

	public void setRowspan(int rowspan) {
		this.rowspan = rowspan;
	}

	/**
	 * Returns the horizontal alignment as the older enumeration, matched by string value; null if
	 * none is set.
	 */
	public com.torberel.htmlb.enum_.CellHAlign getHorizontalAlignment() {
		// Checked first because the conversion below calls getStringValue on the stored value.
		if (horizontalAlignment == null) {
			return null;
		}
		return com.torberel.htmlb.enum_.CellHAlign.getEnumByString(getHorizontalAlignmentExt().getStringValue());
	}

	public void setHorizontalAlignment(com.torberel.htmlb.enum_.CellHAlign horizontalAlignment) {
		// The argument must not be null, since its converted value is read.
		// setHorizontalAlignmentExt(null) clears the alignment.
		setHorizontalAlignmentExt(horizontalAlignment.getEnumExt());
	}

	public CellHAlign getHorizontalAlignmentExt() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignmentExt(CellHAlign horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	/**
	 * Returns the vertical alignment as the older enumeration, matched by string value; null if
	 * none is set.
	 */
	public com.torberel.htmlb.enum_.CellVAlign getVerticalAlignment() {
		// Checked first because the conversion below calls getStringValue on the stored value.
		if (verticalAlignment == null) {
			return null;
		}
		return com.torberel.htmlb.enum_.CellVAlign.getEnumByString(getVerticalAlignmentExt().getStringValue());
	}

	public void setVerticalAlignment(com.torberel.htmlb.enum_.CellVAlign verticalAlignment) {
		// The argument must not be null, since its converted value is read.
		// setVerticalAlignmentExt(null) clears the alignment.
		setVerticalAlignmentExt(verticalAlignment.getEnumExt());
	}

	public CellVAlign getVerticalAlignmentExt() {
		return verticalAlignment;
	}

	public void setVerticalAlignmentExt(CellVAlign verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(String paddingTop) {
		this.paddingTop = paddingTop;
	}

	public String getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(String paddingRight) {
		this.paddingRight = paddingRight;
	}

	public String getPaddingBottom() {
		return paddingBottom;
	}

	public void setPaddingBottom(String paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public String getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(String paddingLeft) {
		this.paddingLeft = paddingLeft;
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
