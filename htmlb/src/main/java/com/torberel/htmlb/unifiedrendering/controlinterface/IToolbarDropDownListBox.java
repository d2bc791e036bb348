/*
 * Declares getters for a toolbar drop-down list box: id, name, width, enabled and invalid states,
 * selected key, item collection, label, show state, visibility and tooltip.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface IToolbarDropDownListBox{

	String getId();
	
	String getName();
	
	String getWidth();
	
	boolean getEnabled();
	
	String getSelectedKey();
	
	com.torberel.htmlb.unifiedrendering.IURCollection getItems();
	
	boolean getInvalid();
	
	boolean getShowLabel();
	
	String getLabelText();
	
	boolean getHasShowAlwaysState();
	
	boolean getShow();
	
	com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
	String getTooltip();
}
