/*
 * Wraps a DropTarget's children in a one-cell table holding a span with the data the drop script
 * needs: the form's event id for DropEvent, form id, the control's index in the form, the event id
 * of the onDrop handler, target value and flavours. render registers the component's JavaScript
 * before writing the tags. A current form must be available while rendering.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropTarget;

/**
 *
 * The renderer for the 'DropTarget' Element.
 *
 */

public class DefaultDropTargetRenderer extends AtomHtmlbRenderer
{

	public DefaultDropTargetRenderer()
	{
	}

	public void render(Component component, IPageContext rc)
	{
		DropTarget dropTarget = null;
		// Other component types produce no output.
		if (component instanceof DropTarget)
			dropTarget = (DropTarget) component;
		else
			return;

		rc.getDocument().registerJavaScript(component.getUI(), rc);

		renderBegin(dropTarget, rc);
		renderElement(dropTarget, rc);
		renderEnd(dropTarget, rc);
	}

	/**
	 * This method renders the content of the drop target.
	 * @param dropTarget The Element to be rendered
	 * @param rc The htmlb rendering context (page context)
	 */
	public void renderElement(DropTarget dropTarget, IPageContext rc)
	{
		RenderUtil.renderContainerContent(dropTarget, rc);
	}

	public void renderBegin(DropTarget dropTarget, IPageContext rc)
	{
		rc.write("<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\" ");
		// The same non-empty width goes on both the table and the inner span.
		if (dropTarget.getWidth() != null && !"".equals(dropTarget.getWidth())) {
			rc.write("width=\"" + encodeAttribute(dropTarget.getWidth()) + "\" ");
		}
		// The cell starts with the urDDUnselectDropTargets class.
		rc.write("><tr><td  id=\"htmlbDropContainer\" class=\"urDDUnselectDropTargets\">");
		rc.write("<span id=\"" + rc.getParamIdForComponent(dropTarget) + "\" ");
		if (dropTarget.getWidth() != null && !"".equals(dropTarget.getWidth())) {
			rc.write("width=\"" + encodeAttribute(dropTarget.getWidth()) + "\" ");
		}
		// eventType is looked up in the current form by the DropEvent class name, while eventId
		// below comes from the handler name returned by getOnDrop.
		rc.write(
			"eventType=\""
				+ rc.getCurrentForm().getIdForEvent("com.torberel.htmlb.event.DropEvent")
				+ "\" ");
		rc.write("formId=\"" + rc.getCurrentFormId() + "\" ");
		// controlId is the drop target's index within the current form.
		rc.write("controlId=\"" + rc.getCurrentForm().getIndexOfElement(dropTarget) + "\" ");
		rc.write(
			"eventId=\"" + rc.getCurrentForm().getIdForEvent(dropTarget.getOnDrop()) + "\" ");
		rc.write("targetValue=\"" + encodeAttribute(dropTarget.getValue()) + "\" ");
		rc.write("flavour=\"" + encodeAttribute(dropTarget.getFlavoursAsString()) + "\" ");
		rc.write("dropContainer ");
		rc.write("ondrop=\"htmlbDrop()\" ");
		rc.write("ondragover=\"htmlbOverDrag()\" ");
		rc.write("ondragleave=\"htmlbLeaveDrag()\" ");
		rc.write("ondragenter=\"htmlbEnterDrag()\" ");
		rc.write(">");
	}

	/**
	 * Closes the span before the cell, row and table, the reverse of renderBegin.
	 */
	public void renderEnd(DropTarget dropTarget, IPageContext rc)
	{
		rc.write("</span>");
		rc.write("</td></tr></table>");
	}

	private static String encodeAttribute(Object value)
	{
		// A null value becomes the text "null" through String.valueOf before it is encoded.
		return RenderUtil.encodeForHtml(String.valueOf(value), true);
	}
}
