/*
 * Renders a DropTarget as a one-cell table around a span flagged as a drop area, whose attributes
 * carry the drop event's type and id, the form id, the control index, the value and the flavours.
 * render calls renderBegin, renderElement and renderEnd in that order, because renderEnd closes
 * the span, cell and table that renderBegin opens. A current form must be set in the page context.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropTarget;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

public class NN6DropTargetRenderer extends AtomHtmlbRenderer{
	public void render(Component component, IPageContext rc) {
		if (component instanceof DropTarget) {
			DropTarget dropTarget = (DropTarget) component;
			renderBegin(dropTarget, rc);
			renderElement(dropTarget, rc);
			renderEnd(dropTarget, rc);
		}
	}

	public void renderElement(DropTarget dropTarget, IPageContext rc) {
		RenderUtil.renderContainerContent(dropTarget, rc);
	}

	public void renderBegin(DropTarget dropTarget, IPageContext rc) {
		
		rc.write("<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\" ");
        

        // The width attribute is written only when it is non-null and non-empty, and the span
        // repeats this check.
        if (dropTarget.getWidth() != null && !"".equals(dropTarget.getWidth()))
			 rc.write("width=\"" + dropTarget.getWidth() + "\" "); 		  
        
        rc.write(
				"><tr><td " +
				" id=\"htmlbDropContainer\"" +
				" class=\"urDDUnselectDropTargets\" >");
                    			
		rc.write(
			"<span " +
			"id=\"" + rc.getParamIdForComponent(dropTarget) + "\" ");
			//should this DropTarget receive a width
			if (dropTarget.getWidth() != null && !"".equals(dropTarget.getWidth()))
				rc.write("width=\"" + dropTarget.getWidth() + "\" ");
			//flag the span as a drop-area
			rc.write("DropContainer=\"X\" ");
			// The event type is the DropEvent class name, mapped to the form's own id for it.
			rc.write("eventType=\"" + rc.getCurrentForm().getIdForEvent("com.torberel.htmlb.event.DropEvent") + "\" ");
			rc.write("formId=\"" + rc.getCurrentFormId() + "\" ");
			rc.write("controlId=\"" + rc.getCurrentForm().getIndexOfElement(dropTarget) + "\" ");
			rc.write("eventId=\"" + rc.getCurrentForm().getIdForEvent(dropTarget.getOnDrop()) + "\" ");
			rc.write("targetValue=\"" + RenderUtil.encodeForTagParam(String.valueOf(dropTarget.getValue())) + "\" ");
			rc.write("flavour=\"" + dropTarget.getFlavoursAsString() + "\" ");
			rc.write(">");


		
	}

	public void renderEnd(DropTarget dropTarget, IPageContext rc) {
		
		rc.write("</span>");
		
		rc.write("<SCRIPT>");
		
		// The final true registers htmlbEndDrag in the capture phase, so it runs before handlers
		// on the span's children.
		rc.write("document.getElementById(\"" + rc.getParamIdForComponent(dropTarget) + "\").addEventListener(\"mouseup\""+
		",htmlbEndDrag, true);");
		
		rc.write("</SCRIPT>");
		rc.write("</td></tr></table>");
	}
}
