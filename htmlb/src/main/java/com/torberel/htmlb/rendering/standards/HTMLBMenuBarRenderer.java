/*
 * Registers each menu item's hover menu before the base menu bar renderer runs, on the current
 * form when the menu requires one and on the document otherwise.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.MenuBarRenderer;

import java.util.Iterator;

/**
 * Adding functionality for rendering a <code>MenuBar</code>
 */
public class HTMLBMenuBarRenderer extends MenuBarRenderer {

    public void render(Component c, IPageContext mgr) {
        Iterator it = ((MenuBar) c).getMenuItemsIterator();

        // A null iterator skips registration; each item must have a non-null hover menu, as
        // getHoverMenu is called without a check.
        if (it != null) {
            while (it.hasNext()) {
                MenuItem mi = (MenuItem) it.next();
                if (mi.getHoverMenu().requiresForm())
                    mgr.getCurrentForm().registerHoverMenu(mi.getHoverMenu());
                else
                    mgr.getDocument().registerHoverMenu(mi.getHoverMenu());
            }
        }

        super.render(c, mgr);
    }
}
