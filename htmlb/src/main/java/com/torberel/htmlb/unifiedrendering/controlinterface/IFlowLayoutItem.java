/*
 * One slot in a flow layout holding a single UI element, with per-side padding as Strings and
 * design and separation enums for the cell.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.LayoutCellDesign;
import com.torberel.htmlb.unifiedrendering.enums.LayoutCellSeparation;

public interface IFlowLayoutItem {
	  String getId();
	  String getPaddingTop();
	  String getPaddingRight();
	  String getPaddingBottom();
	  String getPaddingLeft();
	  IUIElement getControl();
	  LayoutCellDesign getItemDesign();
	  LayoutCellSeparation getItemSeparation();
}
