package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.rendering.RenderUtil;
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
 * Atom htmlb renderer for rendering a caption.
 */

public class CaptionRenderer extends AtomHtmlbRenderer {

  /**
   * Loaded once per class and shared by every render call; each render registers these same keys
   * with its document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CAPTION");

  /**
   * Render a caption.
   * The renderer will read all relevant properties from the Caption
   *
   * @param component the component to render as a Caption
   * @param manager the context to use for rendering 
   */
  public void render(Component component, IPageContext manager) {
    ICaption pControl = new Caption(component, manager);

    // register all text-keys that are used by this renderer
    for (int x = 0; x < CaptionRenderer.textKeys.size(); x++)
      manager.getDocument().registerStandardText((String)CaptionRenderer.textKeys.get(x));

    // register all stylesheets that are needed by this renderer
    manager.registerStylesheet("ur_fc");

    // get values from the current control
    // and use neutral string if there is no value avaiable
    String tmpId = pControl.getId();
    // Every optional string is normalised to "" so that renderCaptionFragment can test with
    // equals("") without null checks; an empty string means "not set".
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

    // call render function to 
    // render html code for this control
    renderCaptionFragment((IUIElement) pControl,
      manager,
      tmpId,
      tmpTooltip,
      tmpText,
      tmpImageSrc,
      pControl.getImageFirst(),
      tmpImageWidth,
      tmpImageHeight,
      tmpImageAlt,
      pControl.getIsNested(),
      pControl.getTextDirection(),
      pControl.getVisibility());
  }

  /**
   * Writes one span that holds an optional image and the text. All String arguments must be
   * non-null, and "" means absent. The image comes before or after the text depending on
   * pImageFirst.
   */
  public void renderCaptionFragment(IUIElement pControl,
    IPageContext manager,
    String pId,
    String pTooltip,
    String pText,
    String pImageSrc,
    boolean pImageFirst,
    String pImageWidth,
    String pImageHeight,
    String pImageAlt,
    boolean pIsNested,
    ForcedTextDirection pTextDirection,
    Visibility pVisibility) {
    
    // Everything is written straight to the page writer, so the order of the calls below is the
    // order of the HTML.
    PrintWriter out = (PrintWriter) manager.getWriter();

    // Output a span start tag
    out.write("<span");
    // Style declarations are collected and written as a single style attribute just before the
    // start tag closes. The tag stays open until then, so later attributes can still be added.
    StringBuffer _style_collector = new StringBuffer();
    
    // if the component is not visible, it will be hidden
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }
    
    // if control is empty, it gets no margin
    if (pImageSrc.equals("") && pText.equals("")) {
      // The margin is removed only when both image source and text are empty. The accessibility
      // branch below uses the same test for empty="true".
      String marginValue = "0px";
      _style_collector.append("margin:");
      _style_collector.append(marginValue);
      _style_collector.append(";");
    }
    
    // If the caption is nested in another control,
    // write the class attribute
    if (pIsNested) {
      String cssClass = "urTxtStd";
      // The class is written only for nested captions.
      TagRenderer.writeAttribute(out, "class", cssClass , false);
      
      // In the accessiblility case write tabindex="0" ti="0"
      if (manager.getIs508()) {
        // tabindex 0 puts the span into the normal tab order so it can be reached by keyboard in
        // accessibility mode.
        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
    }
    
    // Write ID attribute
    String idValue = pId;
    if (!"".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }

    // always write ct attribute
    String controlType = "CP";
    // ct is written for every caption, whatever other attributes are present.
    TagRenderer.writeAttribute(out, "ct", controlType , false);

    // In the accessiblility case the text and tooltip are written as
    // t and tt attributes, and the tooltip also as title attribute
    if (manager.getIs508()) {
      // Write the text as t-attribute
      {
        String text = pText;
        if (!"".equals(text)) {
          TagRenderer.writeAttribute(out, "t", text , true);
        }
      }
    
      // Write the tooltip as tt-attribute
      {
        String tooltip = pTooltip;
        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "tt", tooltip , true);
        }
      }

      // Write the tooltip as title
      {
        String tooltipTitle = pTooltip;
        if (!"".equals(tooltipTitle)) {
          TagRenderer.writeAttribute(out, "title", tooltipTitle , true);
        }
      }
      
      // If the control is empty, write the empty attribute
      if (pImageSrc.equals("") && pText.equals("")) {
        // This marks the caption as having neither image nor text.
        String emptyValue = "true";
        TagRenderer.writeAttribute(out, "empty", emptyValue , true);
      }
    } else {
      // Write the tooltip as title
      {
        String tooltip = pTooltip;
        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "title", tooltip , true);
        }
      }
    }
    

    // Write style attributes
    if (_style_collector.length() > 0) {
      // The style attribute is left out when nothing was collected, so no empty style="" is
      // written.
      TagRenderer.writeAttribute(out, "style", _style_collector , false);
    }

    // This closes the span start tag. Any attribute written after this point would end up in the
    // content.
    out.write('>');

    // Optional: Output an image and its properties

    if (pImageFirst) {
      
      // first image and then text
      
      if (!pImageSrc.equals("")) {
        // Output an image start tag
        out.write("<img");
        // In this branch the image is aligned with the valign and align attributes only and gets
        // no style.
        TagRenderer.writeAttribute(out, "border", "0" , false);
        String valign = "absmiddle";
        TagRenderer.writeAttribute(out, "valign", valign , false);
        String src = pImageSrc;
        TagRenderer.writeAttribute(out, "src", src , true);
        // write alt attribute if present
        {
          String alt = pImageAlt;
          if (!"".equals(alt)) {
            TagRenderer.writeAttribute(out, "alt", alt , true);
          }
        }

        // write title attribute if present
        {
          String title = pTooltip;
          if(!"".equals(title)) {
            TagRenderer.writeAttribute(out, "title", title , true);
          }
        }
        
        // write width attribute if present
        {
          String width = pImageWidth;
          if (!"".equals(width)) {
            TagRenderer.writeAttribute(out, "width", width , false);
          }
        }
        
        // write height attribute if present
        {
          String height = pImageHeight;
          if (!"".equals(height)) {
            TagRenderer.writeAttribute(out, "height", height , false);
          }
        }

        // align = absmiddle
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align , false);
        // define that no drag and drop is possible for images
        String ondrag = "return " + false;
        // Concatenating the boolean gives the string "return false", which blocks dragging of the
        // image.
        TagRenderer.writeAttribute(out, "ondrag", ondrag , true);
        // Output an image end tag
        out.write('>');
      }
      
      // if image and text are available, separate with a space character
      if (!pImageSrc.equals("") && !pText.equals("")) {
        // The separator appears only when both image and text are present, so a caption with just
        // one of them gets no leading or trailing space.
        out.write("&nbsp;");
      }
      
      // Output the UR normalized text with desired base text direction
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      
    } else {
      
      // first text and then image
      
      // Output the UR normalized text with desired base text direction
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      
      // if image and text are available, separate with a space character
      if (!pImageSrc.equals("") && !pText.equals("")) {
        out.write("&nbsp;");
      }
      
      // In the text-first branch the image gets the same attributes as in the image-first branch,
      // plus an inline vertical-align style.
      if (!pImageSrc.equals("")) {
        // Output an image start tag
        out.write("<img");
        TagRenderer.writeAttribute(out, "border", "0" , false);
        
        // Write style attributes
        _style_collector = new StringBuffer();
        // and select absmiddle alignment
        String valign = "absmiddle";
        TagRenderer.writeAttribute(out, "valign", valign , false);
          String src = pImageSrc;
          TagRenderer.writeAttribute(out, "src", src , true);
        // write alt attribute if present
        {
          String alt = pImageAlt;
          if (!"".equals(alt)) {
            TagRenderer.writeAttribute(out, "alt", alt , true);
          }
        }

        // write title attribute if present
        {
          String title = pTooltip;
          if (!"".equals(title)) {
            TagRenderer.writeAttribute(out, "title", title , true);
          }
        }
        
        // write width attribute if present
        {
          String width = pImageWidth;
          if (!"".equals(width)) {
            TagRenderer.writeAttribute(out, "width", width , false);
          }
        }
        
        // write height attribute if present
        {
          String height = pImageHeight;
          if (!"".equals(height)) {
            TagRenderer.writeAttribute(out, "height", height , false);
          }
        }
        
        // Alignment defined by style
        // towards the middle
        String verticalAlign = "middle";
        // The collector was replaced with a new buffer above, so the span's own visibility or
        // margin styles do not carry over to the image.
        _style_collector.append("vertical-align:");
        _style_collector.append(verticalAlign);
        _style_collector.append(";");

        // Write style attributes
        if (_style_collector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", _style_collector , false);
        }
        
        out.write(">");
      }
      
    }// IF image first  
    

    // Output a span end tag
    out.write("</span>");
  }

  
  /**
   * Writes the text, wrapped in a span with a dir attribute only when the requested direction
   * differs from the page direction.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    // The comparison is true when the requested RTL-ness matches the page. For example, RTL on an
    // RTL page gives true == true, and LTR on an LTR page gives false == false; both write plain
    // text. A null direction on a non-RTL page also gives false == false.
    if (pTextDirection == ForcedTextDirection.INHERIT ||
      ((pTextDirection == ForcedTextDirection.RTL) == manager.getIsRTL())) {
      // If the user defined text direction is the same as the context base text direction,
      // output only the text.
      out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pText)));
    } else {
      // Render span with defined direction
      // Open span
      out.write("<span");
      // Write dir attribute
      if (pTextDirection != null) {
        // Ordinal 0 writes dir="ltr" and 1 writes dir="rtl". Any other ordinal opens the span
        // without a dir attribute.
        switch (pTextDirection.ordinalValue()) {

          case 0: {
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue , false);
            break;
          }
          case 1: {
            String dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue , false);
            break;
          }
          default:
            break;
        }// switch dir
      }
      out.write('>');
      // Text
      out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pText)));
      // Close span
      out.write("</span>");
    }
  }

}//end of CaptionRenderer
