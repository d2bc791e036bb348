package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enum_.DropDownListBoxSize;

/**
 * Defines a <code>DropDownListBox</code> control for the displaying of an
 * editable drop-down item list.
 * 
 */
public interface IDropDownListBox 
{
    /**
     * Defines the name of the dropdown list control
     */
    public String getName();
    
    
    /**
     * Defines a collection that supplies the <code>dropDownListBox</code> control with
     * items.
     */
    public IURCollection getItems();
   
    
    /**
     * Defines the width of the control.
     */
    public String getWidth();
    
    
    /**
     * Defines the key of an item from the <code>IDropDownListBoxItem</code> collection.
     */
    public String getSelectedKey();
    
    
    /**
     * Specifies whether the <code>IDropDownListBox</code> control has a invalid flag.
     */
    
    public boolean getInvalid();
    
    
    /**
     * Defines whether the <code>IDropDownListBox</code> control is enabled
     */
    public boolean getEnabled();
    
    
    /**
     * Defines the unique ID for the <code>IDropDownListBox</code> control. It can be
     * freely defined by the application developer.
     */
    public String getId();

    
    /**
     * Defines the size of the DropDownListBox control
     * The possible values are defined by the <code>DropDownListBoxSize</code>: 
     * <ul>
     *  <li><code>DROPDOWNLISTBOX_SIZE_S</code> (default): Small</li>
     *  <li><code>DROPDOWNLISTBOX_SIZE_L</code>: Large</li>
     * </ul>
     */
    public DropDownListBoxSize getSize();

}
