/*
 * Adapts an htmlb HoverMenu to the unified-rendering popup menu. The constructor walks the menu's
 * items once and wraps each one in a PopupMenuItem with a derived id and a zero-based index. Later
 * calls read that fixed collection, so items added to the hover menu afterwards are not seen. The
 * event methods produce JavaScript calls keyed by the menu's page-context id.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URPopupMenu;

import java.util.Iterator;
import java.util.List;

/**
 * Implementation of URPopupMenu
 */

public class PopupMenu extends URPopupMenu implements IUIElement{
	
	private HoverMenu htmlbHoverMenu;
	private IPageContext pc;
	/**
	 * Built as a URCollection, which lets getItems cast it to IURCollection.
	 */
	private List items;
	
	public PopupMenu(Component component, IPageContext pageContext){
		if ( component instanceof HoverMenu ){
			this.htmlbHoverMenu = (HoverMenu) component;
			this.pc = pageContext;
			this.items = new URCollection();
			// The counter starts at 1 for the id suffix; the item index passed along is i-1, so
			// both numberings come from one counter.
			int i = 1;
			String id = pc.getParamIdForComponent(htmlbHoverMenu);
			for(Iterator it = htmlbHoverMenu.getMenuItemsIterator(); it.hasNext();)
                {
                    HoverMenuItem hItem = (HoverMenuItem)it.next();
					String subMenuId;
					if(hItem.getSubMenu() != null)
						subMenuId = pc.getParamIdForComponent(hItem.getSubMenu());
					else
						subMenuId = "";
					// For a menu id "hm", the first item gets id "hm_1" and index 0, and the
					// second gets "hm_2" and index 1.
					String itemId = id + "_" + i;
					PopupMenuItem item = new PopupMenuItem(hItem, itemId, subMenuId, i-1);
					this.items.add(item);
					i++;
				}
		}
	}
	public String getId()
	{
		return pc.getParamIdForComponent(this.htmlbHoverMenu);
	}
	public IURCollection getItems()
	{
		return (IURCollection) this.items;
	}
	public boolean getFirstLevelVisible()
	{
		return this.htmlbHoverMenu.isFirstLevelVisible();
	}
	/**
	 * A linear scan by item id that returns the first match, or null when no item has that id.
	 */
	public PopupMenuItem getItem(String id)
	{
        for(Iterator it = this.items.iterator(); it.hasNext();)
                {
                    PopupMenuItem i = (PopupMenuItem)it.next();
                    if(i.getId().equals(id))
						return i;
				}
        return null;
	}
	public int getMaxVisibleItems()
	{
		// Fixed values: up to 1000 visible items starting at index 0, so the client does not limit
		// or offset the list.
		return 1000;	
	}
	public int getFirstVisibleItemIdx()
	{
		return 0;	
	}
	public Component getHtmlBControl()
	{
		return this.htmlbHoverMenu;
	}
	public String getJSEventFunction(ClientEvent event, IPageContext pc, String isUp, boolean cancel)
	{
		if (event == ClientEvent.POPUPMENUSCROLL)
			return "me.sapUrMapi_PopupMenu_timeScroll(window, '" + this.getId() + "','" + isUp + "'," + cancel + ",event)";
		else   
		{
			pc.getLogLocation().debugT("PopupMenu getJsEventFunction: ", "Event " + event.toString() + " not handled");
			return "";
		}	
	}
	public String getJSEventFunction(ClientEvent event, IPageContext pc)
	{
		if (event == ClientEvent.POPUPMENUITEMMOUSEOVER)
			return "me.htmlb_MnuToggle(window,'" + this.getId() + "',true,event)";
		else if (ClientEvent.POPUPMENUCLICK.equals(event))
                    return "me.ur_PopupMenu_click(window,'"+this.getId()+"',event);";
		else if (event == ClientEvent.POPUPMENUKEYDOWN)
			return "me.sapUrMapi_PopupMenu_keyDown(window,'" + this.getId() + "',event);";
		else   
		{
			pc.getLogLocation().debugT("PopupMenu getJsEventFunction: ", "Event " + event.toString() + " not handled");
			return "";
		}
	}
}
