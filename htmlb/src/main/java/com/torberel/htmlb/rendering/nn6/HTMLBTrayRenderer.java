/*
 * Renders a tray by writing a hidden "_es" input that holds its collapsed state. It then registers
 * the tray's option hover menu, if it has one, with either the current form or the document.
 * Finally it delegates to the inherited tray renderer.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.nn6.TrayRenderer;

public class HTMLBTrayRenderer extends TrayRenderer {
  public HTMLBTrayRenderer() {
  }

  public void render(Component component, IPageContext manager) {
    ITray pControl = new Tray(component, manager);

    manager.write("<input type=\"hidden\" name=\"");
    manager.write(pControl.getId());
    manager.write("_es\" id=\"");
    manager.write(pControl.getId());
    manager.write("_es" + "\" value=\"");
    // The collapsed state is written in its String.valueOf form.
    manager.write(String.valueOf(pControl.getCollapsed()));
    manager.write("\">");

    com.torberel.htmlb.Tray tray = (com.torberel.htmlb.Tray)component;
    if (pControl.getHasOptionMenu()) {
      HoverMenu menu = tray.getHoverMenu();
      // Menus that need a form register with the current form; all others register with the
      // document.
      if (menu.requiresForm()) {
        manager.getCurrentForm().registerHoverMenu(menu);
      } else {
        manager.getDocument().registerHoverMenu(menu);
      }
    }


    super.render(component, manager);

  }}
