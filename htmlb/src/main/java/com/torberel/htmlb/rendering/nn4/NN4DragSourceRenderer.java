/*
 * Renders a drag source as a span whose custom attributes carry its parameter id, component id,
 * value and flavours, wrapping the container's content. render calls renderBegin, renderElement
 * and renderEnd in that order, and writes nothing for a component that is not a DragSource.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DragSource;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;


public class NN4DragSourceRenderer extends AtomHtmlbRenderer
{

	public void render(Component component, IPageContext rc)
	{
		if (component instanceof DragSource)
		{
			DragSource dragSource = (DragSource) component;

			// The opening and closing spans come from renderBegin and renderEnd, with the
			// content rendered between them.
			renderBegin( dragSource, rc);
			renderElement( dragSource, rc);
			renderEnd( dragSource, rc);
		}
	}




	public void renderElement(DragSource dragSource, IPageContext rc)
	{
		RenderUtil.renderContainerContent(dragSource, rc);
	}

	/**
	 * Writes only the opening tag, which stays open until renderEnd closes it. Value and flavours
	 * pass through writeEncoded, while both ids are written as they are.
	 */
	public void renderBegin(DragSource dragSource, IPageContext rc){
		rc.write("<span id=\""+ rc.getParamIdForComponent(dragSource)+ "\" ");
		rc.write("href=\"#\" ");
		rc.write("componentName=\""+dragSource.getId() +"\" ");
		rc.write("DragContainer=\"X\" ");
		rc.write("SourceValue=\"");
		rc.writeEncoded(String.valueOf(dragSource.getValue()));
		rc.write("\" ");
		rc.write("flavour=\"");
		rc.writeEncoded(String.valueOf(dragSource.getFlavoursAsString()));
		rc.write("\" ");
		rc.write(">");
	}

	public void renderEnd(DragSource dragSource, IPageContext rc){
		rc.write("</span>");
	}

}
