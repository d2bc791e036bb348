/*
 * Read-only data for an image: source, alt text, size as Strings and integer border. Flags cover
 * popup menu, interactivity, an image map referenced by id, nesting, size adjustment and
 * decorative use, plus label text and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IImage {
	  String getId();
	  String getTooltip();
	  String getWidth();
	  String getHeight();
	  String getSrc();
	  String getAlt();
	  int getBorder();
	  boolean getHasPopupMenu();
	  boolean getIsInteractive();
	  boolean getHasImageMap();
	  String getImageMapId();
	  Visibility getVisibility();
	  boolean getIsNested();
	  String getLabelText();
	  boolean getAdjustImageSize();
	  boolean getIsDecorative();
}
