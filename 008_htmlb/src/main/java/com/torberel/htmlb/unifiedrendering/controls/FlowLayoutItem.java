/*
 * Wraps one child object of a flow layout, with an empty id and empty paddings and no htmlb
 * control or client script.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayoutItem;

public class FlowLayoutItem implements IFlowLayoutItem, IUIElement
{
	private Object content;
	
	public FlowLayoutItem(Object htmlbObject)
	{
		this.content = htmlbObject;
	}

	public String getId()
	{
		return "";
	}

	public String getPaddingTop()
	{
		return "";
	}

	public String getPaddingRight()
	{
		return "";
	}

	public String getPaddingBottom()
	{
		return "";
	}
	
	public String getPaddingLeft()
	{
		return "";
	}
	
	/**
	 * Returns this wrapper rather than the child, so the wrapped child can only be reached through
	 * getComponent.
	 */
	public IUIElement getControl()
	{
		return (IUIElement) this;
	}

	public Object getComponent()
	{
		return this.content;
	}

	public String getJSEventFunction(ClientEvent ev, IPageContext pContext)
	{
		return "";
	}
	
	/**
	 * Always null, because the wrapper holds an untyped object rather than an htmlb Component.
	 */
	public Component getHtmlBControl()
	{
		return null;
	}
}
