/*
 * Declares getters for a toolbar: id, design, main and right-hand item collections, show-all
 * state, an optional layer button with its hidden flag, wrapping, accessibility description and
 * visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.ToolbarDesign;

public interface IToolbar{

	String getId();
	
	IURCollection getItems();
	
	ToolbarDesign getDesign();
	
	boolean getHasShowAllState();
	
	boolean getShowAll();
	
	boolean getHasLayerButton();
	
	IToolbarButton getLayerButton();
	
	boolean getLayerButtonHidden();
	
	IURCollection getRightItems();
	
	boolean getWrapping();
	
	String getAccessibilityDescription();
	com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
