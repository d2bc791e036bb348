/*
 * Renders a collapsible tray as HTML. render wraps the htmlb component in a Tray control, writes a
 * hidden input holding the collapsed state, and registers the hover menu and the standard texts;
 * it then passes every control property to renderTrayFragment. renderTrayFragment streams one
 * outer table through TagRenderer in three tbody sections (header, body and footer), and each row
 * has five cells, most of them one-pixel spacer images whose CSS class follows the TrayDesign. The
 * collapsed flag, scrolling mode and padding flag set the body divs' height, overflow and classes,
 * and the control's client event handlers go into the option-menu button, the expand button and a
 * closing script. For each element the tag opening, its attributes and the closing right character
 * must be written in that order.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enum_.TrayDesign;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * @see AtomHtmlbRenderer
 */
public class TrayRenderer extends AtomHtmlbRenderer {
  /**
   * Called to render the contents of this renderer.
   * 
   * @param component
   *          Component to render.
   * @param manager
   *          PageContext for this page.
   */
  public void render(Component component, IPageContext manager) {
    // Create control as requested.
    ITray pControl = new Tray(component, manager);

    // Add hidden variable to keep track of the state of the tray.
    manager.write("<input type=\"hidden\" name=\"");
    // The hidden field's name and id are both the control id plus "_es", so a tray with id "t1"
    // gets a field named and identified as "t1_es".
    manager.write(pControl.getId());
    manager.write("_es\" id=\"");
    manager.write(pControl.getId());
    manager.write("_es\" value=\"");
    // String.valueOf on the boolean yields "true" or "false", so a collapsed tray "t1" starts with
    // value="true" in t1_es and an open one with value="false".
    manager.write(String.valueOf(pControl.getCollapsed()));
    manager.write("\">");

    // The component must be a com.torberel.htmlb.Tray, or this cast throws ClassCastException.
    // It is only used here to reach the hover menu.
    com.torberel.htmlb.Tray tray = (com.torberel.htmlb.Tray) component;

    // The hover menu is fetched only when the control reports an option menu. The component's menu
    // must then be non-null, because requiresForm is called on it directly.
    if (pControl.getHasOptionMenu()) {
      HoverMenu menu = tray.getHoverMenu();
      // A menu that needs a form is registered with the page context's current form and any other
      // menu with the document. The form branch therefore expects getCurrentForm to return a form
      // while this tray is rendered.
      if (menu.requiresForm()) {
        manager.getCurrentForm().registerHoverMenu(menu);
      } else {
        manager.getDocument().registerHoverMenu(menu);
      }
    }

    // These are the standard-text keys that renderTrayFragment later passes, with a leading "#",
    // to TagRenderer.translate for the menu, collapse and expand button titles. They are
    // registered on the document before any of the fragment is written.
    manager.getDocument().registerStandardText("SAPUR_TRAY_COLLAPSE");
    manager.getDocument().registerStandardText("SAPUR_TRAY_COLLAPSE_KEY");
    manager.getDocument().registerStandardText("SAPUR_TRAY_COLLAPSE_KEY");
    manager.getDocument().registerStandardText("SAPUR_TRAY_COLLAPSE_WHL");
    manager.getDocument().registerStandardText("SAPUR_TRAY_COLLAPSE_WHL");
    manager.getDocument().registerStandardText("SAPUR_TRAY_EXPAND");
    manager.getDocument().registerStandardText("SAPUR_TRAY_EXPAND");
    manager.getDocument().registerStandardText("SAPUR_TRAY_EXPAND_KEY");
    manager.getDocument().registerStandardText("SAPUR_TRAY_EXPAND_WHL");
    manager.getDocument().registerStandardText("SAPUR_TRAY_EXPAND_WHL");
    manager.getDocument().registerStandardText("SAPUR_TRAY_MENU");
    manager.getDocument().registerStandardText("SAPUR_TRAY_MENU");
    manager.getDocument().registerStandardText("SAPUR_TRAY_MENU_KEY");
    manager.getDocument().registerStandardText("SAPUR_TRAY_MENU_WHL");
    manager.getDocument().registerStandardText("SAPUR_TRAY_MENU_WHL");

    // Everything after the hidden field is written by renderTrayFragment, which takes each
    // property as its own argument, so it can also be called with values that do not come from a
    // Tray. The cast to IUIElement lets it ask the control for its client event handlers.
    renderTrayFragment((IUIElement) pControl, manager, pControl.getId(), pControl.getTitle(), pControl.getDesign(), pControl.getCollapsed(), pControl.getTooltip(), pControl.getWidth(), pControl
        .getContentHeight(), pControl.getContent(), pControl.getHasOptionMenu(), pControl.getOptionMenuId(), pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl
        .getTitleCaption(), pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), pControl.getIsCollapsible());
  }

  /**
   * Renders the Tray fragment.
   * 
   * @param pControl
   *          Tray/IUIElement to render.
   * @param manager
   *          PageContext for this page.
   * @param pId
   *          ID of Tray.
   * @param pTitle
   *          Title of Tray.
   * @param pDesign
   *          Design of Tray.
   * @param pCollapsed
   *          Whether the Tray is collapsed.
   * @param pTooltip
   *          Tooltip of Tray.
   * @param pWidth
   *          Width of Tray.
   * @param pContentHeight
   *          Height of content.
   * @param pContent
   *          Content of Tray.
   * @param pHasOptionMenu
   *          Whether the Tray contains an option menu.
   * @param pOptionMenuId
   *          ID of option menu.
   * @param pScrollingMode
   *          Scrolling mode of Tray.
   * @param pHasTitleCaption
   *          Whether the Tray has a title caption.
   * @param pTitleCaption
   *          Title caption of Tray.
   * @param pHasToolbar
   *          Whether the Tray has a toolbar.
   * @param pToolbar
   *          Toolbar of Tray.
   * @param pHasContentPadding
   *          Whether the Tray content has padding.
   * @param pIsCollapsible
   *          Whether the Tray is collapsible.
   */
  public void renderTrayFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle, TrayDesign pDesign, boolean pCollapsed, String pTooltip, String pWidth,
      String pContentHeight, IUIElement pContent, boolean pHasOptionMenu, String pOptionMenuId, ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption,
      boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pIsCollapsible) {
    // sb collects the inline CSS of whichever element is being opened and is replaced by a fresh
    // buffer before each new style. tmp holds one translated button title at a time.
    StringBuffer sb;
    StringBuffer tmp;
    // The page context's writer must be a PrintWriter or this cast throws ClassCastException.
    // Every TagRenderer call in the method writes to this one writer.
    PrintWriter out = (PrintWriter) manager.getWriter();
    // Render Tray header.
    sb = new StringBuffer(); // Style attribute.
    // encode stays false and is passed unchanged to every writeAttribute call in this method, ids
    // and CSS classes alike.
    boolean encode = false;

    // begin <TABLE>
    TagRenderer.writeBeginTag(out, "table");

    // The outer table has no border, padding or spacing, so the one-pixel spacer cells meet edge
    // to edge. Each row below holds exactly five cells.
    TagRenderer.writeAttribute(out, "border", "0", encode);
    TagRenderer.writeAttribute(out, "cellpadding", "0", encode);
    TagRenderer.writeAttribute(out, "cellspacing", "0", encode);
    TagRenderer.writeAttribute(out, "cols", "1", encode);

    sb = new StringBuffer();

    String id = pId;
    // The outer table takes the tray id unchanged; the inner elements get the same id with a
    // suffix.
    TagRenderer.writeAttribute(out, "id", id, encode);

    String width = pWidth;
    // After this append sb can never be empty, so the style check below always writes the
    // attribute. A width of "300px" gives style="width:300px;".
    sb.append("width:").append(width).append(";");

    StringBuffer designClass = new StringBuffer();
    // Each design picks one whole-tray class. Because the comparisons use ==, any other value,
    // null included, falls to the last branch, which here gives the same class as TRANSPARENT.
    if (pDesign == TrayDesign.TRANSPARENT) {
      designClass.append("urTrcWhlHdr");
    } else if (pDesign == TrayDesign.PLAIN) {
      designClass.append("urTrcWhlBox");
    } else if (pDesign == TrayDesign.FILL) {
      designClass.append("urTrcWhlFrm");
    } else {
      designClass.append("urTrcWhlHdr");
    }

    TagRenderer.writeAttribute(out, "class", designClass, encode);

    if (sb.length() != 0) {
      TagRenderer.writeAttribute(out, "style", sb.toString(), encode);
    }

    // writeTagRightChar ends the opening tag, so all of an element's attributes must be written
    // before it. Anything written afterwards becomes the element's content.
    TagRenderer.writeTagRightChar(out);

    // begin <TBODY>
    TagRenderer.writeBeginTag(out, "tbody");
    // The first tbody holds the header row: a lead notch cell, a left edge cell, the header
    // content cell with its own table, and two right edge cells.
    TagRenderer.writeTagRightChar(out);
    // begin <TR>
    TagRenderer.writeBeginTag(out, "tr");
    TagRenderer.writeTagRightChar(out);
    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border lead edge left spacer
    StringBuffer leadSpacerClass = new StringBuffer();

    // The lead notch class follows the design, for example "urTrcHdNotchPln" for PLAIN. An
    // unmatched design takes the else branch, which here appends "urTrcWhlHdr".
    if (pDesign == TrayDesign.TRANSPARENT) {
      leadSpacerClass.append("urTrcHdNotchTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      leadSpacerClass.append("urTrcHdNotchPln");
    } else if (pDesign == TrayDesign.FILL) {
      leadSpacerClass.append("urTrcHdNotchFll");
    } else {
      leadSpacerClass.append("urTrcWhlHdr");
    }

    TagRenderer.writeAttribute(out, "class", leadSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");
    // Each spacer cell holds one image of width 1; its src is the space image read from the page
    // context.
    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);

    // The page context is cast to ISystem to read the space image, so manager must implement
    // ISystem as well as IPageContext. Every spacer image in the tray reads its src this way.
    String headerSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", headerSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render Tray content border left edge spacer
    String midLeftCornerClass = "urTrcSpcVertLftMidTrn";
    // The header's left edge cell uses this fixed class for every design.
    TagRenderer.writeAttribute(out, "class", midLeftCornerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");
    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);

    String leftSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", leftSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");
    // The header content cell gets width:100%, so it takes the width left over by the four spacer
    // cells around it.
    sb = new StringBuffer();
    String contentWidth = "100%";
    sb.append("width:").append(contentWidth).append(";");
    // tabindex 0 puts the header cell in the normal keyboard tab order.
    String tabIndex = String.valueOf(0);
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
    String tooltip = pTooltip;
    // Only the empty string suppresses the title attribute. A null tooltip passes this equals test
    // and is handed to writeAttribute.
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, encode);
    }
    if (sb.length() != 0) {
      TagRenderer.writeAttribute(out, "style", sb.toString(), encode);
    }
    TagRenderer.writeTagRightChar(out);
    // begin <TABLE>
    TagRenderer.writeBeginTag(out, "table");

    TagRenderer.writeAttribute(out, "border", "0", encode);
    TagRenderer.writeAttribute(out, "cellpadding", "0", encode);
    TagRenderer.writeAttribute(out, "cellspacing", "0", encode);

    // The inner header table's id is the tray id plus "-hd", for example "t1-hd". The menu button,
    // expand button, body tbody, toolbar and body divs below use other suffixes in the same way.
    String headerId = new StringBuffer().append(pId).append("-hd").toString();

    TagRenderer.writeAttribute(out, "id", headerId, encode);

    StringBuffer headerClass = new StringBuffer();

    // Render table header
    if (pDesign == TrayDesign.TRANSPARENT) {
      headerClass.append("urTrcHdTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      headerClass.append("urTrcHdPln");
    } else if (pDesign == TrayDesign.FILL) {
      headerClass.append("urTrcHdFll");
    } else {
      headerClass.append("urTrcHdTrn");
    }

    // The header table's class follows the design, for example "urTrcHdFll" for FILL, and falls
    // back to the TRANSPARENT class.
    TagRenderer.writeAttribute(out, "class", headerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <TBODY>
    TagRenderer.writeBeginTag(out, "tbody");
    TagRenderer.writeTagRightChar(out);
    // begin <TR>
    TagRenderer.writeBeginTag(out, "tr");
    TagRenderer.writeTagRightChar(out);

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // nowrap is written with an empty value, which HTML treats as the boolean attribute being
    // present. This keeps the title cell on one line.
    String titleNoWrap = "";
    TagRenderer.writeAttribute(out, "nowrap", titleNoWrap, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <DIV>
    TagRenderer.writeBeginTag(out, "div");

    StringBuffer titleClass = new StringBuffer();

    // The title div's class follows the design, for example "urTrcTitBox" for PLAIN and
    // "urTrcTitFrm" for FILL.
    if (pDesign == TrayDesign.TRANSPARENT) {
      titleClass.append("urTrcTitHdr");
    } else if (pDesign == TrayDesign.PLAIN) {
      titleClass.append("urTrcTitBox");
    } else if (pDesign == TrayDesign.FILL) {
      titleClass.append("urTrcTitFrm");
    } else {
      titleClass.append("urTrcTitHdr");
    }

    TagRenderer.writeAttribute(out, "class", titleClass, encode);
    TagRenderer.writeTagRightChar(out);

    // Only render title if caption not present.
    if (!pHasTitleCaption) {
      // The plain title text is written only when no title caption is set. String.valueOf turns a
      // null title into the text "null".
      out.write(String.valueOf(pTitle));
    }

    // end <DIV>
    TagRenderer.writeEndTag(out, "div");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The middle header cell has the urTrcHdCtrl class, a width of 100% and, as its only content,
    // what writeSpace writes. It sits between the title cell and the icon cell.
    String controlWidth = "100%";
    TagRenderer.writeAttribute(out, "class", "urTrcHdCtrl", encode);
    TagRenderer.writeAttribute(out, "width", String.valueOf(controlWidth), encode);
    TagRenderer.writeTagRightChar(out);

    // The cell's only content comes from writeSpace.
    TagRenderer.writeSpace(out);

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The icon cell holds the option-menu button and then the expand button, each written only
    // when its flag is set. With neither flag set the cell stays empty.
    String iconNoWrap = "";
    String iconWidth = "100%";
    TagRenderer.writeAttribute(out, "class", "urTrcHdIco", encode);
    TagRenderer.writeAttribute(out, "nowrap", iconNoWrap, encode);
    TagRenderer.writeAttribute(out, "width", iconWidth, encode);
    TagRenderer.writeTagRightChar(out);

    // render option menu image
    if (pHasOptionMenu) {
      // begin <BUTTON>
      TagRenderer.writeBeginTag(out, "button");

      // type="button" keeps the menu button from submitting an enclosing form when clicked, and
      // tabindex 0 keeps it reachable by keyboard.
      String menuTabIndex = "0";
      TagRenderer.writeAttribute(out, "tabindex", menuTabIndex, encode);
      String menuButtonType = "button";
      TagRenderer.writeAttribute(out, "type", menuButtonType, encode);
      // The button starts a new style buffer, since the header cell's style has already been
      // written.
      sb = new StringBuffer();
      String menuBgColor = "transparent";
      sb.append("background-color:").append(menuBgColor).append(";");
      String menuBorder = "none";
      sb.append("border:").append(menuBorder).append(";");
      String menuPadding = "1px";
      sb.append("padding:").append(menuPadding).append(";");
      // margin-right:0 is added only when the tray is not collapsible, which is also when no
      // expand button follows. Such a button's style reads
      // "background-color:transparent;border:none;padding:1px;margin-right:0;".
      if (!pIsCollapsible) {

        String menuMarginRight = "0";
        sb.append("margin-right:").append(menuMarginRight).append(";");
      }

      // In 508 mode the menu title template gets three parameters: the menu text key, the tray
      // title and the menu key-hint key. All three are passed with the page context to
      // TagRenderer.translate.
      if (((ISystem) manager).getIs508()) {
        tmp = new StringBuffer();

        List paramList = new ArrayList();
        paramList.add("#SAPUR_TRAY_MENU");
        paramList.add(pTitle);
        paramList.add("#SAPUR_TRAY_MENU_KEY");
        tmp.append(TagRenderer.translate("#SAPUR_TRAY_MENU_WHL", paramList, manager));

        TagRenderer.writeAttribute(out, "title", tmp, encode);

      } else {
        // Outside 508 mode the third parameter is the literal two-quote string rather than the
        // key-hint key; the first two parameters stay the same.
        tmp = new StringBuffer();

        List paramList = new ArrayList();
        paramList.add("#SAPUR_TRAY_MENU");
        paramList.add(pTitle);
        paramList.add("''");
        tmp.append(TagRenderer.translate("#SAPUR_TRAY_MENU_WHL", paramList, manager));

        TagRenderer.writeAttribute(out, "title", tmp, encode);

      }

      // The menu button id is the tray id plus "-menu", for example "t1-menu".
      String menuId = new StringBuffer().append(pId).append("-menu").toString();
      TagRenderer.writeAttribute(out, "id", menuId, encode);

      StringBuffer menuClass = new StringBuffer();

      // The menu icon class follows the design, for example "urTrcMenuIcoFll" for FILL, with the
      // TRANSPARENT class as fallback.
      if (pDesign == TrayDesign.TRANSPARENT) {
        menuClass.append("urTrcMenuIcoTrn");
      } else if (pDesign == TrayDesign.PLAIN) {
        menuClass.append("urTrcMenuIcoPln");
      } else if (pDesign == TrayDesign.FILL) {
        menuClass.append("urTrcMenuIcoFll");
      } else {
        menuClass.append("urTrcMenuIcoTrn");
      }

      TagRenderer.writeAttribute(out, "class", menuClass, encode);
      // The button also gets a src attribute pointing at the same space image that the spacer
      // cells use.
      String menuSpaceGif = ((ISystem) manager).getSpaceGif();
      TagRenderer.writeAttribute(out, "src", menuSpaceGif, encode);

      // Behavior
      String optionMenuHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
      // Both handlers are fetched before either is written, because the onclick below may combine
      // them.
      String optionMenuClickHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENUCLICK, manager);
      // When the option menu handler exists, onclick runs it and then the click handler after a
      // semicolon, so handlers "a()" and "b()" give onclick="a();b()". These raw writes come
      // before writeTagRightChar, so they fall inside the button's opening tag.
      if (optionMenuHandler != null && optionMenuHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(optionMenuHandler);
        if (optionMenuClickHandler != null && optionMenuClickHandler.length() > 0) {
          manager.write(";");
          manager.write(optionMenuClickHandler);
        }
        manager.write("\" ");
      }
      // onkeydown comes from the same TRAYOPTIONMENU event as the first onclick handler and is
      // written whenever that handler is non-empty.
      String optionMenuKeyHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
      if (optionMenuKeyHandler != null && optionMenuKeyHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(optionMenuKeyHandler);
        manager.write("\" ");
      }
      // This branch covers the one remaining case, a click handler with no menu handler. Its
      // condition excludes the first onclick branch, so at most one onclick is written; "b()"
      // alone gives onclick="b()".
      if (optionMenuClickHandler != null && optionMenuClickHandler.length() > 0 && (optionMenuHandler == null || optionMenuHandler.length() == 0)) {
        manager.write(" onclick=\"");
        manager.write(optionMenuClickHandler);
        manager.write("\" ");
      }

      // The check always passes here, because the fixed background, border and padding rules were
      // appended above.
      if (sb.length() != 0) {
        TagRenderer.writeAttribute(out, "style", sb.toString(), encode);
      }
      // The button is closed right after its opening tag and has no text content. Its appearance
      // comes from its class and style alone.
      TagRenderer.writeTagRightChar(out);
      // end <BUTTON>
      TagRenderer.writeEndTag(out, "button");
    }
    // render collapse/expand images
    if (pIsCollapsible) {
      // begin <BUTTON>
      TagRenderer.writeBeginTag(out, "button");

      // The expand button appears only for collapsible trays. It repeats the menu button's type,
      // tab index, background, border and padding, but never adds the margin rule.
      String expandTabIndex = "0";
      TagRenderer.writeAttribute(out, "tabindex", expandTabIndex, encode);
      String expandButtonType = "button";
      TagRenderer.writeAttribute(out, "type", expandButtonType, encode);
      sb = new StringBuffer();
      String expandBgColor = "transparent";
      sb.append("background-color:").append(expandBgColor).append(";");
      String expandBorder = "none";
      sb.append("border:").append(expandBorder).append(";");
      String expandPadding = "1px";
      sb.append("padding:").append(expandPadding).append(";");

      StringBuffer strClass = new StringBuffer();

      // The class is built from four parts: a prefix, the state, "Ico" and a design suffix. An
      // open FILL tray gives "urTrcExpOpenIcoFll", a collapsed PLAIN tray gives
      // "urTrcExpClosedIcoPln", and an unmatched design takes the "Trn" suffix.
      strClass.append("urTrcExp");
      if (!pCollapsed) {
        strClass.append("Open");
      } else {
        strClass.append("Closed");
      }
      strClass.append("Ico");

      if (pDesign == TrayDesign.TRANSPARENT) {
        strClass.append("Trn");
      } else if (pDesign == TrayDesign.PLAIN) {
        strClass.append("Pln");
      } else if (pDesign == TrayDesign.FILL) {
        strClass.append("Fll");
      } else {
        strClass.append("Trn");
      }

      TagRenderer.writeAttribute(out, "class", strClass, encode);

      // The expand button id is the tray id plus "-exp", for example "t1-exp".
      String expandId = new StringBuffer().append(pId).append("-exp").toString();
      TagRenderer.writeAttribute(out, "id", expandId, encode);

      String expSpaceGif = ((ISystem) manager).getSpaceGif();
      TagRenderer.writeAttribute(out, "src", expSpaceGif, encode);

      // Behavior

      String expandHandler = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
      // The expand button gets one onclick from the TRAYEXPAND event, and none when that handler
      // is null or empty.
      if (expandHandler != null && expandHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(expandHandler);
        manager.write("\" ");
      }
      // An open tray takes its title from the collapse template and a collapsed tray from the
      // expand template, so the title follows the current state.
      if (!pCollapsed) {
        // Unlike the menu title, the collapse title's parameters do not include the tray title. In
        // 508 mode they are the collapse text key and its key-hint key.
        if (((ISystem) manager).getIs508()) {
          tmp = new StringBuffer();
          List paramList = new ArrayList();
          paramList.add("#SAPUR_TRAY_COLLAPSE");
          paramList.add("#SAPUR_TRAY_COLLAPSE_KEY");
          tmp.append(TagRenderer.translate("#SAPUR_TRAY_COLLAPSE_WHL", paramList, manager));

          TagRenderer.writeAttribute(out, "title", tmp, encode);

        } else {
          // Outside 508 mode the collapse title receives the main text followed by an empty "''"
          // slot, as the expand title below does.
          tmp = new StringBuffer();
          List paramList = new ArrayList();
          paramList.add("#SAPUR_TRAY_COLLAPSE");
          paramList.add("''");
          tmp.append(TagRenderer.translate("#SAPUR_TRAY_COLLAPSE_WHL", paramList, manager));

          TagRenderer.writeAttribute(out, "title", tmp, encode);

        }
      } else {
        {
          // The expand title follows the same pattern with the expand keys: the key-hint key in
          // 508 mode, and the literal two-quote string otherwise.
          if (((ISystem) manager).getIs508()) {
            tmp = new StringBuffer();
            List paramList = new ArrayList();
            paramList.add("#SAPUR_TRAY_EXPAND");
            paramList.add("#SAPUR_TRAY_EXPAND_KEY");
            tmp.append(TagRenderer.translate("#SAPUR_TRAY_EXPAND_WHL", paramList, manager));

            TagRenderer.writeAttribute(out, "title", tmp, encode);

          } else {
            tmp = new StringBuffer();
            List paramList = new ArrayList();
            paramList.add("#SAPUR_TRAY_EXPAND");
            paramList.add("''");
            tmp.append(TagRenderer.translate("#SAPUR_TRAY_EXPAND_WHL", paramList, manager));

            TagRenderer.writeAttribute(out, "title", tmp, encode);

          }
        }
      }

      // As with the menu button, the fixed style rules make this check always true.
      if (sb.length() != 0) {
        TagRenderer.writeAttribute(out, "style", sb.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);
      // end <BUTTON>
      TagRenderer.writeEndTag(out, "button");

    }

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // end <TR>
    TagRenderer.writeEndTag(out, "tr");

    // end <TBODY>
    TagRenderer.writeEndTag(out, "tbody");

    // end <TABLE>
    TagRenderer.writeEndTag(out, "table");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border trail edge right corner spacer
    StringBuffer trailSpacerClass = new StringBuffer();

    // The header's fourth cell takes a right-middle spacer class by design, for example
    // "urTrcSpcHorMidRghtTrn" for TRANSPARENT. The same class set appears again in the first body
    // row and in the first footer row.
    if (pDesign == TrayDesign.TRANSPARENT) {
      trailSpacerClass.append("urTrcSpcHorMidRghtTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      trailSpacerClass.append("urTrcSpcHorMidRghtPln");
    } else if (pDesign == TrayDesign.FILL) {
      trailSpacerClass.append("urTrcSpcHorMidRghtFll");
    } else {
      trailSpacerClass.append("urTrcSpcHorMidRghtTrn");
    }

    TagRenderer.writeAttribute(out, "class", trailSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String rightSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", rightSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border trail edge right corner spacer
    StringBuffer trailSpacerRowClass = new StringBuffer();

    // The header's last cell is its right edge, for example "urTrcHdRightPln" for PLAIN. It
    // completes the five cells of the header row.
    if (pDesign == TrayDesign.TRANSPARENT) {
      trailSpacerRowClass.append("urTrcHdRightTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      trailSpacerRowClass.append("urTrcHdRightPln");
    } else if (pDesign == TrayDesign.FILL) {
      trailSpacerRowClass.append("urTrcHdRightFll");
    } else {
      trailSpacerRowClass.append("urTrcHdRightTrn");
    }

    TagRenderer.writeAttribute(out, "class", trailSpacerRowClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String rightHdrSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", rightHdrSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // end <TR>
    TagRenderer.writeEndTag(out, "tr");

    // end <TBODY>
    TagRenderer.writeEndTag(out, "tbody");

    // Content
    // begin <TBODY>
    TagRenderer.writeBeginTag(out, "tbody");

    // The body tbody's id is the tray id plus "-bdy", for example "t1-bdy".
    String bodyId = new StringBuffer().append(pId).append("-bdy").toString();

    TagRenderer.writeAttribute(out, "id", bodyId, encode);

    TagRenderer.writeTagRightChar(out);
    // begin <TR>
    TagRenderer.writeBeginTag(out, "tr");

    // Render tray header border body top edge spacer
    StringBuffer bodyRowTopEdgeSpacerClass = new StringBuffer();

    // The first body row is written between the header and the content. Its row class and its five
    // spacer cells all follow the design, for example "urTrcSpcRowHdContFll" for FILL.
    if (pDesign == TrayDesign.TRANSPARENT) {
      bodyRowTopEdgeSpacerClass.append("urTrcSpcRowHdContTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bodyRowTopEdgeSpacerClass.append("urTrcSpcRowHdContPln");
    } else if (pDesign == TrayDesign.FILL) {
      bodyRowTopEdgeSpacerClass.append("urTrcSpcRowHdContFll");
    } else {
      bodyRowTopEdgeSpacerClass.append("urTrcSpcRowHdContTrn");
    }

    TagRenderer.writeAttribute(out, "class", bodyRowTopEdgeSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border body leading edge spacer
    String bodyLeadingEdgeSpacerClass = "urTrcSpcHorLFtHdr";

    // This lead cell uses a fixed class for every design; the footer's first row uses the same
    // class.
    TagRenderer.writeAttribute(out, "class", bodyLeadingEdgeSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String leadSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", leadSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border left middle content spacer
    StringBuffer bodyLeftContentSpacerClass = new StringBuffer();

    // The left-middle class follows the design, for example "urTrcSpcHorLftMidPln" for PLAIN.
    if (pDesign == TrayDesign.TRANSPARENT) {
      bodyLeftContentSpacerClass.append("urTrcSpcHorLftMidTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bodyLeftContentSpacerClass.append("urTrcSpcHorLftMidPln");
    } else if (pDesign == TrayDesign.FILL) {
      bodyLeftContentSpacerClass.append("urTrcSpcHorLftMidFll");
    } else {
      bodyLeftContentSpacerClass.append("urTrcSpcHorLftMidTrn");
    }

    TagRenderer.writeAttribute(out, "class", bodyLeftContentSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bodyLeftSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bodyLeftSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border middle content spacer
    StringBuffer bodyMidContentSpacerClass = new StringBuffer();

    // In this cell TRANSPARENT and the fallback take the middle spacer class, while PLAIN and FILL
    // take the right spacer classes "urTrcSpcHorRghtPln" and "urTrcSpcHorRghtFll".
    if (pDesign == TrayDesign.TRANSPARENT) {
      bodyMidContentSpacerClass.append("urTrcSpcHorMidTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bodyMidContentSpacerClass.append("urTrcSpcHorRghtPln");
    } else if (pDesign == TrayDesign.FILL) {
      bodyMidContentSpacerClass.append("urTrcSpcHorRghtFll");
    } else {
      bodyMidContentSpacerClass.append("urTrcSpcHorMidTrn");
    }

    TagRenderer.writeAttribute(out, "class", bodyMidContentSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bodyMidSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bodyMidSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border right middle right content spacer
    StringBuffer bodyMidRightContentSpacerClass = new StringBuffer();

    // This cell uses the same right-middle class set as the header's fourth cell.
    if (pDesign == TrayDesign.TRANSPARENT) {
      bodyMidRightContentSpacerClass.append("urTrcSpcHorMidRghtTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bodyMidRightContentSpacerClass.append("urTrcSpcHorMidRghtPln");
    } else if (pDesign == TrayDesign.FILL) {
      bodyMidRightContentSpacerClass.append("urTrcSpcHorMidRghtFll");
    } else {
      bodyMidRightContentSpacerClass.append("urTrcSpcHorMidRghtTrn");
    }

    TagRenderer.writeAttribute(out, "class", bodyMidRightContentSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bodyMidRightSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bodyMidRightSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border top right trailing edge spacer
    StringBuffer bodyTopRightTrailingEdgeSpacerClass = new StringBuffer();

    // The row's last cell takes the right spacer class, for example "urTrcSpcHorRghtFll" for FILL.
    if (pDesign == TrayDesign.TRANSPARENT) {
      bodyTopRightTrailingEdgeSpacerClass.append("urTrcSpcHorRghtTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bodyTopRightTrailingEdgeSpacerClass.append("urTrcSpcHorRghtPln");
    } else if (pDesign == TrayDesign.FILL) {
      bodyTopRightTrailingEdgeSpacerClass.append("urTrcSpcHorRghtFll");
    } else {
      bodyTopRightTrailingEdgeSpacerClass.append("urTrcSpcHorRghtTrn");
    }

    TagRenderer.writeAttribute(out, "class", bodyTopRightTrailingEdgeSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bodyRightSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bodyRightSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // end <TR>
    TagRenderer.writeEndTag(out, "tr");

    // begin <TR>
    TagRenderer.writeBeginTag(out, "tr");
    // The second body row holds the content: a notch cell, a left edge cell, the content cell, and
    // two right edge cells.
    TagRenderer.writeTagRightChar(out);

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render body notch
    StringBuffer cClass = new StringBuffer();

    // The body notch class follows the design, for example "urTrcBdyNotchPln" for PLAIN, with the
    // TRANSPARENT class as fallback.
    if (pDesign == TrayDesign.TRANSPARENT) {
      cClass.append("urTrcBdyNotchTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      cClass.append("urTrcBdyNotchPln");
    } else if (pDesign == TrayDesign.FILL) {
      cClass.append("urTrcBdyNotchFll");
    } else {
      cClass.append("urTrcBdyNotchTrn");
    }

    TagRenderer.writeAttribute(out, "class", cClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bodyNotchSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bodyNotchSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border left vertical content spacer
    StringBuffer bodyLeftVerticalContentSpacerClass = new StringBuffer();

    // The left vertical edge class follows the design, for example "urTrcSpcVertLftMidFll" for
    // FILL.
    if (pDesign == TrayDesign.TRANSPARENT) {
      bodyLeftVerticalContentSpacerClass.append("urTrcSpcVertLftMidTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bodyLeftVerticalContentSpacerClass.append("urTrcSpcVertLftMidPln");
    } else if (pDesign == TrayDesign.FILL) {
      bodyLeftVerticalContentSpacerClass.append("urTrcSpcVertLftMidFll");
    } else {
      bodyLeftVerticalContentSpacerClass.append("urTrcSpcVertLftMidTrn");
    }

    TagRenderer.writeAttribute(out, "class", bodyLeftVerticalContentSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bodyLeftVerticalSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bodyLeftVerticalSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // valign=top holds the toolbar placeholder and the body divs at the top of the content cell,
    // and the cell's class is the same for every design.
    TagRenderer.writeAttribute(out, "valign", "top", encode);
    String bodyCellClass = "urTrcBodyHdr urTrcBodyBdrHdr";
    TagRenderer.writeAttribute(out, "class", bodyCellClass, encode);
    TagRenderer.writeTagRightChar(out);

    // Render toolbar placeholder
    if (pHasToolbar) {
      // begin <DIV>
      TagRenderer.writeBeginTag(out, "div");
      sb = new StringBuffer();

      // The toolbar placeholder is an empty div whose id is the tray id plus "-tbar", for example
      // "t1-tbar"; this method writes nothing inside it.
      String toolbarId = new StringBuffer().append(pId).append("-tbar").toString();
      TagRenderer.writeAttribute(out, "id", toolbarId, encode);
      // A collapsed tray hides the placeholder with display:none. For an open tray sb stays empty,
      // so no style attribute is written.
      if (pCollapsed) {
        String hiddenDisplay = "none";
        sb.append("display:").append(hiddenDisplay).append(";");
      }
      if (sb.length() != 0) {
        TagRenderer.writeAttribute(out, "style", sb.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);
      TagRenderer.writeEndTag(out, "div");
    }

    // begin <DIV>
    TagRenderer.writeBeginTag(out, "div");
    // The outer body div's style depends on the collapsed state. An open tray with content height
    // "200px" gets "height:200px;overflow:hidden;", and a collapsed one gets
    // "overflow:hidden;height:0;".
    sb = new StringBuffer();

    if (!pCollapsed) {

      String heightValue = pContentHeight;
      sb.append("height:").append(heightValue).append(";");

      String overflowValue = "hidden";
      sb.append("overflow:").append(overflowValue).append(";");
    } else {
      // Collapsed: keep the real height for expanding later
      String overflowValue = "hidden";
      sb.append("overflow:").append(overflowValue).append(";");
      // A collapsed div also carries the real content height in a non-standard OldHeight
      // attribute, written in the same opening tag before the id and the style.
      String oldHeight = pContentHeight;
      TagRenderer.writeAttribute(out, "OldHeight", oldHeight, encode);

      String zeroHeight = String.valueOf(0);
      sb.append("height:").append(zeroHeight).append(";");
    }

    // The outer body div's id is the tray id plus "-bd", for example "t1-bd".
    String bodyDivId = new StringBuffer().append(pId).append("-bd").toString();
    TagRenderer.writeAttribute(out, "id", bodyDivId, encode);

    // An open tray writes its body class as a class attribute. A collapsed tray builds a similar
    // value and writes it only into OldClass, so its div has no class attribute.
    if (!pCollapsed) {
      StringBuffer binClass = new StringBuffer();

      if (pDesign == TrayDesign.TRANSPARENT) {
        binClass.append("urTrcBodyHdr urTrcBodyHdrBdr");
      } else if (pDesign == TrayDesign.PLAIN) {
        binClass.append("urTrcBodyBox urTrcBodyBoxBdr");
      } else if (pDesign == TrayDesign.FILL) {
        binClass.append("urTrcBodyFrm urTrcBodyFrmBdr");
      } else {
        binClass.append("urTrcBodyHdr");
      }

      // For an open tray the padding class is added here only with ScrollingMode.NONE; with any
      // other mode it goes on the inner scroll div. An open FILL tray with padding and NONE gets
      // "urTrcBodyFrm urTrcBodyFrmBdr urTrcBodyFrmPd".
      if (pHasContentPadding && pScrollingMode == ScrollingMode.NONE) {
        binClass.append(" ");
        if (pDesign == TrayDesign.TRANSPARENT) {
          binClass.append("urTrcBodyHdrPd");
        } else if (pDesign == TrayDesign.PLAIN) {
          binClass.append("urTrcBodyBoxPd");
        } else if (pDesign == TrayDesign.FILL) {
          binClass.append("urTrcBodyFrmPd");
        } else {
          binClass.append("urTrcBodyHdr");
        }
      }

      TagRenderer.writeAttribute(out, "class", binClass, encode);
    } else {
      StringBuffer binClass = new StringBuffer();

      if (pDesign == TrayDesign.TRANSPARENT) {
        binClass.append("urTrcBodyHdr urTrcBodyHdrBdr");
      } else if (pDesign == TrayDesign.PLAIN) {
        binClass.append("urTrcBodyBox urTrcBodyBoxBdr");
      } else if (pDesign == TrayDesign.FILL) {
        binClass.append("urTrcBodyFrm urTrcBodyFrmBdr");
      } else {
        binClass.append("urTrcBodyHdr");
      }

      // For a collapsed tray padding is added for every scrolling mode. A collapsed FILL tray with
      // padding and AUTO scrolling stores "urTrcBodyFrm urTrcBodyFrmBdr urTrcBodyFrmPd" in
      // OldClass, while the same tray when open puts the padding class on the scroll div.
      if (pHasContentPadding) {
        if (pScrollingMode == ScrollingMode.NONE) {
          binClass.append(" ");
          if (pDesign == TrayDesign.TRANSPARENT) {
            binClass.append("urTrcBodyHdrPd");
          } else if (pDesign == TrayDesign.PLAIN) {
            binClass.append("urTrcBodyBoxPd");
          } else if (pDesign == TrayDesign.FILL) {
            binClass.append("urTrcBodyFrmPd");
          } else {
            binClass.append("urTrcBodyHdr");
          }
        } else {
          // The two inner branches differ only for an unmatched design, which appends
          // "urTrcBodyHdr" under NONE and "urTrcBodyHdrPd" under any other mode.
          binClass.append(" ");
          if (pDesign == TrayDesign.TRANSPARENT) {
            binClass.append("urTrcBodyHdrPd");
          } else if (pDesign == TrayDesign.PLAIN) {
            binClass.append("urTrcBodyBoxPd");
          } else if (pDesign == TrayDesign.FILL) {
            binClass.append("urTrcBodyFrmPd");
          } else {
            binClass.append("urTrcBodyHdrPd");
          }
        }
      }

      // Collapsed: class is restored when the tray is expanded
      TagRenderer.writeAttribute(out, "OldClass", binClass, encode);
    }

    // Both collapsed-state branches appended overflow and height rules, so this style is always
    // written.
    if (sb.length() != 0) {
      TagRenderer.writeAttribute(out, "style", sb.toString(), encode);
    }
    TagRenderer.writeTagRightChar(out);

    // container content div
    // begin <DIV>
    TagRenderer.writeBeginTag(out, "div");
    // The inner scroll div's id is the tray id plus "-bd-scroll", for example "t1-bd-scroll".
    sb = new StringBuffer();

    String scrollId = new StringBuffer().append(pId).append("-bd-scroll").toString();
    TagRenderer.writeAttribute(out, "id", scrollId, encode);
    // The scroll div always gets the full content height, even in a collapsed tray; there the
    // outer div's zero height and hidden overflow clip it. Any scrolling mode other than NONE also
    // adds position:relative.
    if (pScrollingMode != ScrollingMode.NONE) {
      String scrollHeight = pContentHeight;
      sb.append("height:").append(scrollHeight).append(";");

      String positionValue = "relative";
      sb.append("position:").append(positionValue).append(";");

    } else {
      String scrollHeight = pContentHeight;
      sb.append("height:").append(scrollHeight).append(";");
    }

    // This is the counterpart of the outer div's padding rule: when a scrolling mode is set, the
    // padding class goes on this scroll div, for example "urTrcBodyBoxPd" for PLAIN.
    if (pHasContentPadding && pScrollingMode != ScrollingMode.NONE) {

      StringBuffer scrollClass = new StringBuffer();

      if (pDesign == TrayDesign.TRANSPARENT) {
        scrollClass.append("urTrcBodyHdrPd");
      } else if (pDesign == TrayDesign.PLAIN) {
        scrollClass.append("urTrcBodyBoxPd");
      } else if (pDesign == TrayDesign.FILL) {
        scrollClass.append("urTrcBodyFrmPd");
      } else {
        scrollClass.append("urTrcBodyHdrPd");
      }

      TagRenderer.writeAttribute(out, "class", scrollClass, encode);
    }

    // Overflow

    if (pScrollingMode == ScrollingMode.AUTO) {
      // Each scrolling mode adds at most one overflow rule: AUTO gives auto, BOTH gives scroll and
      // HIDE gives hidden. AUTO with height "150px" yields
      // "height:150px;position:relative;overflow:auto;", and NONE adds no overflow rule.
      String autoOverflow = "auto";
      sb.append("overflow:").append(autoOverflow).append(";");

    }
    if (pScrollingMode == ScrollingMode.BOTH) {
      String bothOverflow = "scroll";
      sb.append("overflow:").append(bothOverflow).append(";");

    }
    if (pScrollingMode == ScrollingMode.HIDE) {
      String hideOverflow = "hidden";
      sb.append("overflow:").append(hideOverflow).append(";");

    }

    // The height rule is always present, so the style attribute is always written.
    if (sb.length() != 0) {
      TagRenderer.writeAttribute(out, "style", sb.toString(), encode);
    }
    TagRenderer.writeTagRightChar(out);

    // Render contained objects
    if (pContent != null) {
      // The content element's htmlb control must be a Container or this cast throws
      // ClassCastException. Its contents are rendered through the page context inside the scroll
      // div, and a null content leaves the div empty.
      RenderUtil.renderContainerContent((Container) (pContent.getHtmlBControl()), manager);
    }

    // end <DIV>
    TagRenderer.writeEndTag(out, "div");

    // end <DIV>
    TagRenderer.writeEndTag(out, "div");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border vertical right content spacer
    StringBuffer bodyVertRightContentSpacerClass = new StringBuffer();

    // The right vertical edge class follows the design, for example "urTrcSpcVertMidRghtPln" for
    // PLAIN. The same class set is used again in the footer's second row.
    if (pDesign == TrayDesign.TRANSPARENT) {
      bodyVertRightContentSpacerClass.append("urTrcSpcVertMidRghtTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bodyVertRightContentSpacerClass.append("urTrcSpcVertMidRghtPln");
    } else if (pDesign == TrayDesign.FILL) {
      bodyVertRightContentSpacerClass.append("urTrcSpcVertMidRghtFll");
    } else {
      bodyVertRightContentSpacerClass.append("urTrcSpcVertMidRghtTrn");
    }

    TagRenderer.writeAttribute(out, "class", bodyVertRightContentSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);

    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bodyRightVertSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bodyRightVertSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Render tray header border right trailing edge content spacer
    StringBuffer bodyRightTrailingEdgeSpacerClass = new StringBuffer();

    // The content row ends with the body's right edge, for example "urTrcBdyRightFll" for FILL.
    if (pDesign == TrayDesign.TRANSPARENT) {
      bodyRightTrailingEdgeSpacerClass.append("urTrcBdyRightTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bodyRightTrailingEdgeSpacerClass.append("urTrcBdyRightPln");
    } else if (pDesign == TrayDesign.FILL) {
      bodyRightTrailingEdgeSpacerClass.append("urTrcBdyRightFll");
    } else {
      bodyRightTrailingEdgeSpacerClass.append("urTrcBdyRightTrn");
    }

    TagRenderer.writeAttribute(out, "class", bodyRightTrailingEdgeSpacerClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bodyRightEdgeSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bodyRightEdgeSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // end <TR>
    TagRenderer.writeEndTag(out, "tr");

    // end <TBODY>
    TagRenderer.writeEndTag(out, "tbody");

    // Footer
    // begin <TBODY>
    TagRenderer.writeBeginTag(out, "tbody");
    // The third tbody is the footer: a spacer row, then a row whose middle cell holds a small
    // nested table.
    TagRenderer.writeTagRightChar(out);
    // begin <TR>
    TagRenderer.writeBeginTag(out, "tr");
    // The footer's first row has the same class for every design.
    TagRenderer.writeAttribute(out, "class", "urTrcSpcRowContFtHdr", encode);
    TagRenderer.writeTagRightChar(out);

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The footer's lead cell reuses the fixed class of the first body row's lead cell.
    String bottomFtLeadSpacer = "urTrcSpcHorLFtHdr";

    TagRenderer.writeAttribute(out, "class", bottomFtLeadSpacer, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String bottomFtHdrSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bottomFtHdrSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // Like the first body row, the footer's second cell takes the left-middle class, for example
    // "urTrcSpcHorLftMidTrn" for TRANSPARENT.
    StringBuffer bottomFtLeftSpacer = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtLeftSpacer.append("urTrcSpcHorLftMidTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtLeftSpacer.append("urTrcSpcHorLftMidPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtLeftSpacer.append("urTrcSpcHorLftMidFll");
    } else {
      bottomFtLeftSpacer.append("urTrcSpcHorLftMidTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtLeftSpacer, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerLeftSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerLeftSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The footer's middle spacer follows the design, for example "urTrcSpcHorMidPln" for PLAIN and
    // "urTrcSpcHorMidFll" for FILL.
    StringBuffer bottomFtCenterSpacer = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtCenterSpacer.append("urTrcSpcHorMidTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtCenterSpacer.append("urTrcSpcHorMidPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtCenterSpacer.append("urTrcSpcHorMidFll");
    } else {
      bottomFtCenterSpacer.append("urTrcSpcHorMidTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtCenterSpacer, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerMidSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerMidSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The fourth cell reuses the right-middle class set of the header and the first body row.
    StringBuffer bottomFtCenterRightSpacer = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtCenterRightSpacer.append("urTrcSpcHorMidRghtTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtCenterRightSpacer.append("urTrcSpcHorMidRghtPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtCenterRightSpacer.append("urTrcSpcHorMidRghtFll");
    } else {
      bottomFtCenterRightSpacer.append("urTrcSpcHorMidRghtTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtCenterRightSpacer, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerMidRightSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerMidRightSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The footer's first row ends with the right spacer class, for example "urTrcSpcHorRghtPln"
    // for PLAIN.
    StringBuffer bottomFtRightSpacer = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtRightSpacer.append("urTrcSpcHorRghtTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtRightSpacer.append("urTrcSpcHorRghtPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtRightSpacer.append("urTrcSpcHorRghtFll");
    } else {
      bottomFtRightSpacer.append("urTrcSpcHorRghtTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtRightSpacer, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerRightSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerRightSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // end <TR>
    TagRenderer.writeEndTag(out, "tr");

    // begin <TR>
    TagRenderer.writeBeginTag(out, "tr");

    // The last footer row's class follows the design, for example "urTrcFtFll" for FILL.
    StringBuffer bottomFtRowClass = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtRowClass.append("urTrcFtTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtRowClass.append("urTrcFtPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtRowClass.append("urTrcFtFll");
    } else {
      bottomFtRowClass.append("urTrcFtTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtRowClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The footer notch class follows the design, for example "urTrcFtNotchPln" for PLAIN.
    StringBuffer bottomFtLeftCornerSpacer = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtLeftCornerSpacer.append("urTrcFtNotchTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtLeftCornerSpacer.append("urTrcFtNotchPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtLeftCornerSpacer.append("urTrcFtNotchFll");
    } else {
      bottomFtLeftCornerSpacer.append("urTrcFtNotchTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtLeftCornerSpacer, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerNotchSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerNotchSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The footer's left vertical edge uses the same class set as the content row's left edge.
    StringBuffer bottomFtLeftVerticalSpacer = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtLeftVerticalSpacer.append("urTrcSpcVertLftMidTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtLeftVerticalSpacer.append("urTrcSpcVertLftMidPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtLeftVerticalSpacer.append("urTrcSpcVertLftMidFll");
    } else {
      bottomFtLeftVerticalSpacer.append("urTrcSpcVertLftMidTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtLeftVerticalSpacer, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerLeftVerticalSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerLeftVerticalSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");
    // The middle footer cell has no attributes of its own. It holds a nested table spanning the
    // full width, with a background cell and a one-pixel brand cell.
    TagRenderer.writeTagRightChar(out);

    // begin <TABLE>
    TagRenderer.writeBeginTag(out, "table");

    // The nested table also has no border, padding or spacing, and width 100% so it fills the
    // middle footer cell.
    TagRenderer.writeAttribute(out, "border", "0", encode);
    TagRenderer.writeAttribute(out, "cellpadding", "0", encode);
    TagRenderer.writeAttribute(out, "cellspacing", "0", encode);
    TagRenderer.writeAttribute(out, "width", "100%", encode);

    TagRenderer.writeTagRightChar(out);
    // begin <TBODY>
    TagRenderer.writeBeginTag(out, "tbody");
    TagRenderer.writeTagRightChar(out);
    // begin <TR>
    TagRenderer.writeBeginTag(out, "tr");
    TagRenderer.writeTagRightChar(out);

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The background cell's class follows the design, for example "urTrcFtBgCFll" for FILL.
    StringBuffer bottomFtBrandBackgroundClass = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtBrandBackgroundClass.append("urTrcFtBgCTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtBrandBackgroundClass.append("urTrcFtBgCPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtBrandBackgroundClass.append("urTrcFtBgCFll");
    } else {
      bottomFtBrandBackgroundClass.append("urTrcFtBgCTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtBrandBackgroundClass, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerBgSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerBgSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");
    // The second nested cell is fixed at width 1 and holds only the brand image.
    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    TagRenderer.writeTagRightChar(out);

    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    // Unlike the other spacer images, the brand image carries the design class itself rather than
    // on its cell, for example "urTrcFtBrandPln" for PLAIN.
    StringBuffer imageRowClass = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      imageRowClass.append("urTrcFtBrandTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      imageRowClass.append("urTrcFtBrandPln");
    } else if (pDesign == TrayDesign.FILL) {
      imageRowClass.append("urTrcFtBrandFll");
    } else {
      imageRowClass.append("urTrcFtBrandTrn");
    }

    TagRenderer.writeAttribute(out, "class", imageRowClass, encode);
    String bgSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", bgSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // end <TR>
    TagRenderer.writeEndTag(out, "tr");

    // end <TBODY>
    TagRenderer.writeEndTag(out, "tbody");

    // end <TABLE>
    TagRenderer.writeEndTag(out, "table");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The footer's right vertical edge reuses the class set of the content row's right vertical
    // edge.
    StringBuffer bottomRightCornerSpacer = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomRightCornerSpacer.append("urTrcSpcVertMidRghtTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomRightCornerSpacer.append("urTrcSpcVertMidRghtPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomRightCornerSpacer.append("urTrcSpcVertMidRghtFll");
    } else {
      bottomRightCornerSpacer.append("urTrcSpcVertMidRghtTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomRightCornerSpacer, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerVertRightSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerVertRightSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // begin <TD>
    TagRenderer.writeBeginTag(out, "td");

    // The last footer cell takes the footer's right edge class, for example "urTrcFtRightTrn" for
    // TRANSPARENT and for the fallback.
    StringBuffer bottomFtRightEdge = new StringBuffer();

    if (pDesign == TrayDesign.TRANSPARENT) {
      bottomFtRightEdge.append("urTrcFtRightTrn");
    } else if (pDesign == TrayDesign.PLAIN) {
      bottomFtRightEdge.append("urTrcFtRightPln");
    } else if (pDesign == TrayDesign.FILL) {
      bottomFtRightEdge.append("urTrcFtRightFll");
    } else {
      bottomFtRightEdge.append("urTrcFtRightTrn");
    }

    TagRenderer.writeAttribute(out, "class", bottomFtRightEdge, encode);
    TagRenderer.writeTagRightChar(out);
    // begin <IMG>
    TagRenderer.writeBeginTag(out, "img");

    TagRenderer.writeAttribute(out, "width", String.valueOf(1), encode);
    String footerRightEdgeSpaceGif = ((ISystem) manager).getSpaceGif();
    TagRenderer.writeAttribute(out, "src", footerRightEdgeSpaceGif, encode);
    TagRenderer.writeTagRightChar(out);
    // end <IMG>
    TagRenderer.writeEndTag(out, "img");

    // end <TD>
    TagRenderer.writeEndTag(out, "td");

    // end <TR>
    TagRenderer.writeEndTag(out, "tr");

    // end <TBODY>
    TagRenderer.writeEndTag(out, "tbody");

    // end <TABLE>
    TagRenderer.writeEndTag(out, "table");

    // After the outer table is closed, the TRAYCREATE handler, if there is one, is written in a
    // script. All four combinations of collapsed state and scrolling mode emit it the same way.
    if(!pCollapsed) {
    	if(pScrollingMode == ScrollingMode.NONE) {
            String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
            if (createHandler != null && createHandler.length() > 0) {
              // writeTag receives "script defer" as its tag text, so the defer attribute is
              // written together with the tag name. The handler is then written through manager as
              // the script's body.
              TagRenderer.writeTag(out, "script defer");
              manager.write(createHandler);
              TagRenderer.writeEndTag(out, "script");
            }
    	} else {
            String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
            if (createHandler != null && createHandler.length() > 0) {
              TagRenderer.writeTag(out, "script defer");
              manager.write(createHandler);
              TagRenderer.writeEndTag(out, "script");
            }
    	}
    } else {
    	if(pScrollingMode == ScrollingMode.NONE) {
            String createHandler = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
            if (createHandler != null && createHandler.length() > 0) {
              TagRenderer.writeTag(out, "script defer");
              manager.write(createHandler);
              TagRenderer.writeEndTag(out, "script");
            }
    	} else {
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
