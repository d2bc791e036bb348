package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Renderer class for <em>Iframe</em> component. This class is part of the UR <em>ie5</em> renderers.
 * It creates the HTML fragment for an individual Iframe component.<br/>
*/
public class IframeRenderer extends AtomHtmlbRenderer {
	
  // standard texts required for component
  private static List textKeys = UrUtil.getUrTextKeys("IFRAME");

  
  /**
   * Render method of <em>Iframe</em> component.<br/>
   *
   * Method creates HTML fragment for an Iframe component and writes it to the writer of the context manager.<br/>
   *
   * @param component The component to render
   * @param manager Current context manager
   */
  public void render(Component component, IPageContext manager) {
    IIframe pControl = (IIframe) new Iframe(component, manager);
    
	// register standard text strings 
    for (int x=0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    // register own stylesheet
    manager.registerStylesheet("ur_efc");
    
    // Every attribute read from the control is turned from null into an empty string, because
    // renderIframeFragment tests for absence only with "".equals(...) and would otherwise write
    // the literal text "null".
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) tmpHeight = "";
    String tmpUrl = pControl.getUrl();
    if (tmpUrl == null) tmpUrl = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpName = pControl.getName();
    if (tmpName == null) tmpName = "";
    
    // The casts hold only while Iframe implements both IIframe and IUIElement; the IUIElement view
    // is used only to look up client event handlers.
    renderIframeFragment(
                          (IUIElement)pControl, 
                          manager, 
                          tmpId, 
                          tmpWidth, 
                          tmpHeight, 
                          tmpUrl, 
                          pControl.getHasBorder(), 
                          pControl.getScrolling(), 
                          tmpTooltip, 
						  tmpName, 
                          pControl.getVisibility()
                        );
  }

  /**
   * Method creates HTML fragment for an Iframe component and writes it to the writer of the context manager.<br/>
   *
   * @param pControl Current component (needed to get JS event handler)
   * @param manager Current context manager
   * @param pId Controls ID
   * @param pWidth Controls width
   * @param pHeight Controls height
   * @param pUrl URL to display inside the frame
   * @param pHasBorder Draw border which surrounds the control
   * @param pScrolling Scrollable behavior of the iframe
   * @param pTooltip Control tooltip
   * @param pName Iframe name
   * @param pVisibility Visibility of the control
   */
  public void renderIframeFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pUrl, boolean pHasBorder, IframeScrolling pScrolling, String pTooltip, String pName,  Visibility pVisibility) {
	PrintWriter out = (PrintWriter)manager.getWriter();
    // ----- EXTERNAL SPAN TAG -----
    out.write("<span");

	// scollector for style attribute
    StringBuffer _style_collector = new StringBuffer();
    
    // ----- ID ATTRIBUTE -----
    String attributeValue = pId + "-r";
    // The outer span's id is the control id plus "-r". When the id is empty the value is just
    // "-r", so the id attribute is left out rather than written as a bare suffix.
    if (!"-r".equals(attributeValue)) TagRenderer.writeAttribute(out, "id", attributeValue, false);

	// ----- STYLE ATTRIBUTE -----
    // ----- VISIBILITY MAPS TO STYLE -----
    if (pVisibility == Visibility.BLANK) {
	  _style_collector.append("visibility:");
	  _style_collector.append("hidden");
	  _style_collector.append(";");
    } // end if pVisibility == VisibilityBlank

    // ----- IFRAME MARKER ATTRIBUTE -----
    TagRenderer.writeAttribute(out, "ct", "IF", false);

    // ----- 508 SPECIFIC ATTRIBUTES AND TOOLTIP -----
    if (manager.getIs508()) {
      // In 508 mode the outer span is itself a tab stop. The tooltip goes into the custom "tt"
      // attribute here, not into "title".
      TagRenderer.writeAttribute(out, "tabindex", 0, false);
      TagRenderer.writeAttribute(out, "ti", 0, false);
      attributeValue = pTooltip;
      if (!"".equals(attributeValue))  TagRenderer.writeAttribute(out, "tt", attributeValue, true);
    } // end if

    // ----- EVENTHANDLER -----
    String jsFunction = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    // Event handlers are written through manager.write rather than through out. This relies on
    // both writing to the same stream in the same order, or the attribute would land outside the
    // tag.
    if (jsFunction != null && jsFunction.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(jsFunction);
      manager.write("\" ");
    }
    
    // ----- RENDER COLLECTED STYLE ATTRIBUTES -----
    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
    
    // Style is written last so that visibility:hidden, which only BLANK visibility produces, goes
    // into a single style attribute.
    out.write(">");
    // ----- END EXTERNAL SPAN TAG -----

    // ----- IFRAME TAG -----
	out.write("<iframe");

	// A fresh collector is used for the iframe, so the span's visibility style does not leak onto
	// the inner element.
	_style_collector = new StringBuffer();
    
    // ----- TABINDEX ATTRIBUTE -----
    TagRenderer.writeAttribute(out, "tabindex", 0, false);
    
	// ----- TITLE ATTRIBUTE (ONLY WITH BORDER) -----
    if (pHasBorder) {
      // A "title" is written only when a border is drawn. The "tt" attribute further down is
      // written whenever a tooltip is present.
      attributeValue = pTooltip;
      if (!"".equals(attributeValue))  TagRenderer.writeAttribute(out, "title", attributeValue, true);
    } // end if pHasBorder

	// ----- ID ATTRIBUTE -----
    attributeValue = pId;
    if (!"".equals(attributeValue)) TagRenderer.writeAttribute(out, "id", attributeValue, false);

	// ----- NAME ATTRIBUTE -----
    attributeValue = pName;
    if (!"".equals(attributeValue)) TagRenderer.writeAttribute(out, "name", attributeValue, false);

	// ----- URL -----
    attributeValue = pUrl;
    // src is always written, even when the URL is empty, which gives src="".
    TagRenderer.writeAttribute(out, "src", attributeValue, true);

	// ----- TOOLTIP ATTRIBUTE -----
    attributeValue = pTooltip;
    if (!"".equals(attributeValue))  TagRenderer.writeAttribute(out, "tt", attributeValue, true);

	// ----- NO BORDER AROUND IFRAME -----
    TagRenderer.writeAttribute(out, "border", "no", false);

	// -----  FRAMEBORDER -----
    TagRenderer.writeAttribute(out, "frameborder", 0, false);

	// ----- SCROLLING -----
    StringBuffer scrollingValueCollector = new StringBuffer();
    // The scrolling value comes from ordinal values: 1 gives "auto", 2 gives "yes", and every
    // other ordinal gives "no". A null pScrolling leaves the collector empty, so scrolling="" is
    // written.
    if (pScrolling != null) {
      switch(pScrolling.ordinalValue()){
        case 1 : { scrollingValueCollector.append("auto"); break; }
        case 2 : { scrollingValueCollector.append("yes"); break; }
        default : { scrollingValueCollector.append("no"); break; }
      }
    }
    TagRenderer.writeAttribute(out, "scrolling", scrollingValueCollector, false);

    // ----- EVENTHANDLER -----
    jsFunction = pControl.getJSEventFunction(ClientEvent.IFRAMELOAD, manager);
    if (jsFunction != null && jsFunction.length() > 0) {
      manager.write(" onload=\"");
      manager.write(jsFunction);
      manager.write("\" ");
    }
    
    // ----- WIDTH -----
    attributeValue = pWidth;
    if (!"".equals(attributeValue)) {
	  _style_collector.append("width:");
	  _style_collector.append(attributeValue);
	  _style_collector.append(";");
	}

	// ----- HEIGHT -----
    attributeValue = pHeight;
    if (!"".equals(attributeValue)) {
	  _style_collector.append("height:");
	  _style_collector.append(attributeValue);
	  _style_collector.append(";");
	}
    
    // ----- BORDER CSS -----
    scrollingValueCollector = new StringBuffer();
    if (pHasBorder) {
      scrollingValueCollector.append("urHtmlContainerBrd");
    }
    // getDevice() must not return null, or this comparison throws.
    if (manager.getDevice().equals("standards")) {
      scrollingValueCollector.append(" ");
      scrollingValueCollector.append("urBorderBox");
    } // end if
    TagRenderer.writeAttribute(out, "class", scrollingValueCollector, false);

    // ----- RENDER COLLECTED STYLE ATTRIBUTES -----
    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

	out.write(">");

	out.write("</iframe>");
    // ----- END IFRAME TAG -----

    // ----- END MARKER FOR 508 -----
    if (manager.getIs508()) {
      // ----- END SPAN TAG -----
      out.write("<span"); 
      // In 508 mode a second, empty focusable span marked tp="END" closes the control, so keyboard
      // navigation has a stop after the iframe.
      TagRenderer.writeAttribute(out, "tabindex", 0, false);
      TagRenderer.writeAttribute(out, "ti", 0, false);
      TagRenderer.writeAttribute(out, "tp", "END", true);
      out.write(">");
      out.write("</span>");
    } // end if is508

    // ----- END EXTERNAL SPAN TAG -----
    out.write("</span>");
  }
}
