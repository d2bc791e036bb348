/*
 * Writes a hidden input holding the tab strip's current selection, named and identified by the
 * control id plus "_idx", then renders the base tab strip.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.controls.TabStrip;
import com.torberel.htmlb.unifiedrendering.standards.TabStripRenderer;

/**
 * Provides compatibility with HTMLB
 */
public class HTMLBTabStripRenderer extends TabStripRenderer {
    public void render(Component c, IPageContext mgr) {

        ITabStrip pControl = new TabStrip(c, mgr);
        String id = pControl.getId();

        mgr.write("<input name=\"");
        mgr.write(id);
        mgr.write("_idx\" id=\"");
        mgr.write(id);
        mgr.write("_idx\" type=\"hidden\" value=\"");
        // For example, id ts1 with selection 2 writes name and id ts1_idx with value 2.
        mgr.write(((com.torberel.htmlb.TabStrip) c).getSelection());
        mgr.write("\">");

        super.render(c, mgr);
    }
}
