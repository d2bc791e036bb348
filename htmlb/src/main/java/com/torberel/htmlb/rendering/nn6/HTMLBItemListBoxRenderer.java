/*
 * Writes a hidden input ahead of the markup from the inherited list box renderer. The input's name
 * and id are the control id plus "_es", and its value is empty.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.ItemListBox;
import com.torberel.htmlb.unifiedrendering.nn6.ItemListBoxRenderer;

public class HTMLBItemListBoxRenderer extends ItemListBoxRenderer {

  public HTMLBItemListBoxRenderer() {
  }

  public void render(Component component, IPageContext manager) {

    // The wrapper supplies the id used for the hidden field; a control with id "lb1" yields name
    // and id "lb1_es".
    com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox pControl = new ItemListBox(component, manager);

    manager.write("<input type=\"hidden\" name=\"");
    manager.write(pControl.getId());
    manager.write("_es\" id=\"");
    manager.write(pControl.getId());
    manager.write("_es\" value=\"");
    manager.write("\">");

    super.render(component, manager);
  }}
