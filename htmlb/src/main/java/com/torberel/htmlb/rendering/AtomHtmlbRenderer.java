package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;

/**
 * Base class of the component renderers. A renderer writes one component into the page context;
 * renderers that offer no partial rendering answer a selector request with the whole component.
 */
public abstract class AtomHtmlbRenderer implements HtmlbRenderer {

	/**
	 * Writes the whole component into the page context. The selector overload in this base falls
	 * back to this method.
	 */
	public abstract void render(Component c, IPageContext cx);

	/**
	 * Renders the part of the component chosen by the selector. This base ignores the selector
	 * and renders the whole component; renderers with parts override it.
	 */
	public void render(Component c, int selector, IPageContext cx) {
		render(c, cx);
	}
}
