/*
 * Renders a tray, a panel with a header bar whose content area can be expanded and collapsed, as
 * nested HTML tables written straight to the page writer. render wraps the component in a Tray
 * control and registers the tray's standard texts and stylesheet. It then turns null string
 * attributes into empty strings and hands every value to renderTrayFragment. renderTrayFragment
 * writes an outer table: a header row (title, optional option-menu button, optional expand button)
 * and a body containing an optional toolbar div and a content table whose div receives the
 * container's children. A single styleCollector buffer gathers inline CSS for the element being
 * opened; it is written just before that tag's '>' and replaced by a fresh buffer for the next
 * element.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
 * The tray is used as an expandable holder for other controls.
 *
 */
public class TrayRenderer extends AtomHtmlbRenderer {

  /**
   * Text keys for the tray, looked up once when the class loads and shared by every render call;
   * each render registers all of them with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TRAY");
  

  /**
   * Renders this HTML-B tag to HTML and writes it to the pageContext
   *
   */
  public void render(Component component, IPageContext manager) {

    // The Tray wrapper reads the tray's attributes from the component; every value below comes
    // from it.
    ITray pControl = new Tray(component, manager);
    

    //register text keys
    for (int x = 0; x < textKeys.size(); x++) {
      // The list is raw, so each entry is cast to String before it is registered.
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    // Registers the tray CSS that defines the ur* class names used in the markup below.
    manager.registerStylesheet("ur_tray");

    // Each nullable string attribute is replaced by "" before the call below. renderTrayFragment
    // tests emptiness with equals("") and calls equals directly on pWidth, pContentHeight and
    // pAccessibilityDescription, so those three must never reach it as null.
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

    // The Tray is passed as the IUIElement that supplies client event handlers; the other
    // arguments are the normalized attribute values in renderTrayFragment's parameter order.
    renderTrayFragment((IUIElement)pControl, manager, tmpId, tmpTitle,
                       pControl.getDesign(), pControl.getCollapsed(), pControl.getEnabled(),
                       tmpTooltip, tmpWidth, tmpContentHeight, pControl.getContent(), pControl.getHasOptionMenu(),
                       tmpOptionMenuId, pControl.getScrollingMode(), 
                       pControl.getHasTitleCaption(), pControl.getTitleCaption(),
                       pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), pControl.getIsCollapsible(), tmpAccessibilityDescription, pControl.getVisibility(),
                       tmpDefaultButtonId);
    }

  /**
   * Writes the tray markup for the given attribute values.
   *
   */
  public void renderTrayFragment(IUIElement pControl, IPageContext manager,
                                 String pId, String pTitle, TrayDesign pDesign,
                                 boolean pCollapsed, boolean pEnabled, String pTooltip, String pWidth, String pContentHeight,
                                 IUIElement pContent, boolean pHasOptionMenu, String pOptionMenuId,
                                 ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption,
                                 boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pIsCollapsible, String pAccessibilityDescription, Visibility pVisibility,
                                 String pDefaultButtonId) {
    // Markup goes to the page writer in document order, so the statements below must keep their
    // sequence: each tag's attributes must be written before the '>' that closes it.
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    // Inline style for the outer table; visibility and width are added to it, and it is written
    // only at the end of this tag's attributes.
    StringBuffer styleCollector = new StringBuffer();
    // With BLANK visibility the tray still takes up layout space but is hidden with
    // visibility:hidden rather than left out.
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }

    // An empty id writes no id attribute; the derived ids further down then reduce to their bare
    // suffixes and are skipped too.
    String idValue = pId;
    if (!"".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    // The default button id is written as the dbid attribute, and only when it is set.
    String defaultButtonIdValue = pDefaultButtonId;
    if (!"".equals(defaultButtonIdValue)) {
      TagRenderer.writeAttribute(out, "dbid", defaultButtonIdValue, true);
    }
    String controlTypeValue = "TY";
    TagRenderer.writeAttribute(out, "ct", controlTypeValue, false);

    // In 508 (accessibility) mode the outer table gets a second id of the form id-skipstart, a
    // tabindex of 0, and tooltip and title attributes. For example, pId "tray1" gives
    // "tray1-skipstart"; an empty pId gives exactly "-skipstart", which is then suppressed.
    if (manager.getIs508()) {
      String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();
      if (!"-skipstart".equals(skipStartId)) {
        TagRenderer.writeAttribute(out, "id", skipStartId, false);
      }
      int tabIndexValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      int tabInfoValue = 0;
      TagRenderer.writeAttribute(out, "ti", tabInfoValue, false);
      String tooltipValue = pTooltip;
      if (!"".equals(tooltipValue)) {
        TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
      }
      // A non-empty accessibility description takes precedence over the title for the t attribute.
      if (pAccessibilityDescription.equals( "" )) {
        String titleValue = pTitle;
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      else {
        String accessibilityValue = pAccessibilityDescription;
        TagRenderer.writeAttribute(out, "t", accessibilityValue, true);
      }
    }

    // The st attribute holds "-" when collapsed and "+" when expanded, but only for a collapsible,
    // enabled tray; otherwise it is written with an empty value.
    StringBuffer stateBuffer = new StringBuffer();
    if (pIsCollapsible && pEnabled) {
    if (pCollapsed) {
      stateBuffer.append("-");
    }
    else {
      stateBuffer.append("+");
    }
    }
    TagRenderer.writeAttribute(out, "st", stateBuffer, true);
    // o marks on the client that this tray has an option menu.
    if (pHasOptionMenu) {
      boolean optionMenuFlag = true;
      TagRenderer.writeAttribute(out, "o", optionMenuFlag, true);
    }
    // A non-empty width is added to the outer table's style after any visibility rule, e.g.
    // "visibility:hidden;width:300px;".
    String widthValue = pWidth;
    if (!"".equals(widthValue)) {
      styleCollector.append("width:");
      styleCollector.append(widthValue);
      styleCollector.append(";");
    }
    // The design ordinal picks the outer class: 0, 1 and 2 give the Hdr, Box and Frm variants, and
    // any other ordinal falls back to Hdr. A null design leaves the class empty. The same mapping
    // is repeated below for the body cell, the padding class and the border class.
    StringBuffer classBuffer = new StringBuffer();
    TrayDesign trayDesignBuffer = pDesign;
    if (trayDesignBuffer != null) {
      switch (trayDesignBuffer.ordinalValue()) {
      case 0:
        {
          classBuffer.append("urTrcWhlHdr");
          break;
        }
      case 1:
        {
          classBuffer.append("urTrcWhlBox");
          break;
        }
      case 2:
        {
          classBuffer.append("urTrcWhlFrm");
          break;
        }
      default:
        {
          classBuffer.append("urTrcWhlHdr");
          break;
        }
      }
    }
    TagRenderer.writeAttribute(out, "class", classBuffer, false);
    // The key-down handler is written raw through manager.write inside double quotes, and only
    // when the control returns a non-empty script.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    // At this point the buffer holds only the visibility and width rules collected above, so an
    // empty buffer writes no style attribute.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write('>');
    out.write("<tbody");
    out.write('>');
    out.write("<tr");
    out.write('>');
    out.write("<td");
    // The cell that holds the header repeats the tooltip and the title or accessibility text under
    // tt and ttl in 508 mode. The standard title tooltip is written in every mode.
    if (manager.getIs508()) {
      String tooltipValue = pTooltip;
      if (!"".equals(tooltipValue)) {
        TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
      }
      if (pAccessibilityDescription.equals( "" )) {
        String titleValue = pTitle;
        TagRenderer.writeAttribute(out, "ttl", titleValue, true);
      }
      else {
        String accessibilityValue = pAccessibilityDescription;
        TagRenderer.writeAttribute(out, "ttl", accessibilityValue, true);
      }
    }
    String tooltipValue = pTooltip;
    if (!"".equals(tooltipValue)) {
      TagRenderer.writeAttribute(out, "title", tooltipValue, true);
    }
    out.write('>');
    // Header table; its id is pId plus "-hd", e.g. "tray1-hd".
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    String headerId = new StringBuffer().append(pId).append("-hd").toString();
    if (!"-hd".equals(headerId)) {
      TagRenderer.writeAttribute(out, "id", headerId, false);
    }
    String headerClass = "urTrcHdTrn";
    TagRenderer.writeAttribute(out, "class", headerClass, false);
    out.write('>');
    out.write("<tbody");
    out.write('>');
    out.write("<tr");
    out.write('>');
    out.write("<td");
    out.write(" nowrap");
    out.write('>');
    out.write("<div");
    String titleClass = "urTrcTitHdr";
    TagRenderer.writeAttribute(out, "class", titleClass, false);
    out.write('>');
    // With a title caption set, the title div stays empty and pTitle is not printed.
    // String.valueOf would print "null" for a null title passed in directly.
    if (!pHasTitleCaption) {
      out.write(String.valueOf(pTitle));
    }

    out.write("</div>");
    out.write("</td>");
    out.write("<td");
    TagRenderer.writeAttribute(out, "class", "urTrcHdCtrl", false);
    out.write('>');
    out.write("&nbsp;");
    out.write("</td>");
    // The icon cell takes width 100% and suppresses the browser context menu; the option-menu and
    // expand buttons are written inside it.
    out.write("<td");
    TagRenderer.writeAttribute(out, "class", "urTrcHdIco", false);
    TagRenderer.writeAttribute(out, "oncontextmenu", "return false", true);
    out.write(" nowrap");
    String headerWidth = "100%";
    TagRenderer.writeAttribute(out, "width", headerWidth, false);
    out.write('>');
    // Option-menu button: a transparent, borderless button with id pId plus "-menu", tp MNU and a
    // translated tooltip.
    if (pHasOptionMenu) {
      out.write("<button");
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      TagRenderer.writeAttribute(out, "type", "button", false);
      // The outer table's style was already written, so a new buffer is started for this button.
      styleCollector = new StringBuffer();
      String transparentValue = "transparent";
      styleCollector.append("background-color:");
      styleCollector.append(transparentValue);
      styleCollector.append(";");
      String noneValue = "none";
      styleCollector.append("border:");
      styleCollector.append(noneValue);
      styleCollector.append(";");
      // Without the expand button next to it, the menu button's trailing margin is set to 0px.
      // That is the left margin in right-to-left pages and the right margin otherwise.
      if (!pIsCollapsible) {
        if (manager.getIsRTL()) {
          String marginValue = "0px";
          styleCollector.append("margin-left:");
          styleCollector.append(marginValue);
          styleCollector.append(";");
        }
        else {
          String marginValue = "0px";
          styleCollector.append("margin-right:");
          styleCollector.append(marginValue);
          styleCollector.append(";");
        }
      }
      String menuType = "MNU";
      TagRenderer.writeAttribute(out, "tp", menuType, true);
      // In 508 mode a disabled tray marks the menu button with st "d".
      if (manager.getIs508() && !pEnabled) {
        String disabledValue = "d";
        TagRenderer.writeAttribute(out, "st", disabledValue, true);
      }
      String menuId = new StringBuffer().append(pId).append("-menu").toString();
      if (!"-menu".equals(menuId)) {
        TagRenderer.writeAttribute(out, "id", menuId, false);
      }
      // Disabled trays use the Dsbl variant of the icon class, e.g. "urTrcMenuIcoTrnDsbl".
      StringBuffer menuIconClass = new StringBuffer();
      menuIconClass.append("urTrcMenuIcoTrn");
      if (!pEnabled) {
        menuIconClass.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "class", menuIconClass, false);
      String spaceGif = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", spaceGif, true);
      StringBuffer menuTitle = new StringBuffer();
      List paramList = new ArrayList();
      // The tooltip text comes from translating a text key with no parameters; an empty list is
      // passed because the key has no placeholders.
      menuTitle.append(TagRenderer.translate("#SAPUR_TY_MNU", paramList, manager));
      TagRenderer.writeAttribute(out, "title", menuTitle, true);
      // Handlers are attached only when the tray is enabled. The click, key-down and context-menu
      // attributes all get the script the control returns for TRAYOPTIONMENU.
      if (pEnabled) {
        String menuClickHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (menuClickHandler != null && menuClickHandler.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(menuClickHandler);
          manager.write("\" ");
        }
        String menuKeyDownHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (menuKeyDownHandler != null && menuKeyDownHandler.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(menuKeyDownHandler);
          manager.write("\" ");
        }
        String menuContextMenuHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
        if (menuContextMenuHandler != null && menuContextMenuHandler.length() > 0) {
          manager.write(" oncontextmenu=\"");
          manager.write(menuContextMenuHandler);
          manager.write("\" ");
        }
      }
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write('>');
      out.write("</button>");
    }
    // Expand/collapse button, written only for collapsible trays. Its tabindex of -1 keeps it out
    // of the tab order.
    if (pIsCollapsible) {
    out.write("<button");
    TagRenderer.writeAttribute(out, "type", "button", false);
    styleCollector = new StringBuffer();
    int negativeTabIndex = -1;
    TagRenderer.writeAttribute(out, "tabindex", negativeTabIndex, false);
    String transparentValue = "transparent";
    styleCollector.append("background-color:");
    styleCollector.append(transparentValue);
    styleCollector.append(";");
    String noneValue = "none";
    styleCollector.append("border:");
    styleCollector.append(noneValue);
    styleCollector.append(";");
    // The icon class shows the current state: expanded gives urTrcExpOpenIcoTrn and collapsed
    // gives urTrcExpClosedIcoTrn, with "Dsbl" appended when disabled.
    StringBuffer iconClass = new StringBuffer();
    if (!pCollapsed) {
      iconClass.append("urTrcExpOpenIcoTrn");
    }
    else {
      iconClass.append("urTrcExpClosedIcoTrn");
    }
    if (!pEnabled) {
      iconClass.append("Dsbl");
    }
    TagRenderer.writeAttribute(out, "class", iconClass, false);
    // usedclasses names the icon class of the opposite state, and is set only when enabled. For
    // example, an enabled expanded tray has class urTrcExpOpenIcoTrn and usedclasses
    // urTrcExpClosedIcoTrn; a disabled tray writes an empty usedclasses.
    StringBuffer usedClasses = new StringBuffer();
    if (pEnabled) {
    if (!pCollapsed) {
      usedClasses.append("urTrcExpClosedIcoTrn");
    }
    else {
      usedClasses.append("urTrcExpOpenIcoTrn");
    }
    }
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    // Button id is pId plus "-exp", written only when pId is non-empty.
    String expId = new StringBuffer().append(pId).append("-exp").toString();
    if (!"-exp".equals(expId)) {
      TagRenderer.writeAttribute(out, "id", expId, false);
    }
    String buttonType = "BTN";
    TagRenderer.writeAttribute(out, "tp", buttonType, true);
    String spaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGif, true);
    // A collapsed tray translates the BTNC key for the tooltip and an expanded one the BTNE key.
    // In 508 mode the same choice is repeated for the t attribute.
    if (pCollapsed) {
      StringBuffer titleBuffer = new StringBuffer();
      List paramList = new ArrayList();
      titleBuffer.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleBuffer, true);
    }
    else {
      StringBuffer titleBuffer = new StringBuffer();
      List paramList = new ArrayList();
      titleBuffer.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleBuffer, true);
    }
    if (manager.getIs508()) {
      if (pCollapsed) {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleBuffer, true);
      }
      else {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleBuffer, true);
      }
      if (!pEnabled) {
        String disabledValue = "d";
        TagRenderer.writeAttribute(out, "st", disabledValue, true);
      }
    }
    // The expand handler is bound to click only when enabled, so a disabled tray's button does not
    // toggle.
    if (pEnabled) {
      String expandHandler = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
      if (expandHandler != null && expandHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(expandHandler);
        manager.write("\" ");
      }
    }
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write('>');
    out.write("</button>");
    }
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    out.write("</td>");
    out.write("</tr>");
    // The body tbody, with id pId plus "-tbd", holds the toolbar and the content and is a separate
    // row group from the header.
    out.write("<tbody");
    String bodyId = new StringBuffer().append(pId).append("-tbd").toString();
    if (!"-tbd".equals(bodyId)) {
      TagRenderer.writeAttribute(out, "id", bodyId, false);
    }
    out.write('>');
    out.write("<tr");
    out.write('>');
    out.write("<td");
    TagRenderer.writeAttribute(out, "valign", "top", false);
    // The body cell's class follows the design mapping above. When collapsed, " urTryCTransBody"
    // is appended, e.g. "urTrcBodyBox urTryCTransBody".
    StringBuffer bodyClass = new StringBuffer();
    TrayDesign trayDesignBuffer1 = pDesign;
    if (trayDesignBuffer1 != null) {
      switch (trayDesignBuffer1.ordinalValue()) {
      case 0:
        {
          bodyClass.append("urTrcBodyHdr");
          break;
        }
      case 1:
        {
          bodyClass.append("urTrcBodyBox");
          break;
        }
      case 2:
        {
          bodyClass.append("urTrcBodyFrm");
          break;
        }
      default:
        {
          bodyClass.append("urTrcBodyHdr");
          break;
        }
      }
    }
    if (pCollapsed) {
      bodyClass.append(" urTryCTransBody");
    }
    TagRenderer.writeAttribute(out, "class", bodyClass, false);

    out.write('>');
    // The toolbar slot is only an empty div with id pId plus "-tbar"; display:none hides it while
    // the tray is collapsed.
    if (pHasToolbar) {
      out.write("<div");
      styleCollector = new StringBuffer();
      if (pCollapsed) {
        String noneValue = "none";
        styleCollector.append("display:");
        styleCollector.append(noneValue);
        styleCollector.append(";");
      }
      String toolbarId = new StringBuffer().append(pId).append("-tbar").toString();
      if (!"-tbar".equals(toolbarId)) {
        TagRenderer.writeAttribute(out, "id", toolbarId, false);
      }
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write('>');
      out.write("</div>");
    }
    // Content table at full width. Any scrolling mode other than NONE gives it a fixed table
    // layout, and an expanded tray with a content height also gets that height.
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    TagRenderer.writeAttribute(out, "width", "100%", false);
    styleCollector = new StringBuffer();
    if (pScrollingMode != ScrollingMode.NONE) {
      String fixedValue = "fixed";
      styleCollector.append("table-layout:");
      styleCollector.append(fixedValue);
      styleCollector.append(";");
    }
    if (!pCollapsed) {
      String contentHeightValue = pContentHeight;
      if (!"".equals(contentHeightValue)) {
        styleCollector.append("height:");
        styleCollector.append(contentHeightValue);
        styleCollector.append(";");
      }
    }
    // This table's id is pId plus "-height", e.g. "tray1-height".
    String heightId = new StringBuffer().append(pId).append("-height").toString();
    if (!"-height".equals(heightId)) {
      TagRenderer.writeAttribute(out, "id", heightId, false);
    }
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write('>');
    out.write("<tbody");
    out.write('>');
    out.write("<tr");
    out.write('>');
    out.write("<td");
    TagRenderer.writeAttribute(out, "valign", "top", false);
    out.write('>');
    out.write("<div");
    // Fresh style buffer for the content div, with id pId plus "-bd".
    styleCollector = new StringBuffer();
    String bodyDivId = new StringBuffer().append(pId).append("-bd").toString();
    if (!"-bd".equals(bodyDivId)) {
      TagRenderer.writeAttribute(out, "id", bodyDivId, false);
    }
    // Content class parts are joined with spaces: "urScrl" when scrolling, then the design's
    // padding class, then its border class. With scrolling NONE and padding on, the value starts
    // with a space, e.g. " urTrcBodyHdrPd urTrcBodyHdrBdr".
    StringBuffer contentClass = new StringBuffer();
    if (pScrollingMode != ScrollingMode.NONE) {
      contentClass.append("urScrl");
    }
    if (pHasContentPadding) {
      contentClass.append(" ");
      TrayDesign trayDesignBuffer2 = pDesign;
      if (trayDesignBuffer2 != null) {
        switch (trayDesignBuffer2.ordinalValue()) {
        case 0:
          {
            contentClass.append("urTrcBodyHdrPd");
            break;
          }
        case 1:
          {
            contentClass.append("urTrcBodyBoxPd");
            break;
          }
        case 2:
          {
            contentClass.append("urTrcBodyFrmPd");
            break;
          }
        default:
          {
            contentClass.append("urTrcBodyHdr");
            break;
          }
        }
      }
    }
  
    // The border class is appended for every non-null design, whatever the padding flag.
    TrayDesign trayDesignBuffer3 = pDesign;
    if (trayDesignBuffer3 != null) {
      switch (trayDesignBuffer3.ordinalValue()) {
      case 0:
        {
          contentClass.append(" ");
          contentClass.append("urTrcBodyHdrBdr");
          break;
        }
      case 1:
        {
          contentClass.append(" ");
          contentClass.append("urTrcBodyBoxBdr");
          break;
        }
      case 2:
        {
          contentClass.append(" ");
          contentClass.append("urTrcBodyFrmBdr");
          break;
        }
      default:
        {
          contentClass.append(" ");
          contentClass.append("urTrcBodyHdrBdr");
          break;
        }
      }
    }
    
    // border-box sizing for standards rendering
    if (manager.getDevice().equals("standards")) {
      // Only the "standards" device gets the border-box class.
      contentClass.append(" urBorderBox");
    }
 
    TagRenderer.writeAttribute(out, "class", contentClass, false);
    
    // Overflow and box-sizing rules apply only when the tray has both a height and a width and is
    // expanded. For example, device "standards", AUTO mode, height "200px", width "300px" gives
    // box-sizing:border-box;overflow:auto; here, and height:200px; is added below.
    if (!pContentHeight.equals("") 
        && !pWidth.equals("")
        && !pCollapsed) {
    // The nn7 and ie6 devices get a 10px left padding, and every device except ie6 gets border-box
    // sizing.
    if (pScrollingMode != ScrollingMode.NONE) {
      if (manager.getDevice().equals("nn7")||manager.getDevice().equals("ie6")) {
        String paddingValue = "0px 0px 0px 10px";
        styleCollector.append("padding:");
        styleCollector.append(paddingValue);
        styleCollector.append(";");
      }
      if (!manager.getDevice().equals("ie6")) {
        String boxSizingValue = "border-box";
        styleCollector.append("box-sizing:");
        styleCollector.append(boxSizingValue);
        styleCollector.append(";");       
      }
    }
    // AUTO, BOTH and HIDE map to overflow auto, scroll and hidden respectively.
    if (pScrollingMode == ScrollingMode.AUTO) {
      String overflowAuto = "auto";
      styleCollector.append("overflow:");
      styleCollector.append(overflowAuto);
      styleCollector.append(";");
    }
    if (pScrollingMode == ScrollingMode.BOTH) {
      String overflowScroll = "scroll";
      styleCollector.append("overflow:");
      styleCollector.append(overflowScroll);
      styleCollector.append(";");
    }
    if (pScrollingMode == ScrollingMode.HIDE) {
      String overflowHidden = "hidden";
      styleCollector.append("overflow:");
      styleCollector.append(overflowHidden);
      styleCollector.append(";");
    }
    }
    
    // A scrolling div is sized per device. nn7 and sf3 get 100% width plus the content height,
    // standards gets the content height, and ie6 gets 100% for both. Other device names get no
    // size here.
    if (pScrollingMode != ScrollingMode.NONE) {
      if (manager.getDevice().equals("nn7") || manager.getDevice().equals("sf3")) {
        String fullSize = "100%";
        styleCollector.append("width:");
        styleCollector.append(fullSize);
        styleCollector.append(";");
        String contentHeightValue = pContentHeight;
        styleCollector.append("height:");
        styleCollector.append(contentHeightValue);
        styleCollector.append(";");
      }
      if (manager.getDevice().equals("standards")) {
        String contentHeightValue = pContentHeight;
        styleCollector.append("height:");
        styleCollector.append(contentHeightValue);
        styleCollector.append(";");
      }
      if (manager.getDevice().equals("ie6")) {
        String fullWidthValue = "100%";
        styleCollector.append("width:");
        styleCollector.append(fullWidthValue);
        styleCollector.append(";");
        String fullHeightValue = "100%";
        styleCollector.append("height:");
        styleCollector.append(fullHeightValue);
        styleCollector.append(";");
      }
    }
    else {
      // A non-scrolling div fills its cell at 100% width and height.
      String fullWidthValue = "100%";
      styleCollector.append("width:");
      styleCollector.append(fullWidthValue);
      styleCollector.append(";");
      String fullHeightValue = "100%";
      styleCollector.append("height:");
      styleCollector.append(fullHeightValue);
      styleCollector.append(";");
    }
    // A collapsed tray appends rules that hide the content and shrink it to 1px with no overflow
    // or padding. Since they come after any earlier height in the same style, the 1px height is
    // the one that applies.
    if (pCollapsed) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
      String oneHeightValue = "1px";
      styleCollector.append("height:");
      styleCollector.append(oneHeightValue);
      styleCollector.append(";");
      String hiddenOverflow = "hidden";
      styleCollector.append("overflow:");
      styleCollector.append(hiddenOverflow);
      styleCollector.append(";");
      String zeroPadding = "0px";
      styleCollector.append("padding:");
      styleCollector.append(zeroPadding);
      styleCollector.append(";");
    }
    // cntHeight and scrlMode carry the content height and the effective overflow mode to the
    // client.
    String contentHeight = pContentHeight;
    TagRenderer.writeAttribute(out, "cntHeight", contentHeight, true);
    // If either the height or the width is empty or "100%", the client mode is "visible" whatever
    // the scrolling mode. For example, height "200px" with width "100%" gives visible.
    if ( pContentHeight.equals("100%")
         || pContentHeight.equals("")
         || pWidth.equals("100%")
         || pWidth.equals("") ) {
      String scrollModeValue = "visible";
      TagRenderer.writeAttribute(out, "scrlMode", scrollModeValue, true);
    }
    else {
      // Otherwise the mode ordinal maps 0, 1 and 2 to auto, scroll and hidden, and anything else
      // to visible. A null mode leaves the value empty.
      StringBuffer scrollModeBuffer = new StringBuffer();
      ScrollingMode scrollingModeBuffer = pScrollingMode;
      if (scrollingModeBuffer != null) {
        switch (scrollingModeBuffer.ordinalValue()) {
        case 0:
          {
            scrollModeBuffer.append("auto");
            break;
          }
        case 1:
          {
            scrollModeBuffer.append("scroll");
            break;
          }
        case 2:
          {
            scrollModeBuffer.append("hidden");
            break;
          }
        default:
          {
            scrollModeBuffer.append("visible");
            break;
          }
        }
      }
      TagRenderer.writeAttribute(out, "scrlMode", scrollModeBuffer, true);
    }
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write('>');
    // The container's children are rendered straight into the content div. pContent must wrap a
    // Container, because its HTML-B control is cast to one.
    if (pContent != null) {
      RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
    }
    
    out.write("</div>");
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    // In 508 mode a focusable span with tp END closes the tray's content.
    if (manager.getIs508()) {
      out.write("<span");
      int spanTabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", spanTabIndex, false);
      int spanTabInfo = 0;
      TagRenderer.writeAttribute(out, "ti", spanTabInfo, false);
      String endType = "END";
      TagRenderer.writeAttribute(out, "tp", endType, true);
      out.write('>');
      out.write("</span>");
    }
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    // Whether collapsed or not and whatever the scrolling mode, a non-empty TRAYCREATE handler is
    // written into a deferred script after the outer table is closed.
    if (!pCollapsed) {
        if (pScrollingMode == ScrollingMode.NONE) {
          String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
          if (createHandler != null && createHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(createHandler);
            TagRenderer.writeEndTag(out, "script");
          }
        }
        else {
          String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
          if (createHandler != null && createHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(createHandler);
            TagRenderer.writeEndTag(out, "script");
          }
        }
    } else {
        if (pScrollingMode == ScrollingMode.NONE) {
          String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
          if (createHandler != null && createHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(createHandler);
            TagRenderer.writeEndTag(out, "script");
          }
        }
        else {
          String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
          if (createHandler != null && createHandler.length() > 0) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(createHandler);
            TagRenderer.writeEndTag(out, "script");
          }
        }
      }
  }

}
