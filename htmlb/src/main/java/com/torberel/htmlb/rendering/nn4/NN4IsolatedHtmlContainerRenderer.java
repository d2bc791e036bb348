/*
 * Renders an IsolatedHtmlContainer as a link that opens its source URL in a new window, rather
 * than embedding the content.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.htmlcontainer.IsolatedHtmlContainer;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

public class NN4IsolatedHtmlContainerRenderer extends AtomHtmlbRenderer
{

	public void render(Component component, IPageContext rc)
	{
		if (component instanceof IsolatedHtmlContainer)
		{
			IsolatedHtmlContainer htmlContainer = (IsolatedHtmlContainer) component;
			renderIsolatedContainer(htmlContainer, rc);

		}
	}

	public void renderIsolatedContainer(IsolatedHtmlContainer htmlContainer, IPageContext rc)
	{

		// The tooltip is used when present; otherwise the source URL also serves as the title.
		String title = new String();
		if (htmlContainer.getTooltip() != null)
			title = htmlContainer.getTooltip();
		else
			title = htmlContainer.getSrcUrl();
		Link link = new Link("", title);
		// The _blank target makes the browser open the reference in a new window or tab.
		link.setTarget("_blank");
		link.setReference(htmlContainer.getSrcUrl());

		link.render(rc);

	}

}
