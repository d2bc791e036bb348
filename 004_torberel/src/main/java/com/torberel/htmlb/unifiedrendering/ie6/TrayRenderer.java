package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enum_.TrayDesign;
import com.torberel.htmlb.unifiedrendering.enum_.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Renderer class for a Tray control.
 */
public class TrayRenderer extends AtomHtmlbRenderer {
  /**
   * Renders the Tray control.
   * 
   * @param pBase - the Component to be rendered.
   * @param manager - IPageContext for rendering
   */
  public void render(Component pBase, IPageContext manager) {
    // Wrap the component in the unified control for which we are a renderer
    ITray pControl = new Tray(pBase, manager);

    // Register stylesheet
    manager.registerStylesheet("ur_tray");

    // Null properties are normalized to "" here, so the fragment method only has to test for
    // emptiness and never for null. Later checks such as comparing against "-hd" rely on this:
    // with id "tray1" the header gets id "tray1-hd", while an empty id yields exactly "-hd" and no
    // id is written.
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }

    // Get control properties and handle possible null values
    String tmpTitle = pControl.getTitle();
    // The title must not be null, because the fragment both writes it and passes it through
    // String.valueOf into encodeText. With an empty title the header div stays empty.
    if (tmpTitle == null) {
      tmpTitle = "";
    }
    
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    
    String tmpContentHeight = pControl.getContentHeight();
    if (tmpContentHeight == null) {
      tmpContentHeight = "";
    }

    String tmpOptionMenuId = pControl.getOptionMenuId();
    if (tmpOptionMenuId == null) {
      tmpOptionMenuId = "";
    }

    // An empty accessibility description makes the 508 attributes fall back to the title, so ""
    // here means "use the title".
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) {
      tmpAccessibilityDescription = "";
    }

    // Default button id
    String tmpDefaultButtonId = pControl.getDefaultButtonId();
    // When this is empty, the dbid attribute is left off the outer table entirely.
    if (tmpDefaultButtonId == null) {
      tmpDefaultButtonId = "";
    }

    // Call the fragment method for the bulk of the rendering
    // Pass all property values as parameters to the method below so
    // that we don't have to re-fetch from the component.
    renderTrayFragment((IUIElement)pControl, manager, tmpId, tmpTitle, pControl.getDesign(),
                       pControl.getCollapsed(), pControl.getEnabled(), tmpTooltip, tmpWidth, 
                       tmpContentHeight, pControl.getContent(), pControl.getHasOptionMenu(), tmpOptionMenuId, 
                       pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl.getTitleCaption(), 
                       pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), 
                       pControl.getIsCollapsible(), tmpAccessibilityDescription, pControl.getVisibility(), tmpDefaultButtonId);
  }

  /**
   * This method renders the Tray control HTML.
   * 
   */
  public void renderTrayFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle, TrayDesign pDesign,
                                 boolean pCollapsed, boolean pEnabled, String pTooltip, String pWidth, String pContentHeight,
                                 IUIElement pContent, boolean pHasOptionMenu, String pOptionMenuId, ScrollingMode pScrollingMode,
                                 boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar,
                                 boolean pHasContentPadding, boolean pIsCollapsible, String pAccessibilityDescription, Visibility pVisibility,
                                 String pDefaultButtonId) {

    // Writes the whole Tray as one outer table with three row groups: the header, the body (id
    // "<id>-tbd") and the footer. Every string argument must be non-null, because several of them
    // are compared with equals() directly. Design and scrolling mode may be null; a null design
    // gives empty class attributes on every cell that depends on the design. The markup is written
    // strictly in order, so moving a block also moves where it lands in the HTML.
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    TagRenderer.writeAttribute(out, "cols", "1", false);

    // Render visibility style and Id attribute
    StringBuffer styleBuffer = new StringBuffer();
    // This buffer collects the outer table's inline style. The visibility part is added before the
    // width part, and the combined buffer is written only later, right before the table's closing
    // '>'. For example, BLANK with width "300px" yields "visibility:hidden;width:300px;". Clearing
    // or writing the buffer earlier would drop one of the two parts.
    if (pVisibility == Visibility.BLANK) {
    	String lblTyStyle0 = "visibility";
    	String lblTyStyle1 = "hidden";

      	styleBuffer.append(lblTyStyle0);
      	styleBuffer.append(":");        
      	styleBuffer.append(lblTyStyle1);        
      	styleBuffer.append(";");        
    }
    
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    // Default button id
    String tmpdbtid = pDefaultButtonId;
    // The default button id is written with the flag set to true, like the other free-text values,
    // while ids, classes and fixed markup use false.
    if (!"".equals(tmpdbtid)) {
      TagRenderer.writeAttribute(out, "dbid", tmpdbtid, true);
    }

    // This indicates the type of control this is
    String tmpCtrlType = "TY";
    // "TY" is the control-type marker on the outermost element. It is written for every Tray,
    // whatever its state.
    TagRenderer.writeAttribute(out, "ct", tmpCtrlType, false);

    // The attributes in this block are written only in 508 mode. Here the outer table receives
    // "<id>-skipstart", the tabindex and ti values 0, the tooltip, and an accessible title "t".
    if (manager.getIs508()) {
      // skip to inner skip start id
      String tmpstart = new StringBuffer().append(pId).append("-skipstart").toString();
      if (!"-skipstart".equals(tmpstart)) {
        TagRenderer.writeAttribute(out, "id", tmpstart, false);
      }

      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int ti = 0;
      TagRenderer.writeAttribute(out, "ti", ti, false);

      String tooltip = pTooltip;
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "tt", tooltip, true);
      }
      
      // The accessible title prefers the description and uses the title only when the description
      // is empty. The same rule is repeated for "ttl" on the header cell.
      if ( pAccessibilityDescription.equals("") ) {
        String accessTitle = pTitle;
        TagRenderer.writeAttribute(out, "t", accessTitle, true);        
      } else {
        String accessTitle = pAccessibilityDescription;
        TagRenderer.writeAttribute(out, "t", accessTitle, true);        
      }
    }
    
    // Render additional state dependent attributes

    // This is used to make it possible to know the state of the Tray
    StringBuffer stateBuffer = new StringBuffer();
    // The state is encoded only for a Tray that is both collapsible and enabled: "-" means
    // collapsed and "+" means expanded. In every other case "st" is still written, but with an
    // empty value.
    if (pIsCollapsible && pEnabled) {
      if (pCollapsed) {
        stateBuffer.append("-");
      } else {
        stateBuffer.append("+");
      }
    }
    TagRenderer.writeAttribute(out, "st", stateBuffer, true);

    // This is used to identify whether this Tray has an option menu
    if (pHasOptionMenu) {
      boolean tmpTp = true;
      // "o" is present only when an option menu exists, so its absence means there is no menu.
      TagRenderer.writeAttribute(out, "o", tmpTp, true);
    }

    // Render width style if specified. Default: auto
    String tmpWdth = pWidth;
    // The width goes into the shared style only when one is given. An empty width leaves the table
    // width to the browser.
    if (!"".equals(tmpWdth)) {
      String lblTyStyle2 = "width";

    	styleBuffer.append(lblTyStyle2);
    	styleBuffer.append(":");        
    	styleBuffer.append(tmpWdth);        
    	styleBuffer.append(";");        
    }    

    StringBuffer classBuffer = new StringBuffer();

    // Style names
    TrayDesign tmpStyle = pDesign;
    if (tmpStyle != null) {
      // Ordinals 0, 1 and 2 choose the Hdr, Box and Frm variants. Any other ordinal falls back to
      // the ordinal 0 class, and a null design leaves the buffer empty. Every design switch below
      // follows this same mapping, with Trn, Pln and Fll as the suffixes for ordinals 0, 1 and 2.
      switch(tmpStyle.ordinalValue()) {
        case 0 : {
        	classBuffer.append("urTrcWhlHdr");
        } break;
        case 1 : {
        	classBuffer.append("urTrcWhlBox");
        } break;
        case 2 : {
        	classBuffer.append("urTrcWhlFrm");
        } break;
        default: {
        	classBuffer.append("urTrcWhlHdr");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", classBuffer, false);

    // Keydown event handler for the complete Tray (TRAYKEYDOWN)
    String script = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);
    // An onkeydown attribute is written only for a non-empty script, so a missing handler leaves
    // no empty attribute behind.
    if (script != null && script.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(script);
      manager.write("\" ");
    }

    // Only write the style buffer if this has content (non-default values for any styles)
    if (styleBuffer.length() > 0) {
      // Writing the style only when the buffer is non-empty avoids an empty style attribute on an
      // expanded, visible Tray that has no width.
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    out.write(">");

    out.write("<tbody");
    out.write(">");

    out.write("<tr");
    out.write(">");

    // The header row is built from 1px spacer cells on both sides of the title cell. Their
    // design-dependent classes draw the notch and the edges, which is why each cell holds only a
    // spacer image.
    out.write("<td");

    // Render style class name for Header Notch element
    StringBuffer styleNtchHdr = new StringBuffer();

    // Style names
    TrayDesign tmpStyleNtchHdr = pDesign;
    if (tmpStyleNtchHdr != null) {
      switch(tmpStyleNtchHdr.ordinalValue()) {
        case 0 : {
        	styleNtchHdr.append("urTrcHdNotchTrn");
        } break;
        case 1 : {
        	styleNtchHdr.append("urTrcHdNotchPln");
        } break;
        case 2 : {
        	styleNtchHdr.append("urTrcHdNotchFll");
        } break;
        default: {
        	styleNtchHdr.append("urTrcHdNotchTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", styleNtchHdr, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String tmpSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", tmpSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render style class name for Left Mid element
    StringBuffer scVertLftMidStyle = new StringBuffer();

    // Style names
    TrayDesign scVertLftMidStyle2 = pDesign;

    if (scVertLftMidStyle2 != null) {
      switch(scVertLftMidStyle2.ordinalValue()) {
        case 0 : {
        	scVertLftMidStyle.append("urTrcSpcVertLftMidTrn");
        } break;
        case 1 : {
        	scVertLftMidStyle.append("urTrcSpcVertLftMidPln");
        } break;
        case 2 : {
        	scVertLftMidStyle.append("urTrcSpcVertLftMidFll");
        } break;
        default: {
        	scVertLftMidStyle.append("urTrcSpcVertLftMidTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", scVertLftMidStyle, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String scVertLftMidSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", scVertLftMidSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render style width
    styleBuffer = new StringBuffer();
        
  	// The title cell always gets width:100%, so it stretches between the fixed 1px edge cells.
  	String scVerMidWdthStyle0 = "width";
  	String scVerMidWdthStyle2 = "100%";

  	styleBuffer.append(scVerMidWdthStyle0);
  	styleBuffer.append(":");        
  	styleBuffer.append(scVerMidWdthStyle2);        
  	styleBuffer.append(";");        
    // Render data## attributes
    if (manager.getIs508()) {
      String tooltip = pTooltip;
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "tt", tooltip, true);
      }
      
      if ( pAccessibilityDescription.equals("") ) {
        String accessTitle = pTitle;
        TagRenderer.writeAttribute(out, "ttl", accessTitle, true);        
      } else {
        String accessTitle = pAccessibilityDescription;
        TagRenderer.writeAttribute(out, "ttl", accessTitle, true);        
      }
    }

    // Render tooltip
    String tmpTip = pTooltip;
    // The header cell also gets a plain title attribute. Unlike the 508 attributes, this one is
    // written whenever a tooltip exists.
    if (!"".equals(tmpTip)) {
      TagRenderer.writeAttribute(out, "title", tmpTip, true);
    }

    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    out.write(">");

    out.write("<table");

    TagRenderer.writeAttribute(out, "border", "0", false);

    TagRenderer.writeAttribute(out, "cellpadding", "0", false);

    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    // Render id
    String tmpHdId = new StringBuffer().append(pId).append("-hd").toString();
    // The header table's id is derived as "<id>-hd" and is written only for a non-empty id.
    if (!"-hd".equals(tmpHdId)) {
      TagRenderer.writeAttribute(out, "id", tmpHdId, false);
    }

    // Render style by class name
    String styleHdClass = "urTrcHdTrn";
    TagRenderer.writeAttribute(out, "class", styleHdClass, false);

    out.write(">");

    out.write("<tbody");
    out.write(">");

    out.write("<tr");
    out.write(">");

    out.write("<td");

    out.write(" nowrap");
    out.write(">");

    out.write("<div");

    // Render style by class name
    String styleTitleHdr = "urTrcTitHdr";
    TagRenderer.writeAttribute(out, "class", styleTitleHdr, false);

    out.write(">");

    // If no Title Caption, then just write plain text for the Title.
    if (!pHasTitleCaption) {
      // Render title text
      String tmpTitle = pTitle;
      // The title is HTML-encoded before it is written as element content. When a title caption is
      // configured, this div is left empty.
      out.write(encodeText(String.valueOf(tmpTitle)));
    }
    out.write("</div>");
    out.write("</td>");

    out.write("<td");

    // Render style by class name
    String headerDividerClass = "urTrcHdCtrl";
    TagRenderer.writeAttribute(out, "class", headerDividerClass, false);

    out.write(">");

    out.write("&nbsp;");

    out.write("</td>");

    out.write("<td");

    // Render style by class name
    String styleOptionMenu = "urTrcHdIco";
    TagRenderer.writeAttribute(out, "class", styleOptionMenu, false);
    // Render attributes
    TagRenderer.writeAttribute(out, "oncontextmenu", "return false", true);
    // The width 100% makes the icon cell absorb the remaining space. The option menu and expand
    // buttons inside it are therefore placed side by side in the header.
    out.write(" nowrap");
    String tmpWth1 = "100%";
    TagRenderer.writeAttribute(out, "width", tmpWth1, false);

    out.write(">");

    // Option Menu Button
    if (pHasOptionMenu) {
      out.write("<button");

      // Render tab index
      TagRenderer.writeAttribute(out, "tabindex", "0", false);

      // Render data##
      TagRenderer.writeAttribute(out, "ti", "0", false);

      // Render button styles
      styleBuffer = new StringBuffer();
      // Transparent background and no border make the button show only the image from its CSS
      // class.
      String TIBkBtnStyle = "transparent";

  	String bclGrd0 = "background-color";

      	styleBuffer.append(bclGrd0);
      	styleBuffer.append(":");        
      	styleBuffer.append(TIBkBtnStyle);        
      	styleBuffer.append(";");        
      String TIBrdBtnStyle = "none";

  	String brdGrd0 = "border";

      	styleBuffer.append(brdGrd0);
      	styleBuffer.append(":");        
      	styleBuffer.append(TIBrdBtnStyle);        
      	styleBuffer.append(";");        
      // If not collapsible, set the margin at the end of the button to 0
      if (!pIsCollapsible) {
        // If direction is RTL, set the marginLeft property, but if in LTR, set the marginRight property.
        if (manager.getIsRTL()) {
          String tmpRTLHdIco = "0";

  	String RMagLft0 = "margin-left";

          	styleBuffer.append(RMagLft0);
          	styleBuffer.append(":");        
          	styleBuffer.append(tmpRTLHdIco);        
          	styleBuffer.append(";");        
        } else {
          String tmpHdIco = "0";

  	String RMagRht0 = "margin-right";

          	styleBuffer.append(RMagRht0);
          	styleBuffer.append(":");        
          	styleBuffer.append(tmpHdIco);        
          	styleBuffer.append(";");        
        }
      }

      // "tp" marks this button as the menu button ("MNU"), as opposed to the expand button
      // ("BTN").
      TagRenderer.writeAttribute(out, "tp", "MNU", true);

      // Render state
      if (manager.getIs508()) {
        // Indicates that the button is disabled
        if (!pEnabled) {
          TagRenderer.writeAttribute(out, "st", "d", true);
        }
      }

      // The menu button id is "<id>-menu" and is written only for a non-empty id.
      String tmpId = new StringBuffer().append(pId).append("-menu").toString();
      if (!"-menu".equals(tmpId)) {
        TagRenderer.writeAttribute(out, "id", tmpId, false);
      }

      // Render style by class name
      StringBuffer optionMenuStyle = new StringBuffer();
      // The class is the base name, with "Dsbl" appended when the Tray is disabled. For example, a
      // disabled Tray gets "urTrcMenuIcoTrnDsbl".
      optionMenuStyle.append("urTrcMenuIcoTrn"); // render the transparent option menu button

      if (!pEnabled) {
        // Disabled Option Menu button style
        optionMenuStyle.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "class", optionMenuStyle, false);

      // Render src
      String tmpSrc1 = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", tmpSrc1, true);

      // Add click event handler for enabled Option Menu button.
      // Event supported: TRAYOPTIONMENU
      if (pEnabled) {
        String scriptMenu = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (scriptMenu != null && scriptMenu.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(scriptMenu);
          manager.write("\" ");
        }

        // Add keydown event handler for enabled Option Menu button.
        // Event supported: TRAYOPTIONMENU
        String scriptKeyDown = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (scriptKeyDown != null && scriptKeyDown.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(scriptKeyDown);
          manager.write("\" ");
        }

        // Add right mouse button click event handler for enabled Option Menu button.
        // Event supported: TRAYOPTIONMENU
        String scriptContextMenu = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (scriptContextMenu != null && scriptContextMenu.length() > 0) {
          // This handler is added after the fixed "return false" that the enclosing cell already
          // carries.
          manager.write(" oncontextmenu=\"");
          manager.write(scriptContextMenu);
          manager.write("\" ");
        }
      }

      // The button's inline style always contains at least the background and border entries, so
      // it is always written.
      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }

      out.write(">");

      out.write("</button>");
    }


    // Expand/Collapse button
    if (pIsCollapsible) {
      out.write("<button");

      // Render style attributes
      styleBuffer = new StringBuffer();
      // Keep the Expand/Collapse button out of the Tab cycle
      int TIExpColBtnStyle = -1;
      // A tabindex of -1 keeps the expand button out of the tab order while leaving it clickable.
      TagRenderer.writeAttribute(out, "tabindex", TIExpColBtnStyle, false);

      String TIBkExpColBtnStyle = "transparent";

  	String BkgrExpColBtnStyle0 = "background-color";

      	styleBuffer.append(BkgrExpColBtnStyle0);
      	styleBuffer.append(":");        
      	styleBuffer.append(TIBkExpColBtnStyle);        
      	styleBuffer.append(";");        
      String TIBrdExpColBtnStyle = "none";

  	String BorExpColBtnStyle0 = "border";

      	styleBuffer.append(BorExpColBtnStyle0);
      	styleBuffer.append(":");        
      	styleBuffer.append(TIBrdExpColBtnStyle);        
      	styleBuffer.append(";");        
      StringBuffer expCollStyle = new StringBuffer();

      // The class name is built from four pieces: state, icon, design and disabled. For example, a
      // collapsed Tray with design ordinal 1 that is disabled gets "urTrcExpClosedIcoPlnDsbl". A
      // null design leaves out the design piece, giving "urTrcExpClosedIco".
      expCollStyle.append("urTrcExp");
      if (!pCollapsed) {
        expCollStyle.append("Open");
      } else {
        expCollStyle.append("Closed");
      }
      expCollStyle.append("Ico");

      // Style names
      TrayDesign expCollStyle2 = pDesign;
      if (expCollStyle2 != null) {
        switch(expCollStyle2.ordinalValue()) {
          case 0 : {
          	expCollStyle.append("Trn");
          } break;
          case 1 : {
          	expCollStyle.append("Pln");
          } break;
          case 2 : {
          	expCollStyle.append("Fll");
          } break;
          default: {
          	expCollStyle.append("Trn");
          }
        }
      }

      if (!pEnabled) {
      	expCollStyle.append("Dsbl");
      }

      TagRenderer.writeAttribute(out, "class", expCollStyle, false);

      // Button Id
      String tmpId1 = new StringBuffer().append(pId).append("-exp").toString();
      // The expand button id is "<id>-exp" and is written only for a non-empty id.
      if (!"-exp".equals(tmpId1)) {
        TagRenderer.writeAttribute(out, "id", tmpId1, false);
      }

      TagRenderer.writeAttribute(out, "tp", "BTN", true);

      // Render src
      String tmpSrc3 = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", tmpSrc3, true);

      // Render title
      if (pCollapsed) {
        StringBuffer buf = new StringBuffer();
        List params = new ArrayList();

        buf.append(TagRenderer.translate("#SAPUR_TY_BTNC", params, manager));

        TagRenderer.writeAttribute(out, "title", buf, true);
      } else {
        StringBuffer buf = new StringBuffer();
        List params = new ArrayList();

        buf.append(TagRenderer.translate("#SAPUR_TY_BTNE", params, manager));

        TagRenderer.writeAttribute(out, "title", buf, true);
      }

      // In 508 mode the same translated text is also written as "t". For a disabled Tray, "st" is
      // set to "d".
      if (manager.getIs508()) {
        // Render 508 title
        if (pCollapsed) {
          StringBuffer buf = new StringBuffer();
          List params = new ArrayList();

          buf.append(TagRenderer.translate("#SAPUR_TY_BTNC", params, manager));

          TagRenderer.writeAttribute(out, "t", buf, true);
        } else {
          StringBuffer buf = new StringBuffer();
          List params = new ArrayList();

          buf.append(TagRenderer.translate("#SAPUR_TY_BTNE", params, manager));

          TagRenderer.writeAttribute(out, "t", buf, true);
        }

        // Button state
        if (!pEnabled) {
          TagRenderer.writeAttribute(out, "st", "d", true);
        }
      }

      // Render events if enabled
      if (pEnabled) {
        // Only a click handler is attached here, and only while the Tray is enabled.
        String expandScript = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
        if (expandScript != null && expandScript.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(expandScript);
          manager.write("\" ");
        }
      }

      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }

      out.write(">");

      out.write("</button>");
    }

    out.write("</td>");

    out.write("</tr>");

    out.write("</table>");

    out.write("</td>");

    // These two cells close the header row on the right and mirror the left notch cells.
    out.write("<td");

    // Render style by class name
    StringBuffer rightNtchMid = new StringBuffer();

    // Style names
    TrayDesign rightNtchMid2 = pDesign;

    if (rightNtchMid2 != null) {
      switch(rightNtchMid2.ordinalValue()) {
        case 0 : {
          rightNtchMid.append("urTrcSpcVertMidRghtTrn");
        } break;
        case 1 : {
          rightNtchMid.append("urTrcSpcVertMidRghtPln");
        } break;
        case 2 : {
          rightNtchMid.append("urTrcSpcVertMidRghtFll");
        } break;
        default: {
          rightNtchMid.append("urTrcSpcVertMidRghtTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", rightNtchMid, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String rightNtchMidSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", rightNtchMidSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render style by class name
    StringBuffer right = new StringBuffer();

    // Style names
    TrayDesign right2 = pDesign;

    if (right2 != null) {
      switch(right2.ordinalValue()) {
        case 0 : {
          right.append("urTrcHdRightTrn");
        } break;
        case 1 : {
          right.append("urTrcHdRightPln");
        } break;
        case 2 : {
          right.append("urTrcHdRightFll");
        } break;
        default: {
          right.append("urTrcHdRightTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", right, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String rightSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", rightSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("</tr>");

    // End Header Row

    // Start Middle Body Content Row - This is the middle section
    out.write("<tbody");

    // Render id
    String tmpRwContId = new StringBuffer().append(pId).append("-tbd").toString();
    if (!"-tbd".equals(tmpRwContId)) {
      TagRenderer.writeAttribute(out, "id", tmpRwContId, false);
    }

    out.write(">");

    out.write("<tr");

    // Render class by style name
    StringBuffer bodyContRow = new StringBuffer();

    // Style names
    TrayDesign bodyContRow2 = pDesign;
    
    if (bodyContRow2 != null) {
      switch(bodyContRow2.ordinalValue()) {
        case 0 : {
        	bodyContRow.append("urTrcSpcRowHdContTrn");
        } break;
        case 1 : {
        	bodyContRow.append("urTrcSpcRowHdContPln");
        } break;
        case 2 : {
        	bodyContRow.append("urTrcSpcRowHdContFll");
        } break;
        default: {
        	bodyContRow.append("urTrcSpcRowHdContTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", bodyContRow, false);

    out.write(">");

    out.write("<td");

    // Render class by style name
    StringBuffer leftBodyCont = new StringBuffer();

    // Style names
    TrayDesign leftBodyCont2 = pDesign;

    if (leftBodyCont2 != null) {
      switch(leftBodyCont2.ordinalValue()) {
        case 0 : {
        	leftBodyCont.append("urTrcSpcHorLftTrn");
        } break;
        case 1 : {
        	leftBodyCont.append("urTrcSpcHorLftPln");
        } break;
        case 2 : {
        	leftBodyCont.append("urTrcSpcHorLftFll");
        } break;
        default: {
        	leftBodyCont.append("urTrcSpcHorLftTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", leftBodyCont, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String leftBodyContSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", leftBodyContSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render class by style name
    StringBuffer leftBodyContMid = new StringBuffer();

    // Style names
    TrayDesign leftBodyContMid2 = pDesign;
    if (leftBodyContMid2 != null) {
      switch(leftBodyContMid2.ordinalValue()) {
        case 0 : {
        	leftBodyContMid.append("urTrcSpcHorLftMidTrn");
        } break;
        case 1 : {
        	leftBodyContMid.append("urTrcSpcHorLftMidPln");
        } break;
        case 2 : {
        	leftBodyContMid.append("urTrcSpcHorLftMidFll");
        } break;
        default: {
        	leftBodyContMid.append("urTrcSpcHorLftMidTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", leftBodyContMid, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String leftBodyContMidSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", leftBodyContMidSrc, true);

    out.write(">");

    out.write("</td>");

    // This is the content cell of the Tray
    out.write("<td");

    // Render valign
    TagRenderer.writeAttribute(out, "valign", "top", false);

    // Render style by class name
    StringBuffer bodyContMid = new StringBuffer();

    // Style names
    TrayDesign bodyContMid2 = pDesign;
    
    if (bodyContMid2 != null) {
      switch(bodyContMid2.ordinalValue()) {
        case 0 : {
        	bodyContMid.append("urTrcBodyHdr");
        } break;
        case 1 : {
        	bodyContMid.append("urTrcBodyBox");
        } break;
        case 2 : {
        	bodyContMid.append("urTrcBodyFrm");
        } break;
        default: {
        	bodyContMid.append("urTrcBodyHdr");
        }
      }
    }

    // If collapsed, apply the collapsed body style
    if (pCollapsed) {
    	// The collapsed body class is appended with a leading space, so the cell ends up with two
    	// classes, for example "urTrcBodyBox urTryCTransBody".
    	bodyContMid.append(" urTryCTransBody");
    }

    TagRenderer.writeAttribute(out, "class", bodyContMid, false);

    out.write(">");

    // The toolbar div is written empty, with the id "<id>-tbar". It gets display:none while the
    // Tray is collapsed, so the toolbar hides together with the body.
    if (pHasToolbar) {
      out.write("<div");

      // Render toolbar style
      styleBuffer = new StringBuffer();

      // Hide the toolbar while collapsed
      if (pCollapsed) {
        String toolBarStyle = "none";

    	String TBDispStyle0 = "display";

        	styleBuffer.append(TBDispStyle0);
        	styleBuffer.append(":");        
        	styleBuffer.append(toolBarStyle);        
        	styleBuffer.append(";");        
      }

      String toolbarId = new StringBuffer().append(pId).append("-tbar").toString();
      if (!"-tbar".equals(toolbarId)) {
      	TagRenderer.writeAttribute(out, "id", toolbarId, false);
      }

      if (styleBuffer.length() > 0) {
      	TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }

      out.write(">");

      out.write("</div>");
    }


    // Start next level nested table for Tray content
    out.write("<table");

    TagRenderer.writeAttribute(out, "border", "0", false);

    TagRenderer.writeAttribute(out, "cellpadding", "0", false);

    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    // Render width - Always 100%
    TagRenderer.writeAttribute(out, "width", "100%", false);

    // Only render the height in the inner table if NOT collapsed
    // Render this as inline style
    styleBuffer = new StringBuffer();
    // The inner table gets a height only when the Tray is expanded and a content height was given.
    // A collapsed Tray never carries the height here.
    if (!pCollapsed) {
      // Render height style if specified. Default: none
      String innTblHeight = pContentHeight;

      if (!"".equals(innTblHeight)) {
        String InnTblHeightStyle0 = "height";

        styleBuffer.append(InnTblHeightStyle0);
        styleBuffer.append(":");        
        styleBuffer.append(innTblHeight);        
        styleBuffer.append(";");        
      }
    }

    // The inner table id is "<id>-height", which names the element that holds the content height.
    String tmpHght = new StringBuffer().append(pId).append("-height").toString();
    if (!"-height".equals(tmpHght)) {
      TagRenderer.writeAttribute(out, "id", tmpHght, false);
    }

    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    out.write(">");

    out.write("<tbody");

    out.write(">");

    out.write("<tr");

    out.write(">");

    out.write("<td");

    // Render valign
    TagRenderer.writeAttribute(out, "valign", "top", false);

    out.write(">");

    // This is the scrollable body
    out.write("<div");

    // Render style for the body div
    styleBuffer = new StringBuffer();
    // The scrollable body div is "<id>-bd". The buffer was reset just above, so none of the
    // toolbar's style carries over into it.
    String LabelDivBody = new StringBuffer().append(pId).append("-bd").toString();
    if (!"-bd".equals(LabelDivBody)) {
      TagRenderer.writeAttribute(out, "id", LabelDivBody, false);
    }

    // Render class
    StringBuffer bodyClass = new StringBuffer();
      
    // "urScrl" comes first when scrolling is on. When it is absent, the class string starts with a
    // space. With padding, the padding class follows, and a border class is always appended last.
    // For example, AUTO with padding and design 1 gives "urScrl urTrcBodyBoxPd urTrcBodyBoxBdr".
    if (pScrollingMode != ScrollingMode.NONE ) {
      bodyClass.append("urScrl");
    }
      
    if (pHasContentPadding) {
      bodyClass.append(" ");
      
      // Style names
      TrayDesign tmpBorder2 = pDesign;
      if (tmpBorder2 != null) {
        switch(tmpBorder2.ordinalValue()) {
          case 0 : {
            bodyClass.append("urTrcBodyHdrPd");
          } break;
          case 1 : {
            bodyClass.append("urTrcBodyBoxPd");
          } break;
          case 2 : {
            bodyClass.append("urTrcBodyFrmPd");
          } break;
          default: {
            // For any design ordinal other than 0, 1 or 2, this default branch appends
            // "urTrcBodyHdr".
            bodyClass.append("urTrcBodyHdr");
          }
        }
      }
    }

    // Style names
    TrayDesign tmpBorder = pDesign;
    // The border class is appended whenever a design is set, independent of padding and scrolling.
    if (tmpBorder != null) {
      switch(tmpBorder.ordinalValue()) {
        case 0 : {
          bodyClass.append(" ");
          bodyClass.append("urTrcBodyHdrBdr");
        } break;
        case 1 : {
          bodyClass.append(" ");
          bodyClass.append("urTrcBodyBoxBdr");
        } break;
        case 2 : {
          bodyClass.append(" ");
          bodyClass.append("urTrcBodyFrmBdr");
        } break;
        default: {
          bodyClass.append(" ");
          bodyClass.append("urTrcBodyHdrBdr");
        }
      }
    }
    
    TagRenderer.writeAttribute(out, "class", bodyClass, false);

    // Scrolling styles only apply with a fixed content height and width and when not collapsed
    if (!pContentHeight.equals("100%") && !pContentHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals("") && !pCollapsed) {
      // Any mode other than NONE positions the body div absolutely, so it can be scrolled within
      // the fixed size.
      if (pScrollingMode != ScrollingMode.NONE ) {
        // Render absolute positioning style for the content body div when scrolling is enabled
        String TIDivBodyStyle = "absolute";

  	String PosDivBodyStyle0 = "position";
  	styleBuffer.append(PosDivBodyStyle0);
      	styleBuffer.append(":");        
      	styleBuffer.append(TIDivBodyStyle);        
      	styleBuffer.append(";");        
      }
      
      if (pScrollingMode == ScrollingMode.AUTO) {
        // Render auto scroll style for the content body div
        String OvrAutoStyle = "auto";

        String OverFlowStyle = "overflow";
        styleBuffer.append(OverFlowStyle);
        styleBuffer.append(":");        
        styleBuffer.append(OvrAutoStyle);        
        styleBuffer.append(";");        
      }
      
      if (pScrollingMode == ScrollingMode.BOTH) {
        // Render scroll both style for the content body div
        String OvrScrlStyle = "scroll";

  	String OvrFSty0 = "overflow";
        
        styleBuffer.append(OvrFSty0);
        styleBuffer.append(":");
        styleBuffer.append(OvrScrlStyle);        
        styleBuffer.append(";");        
      }
      
      // HIDE clips the overflowing content instead of adding scrollbars.
      if (pScrollingMode == ScrollingMode.HIDE) {
        // Render hidden overflow style for the content body div
        String OvrHideStyle = "hidden";

  	String OvrFHSty0 = "overflow";
        
        styleBuffer.append(OvrFHSty0);
        styleBuffer.append(":");
        styleBuffer.append(OvrHideStyle);        
        styleBuffer.append(";");        
      }
    }

    // Render the default width - 100%
    String TBodyDivWidthStyle = "100%";

  	// The body div always gets width:100%, appended after any scrolling styles.
  	String BodDivWdth0 = "width";

    styleBuffer.append(BodDivWdth0);
    styleBuffer.append(":");
    styleBuffer.append(TBodyDivWidthStyle);
    styleBuffer.append(";");        
    // When collapsed, the body div is hidden and shrunk to 1px
    if (pCollapsed) {
      String ToggledDivsStyle = "hidden";
  	String ToggledDivSty0 = "visibility";

    	styleBuffer.append(ToggledDivSty0);
    	styleBuffer.append(":");        
    	styleBuffer.append(ToggledDivsStyle);        
    	styleBuffer.append(";");        

      String CollapsedDivHeightStyle = "1px";
    
  	String CollDivHeightSty0 = "height";

    	styleBuffer.append(CollDivHeightSty0);
    	styleBuffer.append(":");        
    	styleBuffer.append(CollapsedDivHeightStyle);        
    	styleBuffer.append(";");        
            
      String CollDivHeightSty1 = "hidden";
  	String CollDivHeightSty2 = "overflow";

    	styleBuffer.append(CollDivHeightSty2);
    	styleBuffer.append(":");        
    	styleBuffer.append(CollDivHeightSty1);        
    	styleBuffer.append(";");        
    } else { // Not collapsed
      String OpenedDivHeightStyle = "100%";
    
  	String OpenDivHeightSty0 = "height";

    	styleBuffer.append(OpenDivHeightSty0);
    	styleBuffer.append(":");        
    	styleBuffer.append(OpenedDivHeightStyle);        
    	styleBuffer.append(";");        
    }
      
    // The cntHeight attribute keeps track of the Content Height of this Tray
    String TBCHeight = pContentHeight;
    // "cntHeight" is always written, even with an empty value. It preserves the configured height,
    // since a collapsed Tray omits the height from its style.
    TagRenderer.writeAttribute(out, "cntHeight", TBCHeight, true);
    
    // The scrlMode attribute keeps track of the Scrolling Mode of this Tray
    if (pContentHeight.equals("100%") || pContentHeight.equals("") || pWidth.equals("100%") || pWidth.equals("")) {
      String TBCMode = "visible";
      TagRenderer.writeAttribute(out, "scrlMode", TBCMode, true);  
    } else {
      StringBuffer TBCMode = new StringBuffer();
    
      // Style names
      ScrollingMode TBMode = pScrollingMode;
      if (TBMode != null) {
        // Ordinals 0, 1 and 2 map to "auto", "scroll" and "hidden", and any other ordinal gives
        // "visible". A null mode writes an empty value.
        switch(TBMode.ordinalValue()) {
          case 0 : {
            TBCMode.append("auto");
          } break;
          case 1 : {
            TBCMode.append("scroll");
          } break;
          case 2 : {
            TBCMode.append("hidden");
          } break;
          default: {
            TBCMode.append("visible");
          }
        }
      }
      TagRenderer.writeAttribute(out, "scrlMode", TBCMode, true);
    }

    // Render style if we have any
    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }

    out.write(">");

    // Render the Tray content
    if (pContent != null) {
      // The content's HTMLB control is cast to Container, so the content element has to wrap a
      // Container. A null content leaves the body div empty.
      RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
    }

    out.write("</div>");

    out.write("</td>");

    out.write("</tr>");

    out.write("</table>");

    out.write("</td>");

    // These cells close the body row on the right and mirror the two spacer cells on the left.
    out.write("<td");

    // Render style by class name
    StringBuffer bdyRTNotchMidStyle = new StringBuffer();
    // Style names
    TrayDesign bdyRTNotchMidStyle2 = pDesign;

    if (bdyRTNotchMidStyle2 != null) {
      switch(bdyRTNotchMidStyle2.ordinalValue()) {
        case 0 : {
          bdyRTNotchMidStyle.append("urTrcSpcVertMidRghtTrn");
        } break;
        case 1 : {
          bdyRTNotchMidStyle.append("urTrcSpcVertMidRghtPln");
        } break;
        case 2 : {
          bdyRTNotchMidStyle.append("urTrcSpcVertMidRghtFll");
        } break;
        default: {
          bdyRTNotchMidStyle.append("urTrcSpcVertMidRghtTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", bdyRTNotchMidStyle, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String bdyRTNotchMidStyleSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bdyRTNotchMidStyleSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render style by class name
    StringBuffer rightMidStyle = new StringBuffer();
    // Right side of the Middle Content Row
    // Style names
    TrayDesign rightMidStyle2 = pDesign;
    if (rightMidStyle2 != null) {
      switch(rightMidStyle2.ordinalValue()) {
        case 0 : {
          rightMidStyle.append("urTrcBdyRightTrn");
        } break;
        case 1 : {
          rightMidStyle.append("urTrcBdyRightPln");
        } break;
        case 2 : {
          rightMidStyle.append("urTrcBdyRightFll");
        } break;
        default: {
          rightMidStyle.append("urTrcBdyRightTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", rightMidStyle, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String rightMidStyleSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", rightMidStyleSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("</tr>");

    // End Body Content Row

    // Start Footer Row

    // This is the container for the bottom section of the Tray
    out.write("<tbody");

    out.write(">");

    // This is the Footer Row for the bottom of the Tray
    out.write("<tr");

    // Render style by class name
    StringBuffer footRow = new StringBuffer();
    // Style names
    TrayDesign footRow2 = pDesign;
    if (footRow2 != null) {
      switch(footRow2.ordinalValue()) {
        case 0 : {
          footRow.append("urTrcSpcRowContFtTrn");
        } break;
        case 1 : {
          footRow.append("urTrcSpcRowContFtPln");
        } break;
        case 2 : {
          footRow.append("urTrcSpcRowContFtFll");
        } break;
        default: {
          footRow.append("urTrcSpcRowContFtTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", footRow, false);

    out.write(">");

    out.write("<td");
       // Render style by class name
    StringBuffer ftSectRH = new StringBuffer();
      // This is the footer Left Hand Side
      // Style names
    TrayDesign ftSectRH2 = pDesign;

    if (ftSectRH2 != null) {
      switch(ftSectRH2.ordinalValue()) {
        case 0 : {
          ftSectRH.append("urTrcSpcHorLftTrn");
        } break;
        case 1 : {
          ftSectRH.append("urTrcSpcHorLftPln");
        } break;
        case 2 : {
          ftSectRH.append("urTrcSpcHorLftFll");
        } break;
        default: {
          ftSectRH.append("urTrcSpcHorLftTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftSectRH, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String ftSectRHSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftSectRHSrc, true);

    out.write(">");

    // In 508 mode a focusable span marked "END" is placed in the footer, marking where the Tray's
    // tab cycle ends.
    if (manager.getIs508()) {
      out.write("<span");

      int TIFtIco = 0;
      TagRenderer.writeAttribute(out, "tabindex", TIFtIco, false);

      int NumFtIco = 0;
      TagRenderer.writeAttribute(out, "ti", NumFtIco, false);

      // 508 Enablement -  Designate what section of the Tray the tab cycle ends on
      String scIdFtIco = "END";
      TagRenderer.writeAttribute(out, "tp", scIdFtIco, true);
      out.write(">");

      out.write("</span>");
    }
    out.write("</td>");

    out.write("<td");
    // Render style by class name
    StringBuffer ftSectMidRH = new StringBuffer();

    // Style names
    TrayDesign ftSectMidRH2 = pDesign;

    if (ftSectMidRH2 != null) {
      switch(ftSectMidRH2.ordinalValue()) {
        case 0 : {
          ftSectMidRH.append("urTrcSpcHorLftMidTrn");
        } break;
        case 1 : {
          ftSectMidRH.append("urTrcSpcHorLftMidPln");
        } break;
        case 2 : {
          ftSectMidRH.append("urTrcSpcHorLftMidFll");
        } break;
        default: {
          ftSectMidRH.append("urTrcSpcHorLftMidTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftSectMidRH, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String ftSectMidRHSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftSectMidRHSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render style by class name
    StringBuffer ftSectRightMid = new StringBuffer();

    // This is the middle section of the Footer Row
    // Style names
    TrayDesign ftSectRightMid2 = pDesign;
    if (ftSectRightMid2 != null) {
      switch(ftSectRightMid2.ordinalValue()) {
        case 0 : {
          ftSectRightMid.append("urTrcSpcHorMidTrn");
        } break;
        case 1 : {
          ftSectRightMid.append("urTrcSpcHorMidPln");
        } break;
        case 2 : {
          ftSectRightMid.append("urTrcSpcHorMidFll");
        } break;
        default: {
          ftSectRightMid.append("urTrcSpcHorMidTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftSectRightMid, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String ftSectRightMidSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftSectRightMidSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render class by style name
    StringBuffer ftSectRightMidRH = new StringBuffer();

    // This is the mid right end section of the Footer Row
    // Style names
    TrayDesign ftSectRightMidRH2 = pDesign;
    
    if (ftSectRightMidRH2 != null) {
      switch(ftSectRightMidRH2.ordinalValue()) {
        case 0 : {
          ftSectRightMidRH.append("urTrcSpcHorMidRghtTrn");
        } break;
        case 1 : {
          ftSectRightMidRH.append("urTrcSpcHorMidRghtPln");
        } break;
        case 2 : {
          ftSectRightMidRH.append("urTrcSpcHorMidRghtFll");
        } break;
        default: {
          ftSectRightMidRH.append("urTrcSpcHorMidRghtTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftSectRightMidRH, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String ftSectRightMidRHSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftSectRightMidRHSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render style by class name
    StringBuffer ftSectRightRH = new StringBuffer();

    // Style names
    TrayDesign ftSectRightRH2 = pDesign;
    
	if (ftSectRightRH2 != null) {
       switch(ftSectRightRH2.ordinalValue()) {
        case 0 : {
          ftSectRightRH.append("urTrcSpcHorRghtTrn");
        } break;
        case 1 : {
          ftSectRightRH.append("urTrcSpcHorRghtPln");
        } break;
        case 2 : {
          ftSectRightRH.append("urTrcSpcHorRghtFll");
        } break;
        default: {
          ftSectRightRH.append("urTrcSpcHorRghtTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftSectRightRH, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String ftSectRightRHSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftSectRightRHSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("</tr>");

    // This is the second Footer Row
    out.write("<tr");

    // Render style by class name
    StringBuffer ftRowMid = new StringBuffer();
    // Style names
    TrayDesign ftRowMid2 = pDesign;
    if (ftRowMid2 != null) {
      switch(ftRowMid2.ordinalValue()) {
        case 0 : {
          ftRowMid.append("urTrcFtTrn");
        } break;
        case 1 : {
          ftRowMid.append("urTrcFtPln");
        } break;
        case 2 : {
          ftRowMid.append("urTrcFtFll");
        } break;
        default: {
          ftRowMid.append("urTrcFtTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftRowMid, false);

    out.write(">");

    out.write("<td");

    // Render style by class name
    StringBuffer ftVertMid = new StringBuffer();
      // Style names
    TrayDesign ftVertMid2 = pDesign;
    if (ftVertMid2 != null) {
      switch(ftVertMid2.ordinalValue()) {
        case 0 : {
          ftVertMid.append("urTrcFtNotchTrn");
        } break;
        case 1 : {
          ftVertMid.append("urTrcFtNotchPln");
        } break;
        case 2 : {
          ftVertMid.append("urTrcFtNotchFll");
        } break;
        default: {
          ftVertMid.append("urTrcFtNotchTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftVertMid, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String ftVertMidSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftVertMidSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");
    
    // Render class by style name
    StringBuffer ftVertMidLH = new StringBuffer();

    // Style names
    TrayDesign ftVertMidLH2 = pDesign;
    
    if (ftVertMidLH2 != null) {
      switch(ftVertMidLH2.ordinalValue()) {
        case 0 : {
          ftVertMidLH.append("urTrcSpcVertLftMidTrn");
        } break;
        case 1 : {
          ftVertMidLH.append("urTrcSpcVertLftMidPln");
        } break;
        case 2 : {
          ftVertMidLH.append("urTrcSpcVertLftMidFll");
        } break;
        default: {
          ftVertMidLH.append("urTrcSpcVertLftMidTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftVertMidLH, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String ftVertMidLHSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftVertMidLHSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");
    // This is the Footer cell holding the brand image

    out.write(">");

    // The brand area is a nested full-width table. Its stretched left cell carries the background,
    // and a 1px-wide cell holds the brand.
    out.write("<table");

    TagRenderer.writeAttribute(out, "border", "0", false);

    TagRenderer.writeAttribute(out, "cellpadding", "0", false);

    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    TagRenderer.writeAttribute(out, "width", "100%", false);

    out.write(">");

    out.write("<tbody");
    out.write(">");

    out.write("<tr");
    out.write(">");

    out.write("<td");
  
    // Render class by style name
    StringBuffer middle = new StringBuffer();

    // This is the left background of the Footer middle section
    TrayDesign middle2 = pDesign;
    if (middle2 != null) {
      switch(middle2.ordinalValue()) {
        case 0 : {
          middle.append("urTrcFtBgCTrn");
        } break;
        case 1 : {
          middle.append("urTrcFtBgCPln");
        } break;
        case 2 : {
          middle.append("urTrcFtBgCFll");
        } break;
        default: {
          middle.append("urTrcFtBgCTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", middle, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String middleSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", middleSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");
    
    // This is the brand image cell
    TagRenderer.writeAttribute(out, "width", "1", false);

    out.write(">");

    // This is the spacer image
    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render class by style name - the brand image is applied by the style class
    StringBuffer ftBrand = new StringBuffer();

    // The brand image comes from the CSS class on a spacer image, so the src is always the spacer.
    TrayDesign ftBrand2 = pDesign;
    if (ftBrand2 != null) {
      switch(ftBrand2.ordinalValue()) {
        case 0 : {
          ftBrand.append("urTrcFtBrandTrn");
        } break;
        case 1 : {
          ftBrand.append("urTrcFtBrandPln");
        } break;
        case 2 : {
          ftBrand.append("urTrcFtBrandFll");
        } break;
        default: {
          ftBrand.append("urTrcFtBrandTrn");
        }
      }
    }

    // This class is written after alt and width but before src, all on the same img tag.
    TagRenderer.writeAttribute(out, "class", ftBrand, false);

    // Render path
    String ftBrandSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftBrandSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("</tr>");

    out.write("</table>");

    out.write("</td>");

    out.write("<td");
    
    // Render class by style name
    StringBuffer rhVertMid = new StringBuffer();

    // Style names
    TrayDesign rhVertMid2 = pDesign;
    if (rhVertMid2 != null) {
      switch(rhVertMid2.ordinalValue()) {
        case 0 : {
          rhVertMid.append("urTrcSpcVertMidRghtTrn");
        } break;
        case 1 : {
          rhVertMid.append("urTrcSpcVertMidRghtPln");
        } break;
        case 2 : {
          rhVertMid.append("urTrcSpcVertMidRghtFll");
        } break;
        default: {
          rhVertMid.append("urTrcSpcVertMidRghtTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", rhVertMid, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String rhVertMidSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", rhVertMidSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("<td");

    // Render class by style name
    StringBuffer ftSectRightLH = new StringBuffer();
        // This is the right end of the second Footer Row
    // Style names
    TrayDesign ftSectRightLH2 = pDesign;
    if (ftSectRightLH2 != null) {
      switch(ftSectRightLH2.ordinalValue()) {
        case 0 : {
          ftSectRightLH.append("urTrcFtRightTrn");
        } break;
        case 1 : {
          ftSectRightLH.append("urTrcFtRightPln");
        } break;
        case 2 : {
          ftSectRightLH.append("urTrcFtRightFll");
        } break;
        default: {
          ftSectRightLH.append("urTrcFtRightTrn");
        }
      }
    }

    TagRenderer.writeAttribute(out, "class", ftSectRightLH, false);

    out.write(">");

    out.write("<img");

    // Render alt
    TagRenderer.writeAttribute(out, "alt", "", true);

    // Render width
    TagRenderer.writeAttribute(out, "width", "1", false);

    // Render src - spacer image
    String ftSectRightLHSrc = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", ftSectRightLHSrc, true);

    out.write(">");

    out.write("</td>");

    out.write("</tr>");

    out.write("</table>");

    // Render the Tray create script
    if (!pCollapsed) {
      if (pScrollingMode == ScrollingMode.NONE) {
        String autoResize = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
        if (autoResize != null && autoResize.length() > 0) {
          TagRenderer.writeTag(out, "script defer");
          manager.write(autoResize);
          TagRenderer.writeEndTag(out, "script");
        }
      } else {
        String autoResize = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
        if (autoResize != null && autoResize.length() > 0) {
          TagRenderer.writeTag(out, "script defer");
          manager.write(autoResize);
          TagRenderer.writeEndTag(out, "script");
        }
      }
    } else {
      if (pScrollingMode == ScrollingMode.NONE) {
        String autoResize = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
        if (autoResize != null && autoResize.length() > 0) {
          TagRenderer.writeTag(out, "script defer");
          manager.write(autoResize);
          TagRenderer.writeEndTag(out, "script");
        }
      } else {
        String autoResize = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
        if (autoResize != null && autoResize.length() > 0) {
          TagRenderer.writeTag(out, "script defer");
          manager.write(autoResize);
          TagRenderer.writeEndTag(out, "script");
        }
      }
    }    
  }

  /**
   * Encodes plain text for output as HTML element content.
   */
  private static String encodeText(String text) {
    // Replaces the five HTML-special characters with entities and copies every other character
    // unchanged. For example, "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". The argument must
    // not be null, since text.length() is called on it.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

}
