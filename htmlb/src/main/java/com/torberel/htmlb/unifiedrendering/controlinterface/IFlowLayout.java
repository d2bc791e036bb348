/*
 * A flow layout: identifier, wrapping flag, a collection of flow layout items and visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IFlowLayout {
	  String getId();
	  boolean getWrapping(); 
	  IURCollection getFlowLayoutItems();
	  Visibility getVisibility();
}
