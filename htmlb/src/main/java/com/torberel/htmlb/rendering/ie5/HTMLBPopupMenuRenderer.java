/*
 * When a popup menu has checkable items, writes two hidden inputs before the inherited markup: one
 * named with the control id plus "_itm" holding the encoded items, and one with "_chkitm" holding
 * the items' status.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;
import com.torberel.htmlb.unifiedrendering.controls.PopupMenu;
import com.torberel.htmlb.unifiedrendering.ie5.PopupMenuRenderer;

public class HTMLBPopupMenuRenderer extends PopupMenuRenderer
{
	public HTMLBPopupMenuRenderer()
	{
	}

	public void render(Component pComponent, IPageContext pHandlerService)
	{
		IPopupMenu pControl = new PopupMenu(pComponent, pHandlerService);

		HoverMenu menu = (HoverMenu) pComponent;

		// Menus without checkable items get no hidden fields and only the inherited markup.
		if (menu.hasCheckableItems())
		{
			// Example: control id "m1" yields the fields "m1_itm" and "m1_chkitm", each with
			// matching name and id.
			String items = menu.getEncodedItems();
			pHandlerService.write("<input type=\"hidden\" name=\"");
			pHandlerService.write((pControl).getId());
			pHandlerService.write("_itm\" id=\"");
			pHandlerService.write((pControl).getId());
			pHandlerService.write("_itm\" value=\"");
			pHandlerService.write(items);
			pHandlerService.write("\"> ");

			String checkedItems = menu.getItemsStatus();
			pHandlerService.write("<input type=\"hidden\" name=\"");
			pHandlerService.write((pControl).getId());
			pHandlerService.write("_chkitm\" id=\"");
			pHandlerService.write((pControl).getId());
			pHandlerService.write("_chkitm\" value=\"");
			pHandlerService.write(checkedItems);
			pHandlerService.write("\">");
		}
		super.render(pComponent, pHandlerService);
	}
}
