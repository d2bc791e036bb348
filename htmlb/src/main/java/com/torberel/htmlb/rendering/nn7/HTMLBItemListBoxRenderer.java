/*
 * Renders an item list box by first writing an empty hidden input whose name and id are the
 * control id plus the suffix "_es". It then hands the visible list markup to the inherited
 * renderer.
 */
package com.torberel.htmlb.rendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox;
import com.torberel.htmlb.unifiedrendering.controls.ItemListBox;
import com.torberel.htmlb.unifiedrendering.nn7.ItemListBoxRenderer;

public class HTMLBItemListBoxRenderer extends ItemListBoxRenderer {

  public void render(Component component, IPageContext manager) {
    // The control wrapper is built here to obtain the client id that goes into both the name and
    // id attributes.
    IItemListBox pControl = new ItemListBox(component, manager);
    // empty hidden companion field "<id>_es"
    manager.write("<input type=\"hidden\" name=\"");
    manager.write(pControl.getId());
    manager.write("_es\" id=\"");
    manager.write(pControl.getId());
    manager.write("_es\" value=\"");
    manager.write("\">");

    super.render(component, manager);
  }

}
