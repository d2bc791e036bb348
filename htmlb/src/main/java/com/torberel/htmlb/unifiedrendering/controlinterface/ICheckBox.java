/*
 * Read-only state of a single check box for rendering. It covers identity and form name, submitted
 * value, and checked, enabled, read-only and invalid flags. The label comes both as text and as an
 * element, with a text-title flag, tooltip, direction, visibility, help and input state.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface ICheckBox {
	  String getId();
	  String getName();
	  boolean getChecked();
	  boolean getEnabled();
	  boolean getReadonly();
	  String getText();
	  boolean getIsTextTitle();
	  IUIElement getLabelContent();
	  String getTooltip();
	  boolean getInvalid();
	  String getValue();
	  ForcedTextDirection getTextDirection();
	  Visibility getVisibility();
	  boolean getShowHelp();
	  InputState getInputState();

}
