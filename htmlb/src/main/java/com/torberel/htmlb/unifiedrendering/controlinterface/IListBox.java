package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.ListBoxSize;

/**
 * Defines a <code>ListBox</code> control for the displaying of an editable
 * list.
 * 
 */
public interface IListBox
{

    /**
     * Specifies a collection that supplies the <code>ListBox</code> control with
     * items.
     */
    public IURCollection getItems();
   
    
    /**
     * Defines the number of visible list entries.
     */
    public int getVisibleItems();
    
    
    /**
     * Defines whether the <code>ListBox</code> control is enabled.
     */
    public boolean getEnabled();
    
    
    /**
     * Defines the width of the <code>ListBox</code> control in pixels or
     * percentage.
     */
    public String getWidth();
    
    
    /**
     * Defines the unique ID for the <code>ListBox</code> control. It can be
     * freely defined by the application developer.
     */
    public String getId();
    
    
    /**
     * Specifies whether the <code>ListBox</code> control has a invalid flag.
     */
    public boolean getInvalid();
    
    
    /**
     * Define, whether the multiple selection is allowed
     */
    public boolean getMultipleSelection();
    
    
    /**
     * Defines the size of the ListBox control
     * The possible values are defined by the <code>ListBoxSize</code> enumeration: 
     * <ul>
     *  <li><code>LISTBOX_SIZE_S</code> (default): Small</li>
     *  <li><code>LISTBOX_SIZE_L</code>: Large</li>
     * </ul>
     */
    public ListBoxSize getSize();
    
    
    /**
     * Defines the height of the <code>Listbox</code> control <b>in pixels</b>.
     * <p>
     * If the height and <code>visibleItems</code> property are set, the <code>visibleItems</code> property is ignored.
     */
    public String getHeight();
    

    public String getName();
    public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
