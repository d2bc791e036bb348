/*
 * Renders a hover menu, always ending with the inherited popup menu renderer. When the menu has
 * checkable items, it first writes two hidden inputs inside an off-screen span. One carries the
 * menu's encoded items and the other the checked status of the items.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.PopupMenu;
import com.torberel.htmlb.unifiedrendering.nn6.PopupMenuRenderer;

public class HTMLBPopupMenuRenderer extends PopupMenuRenderer {
  public HTMLBPopupMenuRenderer() {
  }

  public void render(Component component, IPageContext manager) {
    com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu pControl = new PopupMenu(component, manager);

    HoverMenu menu = (HoverMenu) component;

    if (menu.hasCheckableItems()) {

      // The span sits far outside the visible area with zero height, so the hidden fields add
      // nothing to the visible layout.
      manager.write("<span style=\"position:absolute;left:-5000;top:-5000;height:0px\">");

      /**
      * Register encoded items.
      */
      String items = menu.getEncodedItems();

      // The suffixes "_itm" and "_chkitm" on the control id name the two fields; for id "m1" they
      // become m1_itm and m1_chkitm.
      manager.write("<input type=\"hidden\" name=\"");
      manager.write(pControl.getId());
      manager.write("_itm\" id=\"");
      manager.write(pControl.getId());
      manager.write("_itm\" value=\"");
      manager.write(items);
      manager.write("\">");

      /**
      * Register list with status of all items.
      * 0 = item not checked,
      * 1 = item checked
      */

      String checkedItems = menu.getItemsStatus();

      manager.write("<input type=\"hidden\" name=\"");
      manager.write(pControl.getId());
      manager.write("_chkitm\" id=\"");
      manager.write(pControl.getId());
      manager.write("_chkitm\" value=\"");
      manager.write(checkedItems);
      manager.write("\">");

      manager.write("</span>");

    }

    super.render(component, manager);
  }
}
