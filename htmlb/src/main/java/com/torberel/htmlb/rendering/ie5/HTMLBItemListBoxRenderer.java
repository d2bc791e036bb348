/*
 * Writes a hidden input with an empty value, whose name and id are the control id plus "_es",
 * ahead of the inherited item list box markup.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox;
import com.torberel.htmlb.unifiedrendering.controls.ItemListBox;
import com.torberel.htmlb.unifiedrendering.ie5.ItemListBoxRenderer;

public class HTMLBItemListBoxRenderer extends ItemListBoxRenderer
{

	public HTMLBItemListBoxRenderer()
	{
	}

	@Override
	public void render(Component pComponent, IPageContext pHandlerService)
	{
		IItemListBox pControl = new ItemListBox(pComponent, pHandlerService);

		// Example: control id "lb1" produces name and id "lb1_es".
		pHandlerService.write("<input type=\"hidden\" name=\"");
		pHandlerService.write((pControl).getId());
		pHandlerService.write("_es\" id=\"");
		pHandlerService.write((pControl).getId());
		pHandlerService.write("_es\" value=\"");
		pHandlerService.write("\">");

		super.render(pComponent, pHandlerService);
	}
}
