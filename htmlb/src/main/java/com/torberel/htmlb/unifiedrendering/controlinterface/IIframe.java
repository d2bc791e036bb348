/*
 * Getters for an inline frame: id, size as Strings, URL, border flag, scrolling mode enum,
 * tooltip, frame name and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.IframeScrolling;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IIframe {
	  String getId();
	  String getWidth();
	  String getHeight();
	  String getUrl();
	  boolean getHasBorder();
	  IframeScrolling getScrolling();
	  String getTooltip();
	  String getName();
	  Visibility getVisibility();
}
