package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.MenuBarDesign;

/**
 * Defines a <code>MenuBar</code> control for the generation of menu bars and
 * provides access to the sub-elements <code>MenuBarItem</code> control. Your
 * own menu bars can be created with this control.
 * 
 */
public interface IMenuBar
{
    /**
     * Defines the width of the <code>MenuBar</code> control in pixels or
     * percentage.
     */
   public String getWidth();
    
    
    /**
     * Defines the design of the <code>MenuBar</code> control. For possible
     * values, see the <code>MenuBarDesign</code> enumeration.
     */
    public MenuBarDesign getDesign();
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined.
     */
    public String getId();
    
    
    /**
     * A collection that allows the application to fill the MenuBar control with
     * items.
     */
    public IURCollection getItems();
    public String getTooltip();
    public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
