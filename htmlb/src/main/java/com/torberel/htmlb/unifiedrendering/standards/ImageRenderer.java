package com.torberel.htmlb.unifiedrendering.standards;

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
 * representation of a 'htmlb:image' model-Object in standards based unified rendering.
 * Renders a  HTML img tag, optionally wrapped in a span or div tag, into the PageContext.
 * Uses a public function, {@link #renderImageFragment(IUIElement, IPageContext, String, String, String, String, String, String, int, boolean, boolean, boolean, String, Visibility, boolean, String, boolean, boolean)} to build the HTML.
 */
public class ImageRenderer extends AtomHtmlbRenderer {

  /**
   * List containing the text element keys used by this control.
   */
  private static List textKeys = UrUtil.getUrTextKeys("IMAGE");

  /**
   * Method which does the render action.
   * 
   * Renders an image tag.
   * @param component     The model-object used for rendering.
   * @param manager     The PageContext used for rendering.
   */
  public void render(Component component, IPageContext manager) {
    IImage pControl = new Image(component, manager);

    // Make sure this control registers any dynamic text that it has..
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    
    // Configure variables.
    // Note, these must be initialized to 0-length string if no attribute has been defined.
    String tmpId = pControl.getId();
    // Null attributes become "" here, because the fragment methods call equals on pSrc, pWidth and
    // pHeight directly and would throw on null.
    if (tmpId == null) {tmpId = "";}
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {tmpTooltip = "";}
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {tmpWidth = "";}
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {tmpHeight = "";}
    String tmpSrc = pControl.getSrc();
    if (tmpSrc == null) {tmpSrc = "";}
    String tmpAlt = pControl.getAlt();
    if (tmpAlt == null) {tmpAlt = "";}
    String tmpImageMapId = pControl.getImageMapId();
    if (tmpImageMapId == null) {tmpImageMapId = "";}
    String tmpLabelText = pControl.getLabelText();
    if (tmpLabelText == null) {tmpLabelText = "";}
    
    renderImageFragment (
      (IUIElement)pControl,
      manager,
      tmpId,
      tmpTooltip,
      tmpWidth,
      tmpHeight,
      tmpSrc,
      tmpAlt,
      pControl.getBorder(),
      pControl.getHasPopupMenu(),
      pControl.getIsInteractive(),
      pControl.getHasImageMap(),
      tmpImageMapId,
      pControl.getVisibility(),
      pControl.getIsNested(),
      tmpLabelText,
      pControl.getAdjustImageSize(),
      pControl.getIsDecorative()
      );   
  }
  
  /** Rendering method which builds the entire HTML for the htmlb:image tag.
    *
    * Renders an HTML image tag.
    * 
    * @param  pControl        The control object being rendered or New control object being created.
    * @param  manager          The PageContext for this htmlb page.
    * @param  pId             The 'id' property of the image.
    * @param  pTooltip        The 'tooltip' property of the image.
    * @param  pWidth          The 'width' property of the image.
    * @param  pHeight         The 'height' property of the image.
    * @param  pSrc            The 'src' property of the image.
    * @param  pAlt            The 'alt' property of the image.
    * @param  pBorder         The 'border' property of the image.
    * @param  pHasPopupMenu   The 'hasPopupMenu' property of the image.
    * @param  pIsInteractive  The 'interactive' property of the image.
    * @param  pHasImageMap    The 'HasImageMap' property of the image.
    * @param  pImageMapId     The ID value of the image map.
    * @param  pVisibility     The 'visibility' property of the image.
    * @param  pIsNested       true if the control is nested inside another control, false otherwise.
    * @param  pLabelText      The 'labelText' property of the image.
    * @param  pAdjustImageSize       The 'adjustImageSize' property of the image.
    * @param  pIsDecorative   The 'isDecorative' property of the image. 
    */  
  public void renderImageFragment (
    IUIElement pControl,
    IPageContext manager,
    String pId,
    String pTooltip,
    String pWidth,
    String pHeight,
    String pSrc,
    String pAlt,
    int pBorder,
    boolean pHasPopupMenu,
    boolean pIsInteractive,
    boolean pHasImageMap,
    String pImageMapId,
    Visibility pVisibility,
    boolean pIsNested,
    String pLabelText,
    boolean pAdjustImageSize,
    boolean pIsDecorative
       )
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    // With 508 and an image map, the id, ct and tooltip go on a wrapping span. The img then leaves
    // out id, ct and tt, so they do not appear twice.
    if (manager.getIs508() && pHasImageMap) {
      // 508 with image map: the image is wrapped in a span
      // Render span tag start 
        
      out.write("<span"); 
      
      String value;
      StringBuffer valueBuffer;
       
      valueBuffer = new StringBuffer();
      // Render 'id' attribute
      value = pId;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "id", value, false);
      }
      
      // 'ct' custom attribute, the control type
      value = "IMG";
      TagRenderer.writeAttribute (out, "ct", value, false);
     
      
      // 'lbl' Custom attribute, indicates the tag used for labeling
      value = pLabelText;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "lbl", value, true);
      }
      
      // Render tooltip.
      value = pTooltip;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "title", value, true);
      }
      
      // Render 508 compliance attributes
      value = pTooltip;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "tt", value, true); 
      }
      
      // Write tabindex attributes if the URL exists         
      if (!pSrc.equals("") && !pIsNested) {
        // Render 'tabindex' and custom attribute 'ti' - equivalent to tabindex
        TagRenderer.writeAttribute (out, "tabindex", 0, false);
        TagRenderer.writeAttribute (out, "ti", 0, false);
      }
              
      // 'visibility' attriubute
      if (pAdjustImageSize && pVisibility == Visibility.VISIBLE && ( !pWidth.equals("")  || !pHeight.equals("")  )) {
        // When size adjusting is on and a width or height is set, the span starts hidden and is
        // marked vsbl="0"; the visibility is presumably changed later on the client side.
        TagRenderer.writeAttribute(out, "vsbl", "0", true);
        value = "hidden";
        valueBuffer.append("visibility:");
        valueBuffer.append(value);
        valueBuffer.append(";");
      }
                  
      // If that branch also matched, BLANK adds the visibility rule a second time; the repeat is
      // harmless in CSS.
      if (pVisibility == Visibility.BLANK) {
        value = "hidden";
        valueBuffer.append("visibility:");
        valueBuffer.append(value);
        valueBuffer.append(";");
      }
              
      if (valueBuffer.length() > 0) {
        TagRenderer.writeAttribute (out, "style", valueBuffer, false);
      }
      
      // Write closing bracket of <SPAN> tag
      out.write ('>');
      // pUseOnload is false here, so the img gets no IMAGECREATE onload handler and takes its size
      // from the style instead.
      renderImageContentFragment (pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, 
        pHasPopupMenu, pIsInteractive, pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, 
        pAdjustImageSize, pIsDecorative, false);
    
      out.write("</span>");
    } else if (pAdjustImageSize && !pWidth.equals("") && !pWidth.equals("widthNotConfigured") && !pHeight.equals("") && !pHeight.equals("heightNotConfigured")) {      
      // Have to render style to div
     
      // Render div start
      out.write("<div"); 
      
      String value;
      StringBuffer valueBuffer;
      valueBuffer = new StringBuffer();          
      // 'height' attribute
      value = pHeight;
      valueBuffer.append("height:");
      valueBuffer.append(value);
      valueBuffer.append(";");
      // 'width' attribute
      value = pWidth;
      valueBuffer.append("width:");
      valueBuffer.append(value);
      valueBuffer.append(";");
      // 'overflow' attribute     
      value = "hidden";
      valueBuffer.append("overflow:");
      valueBuffer.append(value);
      valueBuffer.append(";");
      
      // Render style
      if (valueBuffer.length() > 0) {
        TagRenderer.writeAttribute (out, "style", valueBuffer, false);
      }
        
      // Write closing bracket of <DIV> tag
      out.write ('>');
      // Only this path passes pUseOnload true. The img is hidden while visible and carries an
      // onload handler, while the size is set by the div.
      renderImageContentFragment (pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, 
                             pHasPopupMenu, pIsInteractive, pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative, true);

      // Render div end tag
      out.write("</div>");
    }
    else {
      renderImageContentFragment (pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, 
                               pHasPopupMenu, pIsInteractive, pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative, false);
    }        	           
  }
  
  
  /**
   * Writes the img tag itself. pUseOnload is true only inside the size-adjusting div. All String
   * arguments must be non-null, because equals is called on pSrc, pWidth and pHeight.
   */
  public void renderImageContentFragment (
    IUIElement pControl,
    IPageContext manager,
    String pId,
    String pTooltip,
    String pWidth,
    String pHeight,
    String pSrc,
    String pAlt,
    int pBorder,
    boolean pHasPopupMenu,
    boolean pIsInteractive,
    boolean pHasImageMap,
    String pImageMapId,
    Visibility pVisibility,
    boolean pIsNested,
    String pLabelText,
    boolean pAdjustImageSize,
    boolean pIsDecorative,
    boolean pUseOnload) {
    PrintWriter out      = (PrintWriter) manager.getWriter();
    String value;
    StringBuffer valueBuffer; 
     
    //Render image.
    out.write("<img"); 
    valueBuffer = new StringBuffer();
    
    // Render 'ondrag' attribute to keep the browser from dragging any images.
    value = "return false";
    TagRenderer.writeAttribute (out, "ondrag", value, true);
    // renders 'align' attribute
    value = "absmiddle";
    TagRenderer.writeAttribute (out, "align", value, false);            
    // Render 'border' attribute.
    TagRenderer.writeAttribute (out, "border", pBorder, false);
      
    // Render id if we are not 508 compliant or if there is no imagemap.
    if (!manager.getIs508() || (manager.getIs508() && !pHasImageMap)) {
      // Render 'id' attribute
      value = pId;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "id", value, false);
      }
      
      // 'ct' custom attribute, the control type
      value = "IMG";
      TagRenderer.writeAttribute (out, "ct", value, false);
    }
    
    if (pAdjustImageSize) {
      // This is a custom attribute used by our javascript.
      if (pVisibility == Visibility.VISIBLE) {
        // The custom visibility attribute records the requested visibility, because the inline
        // style may hide the image for reasons other than BLANK.
        TagRenderer.writeAttribute(out, "visibility", "VISIBLE", true);
      } else {
        TagRenderer.writeAttribute(out, "visibility", "BLANK", true);
      }
    }
    
    // Render 'alt' attribute.
    // Special code to handle decorative images (508):
    //  alt & title set to "" regardless of values of pTooltip and pAlt.
    if (pIsDecorative && manager.getIs508()) {
      value = "";
      TagRenderer.writeAttribute (out, "alt", value, true);
      
      value = "";
      TagRenderer.writeAttribute (out, "title", value, true);
      
    } else {
      value = pAlt;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "alt", value, true);
      }
      
      value = pTooltip;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "title", value, true);
      }
    }
    
    // Render custom attributes for 508 compliance
    if (manager.getIs508()) { 
      // Render 'lbl' - custom attribute for 508 compliance
      value = pLabelText;
      if (!"".equals(value)) {
        TagRenderer.writeAttribute (out, "lbl", value, true);
      }
            
      // Render 'interactive' - custom attribute for 508 compliance
      if (pIsInteractive) {
        TagRenderer.writeAttribute(out, "interactive", "true", true);
      } else {
        TagRenderer.writeAttribute(out, "interactive", "false", true);
      }
      
      // Render 'tt' attribute -custom attribute needed for 508 compliance.
      // Do not render this if there is an image map.    
      if (!pHasImageMap) {
        value = pTooltip;
        if (!"".equals(value)) {
          TagRenderer.writeAttribute (out, "tt", value, true);
        }
      }
      
      // Render tabindex attributes.
      // Write tabindex attributes if the URL exists 
      if (!pSrc.equals("") && !pIsNested && !pHasImageMap && !pIsDecorative) {        
        // Render 'tabindex' attribute
        TagRenderer.writeAttribute (out, "tabindex", 0, false);
        // 'ti' custom attribute for 508
        TagRenderer.writeAttribute (out, "ti", 0, false);
      }
    }
        
    // Reference to the image map
    if (pHasImageMap) {
      value = "#" + pImageMapId;
      TagRenderer.writeAttribute (out, "useMap", value, false);
    }
    
    // The popup-menu branch takes priority over the interactive one. In 508 mode it marks hasmenu
    // instead of adding tabindex, and unlike the interactive branch it never binds ondblclick.
    if (pHasPopupMenu) {
      // Make the image focusable if not 508 compliant.
      if (!manager.getIs508()) {
        // Render tabindex attribute
        TagRenderer.writeAttribute (out, "tabindex", 0, false);
          // Render custom attribute 'ti' - equivalent to tabindex
        TagRenderer.writeAttribute (out, "ti", 0, false);
      } else {
        // Render 'hasmenu' custom attribute for 508 compliance
        TagRenderer.writeAttribute (out, "hasmenu", true, false);
      }
                 
      // Event statements.
      value = pControl.getJSEventFunction(ClientEvent.IMAGEKEYDOWN, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" onkeydown=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
            
      value = pControl.getJSEventFunction(ClientEvent.IMAGECLICK, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" onclick=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
            
      value = pControl.getJSEventFunction(ClientEvent.IMAGEMOUSEOVER, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" onmouseover=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
      
      value = pControl.getJSEventFunction(ClientEvent.IMAGERIGHTCLICK, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" oncontextmenu=\"");
        (manager).write(value);
        (manager).write("\" ");
      }      
    }
    else if (pIsInteractive) {     // Render interactive behavior for generic event docking 
         
      // Expected attribute - tabindex.
      TagRenderer.writeAttribute (out, "tabindex", 0, false);
      
      // Render custom attribute 'ti' - equivalent to tabindex
      TagRenderer.writeAttribute (out, "ti", 0, false);
      
      // Event statements.
      value = pControl.getJSEventFunction(ClientEvent.IMAGEKEYDOWN, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" onkeydown=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
            
      value = pControl.getJSEventFunction(ClientEvent.IMAGECLICK, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" onclick=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
            
      value = pControl.getJSEventFunction(ClientEvent.IMAGEMOUSEOVER, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" onmouseover=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
      
      value = pControl.getJSEventFunction(ClientEvent.IMAGERIGHTCLICK, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" oncontextmenu=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
      
      value = pControl.getJSEventFunction(ClientEvent.IMAGEDBLCLICK, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" ondblclick=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
    }
         
    // The onload handler is rendered only inside the size-adjusting div, where the image starts
    // hidden until it loads.
    if (pAdjustImageSize && pUseOnload) {            
      // Render onload only if 'adjustImageSize' is set
      value = pControl.getJSEventFunction(ClientEvent.IMAGECREATE, manager);
      if (value != null && value.length() > 0) {
        (manager).write(" onload=\"");
        (manager).write(value);
        (manager).write("\" ");
      }
    }     
     
    // An empty src is replaced by the page's space image. Any dimension that was not given is set
    // to 0px, so the placeholder takes no space.
    if (pSrc.equals("")) {
      value = manager.getSpaceGif();
      TagRenderer.writeAttribute (out, "src", value, true);
      if (pHeight.equals("")) {
        value = "0px";
        valueBuffer.append("height:");
        valueBuffer.append(value);
        valueBuffer.append(";");
      }
      if (pWidth.equals("")) {
        value = "0px";
        valueBuffer.append("width:");
        valueBuffer.append(value);
        valueBuffer.append(";");
      }
    }
    else {
      value = pSrc;
      TagRenderer.writeAttribute (out, "src", value, true);
    }

    // Two cursor rules are written; browsers that do not know "hand" keep "pointer", and the rest
    // use the later "hand".
    if (pIsInteractive) {
      value = "pointer";
      valueBuffer.append("cursor:");
      valueBuffer.append(value);
      valueBuffer.append(";");
      
      value = "hand";
      valueBuffer.append("cursor:");
      valueBuffer.append(value);
      valueBuffer.append(";");
    }

    // With an image map under 508 the wrapping span already hides the content; otherwise BLANK
    // hides the img itself.
    if (pVisibility == Visibility.BLANK && !(manager.getIs508() && pHasImageMap)) {
      value = "hidden";
      valueBuffer.append("visibility:");
      valueBuffer.append(value);
      valueBuffer.append(";");
    }

    if (pAdjustImageSize) {
      if (pUseOnload && pVisibility == Visibility.VISIBLE) {
        value = "hidden";
        valueBuffer.append("visibility:");
        valueBuffer.append(value);
        valueBuffer.append(";");
      }

      // Outside the div, the image is sized directly, skipping the "NotConfigured" markers. Inside
      // the div, the size is left to the div and the onload handler.
      if (pUseOnload == false) {
        if (!pHeight.equals("") && !pHeight.equals("heightNotConfigured")) {
          value = pHeight;
          valueBuffer.append("height:");
          valueBuffer.append(value);
          valueBuffer.append(";");
        }
        if (!pWidth.equals("") && !pWidth.equals("widthNotConfigured")) {
          value = pWidth;
          valueBuffer.append("width:");
          valueBuffer.append(value);
          valueBuffer.append(";");
        }
      }
    }
    else {
      if (!pHeight.equals("")) {
        value = pHeight;
        valueBuffer.append("height:");
        valueBuffer.append(value);
        valueBuffer.append(";");
      }
      if (!pWidth.equals("")) {
        value = pWidth;
        valueBuffer.append("width:");
        valueBuffer.append(value);
        valueBuffer.append(";");
      }
    }
      
    // Render style
    if (valueBuffer.length() > 0) {
      TagRenderer.writeAttribute (out, "style", valueBuffer, false);
    }
       
    // Image end tag
    out.write ('>');
  }

}
