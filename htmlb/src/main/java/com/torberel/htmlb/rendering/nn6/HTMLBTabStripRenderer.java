/*
 * Writes a hidden input carrying the tab strip's current selection, then delegates the visible tab
 * markup to the inherited renderer. The input's name and id are the control id plus "_idx".
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.TabStrip;
import com.torberel.htmlb.unifiedrendering.nn6.TabStripRenderer;

public class HTMLBTabStripRenderer extends TabStripRenderer {

  public HTMLBTabStripRenderer() {
  }

  public void render(Component component, IPageContext manager) {
    com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip pControl = new TabStrip(component, manager);

    String fullId = pControl.getId();

    manager.write("<input name=\"");
    manager.write(fullId);
    manager.write("_idx\" id=\"");
    manager.write(fullId);
    manager.write("_idx\" type=\"hidden\" value=\"");
    // The selection is read from the component cast to com.torberel.htmlb.TabStrip, not from the
    // wrapper, which only supplies the id.
    manager.write(((com.torberel.htmlb.TabStrip) component).getSelection());
    manager.write("\">");

    super.render(component, manager);

  }
}
