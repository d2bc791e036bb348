package com.torberel.htmlb.unifiedrendering.standards;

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

/**
 * representation of a 'htmlb:iframe' model-Object in standards based unified rendering.
 * Renders a  HTML iframe tag into the PageContext.
 * Uses a public function, {@link #renderIframeFragment(IUIElement, IPageContext, String, String, String, String, boolean, IframeScrolling, String, String, Visibility)} to build the HTML.
 */
public class IframeRenderer extends AtomHtmlbRenderer {

  /**
   * List containing the text element keys used by this control.
   */
  private static List textKeys = UrUtil.getUrTextKeys("IFRAME");

  /**
   * Method which does the render action.
   * 
   * Renders an HTML iframe tag.
   * 
   * @param component     The model-object for rendering.
   * @param manager     The PageContext used for rendering.
   */
  public void render(Component component, IPageContext manager) {
    IIframe pControl = new Iframe(component, manager);

    // Make sure this control registers any dynamic text that it has..
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    manager.registerStylesheet("ur_efc"); // Register the stylesheet used by this control.

    // Configure variables.
    // Note, these must be initialized to 0-length string if no attribute has been defined.
    String tmpId = pControl.getId();
    // Every attribute read here is turned into "" when null, because renderIframeFragment tests
    // for absence with "".equals and would otherwise take null as a set value.
    if (tmpId == null) {tmpId = "";}
    
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {tmpWidth = "";}
    
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {tmpHeight = "";}
    
    String tmpUrl = pControl.getUrl();
    if (tmpUrl == null) {tmpUrl = "";}
    
    String tmpTooltip = pControl.getTooltip();    
    if (tmpTooltip == null) {tmpTooltip = "";}
    
    String tmpName = pControl.getName();    
    if (tmpName == null) {tmpName = "";}
    
    // Call fragment method
    renderIframeFragment (
      (IUIElement)pControl,
      manager, 
      tmpId,
      tmpWidth,
      tmpHeight,
      tmpUrl,
      pControl.getHasBorder(),
      pControl.getScrolling(),
      tmpTooltip,
      tmpName,
      pControl.getVisibility());

  }

  /** Rendering method which builds the entire HTML for the htmlb:iframe tag.
    *
    * Renders an HTML iframe tag.
    * 
    * @param pControl        The control object being rendered or New control object being created.
    * @param manager          The PageContext for this htmlb page.
    * @param pId		            The 'id' property of the iframe
    * @param pWidth           The 'width' property of the iframe.
    * @param pHeight          The 'height' property of the iframe.
    * @param pUrl             The 'src' property of the iframe.
    * @param pHasBorder       Flag indicating if this iframe has a border.
    * @param pScrolling       The 'scrolling' property of the iframe.
    * @param pTooltip         TheTooltip property of the iframe.
    * @param pName            The 'name' property of the iframe.
    * @param pVisibility      The "visibility" property of iframe
    */
  public void renderIframeFragment (
    IUIElement pControl,
    IPageContext manager, 
    String pId,
    String pWidth,
    String pHeight,
    String pUrl,
    boolean pHasBorder,
    IframeScrolling pScrolling,
    String pTooltip,
    String pName,
    Visibility pVisibility) {
    // Render the HTML for this component
    
    PrintWriter out = (PrintWriter) manager.getWriter();
    String value;
    StringBuffer valueBuffer;
  
  	// SPAN tag with attributes (used to enclose iframe)
  	out.write ("<span");
    valueBuffer = new StringBuffer();
    // 'id' attribute
    value = pId + "-r";
    // With an empty id the value is just "-r", so the span gets no id at all, rather than one that
    // could clash with other spans.
    if (!"-r".equals(value)) {
      TagRenderer.writeAttribute (out, "id", value, false);
    }
    
    // 'visibility' attriubute
    if (pVisibility == Visibility.BLANK) {
      value = "hidden";
      valueBuffer.append("visibility:");
      valueBuffer.append(value);
      valueBuffer.append(";");
    }
    
    // 'ct' custom attribute, the control type
    value = "IF";
    TagRenderer.writeAttribute (out, "ct", value, false);
    
    // The span is made focusable only in 508 mode, where it carries tabindex 0 plus the custom ti
    // and tt attributes.
    if (manager.getIs508()) {
      // 'tabindex' attribute for 508
      TagRenderer.writeAttribute (out, "tabindex", 0, false);
      // 'ti' - custom attribute, equivalent to tabindex
      TagRenderer.writeAttribute (out, "ti", 0, false);
      // 'tt' custom attribute, 508 tool tip
      value = pTooltip;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "tt", value, true);
      }
    }
    // Event statements for tabbing into an iframe
    value = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    // The onkeydown handler lets the keyboard skip over the iframe container; it is written
    // through the manager, so it has to come before the span's closing '>' is written to out.
    if (value!= null && value.length() > 0) {
      (manager).write(" onkeydown=\"");
      (manager).write(value);
      (manager).write("\" ");
    }
  
    // Render SPAN end
    if (valueBuffer.length() > 0) {
      // The style is written only when there is a style to write, so a visible iframe gets a span
      // with no style attribute.
      TagRenderer.writeAttribute (out, "style", valueBuffer, false);
    }
    out.write ('>');
     
    // Iframe tag start  
    out.write("<iframe");
    valueBuffer = new StringBuffer();
    
    // Expected attribute - tabindex.
    TagRenderer.writeAttribute (out, "tabindex", 0, false);
    
    // 'title' attribute
    if (pHasBorder) {
      value = pTooltip;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "title", value, true);
      }
    }
    // 'id' attribute
    value = pId;
    if (!"".equals(value)) {
      TagRenderer.writeAttribute (out, "id", value, false);
    }
    // 'name' attribute
    value = pName;
    if (!"".equals(value)) {
      TagRenderer.writeAttribute (out, "name", value, false);
    }
    // 'src' attribute
    value = pUrl;
    // src is always written, even when empty, since the URL is never checked for "".
    TagRenderer.writeAttribute (out, "src", value, true);
    // 'tt' custom attribute
    value = pTooltip;
    if (!"".equals(value)) {
      TagRenderer.writeAttribute (out, "tt", value, true);
    }
    // 'border' attribute
    value = "no";
    // The border is always turned off in the markup; a visible border comes only from the
    // urHtmlContainerBrd class.
    TagRenderer.writeAttribute (out, "border", value, false);
    // 'frameborder' attribute
    TagRenderer.writeAttribute (out, "frameborder", 0, false);
    // 'scrolling' attribute
    StringBuffer scrollingBuffer = new StringBuffer();
    // A null scrolling value leaves the buffer empty, so the attribute is written with an empty
    // value. Ordinal 1 gives auto, 2 gives yes, and every other ordinal gives no.
    if (pScrolling != null) {
      switch(pScrolling.ordinalValue()) {
        case 1:
          scrollingBuffer.append("auto");
          break;
        case 2:
          scrollingBuffer.append("yes");
          break;
        default:
          scrollingBuffer.append("no");
          break;
      }
    }
    TagRenderer.writeAttribute (out, "scrolling", scrollingBuffer, false);
    // Event statements for iframe onload            
    value = pControl.getJSEventFunction(ClientEvent.IFRAMELOAD, manager);
    if (value != null && value.length() > 0) {
      (manager).write(" onload=\"");
      (manager).write(value);
      (manager).write("\" ");
    }
      
    // 'width' attribute
    value = pWidth;
    // Width and height go into the inline style, not the HTML width and height attributes. For
    // example, width "100%" and height "300px" give "width:100%;height:300px;".
    if (!"".equals(value)) {
      valueBuffer.append("width:");
      valueBuffer.append(value);
      valueBuffer.append(";");
    }
    // 'height' attribute
    value = pHeight;
    if (!"".equals(value)) {
      valueBuffer.append("height:");
      valueBuffer.append(value);
      valueBuffer.append(";");
    }
    
    StringBuffer classBuffer = new StringBuffer();
    if (pHasBorder) {
      classBuffer.append("urHtmlContainerBrd");
    }
    // The border-box class is added only for the "standards" device. With no border and another
    // device the class attribute is written empty.
    if (manager.getDevice().equals("standards")) {
      classBuffer.append(" urBorderBox");
    }
    
    TagRenderer.writeAttribute (out, "class", classBuffer, false);
    

    // Render style
    if (valueBuffer.length() > 0) {
      TagRenderer.writeAttribute (out, "style", valueBuffer, false);
    }
    
    // 'Close' iframe start tag 
    out.write ('>');
    
    // 'Close' iframe
    out.write("</iframe>");
    
    // 508 specific code
    if (manager.getIs508()) {
      // Write 508 compliance iframe end tag
      out.write("<span");
      // 'tabindex' attribute
      TagRenderer.writeAttribute (out, "tabindex", 0, false);
      // 'ti' attribute
      TagRenderer.writeAttribute (out, "ti", 0, false);
      // 'tp' attribute
      value = "END";
      // In 508 mode, a second focusable span with tp="END" after the iframe marks where the iframe
      // ends for keyboard navigation. It sits inside the outer span.
      TagRenderer.writeAttribute (out, "tp", value, true);
          
      // Close SPAN tag
      out.write ('>');
      
      out.write("</span>");
    }
  
    out.write("</span>");  // 'Close' span tag    
  }

}
