/*
 * Renders a drop target as two nested spans: an outer one with a fixed id and class, and an inner
 * one whose attributes tie the target to the current form's drop event, its index among the form's
 * elements and its drop handler. The target's children are rendered between the opening and
 * closing tags.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropTarget;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

public class NN4DropTargetRenderer extends AtomHtmlbRenderer
{

	public void render(Component component, IPageContext rc)
	{
		if (component instanceof DropTarget)
		{
			DropTarget dropTarget = (DropTarget) component;

			renderBegin( dropTarget, rc);
			renderElement( dropTarget, rc);
			renderEnd( dropTarget, rc);
		}
	}


	public void renderElement(DropTarget dropTarget, IPageContext rc)
	{
		RenderUtil.renderContainerContent(dropTarget, rc);
	}

	/**
	 * Needs a current form, because the event type, element index and drop event id are all read
	 * from it.
	 */
	public void renderBegin(DropTarget dropTarget, IPageContext rc){
		rc.write("<span id=\"htmlbDropContainer\" class=\"sapUnselectDropTargets\">");
		rc.write("<span id=\""+ rc.getParamIdForComponent(dropTarget)+ "\" ");
		rc.write("DropContainer=\"X\" ");
		rc.write("eventType=\""+ rc.getCurrentForm().getIdForEvent("com.torberel.htmlb.event.DropEvent") +"\" ");
		rc.write("formId=\""+ rc.getCurrentFormId() + "\" ");
		rc.write("controlId=\""+ rc.getCurrentForm().getIndexOfElement(dropTarget) + "\" ");
		rc.write("eventId=\""+ rc.getCurrentForm().getIdForEvent(dropTarget.getOnDrop()) + "\" ");
		rc.write("targetValue=\"");
		rc.writeEncoded(String.valueOf(dropTarget.getValue()));
		rc.write("\" ");
		rc.write("flavour=\"");
		rc.writeEncoded(String.valueOf(dropTarget.getFlavoursAsString()));
		rc.write("\" ");
		rc.write(">");
	}

	/**
	 * Closes both spans opened by renderBegin, inner first.
	 */
	public void renderEnd(DropTarget dropTarget, IPageContext rc){
		rc.write("</span>");
		rc.write("</span>");
	}

}
