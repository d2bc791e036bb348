package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines an item within a <code>ListBox</code> control.
 */
public interface IListBoxItem
{
    /**
     * Specifies whether the <code>ListBoxItem</code> is selected or deselected
     * if the list is rendered for the first time.
     */
    public boolean getSelected();
    
    
    /**
     * Identifies the key of an item from the ListBox.
     * A key uniquely identifies an item from the listbox.
     */
    public String getKey();
    
    
    /**
     * Visible text of the <code>ListBoxItem</code> in the rendered control.
     */
    public String getValue();
}
