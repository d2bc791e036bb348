package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a <code>RadioButtonGroup</code> control for the displaying of an
 * editable radiobutton group together with a user-specified label.
 * 
 */
public interface IRadioButtonGroup
{
    /**
     * Number of columns of the <code>containedRadioButtons</code> collection
     */
    public int getColumnCount();
    
    
    /**
     * Defines the unique ID for the <code>IRadioButtonGroup</code> control. It
     * can be freely defined by the application developer.
     */
    public String getId();
    
    
    /**
     * Defines the radiobutton entries to be displayed in a
     * <code>RadioButtonGroup</code> control.<br>
     * Collection for the <code>containedRadioButtons</code> controls held by
     * the <code>RadioButtonGroup</code> control.
     */
    public IURCollection getItems();
    
    
    /**
     * Width of the control in pixels or percentage. For values
     * other than 100%, the table is automatically adjusted.
     */
    public String getWidth(); 

    public String getAccessibilityDescription();
    public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
