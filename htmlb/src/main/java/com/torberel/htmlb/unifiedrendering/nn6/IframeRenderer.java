package com.torberel.htmlb.unifiedrendering.nn6;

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
 * Html renderer
 */
public class IframeRenderer extends AtomHtmlbRenderer {

  /** required text keys, so we have more efficient way of handling them */
  private static List textKeys;

  static {
    // Text keys are looked up once per class load and shared by every render call, so a key added
    // at run time is not picked up until the class is reloaded.
    textKeys = UrUtil.getUrTextKeys("IFRAME");
  }

  /**
   * Returns a html string which can be integrated in a htmlb enclosed document. htmlb creates a
   * control object of a specific type and delivers this object as a parameter. Don't mix up
   * componentContext.getWriter() calls with direct output mechanisms, because htmlb could mix up
   * output (directly set servlets output) with buffered output (using componentContext.getWriter()).
   * 
   * @param component
   *            <code>htmlb Component class</code> (raw data)
   * @param componentContext
   *            <code>IPageContext interface</code>
   */
  public void render(Component component, IPageContext componentContext) {
    // The wrapper is built per call; the null checks below turn every string getter result into ""
    // so the fragment method can test emptiness with equals("") and never meets null.
    IIframe pControl = new Iframe(component, componentContext);

    // register all text keys with browser
    for (int x = 0; x < textKeys.size(); x++) {
      componentContext.getDocument().registerStandardText((String) textKeys.get(x));
    }

    componentContext.registerStylesheet("ur_efc");
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {
      tmpHeight = "";
    }
    String tmpUrl = pControl.getUrl();
    if (tmpUrl == null) {
      tmpUrl = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpName = pControl.getName();
    if (tmpName == null) {
      tmpName = "";
    }
    // Border, scrolling and visibility are passed through unchanged, so pScrolling and pVisibility
    // may still be null here.
    renderIframeFragment((IUIElement) pControl, componentContext, tmpId, tmpWidth, tmpHeight, tmpUrl, pControl
        .getHasBorder(), pControl.getScrolling(), tmpTooltip, tmpName, pControl.getVisibility());
  }

  /**
   * Helper Method for canvas to render the iframe to the componentContext
   * 
   * @param pControl
   *            this iframe
   * @param componentContext
   *            context
   * @param pId
   *            id
   * @param pWidth
   *            width
   * @param pHeight
   *            height
   * @param pUrl
   *            url
   * @param pHasBorder
   *            border
   * @param pScrolling
   *            scrolling
   * @param pTooltip
   *            tooltip
   * @param pName
   *            name
   * @param pVisibility
   *            visibility
   */
  public void renderIframeFragment(IUIElement pControl, IPageContext componentContext, String pId, String pWidth, String pHeight, String pUrl,
          boolean pHasBorder, IframeScrolling pScrolling, String pTooltip, String pName, Visibility pVisibility) {

    // All markup goes through this writer or componentContext.write; mixing in any other output
    // stream could reorder the fragment.
    PrintWriter out = (PrintWriter) componentContext.getWriter();
    StringBuffer styleCollector;
    String strVal;

    out.write("<span"); //$NON-NLS-1$

    styleCollector = new StringBuffer();

    strVal = pId + "-r"; //$NON-NLS-1$

    // With an empty id, strVal is just "-r", so the outer span gets no id at all rather than a
    // bare "-r". With id "frm1" the span id is "frm1-r".
    if (!("-r").equals(strVal)) { //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "id", strVal, false); //$NON-NLS-1$
    }

    // Only BLANK hides the wrapper; any other visibility value, or null, adds no style.
    if (pVisibility == Visibility.BLANK) {
      styleCollector.append("visibility:").append("hidden").append(";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    // control type
    TagRenderer.writeAttribute(out, "ct", "IF", false); //$NON-NLS-1$ //$NON-NLS-2$

    // The tab stop on the outer span and its tooltip exist only in accessibility mode; outside it
    // the span is not focusable.
    if (componentContext.getIs508()) {
      // tab index
      TagRenderer.writeAttribute(out, "tabindex", 0, false); //$NON-NLS-1$

      TagRenderer.writeAttribute(out, "ti", 0, false); //$NON-NLS-1$

      if (!("").equals(pTooltip)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "tt", pTooltip, true); //$NON-NLS-1$
      }
    }

    // accessibility -- key event support
    // here we have to produce an empty focus element for SKIPNAVIGATION
    // Feature
    strVal = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, componentContext);
    // The keydown handler is written raw between quotes, so the script text must not contain a
    // double quote.
    if (strVal != null && strVal.length() > 0) {
      componentContext.write(" onkeydown=\""); //$NON-NLS-1$
      componentContext.write(strVal);
      componentContext.write("\" "); //$NON-NLS-1$
    }

    // The style attribute is left out entirely when nothing was collected, so no empty style="" is
    // written.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false); //$NON-NLS-1$
    }

    out.write('>');

    // iframe output

    out.write("<iframe"); //$NON-NLS-1$

    // A fresh buffer keeps the wrapper's visibility style from leaking onto the iframe.
    styleCollector = new StringBuffer();

    // write iframe tags

    TagRenderer.writeAttribute(out, "tabindex", 0, false); //$NON-NLS-1$

    // The title on the iframe needs both a border and a tooltip, while the "tt" attribute below
    // needs only a tooltip.
    if (pHasBorder && !("").equals(pTooltip)) { //$NON-NLS-1$
      strVal = pTooltip;
      TagRenderer.writeAttribute(out, "title", strVal, true); //$NON-NLS-1$
    }

    strVal = pId;

    if (!"".equals(strVal)) { //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "id", strVal, false); //$NON-NLS-1$
    }

    strVal = pName;

    if (!"".equals(strVal)) { //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "name", strVal, false); //$NON-NLS-1$
    }

    strVal = pUrl;

    // src is always written, even when the URL is empty.
    TagRenderer.writeAttribute(out, "src", strVal, true); //$NON-NLS-1$

    if (!("").equals(pTooltip)) { //$NON-NLS-1$
      strVal = pTooltip;
      TagRenderer.writeAttribute(out, "tt", strVal, true); //$NON-NLS-1$
    }

    TagRenderer.writeAttribute(out, "border", "no", false); //$NON-NLS-1$ //$NON-NLS-2$

    TagRenderer.writeAttribute(out, "frameborder", 0, false); //$NON-NLS-1$

    // scrolling
    StringBuffer tmpStr = new StringBuffer();

    // A null pScrolling leaves the buffer empty, so the attribute still appears with an empty
    // value. Ordinal 1 maps to auto, 2 to yes, and any other ordinal to no.
    if (pScrolling != null) {
      switch (pScrolling.ordinalValue()) {
      case 1: {
        tmpStr.append("auto"); //$NON-NLS-1$
        break;
      }
      case 2: {
        tmpStr.append("yes"); //$NON-NLS-1$
        break;
      }
      default: {
        tmpStr.append("no"); //$NON-NLS-1$
      }
      }
    }

    TagRenderer.writeAttribute(out, "scrolling", tmpStr, false); //$NON-NLS-1$

    strVal = pControl.getJSEventFunction(ClientEvent.IFRAMELOAD, componentContext);
    if (strVal != null && strVal.length() > 0) {
      componentContext.write(" onload=\""); //$NON-NLS-1$
      componentContext.write(strVal);
      componentContext.write("\" "); //$NON-NLS-1$
    }

    if (!"".equals(pWidth)) { //$NON-NLS-1$
      styleCollector.append("width:").append(pWidth).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    if (!"".equals(pHeight)) { //$NON-NLS-1$
      styleCollector.append("height:").append(pHeight).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    tmpStr = new StringBuffer();

    if (pHasBorder) {
      tmpStr.append("urHtmlContainerBrd"); //$NON-NLS-1$
    }

    // The class value starts with a space when there is no border, for example " urBorderBox". It
    // may also be empty when neither condition holds.
    if (componentContext.getDevice().equals("standards")) { //$NON-NLS-1$
      tmpStr.append(" urBorderBox"); //$NON-NLS-1$
    }

    // class
    TagRenderer.writeAttribute(out, "class", tmpStr, false); //$NON-NLS-1$

    // style
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false); //$NON-NLS-1$
    }

    out.write('>');

    // The iframe is always closed right away with no fallback content inside.
    out.write("</iframe>"); //$NON-NLS-1$

    // output SKIPNAVIGATION element if necessary

    if (componentContext.getIs508()) {
      // The trailing focusable span, marked with tp="END", closes the skip-navigation pair that
      // the keydown handler on the opening span jumps over.
      out.write("<span"); //$NON-NLS-1$

      // tab index
      TagRenderer.writeAttribute(out, "tabindex", 0, false); //$NON-NLS-1$

      TagRenderer.writeAttribute(out, "ti", 0, false); //$NON-NLS-1$

      TagRenderer.writeAttribute(out, "tp", "END", true); //$NON-NLS-1$ //$NON-NLS-2$

      out.write('>');

      out.write("</span>"); //$NON-NLS-1$
    }

    // This closes the outer span opened at the start in every branch, so the tag pairs always
    // balance.
    out.write("</span>"); //$NON-NLS-1$
  }
}
