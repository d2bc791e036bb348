/*
 * Renders a caption control as an HTML span that holds optional text and an optional image. render
 * adapts the component through Caption, turns each null string property into an empty string and
 * passes everything to renderCaptionFragment. That method writes the span's attributes, then the
 * image and the text in an order set by the image-first flag. The text goes through
 * renderUrBaseTextDirTagFragment, which wraps it in a dir span only when the forced direction
 * differs from the page direction.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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

/**
 * <p>Title: Caption</p>
 * <p>Description: Renderer for the Html Control: Caption</p>
 *
 */
public class CaptionRenderer extends AtomHtmlbRenderer{

  /**
   * Loaded once when the class is initialised and shared by every render call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CAPTION");

  public void render(Component component, IPageContext manager) {

    ICaption pControl = new Caption(component, manager);
    // Runs on every render, so a page with several captions registers the same keys once per
    // caption; how repeats are handled is left to registerStandardText.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    manager.registerStylesheet("ur_fc");

    // Nulls become empty strings because renderCaptionFragment calls equals directly on the image
    // source and text, and tests the other strings against the empty string; a null image source
    // or text would throw there.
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


    // Boolean and enum properties pass through unchanged; only the string properties were
    // normalised above.
    renderCaptionFragment(
              (IUIElement)pControl
              , manager
              , tmpId
              , tmpTooltip
              , tmpText
              , tmpImageSrc
              , pControl.getImageFirst()
              , tmpImageWidth
              , tmpImageHeight
              , tmpImageAlt
              , pControl.getIsNested()
              , pControl.getTextDirection()
              , pControl.getVisibility()
              );

  }

  /**
   * Writes one span element, attributes first and then the image and text children. Callers must
   * pass non-null strings, and an empty string means the value is absent, so its attribute is left
   * out. pTextDirection may be null, which renderUrBaseTextDirTagFragment tolerates.
   */
  public void renderCaptionFragment(IUIElement pControl, IPageContext manager
              , String pId
              , String pTooltip
              , String pText
              , String pImageSrc
              , boolean pImageFirst
              , String pImageWidth
              , String pImageHeight
              , String pImageAlt
              , boolean pIsNested
              , ForcedTextDirection pTextDirection
              , Visibility pVisibility){

    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<span");


//---------------------Visibility------------------------
    String attributeValue = "";
    // Collects inline style declarations so they are written as a single style attribute after all
    // other span attributes; for example a blank caption with no image and no text yields
    // visibility:hidden;margin:0px;.
    StringBuffer styleCollector = new StringBuffer();
//-------------------Style attribute----------------------
    if (pVisibility == Visibility.BLANK){
      attributeValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(attributeValue);
      styleCollector.append(";");
    }
//-------------------END Style attribute----------------------
//-------------------END Visibility------------------------


    if (pImageSrc.equals("") && pText.equals("")){
//-------------------Style attribute----------------------
      attributeValue = "0px";
      // A caption with neither image nor text gets a zero margin.
      styleCollector.append("margin:");
      styleCollector.append(attributeValue);
      styleCollector.append(";");
    }
//-------------------END Style attribute----------------------

    if (pIsNested){
//-------------------class attribute----------------------
      attributeValue = "urTxtStd";
      // Nested captions get the urTxtStd class, and in 508 mode they also get tabindex and ti of
      // 0.
      TagRenderer.writeAttribute(out, "class", attributeValue, false);
      if (manager.getIs508()) {
//-------------------tabindex attribute----------------------
        int tabindex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
//-------------------END tabindex attribute----------------------
//-------------------ti attribute----------------------
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
//-------------------END ti attribute----------------------
      }
//-------------------END class attribute---------------------
    }

//-------------------id attribute----------------------
    attributeValue = pId;
    if (!"".equals(attributeValue)) {
      TagRenderer.writeAttribute(out, "id", attributeValue, false);
    }
//-------------------END id attribute----------------------


//-------------------ct attribute----------------------
    attributeValue = "CP";
    // The ct value CP is written on every caption span in every mode.
    TagRenderer.writeAttribute(out, "ct", attributeValue, false);
//-------------------END ct attribute----------------------

    if (manager.getIs508()) {
//-------------------t attribute----------------------
      attributeValue = pText;
      if (!"".equals(attributeValue)) {
        // In 508 mode the text is written as t, and the tooltip as both tt and title; outside 508
        // mode only title is written.
        TagRenderer.writeAttribute(out, "t", attributeValue, true);
      }
//-------------------END t attribute----------------------

//-------------------tooltip attribute----------------------
      attributeValue = pTooltip;
      if (!"".equals(attributeValue)) {
        TagRenderer.writeAttribute(out, "tt", attributeValue, true);
      }
//-------------------END tooltip attribute----------------------

//-------------------title attribute----------------------
      attributeValue = pTooltip;
      if (!"".equals(attributeValue)) {
        TagRenderer.writeAttribute(out, "title", attributeValue, true);
      }
//-------------------END title attribute----------------------
      if (pImageSrc.equals("") && pText.equals("")){
//-------------------empty attribute----------------------
        attributeValue = "true";
        // Marks the empty caption in 508 output; the same condition zeroed the margin above.
        TagRenderer.writeAttribute(out, "empty", attributeValue, true);
//-------------------END empty attribute----------------------
      }
    } else {
      attributeValue = pTooltip;
      if (!"".equals(attributeValue)) {
        TagRenderer.writeAttribute(out, "title", attributeValue, true);
      }
    }

    if (styleCollector.length() > 0){
        // Written after every check that can add to the collector, so the style attribute comes
        // last on the span.
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(">");


    // Image first means img, then a non-breaking space, then text; otherwise text, space, img. The
    // space is written only when both image and text exist, so a caption with only one of them
    // gets no stray space.
    if (pImageFirst){

      if (!pImageSrc.equals("")){

        out.write("<img");

        TagRenderer.writeAttribute(out, "border", "0", false);

        attributeValue = "absmiddle";
        TagRenderer.writeAttribute(out, "valign", attributeValue, false);

        attributeValue = pImageSrc;
        TagRenderer.writeAttribute(out, "src", attributeValue, true);

        attributeValue = pImageAlt;
        if (!"".equals(attributeValue)) {
          TagRenderer.writeAttribute(out, "alt", attributeValue, true);
        }
        attributeValue = pTooltip;
        if (!"".equals(attributeValue)) {
          TagRenderer.writeAttribute(out, "title", attributeValue, true);
        }
        attributeValue = pImageWidth;
        if (!"".equals(attributeValue)) {
          TagRenderer.writeAttribute(out, "width", attributeValue, false);
        }
        attributeValue = pImageHeight;
        if (!"".equals(attributeValue)) {
          TagRenderer.writeAttribute(out, "height", attributeValue, false);
        }
        attributeValue = "absmiddle";
        // This img aligns through align=absmiddle, whereas the img written when text comes first
        // uses a vertical-align:middle style instead.
        TagRenderer.writeAttribute(out, "align", attributeValue, false);
        attributeValue = "return false";
        // An ondrag handler returning false cancels the browser's default drag of the image.
        TagRenderer.writeAttribute(out, "ondrag", attributeValue, true);

        out.write(">");

      }


      if (!pImageSrc.equals("") && !pText.equals("")){
        out.write("&nbsp;");
      }

      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
    else{

      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

      if (!pImageSrc.equals("") && !pText.equals("")){
        out.write("&nbsp;");
      }


      if (!pImageSrc.equals("")){

        out.write("<img");

        TagRenderer.writeAttribute(out, "border", "0", false);

        // A fresh buffer keeps the span's visibility and margin declarations off the img.
        styleCollector = new StringBuffer();
        attributeValue = "absmiddle";
        TagRenderer.writeAttribute(out, "valign", attributeValue, false);

        attributeValue = pImageSrc;
        TagRenderer.writeAttribute(out, "src", attributeValue, true);

        attributeValue = pImageAlt;
        if (!"".equals(attributeValue)) {
          TagRenderer.writeAttribute(out, "alt", attributeValue, true);
        }
        attributeValue = pTooltip;
        if (!"".equals(attributeValue)) {
          TagRenderer.writeAttribute(out, "title", attributeValue, true);
        }
        attributeValue = pImageWidth;
        if (!"".equals(attributeValue)) {
          TagRenderer.writeAttribute(out, "width", attributeValue, false);
        }
        attributeValue = pImageHeight;
        if (!"".equals(attributeValue)) {
          TagRenderer.writeAttribute(out, "height", attributeValue, false);
        }
//-------------------Style attribute----------------------
        attributeValue = "middle";
        styleCollector.append("vertical-align:");
        styleCollector.append(attributeValue);
        styleCollector.append(";");
//-------------------END Style attribute----------------------
        if (styleCollector.length() > 0){
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write(">");

      }


    }

    out.write("</span>");
  }

/**
 * Gives a span with dir attribute if there is a need for altering the textDir
 */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager
              , ForcedTextDirection pTextDirection
              , String pText){

    PrintWriter out = (PrintWriter)manager.getWriter();
    String attributeValue = "";


    // Plain text is written when the direction is INHERIT or already matches the page. For
    // example, LTR on a left-to-right page gives false == false, so there is no wrapper; LTR on an
    // RTL page gives false == true, so the text is wrapped in a span with dir=ltr. A null
    // direction behaves like LTR in this test, but on an RTL page it yields a span with no dir
    // attribute.
    if ( (pTextDirection == ForcedTextDirection.INHERIT)
        || ( (pTextDirection == ForcedTextDirection.RTL) == manager.getIsRTL() )
       ){
        // String.valueOf writes "null" for a null text, but render never passes null.
        out.write(String.valueOf(pText));
    } else {
      out.write("<span");

      if (pTextDirection != null) {
        // ordinal 0 is left-to-right, 1 is right-to-left
        switch (pTextDirection.ordinalValue()){
          case 0:
            attributeValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", attributeValue, false);
            break;
          case 1:
            attributeValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", attributeValue, false);
            break;
          // Any other ordinal leaves the span without a dir attribute.
          default:
        }
      }

      out.write(">");
      out.write(String.valueOf(pText));
      out.write("</span>");
    }


  }




}
