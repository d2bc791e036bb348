/*
 * Before the inherited menu bar renderer runs, walks the menu bar's items. Each item's hover menu
 * is registered with the current form when it requires a form, and with the document otherwise.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.MenuBar;
import com.torberel.htmlb.unifiedrendering.sf3.MenuBarRenderer;

import java.util.Iterator;

public class HTMLBMenuBarRenderer extends MenuBarRenderer {

  public void render(Component component, IPageContext manager) {
    new MenuBar(component, manager);

    java.util.Iterator it = ((com.torberel.htmlb.MenuBar) component).getMenuItemsIterator();
    // A null iterator means no registrations. Every item returned is expected to carry a non-null
    // hover menu, because it is dereferenced without a check.
    if (it != null) {
      while (it.hasNext()) {
        MenuItem menuItem = (MenuItem) it.next();
        if (menuItem.getHoverMenu().requiresForm()) {
          manager.getCurrentForm().registerHoverMenu(menuItem.getHoverMenu());
        } else {
          manager.getDocument().registerHoverMenu(menuItem.getHoverMenu());
        }
      }
    }

    super.render(component, manager);
  }
}
