/*
 * Wraps an htmlb raster layout for unified rendering. Each htmlb layout item is converted into a
 * RasterLayoutItem wrapper once, in the constructor, and the wrappers are exposed as the item
 * collection. Raster cell size is fixed at 1 px by 1 px and compression is off. The position
 * follows the htmlb position, defaulting to absolute, and no client event produces script.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition;

import java.util.Iterator;
import java.util.List;

public class RasterLayout extends com.torberel.htmlb.unifiedrendering.urcontrols.URRasterLayout implements com.torberel.htmlb.unifiedrendering.IUIElement
{
	private com.torberel.htmlb.RasterLayout htmlbRasterLayout;
	private IPageContext pc;
	private IPageContext pageContext;
	private List elements;

	/**
	 * Items are copied here in iterator order; the peer must be an htmlb raster layout, since the
	 * getters dereference it.
	 */
	public RasterLayout(Component peer, IPageContext pc)
	{
		if(peer instanceof com.torberel.htmlb.RasterLayout)
		{
			this.htmlbRasterLayout = (com.torberel.htmlb.RasterLayout) peer;
			this.pageContext = pc;			
			
			elements = new URCollection();			
			
			this.htmlbRasterLayout.getChildCount();
			Iterator it = this.htmlbRasterLayout.itemsIterator();
			while(it.hasNext())
			{
				// Each entry of itemsIterator must be an htmlb RasterLayoutItem; its values are
				// copied into the wrapper at this point.
				com.torberel.htmlb.RasterLayoutItem item = (com.torberel.htmlb.RasterLayoutItem) it.next();
				com.torberel.htmlb.unifiedrendering.controls.RasterLayoutItem rli = new com.torberel.htmlb.unifiedrendering.controls.RasterLayoutItem(item);
				elements.add(rli);
			}			
		}
	}

	public Component getHtmlBControl()
	{
		return this.htmlbRasterLayout;
	}

	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc)
	{
		pc.getLogLocation().debugT("RasterLayout getJsEventFunction: ", new StringBuffer().append("Event ").append(clientEvent.toString()).append(" not handled").toString());
		return "";
	}

	public String getId()
	{
		return "";
	}

	/**
	 * Raster height and width are the constant 1 with unit px, whatever the wrapped layout holds.
	 */
	public float getRasterHeight()
	{
		return 1;
	}

	public String getRasterHeightUnit()
	{
		return "px";
	}

	public float getRasterWidth()
	{
		return 1;
	}

	public String getRasterWidthUnit()
	{
		return "px";
	}

	public boolean getCompression()
	{
		return false;
	}

	public IURCollection getItems()
	{
		return ((IURCollection) elements);
	}

	public RasterLayoutPosition getPosition()
	{
		// Only a relative htmlb position gives RELATIVE; absolute and any other value give
		// ABSOLUTE.
		if(this.htmlbRasterLayout.getPositionExt().equals(com.torberel.htmlb.enums.RasterLayoutPosition.ABSOLUTE))
		{
			return RasterLayoutPosition.ABSOLUTE;
		}
		else if(this.htmlbRasterLayout.getPositionExt().equals(com.torberel.htmlb.enums.RasterLayoutPosition.RELATIVE))
		{
			return RasterLayoutPosition.RELATIVE;
		}
		else
		{
			return RasterLayoutPosition.ABSOLUTE;
		}
	}
}
