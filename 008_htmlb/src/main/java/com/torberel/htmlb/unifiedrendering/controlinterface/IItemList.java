package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a List of <code>IUIElements</code> UI elements to be listed in horizontal line(s).
 * 
 */
public interface IItemList
{
    
    /** Defines whether the <code>ItemList</code> should be ordered or not. <br>
    * If set to <code>false</code> list contents are prefixed by markers.<br>
    * Setting this property to true renders an ordered list (numbers).
    */
    public boolean getOrdered();

    /** Defines a list of <code>ItemListItem</code> UI elements */
    public IURCollection getItems();
}
