/*
 * Renderer contract: whole-component rendering, or a part chosen by selector.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;

public interface HtmlbRenderer {
	public void render(Component c, int selector, IPageContext cx);
	public void render(Component c, IPageContext cx);
}
