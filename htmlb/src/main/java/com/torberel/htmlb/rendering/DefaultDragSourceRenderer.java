/*
 * Wraps a DragSource's children in a span whose attributes carry the drag data, namely the source
 * value, flavours, the optional column key and source container name, form id, scope and drop
 * target class. The span also carries inline handlers that call the htmlb drag script functions.
 * render registers the component's JavaScript with the document and then writes the opening tag,
 * the content and the closing tag, in that order.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DragSource;
import com.torberel.htmlb.enums.DropTargetDesign;

/**
 *
 * The renderer for the 'DragSource' Element.
 *
 */

public class DefaultDragSourceRenderer extends AtomHtmlbRenderer
{

	public DefaultDragSourceRenderer()
	{
	}

	public void render(Component component, IPageContext rc)
	{
		DragSource dragSource = null;
		// Other component types produce no output.
		if (component instanceof DragSource)
			dragSource = (DragSource) component;
		else
			return;

		rc.getDocument().registerJavaScript(component.getUI(), rc);

		renderBegin(dragSource, rc);
		renderElement(dragSource, rc);
		renderEnd(dragSource, rc);
	}

	/**
	 * This method renders the content of the drag source.
	 * @param dragSource The Element to be rendered
	 * @param rc The htmlb rendering context (page context)
	 */
	public void renderElement(DragSource dragSource, IPageContext rc)
	{
		RenderUtil.renderContainerContent(dragSource, rc);
	}

	public void renderBegin(DragSource dragSource, IPageContext rc)
	{

		rc.write("<span id=\"" + rc.getParamIdForComponent(dragSource) + "\" ");
		// The width attribute is written only when the width is non-null and not empty.
		if (dragSource.getWidth() != null && !"".equals(dragSource.getWidth())) {
			rc.write("width=\"" + encodeAttribute(dragSource.getWidth()) + "\" ");
		}
		// componentName holds the component id, while the element id comes from
		// getParamIdForComponent.
		rc.write("componentName=\"" + encodeAttribute(dragSource.getId()) + "\" ");
		// dragContainer is written as a bare attribute without a value.
		rc.write("dragContainer ");
		rc.write("sourceValue=\"" + encodeAttribute(dragSource.getValue()) + "\" ");
		if (dragSource.getColumnKey() != null) {
			rc.write("columnKey=\"" + encodeAttribute(dragSource.getColumnKey()) + "\" ");
		}
		if (dragSource.getSourceContainerName() != null) {
			rc.write("sourceContainerName=\"" + encodeAttribute(dragSource.getSourceContainerName()) + "\" ");
		}
		rc.write("flavour=\"" + encodeAttribute(dragSource.getFlavoursAsString()) + "\" ");

		// The form id and scope are written without encoding.
		rc.write("formId=\"" + rc.getCurrentFormId() + "\" ");
		rc.write("scope=\"" + dragSource.getScopeExt() + "\" ");

		//someone wants to overwrite the default dropTarget design
		if (dragSource.getDropTargetDesignExt() == DropTargetDesign.BORDERED) {
			rc.write("targetClass=\"urDDSelDropTargBrd\" ");
		}
		if (dragSource.getDropTargetDesignExt() == DropTargetDesign.UNDERLINED) {
			rc.write("targetClass=\"urDDSelDropTargUl\" ");
		}
		if (dragSource.getDropTargetDesignExt() == DropTargetDesign.NONE) {
			rc.write("targetClass=\"urDDUnselectDropTargets\" ");
		}
		rc.write("onselectstart=\"htmlbInitiateStartDrag();\" ");
		rc.write("style=\"cursor: hand;\" ");
		rc.write("ondragstart=\"htmlbStartDrag()\" ");
		rc.write("ondragend=\"htmlbEndDrag()\" ");
		rc.write("ondrag=\"htmlbDragMove()\" ");
		rc.write(">");

	}

	public void renderEnd(DragSource dragSource, IPageContext rc)
	{
		rc.write("</span>");
	}

	private static String encodeAttribute(Object value)
	{
		// String.valueOf turns null into the text "null", so a null value renders as
		// sourceValue="null".
		return RenderUtil.encodeForHtml(String.valueOf(value), true);
	}
}
