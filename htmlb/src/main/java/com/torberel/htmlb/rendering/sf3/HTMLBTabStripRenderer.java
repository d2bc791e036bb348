/*
 * Renders a tab strip preceded by a hidden input, named with the control id plus "_idx", that
 * carries the component's current selection.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.controls.TabStrip;
import com.torberel.htmlb.unifiedrendering.sf3.TabStripRenderer;

public class HTMLBTabStripRenderer extends TabStripRenderer {

	public HTMLBTabStripRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		ITabStrip		pControl		= new TabStrip(pComponent, pContext);

		// Render the hidden input holding the selected index
		String			tabStripId	= pControl.getId();
		pContext.write("<input name=\"");
		pContext.write(tabStripId);
		pContext.write("_idx\" id=\"");
		pContext.write(tabStripId);
		pContext.write("_idx\" type=\"hidden\" value=\"");
		// For example, control id "ts1" with selection 2 gives name and id "ts1_idx" and value
		// "2". The id comes from the control wrapper and the value from the tab strip component.
		pContext.write(((com.torberel.htmlb.TabStrip)pComponent).getSelection());
		pContext.write("\">");

		super.render(pComponent, pContext);
	}
}
