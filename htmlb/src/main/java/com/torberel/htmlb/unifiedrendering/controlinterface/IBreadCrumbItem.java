/*
 * Getters for one breadcrumb entry: identifier, key and display value, selection state, forced
 * text direction and tooltip.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

public interface IBreadCrumbItem {
	  String getId();
	  String getKey();
	  String getValue();
	  boolean getSelected();
	  ForcedTextDirection getTextDirection();
	  String getTooltip();
}
