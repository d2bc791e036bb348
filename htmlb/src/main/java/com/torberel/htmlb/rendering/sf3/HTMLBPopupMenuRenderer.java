/*
 * Renders a hover menu as a popup menu. Before the inherited renderer writes the menu, it
 * registers the submenus of first-level items with either the current form or the document. For
 * menus with checkable items, it also writes two hidden inputs with the encoded item list and the
 * current check status. The popup-menu control built first supplies the id that prefixes both
 * input names.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;
import com.torberel.htmlb.unifiedrendering.controls.PopupMenu;
import com.torberel.htmlb.unifiedrendering.sf3.PopupMenuRenderer;

import java.util.Iterator;

public class HTMLBPopupMenuRenderer extends PopupMenuRenderer {

	public HTMLBPopupMenuRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		// The control wrapper is used here only for getId() in the hidden field names; the
		// component's own markup comes from super.render at the end.
		IPopupMenu pControl = new PopupMenu(pComponent, pContext);

		//register the sub menus of the first level items, if the first level is visible
		HoverMenu htmlbMenu = (HoverMenu) pComponent;
		if (htmlbMenu.isFirstLevelVisible()) {
			Iterator<HoverMenuItem> items = htmlbMenu.getMenuItemsIterator();
			while (items.hasNext()) {
				HoverMenuItem htmlbItem = items.next();
				if (htmlbItem.getSubMenu() != null) {
					// The target is chosen by the whole menu's requiresForm(), not the submenu's,
					// so all submenus of one menu are registered in the same place.
					if (htmlbMenu.requiresForm()) { //checks - if any of components need form - register with this.
						pContext.getCurrentForm().registerHoverMenu(htmlbItem.getSubMenu());
					} else {
						pContext.getDocument().registerHoverMenu(htmlbItem.getSubMenu());
					}
				}
			}
		}

		if (htmlbMenu.hasCheckableItems()) {
			// The span is placed far off screen, so the two hidden inputs take no visible room; it
			// is closed after both inputs.
			pContext.write("<span style=\"position:absolute;left:-5000;top:-5000;height:0px\">");
			// -- add all items defined for the menu
			String menuItemsStr = htmlbMenu.getEncodedItems();
			pContext.write("<input type=\"hidden\" name=\"");
			pContext.write(pControl.getId());
			pContext.write("_itm\" id=\"");
			pContext.write(pControl.getId());
			pContext.write("_itm\" value=\"");
			pContext.write(menuItemsStr);
			pContext.write("\">");

			// -- add current check status of the items
			String chkItems = htmlbMenu.getItemsStatus();
			pContext.write("<input type=\"hidden\" name=\"");
			pContext.write(pControl.getId());
			pContext.write("_chkitm\" id=\"");
			pContext.write(pControl.getId());
			pContext.write("_chkitm\" value=\"");
			pContext.write(chkItems);
			pContext.write("\">");
			pContext.write("</span>");
		}
		// Runs after the hidden fields, so they come before the menu markup in the output.
		super.render(pComponent, pContext);
	}
}
