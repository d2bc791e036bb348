/*
 * A list with an ordered flag, an item collection, an id and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IItemList {
	  String getId();
	  boolean getOrdered();
	  IURCollection getItems();
	  Visibility getVisibility();
}
