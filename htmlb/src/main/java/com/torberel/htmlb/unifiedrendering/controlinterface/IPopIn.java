package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.PopInDesign;
import com.torberel.htmlb.unifiedrendering.enums.PopInTitleAreaDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Read-only view of a PopIn: a titled horizontal bar with an optional remove icon, text bar and
 * content. The text bar and the content apply only when getHasTextBar and getHasContent say so.
 */
public interface IPopIn {
	  String getId();
	  PopInTitleAreaDesign getTitleAreaDesign();
	  String getTitle();
	  boolean getHasRemoveIcon();
	  boolean getHasTextBar();
	  /**
	   * Only consulted when getHasTextBar returns true, so it may be left unset otherwise.
	   */
	  ITextBar getTextBar();
	  boolean getHasContent();
	  /**
	   * Only consulted when getHasContent returns true; getContentDesign and getHasContentPadding
	   * then apply to it.
	   */
	  IUIElement getContent();
	  PopInDesign getContentDesign();
	  boolean getHasContentPadding();
	  String getAccessibilityDescription();
	  Visibility getVisibility();
}
