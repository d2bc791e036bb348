package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;

/**
 * Defines a <code>RadioButton</code> control for the displaying of an editable
 * radiobutton together with a user-specified label.
 * 
 */
public interface IRadioButton
{
    /** 
     * Specifies the name of the radiobutton. The name can be used to search
     * for the individual <code>RadioButton</code> control.
     */
    public String getName();
    
    
    /**
     * Defines whether the <code>RadioButton</code> control is checked.
     */
    public boolean getChecked();
    
    
    /**
     * Defines the label text for a <code>RadioButton</code> control.
     */
    public String getText();
    
    
    /**
     * Defines the unique ID the <code>RadioButton</code> control. It can be
     * freely defined.
     */
    public String getId();
    
    
    /**
     * Defines the tooltip for a <code>RadioButton</code> control.
     */
    public String getTooltip();
    
    
    /**
     * Specifies the key of the <code>RadioButton</code> element. If the
     * <code>RadioButton</code> is checked, the name and the key are passed to
     * the server.
     */
    public String getKey();
    
    
    /**
     * Defines whether the <code>RadioButton</code> control is enabled.
     */
    public boolean getEnabled();
    
    
    /**
     * Specifies whether the <code>RadioButton</code> control has a invalid flag.
     */
    public boolean getInvalid();
    
    
    /**
     * Defines whether the <code>RadioButton</code> control has a title.
     */
    public boolean getIsTextTitle();
    
    
    /**
     * Defines an <code>IUIElement</code> element for a <code>RadioButton</code> control.
     */
    public IUIElement getLabelContent();
    public com.torberel.htmlb.unifiedrendering.enums.InputState getInputState();
    public boolean getReadonly();
    public boolean getShowHelp();
    public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection();
    public boolean getUsedInSapTable();
    public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
