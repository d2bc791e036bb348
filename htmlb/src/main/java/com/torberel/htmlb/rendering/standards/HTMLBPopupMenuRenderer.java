/*
 * For menus with checkable items, writes two hidden inputs before the base popup menu markup, both
 * keyed by the control id: one holds the encoded items and one holds their checked status.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;
import com.torberel.htmlb.unifiedrendering.controls.PopupMenu;
import com.torberel.htmlb.unifiedrendering.standards.PopupMenuRenderer;

public class HTMLBPopupMenuRenderer extends PopupMenuRenderer {
    public void render(Component c, IPageContext mgr) {

        IPopupMenu pControl = new PopupMenu(c, mgr);

        HoverMenu menu = (HoverMenu) c;
        // Menus without checkable items get no hidden fields and go straight to the base renderer.
        if (menu.hasCheckableItems()) {
            String items = menu.getEncodedItems();
            // before rendering the popup we must render the hidden fields that store
            // the menu items and their checked state.
            mgr.write("<input type=\"hidden\" name=\"");
            mgr.write(pControl.getId());
            mgr.write("_itm\" id=\"");
            mgr.write(pControl.getId());
            mgr.write("_itm\" value=\"");
            mgr.write(items);
            mgr.write("\"> ");
            // The second field uses the suffix _chkitm; for example, control id m1 yields name and
            // id m1_chkitm, next to m1_itm from the first field.
            String checkedItems = menu.getItemsStatus();
            mgr.write("<input type=\"hidden\" name=\"");
            mgr.write(pControl.getId());
            mgr.write("_chkitm\" id=\"");
            mgr.write(pControl.getId());
            mgr.write("_chkitm\" value=\"");
            mgr.write(checkedItems);
            mgr.write("\">");
        }

        super.render(c, mgr);
    }
}
