/*
 * Writes a hidden input holding the tab strip's current selection, then delegates to the inherited
 * renderer, so the field comes before the strip's own markup.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.controls.TabStrip;
import com.torberel.htmlb.unifiedrendering.ie5.TabStripRenderer;

public class HTMLBTabStripRenderer extends TabStripRenderer {
        public void render(Component component, IPageContext manager) {
        ITabStrip pControl = new TabStrip(component, manager);
        String fullId = pControl.getId();
        //Render hidden field for TabSelection
        manager.write("<input name=\"");
        manager.write(fullId);
        manager.write("_idx\" id=\"");
        manager.write(fullId);
        manager.write("_idx\" type=\"hidden\" value=\"");
        manager.write(((com.torberel.htmlb.TabStrip) component).getSelection());
        manager.write("\">");
        super.render(component, manager);
    }

}
