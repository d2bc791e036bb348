/*
 * Renders a drag source as a span carrying drag metadata in custom attributes, followed by its
 * child content. A script then attaches mousedown, mouseover and mouseout listeners to the span,
 * looked up by its generated id. Components that are not DragSource instances produce no output.
 * The begin, element and end steps must run in that order, because the script looks up a span that
 * has to be written first.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DragSource;
import com.torberel.htmlb.enums.DropTargetDesign;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

public class NN6DragSourceRenderer extends AtomHtmlbRenderer {
  public NN6DragSourceRenderer()
  {
    super();
  }

  /**
   * Called by the layers in the renderer.
   * Components that are not a DragSource are ignored.
   */
  public void render(Component component, IPageContext rc) {
    if (!(component instanceof com.torberel.htmlb.DragSource)) return;

    DragSource dragSource = (com.torberel.htmlb.DragSource) component;
    renderBegin(dragSource, rc);
    renderElement(dragSource, rc);
    renderEnd(dragSource, rc);
    
    
  }

  public void renderElement(DragSource dragSource, IPageContext rc) {
    RenderUtil.renderContainerContent(dragSource, rc);
  }


  public void renderBegin(DragSource dragSource, IPageContext rc) {
  // The span id is the page context's generated parameter id, and renderEnd looks the element up
  // by that same value.
  rc.write("<span id=\"" +rc.getParamIdForComponent(dragSource)+ "\" ");
  // Width is written only when non-null and non-empty, while columnKey and sourceContainerName are
  // skipped only when null.
  if(dragSource.getWidth() != null && dragSource.getWidth().length() > 0)
    rc.write("width=\"" + encodeAttribute(dragSource.getWidth()) +"\" ");
  rc.write("componentName=\"" + encodeAttribute(dragSource.getId()) + "\" ");
  rc.write("DragContainer=\"X\" ");
  // The value passes through String.valueOf, so a null value is written as the text "null".
  rc.write("SourceValue=\"" + encodeAttribute(dragSource.getValue())+ "\" ");
  if (dragSource.getColumnKey() != null)
    rc.write("columnKey=\"" + encodeAttribute(dragSource.getColumnKey()) + "\" ");
  if (dragSource.getSourceContainerName() != null)
    rc.write("sourceContainerName=\"" + encodeAttribute(dragSource.getSourceContainerName()) + "\" ");
  rc.write("flavour=\"" + encodeAttribute(dragSource.getFlavoursAsString()) + "\" ");

  // A design equals at most one of these constants, so at most one targetClass attribute is
  // written; any other design writes none.
  if (dragSource.getDropTargetDesignExt() == DropTargetDesign.BORDERED)
    rc.write("targetClass=\"urDDSelDropTargBrd\" ");
  if (dragSource.getDropTargetDesignExt() == DropTargetDesign.UNDERLINED)
    rc.write("targetClass=\"urDDSelDropTargUl\" ");
  if (dragSource.getDropTargetDesignExt() == DropTargetDesign.NONE)
    rc.write("targetClass=\"urDDUnselectDropTargets\" ");

  rc.write(">");
  }

  /**
   * Converts any value to text with String.valueOf and HTML-encodes it for use inside a
   * double-quoted attribute.
   */
  private static String encodeAttribute(Object value) {
    return RenderUtil.encodeForHtml(String.valueOf(value), true);
  }

  public void renderEnd(DragSource dragSource, IPageContext rc){
  rc.write("</span>");
  rc.write("<SCRIPT>");
  // Each listener is registered for the capture phase (the true argument). The handlers
  // htmlbStartDrag, htmlbDragMouseOver and htmlbDragMouseOut must already be defined on the page.
  rc.write("document.getElementById(\"" + rc.getParamIdForComponent(dragSource) + "\").addEventListener(\"mousedown\",htmlbStartDrag, true);");
  rc.write("document.getElementById(\"" + rc.getParamIdForComponent(dragSource) + "\").addEventListener(\"mouseover\",htmlbDragMouseOver, true);");
  rc.write("document.getElementById(\"" + rc.getParamIdForComponent(dragSource) + "\").addEventListener(\"mouseout\",htmlbDragMouseOut, true);");
  rc.write("</SCRIPT>");
}


}
