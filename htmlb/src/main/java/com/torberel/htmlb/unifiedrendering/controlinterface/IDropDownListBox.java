/*
 * Getters for a drop-down list box: identity, form name, String width, enabled and invalid flags,
 * a size enum, and the selected key held apart from the item collection, plus visibility and
 * tooltip.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IDropDownListBox {
	  String getId();
	  String getName();
	  String getWidth();
	  boolean getEnabled();
	  DropDownListBoxSize getSize();
	  String getSelectedKey();
	  IURCollection getItems();
	  boolean getInvalid();
	  Visibility getVisibility();
	  String getTooltip();
}
