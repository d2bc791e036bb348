/*
 * Holds a copy of one htmlb raster layout item's geometry, component and position for unified
 * rendering. The constructor reads the htmlb item once, so later changes to that item are not seen
 * and any adjustments go through the setters. Alignment, border and background color are fixed
 * constants, and no client event produces script.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutItemAlignment;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition;
import com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor;

public class RasterLayoutItem extends com.torberel.htmlb.unifiedrendering.urcontrols.URRasterLayoutItem implements com.torberel.htmlb.unifiedrendering.IUIElement
{
	/**
	 * Geometry copied from the htmlb item at construction; the setters may overwrite it
	 * afterwards.
	 */
	private int top;
	private int left;
	private int width;
	private int height;
	private Component component;
	private com.torberel.htmlb.unifiedrendering.IUIElement content;
	private RasterLayoutPosition position;

	public RasterLayoutItem(com.torberel.htmlb.RasterLayoutItem item)
	{
		this.top = item.getTop();
		this.left = item.getLeft();
		this.width = item.getWidth();
		this.height = item.getHeight();
		this.component = item.getComponent();

		// Same mapping as the layout's position: RELATIVE only for a relative htmlb position,
		// ABSOLUTE for absolute or anything else.
		if(item.getPositionExt().equals(com.torberel.htmlb.enums.RasterLayoutPosition.ABSOLUTE))
		{
			this.position = RasterLayoutPosition.ABSOLUTE;
		}
		else if(item.getPositionExt().equals(com.torberel.htmlb.enums.RasterLayoutPosition.RELATIVE))
		{
			this.position = RasterLayoutPosition.RELATIVE;
		}
		else
		{
			this.position = RasterLayoutPosition.ABSOLUTE;
		}
	}

	public String getId()
	{
		return "";
	}

	public int getTop()
	{
		return top;
	}

	public int getLeft()
	{
		return left;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * Returns this wrapper itself as the content element.
	 */
	public IUIElement getContent(){
		return this;
	}

	public void setTop(int top)
	{
		this.top = top;
	}

	public void setLeft(int left)
	{
		this.left = left;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setContent(com.torberel.htmlb.unifiedrendering.IUIElement content)
	{
		this.content = content;
	}

	/**
	 * Reports the component placed in the item rather than the htmlb item itself.
	 */
	public Component getHtmlBControl()
	{
		return this.component;
	}

	/**
	 * Every event is logged at debug level and an empty script is returned.
	 */
	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc)
	{
		pc.getLogLocation().debugT("RasterLayoutItem getJsEventFunction: ", new StringBuffer().append("Event ").append(clientEvent.toString()).append(" not handled").toString());
		return "";
	}

	public RasterLayoutPosition getPosition()
	{
		return position;
	}

	public boolean getHasBorder()
	{
		return false;
	}

	/**
	 * Alignment is always CENTER, with no border and a DEFAULT background, regardless of the htmlb
	 * item.
	 */
	public RasterLayoutItemAlignment getAlignment()
	{
		return RasterLayoutItemAlignment.CENTER;
	}

	public TextViewSemanticColor getSemanticBgColor()
	{
		return TextViewSemanticColor.DEFAULT;
	}
}
