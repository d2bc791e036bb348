package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines an item within a <code>DropDownListBox</code> control.
 */
public interface IDropDownListBoxItem 
{
    
    /**
     * Identifies the key of an item from the DropDownListBox.
     */
    public String getKey();

    
    /**
     * Visible text of the <code>DropDownListBoxItem</code> in the rendered control.
     */
    public String getValue();
}
