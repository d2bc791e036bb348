/*
 * Turns an image component into HTML markup. render reads the control's properties, turns null
 * strings into empty ones and passes everything to renderImageFragment. That method picks one of
 * three shapes: a span wrapper when 508 mode is on and an image map is used, a div clipping box
 * when size adjustment is requested with both width and height configured, or the bare image.
 * Every shape ends in renderImageContentFragment, which writes the single img tag. Its last flag
 * is true only inside the div, where it adds an onload handler and keeps a visible image hidden
 * until that handler runs.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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

/** Title: Image renderer
 */
public class ImageRenderer extends AtomHtmlbRenderer {

  /**
   * Text keys for the IMAGE control, fetched once when the class loads and shared by every render
   * call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("IMAGE");

  public void render(Component component, IPageContext manager) {
    //Get the control class using the renderer's component as the element parameter
    IImage pControl = new Image(component, manager);
    // Every key is registered with the page document on each render, before any markup is written.
    for (int x=0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    /** Collect property information */

    String tmpId = pControl.getId();
    // Nulls become "" because the fragment methods call equals on pSrc, pWidth and pHeight, so a
    // null there would throw a NullPointerException.
    if ( tmpId == null ) tmpId = "";

    String tmpTooltip = pControl.getTooltip();
    if ( tmpTooltip == null ) tmpTooltip = "";

    String tmpWidth = pControl.getWidth();
    if ( tmpWidth == null ) tmpWidth = "";

    String tmpHeight = pControl.getHeight();
    if ( tmpHeight == null ) tmpHeight = "";

    String tmpSrc = pControl.getSrc();
    if ( tmpSrc == null ) tmpSrc = "";

    String tmpAlt = pControl.getAlt();
    if ( tmpAlt == null ) tmpAlt = "";

    String tmpImageMapId = pControl.getImageMapId();
    if ( tmpImageMapId == null ) tmpImageMapId = "";

    String tmpLabelText = pControl.getLabelText();
    if ( tmpLabelText == null ) tmpLabelText = "";

    // Only the strings are normalized; the border int, the booleans and the visibility value are
    // passed on exactly as the control returns them.
    renderImageFragment((IUIElement)pControl, manager, tmpId,
                        tmpTooltip, tmpWidth, tmpHeight, tmpSrc,
                        tmpAlt, pControl.getBorder(), pControl.getHasPopupMenu(),
                        pControl.getIsInteractive(), pControl.getHasImageMap(), tmpImageMapId,
                        pControl.getVisibility(), pControl.getIsNested(), tmpLabelText,
                        pControl.getAdjustImageSize(), pControl.getIsDecorative());
  }


  /**
   * Chooses the wrapper for the image; all string arguments must be non-null. The branch order
   * matters: the 508 image-map case wins even when size adjustment is requested, so no div is
   * written then.
   */
  public void renderImageFragment(IUIElement pControl, IPageContext manager,
    String pId, String pTooltip, String pWidth, String pHeight, String pSrc,
    String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive,
    boolean pHasImageMap, String pImageMapId, Visibility pVisibility,
    boolean pIsNested, String pLabelText, boolean pAdjustImageSize,
    boolean pIsDecorative) {

    PrintWriter out = (PrintWriter)manager.getWriter();


    // The wrapper span carries the id and ct here because renderImageContentFragment skips both
    // when 508 and an image map are combined, so the id appears only once in the output.
    if (manager.getIs508() && pHasImageMap) {

      /** Start Render the span wrapper */
      out.write("<span");

      StringBuffer styleCollector = new StringBuffer();

      /** Start Add id */
      String idvalue = pId ;
      // An empty id leaves the span without an id attribute.
      if(!"".equals(idvalue))
        TagRenderer.writeAttribute(out, "id", idvalue, false);
      /** End Add id */

      TagRenderer.writeAttribute(out, "ct",  "IMG", false);

      /** Start Add 508-specific attributes for image wrapper span */
      String lblvalue = pLabelText;
      if(!"".equals(lblvalue))
        TagRenderer.writeAttribute(out, "lbl", lblvalue, true);
      String titlevalue = pTooltip;
      if(!"".equals(titlevalue))
        TagRenderer.writeAttribute(out, "title", titlevalue, true);
      String ttvalue = pTooltip;
      if(!"".equals(ttvalue))
        TagRenderer.writeAttribute(out, "tt", ttvalue, true);
      // The span becomes focusable only when there is an image source and the image is not nested
      // inside another focusable control.
      if (!pSrc.equals("") && !pIsNested) {
        /** Start Add tabindex and ti */
        TagRenderer.writeAttribute(out, "tabindex",  0, false);
        TagRenderer.writeAttribute(out, "ti",  0, false);
        /** End Add tabindex and ti */
      }
      /** End Add 508-specific attributes for image wrapper span */


      /** Start Hide until size adjustment when a size is given */
      if(pAdjustImageSize && pVisibility == Visibility.VISIBLE && (!pWidth.equals("") || !pHeight.equals("") )) {
        // Example: adjust on, VISIBLE, width "100px", height "" gives vsbl="0" and a hidden span.
        // Only "" counts as missing here, so "widthNotConfigured" still triggers this.
        TagRenderer.writeAttribute(out, "vsbl", "0", true);
        styleCollector.append("visibility:");
        styleCollector.append("hidden");
        styleCollector.append(";");
      }
      /** End Hide until size adjustment when a size is given */

      /** Start Add visibility to image wrapper span */
      if (pVisibility==Visibility.BLANK) {
        // BLANK adds its own hidden style; it can't double the one above, since that block
        // requires VISIBLE.
        styleCollector.append("visibility:");
        styleCollector.append("hidden");
        styleCollector.append(";");
      }
      /** End Add visibility to image wrapper span */

      if(styleCollector.length()>0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);


      // The start tag closes only after every attribute is written; the content call passes false,
      // so the img gets no onload handler here.
      out.write(">");
      /** End Render the span wrapper */

      renderImageContentFragment(
        pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt,
        pBorder, pHasPopupMenu, pIsInteractive,
        pHasImageMap, pImageMapId, pVisibility, pIsNested,
        pLabelText, pAdjustImageSize, pIsDecorative, false );

      // Render span end tag.
      out.write("</span>");


    } else if (pAdjustImageSize && !pWidth.equals("") && !pWidth.equals("widthNotConfigured") && !pHeight.equals("") && !pHeight.equals("heightNotConfigured")) {

      /** Start Render the div wrapper */
      out.write("<div");

      // Reached only with real values for both sizes, e.g. width "120px" and height "80px" give
      // style "height:80px;width:120px;overflow:hidden;", which clips the image to that box.
      StringBuffer styleCollector = new StringBuffer();

      String heightvalue = pHeight;
      styleCollector.append("height:");
      styleCollector.append(heightvalue);
      styleCollector.append(";");

      String widthvalue = pWidth;
      styleCollector.append("width:");
      styleCollector.append(widthvalue);
      styleCollector.append(";");

      styleCollector.append("overflow:");
      styleCollector.append("hidden");
      styleCollector.append(";");

      // Always true in this branch, since the buffer was filled just above.
      if(styleCollector.length()>0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);


      out.write(">");
      /** End Render the div wrapper */

      renderImageContentFragment(
        pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt,
        pBorder, pHasPopupMenu, pIsInteractive,
        pHasImageMap, pImageMapId, pVisibility, pIsNested,
        pLabelText, pAdjustImageSize, pIsDecorative, true );

      // Render div end tag.
      out.write("</div>");


    } else {

      // No wrapper: the img is written directly and carries its own id, sizes and visibility.
      renderImageContentFragment(
        pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt,
        pBorder, pHasPopupMenu, pIsInteractive,
        pHasImageMap, pImageMapId, pVisibility, pIsNested,
        pLabelText, pAdjustImageSize, pIsDecorative, false );

    }
  }

  /**
   * Writes one img element; pUseOnload is true only when called from the div branch of
   * renderImageFragment.
   */
  public void renderImageContentFragment(IUIElement pControl, IPageContext manager,
    String pId, String pTooltip, String pWidth, String pHeight, String pSrc,
    String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive,
    boolean pHasImageMap, String pImageMapId, Visibility pVisibility,
    boolean pIsNested, String pLabelText, boolean pAdjustImageSize,
    boolean pIsDecorative, boolean pUseOnload) {

    PrintWriter out = (PrintWriter)manager.getWriter();

    // Render start tag
    out.write("<img");

    StringBuffer styleCollector = new StringBuffer();

    // An ondrag handler that returns false cancels the browser's default drag of the image.
    String dragValue = "return false" ;
    TagRenderer.writeAttribute(out, "ondrag",  dragValue, true);

    String imageAlign = "absmiddle";
      TagRenderer.writeAttribute(out, "align", imageAlign, false);
    /** Start Add border */
    int borderValue = pBorder;
    // The border attribute is always written, even when the value is 0.
    TagRenderer.writeAttribute(out, "border", borderValue, false);
    /** End Add border */


    if(!manager.getIs508() || manager.getIs508() && !pHasImageMap) {
      /** Start Add id */
      String idvalue = pId ;
      // This branch runs unless 508 and an image map are both set, which is the case where the
      // span wrapper already holds id and ct.
      if(!"".equals(idvalue))
        TagRenderer.writeAttribute(out, "id", idvalue, false);
      /** End Add id */

      TagRenderer.writeAttribute(out, "ct",  "IMG", false);
    }

    /** Start Add visibility marker for size adjustment */
    if (pAdjustImageSize) {
      // Written only with size adjustment; any value other than VISIBLE, including null, is
      // recorded as BLANK.
      if ( pVisibility==Visibility.VISIBLE ) {
        String visibilityValue = "VISIBLE" ;
        TagRenderer.writeAttribute(out, "visibility",  visibilityValue, true);
      } else {
        String visibilityValue = "BLANK" ;
        TagRenderer.writeAttribute(out, "visibility",  visibilityValue, true);
      }
    }
    /** End Add visibility marker for size adjustment */

    if( pIsDecorative && manager.getIs508() ) {
      // we force an empty alt if decorative
        String idvalue = "";
        // In 508 mode a decorative image always gets empty alt and title, whatever pAlt and
        // pTooltip hold; outside 508 the decorative flag has no effect here.
        TagRenderer.writeAttribute(out, "alt", idvalue, true);
        // and tooltip as well
        String titlevalue = "";
        TagRenderer.writeAttribute(out, "title", titlevalue, true);
    } else {
      String altvalue = pAlt;
      if(!"".equals(altvalue))
        TagRenderer.writeAttribute(out, "alt", altvalue, true);
      String titlevalue = pTooltip;
      if(!"".equals(titlevalue) )
        TagRenderer.writeAttribute(out, "title", titlevalue, true);
    }


    // The attributes in this block are written only in 508 mode.
    if(manager.getIs508() != false)  {
      String lblvalue = pLabelText;
      if(!"".equals(lblvalue))
        TagRenderer.writeAttribute(out, "lbl", lblvalue, true);
      // In 508 mode the interactive attribute is always present, as "true" or "false".
      if (pIsInteractive) {
        lblvalue = "true";
        TagRenderer.writeAttribute(out, "interactive", lblvalue, true);
      } else {
        lblvalue = "false";
        TagRenderer.writeAttribute(out, "interactive", lblvalue, true);
      }
      String ttvalue = pTooltip;
      // with an image map the tooltip is not set on the image
      if(!pHasImageMap && !"".equals(ttvalue))
        TagRenderer.writeAttribute(out, "tt", ttvalue, true);
      // if it is is nested we don't tabindex us
      boolean in = pIsNested;
      // Focusable in 508 only when there is a source, the image isn't nested, has no map and isn't
      // decorative.
      if (!pSrc.equals("") && !in && !pHasImageMap && !pIsDecorative) {
          /** Start Add tabindex and ti */
          TagRenderer.writeAttribute(out, "tabindex",  0, false);
          TagRenderer.writeAttribute(out, "ti",  0, false);
          /** End Add tabindex and ti */
      }
    }

    /** Start Add image map reference */
    if(pHasImageMap) {
       // Example: map id "map1" gives useMap="#map1"; an empty id gives just "#".
       String usemapval = "#" + pImageMapId;
      TagRenderer.writeAttribute(out, "useMap", usemapval, false);
    }
    /** End Add image map reference */

    if (pHasPopupMenu) {
      // Outside 508 a popup image gets tabindex and ti; in 508 it is marked with hasmenu instead.
      if(!manager.getIs508()) {
          TagRenderer.writeAttribute( out, "tabindex", 0, false);
          TagRenderer.writeAttribute( out, "ti", 0, false );
      } else {
      // 508 case: mark the image as having a menu
      boolean h = true;
      TagRenderer.writeAttribute(out, "hasmenu",  h, false);
      }
      // Each handler below is written only when getJSEventFunction returns a non-empty string; the
      // popup path wires keydown, click, mouseover and contextmenu but not double-click.
      String handler = pControl.getJSEventFunction(
        ClientEvent.IMAGEKEYDOWN, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(
        ClientEvent.IMAGECLICK, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(
        ClientEvent.IMAGEMOUSEOVER, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" onmouseover=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(
        ClientEvent.IMAGERIGHTCLICK, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" oncontextmenu=\"");
        manager.write(handler);
        manager.write("\" ");
      }
    } else {

      // Without a popup menu only interactive images get focus and handlers, and this path adds
      // ondblclick as a fifth.
      if (pIsInteractive) {
      /** Start Add tabindex and ti */
      TagRenderer.writeAttribute(out, "tabindex",  0, false);
      TagRenderer.writeAttribute(out, "ti",  0, false);
      /** End Add tabindex and ti */

       String handler = pControl.getJSEventFunction(
           ClientEvent.IMAGEKEYDOWN, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(
        ClientEvent.IMAGECLICK, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(
        ClientEvent.IMAGEMOUSEOVER, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" onmouseover=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(
        ClientEvent.IMAGERIGHTCLICK, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" oncontextmenu=\"");
        manager.write(handler);
        manager.write("\" ");
      }
      handler = pControl.getJSEventFunction(  ClientEvent.IMAGEDBLCLICK, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(handler);
        manager.write("\" ");
      }
    }
    }

    /** Start Add onload for images that are resized after loading */
    if (pAdjustImageSize && pUseOnload) {
      // Only in the div path: the IMAGECREATE handler becomes onload, so it can run after the
      // image has loaded.
      String handler = pControl.getJSEventFunction(
        ClientEvent.IMAGECREATE, manager);
      if(handler != null && handler.length() > 0) {
        manager.write(" onload=\"");
        manager.write(handler);
        manager.write("\" ");
      }
    }
    /** End Add onload for images that are resized after loading */


    if (pSrc.equals("")) {
      // With no source the space image from the page context is used, and a missing dimension
      // collapses to 0px. Example: width "16px", height "" gives "height:0px;" here and
      // "width:16px;" later in the non-adjusting branch.
      String sourceCode = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", sourceCode, true);

      String zero = "0px" ;
      if (pHeight.equals("")) {
        styleCollector.append("height:");
        styleCollector.append(zero);
        styleCollector.append(";");
      }
      if (pWidth.equals("")) {
        styleCollector.append("width:");
        styleCollector.append(zero);
        styleCollector.append(";");
      }

    } else {
      TagRenderer.writeAttribute(out, "src", pSrc, true);
    }


    // Both cursor declarations are appended; a browser that rejects "hand" drops that declaration
    // and keeps "pointer".
    if (pIsInteractive) {
      String pointer = "pointer" ;
      styleCollector.append("cursor:");
      styleCollector.append(pointer);
      styleCollector.append(";");

      String hand = "hand" ;
      styleCollector.append("cursor:");
      styleCollector.append(hand);
      styleCollector.append(";");
    }


    /** Start Add visibility to image element */
    if (pVisibility==Visibility.BLANK) {
      // With an image map the img itself is not hidden here.
      if (!pHasImageMap) {
        styleCollector.append("visibility:");
        styleCollector.append("hidden");
        styleCollector.append(";");
      }
    }
    /** End Add visibility to image element */


    if (pAdjustImageSize) {
      // Inside the div a VISIBLE image stays hidden until the onload handler has run; its sizes
      // are not set here because the div carries them.
      if (pUseOnload) {
        if (pVisibility==Visibility.VISIBLE) {
          // hidden until the onload handler has adjusted the size
          styleCollector.append("visibility:");
          styleCollector.append("hidden");
          styleCollector.append(";");
        }
      }
      if (!pUseOnload) {
        // Outside the div the "heightNotConfigured" and "widthNotConfigured" values are skipped,
        // just like empty ones.
        if (!pHeight.equals("") && !pHeight.equals("heightNotConfigured") ) {
          String heightvalue = pHeight;
          styleCollector.append("height:");
          styleCollector.append(heightvalue);
          styleCollector.append(";");
        }
        if (!pWidth.equals("") && !pWidth.equals("widthNotConfigured") ) {
          String widthvalue = pWidth;
          styleCollector.append("width:");
          styleCollector.append(widthvalue);
          styleCollector.append(";");
        }
      }
    } else {
      // Without size adjustment any non-empty value is copied into the style as it stands.
      if (!pHeight.equals("") ) {
        String heightvalue = pHeight;
        styleCollector.append("height:");
        styleCollector.append(heightvalue);
        styleCollector.append(";");
      }

      if (!pWidth.equals("") ) {
        String widthvalue = pWidth;
        styleCollector.append("width:");
        styleCollector.append(widthvalue);
        styleCollector.append(";");
      }
    }

    // All declarations gathered above go into a single style attribute, written last and only when
    // something was collected.
    if(styleCollector.length()>0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    // Render end of tag
    out.write(">");
  }

}
