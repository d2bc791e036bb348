/*
 * Renders a collapsible tray as nested HTML tables, writing each tag and attribute in sequence to
 * the page writer. render wraps the component in a Tray and registers the tray's standard texts
 * and the ur_tray stylesheet. It then turns every nullable string property into "" and passes all
 * properties to renderTrayFragment. renderTrayFragment writes an outer table with two parts: a
 * first row holding a header table with the title, option-menu button and collapse button, and an
 * id-suffixed tbody holding an optional toolbar div and a body table that wraps the content div.
 * It may then append a create script. Every element id is the tray id plus a fixed suffix, and
 * accessibility mode (getIs508) adds extra attributes and an end marker span.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.TrayDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the shared static textKeys list, the renderer holds no state between calls; every
 * value lives in local variables of the two methods.
 */
public class TrayRenderer extends AtomHtmlbRenderer {

    /**
     * htmlb entrypoint
     */
    public void render(Component component, IPageContext manager) {

        // Tray adapts the component and page context to the ITray getters read below, and the same
        // object is passed on as the IUIElement that supplies the client event scripts.
        ITray pControl = new Tray(component, manager);

        //render standard text
        for (int x = 0; x < textKeys.size(); x++) {
            // Each key in the static textKeys list is registered with the document on every
            // render, so this control's translated texts are available on the page; the list is
            // untyped, hence the String cast.
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }

        String tmpId = "";
        String tmpTitle = "";
        String tmpTooltip = "";
        String tmpWidth = "";
        String tmpContentHeight = "";
        String tmpOptionMenuId = "";
        String tmpAccessibilityDescription = "";
        String tmpDefaultButtonId = "";

        
        manager.registerStylesheet("ur_tray");

        // These null checks matter. renderTrayFragment calls equals on the accessibility
        // description, width and content height, and it builds ids by concatenation, so a null id
        // would give an id such as "null-hd" instead of being skipped.
        tmpId = pControl.getId();
        if (tmpId == null)
            tmpId = "";

        tmpTitle = pControl.getTitle();
        if (tmpTitle == null)
            tmpTitle = "";

        tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
            tmpTooltip = "";

        tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
            tmpWidth = "";

        tmpContentHeight = pControl.getContentHeight();
        if (tmpContentHeight == null)
            tmpContentHeight = "";

        tmpOptionMenuId = pControl.getOptionMenuId();
        if (tmpOptionMenuId == null)
            tmpOptionMenuId = "";

        tmpAccessibilityDescription = pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription == null)
            tmpAccessibilityDescription = "";

        tmpDefaultButtonId = pControl.getDefaultButtonId();
        if (tmpDefaultButtonId == null)
            tmpDefaultButtonId = "";

        // Only the strings are normalized; enums, booleans, caption, toolbar and content are
        // passed exactly as the getters return them.
        renderTrayFragment((IUIElement)pControl, manager, tmpId, tmpTitle, pControl.getDesign(), pControl.getCollapsed(),
                pControl.getEnabled(), tmpTooltip, tmpWidth, tmpContentHeight,
                pControl.getContent(), pControl.getHasOptionMenu(), tmpOptionMenuId,
                pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl.getTitleCaption(),
                pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), pControl.getIsCollapsible(),
                tmpAccessibilityDescription, pControl.getVisibility(), tmpDefaultButtonId);

    }

    /**
     * Renders the tray markup.
     *
     * @param pControl: the UI element to be render
     * @param manager: current page context
     */
    public void renderTrayFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle, TrayDesign pDesign, boolean pCollapsed, boolean pEnabled, String pTooltip, String pWidth, String pContentHeight, IUIElement pContent, boolean pHasOptionMenu, String pOptionMenuId, ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pIsCollapsible, String pAccessibilityDescription, Visibility pVisibility, String pDefaultButtonId) {

        // Precondition: the string arguments must be non-null, which render guarantees. Output
        // order is strict, because each element's attributes must be written before its closing
        // '>'. A writeAttribute moved after an out.write('>') would land in the element's content
        // instead.
        PrintWriter out = (PrintWriter) manager.getWriter();
        //     * Render Begin Tag
        //     * ------------------
        out.write('<');
        // The outer table has border, cellpadding and cellspacing all set to 0; the header and
        // body tables below repeat the same three attributes.
        out.write("table");
        // border attribute
        String TBborder = "0";
        TagRenderer.writeAttribute(out, "border", TBborder, false);
        // "cellpadding" attribute, 0 is default
        String TBcellpadding = "0";
        TagRenderer.writeAttribute(out, "cellpadding", TBcellpadding, false);
        // "cellspacing" attribute, 0 is default
        String TBcellspacing = "0";
        TagRenderer.writeAttribute(out, "cellspacing", TBcellspacing, false);

        //     * Render Style attribute
        //     * ----------------------------
        StringBuffer style = new StringBuffer();
        // This buffer collects the outer table's inline style, starting with hidden visibility for
        // Visibility.BLANK. Width is appended further down, and the buffer is written once, after
        // the class and the key handler.
        if (pVisibility == Visibility.BLANK) {
          String visibility = "hidden";
          // For visibility="blank"
          style.append("visibility:");
          style.append(visibility);
          style.append(';');
        }
        // stylePresent stays false for the whole method and is passed as the last writeAttribute
        // argument in most calls.
        boolean stylePresent = false;
        // Render pId attributes
        String id = pId;
        // In accessibility mode the plain id is left out here and the "-skipstart" id below takes
        // its place, so only one id attribute reaches the table.
        if (!"".equals(id) && !manager.getIs508()) {
          TagRenderer.writeAttribute(out, "id", id, stylePresent);
        }
        // default button
        String dbid = pDefaultButtonId;
        if (!"".equals(dbid)) {
          TagRenderer.writeAttribute(out, "dbid", dbid, true);
        }

        // control type
        String ct = "TY";
        TagRenderer.writeAttribute(out, "ct", ct, stylePresent);

        //     * Render Accesibility Tags
        //     * --------------------------
        if (manager.getIs508()) {
          // skip start id
          String skipStartId = pId + "-skipstart";
          // An empty pId makes the concatenation equal the bare suffix, so the id is skipped; for
          // pId "t1" the id is "t1-skipstart". The same check guards every suffixed id further
          // down.
          if (!"-skipstart".equals(skipStartId))
          {
            TagRenderer.writeAttribute(out, "id", skipStartId, stylePresent);
          }
          // tabindex
          int tabindex = 0;
          // In accessibility mode the outer table gets tabindex 0 and ti 0.
          TagRenderer.writeAttribute(out, "tabindex", tabindex, stylePresent);
          // tab index
          int ti = 0;
          TagRenderer.writeAttribute(out, "ti", ti, stylePresent);
          String tt = pTooltip;
          if (!"".equals(tt))
          {
            TagRenderer.writeAttribute(out, "tt", tt, true);
          }
          // accessibility text
          if (pAccessibilityDescription.equals("")) {
            String lt = pTitle;
            TagRenderer.writeAttribute(out, "t", lt, true);
          } else {
            String lt = pAccessibilityDescription;
            TagRenderer.writeAttribute(out, "t", lt, true);
          }
        }
        /**
         * State attribute
         */
        StringBuffer state = new StringBuffer();
        // st is "-" for a collapsible, enabled, collapsed tray and "+" for a collapsible, enabled,
        // expanded one. When the tray is disabled or not collapsible, the buffer stays empty, but
        // the attribute call is still made.
        if(pIsCollapsible && pEnabled){
          if(pCollapsed)
            state.append("-");
          else
            state.append("+");
        }
        TagRenderer.writeAttribute(out, "st", state, true);

        // option menu flag
        if (pHasOptionMenu) {
          boolean t = true;
          TagRenderer.writeAttribute(out, "o", t, true);
        }

        if (!"".equals(pWidth)) {
          String width = pWidth;
          style.append("width:");
          style.append(width);
          style.append(';');
        }

        //     * Get the default for css class
        //     * ---------------------------------
        // We refer the css and image from ur_tray.css file of urtheme
        StringBuffer classString = new StringBuffer();
        // Design ordinals 0, 1 and 2 select the Hdr, Box and Frm outer classes, any other ordinal
        // falls back to Hdr, and a null design leaves the class buffer empty. The body cell and
        // body border classes below use the same mapping.
        if (pDesign != null) {
          switch (pDesign.ordinalValue()) {
          case 0:
            classString.append("urTrcWhlHdr");
            break;
          case 1:
            classString.append("urTrcWhlBox");
            break;
          case 2:
            classString.append("urTrcWhlFrm");
            break;
          default:
            classString.append("urTrcWhlHdr");
            break;
          }
        }

        // Render class names first, and then customize style
        TagRenderer.writeAttribute(out, "class", classString, stylePresent);

        // The element supplies the script for a given ClientEvent. It is written straight through
        // manager.write and only when non-empty, so no empty handler attribute is emitted.
        String onkeydown = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);
        if (onkeydown!= null && onkeydown.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(onkeydown);
          manager.write("\" ");
        }

        // style attribute
        if (style.length() > 0) {
          // This is written after both visibility and width were appended, giving for example
          // "visibility:hidden;width:300px;".
          TagRenderer.writeAttribute(out, "style", style, stylePresent);
        }

        // Closes the outer table's start tag, then opens its first tbody, the header row and the
        // cell that will hold the header table.
        out.write('>');
        out.write('<');
        out.write("tbody");
        out.write('>');

        // Start Outer Table
        out.write('<');
        out.write("tr");
        out.write('>');

        out.write('<');
        out.write("td");

        // In accessibility mode the header cell repeats the tooltip as tt and the title, or the
        // accessibility description, as ttl. The plain HTML title below is written in either mode
        // whenever a tooltip exists.
        if (manager.getIs508()) {
          // Render tooltip
          if (!"".equals(pTooltip)) {
            String tooltip = pTooltip;
            TagRenderer.writeAttribute(out, "tt", tooltip, true);
          }

          // title attribute
          if (pAccessibilityDescription.equals("")) {
            String title = pTitle;
            TagRenderer.writeAttribute(out, "ttl", title, true);
          } else {
            String title = pAccessibilityDescription;
            TagRenderer.writeAttribute(out, "ttl", title, true);
          }
        }
        String pt = pTooltip;
        if (!"".equals(pt)) {
          TagRenderer.writeAttribute(out, "title", pt, true);
        }
        out.write('>');

        // Start Innter Table
        out.write('<');
        out.write("table");

        // border attribute
        String ITborder = "0";
        TagRenderer.writeAttribute(out, "border", ITborder, false);
        // "cellpadding" attribute, 0 is default
        String ITcellpadding = "0";
        TagRenderer.writeAttribute(out, "cellpadding", ITcellpadding, false);
        // "cellspacing" attribute, 0 is default
        String ITcellspacing = "0";
        TagRenderer.writeAttribute(out, "cellspacing", ITcellspacing, false);

        // pId attribute
        String hd_id = pId + "-hd";
        // The header table's id is the tray id plus "-hd", for example "t1-hd"; it carries the
        // fixed class urTrcHdTrn.
        if (!"-hd".equals(hd_id))
        {
          TagRenderer.writeAttribute(out, "id", hd_id, stylePresent);
        }


        String hd_class = "urTrcHdTrn";
        TagRenderer.writeAttribute(out, "class", hd_class, stylePresent);

        out.write('>');

        out.write('<');
        out.write("tbody");
        out.write('>');

        out.write('<');
        out.write("tr");
        out.write('>');

        out.write('<');
        out.write("td");
        // nowrap is written raw as a bare attribute, keeping the title cell on one line.
        out.write(" nowrap");
        out.write('>');

        out.write('<');
        out.write("div");
        String cl = "urTrcTitHdr";
        TagRenderer.writeAttribute(out, "class", cl, stylePresent);
        out.write('>');
        // render title attribute
        if (!pHasTitleCaption)
        {
          // The plain title appears only when no title caption is flagged, and it is HTML-escaped.
          // String.valueOf keeps a null title from reaching escapeHtml, which reads the length
          // first.
          out.write(escapeHtml(String.valueOf(pTitle)));
        }

        out.write('<');
        out.write('/');
        out.write("div");
        out.write('>');

        out.write('<');
        out.write('/');
        out.write("td");
        out.write('>');
        // Header Icon Td Tag
        out.write('<');
        out.write("td");
        String hd_cl = "urTrcHdCtrl";
        TagRenderer.writeAttribute(out, "class", hd_cl, stylePresent);
        out.write('>');
        // The control cell holds only a non-breaking space.
        out.write("&nbsp;");
        out.write('<');
        out.write('/');
        out.write("td");
        out.write('>');
        // header icon Td
        out.write('<');
        out.write("td");
        String hd_ico = "urTrcHdIco";
        TagRenderer.writeAttribute(out, "class", hd_ico, stylePresent);
        String ctxMenu = "return false";
        // The icon cell suppresses the browser context menu and takes width 100%. It holds the
        // option-menu button and then the collapse button, each only when flagged.
        TagRenderer.writeAttribute(out, "oncontextmenu", ctxMenu, true);
        out.write(" nowrap");
        String icoWidth = "100%";
        TagRenderer.writeAttribute(out, "width", icoWidth, stylePresent);
        out.write('>');
        // option menu icon
        if (pHasOptionMenu) {
          out.write('<');
          out.write("button");
          // tabindex
          String tabindex = "0";
          TagRenderer.writeAttribute(out, "tabindex", tabindex, stylePresent);
          // tab index
          String ti = "0";
          TagRenderer.writeAttribute(out, "ti", ti, stylePresent);
          String type = "button";
          TagRenderer.writeAttribute(out, "type", type, stylePresent);

          // style is reused here with a fresh buffer, because the outer table's style was already
          // written; the button gets only its own declarations.
          style = new StringBuffer();
          String backgroundColor = "transparent";
          style.append("background-color:");
          style.append(backgroundColor);
          style.append(';');
          String border = "none";
          style.append("border:");
          style.append(border);
          style.append(';');
          // When no collapse button follows, the menu button gets a zero margin on its trailing
          // side: right in left-to-right pages, left when getIsRTL is true.
          if (!pIsCollapsible) {
            if (manager.getIsRTL()) {
              String marginLeft = "0px";
              style.append("margin-left:");
              style.append(marginLeft);
              style.append(';');
            } else {
              String marginRight = "0px";
              style.append("margin-right:");
              style.append(marginRight);
              style.append(';');
            }
          }

          String tp = "MNU";
          TagRenderer.writeAttribute(out, "tp", tp, true);

          boolean boolStylePresent = false;
          // The disabled state "d" is written only in accessibility mode; the Dsbl class suffix
          // below shows the disabled look, as in "urTrcMenuIcoTrnDsbl".
          if (manager.getIs508() && (pEnabled == false)) {
            String disabledState = "d";
            TagRenderer.writeAttribute(out, "st", disabledState, true);
          }
          // id attribute
          String mnuId =  pId + "-menu";
          if (!"-menu".equals(mnuId))
          {
            TagRenderer.writeAttribute(out, "id", mnuId, boolStylePresent);
          }

          // class attribute
          StringBuffer optionMenuClass = new StringBuffer();
          optionMenuClass.append("urTrcMenuIcoTrn"); // static css class
          if (pEnabled == false) {
            // disabled css class
            optionMenuClass.append("Dsbl");
          }
          TagRenderer.writeAttribute(out, "class", optionMenuClass, boolStylePresent);
          String src = manager.getSpaceGif();
          TagRenderer.writeAttribute(out, "src", src, true);

          StringBuffer title = new StringBuffer();
          List arguments = new ArrayList();
          // The button title comes from TagRenderer.translate, called with the option-menu text
          // key and an empty argument list.
          title.append(TagRenderer.translate("#SAPUR_TY_MNU", arguments, manager));
          TagRenderer.writeAttribute(out, "title", title, true);
          

          //onclick
          if (pEnabled) {

              // Handlers are attached only to an enabled menu button. onclick, onkeydown and
              // oncontextmenu each receive the ClientEvent.TRAYOPTIONMENU script, and each is
              // written only if non-empty.
              String onclick = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
              if(onclick != null && onclick.length() > 0){
                  manager.write(" onclick=\"");
                  manager.write(onclick);
                  manager.write("\" ");
              }
              // or onkeydown
              onkeydown = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
              if(onkeydown != null && onkeydown.length() > 0){
                  manager.write(" onkeydown=\"");
                  manager.write(onkeydown);
                  manager.write("\" ");
              }
              // or oncontextmenu
              String oncontextmenu = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
              if(oncontextmenu != null && oncontextmenu.length() > 0){
                  manager.write(" oncontextmenu=\"");
                  manager.write(oncontextmenu);
                  manager.write("\" ");
              }
          }

          //style
          if(style.length() > 0)
            TagRenderer.writeAttribute(out, "style", style, stylePresent);

          out.write('>');
          out.write('<');
          out.write('/');
          out.write("button");
          out.write('>');
        }

        /**
         * collapse/expand
         */
        if (pIsCollapsible) {
          out.write('<');
          out.write("button");

          String type = "button";
          TagRenderer.writeAttribute(out, "type", type, stylePresent);

          // The collapse button also gets a fresh style buffer, holding only its transparent
          // background and no border.
          style = new StringBuffer();

          // We only show the image of current state

          // tabIndex attribute
          int stbindex = -1;
          // tabindex -1 takes the collapse button out of the tab order.
          TagRenderer.writeAttribute(out, "tabindex", stbindex, stylePresent);

          String backgroundColor = "transparent";
          style.append("background-color:");
          style.append(backgroundColor);
          style.append(';');
          // border attribute
          String border = "none";
          style.append("border:");
          style.append(border);
          style.append(';');

          // image and css class attribute for collapse icon
          StringBuffer collapsedIconClass = new StringBuffer();

          // the defalut part of collapsedIconClass
          if (!pCollapsed) {
            // The visible class shows the current state: urTrcExpOpenIcoTrn when expanded and
            // urTrcExpClosedIcoTrn when collapsed, each with "Dsbl" appended when disabled.
            collapsedIconClass.append("urTrcExpOpenIcoTrn");
          } else {
            collapsedIconClass.append("urTrcExpClosedIcoTrn");
          }
          // disable part
          if (pEnabled == false) {
            collapsedIconClass.append("Dsbl");
          }
          TagRenderer.writeAttribute(out, "class", collapsedIconClass, stylePresent);

          // usedclasses names the class of the opposite state, but only for an enabled button; a
          // disabled button gets an empty buffer.
          StringBuffer usedClasses = new StringBuffer();
          // class of the other state
          if (pEnabled == true) {
            if (!pCollapsed) {
              usedClasses.append("urTrcExpClosedIcoTrn");
            } else {
              usedClasses.append("urTrcExpOpenIcoTrn");
            }
          }
          TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);          
          // Render expand icon
          String expId = pId + "-exp";
          if (!"-exp".equals(expId))
          {
            TagRenderer.writeAttribute(out, "id", expId, stylePresent);
          }

          String tp = "BTN";
          TagRenderer.writeAttribute(out, "tp", tp, true);

          String src = manager.getSpaceGif();
          TagRenderer.writeAttribute(out, "src", src, true);

          // title attribute
          if (pCollapsed)
          {
            // The tooltip text key depends on state: one key when collapsed, another when
            // expanded. The accessibility t attribute below makes the same choice.
            StringBuffer title = new StringBuffer();
            List arguments = new ArrayList();
            title.append(TagRenderer.translate("#SAPUR_TY_BTNC", arguments, manager));
            TagRenderer.writeAttribute(out, "title", title, true);
          }
          else
          {
            StringBuffer title = new StringBuffer();
            List arguments = new ArrayList();
            title.append(TagRenderer.translate("#SAPUR_TY_BTNE", arguments, manager));
            TagRenderer.writeAttribute(out, "title", title, true);
          }

          if (manager.getIs508()) {
            if (pCollapsed)
            {
              StringBuffer text = new StringBuffer();
              List arguments = new ArrayList();
              text.append(TagRenderer.translate("#SAPUR_TY_BTNC", arguments, manager));
              TagRenderer.writeAttribute(out, "t", text, true);
            }
            else
            {
              StringBuffer text = new StringBuffer();
              List arguments = new ArrayList();
              text.append(TagRenderer.translate("#SAPUR_TY_BTNE", arguments, manager));
              TagRenderer.writeAttribute(out, "t", text, true);
            }
            if (pEnabled == false) {
              String disabledState = "d";
              TagRenderer.writeAttribute(out, "st", disabledState, true);
            }
          }

          if (pEnabled) {
            // Only an enabled collapse button gets the TRAYEXPAND script as its onclick.
            String onclick = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
            if (onclick != null && onclick.length()>0) {
                manager.write(" onclick=\"");
                manager.write(onclick);
                manager.write("\" ");
            }
          }

          if(style.length() > 0)
            TagRenderer.writeAttribute(out, "style", style, stylePresent);
          out.write('>');
          out.write('<');
          out.write('/');
          out.write("button");
          out.write('>');
        }
        /**
         * end of collapse/expand
         */
        out.write('<');
        // These closing tags end the icon cell, the header row and the header table, then the
        // outer cell and the first outer row.
        out.write('/');
        out.write("td");
        out.write('>');

        out.write('<');
        out.write('/');
        out.write("tr");
        out.write('>');

        out.write('<');
        out.write('/');
        out.write("table");
        out.write('>');

        out.write('<');
        out.write('/');
        out.write("td");
        out.write('>');

        out.write('<');
        out.write('/');
        out.write("tr");
        out.write('>');
        // End of the first tr

        // Start of the second tr
        out.write('<');
        out.write("tbody");

        // The second tbody, with an id such as "t1-tbd", holds the body row.
        String tbodyId = pId + "-tbd";
        if (!"-tbd".equals(tbodyId))
        {
          TagRenderer.writeAttribute(out, "id", tbodyId, stylePresent);
        }

        out.write('>');
        
        out.write('<');
        out.write("tr");
        out.write('>');

        out.write('<');
        out.write("td");

        String valign = "top";
        TagRenderer.writeAttribute(out, "valign", valign, stylePresent);

        // get class name
        StringBuffer outertdclass = new StringBuffer();
        // The body cell's class follows the design mapping, and a collapsed tray appends "
        // urTryCTransBody"; for example, design ordinal 1 when collapsed gives "urTrcBodyBox
        // urTryCTransBody".
        if (pDesign != null) {
          switch (pDesign.ordinalValue()) {
          case 0:
            outertdclass.append("urTrcBodyHdr");
            break;
          case 1:
            outertdclass.append("urTrcBodyBox");
            break;
          case 2:
            outertdclass.append("urTrcBodyFrm");
            break;
          default:
            outertdclass.append("urTrcBodyHdr");
            break;
          }
        }
        if (pCollapsed) {
          outertdclass.append(" urTryCTransBody");
        }
        TagRenderer.writeAttribute(out, "class", outertdclass, stylePresent);

        out.write('>');

        // When a toolbar is flagged, a div with the "-tbar" id suffix is written with no content
        // inside it, and it is hidden with display:none while the tray is collapsed.
        if (pHasToolbar) {
          out.write('<');
          out.write("div");
          style = new StringBuffer();
          if (pCollapsed) {
            String display = "none";
            style.append("display:");
            style.append(display);
            style.append(';');
          }

          // toolbar div id
          String toolbarDivId = pId + "-tbar";
          if (!"-tbar".equals(toolbarDivId))
          {
            TagRenderer.writeAttribute(out, "id", toolbarDivId, stylePresent);
          }

          if(style.length() > 0)
            TagRenderer.writeAttribute(out, "style", style, stylePresent);            
          out.write('>');
          out.write('<');
          out.write('/');
          out.write("div");
          out.write('>');
        }

        // start to render Body table
        out.write('<');
        out.write("table");

        // border attribute
        String BTborder = "0";
        TagRenderer.writeAttribute(out, "border", BTborder, false);
        // "cellpadding" attribute, 0 is default
        String BTcellpadding = "0";
        TagRenderer.writeAttribute(out, "cellpadding", BTcellpadding, false);
        // "cellspacing" attribute, 0 is default
        String BTcellspacing = "0";
        TagRenderer.writeAttribute(out, "cellspacing", BTcellspacing, false);
        // The body table always spans the full cell width.
        String widthStr = "100%";
        TagRenderer.writeAttribute(out, "width", widthStr, stylePresent);

        // add css style for scroll bar
        style = new StringBuffer();
        // Any scrolling mode other than NONE fixes the table layout.
        if (pScrollingMode != ScrollingMode.NONE)
        {
          String tableLayout = "fixed";
          style.append("table-layout:");
          style.append(tableLayout);
          style.append(';');
        }
        // content height
        if (!pCollapsed)
        {
          // The content height is applied only when the tray is expanded; for example, AUTO,
          // expanded, with height "200px" gives "table-layout:fixed;height:200px;".
          String cntHeight = pContentHeight;
          if (!"".equals(cntHeight))
          {
            style.append("height:");
            style.append(cntHeight);
            style.append(';');
          }
        }

        // id attribute
        String trcWcntTrnHeight = pId + "-height";
        // The body table's id uses the "-height" suffix.
        if (!"-height".equals(trcWcntTrnHeight))
        {
          TagRenderer.writeAttribute(out, "id", trcWcntTrnHeight, stylePresent);
        }

        if(style.length() > 0)
          TagRenderer.writeAttribute(out, "style", style, stylePresent);
        out.write('>');
        out.write('<');
        out.write("tbody");
        out.write('>');
        out.write('<');
        out.write("tr");
        out.write('>');

        out.write('<');
        out.write("td");
        // add valign attribute

        String BTvalign = "top";
        TagRenderer.writeAttribute(out, "valign", BTvalign, stylePresent);
        out.write('>');
        out.write('<');
        out.write("div");
        // A fresh buffer collects the body div's inline style from the scrolling, device and
        // collapsed rules below.
        style = new StringBuffer();
        // Body


        // Render bodyClass first
        String bodyId = pId + "-bd";
        if (!"-bd".equals(bodyId))
        {
          TagRenderer.writeAttribute(out, "id", bodyId, stylePresent);
        }

        StringBuffer bodyClass = new StringBuffer();

        // urScrl is added for any scrolling mode except NONE.
        if (pScrollingMode != ScrollingMode.NONE) {
          bodyClass.append("urScrl");
        }

        // add the padding css
        if (pHasContentPadding) {
          // A space separates the padding class, which design ordinals 0, 1 and 2 pick from the
          // Hdr, Box and Frm padding classes.
          bodyClass.append(" ");
          if (pDesign != null) {
            switch (pDesign.ordinalValue()) {
            case 0:
              bodyClass.append("urTrcBodyHdrPd");
              break;
            case 1:
              bodyClass.append("urTrcBodyBoxPd");
              break;
            case 2:
              bodyClass.append("urTrcBodyFrmPd");
              break;
            default:
              bodyClass.append("urTrcBodyHdr");
              break;
            }
          }
        }
        // add border css
        if (pDesign != null) {
          // When the design is non-null, a border class is always appended after a space,
          // defaulting to the Hdr border class.
          switch (pDesign.ordinalValue()) {
          case 0:
            bodyClass.append(" ");
            bodyClass.append("urTrcBodyHdrBdr");
            break;
          case 1:
            bodyClass.append(" ");
            bodyClass.append("urTrcBodyBoxBdr");
            break;
          case 2:
            bodyClass.append(" ");
            bodyClass.append("urTrcBodyFrmBdr");
            break;
          default:
            bodyClass.append(" ");
            bodyClass.append("urTrcBodyHdrBdr");
            break;
          }
        }
        // The "standards" device adds urBorderBox. getDevice must not return null, because equals
        // is called on it.
        if (manager.getDevice().equals("standards")) {
          bodyClass.append(" urBorderBox");
        }

        // For example, design ordinal 0 with padding, scrolling AUTO and device "standards" gives
        // "urScrl urTrcBodyHdrPd urTrcBodyHdrBdr urBorderBox".
        TagRenderer.writeAttribute(out, "class", bodyClass, stylePresent);

        // scrolling styles when content height and width are set
        if (!pContentHeight.equals("")) {
          if (!pWidth.equals("")) {
            if (!pCollapsed) {
              // render style for scrolling modes
              if (pScrollingMode != ScrollingMode.NONE) {
                // Among scrolling modes other than NONE, nn7 and ie6 get a 10px left padding, and
                // every device except ie6 gets box-sizing:border-box.
                if (manager.getDevice().equals("nn7") || manager.getDevice().equals("ie6")) {
                  String padding = "0px 0px 0px 10px";
                  style.append("padding:");
                  style.append(padding);
                  style.append(';');
                }
                if (!manager.getDevice().equals("ie6")) {
                  String boxSizing = "border-box";
                  style.append("box-sizing:");
                  style.append(boxSizing);
                  style.append(';');
                }
              }
              // AUTO, BOTH and HIDE map to overflow auto, scroll and hidden, and NONE adds no
              // overflow. For example, AUTO on "standards" with height "200px" and width "300px"
              // ends as "box-sizing:border-box;overflow:auto;height:200px;".
              if (pScrollingMode == ScrollingMode.AUTO) {
                  String overflow = "auto";
                  style.append("overflow:");
                  style.append(overflow);
                  style.append(';');
              }
              if (pScrollingMode == ScrollingMode.BOTH) {
                String overflow = "scroll";
                style.append("overflow:");
                style.append(overflow);
                style.append(';');
              }
              if (pScrollingMode == ScrollingMode.HIDE){
                String overflow = "hidden";
                style.append("overflow:");
                style.append(overflow);
                style.append(';');
              }
            }
          }
        }

        // this case is for all  scrollmodes
        if (pScrollingMode != ScrollingMode.NONE)
        {
          // here we set the + width height here
          if (manager.getDevice().equals("nn7") || manager.getDevice().equals("sf3"))
          {
            // For nn7 and sf3, the div gets width 100% plus the content height exactly as given.
            String width = "100%";
            style.append("width:");
            style.append(width);
            style.append(';');
            String cntHeight = pContentHeight;
            style.append("height:");
            style.append(cntHeight);
            style.append(';');
          }

          // standards device
          if (manager.getDevice().equals("standards"))
          {
            // The standards device gets only the content height here.
            String cntHeight = pContentHeight;
            style.append("height:");
            style.append(cntHeight);
            style.append(';');
          }

          // for all ie pcs
          if (manager.getDevice().equals("ie6"))
          {
            // ie6 gets both width and height at 100%.
            String width = "100%";
            style.append("width:");
            style.append(width);
            style.append(';');
            String height = "100%";
            style.append("height:");
            style.append(height);
            style.append(';');
          }
        }
        else
        {
          // With scrolling NONE, the div gets width and height 100% on every device.
          String width = "100%";
          style.append("width:");
          style.append(width);
          style.append(';');
          String height = "100%";
          style.append("height:");
          style.append(height);
          style.append(';');
        }

        // do collapsed here
        if (pCollapsed)
        {
          // These declarations are appended last so they follow any width and height written
          // above. In an inline style the later declaration of a property wins, so a collapsed
          // body ends up hidden and 1px high whatever the device branch wrote.
          String visibility = "hidden";
          style.append("visibility:");
          style.append(visibility);
          style.append(';');
          String height = "1px";
          style.append("height:");
          style.append(height);
          style.append(';');
          String overflow = "hidden";
          style.append("overflow:");
          style.append(overflow);
          style.append(';');
          String padding = "0px";
          style.append("padding:");
          style.append(padding);
          style.append(';');
        }

        // content height
        String contentHeight = pContentHeight;
        // cntHeight is always written, and it is empty when no content height is set.
        TagRenderer.writeAttribute(out, "cntHeight", contentHeight, true);

        // scrlMode is "visible" whenever the height or width is "100%" or empty; for example,
        // height "200px" with width "100%" gives visible even under AUTO.
        if (pContentHeight.equals("100%") || pContentHeight.equals("")
            || pWidth.equals("100%") || pWidth.equals("")) {
          String scrlMode = "visible";
          TagRenderer.writeAttribute(out, "scrlMode", scrlMode, true);
        } else {
          // Scroll Mode scrlMode
          StringBuffer scrlMode = new StringBuffer();
          if (pScrollingMode != null) {
            // Otherwise ordinals 0, 1 and 2 give auto, scroll and hidden, any other ordinal gives
            // visible, and a null mode leaves the buffer empty.
            switch (pScrollingMode.ordinalValue()) {
            // auto mode
            case 0:
              scrlMode.append("auto");
              break;
            // render "scroll"
            case 1:
              scrlMode.append("scroll");
              break;
            // render "hidden"
            case 2:
              scrlMode.append("hidden");
              break;
            // no scroll mode
            default:
              scrlMode.append("visible");
              break;
            }
          }
          TagRenderer.writeAttribute(out, "scrlMode", scrlMode, true);
        }


        // style attribute
        if (style.length() > 0)
          TagRenderer.writeAttribute(out, "style", style, stylePresent);
        out.write('>');
        // The content's htmlb control is cast to Container, so it must be one; RenderUtil writes
        // the children between the div tags. Null content leaves the div empty.
        if (pContent != null) {
          RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(),
              manager);
        }
        out.write('<');
        out.write('/');
        out.write("div");
        out.write('>');

        out.write('<');
        out.write('/');
        out.write("td");
        out.write('>');
        out.write('<');
        out.write('/');
        out.write("tr");
        out.write('>');
        out.write('<');
        out.write('/');
        out.write("table");
        out.write('>');

        // end marker for accessibility
        if (manager.getIs508()) {
          // In accessibility mode, an end marker span with tabindex 0, ti 0 and tp "END" follows
          // the body table inside the outer cell.
          out.write('<');
          out.write("span");
          // tab index
          int ti = 0;
          int tabIndex = 0;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, stylePresent);
          // tab index
          TagRenderer.writeAttribute(out, "ti", ti, stylePresent);
          String tp = "END";
          TagRenderer.writeAttribute(out, "tp", tp, true);
          out.write('>');
          out.write('<');
          out.write('/');
          out.write("span");
          out.write('>');
        }

        // These closing tags end the body cell, the body row and the outer table.
        out.write('<');
        out.write('/');
        out.write("td");
        out.write('>');
        out.write('<');
        out.write('/');
        out.write("tr");
        out.write('>');

        out.write('<');
        out.write('/');
        out.write("table");
        out.write('>');

        // check if we are collapsed for rendering of create.
        if (!pCollapsed) {
          // Render "oncreate" event
          if (pScrollingMode == ScrollingMode.NONE) {
            // All four branches do the same thing. When TRAYCREATE yields a non-empty script, it
            // is wrapped in a script element marked defer and written after the outer table
            // closes, so every element it could look up by id is already in the markup before it.
            String onCreateEvent = pControl.getJSEventFunction(
                ClientEvent.TRAYCREATE, manager);
            if (onCreateEvent != null && onCreateEvent.length() > 0) {
              // "defer" executes the script after loading of page
              TagRenderer.writeTag(out, "script defer");
              manager.write(onCreateEvent);
              TagRenderer.writeEndTag(out, "script");
            }
          } else {
            String onCreateEvent = pControl.getJSEventFunction(
                ClientEvent.TRAYCREATE, manager);
            if (onCreateEvent != null && onCreateEvent.length() > 0) {
              TagRenderer.writeTag(out, "script defer");
              manager.write(onCreateEvent);
              TagRenderer.writeEndTag(out, "script");
            }
          }
        } else {
          // Render "oncreate" event
          if (pScrollingMode == ScrollingMode.NONE) {
            String onCreateEvent = pControl.getJSEventFunction(
                ClientEvent.TRAYCREATE, manager);
            if (onCreateEvent != null && onCreateEvent.length() > 0) {
              TagRenderer.writeTag(out, "script defer");
              manager.write(onCreateEvent);
              TagRenderer.writeEndTag(out, "script");
            }
          } else {
            String onCreateEvent = pControl.getJSEventFunction(
                ClientEvent.TRAYCREATE, manager);
            if (onCreateEvent != null && onCreateEvent.length() > 0) {
              TagRenderer.writeTag(out, "script defer");
              manager.write(onCreateEvent);
              TagRenderer.writeEndTag(out, "script");
            }
          }
        }
    }

    /**
     * The key list for the "TRAY" group is loaded once through UrUtil when the class is
     * initialized, and all render calls share it.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TRAY");

    /**
     * Escapes the five HTML-special characters (&, <, >, double and single quote) and copies every
     * other character unchanged. For example, "A & B's <x>" becomes "A &amp; B&#39;s &lt;x&gt;".
     * The text must not be null, because its length is read first.
     */
    private static String escapeHtml(String text) {
        // The buffer starts at the input length and grows when entities make the result longer; an
        // empty string returns "".
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
