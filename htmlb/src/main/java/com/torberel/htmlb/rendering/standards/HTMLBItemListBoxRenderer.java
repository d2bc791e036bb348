/*
 * Writes a hidden input with an empty value, named and identified by the control id plus "_es",
 * ahead of the base item list box markup.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox;
import com.torberel.htmlb.unifiedrendering.controls.ItemListBox;
import com.torberel.htmlb.unifiedrendering.standards.ItemListBoxRenderer;

/**
 * Provides HTMLB compatibility
 */
public class HTMLBItemListBoxRenderer extends ItemListBoxRenderer {
    public void render(Component c, IPageContext mgr) {
        IItemListBox pControl = new ItemListBox(c, mgr);

        mgr.write("<input type=\"hidden\" name=\"");
        mgr.write(pControl.getId());
        mgr.write("_es\" id=\"");
        mgr.write(pControl.getId());
        mgr.write("_es\" value=\"");
        mgr.write("\">");

        // The hidden field precedes the base output, so it sits before the list box in the page.
        super.render(c, mgr);
    }
}
