package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IIframe;
import com.torberel.htmlb.unifiedrendering.controls.Iframe;
import com.torberel.htmlb.unifiedrendering.enums.IframeScrolling;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/** Title: Iframe renderer
 */
public class IframeRenderer extends AtomHtmlbRenderer {

  /**
   * Loaded once per class; every render registers the same keys again on the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("IFRAME");

  public void render(Component component, IPageContext manager) {
    //Get the control class using the renderer's component as the element parameter
    IIframe pControl = new Iframe(component, manager);

    // Each IFRAME text key is registered before any markup, so the client side can resolve it.
    for (int x=0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    manager.registerStylesheet("ur_efc");

    /** Collect property information */

    String tmpId = pControl.getId();
    // Null properties become "" because the fragment tests for "absent" only with "".equals, never
    // with null.
    if ( tmpId == null ) tmpId = "";

    String tmpWidth = pControl.getWidth();
    if ( tmpWidth == null ) tmpWidth = "";

    String tmpHeight = pControl.getHeight();
    if ( tmpHeight == null ) tmpHeight = "";

    String tmpUrl = pControl.getUrl();
    if ( tmpUrl == null ) tmpUrl = "";

    String tmpTooltip = pControl.getTooltip();
    if ( tmpTooltip == null ) tmpTooltip = "";

    String tmpName = pControl.getName();
    if ( tmpName == null ) tmpName = "";

    renderIframeFragment(
      (IUIElement)pControl, manager, tmpId, tmpWidth, tmpHeight,
      tmpUrl, pControl.getHasBorder(), pControl.getScrolling(), tmpTooltip, tmpName, pControl.getVisibility());
  }

  public void renderIframeFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pUrl, boolean pHasBorder, IframeScrolling pScrolling, String pTooltip, String pName, Visibility pVisibility) {

    PrintWriter out = (PrintWriter)manager.getWriter();

    // Start render output...
    out.write("<span");

    StringBuffer styleCollector = new StringBuffer();

    /** Start Add ID to container span */
    String spanId = pId + "-" + "r";
    // spanId is "-r" exactly when pId is empty, so an id-less control gets no id on the container
    // span.
    if(!"-r".equals(spanId))
      TagRenderer.writeAttribute(out, "id",  spanId, false);
    /** End Add ID to container span */

    /** Start Add visibility to container span */
    if (pVisibility == Visibility.BLANK) {
      styleCollector.append("visibility:");
      styleCollector.append("hidden");
    styleCollector.append(";");
    }
    /** End Add visibility to container span */

    /** Start Add control type (CT) to container span */
    TagRenderer.writeAttribute(out, "ct",  "IF", false);
    /** End Add control type (CT) to container span */

    /** Start Add 508-specific attributes for container span */
    if(manager.getIs508()) {
      /** Start Add tabindex=0 and tt (tooltip) to container span */
      TagRenderer.writeAttribute(out, "tabindex",  0, false);
      /** Start Add ti=0 to container span */
      TagRenderer.writeAttribute(out, "ti",  0, false);
      /** End Add ti=0 to container span */
      String ttvalue = pTooltip;
      // Only the 508 container span carries the tooltip as tt; a non-508 container span has no
      // tooltip.
      if(!"".equals(ttvalue))
        TagRenderer.writeAttribute(out, "tt", ttvalue, true);
      /** End Add tabindex=0 and tt (tooltip) to container span */
    }
    /** End Add 508-specific attributes for container span */

    /** added onkeydown event handler **/
    String handler = pControl.getJSEventFunction(
            ClientEvent.SKIPCONTAINER, manager );

    // The handler text is written as is, unlike attribute values passed with true to
    // writeAttribute.
    if(handler != null && handler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(handler);
      manager.write("\" ");
    }

    // Write style on the container span if necessary
    if(styleCollector.length()>0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    // Closes the container start tag. Every span attribute, including the style gathered above,
    // must be written before this line.
    out.write(">");

    /** Start Render HTML code for iframe itself */
    out.write("<iframe");
    // The buffer is reused for the iframe, so the span's visibility style must not carry over to
    // the iframe.
    styleCollector.setLength(0);

    /** Start Add tabindex=0 to iframe */
    TagRenderer.writeAttribute(out, "tabindex",  0, false);
    /** End Add tabindex=0 to iframe */

    if(pHasBorder) {
      // we set the frame title = tooltip
      String titlevalue = pTooltip;
      // title is set only when a border is drawn; tt below is written whatever the border.
      if(!"".equals(titlevalue))
        TagRenderer.writeAttribute(out, "title", titlevalue, true);
    }

    /** Start Add id */
    String idvalue = pId ;
    if(!"".equals(idvalue))
      TagRenderer.writeAttribute(out, "id", idvalue, false);
    /** End Add id */

    String namevalue = pName ;
    if(!"".equals(namevalue))
      TagRenderer.writeAttribute(out, "name", namevalue, false);

    /** Start Add src property of component to iframe */
    String urlvalue = pUrl;
    // src is written even when empty, so the iframe always has a src attribute.
    TagRenderer.writeAttribute(out, "src", urlvalue, true);
    /** End Add src property of component to iframe */

    String ttvalue = pTooltip;
    if(!"".equals(ttvalue))
      TagRenderer.writeAttribute(out, "tt", ttvalue, true);

    /** Start Add border, frameborder and scrolling */
    TagRenderer.writeAttribute(out, "border","no",false);
    TagRenderer.writeAttribute(out, "frameborder", 0, false);
    StringBuffer scrollingvalue = new StringBuffer();
    IframeScrolling scrollings = pScrolling;
    if (scrollings!=null) {
    // Ordinal 1 gives "auto", 2 gives "yes", anything else gives "no". A null scrolling leaves the
    // buffer empty, so scrolling="" is written.
    switch (scrollings.ordinalValue() ) {
      case 1:
        scrollingvalue.append("auto");
        break;
      case 2:
        scrollingvalue.append("yes");
        break;
      default:
        scrollingvalue.append("no");
        break;
    }
  }
    TagRenderer.writeAttribute(out, "scrolling", scrollingvalue, false);
    /** End Add border, frameborder and scrolling */

    /** added onload event handler **/
    handler = pControl.getJSEventFunction(
                ClientEvent.IFRAMELOAD, manager);

    if(handler != null && handler.length() > 0) {
      manager.write(" onload=\"");
      manager.write(handler);
      manager.write("\" ");
    }


    /** Start Add width and height of component to iframe */
    String widthvalue = pWidth;
    if(!"".equals(widthvalue)){
      styleCollector.append("width:");
      styleCollector.append(widthvalue);
      styleCollector.append(";");
    }
    String heightvalue = pHeight;
    if(!"".equals(heightvalue)){
      styleCollector.append("height:");
      styleCollector.append(heightvalue);
      styleCollector.append(";");
    }
    /** End Add width and height of component to iframe */

    /** Start Add border class */
    StringBuffer classval = new StringBuffer();
    if (pHasBorder) {
      classval.append("urHtmlContainerBrd");
    }
    /** Start box-model support */
    if (manager.getDevice().equals("standards")) {
      classval.append(" urBorderBox");
    }
    /** End box-model support */
    TagRenderer.writeAttribute(out, "class", classval, false);
    /** End Add border class */
    if(styleCollector.length()>0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    out.write(">");

    out.write("</iframe>");
    /** End Render HTML code for iframe itself */

    /** Start Render 508 end-of-block marker */
    if(manager.getIs508()) {
      // The 508 end marker is a focusable span with tp="END" placed after the iframe and inside
      // the container, so keyboard navigation has a stop past the frame.
      out.write("<span");
      /** Start Add tabindex and ti to marker span */
      TagRenderer.writeAttribute(out, "tabindex",  0, false);
      TagRenderer.writeAttribute(out, "ti",  0, false);
      /** End Add tabindex and ti to marker span */
      TagRenderer.writeAttribute(out, "tp","END", true);
      out.write(">");
      out.write("</span>");
    }
    /** End Render 508 end-of-block marker */


    /** Start Render close container span tag */
    out.write("</span>");
    /** End Render close container span tag */



  }
}
