package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBar;
import com.torberel.htmlb.unifiedrendering.enum_.MenuBarDesign;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a menu bar
 */
public class MenuBar implements IUIElement, IMenuBar {

		private com.torberel.htmlb.MenuBar htmlbMenuBar;
		private IPageContext pc;
		
		/**
		 * Stays null for a non menu bar component, so getItem then throws a NullPointerException.
		 */
		private List items = null;

		/**
		 * Creates a MenuBar based on the htmlb MenuBar component
		 * @param component the htmlb MenuBar component
		 * @param pageContext the htmlb page context
		 */
		public MenuBar(Component component, IPageContext pageContext) {
				if (component instanceof com.torberel.htmlb.MenuBar) {
					htmlbMenuBar = (com.torberel.htmlb.MenuBar)component;
					pc = pageContext;
					
					// add items to collection(menu bar item list)
					items = new URCollection();

					Iterator it = htmlbMenuBar.getMenuItemsIterator();
					// Each item gets its zero-based position, so the first item is 0 and the third
					// is 2.
					int indx=0;
					if (it != null) {
						while (it.hasNext()) {
								MenuItem menuItem = (MenuItem)it.next();
								// getId is called per item and needs pc, which is why pc is
								// assigned before this loop.
								MenuBarItem item = new MenuBarItem(menuItem, pc, getId(), indx++);
								items.add(item);
						}
					}
				}
		}
		
		/**
		 * Gets the id of the MenuBar 
		 * @return the id
		 */
		public String getId() {
				return pc.getParamIdForComponent(htmlbMenuBar);
		}
		
		/**
		 * Gets the design of the MenuBar 
		 * @return the design
		 */
		public MenuBarDesign getDesign() {
				// A null or any non-transparent design renders as standard.
				if (htmlbMenuBar.getDesign() != null && htmlbMenuBar.getDesign().equals(com.torberel.htmlb.enum_.MenuBarDesign.TRANSPARENT))
						return MenuBarDesign.TRANSPARENT;
				else
						return MenuBarDesign.STANDARD;		
		}
		
		/**
		 * Gets the width of the MenuBar in html size units
		 * @return the width
		 */
		public String getWidth() {
				if (htmlbMenuBar.getWidth() != null) 
						return htmlbMenuBar.getWidth();
				else 
						return "";
		}
		
		/**
		 * Gets the items of the MenuBar 
		 * @return the items
		 */
		public IURCollection getItems() {
				return (IURCollection)items;
		}
		
		/**
		 * Gets the MenuItem with the given ID from the menu bar
		 * @param id the id of the searched menu bar item
		 * @return MenuItem the found menubar item, null if not found
		 */
		public MenuBarItem getItem(String id) {
				Iterator i = items.iterator();
				while (i.hasNext()) {
						MenuBarItem item = (MenuBarItem)i.next();
						// Assumes every item id is non-null; the first item with a matching id is
						// returned.
						if (item.getId().equals(id)) {
								return item;
						}
				}
				return null;
		}
		
		/**
		 * Gets the htmlb component represented by this rendering UI element.  
		 * (com.torberel.htmlb.Component)
		 * @return the htmlb Component
		 */
		public Component getHtmlBControl() {
			return htmlbMenuBar;
		}
		
		/**
		 * Gets the JavaScript event function to be attached to a given event
		 * @param event the client event
		 * @param pc the page context
		 * @return the JS function
		 */
		public String getJSEventFunction(ClientEvent event, IPageContext pc) {
			String jsRet = "";
			if (event == ClientEvent.MENUBARKEYDOWN) {
				// No trailing semicolon is added, unlike the other generated scripts.
				jsRet = "sapUrMapi_MenuBarKeyDown('"+ getId()+"',event)";
				}
			return jsRet;
		}
		
}
