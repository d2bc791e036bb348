/*
 * Getter contract for a caption: text with an optional image source and a flag for the image's
 * order relative to the text. It also gives image size as Strings, alt text, a nesting flag, text
 * direction and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface ICaption {
	  String getId();
	  String getTooltip();
	  String getText();
	  String getImageSrc();
	  boolean getImageFirst();
	  String getImageWidth();
	  String getImageHeight();
	  String getImageAlt();
	  boolean getIsNested();
	  ForcedTextDirection getTextDirection();
	  Visibility getVisibility();
}
