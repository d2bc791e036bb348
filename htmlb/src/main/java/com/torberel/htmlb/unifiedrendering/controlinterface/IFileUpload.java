/*
 * State of a file upload field for rendering: name, value, tooltip, and width as a String next to
 * integer size and maximum length. It also has enabled and read-only flags, direction and
 * visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IFileUpload {
	  String getId();
	  String getName();
	  String getValue();
	  String getTooltip();
	  String getWidth();
	  boolean getEnabled();
	  boolean getReadonly();
	  int getSize();
	  int getMaxLength();
	  ForcedTextDirection getTextDirection();
	  Visibility getVisibility();
}
