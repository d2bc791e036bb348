/*
 * One legend entry: a semantic color taken from the cell design enum, an icon URL with String
 * size, text, direction, tooltip and a striped flag.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.SapTableCellDesign;

public interface ILegendItem {
	  SapTableCellDesign getSemanticColor();
	  // to do: only SRC
	  String getIconUrl();
	  String getWidth();
	  String getHeight();
	  String getText();
	  ForcedTextDirection getTextDirection();
	  String getTooltip();
	  boolean getStriped();
}
