/*
 * Registers an image's hover menu and renders its image map before the inherited image markup is
 * written.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IImage;
import com.torberel.htmlb.unifiedrendering.controls.Image;
import com.torberel.htmlb.unifiedrendering.ie5.ImageRenderer;

public class HTMLBImageRenderer extends ImageRenderer
{
	public HTMLBImageRenderer()
	{
	}

	public void render(Component pComponent, IPageContext pHandlerService)
	{
		IImage pControl = new Image(pComponent, pHandlerService);

		if (pControl.getHasPopupMenu())
		{
			HoverMenu menu = ((com.torberel.htmlb.Image) pComponent).getHoverMenu();
			// A menu that needs a form is registered with the current form, and any other menu
			// with the document.
			if (menu.requiresForm())
			{
				pHandlerService.getCurrentForm().registerHoverMenu(menu);
			}
			else
			{
				pHandlerService.getDocument().registerHoverMenu(menu);
			}
		}

		if (((com.torberel.htmlb.Image) pComponent).getImageMap() != null)
		{
			// The image map is rendered through the page context before the image itself.
			pHandlerService.render((((com.torberel.htmlb.Image) pComponent).getImageMap()));
		}
		super.render(pComponent, pHandlerService);
	}
}
