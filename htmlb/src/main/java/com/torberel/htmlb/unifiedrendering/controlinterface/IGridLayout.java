/*
 * A grid layout: a row collection, a fixed-layout flag, and per-side margins as Strings. Default
 * cell padding and spacing are ints, and overall width and height are Strings, plus a debug flag
 * and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IGridLayout {
	  String getId();
	  IURCollection getRows();
	  boolean getFixedLayout();
	  String getMarginTop();
	  String getMarginBottom();
	  String getMarginLeft();
	  String getMarginRight();
	  int getDefaultCellPadding();
	  int getDefaultCellSpacing();
	  String getWidth();
	  String getHeight();
	  boolean getDebugMode();
	  Visibility getVisibility();	  
}
