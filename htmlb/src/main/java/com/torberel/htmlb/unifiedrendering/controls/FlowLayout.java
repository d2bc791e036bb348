/*
 * Adapts an htmlb flow layout to the unified-rendering flow layout model. The constructor wraps
 * each child returned by the component's iterator in a FlowLayoutItem, keeping their order.
 * Wrapping is read from the component at call time. The id is always empty, and no client event is
 * handled.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URFlowLayout;

import java.util.Iterator;
import java.util.List;

public class FlowLayout extends URFlowLayout implements IUIElement {
	private com.torberel.htmlb.FlowLayout htmlbFlowLayout;
	private IPageContext pc;
	private List items = null;

	public FlowLayout(Component uiElement, IPageContext pageContext) {
		if (uiElement instanceof com.torberel.htmlb.FlowLayout) {
			htmlbFlowLayout = (com.torberel.htmlb.FlowLayout) uiElement;
			pc = pageContext;
			items = new URCollection();
			// A null iterator gives an empty item list.
			Iterator rawKeys = htmlbFlowLayout.iterator();

			if (rawKeys != null) {
				while (rawKeys.hasNext()) {
					FlowLayoutItem item = new FlowLayoutItem(rawKeys.next());
					items.add(item);
				}
			}
		}

	}

	public String getId()
	{
		return "";
	}

	public boolean getWrapping() {
		return htmlbFlowLayout.getWrapping();
	}

	public IURCollection getFlowLayoutItems() {
		return (IURCollection) items;
	}

	public Component getHtmlBControl() {
		return htmlbFlowLayout;
	}

	/**
	 * Every event is only logged at debug level and yields an empty string.
	 */
	public String getJSEventFunction(ClientEvent clientEvent,
			IPageContext pageContext) {

		pageContext.getLogLocation().debugT(
				"FlowLayout getJsEventFunction: ",
				"Event " + clientEvent.toString() + " not handled");

		return "";
	}
}
