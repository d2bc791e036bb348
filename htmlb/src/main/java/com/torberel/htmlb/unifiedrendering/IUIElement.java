/*
 * A contract for a rendered element: it returns its Component and the script text emitted for a
 * given ClientEvent.
 */
package com.torberel.htmlb.unifiedrendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;

public interface IUIElement {

	public Component getHtmlBControl();
	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc);
}
