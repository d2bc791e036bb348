/*
 * Adapts an htmlb toolbar separator to the unified-rendering separator model. Its id and
 * transparency come from the wrapped component, and every other property is fixed: no item
 * separation setting, no show-always state, always shown.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ToolbarItemSeparation;
import com.torberel.htmlb.unifiedrendering.urcontrols.URToolbarSeparator;

public class ToolbarSeparator extends URToolbarSeparator implements IUIElement {
	private com.torberel.htmlb.toolbar.ToolbarSeparator htmlbToolbarSeparator;
	private IPageContext pc;
	
	/**
	 * Fields are set only when c is an htmlb toolbar separator; otherwise both stay null.
	 */
	public ToolbarSeparator(Component c, IPageContext pc)
	{
		if (c instanceof com.torberel.htmlb.toolbar.ToolbarSeparator)
		{
			this.htmlbToolbarSeparator = (com.torberel.htmlb.toolbar.ToolbarSeparator) c;
			this.pc = pc;			
		}
	}
	public String getId() {
		return pc.getParamIdForComponent(htmlbToolbarSeparator);
	}

	public boolean getTransparent() {
		return htmlbToolbarSeparator.isTransparent();
	}
	public ToolbarItemSeparation getItemSeparation() {		
		return null;
	}
	public boolean getHasShowAlwaysState() {
		return false;
	}

	public boolean getShow() {
		return true;
	}

	public Component getHtmlBControl() {
		return htmlbToolbarSeparator;
	}

	public String getJSEventFunction(ClientEvent e, IPageContext pc) {
		// The separator handles no client events: each one is logged at debug level and gets an
		// empty handler string.
		pc.getLogLocation().debugT("ToolbarSeparator getJsEventFunction: ", new StringBuffer().append("Event ").append(e.toString()).append(" not handled").toString());
		return "";
	}
}
