/*
 * Writes a hidden field carrying the tray's collapsed state. When the control reports an option
 * menu, the tray's hover menu is registered with the current form if the menu requires one,
 * otherwise with the document. The inherited renderer runs afterwards.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.ie5.TrayRenderer;

public class HTMLBTrayRenderer extends TrayRenderer {
    public void render(Component component, IPageContext manager) {
        ITray pControl = new Tray(component, manager);
		//Render hidden field for the collapsed state
		manager.write("<input type=\"hidden\" name=\"");
		manager.write(pControl.getId());
		manager.write("_es\" id=\"");
		manager.write(pControl.getId());
		manager.write("_es\" value=\"");
		// The value is the string form of getCollapsed, e.g. "true" for a collapsed tray, in a
		// field named the control id plus "_es".
		manager.write(String.valueOf(pControl.getCollapsed()));
		manager.write("\">");
        com.torberel.htmlb.Tray tray = (com.torberel.htmlb.Tray) component;
        if (pControl.getHasOptionMenu()) {
            HoverMenu menu = tray.getHoverMenu();
             if (menu.requiresForm())
                  manager.getCurrentForm().registerHoverMenu(menu);
              else
                  manager.getDocument().registerHoverMenu(menu);
        }
        super.render(component,manager);
	 }
 }
