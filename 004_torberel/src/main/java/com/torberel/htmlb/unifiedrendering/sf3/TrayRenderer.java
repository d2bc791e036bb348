/*
 * Renders a tray control as nested HTML tables, written straight to the page writer in document
 * order. render reads the tray's properties through a Tray wrapper, registers the tray text keys
 * and the ur_tray stylesheet, maps every null string property to "", and passes everything to
 * renderTrayFragment. The output has three sections, each flanked by one-pixel spacer cells whose
 * CSS classes depend on the tray design. The header holds the title, an optional option-menu icon
 * and an optional expand/collapse icon, the body holds the child content, and the footer holds a
 * branded bottom edge. JavaScript handlers fetched from the control are attached as attributes,
 * and a script carrying the create handler follows the table.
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
 * Declares no instance fields of its own. All values used for the output come in through method
 * parameters or the page context, except for the static list of text keys.
 */
public class TrayRenderer extends AtomHtmlbRenderer {
   
   /**
    * Filled once, when the class is initialised, from UrUtil.getUrTextKeys for the "TRAY" group.
    * render registers every entry with the page document on each call. Entries are cast to String
    * there, so a non-String element would throw ClassCastException during rendering.
    */
   private static List textKeys = UrUtil.getUrTextKeys("TRAY");
      
  public TrayRenderer() {
    super();
  }

  /**
   * Escapes the five HTML-special characters so the title can be written as element text. Each
   * input character is replaced at most once, so existing entities are not decoded or
   * double-escaped. For example, "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null value
   * throws, because length() is called first.
   */
  private static String encodeText(String value) {
    // The buffer starts at the input length, which is the smallest possible output. Each escaped
    // character adds three to five characters, and the buffer grows as needed. For example, a
    // single '"' becomes the six characters of &quot;.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        // Every other character, including non-ASCII text, is copied unchanged.
        default: sb.append(c); break;
      }
    }
    return sb.toString();
  }
   
  /**
   * Entry point for one tray. It builds a Tray around the component and page context, registers
   * the tray's page resources, and normalises each nullable string property to "". It then
   * delegates all markup to renderTrayFragment. The normalisation is a precondition of the
   * fragment method, which calls equals on the accessibility description, content height and
   * width, and concatenates the id into derived ids. A null in any of those would throw, or would
   * produce ids starting with the text "null".
   */
  public void render(Component component, IPageContext manager) {
    // The same Tray object is read through ITray here and later passed on as an IUIElement. The
    // concrete Tray must therefore implement both interfaces, otherwise one of the two casts
    // throws ClassCastException.
    ITray pControl = (ITray)new Tray(component,manager);    
    
    //Activate & register sapur text component
    for (int x=0; x<textKeys.size();x++)
      manager.getDocument().registerStandardText((String)textKeys.get(x));    
    
    // Stylesheet and text registration happen before any tray markup is written, and they run
    // again on every render call, once per key and once for the stylesheet.
    manager.registerStylesheet("ur_tray");
    
        
   
    // Each string property below follows the same rule: a null from the control becomes "".
    // renderTrayFragment treats "" as "not set": no id attributes, no width or min-height style,
    // no tooltip title, and the plain title used as accessible text.
    String tmpId = pControl.getId();
    if(tmpId == null)
    {
        tmpId = "";
    }
    String tmpTitle = pControl.getTitle();
    if(tmpTitle == null)
    {
        tmpTitle = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if(tmpTooltip == null)
    {
        tmpTooltip = "";
    }
    String tmpWidth = pControl.getWidth();
    if(tmpWidth == null)
    {
        tmpWidth = "";
    }
    String tmpContentHeight = pControl.getContentHeight();
    if(tmpContentHeight == null)
    {
        tmpContentHeight = "";
    }
    String tmpOptionMenuId = pControl.getOptionMenuId();
    if(tmpOptionMenuId == null)
    {
        tmpOptionMenuId = "";
    }
    // An empty accessibility description makes the getIs508() branch of the fragment fall back to
    // the title for its accessible text attribute.
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if(tmpAccessibilityDescription == null)
    {
        tmpAccessibilityDescription = "";
    }
    
    // An empty default button id suppresses the dbid attribute on the outer table. Any other value
    // is written there as given.
    String tmpDefaultButtonId = pControl.getDefaultButtonId();
    if(tmpDefaultButtonId == null)
    {
        tmpDefaultButtonId = "";
    }
    
    
    // Booleans and enums are passed on exactly as the control returns them, with no null check on
    // design, scrolling mode or visibility. A null design leaves every design-dependent class
    // buffer empty. A null scrolling mode fails every comparison with ScrollingMode.NONE, so it
    // follows the scrolling branches: no outer padding class, and padding on the inner div
    // instead.
    renderTrayFragment(
        (IUIElement)pControl, 
        manager,
        tmpId,
        tmpTitle,
        pControl.getDesign(),
        pControl.getCollapsed(),
        pControl.getEnabled(),
        tmpTooltip,
        tmpWidth,
        tmpContentHeight,
        pControl.getContent(),
        pControl.getHasOptionMenu(),
        tmpOptionMenuId,
        pControl.getScrollingMode(),
        pControl.getHasTitleCaption(),
        pControl.getTitleCaption(),
        pControl.getHasToolbar(),
        pControl.getToolbar(),
        pControl.getHasContentPadding(),
        pControl.getIsCollapsible(),
        tmpAccessibilityDescription,
        pControl.getVisibility(),
        tmpDefaultButtonId
        );
  }

  /**
   * Writes the complete tray in document order, so the order of calls is the structure of the
   * markup. It emits an outer table with the header row, a tbody for the content, and a tbody for
   * the footer, followed by an optional create script. All string parameters must be non-null;
   * render guarantees this. Each element's attributes must be written after its "<tag" text and
   * before the out.write(62) that closes the start tag. Moving a write across that call puts the
   * attribute into the element text.
   */
  public void renderTrayFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle, TrayDesign pDesign, boolean pCollapsed, boolean pEnabled, String pTooltip, String pWidth, String pContentHeight, IUIElement pContent, boolean pHasOptionMenu, String pOptionMenuId, ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pIsCollapsible, String pAccessibilityDescription, Visibility pVisibility, String pDefaultButtonId) {
    // Most markup goes through this writer, but event handler attributes and the create script
    // body are written with manager.write between out calls. Any change to either path must keep
    // the two in the same call order, so each handler stays inside its start tag.
    PrintWriter out = (PrintWriter)manager.getWriter();
         out.write("<table");
             TagRenderer.writeAttribute(out, "border", "0", false);
             TagRenderer.writeAttribute(out, "cellpadding", "0", false);
             TagRenderer.writeAttribute(out, "cellspacing", "0", false);
             TagRenderer.writeAttribute(out, "cols", "1", false);
             // Collects CSS declarations as name:value; pairs for the element currently being
             // opened, and is written only when non-empty. For a tray with Visibility.BLANK and
             // width "300px", the outer table gets style "visibility:hidden;width:300px;". The
             // variable is later replaced with a fresh buffer before each element that builds its
             // own style.
             StringBuffer styleCollector = new StringBuffer();
                   if (pVisibility == Visibility.BLANK) {
                            String hiddenValue = "hidden";
                            styleCollector.append("visibility");
                            styleCollector.append(":");
                            styleCollector.append(hiddenValue);
                            styleCollector.append(";");
                        }
                   // The cast of a String to String has no effect. An empty id omits the attribute
                   // instead of writing id="".
                   String id = (String)pId;
                   if (!"".equals(id))
                       TagRenderer.writeAttribute(out, "id", id, false);
                   String defaultButtonId = (String)pDefaultButtonId;
                   if (!"".equals(defaultButtonId))
                       TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
                   // ct is always "TY" on the outer table, whatever the design, state or
                   // visibility.
                   String ctValue = "TY";
                   TagRenderer.writeAttribute(out, "ct", ctValue, false);
                   // Only when getIs508() is true does the table get a derived skipstart id,
                   // tabindex and ti of 0, and a t attribute. The t attribute holds the
                   // accessibility description, or the plain title when the description is empty.
                   // With pId "t1", an empty description and the title "News", the derived id
                   // "t1-skipstart" and t="News" are written.
                   if (manager.getIs508()) {
                       // Each derived id is pId plus a fixed suffix. Comparing it with the bare
                       // suffix detects an empty pId, because "" followed by "-skipstart" equals
                       // "-skipstart". The same test guards the -hd, -menu, -exp, -tbd, -tbar and
                       // -bd ids further down.
                       String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();
                       if ("-skipstart".equals(skipStartId) == false)
                           TagRenderer.writeAttribute(out, "id", skipStartId, false);
                       int skipStartTabIndex = (int)0;
                       TagRenderer.writeAttribute(out, "tabindex", skipStartTabIndex, false);
                       int skipStartTi = (int)0;
                       TagRenderer.writeAttribute(out, "ti", skipStartTi, false);
                       if (pAccessibilityDescription.equals(""))
                         {
                         String accessibleTitle = pTitle;
                         TagRenderer.writeAttribute(out, "t", accessibleTitle, true);  
                         }
                       else
                           {
                            String accessibleTitle = pAccessibilityDescription;
                            TagRenderer.writeAttribute(out, "t", accessibleTitle, true);                              
                           }
                   }
                   // st encodes the tray state as characters. "-" means collapsed and "+" means
                   // expanded, written only for a collapsible tray, followed by "d" when the tray
                   // is disabled. A collapsible, collapsed, disabled tray gives "-d". A
                   // non-collapsible enabled tray leaves the buffer empty, and the empty buffer is
                   // still passed to writeAttribute.
                   StringBuffer stateValue = new StringBuffer();
                          if (pIsCollapsible) {
                              if (pCollapsed)
                                  stateValue.append((String)"-");
                              else
                                  stateValue.append((String)"+");
                          }
                          if (!pEnabled) {
                              stateValue.append((String)"d");
                          }
                   TagRenderer.writeAttribute(out, "st", stateValue, true);
                   // Width becomes only a style declaration on the outer table; an empty width
                   // adds nothing. The same pWidth is checked again later to decide whether
                   // scrolling styles are written.
                   String width = (String)pWidth;
                   if (!"".equals(width)) {
                                   styleCollector.append("width");
                                   styleCollector.append(":");
                                   styleCollector.append(width);
                                   styleCollector.append(";");
                   }
                    StringBuffer trayClass = new StringBuffer();
                    TrayDesign headerDesign = pDesign;
                    
                        // The class depends on pDesign.ordinalValue(). Ordinals 0, 1 and 2 each
                        // map to their own class, and any other ordinal falls back to the class
                        // for ordinal 0. A null design skips the switch and the buffer stays
                        // empty. Every design switch below has this same shape, differing only in
                        // the class names.
                        if (headerDesign != null)
                        {
                            switch (headerDesign.ordinalValue()) {
                                case 0: trayClass.append((String)"urTrcWhlHdr"); break;
                                case 1: trayClass.append((String)"urTrcWhlBox"); break;
                                case 2: trayClass.append((String)"urTrcWhlFrm"); break;
                                default: trayClass.append((String)"urTrcWhlHdr"); break;
                            }
                        }
                    TagRenderer.writeAttribute(out, "class", trayClass, false);
                        // The tray-wide key handler is fetched for ClientEvent.TRAYKEYDOWN. A null
                        // or empty result writes no onkeydown attribute at all. A returned handler
                        // is written between double quotes through manager.write.
                        String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN,manager);
                       if (null != keyDownHandler && keyDownHandler.length() > 0) {
                           manager.write((String)" onkeydown=\"");
                           manager.write(keyDownHandler);
                           manager.write((String)"\" ");                        
                       }
                    // The style attribute comes after the class and handler attributes and only if
                    // declarations were collected. A visible tray without a width therefore gets
                    // no style attribute.
                    if (styleCollector.length() > 0) {
                        TagRenderer.writeAttribute(out, "style", styleCollector, false);
                    }
              // Character code 62 is '>', which closes the outer table's start tag. After this
              // call no further attributes can be added to the table; every later out.write(62)
              // closes a start tag the same way.
              out.write(62);
              // This first tbody holds only the header row. The body and the footer each open
              // their own tbody further down.
              out.write("<tbody");
              out.write(62);
                 out.write("<tr");
                 out.write(62);
                    // First header cell: a notch whose class follows the design, holding a
                    // one-pixel image. Every spacer image takes its src from manager.getSpaceGif()
                    // and, only when getIs508() is true, an empty alt. This cell-plus-image
                    // pattern repeats for each edge and spacer cell in all three sections.
                    out.write("<td");
                    StringBuffer headerNotchClass = new StringBuffer();
                    TrayDesign headerNotchDesign = pDesign;
                    
                        if (headerNotchDesign != null)
                        {
                            switch (headerNotchDesign.ordinalValue()) {
                                case 0: headerNotchClass.append((String)"urTrcHdNotchTrn"); break;
                                case 1: headerNotchClass.append((String)"urTrcHdNotchPln"); break;
                                case 2: headerNotchClass.append((String)"urTrcHdNotchFll"); break;
                                default: headerNotchClass.append((String)"urTrcHdNotchTrn"); break;
                            }
                        }
                        TagRenderer.writeAttribute(out, "class", headerNotchClass, false);
                    out.write(62);
                    out.write("<img");
                    TagRenderer.writeAttribute(out, "width", "1", false);
                    if (manager.getIs508()) {
                      String emptyAlt = "";
                      TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                    }
                    String headerLeftSrc = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out, "src", headerLeftSrc, true);
                    out.write(62);
                    out.write("</td>");
                    // Left spacer between the notch and the header content. It uses the vertical
                    // left-mid class family that the content and footer rows also use in their
                    // second cell, so all three rows line up in this column.
                    out.write("<td");
                    StringBuffer leftMidClass = new StringBuffer();
                    TrayDesign leftMidDesign = pDesign;
                    
                        if (leftMidDesign != null)
                        {
                            switch (leftMidDesign.ordinalValue()) {
                                case 0: leftMidClass.append((String)"urTrcSpcVertLftMidTrn"); break;
                                case 1: leftMidClass.append((String)"urTrcSpcVertLftMidPln"); break;
                                case 2: leftMidClass.append((String)"urTrcSpcVertLftMidFll"); break;
                                default: leftMidClass.append((String)"urTrcSpcVertLftMidTrn"); break;
                            }
                        }
                        TagRenderer.writeAttribute(out, "class", leftMidClass, false);
                    out.write(62);
                    out.write("<img");
                    TagRenderer.writeAttribute(out, "width", "1", false);
                    if (manager.getIs508()) {
                      String emptyAlt = "";
                      TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                    }
                    String leftMidSrc = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out, "src", leftMidSrc, true);
                    out.write(62);
                    out.write("</td>");
                    // The header content cell takes the remaining width with width:100%. It always
                    // gets tabindex and ti of 0, and gets the tooltip as its title only when the
                    // tooltip is non-empty.
                    out.write("<td");
                    // A new buffer replaces the outer table's declarations, so visibility or width
                    // set on the table do not carry over onto this cell.
                    styleCollector = new StringBuffer();
                          String widthValue = "100%";
                          styleCollector.append("width");
                          styleCollector.append(":");
                          styleCollector.append(widthValue);
                          styleCollector.append(";");
                     {
                     			{
                       		 TagRenderer.writeAttribute(out, "tabindex", (int)0, false);   
                      			TagRenderer.writeAttribute(out, "ti", (int)0, false);   
                                 }
                    			String tooltip = (String)pTooltip;
                    			if (!"".equals(tooltip))
                                    TagRenderer.writeAttribute(out, "title", tooltip, true);
                         }
                    
                        if (styleCollector.length() > 0) {
                            TagRenderer.writeAttribute(out, "style", styleCollector, false);
                        }
                    out.write(62);
                    // A nested table lays out the header line in one row: a title cell, a filler
                    // cell and an icon cell. Its id is pId-hd (for example "t1-hd") when an id
                    // exists, and its width is always 100%.
                    out.write("<table");
                        TagRenderer.writeAttribute(out, "border", "0", false);
                        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
                        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
                        String headerTableId = new StringBuffer().append(pId).append("-hd").toString();
                        if ("-hd".equals(headerTableId) == false)
                            TagRenderer.writeAttribute(out, "id", headerTableId, false);
                        String headerTableWidth = "100%";
                        TagRenderer.writeAttribute(out, "width", headerTableWidth, false);
                        StringBuffer headerTableClass = new StringBuffer();
                        TrayDesign headerTableDesign = pDesign;
                        
                            if (headerTableDesign != null)
                            {
                                switch (headerTableDesign.ordinalValue()) {
                                    case 0: headerTableClass.append((String)"urTrcHdTrn"); break;
                                    case 1: headerTableClass.append((String)"urTrcHdPln"); break;
                                    case 2: headerTableClass.append((String)"urTrcHdFll"); break;
                                    default: headerTableClass.append((String)"urTrcHdTrn"); break;
                                }
                            }
                            TagRenderer.writeAttribute(out, "class", headerTableClass, false);
                        out.write(62);
                        out.write("<tbody");
                        out.write(62);
                           out.write("<tr");
                           out.write(62);
                              // nowrap keeps the title on a single line instead of wrapping inside
                              // the header.
                              out.write("<td");
                              out.write(" nowrap");
                              out.write(62);
                                 out.write("<div");
                                 // The title div's class follows the design: ordinal 0 gives
                                 // urTrcTitHdr, 1 gives urTrcTitBox, 2 gives urTrcTitFrm, and
                                 // anything else falls back to urTrcTitHdr.
                                 StringBuffer titleClass = new StringBuffer();
                                 TrayDesign titleDesign = pDesign;
                                 
                                     if (titleDesign != null)
                                     {
                                         switch (titleDesign.ordinalValue()) {
                                             case 0: titleClass.append((String)"urTrcTitHdr"); break;
                                             case 1: titleClass.append((String)"urTrcTitBox"); break;
                                             case 2: titleClass.append((String)"urTrcTitFrm"); break;
                                             default: titleClass.append((String)"urTrcTitHdr"); break;
                                         }
                                     }
                                     TagRenderer.writeAttribute(out, "class", titleClass, false);
                                 out.write(62);
                                  // The plain title is written only when the tray has no title
                                  // caption, and it is escaped with encodeText, so "R&D <beta>"
                                  // appears as "R&amp;D &lt;beta&gt;". String.valueOf keeps a null
                                  // title from reaching encodeText, which would throw; a null
                                  // would instead appear as the text null. From render the title
                                  // is at worst "", which leaves the div empty.
                                  if (pHasTitleCaption == false) 
                                    {
                                     out.write(encodeText(String.valueOf(pTitle)));
                                    }
                                 out.write("</div>");
                              out.write("</td>");
                              // A filler cell with width 100% and a non-breaking space takes up
                              // the free width between the title and the icons, so the icons sit
                              // at the right edge.
                              out.write("<td");
                              TagRenderer.writeAttribute(out, "style", "width: 100%", false);
                              out.write(62);
                              out.write("&nbsp;");
                              out.write("</td>");
                              // Icon cell. Its oncontextmenu of "return false" cancels the
                              // browser's context menu over the icons. The cell also has nowrap
                              // and width 100%.
                              out.write("<td");
                              TagRenderer.writeAttribute(out, "class", "urTrcHdIco", false);
                              TagRenderer.writeAttribute(out, "oncontextmenu", "return false", true);
                              out.write(" nowrap");
                              String iconCellWidth = "100%";
                              TagRenderer.writeAttribute(out, "width", iconCellWidth, false);
                              out.write(62);
                                 // The option-menu icon is an img whose look comes entirely from
                                 // classes on the space image. It is emitted whenever
                                 // pHasOptionMenu is true, regardless of collapsibility or enabled
                                 // state.
                                 if (pHasOptionMenu) {
                                    out.write("<img");
                                        //set tabindex of option menu
                                        TagRenderer.writeAttribute(out, "tabindex", "0", false);
                                        TagRenderer.writeAttribute(out, "ti", "0", false);
                                        
                                        // A fresh style for the menu image: transparent background
                                        // and no border. When the tray is not collapsible,
                                        // margin-right:0 is added as well, which is exactly the
                                        // case where no expand icon follows. Enabled and
                                        // collapsible, the style is
                                        // "background-color:transparent;border:none;".
                                        styleCollector = new StringBuffer();
                                        if (manager.getIs508()) {
                                            String emptyAlt = "";
                                            TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                                        }
                                        String transparentValue = "transparent";
                                        styleCollector.append("background-color");
                                        styleCollector.append(":");
                                        styleCollector.append(transparentValue);
                                        styleCollector.append(";");
                                        String noneValue = "none";
                                        styleCollector.append("border");
                                        styleCollector.append(":");
                                        styleCollector.append(noneValue);
                                        styleCollector.append(";");
                             {
                              {
                                     if (pIsCollapsible == false) {
                                         String zeroMargin = "0";
                                         styleCollector.append("margin-right");
                                         styleCollector.append(":");
                                         styleCollector.append(zeroMargin);
                                         styleCollector.append(";");
                                     }
                               }
                              
                              // The menu tooltip is translated from the key #SAPUR_WHL2 with two
                              // parameter keys. The second parameter key differs between enabled
                              // and disabled trays. The translated text is collected in a buffer
                              // and written as the title attribute.
                              StringBuffer menuTitle = new StringBuffer();
                                            
                             if (pEnabled) 
                             {
                                ArrayList paramList = new ArrayList();
                                paramList.add("#SAPUR_TY_MNU");
                                paramList.add("#SAPUR_MENUSPACE_TUT");
                                menuTitle.append(TagRenderer.translate("#SAPUR_WHL2", paramList, manager));
                             } else 
                             {
                                ArrayList paramList = new ArrayList();
                                paramList.add("#SAPUR_TY_MNU");
                                paramList.add("#SAPUR_DISABLED");
                                menuTitle.append(TagRenderer.translate("#SAPUR_WHL2", paramList, manager));
                             }
                             TagRenderer.writeAttribute(out, "title", menuTitle, true);
                             // tp is always "MNU" on this image. st="d" is added only when
                             // getIs508() is true and the tray is disabled; otherwise the menu
                             // icon has no st attribute.
                             String menuTp = "MNU";
                             TagRenderer.writeAttribute(out, "tp", menuTp, true);            
                             if (manager.getIs508()) 
                             {
                                     if (!pEnabled) 
                                     {
                                         String disabledState = "d";
                                         TagRenderer.writeAttribute(out, "st", disabledState, true);
                                     }
                             }
                             
                             
                            }
                            // The menu id is pId-menu, for example "t1-menu". With an empty pId no
                            // id is written.
                            String menuId = new StringBuffer().append((String)pId).append("-menu").toString();
                            if ("-menu".equals(menuId) == false)
                                TagRenderer.writeAttribute(out, "id", menuId, false);
                            // The menu icon class follows the design, and "Dsbl" is appended
                            // without a space when the tray is disabled. Design ordinal 1 on a
                            // disabled tray therefore yields the single class urTrcMenuIcoPlnDsbl.
                            StringBuffer menuIconClass = new StringBuffer();
                            TrayDesign menuIconDesign = pDesign;
                            
                                if (menuIconDesign != null)
                                {
                                    switch (menuIconDesign.ordinalValue()) {
                                        case 0: menuIconClass.append((String)"urTrcMenuIcoTrn"); break;
                                        case 1: menuIconClass.append((String)"urTrcMenuIcoPln"); break;
                                        case 2: menuIconClass.append((String)"urTrcMenuIcoFll"); break;
                                        default: menuIconClass.append((String)"urTrcMenuIcoTrn"); break;
                                    }
                                }
                                if (!pEnabled) {
                                    menuIconClass.append((String)"Dsbl");
                                }
                                TagRenderer.writeAttribute(out, "class", menuIconClass, false);
                    String menuSrc = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out, "src", menuSrc, true);
                    // Handlers go only on an enabled tray, so a disabled menu icon gets no
                    // onclick, onkeydown or oncontextmenu. Each handler is fetched separately and
                    // written only if the control returns a non-null, non-empty string.
                    if (pEnabled) 
                    {
                          String menuClickHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU,manager);
                          if (null != menuClickHandler && menuClickHandler.length() > 0) 
                          {
                              manager.write((String)" onclick=\"");
                              manager.write(menuClickHandler);
                              manager.write((String)"\" ");
                          }
                          String menuKeyDownHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU,manager);
                          if (null != menuKeyDownHandler && menuKeyDownHandler.length() > 0) 
                          {
                              manager.write((String)" onkeydown=\"");
                              manager.write(menuKeyDownHandler);
                              manager.write((String)"\" ");
                          }      
                          String menuContextHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU,manager);
                          if (null != menuContextHandler && menuContextHandler.length() > 0) 
                          {
                              manager.write((String)" oncontextmenu=\"");
                              manager.write(menuContextHandler);
                              manager.write((String)"\" ");
                          }
                    }
                        
                            // At this point the collector always holds at least the background and
                            // border declarations, so the menu image always gets a style
                            // attribute.
                            if (styleCollector.length() > 0) {
                                TagRenderer.writeAttribute(out, "style", styleCollector, false);
                            }
                    // Closes the menu img start tag. No end tag is written for img.
                    out.write(62);
                                 }
                                 // The expand/collapse icon exists only for a collapsible tray.
                                 // Its tabindex and ti are 0 when enabled and -1 when disabled.
                                 // Both values are passed to writeAttribute as StringBuffers
                                 // holding those numbers.
                                 if (pIsCollapsible) 
                                 {
                                 out.write("<img");
                                 styleCollector = new StringBuffer();
                                       if (manager.getIs508()) {
                                         String emptyAlt = "";
                                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                                       }      
                                       StringBuffer expTabIndex = new StringBuffer();
                                              if (pEnabled) {
                                                  expTabIndex.append(0);
                                              } else {
                                                  expTabIndex.append(-1);
                                              }                               
                                       TagRenderer.writeAttribute(out, "tabindex", expTabIndex, false);
                                       
                                       StringBuffer expTi = new StringBuffer();
                                              if (pEnabled) {
                                                  expTi.append(0);
                                              } else {
                                                  expTi.append(-1);
                                              }                               
                                       TagRenderer.writeAttribute(out, "ti", expTi, false);       
             
                                       // The same transparent, borderless style as the menu icon,
                                       // but never with the margin rule.
                                       String transparentValue = "transparent";
                                       styleCollector.append("background-color");
                                       styleCollector.append(":");
                                       styleCollector.append(transparentValue);
                                       styleCollector.append(";");
                                       String noneValue = "none";
                                       styleCollector.append("border");
                                       styleCollector.append(":");
                                       styleCollector.append(noneValue);
                                       styleCollector.append(";");
                                 
                                       // The icon class shows the current state: open when
                                       // expanded, closed when collapsed, with "Dsbl" appended
                                       // when disabled. A collapsed, disabled tray gives
                                       // urTrcExpClosedIcoTrnDsbl. Unlike the surrounding cells,
                                       // these classes do not vary with the design.
                                       StringBuffer expIconClass = new StringBuffer();      
                                              if (!pCollapsed) {
                                                expIconClass.append((String)"urTrcExpOpenIcoTrn");
                                              } else {
                                                expIconClass.append((String)"urTrcExpClosedIcoTrn");
                                              }
                                              if (!pEnabled) {
                                                expIconClass.append((String)"Dsbl");
                                              }                                              
                                        TagRenderer.writeAttribute(out, "class", expIconClass, false);
                                 		    StringBuffer expUsedClasses = new StringBuffer();      
                                 		    //the class of the opposite expand state, written only when enabled
                                 				if (pEnabled)
                                 				{		
                                 					if (!pCollapsed) 
                                 					{
                                 					  expUsedClasses.append((String)"urTrcExpClosedIcoTrn");
                                 					} else 
                                 					{
                                 					  expUsedClasses.append((String)"urTrcExpOpenIcoTrn");
                                 					}         					
                                 				}
                                 				// When the tray is disabled the buffer stays empty
                                 				// and is still written. For an enabled, collapsed
                                 				// tray the icon carries class urTrcExpClosedIcoTrn
                                 				// and usedclasses urTrcExpOpenIcoTrn.
                                 				TagRenderer.writeAttribute(out, "usedclasses", expUsedClasses, true);

                                        // The pId-exp id and tp="BTN" mark the expander. As with
                                        // the other derived ids, the id is skipped when pId is
                                        // empty.
                                        String expId = new StringBuffer().append((String)pId).append("-exp").toString();
                                        if ("-exp".equals(expId) == false)
                                            TagRenderer.writeAttribute(out, "id", expId, false);
                                        String expTp = "BTN";
                                        TagRenderer.writeAttribute(out, "tp", expTp, true);
                                        
                                   String expSrc = manager.getSpaceGif();
                                   TagRenderer.writeAttribute(out, "src", expSrc, true);
                                   // Only an enabled tray gets the ClientEvent.TRAYEXPAND onclick
                                   // handler, which matches the -1 tabindex a disabled expander
                                   // receives.
                                   if (pEnabled) {
                                   
                         String expandHandler = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND,manager);
                         if (null != expandHandler && expandHandler.length() > 0) {
                             manager.write((String)" onclick=\"");
                             manager.write(expandHandler);
                             manager.write((String)"\" ");
                         }
                                   }
                          
                                         // The tooltip is translated with an empty parameter list
                                         // from one of two keys, chosen by pCollapsed:
                                         // #SAPUR_TY_BTNC when collapsed and #SAPUR_TY_BTNE when
                                         // expanded.
                                         if (pCollapsed) 
                                         {
                                     StringBuffer expTitle = new StringBuffer();
                                            ArrayList paramList = new ArrayList();
                                            expTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
                                    TagRenderer.writeAttribute(out, "title", expTitle, true);
                                         } else 
                                         {
                                     StringBuffer expTitle = new StringBuffer();
                                            ArrayList paramList = new ArrayList();
                                            expTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));
                                   	TagRenderer.writeAttribute(out, "title", expTitle, true);
                                         }
                               
                                      
                                            if (styleCollector.length() > 0) {
                                                TagRenderer.writeAttribute(out, "style", styleCollector, false);
                                            }
                               	// Closes the expander's start tag. After this, the icon cell, the
                               	// row and the nested header table are closed in that order.
                               	out.write(62);
                                 }
                              out.write("</td>");
                           out.write("</tr>");
                        out.write("</table>");
                     out.write("</td>");
                     // The right-hand spacer and corner cells of the header row mirror the two
                     // cells to the left of the header content. Their classes follow the design
                     // the same way.
                     out.write("<td");
                     StringBuffer midRightClass = new StringBuffer();
                     TrayDesign midRightDesign = pDesign;
                     
                         if (midRightDesign != null)
                         {
                             switch (midRightDesign.ordinalValue()) {
                                 case 0: midRightClass.append((String)"urTrcSpcVertMidRghtTrn"); break;
                                 case 1: midRightClass.append((String)"urTrcSpcVertMidRghtPln"); break;
                                 case 2: midRightClass.append((String)"urTrcSpcVertMidRghtFll"); break;
                                 default: midRightClass.append((String)"urTrcSpcVertMidRghtTrn"); break;
                             }
                         }
                         TagRenderer.writeAttribute(out, "class", midRightClass, false);
                     out.write(62);
                     out.write("<img");
                     TagRenderer.writeAttribute(out, "width", "1", false);
                     if (manager.getIs508()) {
                       String emptyAlt = "";
                       TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                     }
                     String midRightSrc = manager.getSpaceGif();
                     TagRenderer.writeAttribute(out, "src", midRightSrc, true);
                     out.write(62);
                     out.write("</td>");
                     out.write("<td");
                     StringBuffer headRightClass = new StringBuffer();
                     TrayDesign headRightDesign = pDesign;
                     
                         if (headRightDesign != null)
                         {
                             switch (headRightDesign.ordinalValue()) {
                                 case 0: headRightClass.append((String)"urTrcHdRightTrn"); break;
                                 case 1: headRightClass.append((String)"urTrcHdRightPln"); break;
                                 case 2: headRightClass.append((String)"urTrcHdRightFll"); break;
                                 default: headRightClass.append((String)"urTrcHdRightTrn"); break;
                             }
                         }
                         TagRenderer.writeAttribute(out, "class", headRightClass, false);
                     out.write(62);
                     out.write("<img");
                     TagRenderer.writeAttribute(out, "width", "1", false);
                     if (manager.getIs508()) {
                       String emptyAlt = "";
                       TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                     }
                     String headRightSrc = manager.getSpaceGif();
                     TagRenderer.writeAttribute(out, "src", headRightSrc, true);
                     out.write(62);
                     out.write("</td>");
                 out.write("</tr>");
                 // Body section, a tbody with id pId-tbd. A collapsed tray writes cp="0" and hides
                 // the section with visibility:hidden. The content is still rendered into it, so a
                 // collapsed tray hides its children instead of leaving them out of the markup.
                 out.write("<tbody");
                 styleCollector = new StringBuffer();
                       String tbdId = new StringBuffer().append(pId).append("-tbd").toString();
                       if ("-tbd".equals(tbdId) == false)
                           TagRenderer.writeAttribute(out, "id", tbdId, false);
                       if (pCollapsed) {
                           String collapsedCp = "0";
                           TagRenderer.writeAttribute(out, "cp", collapsedCp, true);
                
                              String hiddenValue = "hidden";
                              styleCollector.append("visibility");
                              styleCollector.append(":");
                              styleCollector.append(hiddenValue);
                              styleCollector.append(";");
                       }
                 
                     if (styleCollector.length() > 0) {
                         TagRenderer.writeAttribute(out, "style", styleCollector, false);
                     }
                 out.write(62);
                    // The first body row is a horizontal spacer strip of five cells (left,
                    // left-mid, middle, mid-right, right). Each holds a one-pixel image in a cell
                    // whose class follows the design, and the strip separates the header from the
                    // content. The footer section opens with a strip using the same five cell
                    // classes.
                    out.write("<tr");
                    StringBuffer bodyRowClass = new StringBuffer();
                    TrayDesign bodyRowDesign = pDesign;
                    
                        if (bodyRowDesign != null)
                        {
                            switch (bodyRowDesign.ordinalValue()) {
                                case 0: bodyRowClass.append((String)"urTrcSpcRowHdContTrn"); break;
                                case 1: bodyRowClass.append((String)"urTrcSpcRowHdContPln"); break;
                                case 2: bodyRowClass.append((String)"urTrcSpcRowHdContFll"); break;
                                default: bodyRowClass.append((String)"urTrcSpcRowHdContTrn"); break;
                            }
                        }
                        TagRenderer.writeAttribute(out, "class", bodyRowClass, false);
                    out.write(62);
                       out.write("<td");
                       StringBuffer bodyLeftClass = new StringBuffer();
                       TrayDesign bodyLeftDesign = pDesign;
                       
                           if (bodyLeftDesign != null)
                           {
                               switch (bodyLeftDesign.ordinalValue()) {
                                   case 0: bodyLeftClass.append((String)"urTrcSpcHorLftTrn"); break;
                                   case 1: bodyLeftClass.append((String)"urTrcSpcHorLftPln"); break;
                                   case 2: bodyLeftClass.append((String)"urTrcSpcHorLftFll"); break;
                                   default: bodyLeftClass.append((String)"urTrcSpcHorLftTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", bodyLeftClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String bodyLeftSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", bodyLeftSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer bodyLeftMidClass = new StringBuffer();
                       TrayDesign bodyLeftMidDesign = pDesign;
                       
                           if (bodyLeftMidDesign != null)
                           {
                               switch (bodyLeftMidDesign.ordinalValue()) {
                                   case 0: bodyLeftMidClass.append((String)"urTrcSpcHorLftMidTrn"); break;
                                   case 1: bodyLeftMidClass.append((String)"urTrcSpcHorLftMidPln"); break;
                                   case 2: bodyLeftMidClass.append((String)"urTrcSpcHorLftMidFll"); break;
                                   default: bodyLeftMidClass.append((String)"urTrcSpcHorLftMidTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", bodyLeftMidClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String bodyLeftMidSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", bodyLeftMidSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer bodyMidClass = new StringBuffer();
                       TrayDesign bodyMidDesign = pDesign;
                       
                           if (bodyMidDesign != null)
                           {
                               switch (bodyMidDesign.ordinalValue()) {
                                   case 0: bodyMidClass.append((String)"urTrcSpcHorMidTrn"); break;
                                   case 1: bodyMidClass.append((String)"urTrcSpcHorMidPln"); break;
                                   case 2: bodyMidClass.append((String)"urTrcSpcHorMidFll"); break;
                                   default: bodyMidClass.append((String)"urTrcSpcHorMidTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", bodyMidClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String bodyMidSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", bodyMidSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer bodyMidRightClass = new StringBuffer();
                       TrayDesign bodyMidRightDesign = pDesign;
                       
                           if (bodyMidRightDesign != null)
                           {
                               switch (bodyMidRightDesign.ordinalValue()) {
                                   case 0: bodyMidRightClass.append((String)"urTrcSpcHorMidRghtTrn"); break;
                                   case 1: bodyMidRightClass.append((String)"urTrcSpcHorMidRghtPln"); break;
                                   case 2: bodyMidRightClass.append((String)"urTrcSpcHorMidRghtFll"); break;
                                   default: bodyMidRightClass.append((String)"urTrcSpcHorMidRghtTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", bodyMidRightClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String bodyMidRightSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", bodyMidRightSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer bodyRightClass = new StringBuffer();
                       TrayDesign bodyRightDesign = pDesign;
                       
                           if (bodyRightDesign != null)
                           {
                               switch (bodyRightDesign.ordinalValue()) {
                                   case 0: bodyRightClass.append((String)"urTrcSpcHorRghtTrn"); break;
                                   case 1: bodyRightClass.append((String)"urTrcSpcHorRghtPln"); break;
                                   case 2: bodyRightClass.append((String)"urTrcSpcHorRghtFll"); break;
                                   default: bodyRightClass.append((String)"urTrcSpcHorRghtTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", bodyRightClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String bodyRightSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", bodyRightSrc, true);
                       out.write(62);
                       out.write("</td>");
                    out.write("</tr>");
                    // Content row: a notch cell, a left spacer, the content cell, then two
                    // right-hand cells. This matches the five-column layout of the header row.
                    out.write("<tr");
                    out.write(62);
                       out.write("<td");
                       StringBuffer contentNotchClass = new StringBuffer();
                       TrayDesign contentNotchDesign = pDesign;
                       
                           if (contentNotchDesign != null)
                           {
                               switch (contentNotchDesign.ordinalValue()) {
                                   case 0: contentNotchClass.append((String)"urTrcBdyNotchTrn"); break;
                                   case 1: contentNotchClass.append((String)"urTrcBdyNotchPln"); break;
                                   case 2: contentNotchClass.append((String)"urTrcBdyNotchFll"); break;
                                   default: contentNotchClass.append((String)"urTrcBdyNotchTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", contentNotchClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String contentNotchSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", contentNotchSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer contentLeftMidClass = new StringBuffer();
                       TrayDesign contentLeftMidDesign = pDesign;
                       
                           if (contentLeftMidDesign != null)
                           {
                               switch (contentLeftMidDesign.ordinalValue()) {
                                   case 0: contentLeftMidClass.append((String)"urTrcSpcVertLftMidTrn"); break;
                                   case 1: contentLeftMidClass.append((String)"urTrcSpcVertLftMidPln"); break;
                                   case 2: contentLeftMidClass.append((String)"urTrcSpcVertLftMidFll"); break;
                                   default: contentLeftMidClass.append((String)"urTrcSpcVertLftMidTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", contentLeftMidClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String contentLeftMidSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", contentLeftMidSrc, true);
                       out.write(62);
                       out.write("</td>");
                       // The content cell is top-aligned and always carries the same two
                       // header-style classes, whatever the design.
                       out.write("<td");
                       TagRenderer.writeAttribute(out, "valign", "top", false);
                       String contentCellClass = "urTrcBodyHdr urTrcBodyBdrHdr";
                       TagRenderer.writeAttribute(out, "class", contentCellClass, false);
                       out.write(62);
                              // When pHasToolbar is true, a div is written before the content
                              // divs, with the id pId-tbar when an id exists.
                              if (pHasToolbar) 
                              {
                                  out.write("<div");
                                  String toolbarId = new StringBuffer().append((String)pId).append("-tbar").toString();
                                  if ("-tbar".equals(toolbarId) == false)
                                      TagRenderer.writeAttribute(out, "id", toolbarId, false);
                                  out.write(62);

                                  out.write("</div>");
                              }

                                 // Outer content div. A non-empty pContentHeight becomes a
                                 // min-height, so "150px" yields style "min-height:150px;" and the
                                 // area can still grow past it.
                                 out.write("<div");
                                 styleCollector = new StringBuffer();
                                        String contentHeight = (String)pContentHeight;
                                        if (!"".equals(contentHeight)) {
                                                 styleCollector.append("min-height");
                                                 styleCollector.append(":");
                                                 styleCollector.append(contentHeight);
                                                 styleCollector.append(";");
                                        }
                                    // The content class pairs a body class with a border class per
                                    // design: ordinal 0 gives "urTrcBodyHdr urTrcBodyHdrBdr", 1
                                    // the Box pair and 2 the Frm pair. The default branch writes
                                    // only urTrcBodyHdr.
                                    StringBuffer contentClass = new StringBuffer();
                                    TrayDesign contentDesign = pDesign;
                                    
                                        if (contentDesign != null)
                                        {
                                            switch (contentDesign.ordinalValue()) {
                                                case 0: contentClass.append((String)"urTrcBodyHdr urTrcBodyHdrBdr"); break;
                                                case 1: contentClass.append((String)"urTrcBodyBox urTrcBodyBoxBdr"); break;
                                                case 2: contentClass.append((String)"urTrcBodyFrm urTrcBodyFrmBdr"); break;
                                                default: contentClass.append((String)"urTrcBodyHdr"); break;
                                            }
                                        }
                                        // This outer div gets the padding class only when
                                        // scrolling is NONE; otherwise the inner div gets it, so
                                        // the padding branch runs for exactly one of the two divs.
                                        // Design ordinal 2 with padding and no scrolling gives
                                        // "urTrcBodyFrm urTrcBodyFrmBdr urTrcBodyFrmPd".
                                        if (pHasContentPadding && pScrollingMode == ScrollingMode.NONE) {
                                            contentClass.append((String)" ");
                                            TrayDesign paddingDesign = pDesign;
                                            
                                                if (paddingDesign != null)
                                                {
                                                    switch (paddingDesign.ordinalValue()) {
                                                        case 0: contentClass.append((String)"urTrcBodyHdrPd"); break;
                                                        case 1: contentClass.append((String)"urTrcBodyBoxPd"); break;
                                                        case 2: contentClass.append((String)"urTrcBodyFrmPd"); break;
                                                        default: contentClass.append((String)"urTrcBodyHdr"); break;
                                                    }
                                                }
                                         }
                                    TagRenderer.writeAttribute(out, "class", contentClass, false);
                                        if (styleCollector.length() > 0) {
                                            TagRenderer.writeAttribute(out, "style", styleCollector, false);
                                        }
                                 out.write(62);
                                    // The inner content div, with id pId-bd, takes the scrolling
                                    // styles and directly contains the child controls.
                                    out.write("<div");
                                    styleCollector = new StringBuffer();
                                           String bodyId = new StringBuffer().append(pId).append("-bd").toString();
                                           if ("-bd".equals(bodyId) == false)
                                               TagRenderer.writeAttribute(out, "id", bodyId, false);
                                         // Scrolling styles are written only when both the content
                                         // height and the width are set and neither is exactly
                                         // "100%". Otherwise nothing is added and the div sizes
                                         // with its content. When written, height comes first,
                                         // then overflow by mode: AUTO gives auto, BOTH gives
                                         // scroll, HIDE gives hidden. Any other non-NONE value
                                         // sets only the height. For example, height "200px",
                                         // width "400px" and AUTO give
                                         // "height:200px;overflow:auto;". pContentHeight and
                                         // pWidth must be non-null here.
                                         if (pScrollingMode != ScrollingMode.NONE) 
                                         {
                                            if (pContentHeight.equals("100%") || pContentHeight.equals("") || pWidth.equals("100%") || pWidth.equals("")) 
                                            {
                                            } 
                                            else 
                                            {
                                            		String scrollHeight = pContentHeight;
                                               if (!"".equals(scrollHeight)) {
                                                        styleCollector.append("height");
                                                        styleCollector.append(":");
                                                        styleCollector.append(scrollHeight);
                                                        styleCollector.append(";");
                                               }
                                              if (pScrollingMode == ScrollingMode.AUTO) 
                                              {
                                                 String overflowValue = "auto";
                                                 styleCollector.append("overflow");
                                                 styleCollector.append(":");
                                                 styleCollector.append(overflowValue);
                                                 styleCollector.append(";");
                                              }
                                              if (pScrollingMode == ScrollingMode.BOTH) 
                                              {
                                                 String overflowValue = "scroll";
                                                 styleCollector.append("overflow");
                                                 styleCollector.append(":");
                                                 styleCollector.append(overflowValue);
                                                 styleCollector.append(";");
                                              }
                                              if (pScrollingMode == ScrollingMode.HIDE) 
                                              {
                                                 String overflowValue = "hidden";
                                                 styleCollector.append("overflow");
                                                 styleCollector.append(":");
                                                 styleCollector.append(overflowValue);
                                                 styleCollector.append(";");
                                              }
                                            }
                                         }
                               
                                  
                                            if (pHasContentPadding && pScrollingMode != ScrollingMode.NONE) { //padding class on the inner div only when scrolling
                                                // Design ordinal 1 with padding and AUTO scrolling
                                                // puts class urTrcBodyBoxPd on this inner div. The
                                                // default branch here writes urTrcBodyHdrPd.
                                                StringBuffer paddingClass = new StringBuffer();
                                                TrayDesign paddingDesign = pDesign;
                                                
                                                    if (paddingDesign != null)
                                                    {
                                                        switch (paddingDesign.ordinalValue()) {
                                                            case 0: paddingClass.append((String)"urTrcBodyHdrPd"); break;
                                                            case 1: paddingClass.append((String)"urTrcBodyBoxPd"); break;
                                                            case 2: paddingClass.append((String)"urTrcBodyFrmPd"); break;
                                                            default: paddingClass.append((String)"urTrcBodyHdrPd"); break;
                                                        }
                                                    }
                                                    TagRenderer.writeAttribute(out, "class", paddingClass, false);
                                            }
                                            if (styleCollector.length() > 0) {
                                                TagRenderer.writeAttribute(out, "style", styleCollector, false);
                                            }
                                    out.write(62);
                                                  // Children are rendered by casting the HtmlB control
                                                  // wrapped by pContent to Container and letting
                                                  // RenderUtil.renderContainerContent write it through
                                                  // the same page context. A wrapped control that is
                                                  // not a Container throws ClassCastException. With no
                                                  // content element both divs stay empty.
                                                  if (pContent != null) {
                                                      RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
                                                  }
                                      // Closes the inner div, the outer div and the content cell,
                                      // in that order.
                                      out.write("</div>");
                                   out.write("</div>");
                                out.write("</td>");
                                // The two right-hand cells of the content row use the same
                                // vertical mid-right class family as the header row, keeping the
                                // right edge aligned.
                                out.write("<td");
                                StringBuffer contentRightMidClass = new StringBuffer();
                                TrayDesign contentRightMidDesign = pDesign;
                                
                                    if (contentRightMidDesign != null)
                                    {
                                        switch (contentRightMidDesign.ordinalValue()) {
                                            case 0: contentRightMidClass.append((String)"urTrcSpcVertMidRghtTrn"); break;
                                            case 1: contentRightMidClass.append((String)"urTrcSpcVertMidRghtPln"); break;
                                            case 2: contentRightMidClass.append((String)"urTrcSpcVertMidRghtFll"); break;
                                            default: contentRightMidClass.append((String)"urTrcSpcVertMidRghtTrn"); break;
                                        }
                                    }
                                    TagRenderer.writeAttribute(out, "class", contentRightMidClass, false);
                                out.write(62);
                                out.write("<img");
                                TagRenderer.writeAttribute(out, "width", "1", false);
                                if (manager.getIs508()) {
                                  String emptyAlt = "";
                                  TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                                }
                                String contentRightMidSrc = manager.getSpaceGif();
                                TagRenderer.writeAttribute(out, "src", contentRightMidSrc, true);
                                out.write(62);
                                out.write("</td>");
                                out.write("<td");
                                StringBuffer contentRightClass = new StringBuffer();
                                TrayDesign contentRightDesign = pDesign;
                                
                                    if (contentRightDesign != null)
                                    {
                                        switch (contentRightDesign.ordinalValue()) {
                                            case 0: contentRightClass.append((String)"urTrcBdyRightTrn"); break;
                                            case 1: contentRightClass.append((String)"urTrcBdyRightPln"); break;
                                            case 2: contentRightClass.append((String)"urTrcBdyRightFll"); break;
                                            default: contentRightClass.append((String)"urTrcBdyRightTrn"); break;
                                        }
                                    }
                                    TagRenderer.writeAttribute(out, "class", contentRightClass, false);
                                out.write(62);
                                out.write("<img");
                                TagRenderer.writeAttribute(out, "width", "1", false);
                                if (manager.getIs508()) {
                                  String emptyAlt = "";
                                  TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                                }
                                String contentRightSrc = manager.getSpaceGif();
                                TagRenderer.writeAttribute(out, "src", contentRightSrc, true);
                                out.write(62);
                                out.write("</td>");
                    out.write("</tr>");
                    // Footer section: a new tbody holding a spacer strip with the same five cell
                    // classes as the body's first row, followed by the footer row.
                    out.write("<tbody");
                    out.write(62);
                    out.write("<tr");
                    StringBuffer footerRowClass = new StringBuffer();
                    TrayDesign footerRowDesign = pDesign;
                    
                        if (footerRowDesign != null)
                        {
                            switch (footerRowDesign.ordinalValue()) {
                                case 0: footerRowClass.append((String)"urTrcSpcRowContFtTrn"); break;
                                case 1: footerRowClass.append((String)"urTrcSpcRowContFtPln"); break;
                                case 2: footerRowClass.append((String)"urTrcSpcRowContFtFll"); break;
                                default: footerRowClass.append((String)"urTrcSpcRowContFtTrn"); break;
                            }
                        }
                        TagRenderer.writeAttribute(out, "class", footerRowClass, false);
                    out.write(62);
                       out.write("<td");
                       StringBuffer footerLeftClass = new StringBuffer();
                       TrayDesign footerLeftDesign = pDesign;
                       
                           if (footerLeftDesign != null)
                           {
                               switch (footerLeftDesign.ordinalValue()) {
                                   case 0: footerLeftClass.append((String)"urTrcSpcHorLftTrn"); break;
                                   case 1: footerLeftClass.append((String)"urTrcSpcHorLftPln"); break;
                                   case 2: footerLeftClass.append((String)"urTrcSpcHorLftFll"); break;
                                   default: footerLeftClass.append((String)"urTrcSpcHorLftTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerLeftClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerLeftSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerLeftSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer footerLeftMidClass = new StringBuffer();
                       TrayDesign footerLeftMidDesign = pDesign;

                           if (footerLeftMidDesign != null)
                           {
                               switch (footerLeftMidDesign.ordinalValue()) {
                                   case 0: footerLeftMidClass.append((String)"urTrcSpcHorLftMidTrn"); break;
                                   case 1: footerLeftMidClass.append((String)"urTrcSpcHorLftMidPln"); break;
                                   case 2: footerLeftMidClass.append((String)"urTrcSpcHorLftMidFll"); break;
                                   default: footerLeftMidClass.append((String)"urTrcSpcHorLftMidTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerLeftMidClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerLeftMidSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerLeftMidSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer footerMidClass = new StringBuffer();
                       TrayDesign footerMidDesign = pDesign;
                       
                           if (footerMidDesign != null)
                           {
                               switch (footerMidDesign.ordinalValue()) {
                                   case 0: footerMidClass.append((String)"urTrcSpcHorMidTrn"); break;
                                   case 1: footerMidClass.append((String)"urTrcSpcHorMidPln"); break;
                                   case 2: footerMidClass.append((String)"urTrcSpcHorMidFll"); break;
                                   default: footerMidClass.append((String)"urTrcSpcHorMidTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerMidClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerMidSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerMidSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer footerMidRightClass = new StringBuffer();
                       TrayDesign footerMidRightDesign = pDesign;
                       
                           if (footerMidRightDesign != null)
                           {
                               switch (footerMidRightDesign.ordinalValue()) {
                                   case 0: footerMidRightClass.append((String)"urTrcSpcHorMidRghtTrn"); break;
                                   case 1: footerMidRightClass.append((String)"urTrcSpcHorMidRghtPln"); break;
                                   case 2: footerMidRightClass.append((String)"urTrcSpcHorMidRghtFll"); break;
                                   default: footerMidRightClass.append((String)"urTrcSpcHorMidRghtTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerMidRightClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerMidRightSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerMidRightSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer footerRightClass = new StringBuffer();
                       TrayDesign footerRightDesign = pDesign;
                       
                           if (footerRightDesign != null)
                           {
                               switch (footerRightDesign.ordinalValue()) {
                                   case 0: footerRightClass.append((String)"urTrcSpcHorRghtTrn"); break;
                                   case 1: footerRightClass.append((String)"urTrcSpcHorRghtPln"); break;
                                   case 2: footerRightClass.append((String)"urTrcSpcHorRghtFll"); break;
                                   default: footerRightClass.append((String)"urTrcSpcHorRghtTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerRightClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerRightSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerRightSrc, true);
                       out.write(62);
                       out.write("</td>");
                    out.write("</tr>");
                    // Footer row: a notch, the left edge, a nested full-width table, the mid-right
                    // edge and the right corner. Each class follows the design except the middle
                    // cell's, which has none.
                    out.write("<tr");
                    StringBuffer footerTrClass = new StringBuffer();
                    TrayDesign footerTrDesign = pDesign;
                    
                        if (footerTrDesign != null)
                        {
                            switch (footerTrDesign.ordinalValue()) {
                                case 0: footerTrClass.append((String)"urTrcFtTrn"); break;
                                case 1: footerTrClass.append((String)"urTrcFtPln"); break;
                                case 2: footerTrClass.append((String)"urTrcFtFll"); break;
                                default: footerTrClass.append((String)"urTrcFtTrn"); break;
                            }
                        }
                        TagRenderer.writeAttribute(out, "class", footerTrClass, false);
                    out.write(62);
                       out.write("<td");
                       StringBuffer footerNotchClass = new StringBuffer();
                       TrayDesign footerNotchDesign = pDesign;
                       
                           if (footerNotchDesign != null)
                           {
                               switch (footerNotchDesign.ordinalValue()) {
                                   case 0: footerNotchClass.append((String)"urTrcFtNotchTrn"); break;
                                   case 1: footerNotchClass.append((String)"urTrcFtNotchPln"); break;
                                   case 2: footerNotchClass.append((String)"urTrcFtNotchFll"); break;
                                   default: footerNotchClass.append((String)"urTrcFtNotchTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerNotchClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerNotchSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerNotchSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer footerLeftEdgeClass = new StringBuffer();
                       TrayDesign footerLeftEdgeDesign = pDesign;
                       
                           if (footerLeftEdgeDesign != null)
                           {
                               switch (footerLeftEdgeDesign.ordinalValue()) {
                                   case 0: footerLeftEdgeClass.append((String)"urTrcSpcVertLftMidTrn"); break;
                                   case 1: footerLeftEdgeClass.append((String)"urTrcSpcVertLftMidPln"); break;
                                   case 2: footerLeftEdgeClass.append((String)"urTrcSpcVertLftMidFll"); break;
                                   default: footerLeftEdgeClass.append((String)"urTrcSpcVertLftMidTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerLeftEdgeClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerLeftEdgeSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerLeftEdgeSrc, true);
                       out.write(62);
                       out.write("</td>");
                       // The middle footer cell has no class. Its nested table supplies the footer
                       // background cell and the brand cell.
                       out.write("<td");
                       out.write(62);
                          out.write("<table");
                            TagRenderer.writeAttribute(out, "border", "0", false);
                            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
                            TagRenderer.writeAttribute(out, "cellspacing", "0", false);
                            String footerTableWidth = "100%";
                            TagRenderer.writeAttribute(out, "width", footerTableWidth, false);
                          out.write(62);
                          out.write("<tbody");
                          out.write(62);
                             out.write("<tr");
                             out.write(62);
                                out.write("<td");
                                // The background cell takes the free width of the nested footer
                                // table. Its class follows the design, for example urTrcFtBgCFll
                                // for ordinal 2.
                                StringBuffer bgCellClass = new StringBuffer();
                                TrayDesign bgCellDesign = pDesign;
                                
                                    if (bgCellDesign != null)
                                    {
                                        switch (bgCellDesign.ordinalValue()) {
                                            case 0: bgCellClass.append((String)"urTrcFtBgCTrn"); break;
                                            case 1: bgCellClass.append((String)"urTrcFtBgCPln"); break;
                                            case 2: bgCellClass.append((String)"urTrcFtBgCFll"); break;
                                            default: bgCellClass.append((String)"urTrcFtBgCTrn"); break;
                                        }
                                    }
                                    TagRenderer.writeAttribute(out, "class", bgCellClass, false);
                                out.write(62);
                                out.write("<img");
                                TagRenderer.writeAttribute(out, "width", "1", false);
                                if (manager.getIs508()) {
                                  String emptyAlt = "";
                                  TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                                }
                                String bgCellSrc = manager.getSpaceGif();
                                TagRenderer.writeAttribute(out, "src", bgCellSrc, true);
                                out.write(62);
                                out.write("</td>");
                                // The brand cell is fixed at width 1. Unlike the other spacer
                                // images, whose classes sit on their cells, the brand image
                                // carries the design-dependent class itself.
                                out.write("<td");
                                TagRenderer.writeAttribute(out, "width", "1", false);
                                out.write(62);
                                out.write("<img");
                                TagRenderer.writeAttribute(out, "width", "1", false);
                                if (manager.getIs508()) {
                                  String emptyAlt = "";
                                  TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                                }
                                StringBuffer brandClass = new StringBuffer();
                                TrayDesign brandDesign = pDesign;
                                
                                    if (brandDesign != null)
                                    {
                                        switch (brandDesign.ordinalValue()) {
                                            case 0: brandClass.append((String)"urTrcFtBrandTrn"); break;
                                            case 1: brandClass.append((String)"urTrcFtBrandPln"); break;
                                            case 2: brandClass.append((String)"urTrcFtBrandFll"); break;
                                            default: brandClass.append((String)"urTrcFtBrandTrn"); break;
                                        }
                                    }
                                    TagRenderer.writeAttribute(out, "class", brandClass, false);
                                String brandSrc = manager.getSpaceGif();
                                TagRenderer.writeAttribute(out, "src", brandSrc, true);
                                out.write(62);
                                out.write("</td>");
                             out.write("</tr>");
                          out.write("</table>");
                       out.write("</td>");
                       out.write("<td");
                       // The last two footer cells close the frame on the right. They use the
                       // vertical mid-right class family, then the footer corner class per design.
                       StringBuffer footerMidRightEdgeClass = new StringBuffer();
                       TrayDesign footerMidRightEdgeDesign = pDesign;
                       
                           if (footerMidRightEdgeDesign != null)
                           {
                               switch (footerMidRightEdgeDesign.ordinalValue()) {
                                   case 0: footerMidRightEdgeClass.append((String)"urTrcSpcVertMidRghtTrn"); break;
                                   case 1: footerMidRightEdgeClass.append((String)"urTrcSpcVertMidRghtPln"); break;
                                   case 2: footerMidRightEdgeClass.append((String)"urTrcSpcVertMidRghtFll"); break;
                                   default: footerMidRightEdgeClass.append((String)"urTrcSpcVertMidRghtTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerMidRightEdgeClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerMidRightEdgeSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerMidRightEdgeSrc, true);
                       out.write(62);
                       out.write("</td>");
                       out.write("<td");
                       StringBuffer footerRightEdgeClass = new StringBuffer();
                       TrayDesign footerRightEdgeDesign = pDesign;
                       
                           if (footerRightEdgeDesign != null)
                           {
                               switch (footerRightEdgeDesign.ordinalValue()) {
                                   case 0: footerRightEdgeClass.append((String)"urTrcFtRightTrn"); break;
                                   case 1: footerRightEdgeClass.append((String)"urTrcFtRightPln"); break;
                                   case 2: footerRightEdgeClass.append((String)"urTrcFtRightFll"); break;
                                   default: footerRightEdgeClass.append((String)"urTrcFtRightTrn"); break;
                               }
                           }
                           TagRenderer.writeAttribute(out, "class", footerRightEdgeClass, false);
                       out.write(62);
                       out.write("<img");
                       TagRenderer.writeAttribute(out, "width", "1", false);
                       if (manager.getIs508()) {
                         String emptyAlt = "";
                         TagRenderer.writeAttribute(out, "alt", emptyAlt, true);
                       }
                       String footerRightEdgeSrc = manager.getSpaceGif();
                       TagRenderer.writeAttribute(out, "src", footerRightEdgeSrc, true);
                       out.write(62);
                       out.write("</td>");
                    out.write("</tr>");
              // Closes the outer tray table. Only the optional create script follows.
              out.write("</table>");
                           
                            // After the table, the handler for ClientEvent.TRAYCREATE is written
                            // when it is non-null and non-empty. In all four combinations of
                            // collapsed state and scrolling mode it is fetched and written the
                            // same way, so the output here depends on neither flag. The defer
                            // attribute travels inside the tag text "script defer" passed to
                            // writeTag, while the handler itself goes through manager.write as the
                            // script body.
                            if (!pCollapsed) {
                                //write the create handler as a deferred script
                                if (pScrollingMode == ScrollingMode.NONE) {
                                   String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                                   if (null != createHandler && createHandler.length() > 0) {
                                         TagRenderer.writeTag(out, "script defer");
                                         manager.write(createHandler);
                                         TagRenderer.writeEndTag(out, "script");
                                   }
                                } else {
                                   String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                                   if (null != createHandler && createHandler.length() > 0) {
                                         TagRenderer.writeTag(out, "script defer");
                                         manager.write(createHandler);
                                         TagRenderer.writeEndTag(out, "script");
                                   }
                                }                                
                           } else {
                                //write the create handler as a deferred script
                                if (pScrollingMode == ScrollingMode.NONE) {
                                   String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                                   if (null != createHandler && createHandler.length() > 0) {
                                         TagRenderer.writeTag(out, "script defer");
                                         manager.write(createHandler);
                                         TagRenderer.writeEndTag(out, "script");
                                   }
                                } else {
                                   String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                                   if (null != createHandler && createHandler.length() > 0) {
                                         TagRenderer.writeTag(out, "script defer");
                                         manager.write(createHandler);
                                         TagRenderer.writeEndTag(out, "script");
                                   }
                                }                                
                            }
  }
   
}
