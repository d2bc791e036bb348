package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;

/**
 * Defines a <code>CheckBox</code> control for the displaying of an editable
 * checkbox together with a user-specified label.
 * 
 */
public interface ICheckBox
{
    /**
     * Specifies whether the <code>CheckBox</code> control is checked
     */
    public boolean getChecked();
    
    
    /**
     * Defines the value of the <code>CheckBox</code> control.
     */
    public String getValue();
    
    
    /**
     * Specifies whether the <code>CheckBox</code> control has an invalid flag.
     */
    public boolean getInvalid();
    
    
    /**
     * Defines whether the <code>CheckBox</code> control is enabled
     */
    public boolean getEnabled();
    
    
    /**
     * Specifies the name of the CheckBox. CheckBox controls are
     * packed in a collection. The web page programmer can use this collection
     * to read which <code>CheckBox</code> controls are checked, search for them using
     * the name of the individual <code>CheckBox</code> control.
     */
    public String getName();
    
    
    /**
     * Defines the tooltip for a <code>CheckBox</code> control.
     */
    public String getTooltip();
    
    
    /**
     * Defines the label text for a <code>CheckBox</code> control.
     */
    public String getText();
    
    
    /**
     * Defines whether the <code>CheckBox</code> control has a title.
     */
    public boolean getIsTextTitle();
    
    
    /**
     * Defines the unique ID for the <code>CheckBox</code> control. It can be
     * freely defined by the application developer.
     */
    public String getId();
    
    
    /**
     * Defines an <code>IUIElement</code> for a <code>CheckBox</code> control.
     */
    public IUIElement getLabelContent();
}
