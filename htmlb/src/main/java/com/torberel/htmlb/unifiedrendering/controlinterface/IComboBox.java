/*
 * Contract for a combo box: a text input paired with an item list box. It gives field state flags
 * (enabled, read-only, invalid, required), behavior, a virtual-typing option, the selected key and
 * shown value, and optional icons. It also has label text and target, input-method mode, max
 * length, alignment, type and help-button display.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ComboBoxBehavior;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IComboBox {
	  String getId();
	  String getName();
	  String getWidth();
	  boolean getEnabled();
	  boolean getReadonly();
	  boolean getInvalid();
	  boolean getRequired();
	  ComboBoxBehavior getBehavior();
	  boolean getAllowVirtualTyping();
	  /**
	   * The list box is referred to by its id String rather than returned as an object, so the
	   * combo box and its list are linked only by matching ids.
	   */
	  String getItemListBoxId();
	  String getKey();
	  boolean getHasIconColumn();
	  String getIconSrc();
	  String getDisabledIconSrc();
	  String getValue();
	  int getItemCount();
	  ForcedTextDirection getTextDirection();
	  Visibility getVisibility();
	  String getTooltip();
	  boolean getContainerWidthSet();
	  boolean getUsedInSapTable();
	  String getLabelText();
	  String getLabelFor();
	  IMEMode getIMEMode();
	  InputState getInputState();
	  int getMaxLength();
	  HorizontalAlign getAlign();
	  InputFieldType getType();
	  boolean getShowHelpButtonAlways();
	  
}
