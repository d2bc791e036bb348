/*
 * Registers each menu item's hover menu before the inherited menu bar markup: menus that need a
 * form go to the current form, and the rest go to the document.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.MenuBarRenderer;

import java.util.Iterator;

public class HTMLBMenuBarRenderer extends MenuBarRenderer
{

	/**
	 * Constructor for HTMLBMenuBarRenderer.
	 */
	public HTMLBMenuBarRenderer()
	{
		super();
	}

	public void render(Component pComponent, IPageContext pHandlerService)
	{
		MenuBar pMenuBar = ((MenuBar) pComponent);
		Iterator pIt = pMenuBar.getMenuItemsIterator();
		MenuItem item;
		// A null iterator skips registration entirely.
		if (pIt != null)
		{
			while (pIt.hasNext())
			{
				item = (MenuItem) pIt.next();
				if (item.getHoverMenu().requiresForm())
				{
					pHandlerService.getCurrentForm().registerHoverMenu(item.getHoverMenu());
				}
				else
				{
					pHandlerService.getDocument().registerHoverMenu(item.getHoverMenu());
				}
			}
		}
		super.render(pComponent, pHandlerService);
	}
}
