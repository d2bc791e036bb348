/*
 * A legend: id, an integer column count for its item collection, String width and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface ILegend {
	  String getId();
	  int getColumnCount();
	  IURCollection getItems();
	  String getWidth();
	  Visibility getVisibility();
}
