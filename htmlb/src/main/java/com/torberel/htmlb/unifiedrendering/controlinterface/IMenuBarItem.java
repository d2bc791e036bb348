package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines a main menu in a <code>MenuBar</code> control. When a
 * <code>MenuBarItem</code> control is clicked, the associated
 * popup menu is displayed.
 */
public interface IMenuBarItem
{
    /**
     * Defines whether the main menu item of the <code>MenuBar</code> control is
     * enabled.
     */
    public boolean getEnabled();
    
    
    /**
     * Defines the text shown in the main menu of the <code>MenuBar</code>
     * control.
     */
    public String getCaption();
    
    
    /**
     * Defines the tooltip for a <code>MenuBarItem</code> control.
     */
    public String getTooltip();
    
    
    /**
     * Defines the unique ID for a <code>MenuBarItem</code> controls. It can be
     * freely defined.
     */
    public String getId();
    
    
    /**
     * Reference to a ID of a <code>PopupMenu</code> control.
     */
    public String getPopupMenuId();
    public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection();
}
