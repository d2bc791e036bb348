package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a <code>PopupMenu</code> control for the generation of popup menus
 * and provides access to the sub-elements <code>PopupMenuItem</code> control.
 */
public interface IPopupMenu
{
    
    /**
     * Defines whether the top level of the <code>PopupMenu</code> control is visible by
     * default.
     */
     
    public boolean getFirstLevelVisible();

    /**
     * Specifies the index of the first visible menu item to which the popup
     * menu should scroll initially, if the menu contains more items than fit
     * into the popup menu area.
     */
    
    public int getFirstVisibleItemIdx();
		    
    /**
     * Defines the maximum number of visible menu items of a <code>PopupMenu</code> 
     * control, if the menu contains more items than fit into it. 
     * No further entries are shown after <code>maxVisibleItems</code>.
     */
    public int getMaxVisibleItems();
    
    
    /**
     * Collection of menu and sub-menu items.
     */
	public IURCollection getItems();
    
    
    /**
     * Defines the ID for the <code>PopupMenu</code> control. It can be freely defined.
     */
	public String getId();
}
