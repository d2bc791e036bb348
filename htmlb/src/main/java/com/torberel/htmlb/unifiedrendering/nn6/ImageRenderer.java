package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IImage;
import com.torberel.htmlb.unifiedrendering.controls.Image;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Html renderer
 */
public class ImageRenderer extends AtomHtmlbRenderer {
  /** required text keys, so we have more efficient way of handling them */
  private static List textKeys;

  static {
    // Text keys are loaded once per class and shared by every render call.
    textKeys = UrUtil.getUrTextKeys("IMAGE");
  }

  /**
   * Returns a html string which can be integrated in a htmlb enclosed document. htmlb creates a
   * control object of a specific type and delivers this object as a parameter.
   * 
   * Don't mix up componentContext.getWriter() calls with direct output mechanisms, because htmlb
   * could mix up output (directly set servlets output) with buffered output (using
   * componentContext.getWriter()).
   * 
   * @param component
   *            <code>htmlb Component class</code> (raw data)
   * @param componentContext
   *            <code>IPageContext interface</code>
   */
  public void render(Component component, IPageContext componentContext) {
    // The string getters are made null-free here, and the fragment methods rely on that because
    // they call pSrc.equals and pWidth.equals directly.
    IImage pControl = new Image(component, componentContext);

    // register all text keys with browser
    for (int x = 0; x < textKeys.size(); x++) {
      componentContext.getDocument().registerStandardText((String) textKeys.get(x));
    }

    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {
      tmpHeight = "";
    }
    String tmpSrc = pControl.getSrc();
    if (tmpSrc == null) {
      tmpSrc = "";
    }
    String tmpAlt = pControl.getAlt();
    if (tmpAlt == null) {
      tmpAlt = "";
    }
    String tmpImageMapId = pControl.getImageMapId();
    if (tmpImageMapId == null) {
      tmpImageMapId = "";
    }
    String tmpLabelText = pControl.getLabelText();
    if (tmpLabelText == null) {
      tmpLabelText = "";
    }
    // Callers of renderImageFragment must pass non-null strings; a null width, height or src
    // throws a NullPointerException in the fragment methods.
    renderImageFragment((IUIElement) pControl, componentContext, tmpId, tmpTooltip, tmpWidth, tmpHeight, tmpSrc, tmpAlt, pControl.getBorder(), pControl
        .getHasPopupMenu(), pControl.getIsInteractive(), pControl.getHasImageMap(), tmpImageMapId, pControl.getVisibility(),
        pControl.getIsNested(), tmpLabelText, pControl.getAdjustImageSize(), pControl.getIsDecorative());

  }

  /**
   * Render Image Fragment
   * 
   * @param pControl
   *            this image
   * @param componentContext
   *            context
   * @param pId
   *            id
   * @param pTooltip
   *            tooltip
   * @param pWidth
   *            width
   * @param pHeight
   *            height
   * @param pSrc
   *            source
   * @param pAlt
   *            alt
   * @param pBorder
   *            border
   * @param pHasPopupMenu
   *            if true the image has a popup menu
   * @param pIsInteractive
   *            server side event handler
   * @param pHasImageMap
   *            image map
   * @param pImageMapId
   *            image map id
   * @param pVisibility
   *            is visible
   * @param pIsNested
   *            this image is nested in a div
   */
  public void renderImageFragment(IUIElement pControl, IPageContext componentContext, String pId, String pTooltip, String pWidth, String pHeight,
          String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive, boolean pHasImageMap, String pImageMapId,
          Visibility pVisibility, boolean pIsNested, String pLabelText, boolean pAdjustImageSize, boolean pIsDecorative) {

    PrintWriter out = (PrintWriter) componentContext.getWriter();

    // In accessibility mode with an image map, the id, control type, label and tab stop move to a
    // wrapping span. renderImageContentFragment then leaves id and ct off the img, so they are not
    // written twice.
    if (componentContext.getIs508() && pHasImageMap) {

      out.write("<span"); //$NON-NLS-1$

      StringBuffer styleCollector = new StringBuffer();

      if (!"".equals(pId)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "id", pId, false); //$NON-NLS-1$
      }

      // control type
      TagRenderer.writeAttribute(out, "ct", "IMG", false); //$NON-NLS-1$ //$NON-NLS-2$

      // label
      if (!"".equals(pLabelText)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "lbl", pLabelText, true); //$NON-NLS-1$
      }

      // title
      if (!"".equals(pTooltip)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "title", pTooltip, true); //$NON-NLS-1$
      }

      // tooltip -- if icon is realized with img tag
      if (!"".equals(pTooltip)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "tt", pTooltip, true); //$NON-NLS-1$
      }

      // An empty source or a nested image gets no tab stop on the wrapper.
      if (!pSrc.equals("") && !pIsNested) { //$NON-NLS-1$
        // tab index
        TagRenderer.writeAttribute(out, "tabindex", 0, false); //$NON-NLS-1$

        TagRenderer.writeAttribute(out, "ti", 0, false); //$NON-NLS-1$
      }

      // For adjusted images, the wrapper starts hidden with vsbl="0" whenever a width or height is
      // given. Client script is then expected to reveal it, so the same style may hold
      // visibility:hidden twice.
      if (pAdjustImageSize && pVisibility == Visibility.VISIBLE) {
        if ((!pWidth.equals("")) || (!pHeight.equals(""))) {
          TagRenderer.writeAttribute(out, "vsbl", "0", true); //$NON-NLS-1$ //$NON-NLS-2$
          styleCollector.append("visibility:").append("hidden").append(";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
      }

      if (pVisibility == Visibility.BLANK) {
        styleCollector.append("visibility:").append("hidden").append(";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false); //$NON-NLS-1$
      }

      out.write('>');

      // image content
      renderImageContentFragment(pControl, componentContext, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, pHasPopupMenu, pIsInteractive,
              pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative, false);

      // span close
      out.write("</span>"); //$NON-NLS-1$
    } else {
      // The clipping div is used only when both sizes are real values and not the "NotConfigured"
      // placeholders. Only this path passes pUseOnload=true, which enables the onload handler and
      // the hidden-until-loaded style.
      if (pAdjustImageSize && !pWidth.equals("") && !pWidth.equals("widthNotConfigured") && !pHeight.equals("") && !pHeight.equals("heightNotConfigured")) {
        out.write("<div"); //$NON-NLS-1$

        StringBuffer styleCollector = new StringBuffer();

        String htmlbStrVal;

        // Example: height "40px" and width "60px" give
        // style="height:40px;width:60px;overflow:hidden;", which crops the image to that box.
        htmlbStrVal = pHeight;
        styleCollector.append("height:").append(htmlbStrVal).append(";"); //$NON-NLS-1$ //$NON-NLS-2$

        htmlbStrVal = pWidth;
        styleCollector.append("width:").append(htmlbStrVal).append(";"); //$NON-NLS-1$ //$NON-NLS-2$

        htmlbStrVal = "hidden"; //$NON-NLS-1$
        styleCollector.append("overflow:").append(htmlbStrVal).append(";"); //$NON-NLS-1$ //$NON-NLS-2$

        // This check is always true here, because the height, width and overflow entries are
        // always appended.
        if (styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false); //$NON-NLS-1$
        }

        out.write('>');

        renderImageContentFragment(pControl, componentContext, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, pHasPopupMenu, pIsInteractive,
                pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative, true);

        out.write("</div>"); //$NON-NLS-1$

      } else {
        renderImageContentFragment(pControl, componentContext, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, pHasPopupMenu, pIsInteractive,
                pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative, false);
      }
    }
  }

  /**
   * Render Image Content Fragment helper method. Is invoked by render Image Framgment
   * 
   * @param pControl
   *            this element
   * @param componentContext
   *            context
   * @param pId
   *            id
   * @param pTooltip
   *            tooltip
   * @param pWidth
   *            width
   * @param pHeight
   *            height
   * @param pSrc
   *            src
   * @param pAlt
   *            alt
   * @param pBorder
   *            border
   * @param pHasPopupMenu
   *            has popup menu
   * @param pIsInteractive
   *            is interactive
   * @param pHasImageMap
   *            has imagemap
   * @param pImageMapId
   *            imagemap id
   * @param pVisibility
   *            visibility
   * @param pIsNested
   *            is nested
   * @param pLabelText
   *            the labeltext
   * @param pAdjustImageSize
   *            adjust image size
   * @param pIsDecorative
   *            is decorative
   * @param pUseOnload
   *            use onload
   */
  public void renderImageContentFragment(IUIElement pControl, IPageContext componentContext, String pId, String pTooltip, String pWidth,
          String pHeight, String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive, boolean pHasImageMap,
          String pImageMapId, Visibility pVisibility, boolean pIsNested, String pLabelText, boolean pAdjustImageSize, boolean pIsDecorative,
          boolean pUseOnload) {

    // The img tag is left open until the final '>' below, so every attribute and raw handler must
    // be written in between.
    PrintWriter out = (PrintWriter) componentContext.getWriter();

    out.write("<img"); //$NON-NLS-1$

    StringBuffer styleCollector = new StringBuffer();

    TagRenderer.writeAttribute(out, "ondrag", "return false", true); //$NON-NLS-1$ //$NON-NLS-2$
    TagRenderer.writeAttribute(out, "align", "absmiddle", false); //$NON-NLS-1$ //$NON-NLS-2$
    TagRenderer.writeAttribute(out, "border", pBorder, false); //$NON-NLS-1$

    // This is the same as (!is508 || !pHasImageMap). It skips id and ct only when the wrapping
    // span already carries them.
    if (!componentContext.getIs508() || (componentContext.getIs508() && !pHasImageMap)) {
      // id
      if (!"".equals(pId)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "id", pId, false); //$NON-NLS-1$
      }
      // control type
      TagRenderer.writeAttribute(out, "ct", "IMG", false); //$NON-NLS-1$ //$NON-NLS-2$
    }

    if (pAdjustImageSize) {
      if (pVisibility == Visibility.VISIBLE) {
        TagRenderer.writeAttribute(out, "visibility", "VISIBLE", true); //$NON-NLS-1$ //$NON-NLS-2$
      } else {
        TagRenderer.writeAttribute(out, "visibility", "BLANK", true); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    // Decorative images in accessibility mode get empty alt and title so screen readers skip them;
    // the alt and tooltip values are ignored in that case.
    if (pIsDecorative && componentContext.getIs508()) {
      TagRenderer.writeAttribute(out, "alt", "", true); //$NON-NLS-1$ //$NON-NLS-2$
      TagRenderer.writeAttribute(out, "title", "", true); //$NON-NLS-1$ //$NON-NLS-2$
    } else {
      // alt
      if (!"".equals(pAlt)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "alt", pAlt, true); //$NON-NLS-1$
      }
      // title
      if (!"".equals(pTooltip)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "title", pTooltip, true); //$NON-NLS-1$
      }
    }

    if (componentContext.getIs508()) {
      // label
      if (!"".equals(pLabelText)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "lbl", pLabelText, true); //$NON-NLS-1$
      }

      // interactive
      if (pIsInteractive) {
        TagRenderer.writeAttribute(out, "interactive", "true", true); //$NON-NLS-1$ //$NON-NLS-2$
      } else {
        TagRenderer.writeAttribute(out, "interactive", "false", true); //$NON-NLS-1$ //$NON-NLS-2$
      }

      // tooltip -- if icon is realized with img tag
      if (!pHasImageMap && !"".equals(pTooltip)) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "tt", pTooltip, true); //$NON-NLS-1$
      }

      // Decorative, nested, image-mapped or empty-source images are not made focusable here.
      if (!pSrc.equals("") && !pIsNested && !pHasImageMap && !pIsDecorative) { //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "tabindex", 0, false); //$NON-NLS-1$

        TagRenderer.writeAttribute(out, "ti", 0, false); //$NON-NLS-1$
      }
    }

    // Example: map id "m1" gives useMap="#m1". An empty id still gives "#".
    if (pHasImageMap) {
      String useMapValue = "#" + pImageMapId; //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "useMap", useMapValue, false); //$NON-NLS-1$
    }

    // A popup menu takes precedence over interactivity. The popup branch adds no dblclick handler,
    // and in accessibility mode it marks hasmenu instead of taking a tab stop.
    if (pHasPopupMenu) {
      if (!componentContext.getIs508()) {
        // tab index
        TagRenderer.writeAttribute(out, "tabindex", 0, false); //$NON-NLS-1$
        // new accessibility
        TagRenderer.writeAttribute(out, "ti", 0, false); //$NON-NLS-1$
      } else {
        // new accessibility
        TagRenderer.writeAttribute(out, "hasmenu", true, false); //$NON-NLS-1$
      }

      String strVal = pControl.getJSEventFunction(ClientEvent.IMAGEKEYDOWN, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" onkeydown=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }

      strVal = pControl.getJSEventFunction(ClientEvent.IMAGECLICK, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" onclick=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }

      strVal = pControl.getJSEventFunction(ClientEvent.IMAGEMOUSEOVER, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" onmouseover=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }

      strVal = pControl.getJSEventFunction(ClientEvent.IMAGERIGHTCLICK, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" oncontextmenu=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }
    } else if (pIsInteractive) {
      // tab index
      TagRenderer.writeAttribute(out, "tabindex", 0, false); //$NON-NLS-1$

      TagRenderer.writeAttribute(out, "ti", 0, false); //$NON-NLS-1$

      String strVal = pControl.getJSEventFunction(ClientEvent.IMAGEKEYDOWN, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" onkeydown=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }

      strVal = pControl.getJSEventFunction(ClientEvent.IMAGECLICK, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" onclick=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }

      strVal = pControl.getJSEventFunction(ClientEvent.IMAGEMOUSEOVER, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" onmouseover=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }

      strVal = pControl.getJSEventFunction(ClientEvent.IMAGERIGHTCLICK, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" oncontextmenu=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }

      strVal = pControl.getJSEventFunction(ClientEvent.IMAGEDBLCLICK, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" ondblclick=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }
    }

    // The onload sizing script runs only inside the clipping div that renderImageFragment creates.
    if (pAdjustImageSize && pUseOnload) {
      String strVal = pControl.getJSEventFunction(ClientEvent.IMAGECREATE, componentContext);
      if (strVal != null && strVal.length() > 0) {
        componentContext.write(" onload=\""); //$NON-NLS-1$
        componentContext.write(strVal);
        componentContext.write("\" "); //$NON-NLS-1$
      }
    }

    // An empty source falls back to the page's spacer image. It collapses to 0px in any dimension
    // that was not given, so it takes no space.
    if (pSrc.equals("")) { //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "src", componentContext.getSpaceGif(), true); //$NON-NLS-1$
      if (pHeight.equals("")) { //$NON-NLS-1$
        styleCollector.append("height:").append("0px").append(";"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      if (pWidth.equals("")) { //$NON-NLS-1$
        styleCollector.append("width:").append("0px").append(";"); //$NON-NLS-1$ //$NON-NLS-2$
      }

    } else {
      TagRenderer.writeAttribute(out, "src", pSrc, true); //$NON-NLS-1$
    }

    if (pIsInteractive) {
      // Both cursor values are written in this order, so a browser that rejects "hand" keeps
      // "pointer".
      styleCollector.append("cursor:").append("pointer").append(";"); //$NON-NLS-1$ //$NON-NLS-2$
      styleCollector.append("cursor:").append("hand").append(";"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    // visibility
    if (pVisibility == Visibility.BLANK && (!pHasImageMap || !componentContext.getIs508())) {
      // With an image map, BLANK is handled on the wrapper span instead, which applies to
      // accessibility mode only.
      styleCollector.append("visibility:").append("hidden").append(";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    // if pVisibility == Visibility.VISIBLE we need "visibility:hidden"
    // First we render onLoad=JS-> width/Height; visibility:visible
    if (pAdjustImageSize) {
      // The image stays hidden until the onload script sets its size and shows it, so the unscaled
      // image never flashes.
      if (pUseOnload && pVisibility == Visibility.VISIBLE) {
        styleCollector.append("visibility:").append("hidden").append(";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      // Without onload, explicit sizes are written directly unless they carry the "NotConfigured"
      // placeholder values.
      if (!pUseOnload) {
        if (!pHeight.equals("") && !pHeight.equals("heightNotConfigured")) { //$NON-NLS-1$
          styleCollector.append("height:").append(pHeight).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (!pWidth.equals("") && !pWidth.equals("widthNotConfigured")) { //$NON-NLS-1$
          styleCollector.append("width:").append(pWidth).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    } else {
      if (!pHeight.equals("")) { //$NON-NLS-1$
        styleCollector.append("height:").append(pHeight).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      if (!pWidth.equals("")) { //$NON-NLS-1$
        styleCollector.append("width:").append(pWidth).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }

    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false); //$NON-NLS-1$
    }

    // done
    out.write('>');
  }

}
