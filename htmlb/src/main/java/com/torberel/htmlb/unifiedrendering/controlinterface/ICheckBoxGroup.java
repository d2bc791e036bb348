/*
 * Describes a group of check boxes laid out over an integer column count, with width, items,
 * accessibility text and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface ICheckBoxGroup {
	  String getId();
	  String getWidth();
	  int getColumnCount();
	  IURCollection getItems();
	  String getAccessibilityDescription();
	  Visibility getVisibility();
}
