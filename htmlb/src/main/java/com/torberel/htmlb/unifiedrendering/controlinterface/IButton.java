/*
 * Getter-only contract a renderer reads to draw a button. It gives text, design, size, String
 * width, tooltip and enabled and down flags, and an optional caption behind its own has-flag. Icon
 * sources for the up, down and disabled states sit behind a has-icon flag, alongside popup-menu
 * linkage by id, image ordering and alt text.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IButton {
	  String getId();
	  String getText();
	  ButtonDesign getDesign();
	  ButtonSize getSize();
	  /**
	   * Width is a String, so its unit and format are left to whatever implements and renders it.
	   */
	  String getWidth();
	  String getTooltip();
	  boolean getEnabled();
	  boolean getHasButtonCaption();
	  ICaption getButtonCaption();
	  ForcedTextDirection getTextDirection();
	  Visibility getVisibility();
	  boolean getShowHelp();
	  boolean getDown();
	  boolean getHasIcon();
	  String getDisabledIconSrc();
	  String getUpIconSrc();
	  String getDownIconSrc();
	  boolean getHasPopupMenu();
	  String getPopupMenuId();
	  boolean getHasPopupMenuSection();
	  boolean getImageFirst();
	  String getImageAlt();
}
