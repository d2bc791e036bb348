/*
 * Adapts an htmlb menu bar to the unified-rendering menu bar interface. The constructor wraps each
 * htmlb MenuItem in a MenuBarItem, together with this bar's id and the item's position. getItem
 * looks these items up again by id. getJSEventFunction maps the key-down and focus events to
 * client function calls that carry the bar's id. The page context has to be set before the items
 * are built, because getId reads it.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBar;
import com.torberel.htmlb.unifiedrendering.enums.MenuBarDesign;

import java.util.Iterator;
import java.util.List;

public class MenuBar extends UrControl implements IUIElement, IMenuBar {
	private com.torberel.htmlb.MenuBar htmlbMenuBar;
	private IPageContext pc;
	private List items = null;

	public MenuBar(Component component, IPageContext pageContext) {

		if (component instanceof com.torberel.htmlb.MenuBar) {
			htmlbMenuBar = (com.torberel.htmlb.MenuBar) component;
			pc = pageContext;
			items = new URCollection();
			Iterator it = htmlbMenuBar.getMenuItemsIterator();
			int indx = 0;
			if (it != null) {
				for (; it.hasNext();) {
					MenuItem menuItem = (MenuItem) it.next();
					// This call relies on pc being assigned above, because getId needs it. The
					// index starts at 0 and follows iteration order, so the third menu item gets
					// index 2.
					MenuBarItem item = new MenuBarItem(menuItem, pc, this.getId(), indx);
					indx++;
					items.add(item);
				}
			}
		}

	}

	public String getId() {
		return pc.getParamIdForComponent(htmlbMenuBar);
	}

	public MenuBarDesign getDesign() {
		// Only TRANSPARENT maps to the transparent design. A null design or any other value gives
		// STANDARD.
		return htmlbMenuBar.getDesign() == null ? MenuBarDesign.STANDARD : htmlbMenuBar.getDesign().equals(com.torberel.htmlb.enum_.MenuBarDesign.TRANSPARENT) ? MenuBarDesign.TRANSPARENT
				: MenuBarDesign.STANDARD;
	}

	public String getWidth() {
		return htmlbMenuBar.getWidth() != null ? htmlbMenuBar.getWidth() : "";
	}

	public IURCollection getItems() {
		return (IURCollection) items;
	}

	public MenuBarItem getItem(String id) {
		// This is a linear scan that returns the first item whose id matches, or null if no item
		// matches.
		for (Iterator i = items.iterator(); i.hasNext();) {
			MenuBarItem item = (MenuBarItem) i.next();
			if (item.getId().equals(id))
				return item;
		}
		return null;
	}

	public Component getHtmlBControl() {
		return htmlbMenuBar;
	}

	public String getJSEventFunction(ClientEvent event, IPageContext pc) {
		if (event == ClientEvent.MENUBARKEYDOWN) {
			return "sapUrMapi_MenuBar_keyDown('" + getId() + "',event)";
		} else if (ClientEvent.MENUBARFOCUS.equals(event)) {
			return "sapUrMapi_MenuBar_focus('" + getId() + "',event)";
		}
		// Events other than key-down and focus are logged at debug level and get an empty handler.
		pc.getLogLocation().debugT("MenuBar getJsEventFunction: ", "Event " + event.toString() + " not handled");
		return "";
	}

	public String getTooltip() {
		return "";
	}
}
