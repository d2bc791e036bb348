package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Read-only view of a link choice: a link-styled text that opens the popup menu named by
 * getPopupMenuId, optionally preceded or followed by an image.
 */
public interface ILinkChoice {
	  String getId();
	  String getTooltip();
	  String getText();
	  boolean getEnabled();
	  String getPopupMenuId();
	  boolean getWrapping();
	  /**
	   * Uses the unified rendering enum; UrUtil.matchAlignment maps the htmlb direction to it and
	   * gives INHERIT for null.
	   */
	  ForcedTextDirection getTextDirection();
	  Visibility getVisibility();
	  String getAccessKey();
	  boolean getShowAccessKey();
	  String getImageSrc();
	  boolean getImageFirst();
	  String getImageWidth();
	  String getImageHeight();
	  String getImageAlt();
}
