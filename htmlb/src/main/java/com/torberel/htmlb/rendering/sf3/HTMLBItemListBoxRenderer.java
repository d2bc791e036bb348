/*
 * Writes an empty hidden input named and identified by the control id plus "_es" ahead of the list
 * box. It then lets the inherited renderer write the list box itself.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox;
import com.torberel.htmlb.unifiedrendering.controls.ItemListBox;
import com.torberel.htmlb.unifiedrendering.sf3.ItemListBoxRenderer;

public class HTMLBItemListBoxRenderer extends ItemListBoxRenderer {
  
  public void render(Component component, IPageContext manager) {
    // The wrapper supplies the client id that goes into the hidden input's name and id.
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
