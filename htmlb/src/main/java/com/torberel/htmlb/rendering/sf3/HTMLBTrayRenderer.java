/*
 * Renders a tray preceded by a hidden input, named with the control id plus "_es", that holds its
 * collapsed value. It then registers the tray's option menu with the current form or the document,
 * depending on whether the menu needs a form, before the inherited renderer writes the tray.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.sf3.TrayRenderer;

public class HTMLBTrayRenderer extends TrayRenderer {

	public HTMLBTrayRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		ITray pControl = new Tray(pComponent, pContext);
		pContext.write("<input type=\"hidden\" name=\"");
		pContext.write(pControl.getId());
		pContext.write("_es\" id=\"");
		pContext.write(pControl.getId());
		pContext.write("_es\" value=\"");
		// String.valueOf writes the collapsed value in its text form.
		pContext.write(String.valueOf(pControl.getCollapsed()));
		pContext.write("\">");

		com.torberel.htmlb.Tray htmlbTray = (com.torberel.htmlb.Tray)pComponent;

		// register the option menu
		if (pControl.getHasOptionMenu()) {
			HoverMenu menu = htmlbTray.getHoverMenu();

			//register the menu with the current form
			if (menu.requiresForm()) {//checks - if any of components need form - register with this.
				pContext.getCurrentForm().registerHoverMenu(menu);
			} else {
				pContext.getDocument().registerHoverMenu(menu);
			}
		}

		super.render(pComponent, pContext);
	}
}
