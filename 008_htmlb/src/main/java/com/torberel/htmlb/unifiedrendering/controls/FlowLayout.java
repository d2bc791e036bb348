/*
 * Adapts an htmlb FlowLayout for unified rendering by wrapping each child from the layout's
 * iterator in a FlowLayoutItem, in iteration order, once at construction. Wrapping is read from
 * the wrapped layout on each call; the id is empty and no client event script is produced.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayout;

import java.util.Iterator;
import java.util.List;

public class FlowLayout implements IUIElement, IFlowLayout
{
	private com.torberel.htmlb.FlowLayout htmlbFlowLayout = null;
	private IPageContext pc = null;
	private List items = null;
	
	/**
	 * Any other component type leaves the fields null and the item list unset, so
	 * getFlowLayoutItems then returns null.
	 */
	public FlowLayout(Component htmlbControl, IPageContext htmlbPageCtx)
	{
		if (htmlbControl instanceof com.torberel.htmlb.FlowLayout)
		{
			this.htmlbFlowLayout = (com.torberel.htmlb.FlowLayout)htmlbControl;
			this.pc = htmlbPageCtx;
			
			items = new URCollection();

			// A null iterator leaves the item list empty.
			Iterator it = htmlbFlowLayout.iterator();
			if (it != null)
				while(it.hasNext())
				{
					
					FlowLayoutItem item = new FlowLayoutItem(it.next());
					
					items.add(item);
				}
					
		}
		else
			return;
	}
	
	public String getId()
	{
		return "";
	}

	public boolean getWrapping()
	{
		return htmlbFlowLayout.getWrapping();
	}

	public IURCollection getFlowLayoutItems()
	{
		return (IURCollection) items;
	}	

	public Component getHtmlBControl()
	{
		return htmlbFlowLayout;
	}

	public String getJSEventFunction(ClientEvent ev, IPageContext pContext)
	{
		return "";
	}
}
