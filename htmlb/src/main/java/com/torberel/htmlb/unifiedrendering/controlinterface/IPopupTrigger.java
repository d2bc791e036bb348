package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;

/**
 * The <code>PopupTrigger</code> control is used to provide popup support for any
 * element.
 */
public interface IPopupTrigger
{
    
    /**
     * Defines whether the <code>PopupTrigger</code> control is interactive for functions.
     */
	public boolean getIsInteractive();
    
    
    /**
     * <code>IUIElement</code> object for the <code>PopupTrigger</code> control that will
     * display the popup menu
     */
	public IUIElement getContent();
    
    
    /**
     * Defines the tooltip for a <code>PopupTrigger</code> control.
     */
	public String getTooltip();
    
    
    /**
     * Specifies the unique Id of the <code>PopupTrigger</code> control
     */
	public String getId();
    
    
    /**
     * Defines whether the <code>PopupTrigger</code> control contains an <code>IUIElement</code> content.
     */
	public boolean getHasContent();
    
    
    /**
     * Defines whether the <code>PopupTrigger</code> control has a
     * popup menu with functions.
     */
	public boolean getHasPopupMenu();
    
    
    /**
     * Specifies an unique ID of the <code>PopupMenu</code>
     * control for opening with a <code>PopupTrigger</code> control.
     */
	public String getPopupMenuId();
	public com.torberel.htmlb.unifiedrendering.enums.PopUpTriggerIndicator getTriggerIndicator();
	public String getUserData();
}
