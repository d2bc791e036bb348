package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a <code>CheckBoxGroup</code> control for the displaying of an editable
 * checkbox group together with a user-specified label.
 * 
 */
public interface ICheckBoxGroup
{
    /**
     * Number of columns of the <code>containedCheckBoxs</code> collection
     */
    public int getColumnCount();
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined
     */
    public String getId();
    
    
    /**
     * Defines a collection of <code>containedCheckBoxs</code> controls held by the
     * <code>CheckBoxGroup</code> control
     */
    public IURCollection getItems();
    
    
    /**
     * Width of the control in pixels or percentage. For values
     * other than 100%, the table is automatically adjusted.
     */
    public String getWidth();
}
