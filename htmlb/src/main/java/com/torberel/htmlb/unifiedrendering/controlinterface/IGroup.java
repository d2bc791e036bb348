/*
 * A container around a single content element with a title. The title is available as text, as an
 * element with a text-title flag, and as a caption. The optional caption and toolbar each sit
 * behind their own has-flag. Further getters give size, tooltip, design, scrolling mode, content
 * padding, header visibility, visibility, title formatting and a default button id.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IGroup {
	  String getId();
	  String getWidth();
	  String getHeight();
	  String getTitle();
	  String getTooltip();
	  GroupDesign getDesign();
	  IUIElement getContent();
	  boolean getIsTextTitle();
	  IUIElement getTitleContent();
	  ScrollingMode getScrollingMode();
	  boolean getHasTitleCaption();
	  ICaption getTitleCaption();
	  boolean getHasToolbar();
	  IToolbar getToolbar();
	  boolean getHasContentPadding();
	  boolean getHeaderVisible(); 
	  Visibility getVisibility();
	  boolean getFormatTitleControl();
	  String getDefaultButtonId();
}
