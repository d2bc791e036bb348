/*
 * Renders a caption: a span holding optional text and an optional image in either order. render
 * wraps the component in a Caption, turns null strings into "", and calls renderCaptionFragment,
 * which writes the outer span and any image. The text goes through renderUrBaseTextDirTagFragment,
 * which HTML-encodes it and adds a span with a dir attribute only when the forced direction
 * differs from the page direction.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controls.Caption;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class CaptionRenderer extends AtomHtmlbRenderer {
  /**
   * Null strings become "" so the fragment can call equals on pImageSrc and pText directly. A
   * direct caller of renderCaptionFragment must pass them non-null, or those calls throw
   * NullPointerException.
   */
  public void render(Component component, IPageContext manager) {
    ICaption pControl = new Caption(component, manager);
    manager.registerStylesheet("ur_fc_05");
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpText = pControl.getText();
    if (tmpText == null) tmpText = "";
    String tmpImageSrc = pControl.getImageSrc();
    if (tmpImageSrc == null) tmpImageSrc = "";
    String tmpImageWidth = pControl.getImageWidth();
    if (tmpImageWidth == null) tmpImageWidth = "";
    String tmpImageHeight = pControl.getImageHeight();
    if (tmpImageHeight == null) tmpImageHeight = "";
    String tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null) tmpImageAlt = "";

    renderCaptionFragment((IUIElement)pControl, manager, tmpId, tmpTooltip, tmpText, tmpImageSrc,
                          pControl.getImageFirst(), tmpImageWidth, tmpImageHeight, tmpImageAlt,
                          pControl.getIsNested(), pControl.getTextDirection(), pControl.getVisibility());
  }

  public void renderCaptionFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip,
                                    String pText, String pImageSrc, boolean pImageFirst, String pImageWidth,
                                    String pImageHeight, String pImageAlt, boolean pIsNested,
                                    ForcedTextDirection pTextDirection, Visibility pVisibility) 
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<span");

    StringBuffer styleCollector = new StringBuffer();
    // BLANK adds visibility:hidden; unlike the button renderers, no white-space rule is added
    // here.
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");
    }
    // With neither image nor text the caption has no visible content, so margin:0px removes any
    // margin around the empty span.
    if (pImageSrc.equals("") && pText.equals("")) {
      String marginValue = "0px";
      styleCollector.append("margin:");
      styleCollector.append(marginValue);
      styleCollector.append(";");
    }

    StringBuffer classNames;
    // Only nested captions get the urTxtStd class; otherwise no class attribute is written.
    if (pIsNested) {
      classNames = new StringBuffer();
      classNames.append("urTxtStd");
      TagRenderer.writeAttribute(out, "class", classNames, false);
    }

    String idValue = pId;
    if ("".equals(idValue) == false) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }

    String ctValue = "CP";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // The style attribute is skipped when visibility is not BLANK and the caption has content. For
    // example, a visible caption with only text writes no style at all.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }

    out.write('>');

    // Image first means image, then a non-breaking space, then text; the else branch writes the
    // same parts in reverse.
    if (pImageFirst) {

      if (pImageSrc.equals("") == false) {
        out.write("<img");

        TagRenderer.writeAttribute(out, "border", "0", false);

        String srcValue = pImageSrc;
        TagRenderer.writeAttribute(out, "src", srcValue, true);

        String altValue = pImageAlt;
        if ("".equals(altValue) == false) {
          TagRenderer.writeAttribute(out, "alt", altValue, true);
        }

        String titleValue = pTooltip;
        if ("".equals(titleValue) == false) {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }

        String widthValue = pImageWidth;
        if ("".equals(widthValue) == false) {
          TagRenderer.writeAttribute(out, "width", widthValue, false);
        }

        String heightValue = pImageHeight;
        if ("".equals(heightValue) == false) {
          TagRenderer.writeAttribute(out, "height", heightValue, false);
        }

        // The leading image is aligned with the align attribute, while the trailing image below
        // uses a vertical-align style instead.
        String alignValue = "absmiddle";
        TagRenderer.writeAttribute(out, "align", alignValue, false);

        out.write('>');
      }

      // The non-breaking space separates image and text, so it is written only when both are
      // present.
      if ((pImageSrc.equals("") == false) && (pText.equals("") == false)) {
        out.write("&nbsp;");
      }

      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
    else {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

      if ((pImageSrc.equals("") == false) && (pText.equals("") == false)) {
        out.write("&nbsp;");
      }

      if (pImageSrc.equals("") == false) {
        out.write("<img");

        TagRenderer.writeAttribute(out, "border", "0", false);

        // The buffer is reused for the image's own style. The outer span's style was already
        // written, so replacing the buffer here does not change it.
        styleCollector = new StringBuffer();

        String srcValue = pImageSrc;
        TagRenderer.writeAttribute(out, "src", srcValue, true);

        String altValue = pImageAlt;
        if ("".equals(altValue) == false) {
          TagRenderer.writeAttribute(out, "alt", altValue, true);
        }

        String titleValue = pTooltip;
        if ("".equals(titleValue) == false) {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }

        String widthValue = pImageWidth;
        if ("".equals(widthValue) == false) {
          TagRenderer.writeAttribute(out, "width", widthValue, false);
        }

        String heightValue = pImageHeight;
        if ("".equals(heightValue) == false) {
          TagRenderer.writeAttribute(out, "height", heightValue, false);
        }

        String verticalAlignValue = "middle";
        styleCollector.append("vertical-align:");
        styleCollector.append(verticalAlignValue);
        styleCollector.append(";");

        if (styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');
      }
    }
    out.write("</span>");
    
    
  }

  /**
   * Writes pText HTML-encoded, wrapping it in a span with a dir attribute only when the forced
   * direction disagrees with the page.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager,
                                             ForcedTextDirection pTextDirection, String pText) 
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    // No wrapper is needed for INHERIT or when the forced direction matches the page: RTL on an
    // RTL page, or LTR on a non-RTL page (false == false). RTL forced on a non-RTL page yields
    // <span dir="rtl">text</span>. A null direction compares like LTR, so on an RTL page it
    // reaches the wrapper branch.
    if ((pTextDirection == ForcedTextDirection.INHERIT) ||
      ((pTextDirection == ForcedTextDirection.RTL) == manager.getIsRTL()))
    {
      out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pText)));
    } else {
      out.write("<span");

      ForcedTextDirection textDirection = pTextDirection;
      if (textDirection != null) {
        // Ordinal 0 writes dir="ltr" and 1 writes dir="rtl". A null direction or any other ordinal
        // still gets the span, but with no dir attribute.
        switch (textDirection.ordinalValue()) {
          case 0: /* LTR */ {
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
          } break;
          case 1: /* RTL */ {
            String dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
          } break;
        }
      }

      out.write('>');

      out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pText)));

      out.write("</span>");
    }

    
    
  }
}
