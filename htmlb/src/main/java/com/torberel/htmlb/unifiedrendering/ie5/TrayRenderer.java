/*
 * Renders a tray control as nested HTML tables. The outer table's first row holds a header table
 * with the title, an optional option-menu button and an optional expander button. Its second body
 * holds a content table around a div with the child container's output. render wraps the component
 * in a Tray, registers the tray text keys and the ur_tray stylesheet, turns null string properties
 * into empty strings, and passes every property to renderTrayFragment. renderTrayFragment writes
 * the markup in document order, building each element's inline style in one shared StringBuffer
 * that is replaced before each styled element and flushed just before that element's start tag
 * closes. Accessibility mode (getIs508) swaps the outer id for a skip-start id and adds tab and
 * title attributes; the tray ends with a deferred script carrying the TRAYCREATE client handler.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Holds no per-instance state: its only field is the static text-key list, so all tray data
 * travels through method parameters.
 */
public class TrayRenderer extends AtomHtmlbRenderer
{

  /**
   * Tray text keys, fetched once when the class initializes and shared by every render call;
   * render registers each of them with the page document before any markup is written.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TRAY");

  /**
   * Entry point for a tray component: adapts the generic component to the ITray view, prepares
   * page-level resources, normalizes the string properties and delegates all markup to
   * renderTrayFragment.
   */
  public void render(Component c, IPageContext manager) {
	  ITray pControl = new Tray(c, manager);
    // Registers every tray text key with the page document, one call per key in list order, on
    // each render; an empty key list registers nothing.
    for (int x = 0; x < textKeys.size(); x++) {
    	manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_tray");
        
    // The string properties are null-checked because renderTrayFragment calls equals on the
    // content height, width and accessibility description and concatenates the id into derived
    // ids; a null would throw or yield ids such as "null-hd". For example, a tray with no width
    // passes "" and gets no width style.
    String tmpId = pControl.getId();
    if (tmpId == null) {
    	tmpId = "";
    }
    String tmpTitle = pControl.getTitle();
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
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) {
    	tmpAccessibilityDescription = "";
    }
    String tmpDefaultButtonId = pControl.getDefaultButtonId();
    if (tmpDefaultButtonId == null) {
    	tmpDefaultButtonId = "";
    }

    // Booleans, enums, the content element and the caption and toolbar objects pass through
    // unchanged; only the strings were normalized above.
    renderTrayFragment((IUIElement)pControl, manager, tmpId, tmpTitle, pControl.getDesign(), pControl.getCollapsed(), 
                        pControl.getEnabled(), tmpTooltip, tmpWidth, tmpContentHeight, 
                        pControl.getContent(), pControl.getHasOptionMenu(), tmpOptionMenuId, 
                        pControl.getScrollingMode() , pControl.getHasTitleCaption(), pControl.getTitleCaption(), 
                        pControl.getHasToolbar(), pControl.getToolbar(), 
                        pControl.getHasContentPadding(), pControl.getIsCollapsible(), 
                        tmpAccessibilityDescription, pControl.getVisibility(), tmpDefaultButtonId);

  }
  
  /**
   * Writes the complete tray in one pass, so the order of writes is the order of the HTML. String
   * parameters must be non-null, with "" for absent values, because several are compared with
   * equals and pId is concatenated into the derived ids. When pContent is non-null, its control
   * must be a Container, because it is cast before the children are rendered.
   */
  public void renderTrayFragment(IUIElement pControl, IPageContext manager, String pId, 
                        String pTitle, TrayDesign pDesign, 
                        boolean pCollapsed, boolean pEnabled, String pTooltip, String pWidth, 
                        String pContentHeight, IUIElement pContent, boolean pHasOptionMenu, String pOptionMenuId, 
                        ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption, 
                        boolean pHasToolbar, IToolbar pToolbar, 
                        boolean pHasContentPadding, boolean pIsCollapsible, String pAccessibilityDescription, 
                        Visibility pVisibility, String pDefaultButtonId) {
    // One style buffer is reused across elements. Each element that needs inline style assigns a
    // fresh buffer, appends declarations, and writes them as a style attribute only when
    // non-empty, just before that element's closing '>'.
    StringBuffer _style_collector = null;
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<table");
        TagRenderer.writeAttribute(out,"border", "0", false);
        TagRenderer.writeAttribute(out,"cellpadding", "0", false);
        TagRenderer.writeAttribute(out,"cellspacing", "0", false); {
         // TRAY VISIBILITY
         _style_collector = new StringBuffer();
         // A BLANK visibility hides the whole tray with visibility:hidden instead of skipping it,
         // so the markup is still written and, under CSS, the table keeps its layout space.
         if(( pVisibility)==Visibility.BLANK) {
         String hiddenValue = "hidden";
         _style_collector.append("visibility:"); 
         _style_collector.append( hiddenValue); 
         _style_collector.append(";"); 
         }
        } 
        {
         // TRAY ID
String id = pId;
        // Outside accessibility mode the outer table carries the plain id; in accessibility mode
        // it gets the skip-start id below instead, so these blocks never give it two id
        // attributes.
        if (!"".equals( id) && !manager.getIs508()) {
        TagRenderer.writeAttribute(out,"id", id, false);
        }
        } 
        {
         // TRAY DefaultButtonId
String defaultButtonId = pDefaultButtonId;
        if (!"".equals( defaultButtonId)) {
        // dbid carries the default button id only when one was given; an empty id writes nothing.
        TagRenderer.writeAttribute(out,"dbid", defaultButtonId, true);
        }
        } 
        {
         // TRAY ComponentType
String componentType = "TY";
        if (!"".equals( componentType)) {
        // The component type is a fixed constant, so this check always passes and ct="TY" is
        // always written.
        TagRenderer.writeAttribute(out,"ct", componentType, false);
        }
        } 
        {
         // UR/WEB - STANDARDS RENDERING 
        if (manager.getIs508()) {
        {
         // TRAY 508 SkipStartId
String skipStartId = new StringBuffer().append( pId).append("-skipstart").toString();
        // An empty pId yields exactly "-skipstart", which this check filters out; with pId "t1"
        // the id "t1-skipstart" is written.
        if (!"-skipstart".equals( skipStartId)) {
        TagRenderer.writeAttribute(out,"id", skipStartId, false);
        }
        } 
        {
         // TRAY TabIndex
int tabIndex = 0;
        // In accessibility mode the outer table becomes focusable with tabindex 0 and a matching
        // ti value of 0.
        TagRenderer.writeAttribute(out,"tabindex", tabIndex, false);
        } 
        {
         // TRAY TabInfo
int tabInfo = 0;
        TagRenderer.writeAttribute(out,"ti", tabInfo, false);
        } 
        {
          // TRAY Tooltip
String tooltip = pTooltip;
        if (!"".equals( tooltip)) {
        TagRenderer.writeAttribute(out,"tt", tooltip, true);
        }
        } 
        // The accessible title t prefers the accessibility description and falls back to the
        // title: a description of "" with title "Orders" gives t="Orders", while a description of
        // "Open orders" is used whatever the title is.
        if((pAccessibilityDescription).equals("")) {
        {
         // TRAY 508 Accessibility Description
        // if no description provided, use title text
String accessibleTitle = pTitle;
        TagRenderer.writeAttribute(out,"t", accessibleTitle, true);
        }
        } else {
        {
         // TRAY 508 Accessibility Description
String accessibleTitle = pAccessibilityDescription;
        TagRenderer.writeAttribute(out,"t", accessibleTitle, true);
        }
        }
        } 
        } 
        {
         // TRAY Collapsed State Symbol
StringBuffer stateSymbol = new StringBuffer();
        // this can't be a boolean - need to differentiate between collapsible and non-collapsible
        // cannot collapse if disabled
        if (pIsCollapsible && pEnabled) {
        if(( pCollapsed)) {
        stateSymbol.append("-");
        } else {
        stateSymbol.append("+");
        }
        }
        // st is written in every case: "-" for a collapsible, enabled, collapsed tray, "+" for a
        // collapsible, enabled, expanded one, and an empty value when the tray is not collapsible
        // or is disabled.
        TagRenderer.writeAttribute(out,"st", stateSymbol, true);
        } 
        {
         // TRAY has OptionMenu
        if (pHasOptionMenu) {
boolean optionMenuFlag = true;
        // The o flag appears only for trays with an option menu; without one the attribute is
        // absent rather than false.
        TagRenderer.writeAttribute(out,"o", optionMenuFlag, true);
        }
        } 
        {
         // TRAY Width
String width = pWidth;
        // Width goes into the outer table's style after any visibility declaration: a BLANK tray
        // with width "300px" collects "visibility:hidden;width:300px;".
        if (!"".equals( width)) {
         _style_collector.append("width:"); 
         _style_collector.append( width); 
         _style_collector.append(";"); 
        }
        } 
        {
         // TRAY Design Class
        // assemble the classes for the tray
StringBuffer designClass = new StringBuffer();
        if (pDesign != null) {
         // Design ordinals 0, 1 and 2 select the Hdr, Box and Frm outer classes, and any other
         // ordinal falls back to Hdr; a null design leaves the class empty. The same ordinal
         // mapping recurs below for the body cell, padding and border classes.
         switch( pDesign.ordinalValue()) {
          case 0:
          designClass.append("urTrcWhlHdr");
          break;
          case 1:
          designClass.append("urTrcWhlBox");
          break;
          case 2:
          designClass.append("urTrcWhlFrm");
          break;
          default:
          designClass.append("urTrcWhlHdr");
          }// end switch
          }

        // The class attribute is written even when empty, which only a null design produces.
        TagRenderer.writeAttribute(out,"class", designClass, false);
        } 
        {
         // TRAY onKeyDown
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        } 
        // The outer table's style must be flushed here, because the buffer is replaced before the
        // next element that collects style.
        if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out,"style", _style_collector, false);
        }

        // Closes the outer table's start tag; every attribute of the outer table has to be written
        // before this point.
        out.write('>');
        {
        out.write("<");
        out.write("tbody");
        out.write('>');
        }

        {
        out.write("<");
        out.write("tr");
        out.write('>');
        }

        {
        // TABLE for held Header + Body
        out.write("<");
        // The outer header cell holds the whole header table; in accessibility mode it also
        // repeats the tooltip as tt and the accessible title as ttl, using the same
        // description-or-title rule as the outer table.
        out.write("td");
        {
         // TRAY 508 headerDescription
        // here is where the tooltip text goes
        if(manager.getIs508()) { 

{
         String tooltip = pTooltip;
        if (!"".equals( tooltip)) {
        TagRenderer.writeAttribute(out,"tt", tooltip, true);
        }
        }
        // 508 - if no accessibility description, display the available title text
        if((pAccessibilityDescription).equals("")) { 

{
         String accessibleTitle = pTitle ;
        TagRenderer.writeAttribute(out,"ttl", accessibleTitle, true);
        }
        }
        else { 

{
         String accessibleTitle = pAccessibilityDescription;
        TagRenderer.writeAttribute(out,"ttl", accessibleTitle, true);
        }
        }
        }
        } 
        {
           //Tooltip, if we have one
        String tooltip = pTooltip;
        if (!"".equals( tooltip)) {
        // The header cell shows the tooltip through its title attribute in both modes, but only
        // when the tooltip is non-empty.
        TagRenderer.writeAttribute(out,"title", tooltip, true);
        }
        }
         out.write('>');
        // START OF HEADER TABLE 
        {
        // Header table with zero border, padding and spacing, id pId + "-hd" (e.g. "t1-hd",
        // omitted for an empty pId) and class urTrcHdTrn; its single row holds the title, spacer
        // and icon cells in that order.
        out.write("<");
        out.write("table");
        TagRenderer.writeAttribute(out,"border", "0", false);
        TagRenderer.writeAttribute(out,"cellpadding", "0", false);
        TagRenderer.writeAttribute(out,"cellspacing", "0", false);
        {
         // TRAY header ID
String headerId = new StringBuffer().append( pId).append("-hd").toString();
        if (!"-hd".equals( headerId)) {
        TagRenderer.writeAttribute(out,"id", headerId, false);
        }
        } 
        {
         // TRAY header class
String headerClass = "urTrcHdTrn";
        if (!"".equals( headerClass)) {
        TagRenderer.writeAttribute(out,"class", headerClass, false);
        }
        } 
         out.write('>');
        {
        out.write("<");
        out.write("tbody");
        out.write('>');
        }

        {
        out.write("<");
        out.write("tr");
        out.write('>');
        }

        {
        // TD for TITLE
        out.write("<");
        out.write("td");
        {
        // nowrap keeps the title cell from wrapping its text onto further lines.
        out.write(" nowrap");
        }
        out.write('>');
        {
        // DIV for title class and truncation
        out.write("<");
        out.write("div");
        {
         // TRAY Title text class
String titleClass = "urTrcTitHdr";
        if (!"".equals( titleClass)) {
        TagRenderer.writeAttribute(out,"class", titleClass, false);
        }
        } 
         out.write('>');
        {
         // TRAY Title Text
        // the title text is only written when there is no title caption
        if (!pHasTitleCaption) { 
// The title is escaped through encodeText before output; String.valueOf turns a null title into
// the text "null" instead of throwing, though render always passes a non-null title.
out.write( encodeText(String.valueOf(pTitle)));
        } 
        }
        out.write("</");
        out.write("div");
        out.write('>');
        }

        out.write("</");
        out.write("td");
        out.write('>');
        }

        {
        // TD for SPACING
        out.write("<");
        out.write("td");
        TagRenderer.writeAttribute(out,"class", "urTrcHdCtrl", false);
        out.write('>');
        {
// Written in two pieces, this forms the entity "&nbsp;" and keeps the spacing cell from
// collapsing.
out.write("&nbsp");
        out.write(";");
        }
        out.write("</");
        out.write("td");
        out.write('>');
        }

        {
        // TD for ICONS
        out.write("<");
        out.write("td");
        {
        TagRenderer.writeAttribute(out,"class", "urTrcHdIco", false);
        } 
        {
        // Returning false from oncontextmenu suppresses the browser's own context menu over the
        // icon cell.
        TagRenderer.writeAttribute(out,"oncontextmenu", "return false", true);
        }
        {
        out.write(" nowrap");
        }
        {
        // The icon cell requests 100% of the header table's width, so the title and spacer cells
        // shrink to what their content needs.
        String headerWidth = "100%";
        if (!"".equals( headerWidth)) {
        TagRenderer.writeAttribute(out,"width", headerWidth, false);
        }
        }
        out.write('>');
        {
         // OPTION MENU  (this should be a shared functonality)
        if (pHasOptionMenu) {
        {
        out.write("<");
        // Option-menu button: focusable with tabindex 0 and ti 0, typed "button" so it never
        // submits a form, and styled with a transparent background and no border.
        out.write("button");
        {
         //Tray - Menu Button - tabindex
String tabIndex = "0";
        TagRenderer.writeAttribute(out,"tabindex", tabIndex, false);
        } 
        {
         //Tray - Menu Button - TabInfo
String tabInfo = "0";
        TagRenderer.writeAttribute(out,"ti", tabInfo, false);
        } 
        {
         //Tray - Menu Button - Type
        //Change to button type
String type = "button";
        if (!"".equals( type)) {
        TagRenderer.writeAttribute(out,"type", type, false);
        }
        } 
         _style_collector = new StringBuffer();
         {
         //Tray - Menu Button - Style - background-color
String backgroundColor = "transparent";
        if (!"".equals( backgroundColor)) {
         _style_collector.append("background-color:"); 
         _style_collector.append( backgroundColor); 
         _style_collector.append(";"); 
        }
        } 
         {
         //Tray - Menu Button - Style - border
String border = "none";
        if (!"".equals( border)) {
         _style_collector.append("border:"); 
         _style_collector.append( border); 
         _style_collector.append(";"); 
        }
        } 
        //Margins only for a tray without expander button
        if((!pIsCollapsible)) {
        // Without an expander the menu button is the last control in the cell, so its trailing
        // margin is zeroed for the reading direction: margin-right on left-to-right pages,
        // margin-left on right-to-left pages.
        if((manager.getIsRTL()) == false) {
        {
         //Tray - Menu Button - Style - margin-right
String marginRight = "0px";
        if (!"".equals( marginRight)) {
         _style_collector.append("margin-right:"); 
         _style_collector.append( marginRight); 
         _style_collector.append(";"); 
        }
        } 
        } else {
        {
         //Tray - Menu Button - Style - margin-left
String marginLeft = "0px";
        if (!"".equals( marginLeft)) {
         _style_collector.append("margin-left:"); 
         _style_collector.append( marginLeft); 
         _style_collector.append(";"); 
        }
        } 
        }
        }
        {
         //Tray - Menu Button - Type Attribute
String type = "MNU";
        if (!"".equals( type)) {
        // tp="MNU" marks this button as the menu button; the expander below uses tp="BTN".
        TagRenderer.writeAttribute(out,"tp", type, true);
        }
        } 
         {
          // Make disabled button has the "d" attribute
        if (manager.getIs508()) {
        //UR/Web Only
        if (!(pEnabled)) {
        {
         //Tray - Disabled button need to add the "d" attribute
String disabledState = "d";
        if (!"".equals( disabledState)) {
        // Only in accessibility mode does a disabled tray mark the menu button with st="d".
        TagRenderer.writeAttribute(out,"st", disabledState, true);
        }
        } 
        }
        }
        } 
        {
         //Tray - Menu Button - ID
String menuId = new StringBuffer().append( pId).append("-menu").toString();
        if (!"-menu".equals( menuId)) {
        // Menu button id is pId + "-menu", e.g. "t1-menu"; it is omitted when pId is empty.
        TagRenderer.writeAttribute(out,"id", menuId, false);
        }
        } 
         {
         //Tray - Menu Button - Class
StringBuffer menuClass = new StringBuffer();
        menuClass.append("urTrcMenuIcoTrn");
        // A disabled tray appends Dsbl to the class name, giving "urTrcMenuIcoTrnDsbl".
        if (!(pEnabled)) menuClass.append("Dsbl");
        if (!"".equals( menuClass)) {
        TagRenderer.writeAttribute(out,"class", menuClass, false);
        }
        } 
        {
         //Tray - Menu Button - Image
String spaceGifSrc = manager.getSpaceGif();
        // src takes the space image path supplied by the page context.
        TagRenderer.writeAttribute(out,"src", spaceGifSrc, true);
        } 
         {
         //Tray - Menu Button - Tooltip
StringBuffer menuTitle = new StringBuffer();
List paramList = new ArrayList();
        // The tooltip text is resolved through TagRenderer.translate with an empty parameter list
        // and the page context.
        menuTitle.append(TagRenderer.translate("#SAPUR_TY_MNU", paramList, manager));
        if (!"".equals( menuTitle)) {
        TagRenderer.writeAttribute(out,"title", menuTitle, true);
        }
        } 
        // A disabled tray gets no handlers on the menu button. An enabled tray routes click,
        // key-down and context-menu events to the same TRAYOPTIONMENU function, each written only
        // when that function is non-empty.
        if(( pEnabled)) {
        {
         //Tray Option Menu onClick
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        } 
        {
         //Tray Option Menu onKeyDown
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        } 
        {
         //Tray Option Menu onContextMenu
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" oncontextmenu=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        } 
        } 
        // The menu button's own style buffer is flushed here, before its start tag closes.
        if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out,"style", _style_collector, false);
        }

        out.write('>');
        {
        out.write("</");
        out.write("button");
        out.write('>');
        }

        } 
        }
        }
        {
        // The expander button is written only for collapsible trays and follows the option-menu
        // button in the same icon cell.
        if(( pIsCollapsible)) {
        {
        out.write("<");
        out.write("button");
        {
         //Tray - Expander Button - Type
String type = "button";
        if (!"".equals( type)) {
        TagRenderer.writeAttribute(out,"type", type, false);
        }
        } 
         _style_collector = new StringBuffer();
         {
         //Button - Tabindex - Expand Button
int tabIndex = -1;
        // tabindex -1 takes the expander out of the sequential tab order while leaving it
        // clickable.
        TagRenderer.writeAttribute(out,"tabindex", tabIndex, false);
        } 
         {
         //Tray - Expander Button - background-color
String backgroundColor = "transparent";
        if (!"".equals( backgroundColor)) {
         _style_collector.append("background-color:"); 
         _style_collector.append( backgroundColor); 
         _style_collector.append(";"); 
        }
        } 
         {
         //Tray - Expander Button - border
String border = "none";
        if (!"".equals( border)) {
         _style_collector.append("border:"); 
         _style_collector.append( border); 
         _style_collector.append(";"); 
        }
        } 
         {
         //Tray - Expander Button - Class
        //class is based on the collapsed state
StringBuffer expanderClass = new StringBuffer();
        // The class reflects the current state, with Dsbl appended when disabled: an expanded,
        // disabled tray gets "urTrcExpOpenIcoTrnDsbl", and a collapsed, enabled one
        // "urTrcExpClosedIcoTrn".
        if( (!pCollapsed)){
        expanderClass.append("urTrcExpOpenIcoTrn");
        } else {
        expanderClass.append("urTrcExpClosedIcoTrn");
        }
        if (!(pEnabled)) {
        expanderClass.append("Dsbl");
        }
        if (!"".equals( expanderClass)) {
        TagRenderer.writeAttribute(out,"class", expanderClass, false);
        }
        } 
         {
         //Tray - Expander Button - usedClasses
        //Disable does not track the used classes
StringBuffer usedClasses = new StringBuffer();
        // usedclasses names the class of the opposite state: an enabled, expanded tray has class
        // urTrcExpOpenIcoTrn and usedclasses urTrcExpClosedIcoTrn. A disabled tray leaves the
        // buffer empty.
        if(( pEnabled)) {
        if( (!pCollapsed)){
        usedClasses.append("urTrcExpClosedIcoTrn");
        } else {
        usedClasses.append("urTrcExpOpenIcoTrn");
        }
        }
        if (!"".equals( usedClasses)) {
        TagRenderer.writeAttribute(out,"usedclasses", usedClasses, true);
        }
        } 
        {
         //Tray - Expander Button - ID
String expanderId = new StringBuffer().append( pId).append("-exp").toString();
        if (!"-exp".equals( expanderId)) {
        // Expander id is pId + "-exp", e.g. "t1-exp"; it is omitted when pId is empty.
        TagRenderer.writeAttribute(out,"id", expanderId, false);
        }
        } 
        {
         //Tray - Expander Button - Type Attribute
String buttonType = "BTN";
        if (!"".equals( buttonType)) {
        TagRenderer.writeAttribute(out,"tp", buttonType, true);
        }
        } 
         {
         //Tray - Expander Button - Image
String spaceGifSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out,"src", spaceGifSrc, true);
        } 
         {
         //Tray - Expander Button - Tooltip
        //SHOW EXPAND OR COLLAPSE DEPENDING ON CURRENT STATE
        if(( pCollapsed)) {
StringBuffer expanderTitle = new StringBuffer();
List paramList = new ArrayList();
        expanderTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
        if (!"".equals( expanderTitle)) {
        TagRenderer.writeAttribute(out,"title", expanderTitle, true);
        }
        } else {
StringBuffer expanderTitle = new StringBuffer();
List paramList = new ArrayList();
        expanderTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));
        if (!"".equals( expanderTitle)) {
        TagRenderer.writeAttribute(out,"title", expanderTitle, true);
        }
        }
        } 
        {
        // In accessibility mode the same state-dependent translated text is repeated in the t
        // attribute.
        if(manager.getIs508()) {
        if(( pCollapsed)) {
        {
         //Tray - Expander Button - Tooltip
StringBuffer expanderAccessibleTitle = new StringBuffer();
List paramList = new ArrayList();
        expanderAccessibleTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
        if (!"".equals( expanderAccessibleTitle)) {
        TagRenderer.writeAttribute(out,"t", expanderAccessibleTitle, true);
        }
        } 
        } else {
        {
         //Tray - Expander Button - Tooltip
        if( (!pCollapsed)) {
StringBuffer expanderAccessibleTitle = new StringBuffer();
List paramList = new ArrayList();
        expanderAccessibleTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));
        if (!"".equals( expanderAccessibleTitle)) {
        TagRenderer.writeAttribute(out,"t", expanderAccessibleTitle, true);
        }
        } 
        }
        }
        }
        } 
        {
         //Tray - Expander Button - Make disabled get "d" attribute
        if (manager.getIs508()) { 
        // Same rule as the menu button: only in accessibility mode does a disabled tray get st="d"
        // on the expander.
        if (!(pEnabled)) { 

{
         String disabledState = "d";
        if (!"".equals( disabledState)) {
        TagRenderer.writeAttribute(out,"st", disabledState, true);
        }
        } 

        } 
        } 
        }
        // Only an enabled tray gets the TRAYEXPAND click handler, and only when that function is
        // non-empty.
        if(( pEnabled)) {
        {
         //Tray Expand onClick
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        } 
        }
       
        // The expander's style buffer, with its background and border declarations, is flushed
        // before its start tag closes.
        if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out,"style", _style_collector, false);
        }

        out.write('>');
        {
        out.write("</");
        out.write("button");
        out.write('>');
        }

        }}
        }
        // Closes the icon cell, the header row and the header table, then the outer header cell
        // and the outer table's first row.
        out.write("</");
        out.write("td");
        out.write('>');
        }

        out.write("</");
        out.write("tr");
        out.write('>');

        out.write("</");
        out.write("table");
        out.write('>');
        }

        out.write("</");
        out.write("td");
        out.write('>');
        }

        out.write("</");
        out.write("tr");
        out.write('>');

        { // TRAY BODY
        // Tray body: a second tbody of the outer table with id pId + "-tbd". Its one row has a
        // top-aligned cell holding the toolbar div, the content table and, in accessibility mode,
        // an end-marker span.
        out.write("<");
        out.write("tbody");
        {
         // TRAY Body Id
String bodyId = new StringBuffer().append( pId).append("-tbd").toString();
        if (!"-tbd".equals( bodyId)) {
        TagRenderer.writeAttribute(out,"id", bodyId, false);
        }
        } 
         out.write('>');
        {
        out.write("<");
        out.write("tr");
        out.write('>');
        }

        {
        out.write("<");
        out.write("td");
        {
        TagRenderer.writeAttribute(out,"valign", "top", false);
        } 
         {
        // set the class dependent on the design
StringBuffer bodyClass = new StringBuffer();
        // The body cell class follows the design ordinal as the outer table does (0 Hdr, 1 Box, 2
        // Frm, else Hdr), and a collapsed tray adds " urTryCTransBody": ordinal 1 and collapsed
        // gives "urTrcBodyBox urTryCTransBody".
        if (pDesign != null) {
         switch( pDesign.ordinalValue()) {
          case 0:
          bodyClass.append("urTrcBodyHdr");
          break;
          case 1:
          bodyClass.append("urTrcBodyBox");
          break;
          case 2:
          bodyClass.append("urTrcBodyFrm");
          break;
          default:
          bodyClass.append("urTrcBodyHdr");
          }// end switch
          }
        if( ( pCollapsed)) bodyClass.append(" urTryCTransBody");

        if (!"".equals( bodyClass)) {
        TagRenderer.writeAttribute(out,"class", bodyClass, false);
        }
        }

        out.write('>');
        // With a toolbar, an empty div with id pId + "-tbar" is written, and display:none hides it
        // while the tray is collapsed.
        if( pHasToolbar) { // IF HAS TOOLBAR
        {
        // RENDER TOOLBAR
        out.write("<");
        out.write("div");
        {
        _style_collector = new StringBuffer();
        { // STYLE ATTR IE EQUIV
        {
         // TRAY Toolbar
         // Optimization, hiding the toolbar
        if(( pCollapsed)) {
        String displayNone = "none";
        _style_collector.append("display:"); 
        _style_collector.append( displayNone); 
        _style_collector.append(";"); 
        }
        } 
        } 
        {
         //Tray Toolbar Id - used when rendering the toolbar
String toolbarId = new StringBuffer().append( pId).append("-tbar").toString();
        if (!"-tbar".equals( toolbarId)) {
        TagRenderer.writeAttribute(out,"id", toolbarId, false);
        }
        } 
        if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out,"style", _style_collector, false);
        }

        out.write('>');
        {
        out.write("</");
        out.write("div");
        out.write('>');
        }

        } 
        }
        } // END IF HAS TOOLBAR
        {
        // RENDER TABLE TO HOLD CONTENT
        out.write("<");
        // Full-width content table. Any scrolling mode other than NONE adds table-layout:fixed,
        // and an expanded tray adds the content height, e.g. "table-layout:fixed;height:200px;".
        // Its id is pId + "-height".
        out.write("table");
        TagRenderer.writeAttribute(out,"border", "0", false);
        TagRenderer.writeAttribute(out,"cellpadding", "0", false);
        TagRenderer.writeAttribute(out,"cellspacing", "0", false);
        {
        TagRenderer.writeAttribute(out,"width", "100%", false);
        }
         _style_collector = new StringBuffer();
         {
         //Tray - Content - Table Layout
        // with scrolling, the table needs to be flagged as fixed
        if(( pScrollingMode)!=ScrollingMode.NONE) {
        String tableLayout = "fixed";
        _style_collector.append("table-layout:"); 
        _style_collector.append( tableLayout); 
        _style_collector.append(";"); 
        }
        } 
        {
         //Tray - Content - Height
        if(( pCollapsed)==false) {
String contentHeight = pContentHeight;
        if (!"".equals( contentHeight)) {
         _style_collector.append("height:"); 
         _style_collector.append( contentHeight); 
         _style_collector.append(";"); 
        }
        }
        } 
        {
         //Table height id 
String heightId = new StringBuffer().append( pId).append("-height").toString();
        if (!"-height".equals( heightId)) {
        TagRenderer.writeAttribute(out,"id", heightId, false);
        }
        } 
        if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out,"style", _style_collector, false);
        }

        out.write('>');
        {
        out.write("<");
        out.write("tbody");
        out.write('>');
        }

        out.write("<");
        out.write("tr");
        out.write('>');
        {
        // RENDER TD TO HOLD CONTENT
        out.write("<");
        out.write("td");
        {
        TagRenderer.writeAttribute(out,"valign", "top", false);
        }

        out.write('>');
        {
        out.write("<");
        out.write("div");
        {
        _style_collector = new StringBuffer();
        { // STYLE ATTR IE EQUIV
        {
        {
         //Tray - Content ID
String contentId = new StringBuffer().append( pId).append("-bd").toString();
        // Content div id is pId + "-bd", e.g. "t1-bd"; it is omitted when pId is empty.
        if (!"-bd".equals( contentId)) {
        TagRenderer.writeAttribute(out,"id", contentId, false);
        }
        } 
         
        {
        // Classes accumulate in the order scrolling, padding, border, border-box. With NONE
        // scrolling, padding on and design ordinal 2, the value is " urTrcBodyFrmPd
        // urTrcBodyFrmBdr", with a leading space because urScrl is absent.
        StringBuffer tmpClasses = new StringBuffer();
         
        { // CLASS ATTR IE EQUIV
        {
         //Tray - Content - Scrolling Class
        if(( pScrollingMode)!=ScrollingMode.NONE) {
        tmpClasses.append("urScrl");
        }
        } 
         
        {
         //Tray - Content - Padding Class
        if (pHasContentPadding) {
        tmpClasses.append(" ");
         if (pDesign != null) {
         switch( pDesign.ordinalValue()) {
          case 0:
          tmpClasses.append("urTrcBodyHdrPd");
          break;
          case 1:
          tmpClasses.append("urTrcBodyBoxPd");
          break;
          case 2:
          tmpClasses.append("urTrcBodyFrmPd");
          break;
          default:
          tmpClasses.append("urTrcBodyHdr");
          }// end switch
          }
        }
        } 
         
        {
         //Tray - Content - Border Class
         if (pDesign != null) {
         switch( pDesign.ordinalValue()) {
          case 0:
          tmpClasses.append(" ");
          tmpClasses.append("urTrcBodyHdrBdr");
          break;
          case 1:
          tmpClasses.append(" ");
          tmpClasses.append("urTrcBodyBoxBdr");
          break;
          case 2:
          tmpClasses.append(" ");
          tmpClasses.append("urTrcBodyFrmBdr");
          break;
          default:
          tmpClasses.append(" ");
          tmpClasses.append("urTrcBodyHdrBdr");
          }// end switch
          }
        } 
         
        {
        // The "standards" device adds urBorderBox after the border class.
        if (manager.getDevice().equals("standards")) {
        tmpClasses.append(" urBorderBox");
        }
        } 
        } 
        {
        if (!"".equals( tmpClasses)) {
        TagRenderer.writeAttribute(out,"class", tmpClasses, false);
        }
        }} 
         
        {
         //Tray - Content - box sizing
        // if it's a non-intrinsically sized tray, then set at the explicit height
        if( !(pContentHeight.equals("")||pWidth.equals("")|| ( pCollapsed)) ){
        // ONLY APPY SIZING IF NOT SPECIFIED INTRINSICALLY
        // ONLY APPLY THIS IF SCROLLING IS TURNED ON
        if(( pScrollingMode) != ScrollingMode.NONE) {
        // TRAY// WILL BOTH PAD AND SET THE SIZE TO HAVE BOX SIZING
        if (manager.getDevice().equals("nn7") || manager.getDevice().equals("ie6")) { String padding = "0px 0px 0px 10px"; // top, right, bottom, left
         _style_collector.append("padding:"); _style_collector.append( padding); _style_collector.append(";"); }
         // ie6 gets the left padding but no box-sizing declaration, while every other device gets
         // box-sizing:border-box.
         if(manager.getDevice().equals("ie6")) {
        // IE does box sizing by default.
         } else {
        String boxSizing = "border-box";
        _style_collector.append("box-sizing:"); 
        _style_collector.append( boxSizing); 
        _style_collector.append(";"); 
        }
        }
        // AUTO, BOTH and HIDE map to overflow auto, scroll and hidden; any other mode adds no
        // overflow declaration here.
        if(( pScrollingMode) == ScrollingMode.AUTO) {
        // TRAY//AUTO SCROLLBARS AS NECESSARY
        String overflowValue = "auto";
        _style_collector.append("overflow:"); 
        _style_collector.append( overflowValue); 
        _style_collector.append(";"); 
        }
        if(( pScrollingMode) == ScrollingMode.BOTH) {
        // TRAY//ALWAYS ADD BOTH SCROLLBARS
        String overflowValue = "scroll";
        _style_collector.append("overflow:"); 
        _style_collector.append( overflowValue); 
        _style_collector.append(";"); 
        }
        if(( pScrollingMode) == ScrollingMode.HIDE) {
        // TRAY//NEVER ADD SCROLLBARS
        String overflowValue = "hidden";
        _style_collector.append("overflow:"); 
        _style_collector.append( overflowValue); 
        _style_collector.append(";"); 
        }
        }
        } 
         {
         //Tray - Content - Width
        if( ( pScrollingMode)!=ScrollingMode.NONE) {
        // ATTEMPT WIDTH AND HEIGHT SETTING
        if (manager.getDevice().equals("nn7") || manager.getDevice().equals("sf3")) { String widthValue = "100%";
         _style_collector.append("width:"); _style_collector.append( widthValue); _style_collector.append(";");
        String heightValue = pContentHeight;
        _style_collector.append("height:"); _style_collector.append( heightValue); _style_collector.append(";"); }
        if(manager.getDevice().equals("standards")) { String heightValue = pContentHeight;
         _style_collector.append("height:"); _style_collector.append( heightValue); _style_collector.append(";"); }
        if(manager.getDevice().equals("ie6")) { String widthValue = "100%";
         _style_collector.append("width:"); _style_collector.append( widthValue); _style_collector.append(";"); String heightValue = "100%";
         _style_collector.append("height:"); _style_collector.append( heightValue); _style_collector.append(";"); }
        } else {
        { String widthValue = "100%";
         _style_collector.append("width:"); _style_collector.append( widthValue); _style_collector.append(";"); String heightValue = "100%";
         _style_collector.append("height:"); _style_collector.append( heightValue); _style_collector.append(";"); }
        }
        } 
         {
        // if collapsed, hide the content region
        if(( pCollapsed)) {
        String visibilityValue = "hidden";
        _style_collector.append("visibility:"); 
        _style_collector.append( visibilityValue); 
        _style_collector.append(";"); 
        // prevent the content from stretching by having a height of "1px"
        {
        String collapsedHeight = "1px";
        _style_collector.append("height:"); 
        _style_collector.append( collapsedHeight); 
        _style_collector.append(";"); 
        } 
        // hide content overflow
        {
        String overflowHidden = "hidden";
        _style_collector.append("overflow:"); 
        _style_collector.append( overflowHidden); 
        _style_collector.append(";"); 
        } 
        // set padding zero
        {
        String zeroPadding = "0px";
        _style_collector.append("padding:"); 
        _style_collector.append( zeroPadding); 
        _style_collector.append(";"); 
        }
        }
        } 
         {
        {
         //Tray - Content - Content Height
String cntHeight = pContentHeight;
        // cntHeight carries the content height string exactly as given, including an empty value.
        TagRenderer.writeAttribute(out,"cntHeight", cntHeight, true);
        } 
         
        {
         //Tray - Content Scrolling Mode
        if(pContentHeight.equals("100%")|| pContentHeight.equals("")||pWidth.equals("100%")|| pWidth.equals("")) {
        // scrollMode of no scrolling
String scrlMode = "visible";
        if (!"".equals( scrlMode)) {
        TagRenderer.writeAttribute(out,"scrlMode", scrlMode, true);
        }
        } else {
         {
         StringBuffer scrlMode = new StringBuffer();
         if (pScrollingMode != null) {
         switch( pScrollingMode.ordinalValue()) {
          case 0:
          scrlMode.append("auto");
          break;
          case 1:
          scrlMode.append("scroll");
          break;
          case 2:
          scrlMode.append("hidden");
          break;
          default:
          scrlMode.append("visible");
          }// end switch
          }
        if (!"".equals( scrlMode)) {
        TagRenderer.writeAttribute(out,"scrlMode", scrlMode, true);
        }
        }
        }
        } 
        }
        if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out,"style", _style_collector, false);
        }

        out.write('>');
        // Child content is rendered inside the div only when present; the control returned by
        // pContent must be a Container, or the cast throws ClassCastException.
        if((pContent)!=null) { 

        RenderUtil.renderContainerContent((Container)(pContent.getHtmlBControl()), manager);
        }
        out.write("</");
        out.write("div");
        out.write('>');
        }
        }
        }
        }

        // Closes the content cell, its row and the content table.
        out.write("</");
        out.write("td");
        out.write('>');
        }

        out.write("</");
        out.write("tr");
        out.write('>');

        out.write("</");
        out.write("table");
        out.write('>');
        }

         // UR/WEB ONLY - add tabindex for tray at the end of the tray
        if (manager.getIs508()) {
        out.write("<");
        out.write("span");
        {
         //CrtTab - Span to set tabindex=0 
int tabIndex = 0;
        TagRenderer.writeAttribute(out,"tabindex", tabIndex, false);
        } 
        {
         //CrtTab - Span TabInfo
int tabInfo = 0;
        TagRenderer.writeAttribute(out,"ti", tabInfo, false);
        } 
         {
         //CrtTab - Span Type
        // Specify the type of tab space
String type = "END";
        if (!"".equals( type)) {
        TagRenderer.writeAttribute(out,"tp", type, true);
        }
        } 
        out.write('>');
        {
        out.write("</");
        out.write("span");
        out.write('>');
        }

        } 
        // Closes the body cell, its row and the outer table, which completes the tray markup.
        out.write("</");
        out.write("td");
        out.write('>');
        }

        out.write("</");
        out.write("tr");
        out.write('>');

        out.write("</");
        out.write("table");
        out.write('>');

        } // END TRAY BODY
        // After the table, a deferred script carries the TRAYCREATE handler. Every combination of
        // collapsed state and scrolling mode writes the same script, and nothing is written when
        // the handler is null or empty.
        if(( pCollapsed)==false) { // IF NOT COLLAPSED
        // FORCE RENDER OF 'OnLoad' as a 'defer' script
         { // ONLOAD
        if(( pScrollingMode)==ScrollingMode.NONE) {
        {
         //Must always do createTray() if no scrolling
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(eventHandler);
            TagRenderer.writeEndTag(out, "script");
        }
        } 
        } else {
        {
         //createTray() with scrolling
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(eventHandler);
            TagRenderer.writeEndTag(out, "script");
        }
        } 
        }
        }
        } else { // IF COLLAPSED
        { // IF NOT SCROLLING
        if(( pScrollingMode)==ScrollingMode.NONE) {
        { // ONLOAD
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(eventHandler);
            TagRenderer.writeEndTag(out, "script");
        }
        } 
        }else {
        { // ONLOAD
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(eventHandler);
            TagRenderer.writeEndTag(out, "script");
        }
        } 
        }
        }
        }// END CHECK FOR COLLAPSED TRAY
  }

  /**
   * Replaces &, <, >, " and ' with entities and copies every other character unchanged, so
   * "A&B<1>" becomes "A&amp;B&lt;1&gt;". The buffer starts at the input length and grows as
   * entities are added; a null argument throws NullPointerException on text.length().
   */
  private static String encodeText(String text) {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }
}
