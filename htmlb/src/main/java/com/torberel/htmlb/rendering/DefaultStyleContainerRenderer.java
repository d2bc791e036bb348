/*
 * Wraps a StyleContainer's content in a div whose class is the container's style, and writes no
 * wrapper at all when the style is null. Rendering runs in one call, or split by selector so a
 * caller can write the children itself: 0 opens and 1 closes.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.StyleContainer;

public class DefaultStyleContainerRenderer implements HtmlbRenderer
{
	public void render(Component component, int selector, IPageContext renderContext)
	{
		if (component instanceof StyleContainer)
		{
			StyleContainer myContainer = (StyleContainer) component;
			switch (selector)
			{
				case 0:
					renderBegin(myContainer, renderContext);
					break;
				case 1:
					renderEnd(myContainer, renderContext);
					break;
				// Any selector other than 0 or 1 writes nothing.
				default:
					break;
			}
		}
	}

	public void render(Component component, IPageContext renderContext)
	{
		if (component instanceof StyleContainer)
		{
			StyleContainer myContainer = (StyleContainer) component;
			renderBegin(myContainer, renderContext);
			RenderUtil.renderContainerContent(myContainer, renderContext);
			renderEnd(myContainer, renderContext);
		}
	}

	public static void renderBegin(StyleContainer container, IPageContext pc)
	{
		String style = container.getStyle();
		if (style != null)
		{
			// The style value is written as is, without encoding.
			pc.write("<div class=\"");
			pc.write(style);
			pc.write("\">");
		}
	}

	public static void renderEnd(StyleContainer container, IPageContext pc)
	{
		// The style is read again here, so the closing tag matches the opening only if the style
		// is unchanged between the two calls.
		String style = container.getStyle();
		if (style != null)
		{
			pc.write("</div>");
		}
	}
}
