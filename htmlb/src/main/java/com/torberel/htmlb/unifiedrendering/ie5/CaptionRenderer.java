/*
 * Renders a caption control as one HTML span that holds an optional image and optional text.
 * render reads the control's properties through a Caption wrapper, turns each null string into an
 * empty string, and passes everything to renderCaptionFragment. That method writes the span's
 * attributes, then the image and text in the order pImageFirst selects. The text goes through
 * renderUrBaseTextDirTagFragment, which adds a direction span only when needed, and encodeText
 * escapes it before it reaches the page context's writer.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controls.Caption;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class CaptionRenderer extends AtomHtmlbRenderer {
  /**
   * Text keys for the caption are fetched once when the class loads and shared by every render
   * call; each key is registered with the document again on every render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CAPTION"); //$JL-STATIC_IN_SERVLET_NO_FINAL$

  /**
   * Registers texts and the stylesheet before any markup is written, then hands off the drawing.
   * The null-to-empty conversions below matter because several tests in the fragment method call
   * equals on the string itself and would throw on null.
   */
  public void render(Component component, IPageContext manager) {
    ICaption pControl = new Caption(component, manager);
    // register captions texts
    // accessibility 508
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");
    // ID
    String tmpId = pControl.getId();
    if (tmpId == null)
      tmpId = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = "";
    String tmpText = pControl.getText();
    if (tmpText == null)
      tmpText = "";
    String tmpImageSrc = pControl.getImageSrc();
    if (tmpImageSrc == null)
      tmpImageSrc = "";
    String tmpImageWidth = pControl.getImageWidth();
    if (tmpImageWidth == null)
      tmpImageWidth = "";
    String tmpImageHeight = pControl.getImageHeight();
    if (tmpImageHeight == null)
      tmpImageHeight = "";
    String tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null)
      tmpImageAlt = "";
    this.renderCaptionFragment((IUIElement) pControl, manager, tmpId, tmpTooltip, tmpText, tmpImageSrc, pControl.getImageFirst(), tmpImageWidth, tmpImageHeight, tmpImageAlt, pControl.getIsNested(), pControl.getTextDirection(), pControl
        .getVisibility());
  }

  /**
   * Writes the outer span, then its content. Span styles are gathered in styleCollector and
   * written as one style attribute only if something was added. A caption with neither image nor
   * text gets a zero margin, so a hidden, empty caption gets visibility:hidden;margin:0px;. Every
   * string parameter must be non-null.
   */
  public void renderCaptionFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pText, String pImageSrc, boolean pImageFirst, String pImageWidth, String pImageHeight, String pImageAlt, boolean pIsNested,
      ForcedTextDirection pTextDirection, Visibility pVisibility) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<span"); //$NON-NLS-1$
    StringBuffer styleCollector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:"); //$NON-NLS-1$
      styleCollector.append(hiddenValue);
      styleCollector.append(";"); //$NON-NLS-1$
    }
    if (pImageSrc.equals("") && pText.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
      String zeroMarginValue = "0px";
      styleCollector.append("margin:"); //$NON-NLS-1$
      styleCollector.append(zeroMarginValue);
      styleCollector.append(";"); //$NON-NLS-1$
    }
    // Only nested captions take the standard text class, and only then, in 508 mode, does the span
    // itself become focusable with tabindex 0 and ti 0.
    if (pIsNested) {
      String cssClassValue = "urTxtStd";
      TagRenderer.writeAttribute(out, "class", cssClassValue, false); //$NON-NLS-1$
      if (manager.getIs508()) {
        int tabIndexValue = 0;
        // accessibility 508
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false); //$NON-NLS-1$
        int tiIndexValue = 0;
        // accessibility 508
        TagRenderer.writeAttribute(out, "ti", tiIndexValue, false);
      }
    }
    {
      // ID
      String idValue = pId;
      if (!"".equals(idValue))
        TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    String ctValue = "CP";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    // In 508 mode the text and tooltip are also written as t and tt, the tooltip doubles as title,
    // and an empty caption is flagged with empty=true; otherwise only title is written.
    if (manager.getIs508()) {
      String textValue = pText;
      if (!"".equals(textValue))
        // accessibility 508
        TagRenderer.writeAttribute(out, "t", textValue, true); //$NON-NLS-1$
      String ttValue = pTooltip;
      if (!"".equals(ttValue))
        // accessibility 508
        TagRenderer.writeAttribute(out, "tt", ttValue, true); //$NON-NLS-1$
      String titleValue = pTooltip;
      if (!"".equals(titleValue))
        TagRenderer.writeAttribute(out, "title", titleValue, true); //$NON-NLS-1$
      if (pImageSrc.equals("") && pText.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
        String emptyValue = "true";
        // accessibility 508
        TagRenderer.writeAttribute(out, "empty", emptyValue, true);
      }
    } // is508
    else {
      {
        String titleValue = pTooltip;
        if (!"".equals(titleValue))
          TagRenderer.writeAttribute(out, "title", titleValue, true); //$NON-NLS-1$
      }
    } // not is508
    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false); //$NON-NLS-1$
    // Character 62 is '>', which closes the opening span tag, so every span attribute must be
    // written before this point.
    out.write(62);
    // ----------------------------------------------------------------------------------------------------------------------
    if (pImageFirst) {
      if (!pImageSrc.equals("")) { //$NON-NLS-1$
        out.write("<img"); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "border", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        String valignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "valign", valignValue, false); //$NON-NLS-1$
        String srcValue = pImageSrc;
        TagRenderer.writeAttribute(out, "src", srcValue, true); //$NON-NLS-1$
        String altValue = pImageAlt;
        if (!"".equals(altValue))
          TagRenderer.writeAttribute(out, "alt", altValue, true); //$NON-NLS-1$
        String titleValue = pTooltip;
        if (!"".equals(titleValue))
          TagRenderer.writeAttribute(out, "title", titleValue, true); //$NON-NLS-1$
        String widthValue = pImageWidth;
        if (!"".equals(widthValue))
          TagRenderer.writeAttribute(out, "width", widthValue, false); //$NON-NLS-1$
        String heightValue = pImageHeight;
        if (!"".equals(heightValue))
          TagRenderer.writeAttribute(out, "height", heightValue, false); //$NON-NLS-1$
        // This branch aligns the image with an align attribute, while the text-first branch uses a
        // vertical-align style instead.
        String alignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "align", alignValue, false); //$NON-NLS-1$
        String ondragValue = "return false";
        TagRenderer.writeAttribute(out, "ondrag", ondragValue, true); //$NON-NLS-1$
        out.write(62);
      } // pimagesrc not ""
      if (!pImageSrc.equals("") && !pText.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
        out.write("&nbsp;"); //$NON-NLS-1$
      // caption text
      this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    } else // not pImageFirst
    {
      // caption text
      this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      if (!pImageSrc.equals("") && !pText.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
        out.write("&nbsp;"); //$NON-NLS-1$
      if (!pImageSrc.equals("")) { //$NON-NLS-1$
        out.write("<img"); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "border", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        // styleCollector is reset so the span's visibility and margin styles do not carry over to
        // the img; because vertical-align is always appended, the image here always gets a style
        // attribute.
        styleCollector = new StringBuffer();
        String valignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "valign", valignValue, false); //$NON-NLS-1$
        String srcValue = pImageSrc;
        TagRenderer.writeAttribute(out, "src", srcValue, true); //$NON-NLS-1$
        String altValue = pImageAlt;
        if (!"".equals(altValue))
          TagRenderer.writeAttribute(out, "alt", altValue, true); //$NON-NLS-1$
        String titleValue = pTooltip;
        if (!"".equals(titleValue))
          TagRenderer.writeAttribute(out, "title", titleValue, true); //$NON-NLS-1$
        String widthValue = pImageWidth;
        if (!"".equals(widthValue))
          TagRenderer.writeAttribute(out, "width", widthValue, false); //$NON-NLS-1$
        String heightValue = pImageHeight;
        if (!"".equals(heightValue))
          TagRenderer.writeAttribute(out, "height", heightValue, false); //$NON-NLS-1$
        String verticalAlignValue = "middle";
        styleCollector.append("vertical-align:"); //$NON-NLS-1$
        styleCollector.append(verticalAlignValue);
        styleCollector.append(";"); //$NON-NLS-1$
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false); //$NON-NLS-1$
        out.write(62);
      } // pimagesrc not ""
    } // not pImageFirst
    // ----------------------------------------------------------------------------------------------------------------------
    out.write("</span>"); //$NON-NLS-1$
  }

  /**
   * Writes the caption text and wraps it in a span with a dir attribute only when a forced
   * direction differs from the page's direction. For example, on an RTL page with direction LTR
   * the test (false != true) holds and the text is wrapped. With RTL on the same page, or with
   * INHERIT, the text is written bare.
   */
  public void renderUrBaseTextDirTagFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) {
      out.write("<span"); //$NON-NLS-1$
      ForcedTextDirection tmpTextDirection = pTextDirection;
      // When pTextDirection is null, the outer test still passes whenever the page is RTL; this
      // guard then leaves the span without a dir attribute.
      if (tmpTextDirection != null)
        switch (tmpTextDirection.ordinalValue()) {
        case 0:
          String ltrValue = "ltr";
          TagRenderer.writeAttribute(out, "dir", ltrValue, false); //$NON-NLS-1$
          break;
        case 1:
          String rtlValue = "rtl";
          TagRenderer.writeAttribute(out, "dir", rtlValue, false); //$NON-NLS-1$
          break;
      }
      // end of opening tag
      out.write(62);
      // String.valueOf turns a null text into the literal word null; render never passes null
      // here.
      out.write(encodeText(String.valueOf(pText)));
      out.write("</span>"); //$NON-NLS-1$
    } else {
      out.write(encodeText(String.valueOf(pText)));
    }
  }

  /**
   * Escapes the five HTML-special characters one at a time and copies all other characters, so
   * "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". The buffer starts at the input length and
   * grows as entities lengthen the text; a null argument throws.
   */
  private static String encodeText(String text) {
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
      case '&':
        buf.append("&amp;"); //$NON-NLS-1$
        break;
      case '<':
        buf.append("&lt;"); //$NON-NLS-1$
        break;
      case '>':
        buf.append("&gt;"); //$NON-NLS-1$
        break;
      case '"':
        buf.append("&quot;"); //$NON-NLS-1$
        break;
      case '\'':
        buf.append("&#39;"); //$NON-NLS-1$
        break;
      default:
        buf.append(c);
      }
    }
    return buf.toString();
  }
}
