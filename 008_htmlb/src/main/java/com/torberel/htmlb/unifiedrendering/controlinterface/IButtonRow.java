package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a button group with one or more buttons within a <code>ButtonRow</code> control.
 * 
 */
public interface IButtonRow
{
    /**
     * Defines the unique ID for the control. It can be freely defined 
     */
    public String getId();
    
    
    /**
     * Collection for the buttons that should control the display in this object. 
     * The collection is filled with <code>Button</code> controls.
     */
    public IURCollection getButtons();
}
