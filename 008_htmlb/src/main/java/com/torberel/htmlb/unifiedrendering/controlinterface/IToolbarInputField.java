/*
 * Declares read-only getters for a toolbar input field: id, name, length limits, enabled state,
 * width, value, label, show state and tooltip.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface IToolbarInputField{

	String getId();
	
	String getName();
	
	int getMaxLength();
	
	int getLength();
	
	boolean getEnabled();
	
	String getWidth();
	
	String getValue();
	
	boolean getShowLabel();
	
	String getLabelText();
	
	boolean getHasShowAlwaysState();
	
	boolean getShow();
	
	String getTooltip();
	
}
