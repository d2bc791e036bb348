/*
 * Top of a calendar structure whose row collection is paired with row, month and week interfaces
 * that expose months, weeks and days. It also has navigation and legend flags, a legend,
 * accessibility text and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IDateNavigator {
	  String getId();
	  IURCollection getRows();
	  boolean getCanNavigate();
	  boolean getHasLegend();
	  ILegend getLegend(); 
	  String getAccessibilityDescription();
	  Visibility getVisibility();
}
