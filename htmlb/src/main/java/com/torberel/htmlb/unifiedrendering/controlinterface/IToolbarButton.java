/*
 * Declares getters for a toolbar button: id, design, show state, text and width, tooltip, enabled
 * and down states, group id, and icon sources for enabled, disabled, down and up states. The rest
 * cover popup menu details, caption, image alt text and order, the help flag, text direction and
 * visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;

public interface IToolbarButton{
	String getId();
	
	ButtonDesign getDesign();
	
	boolean getHasShowAlwaysState();
	
	boolean getShow();
	
	String getText();
	
	String getWidth();
	
	String getTooltip();
	
	boolean getEnabled();
	
	boolean getDown();
	
	String getGroupId();
	
	boolean getHasIcon();
	
	String getEnabledIconSrc();
	
	String getDisabledIconSrc();
	
	String getDownIconSrc();
	
	boolean getHasPopupMenu();
	
	String getPopupMenuId();
	
	boolean getHasPopupMenuSection();
	
	boolean getReplaceableButtonText();
	
	ICaption getButtonCaption();
	boolean getHasButtonCaption();
	String getImageAlt();
	boolean getImageFirst();
	boolean getShowHelp();
	com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection();
	String getUpIconSrc();
	com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
