/*
 * One grid cell: integer column and row spans, and horizontal and vertical alignment enums. Size
 * and per-side padding are Strings, with one content element, id, a free style class, a background
 * design enum and a wrapping flag.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;

public interface IGridLayoutCell {
	  /**
	   * Spans and paddings use different types, ints for spans and Strings for padding, so they
	   * are not interchangeable values.
	   */
	  int getColSpan();
	  int getRowSpan();
	  CellHAlign getHAlign();
	  CellVAlign getVAlign();
	  //to do : width in PX
	  String getWidth();
	  //to do : height in PX
	  String getHeight();
	  String getPaddingTop();
	  String getPaddingBottom();
	  String getPaddingRight();
	  String getPaddingLeft();
	  IUIElement getContent();
	  String getId();
	  String getStyleClass();
	  CellBackgroundDesign getCellBackgroundDesign();
	  boolean getWrapping();
}
