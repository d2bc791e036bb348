/*
 * One list box entry: id, key, icon sources for normal and disabled states, an item tooltip and an
 * icon tooltip, two values and a selection flag.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface IItemListBoxItem {
	  String getId();
	  String getKey();
	  String getIconSrc();
	  String getDisabledIconSrc();
	  String getTooltip();
	  String getValue1();
	  String getValue2();
	  boolean getSelected();
	  String getIconToolTip();
}
