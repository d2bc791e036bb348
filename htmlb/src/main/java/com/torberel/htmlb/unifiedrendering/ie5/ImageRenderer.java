/*
 * Writes the HTML for an image control. render reads the control's values, turns null strings into
 * "" and passes them to renderImageFragment. That method picks a wrapper: a span in accessibility
 * (508) mode when the image has an image map; a div clipped to a fixed size when size adjustment
 * is on and both width and height are real values; otherwise no wrapper.
 * renderImageContentFragment then writes the img tag itself. The caller passes pUseOnload to say
 * whether a wrapper div surrounds the img. The img reads the span branch's state to avoid
 * repeating the id, marker, tooltip and hidden style that the span already carries.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Renderer class for <em>Image</em> component of the UR <em>ie5</em> renderers.
 *
 */
public class ImageRenderer extends AtomHtmlbRenderer{
	
  // class variables
  private static List textKeys = UrUtil.getUrTextKeys("IMAGE");

  
  /**
   * Render method of image tag
   *
   * @param component The component to render
   * @param manager Current context manager
   */
  public void render(Component component, IPageContext manager) {
    // The Image control wraps the component and the page context, and every getter below reads
    // from it.
    IImage pControl = (IImage) new Image(component, manager);
	
	// register standard text strings 
    for (int x=0; x < textKeys.size(); x++) {
      // Registers each text key in the static list on the document on every render call. The list
      // is fetched once for the class under the key "IMAGE".
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    // Every string is turned from null into "", so the fragment methods can test with equals("")
    // and never check for null. The border, the flags and the visibility are passed unchanged.
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) tmpHeight = "";
    String tmpSrc = pControl.getSrc();
    if (tmpSrc == null) tmpSrc = "";
    String tmpAlt = pControl.getAlt();
    if (tmpAlt == null) tmpAlt = "";
    String tmpImageMapId = pControl.getImageMapId();
    if (tmpImageMapId == null) tmpImageMapId = "";
    String tmpLabelText = pControl.getLabelText();
    if (tmpLabelText == null) tmpLabelText = "";
    
    // Arguments are positional and several share the type String, so their order must match the
    // signature exactly, or values land in the wrong attributes.
    renderImageFragment(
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

  /**
   * Image reference rendering routine.<br/>
   *
   * @param pControl current user control instance.
   * @param manager
   * @param pId Internal control id.
   * @param pTooltip
   * @param pWidth
   * @param pHeight
   * @param pSrc
   * @param pAlt
   * @param pBorder
   * @param pHasPopupMenu
   * @param pIsInteractive
   * @param pHasImageMap
   * @param pImageMapId
   * @param pVisibility
   * @param pIsNested
   * @param pLabelText
   * @param pAdjustImageSize
   * @param pIsDecorative
   */
  public void renderImageFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pWidth, String pHeight, String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive, boolean pHasImageMap, String pImageMapId, Visibility pVisibility, boolean pIsNested, String pLabelText, boolean pAdjustImageSize, boolean pIsDecorative) {
    
	// The writer is cast to PrintWriter, so the context must supply one, or this line throws
	// ClassCastException.
	PrintWriter out = (PrintWriter)manager.getWriter();
    // ----- SPAN TAG -----
    if (manager.getIs508() && pHasImageMap) {
      // This branch runs only when 508 mode and an image map are both on. The span then owns the
      // id, the ct marker and the tooltip, and renderImageContentFragment leaves those off the
      // img.
      out.write("<span");
    
      // scollector for style attribute
      StringBuffer _style_collector = new StringBuffer();
       
      // ----- ID -----
      String attributeValue = pId;
      // An empty id writes no id attribute at all, so the span never gets id="".
      if (!"".equals(attributeValue)) TagRenderer.writeAttribute(out, "id", attributeValue, false);
      
      // ----- IMAGE MARKER -----
      TagRenderer.writeAttribute(out, "ct", "IMG", false);
      
      // ----- SHORT DESCRIPTION FOR IMAGE -----
      attributeValue = pLabelText;
      // lbl carries the short label text for accessibility and is left out when it is empty.
      if (!"".equals(attributeValue)) TagRenderer.writeAttribute(out, "lbl", attributeValue, true);
      
      // ----- TITLE ATTRIBUTE -----
      attributeValue = pTooltip;
      // The same tooltip is written twice, once as the standard title attribute and once as the
      // custom tt attribute.
      if (!"".equals(attributeValue))  TagRenderer.writeAttribute(out, "title", attributeValue, true);

      // ----- TOOLTIP ATTRIBUTE -----
      attributeValue = pTooltip;
      if (!"".equals(attributeValue))  TagRenderer.writeAttribute(out, "tt", attributeValue, true);
      
      // The span takes focus attributes only when there is a real image source and the image is
      // not nested inside another control.
      if (!pSrc.equals("") && !pIsNested) {
        // ----- TABINDEX ATTRIBUTE -----
        TagRenderer.writeAttribute(out, "tabindex", 0, false);
        // ----- TI ATTRIBUTE -----
        TagRenderer.writeAttribute(out, "ti", 0, false);
      }
       
      // ----- VISIBILITY MAPS TO STYLE -----
      if (pAdjustImageSize && pVisibility == Visibility.VISIBLE && (!pWidth.equals("") || !pHeight.equals(""))) {
        // With size adjustment on and at least one dimension given, a visible image starts hidden
        // and is marked with vsbl="0". For example, width "100px" and height "" yields vsbl="0"
        // and style "visibility:hidden;".
        TagRenderer.writeAttribute(out, "vsbl", "0", true);
        _style_collector.append("visibility:");
        _style_collector.append("hidden");
        _style_collector.append(";");
      } // end if pVisibility == VisibilityVisible
      // VISIBLE and BLANK exclude each other, so this block and the one above never both append a
      // hidden style.
      if (pVisibility == Visibility.BLANK) {
        _style_collector.append("visibility:");
        _style_collector.append("hidden");
        _style_collector.append(";");
      } // end if pVisibility == VisibilityBlank
      // ----- RENDER COLLECTED STYLE ATTRIBUTES -----
      if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
      
      // Passes false for pUseOnload, so the img gets no IMAGECREATE onload handler, and any
      // configured width and height go straight into its style.
      out.write(">");
      renderImageContentFragment(pControl,  manager,  pId,  pTooltip,  pWidth,  pHeight,  pSrc,  pAlt,  pBorder,  pHasPopupMenu,  pIsInteractive,  pHasImageMap,  pImageMapId,  pVisibility,  pIsNested,  pLabelText,  pAdjustImageSize,  pIsDecorative,  false );
      out.write("</span>");
    }
    else {
      // The div wrapper needs both sizes present and neither equal to its placeholder string
      // ("widthNotConfigured" or "heightNotConfigured"); if either fails, the image is drawn bare.
      if (pAdjustImageSize && !pWidth.equals("") && !pWidth.equals("widthNotConfigured") && !pHeight.equals("") && !pHeight.equals("heightNotConfigured")) {
        out.write("<div");
        // scollector for style attribute
        StringBuffer _style_collector = new StringBuffer();
        // For example, width "200px" and height "150px" give the style
        // "height:150px;width:200px;overflow:hidden;", which clips the image to that box.
        _style_collector.append("height:");
        _style_collector.append(pHeight);
        _style_collector.append(";");
        _style_collector.append("width:");
        _style_collector.append(pWidth);
        _style_collector.append(";");
        _style_collector.append("overflow");
        _style_collector.append(":");
        _style_collector.append("hidden");
        _style_collector.append(";");
        // ----- RENDER COLLECTED STYLE ATTRIBUTES -----
        if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
        
        out.write(">");
        // Passes true for pUseOnload. This is the only call that does so, so only images inside
        // the clipping div get the onload handler and start hidden.
        renderImageContentFragment(pControl,  manager,  pId,  pTooltip,  pWidth,  pHeight,  pSrc,  pAlt,  pBorder,  pHasPopupMenu,  pIsInteractive,  pHasImageMap,  pImageMapId,  pVisibility,  pIsNested,  pLabelText,  pAdjustImageSize,  pIsDecorative,  true );
        out.write("</div>");
      }
      else {
        // Plain img with no wrapper; false for pUseOnload means sizes, when size adjustment is on,
        // are written inline and not deferred to onload.
        renderImageContentFragment(pControl,  manager,  pId,  pTooltip,  pWidth,  pHeight,  pSrc,  pAlt,  pBorder,  pHasPopupMenu,  pIsInteractive,  pHasImageMap,  pImageMapId,  pVisibility,  pIsNested, 	 pLabelText,  pAdjustImageSize,  pIsDecorative,  false );
      }
    }
  }
  
  /**
   * Writes the opening img tag. Attributes come in this order: fixed drag, align and border
   * settings, identity, alt and title, 508 attributes, the image map, event handlers, src, and
   * last one style attribute built from every rule below.
   */
  public void renderImageContentFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pWidth, String pHeight, String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive, boolean pHasImageMap, String pImageMapId, Visibility pVisibility, boolean pIsNested, String pLabelText, boolean pAdjustImageSize, boolean pIsDecorative, boolean pUseOnload) {

	PrintWriter out = (PrintWriter)manager.getWriter();
    // An img tag is written with no closing tag; the tag is ended by the single ">" at the end of
    // this method.
    out.write("<img");
    
    // scollector for style attribute
    StringBuffer _style_collector = new StringBuffer();
    
    // ----- ONDRAG -----
    TagRenderer.writeAttribute(out, "ondrag", "return false", true);

    // ----- ALIGN ABSMIDDLE -----
    TagRenderer.writeAttribute(out, "align", "absmiddle", false);

	// ----- BORDER ATTRIBUTE -----
    TagRenderer.writeAttribute(out, "border", pBorder, false);
    
    // ----- ID -----
    if (!manager.getIs508() || (manager.getIs508() && !pHasImageMap)) {
      // The id and the ct marker are left out only when 508 mode and an image map are both on,
      // because the wrapping span has already written that id; writing it twice would give the
      // page a duplicate id.
      String attributeValue = pId;
      if (!"".equals(attributeValue)) TagRenderer.writeAttribute(out, "id", attributeValue, false);
      
      // ----- IMAGE MARKER -----
      TagRenderer.writeAttribute(out, "ct", "IMG", false);
    }

    // Any visibility other than VISIBLE, null included, is written as "BLANK".
    if (pAdjustImageSize) {
      if (pVisibility == Visibility.VISIBLE) {
        TagRenderer.writeAttribute(out, "visibility", "VISIBLE", true);
      }
      else {
        TagRenderer.writeAttribute(out, "visibility", "BLANK", true);
      }
    }
    
    // In 508 mode a decorative image gets an empty alt and an empty title, and the given alt text
    // and tooltip are ignored.
    if (pIsDecorative && manager.getIs508()) {
      TagRenderer.writeAttribute(out, "alt", "", true);
      TagRenderer.writeAttribute(out, "title", "", true);
    }
    else {
      String attributeValue = pAlt;
      if (!"".equals(attributeValue)) TagRenderer.writeAttribute(out, "alt", attributeValue, true);
      // ----- TOOLTIP ATTRIBUTE -----
      attributeValue = pTooltip;
      if (!"".equals(attributeValue))  TagRenderer.writeAttribute(out, "title", attributeValue, true);
    }
    
    // These attributes are written in 508 mode only; interactive is always written there, as
    // "true" or "false".
    if (manager.getIs508()) {
      // ----- LABEL TEXT FOR 508 -----
      String attributeValue = pLabelText;
      if (!"".equals(attributeValue)) TagRenderer.writeAttribute(out, "lbl", attributeValue, true);
      
      if (pIsInteractive) {
        TagRenderer.writeAttribute(out, "interactive", "true", true);
      } // end if pIsInteractive
      else {
        TagRenderer.writeAttribute(out, "interactive", "false", true);
      } // end else pIsInteractive
      
      // With an image map, the 508 span already carries tt, so the img skips it.
      if (!pHasImageMap) {
        // ----- TOOLTIP ATTRIBUTE -----
        attributeValue = pTooltip;
        if (!"".equals(attributeValue))  TagRenderer.writeAttribute(out, "tt", attributeValue, true);
      }
      
      // Focus attributes for 508 need a non-empty source, a non-nested image, no image map and a
      // non-decorative image, all four at once.
      if (!pSrc.equals("") && !pIsNested) {
        if (!pHasImageMap && !pIsDecorative) {
          TagRenderer.writeAttribute(out, "tabindex", 0, false);
          TagRenderer.writeAttribute(out, "ti", 0, false);
        } // end if has image map
      } // end if
    } // end if is508
    
    // useMap points at "#" plus the map id. If that id is empty, the value is just "#".
    if (pHasImageMap) {
      String attributeValue = "#" + pImageMapId;
      TagRenderer.writeAttribute(out, "useMap", attributeValue, false);
    } // end if pHasImageMap
     
    // A popup menu takes precedence over pIsInteractive. It gets focus attributes outside 508 mode
    // or hasmenu inside it, then four handlers, with no double-click handler.
    if (pHasPopupMenu) {
      // ----- HAS A POPUP MENU -----
      // --> add TABINDEX and TI
      if (!manager.getIs508()) {
        TagRenderer.writeAttribute(out, "tabindex", 0, false);
        TagRenderer.writeAttribute(out, "ti", 0, false);
      } // end if not is508
      else {
        TagRenderer.writeAttribute(out, "hasmenu", true, false);
      } // end else is508

      // ----- EVENTHANDLER -----
      String jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGEKEYDOWN, manager);
      if (jsFunction != null && jsFunction.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(jsFunction);
        manager.write("\" ");
      }
      
      // ----- EVENTHANDLER -----
      jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGECLICK, manager);
      if (jsFunction != null && jsFunction.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(jsFunction);
        manager.write("\" ");
      }
      
      // ----- EVENTHANDLER -----
      jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGEMOUSEOVER, manager);
      if (jsFunction != null && jsFunction.length() > 0) {
        manager.write(" onmouseover=\"");
        manager.write(jsFunction);
        manager.write("\" ");
      }

      // ----- EVENTHANDLER -----
      jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGERIGHTCLICK, manager);
      if (jsFunction != null && jsFunction.length() > 0) {
        manager.write(" oncontextmenu=\"");
        manager.write(jsFunction);
        manager.write("\" ");
      }

    } // end if pHasPopupMenu
    else {
      
      // Without a popup menu, only interactive images become focusable. They get five handlers,
      // double-click included; a non-interactive image gets no handlers at all.
      if(pIsInteractive){
      	TagRenderer.writeAttribute(out, "tabindex", 0, false);
      	TagRenderer.writeAttribute(out, "ti", 0, false);
      	
      	 // ----- EVENTHANDLER -----
		  String jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGEKEYDOWN, manager);
		  if (jsFunction != null && jsFunction.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(jsFunction);
			manager.write("\" ");
		  }
			  
		  // ----- EVENTHANDLER -----
		  jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGECLICK, manager);
		  if (jsFunction != null && jsFunction.length() > 0) {
			manager.write(" onclick=\"");
			manager.write(jsFunction);
			manager.write("\" ");
		  }
			  
		  // ----- EVENTHANDLER -----
		  jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGEMOUSEOVER, manager);
		  if (jsFunction != null && jsFunction.length() > 0) {
			manager.write(" onmouseover=\"");
			manager.write(jsFunction);
			manager.write("\" ");
		  }

		  // ----- EVENTHANDLER -----
		  jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGERIGHTCLICK, manager);
		  if (jsFunction != null && jsFunction.length() > 0) {
			manager.write(" oncontextmenu=\"");
			manager.write(jsFunction);
			manager.write("\" ");
		  }
		  
		  // ----- EVENTHANDLER -----
		  jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGEDBLCLICK, manager);
		  if (jsFunction != null && jsFunction.length() > 0) {
			manager.write(" ondblclick=\"");
			manager.write(jsFunction);
			manager.write("\" ");
		  }
      }
    }
    
    // Only the div-wrapped call passes pUseOnload as true, so the IMAGECREATE handler runs only
    // where the clipping box exists.
    if (pAdjustImageSize && pUseOnload) {
      // ----- EVENTHANDLER -----
      String jsFunction = pControl.getJSEventFunction(ClientEvent.IMAGECREATE, manager);
      if (jsFunction != null && jsFunction.length() > 0) {
        manager.write(" onload=\"");
        manager.write(jsFunction);
        manager.write("\" ");
      } // end if
    } // end if
    
    // An empty source is replaced by the context's space image, and any dimension left unset is
    // forced to 0px. For example, src "" with width "" and height "20px", with size adjustment
    // off, gives "width:0px;height:20px;".
    if (pSrc.equals("")) {
      TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
      if (pHeight.equals("")) {
        // ----- HEIGHT -----
        _style_collector.append("height:");
        _style_collector.append("0px");
        _style_collector.append(";");
      } // end if pHeight equals ""
      if (pWidth.equals("")) {
        // ----- WIDTH -----
        _style_collector.append("width:");
        _style_collector.append("0px");
        _style_collector.append(";");
      } // end if pWidth equals ""
    }
    else {
      TagRenderer.writeAttribute(out, "src", pSrc, true);
    } // end if pSrc equals ""
    
    // Two cursor declarations are written in a row; a browser that does not accept the second
    // value drops it and keeps the first one, "pointer".
    if (pIsInteractive) {
      // ----- CURSOR POINTER -----
      _style_collector.append("cursor:");
      _style_collector.append("pointer");
      _style_collector.append(";");
      // ----- CURSOR HAND -----
      _style_collector.append("cursor:");
      _style_collector.append("hand");
      _style_collector.append(";");
    } // end if pIsInteractive
    
    // With an image map, BLANK visibility is handled on the wrapping span in 508 mode and is not
    // repeated on the img. Outside 508 mode the img carries the hidden style itself.
    if (pVisibility == Visibility.BLANK && !(manager.getIs508() && pHasImageMap)) {
      _style_collector.append("visibility:");
      _style_collector.append("hidden");
      _style_collector.append(";");
    } // end if pVisibility == VisibilityBlank
    
    // With size adjustment on, the onload call hides a visible image, and the other calls write
    // only real sizes and skip the placeholder strings.
    if (pAdjustImageSize) {
      if (pUseOnload && pVisibility == Visibility.VISIBLE) {
        _style_collector.append("visibility:");
        _style_collector.append("hidden");
        _style_collector.append(";");
      } // end if pVisibility == VisibilityVisible
      if (!pUseOnload) {
        if (!pHeight.equals("") && !pHeight.equals("heightNotConfigured")) {
          // ----- HEIGHT -----
          _style_collector.append("height:");
          _style_collector.append(pHeight);
          _style_collector.append(";");
        } // end if pHeight equals ""
        if (!pWidth.equals("") && !pWidth.equals("widthNotConfigured")) {
          // ----- WIDTH -----
          _style_collector.append("width:");
          _style_collector.append(pWidth);
          _style_collector.append(";");
        } // end if pWidth equals ""
      } // end if pUseOnload
    } // end if pAdjustImageSize
    else {
      // Without size adjustment, any non-empty size is copied as given, placeholder strings
      // included.
      if (!pHeight.equals("")) {
        // ----- HEIGHT -----
        _style_collector.append("height:");
        _style_collector.append(pHeight);
        _style_collector.append(";");
      } // end if pHeight equals ""
      if (!pWidth.equals("")) {
        // ----- WIDTH -----
        _style_collector.append("width:");
        _style_collector.append(pWidth);
        _style_collector.append(";");
      } // end if pWidth equals ""
    }
    
    // ----- RENDER COLLECTED STYLE ATTRIBUTES -----
    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

	// Ends the img tag; the caller writes any closing wrapper tag after this returns.
	out.write(">");
  }
  
}
