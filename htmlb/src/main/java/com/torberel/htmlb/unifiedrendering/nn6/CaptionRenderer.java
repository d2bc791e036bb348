/*
 * Renders a caption as one HTML span holding an optional image and optional text. render wraps the
 * component in a Caption control, registers the shared text keys and the "ur_fc" stylesheet, and
 * turns each null string property into an empty string. It then passes everything to
 * renderCaptionFragment. That method writes the span's attributes and places the image before or
 * after the text according to the image-first flag. It hands the text to
 * renderUrBaseTextDirTagFragment, which adds a direction wrapper only when one is needed, and all
 * markup goes to the page context's writer.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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

public class CaptionRenderer
  extends AtomHtmlbRenderer
{
  /**
   * Loaded once when the class is initialised and shared by every render call; each call registers
   * every key with the page document again.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CAPTION");
  
  public void render(Component component, IPageContext manager)
  {
    ICaption pControl = new Caption(component, manager);
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");
    
    // The empty-string defaults are required downstream: renderCaptionFragment calls equals
    // directly on the image source and text, so a null there would throw, and an empty value
    // elsewhere means the attribute is left out.
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpText = pControl.getText();
    if (tmpText == null) {
      tmpText = "";
    }
    String tmpImageSrc = pControl.getImageSrc();
    if (tmpImageSrc == null) {
      tmpImageSrc = "";
    }
    String tmpImageWidth = pControl.getImageWidth();
    if (tmpImageWidth == null) {
      tmpImageWidth = "";
    }
    String tmpImageHeight = pControl.getImageHeight();
    if (tmpImageHeight == null) {
      tmpImageHeight = "";
    }
    String tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null) {
      tmpImageAlt = "";
    }
    renderCaptionFragment((IUIElement)pControl, manager, tmpId, 
      tmpTooltip, tmpText, tmpImageSrc, pControl.getImageFirst(), tmpImageWidth, 
      tmpImageHeight, tmpImageAlt, pControl.getIsNested(), 
      pControl.getTextDirection(), pControl.getVisibility());
  }
  
  /**
   * Expects every String argument to be non-null, with "" meaning absent, because several checks
   * call equals on them directly.
   */
  public void renderCaptionFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pText, String pImageSrc, boolean pImageFirst, String pImageWidth, String pImageHeight, String pImageAlt, boolean pIsNested, ForcedTextDirection pTextDirection, Visibility pVisibility)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<span");
    // The style is collected here and written only after the other span attributes, and only if
    // something was added; for example, a BLANK caption with no image and no text gets
    // "visibility:hidden;margin:0px;".
    StringBuffer styleBuilder = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleBuilder.append("visibility:");
      styleBuilder.append(hiddenValue);
      styleBuilder.append(";");
    }
    // A caption with neither image nor text has nothing to show, so its margin is zeroed so that
    // the empty span takes up no space.
    if ((pImageSrc.equals("")) && (pText.equals(""))) {
      String zeroMarginValue = "0px";
      styleBuilder.append("margin:");
      styleBuilder.append(zeroMarginValue);
      styleBuilder.append(";");
    }
    if (pIsNested)
    {
      String cssClass = "urTxtStd";
      TagRenderer.writeAttribute(out, "class", cssClass, false);
      // In 508 mode a nested caption becomes focusable through tabindex 0, with the matching ti
      // attribute.
      if (manager.getIs508())
      {
        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
    }
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String ctValue = "CP";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    // In 508 mode the text and tooltip are also written as t and tt attributes, the tooltip
    // appears a second time as title, and a content-free caption is flagged with empty="true";
    // otherwise only title is written.
    if (manager.getIs508())
    {
      String text = pText;
      if (!"".equals(text)) {
        TagRenderer.writeAttribute(out, "t", text, true);
      }
      String tooltip = pTooltip;
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "tt", tooltip, true);
      }
      String title = pTooltip;
      if (!"".equals(title)) {
        TagRenderer.writeAttribute(out, "title", title, true);
      }
      if ((pImageSrc.equals("")) && (pText.equals(""))) {
        String emptyValue = "true";
        TagRenderer.writeAttribute(out, "empty", emptyValue, true);
      }
    }
    else
    {
      String title = pTooltip;
      if (!"".equals(title)) {
        TagRenderer.writeAttribute(out, "title", title, true);
      }
    }
    if (styleBuilder.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuilder, false);
    }
    out.write('>');
    // The image-first branch writes the image, then the text; the else branch reverses the order
    // and styles the image with CSS vertical-align instead of the align attribute.
    if (pImageFirst)
    {
      if (!pImageSrc.equals(""))
      {
        out.write("<img");
        TagRenderer.writeAttribute(out, "border", "0", false);
        String valignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "valign", valignValue, false);
        String src = pImageSrc;
        TagRenderer.writeAttribute(out, "src", src, true);
        String alt = pImageAlt;
        if (!"".equals(alt)) {
          TagRenderer.writeAttribute(out, "alt", alt, true);
        }
        String title = pTooltip;
        if (!"".equals(title)) {
          TagRenderer.writeAttribute(out, "title", title, true);
        }
        String width = pImageWidth;
        if (!"".equals(width)) {
          TagRenderer.writeAttribute(out, "width", width, false);
        }
        String height = pImageHeight;
        if (!"".equals(height)) {
          TagRenderer.writeAttribute(out, "height", height, false);
        }
        String alignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "align", alignValue, false);
        String ondragValue = "return false";
        TagRenderer.writeAttribute(out, "ondrag", ondragValue, true);
        // PrintWriter.write(int) writes a single character, so 62 closes the tag with '>'.
        out.write(62);
      }
      // The non-breaking space separates image and text only when both are present, so a lone
      // image or lone text gets no stray padding.
      if ((!pImageSrc.equals("")) && (!pText.equals(""))) {
        out.write("&nbsp;");
      }
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
    else
    {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      if ((!pImageSrc.equals("")) && (!pText.equals(""))) {
        out.write("&nbsp;");
      }
      if (!pImageSrc.equals(""))
      {
        out.write("<img");
        TagRenderer.writeAttribute(out, "border", "0", false);
        
        // A fresh buffer is used so that the span's visibility and margin styles do not carry over
        // onto the image.
        styleBuilder = new StringBuffer();
        
        String valignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "valign", valignValue, false);
        String src = pImageSrc;
        TagRenderer.writeAttribute(out, "src", src, true);
        String alt = pImageAlt;
        if (!"".equals(alt)) {
          TagRenderer.writeAttribute(out, "alt", alt, true);
        }
        String title = pTooltip;
        if (!"".equals(title)) {
          TagRenderer.writeAttribute(out, "title", title, true);
        }
        String width = pImageWidth;
        if (!"".equals(width)) {
          TagRenderer.writeAttribute(out, "width", width, false);
        }
        String height = pImageHeight;
        if (!"".equals(height)) {
          TagRenderer.writeAttribute(out, "height", height, false);
        }
        String verticalAlign = "middle";
        styleBuilder.append("vertical-align:");
        styleBuilder.append(verticalAlign);
        styleBuilder.append(";");
        if (styleBuilder.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        out.write(62);
      }
    }
    out.write("</span>");
  }
  
  /**
   * Writes the text via String.valueOf, so a null text would print as "null"; the callers in this
   * class pass "" instead.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // Wrap the text in a dir span only when the forced direction differs from the page direction
    if ((pTextDirection != ForcedTextDirection.INHERIT) && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()))
    {
      // For example, an LTR direction on an RTL page gives false != true and wraps; RTL on an RTL
      // page gives true != true, which is false, so the text is written plainly. A null direction
      // on an RTL page also reaches this point, but gets a span with no dir attribute.
      out.write("<span");
      ForcedTextDirection forcedDirection = pTextDirection;
      if (forcedDirection != null) {
        // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl"; any other value writes the
        // span without a dir attribute.
        switch (forcedDirection.ordinalValue())
        {
        case 0:
          {
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          }
        case 1:
          {
            String dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          }
        default:
          break;
        }
      }
      out.write(62);
      out.write(String.valueOf(pText));
      out.write("</span>");
    }
    else
    {
      out.write(String.valueOf(pText));
    }
  }
}
