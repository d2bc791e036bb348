/*
 * Renders a menu bar control as HTML: render wraps the component in a MenuBar, registers the
 * control's standard texts and stylesheet, turns null id, width and tooltip into empty strings,
 * and hands everything to renderMenuBarFragment. That method writes the outer div with its
 * attributes and event handlers, then calls renderMenuBarItemFragment once per item, each of which
 * writes a span with a caption span and a button span. Both fragment methods cast pControl to
 * MenuBar to look up event functions, so they work only with the MenuBar built in render. All
 * markup goes to the writer from manager, in call order.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBar;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBarItem;
import com.torberel.htmlb.unifiedrendering.controls.MenuBar;
import com.torberel.htmlb.unifiedrendering.enums.MenuBarDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * A control rendering class for MenuBar
 */
public class MenuBarRenderer extends AtomHtmlbRenderer {
  /**
   * Text keys for this control, loaded once when the class loads and registered with the page
   * document on every render call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("MENUBAR");

  public MenuBarRenderer() {
  }

  public void render(Component component, IPageContext manager) {
    // The MenuBar wrapper is built fresh for each render; it is also what the fragment methods
    // later cast pControl back to.
    IMenuBar pControl = new MenuBar(component, manager);

    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    manager.registerStylesheet("ur_efc");
    // Id, width and tooltip are turned from null into empty strings here because the fragment
    // methods test for absence with "".equals and never check for null.
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    renderMenuBarFragment((IUIElement) pControl, manager, tmpId, pControl.getDesign(), tmpWidth, pControl.getItems(), pControl.getVisibility(), tmpTooltip);
    
  }

  /**
   * Writes the opening div, closes its start tag only after every attribute and handler is out,
   * then renders the items and an optional 508 end marker before closing the div. Visibility BLANK
   * keeps the element in layout but hides it through the collected style.
   */
  public void renderMenuBarFragment(IUIElement pControl, IPageContext manager, String pId, MenuBarDesign pDesign, String pWidth, IURCollection pItems, Visibility pVisibility, String pTooltip) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<div");
    // Style fragments are collected here and written as one style attribute just before the start
    // tag is closed.
    StringBuffer _style_collector = new StringBuffer();
    if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
      String hiddenValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hiddenValue);
      _style_collector.append(";");
    }
    String idValue = pId;
    if (!"".equals(idValue)) TagRenderer.writeAttribute(out, "id", idValue, false);
    String ctValue = "MNB";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    int tabIndexValue = 0;
    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
    int tiValue = 0;
    TagRenderer.writeAttribute(out, "ti", tiValue, false);
    // The item count is taken from the collection before iteration; for three items this writes
    // ic="3".
    int icValue = pItems.getLength();
    TagRenderer.writeAttribute(out, "ic", icValue, true);
    String tooltipValue = pTooltip;
    if (!"".equals(tooltipValue)) TagRenderer.writeAttribute(out, "title", tooltipValue, true);
    // In 508 mode the tooltip is also written as a tt attribute next to the title written above.
    if (manager.getIs508()) {
      // only output tooltip if not empty
      String ttValue = pTooltip;
      if (!"".equals(ttValue)) TagRenderer.writeAttribute(out, "tt", ttValue, true);
    }//  end if (manager.getIs508())
    else {
      // only output tooltip if not empty
      String titleValue = pTooltip;
      if (!"".equals(titleValue)) TagRenderer.writeAttribute(out, "title", titleValue, true);
    }
    String widthValue = pWidth;
    // Only a width other than exactly "100%" adds a width style; for "200px" the style gets
    // "width:200px;".
    if (!"100%".equals(widthValue)) {
      _style_collector.append("width:");
      _style_collector.append(widthValue);
      _style_collector.append(";");
    }//  end if (!"100%".equals(widthValue))
    StringBuffer designClass = new StringBuffer();
    // switch on design constants
    switch ((pDesign != null)?pDesign.ordinalValue():-1) {
      // Design ordinal 0 selects the Whl class and ordinal 1 the Trn class; a null design or any
      // other ordinal leaves the class buffer empty.
      case 0:
        designClass.append("urMenuItemWhl");
        break;
      case 1:
        designClass.append("urMenuItemTrn");
        break;
    }
    // add extra class for the standards device
    if (manager.getDevice().equals("standards")) designClass.append(" urBorderBox");
    TagRenderer.writeAttribute(out, "class", designClass, false);

    if (true) {
      // This cast throws ClassCastException unless pControl is the MenuBar built in render.
      String eventHandler = ((MenuBar)pControl).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (true)

    if (true) {
      String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARFOCUS, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onfocus=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (true)
    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
    out.write('>');

    IMenuBarItem pMenuItem;
    // The index passed to each item comes from pItems.getCurrentIndex(), so the collection is
    // asked for its position while this iterator walks it.
    for (ListIterator iter = (pItems.getListIterator()); iter.hasNext(); ) {
      pMenuItem = (IMenuBarItem)iter.next();
      renderMenuBarItemFragment(pControl, manager, pMenuItem.getId(), pMenuItem.getEnabled(), pMenuItem.getCaption(), pMenuItem.getTooltip(), pDesign, pMenuItem.getPopupMenuId(), pItems.getCurrentIndex(), pMenuItem.getTextDirection());
    }
    // add end span if 508
    if (manager.getIs508()) {
      // In 508 mode an empty focusable span marked tp="END" closes the sequence of item spans.
      out.write("<span");
      int tabIndexEndValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexEndValue, false);
      int tiEndValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiEndValue, false);
      String tpValue = "END";
      TagRenderer.writeAttribute(out, "tp", tpValue, true);
      out.write('>');
      out.write("</span>");
    }//  end if (manager.getIs508())
    out.write("</div>");
  }//  end public void renderMenuBarFragment(IUIElement pControl, IPageContext manager, String pId, MenuBarDesign pDesign, String pWidth, com.torberel.htmlb.unifiedrendering.IURCollection pItems, Visibility pVisibility, String pTooltip) {

  /**
   * Writes one item as an outer span holding a text span and a button span. The mouse and
   * context-menu handlers are written only for enabled items, while keydown and focus handlers are
   * written either way. pId is used both to look up the item on the MenuBar and to derive the ids
   * of the inner spans.
   */
  public void renderMenuBarItemFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, String pCaption, String pTooltip, MenuBarDesign pDesign, String pPopupMenuId, int pCurrentIndex, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<span");
    // The style always gets white-space:nowrap, so the style attribute below is always written for
    // items.
    StringBuffer _style_collector = new StringBuffer();
    String whiteSpaceValue = "nowrap";
    _style_collector.append("white-space:");
    _style_collector.append(whiteSpaceValue);
    _style_collector.append(";");
    // add inline-block and padding-top for the standards device
    if (manager.getDevice().equals("standards")) {
      String displayValue = "inline-block";
      _style_collector.append("display:");
      _style_collector.append(displayValue);
      _style_collector.append(";");
      String paddingValue = "2px";
      _style_collector.append("padding-top:");
      _style_collector.append(paddingValue);
      _style_collector.append(";");
    }//  end if (manager.getDevice().equals("standards"))
    // A disabled item is marked with st="d" in addition to the Dsbl class suffixes below.
    if (!pEnabled) {
      String stateValue = "d";
      TagRenderer.writeAttribute(out, "st", stateValue, true);
    }//  end if (!pEnabled)
    // idx is one-based: the first item, at index 0, gets idx="1".
    int idxValue = pCurrentIndex + 1;
    TagRenderer.writeAttribute(out, "idx", idxValue, true);
    // only output tooltip if not empty
    String tooltipValue = pTooltip;
    if (!"".equals(tooltipValue)) TagRenderer.writeAttribute(out, "title", tooltipValue, true);
    // In 508 mode the caption and tooltip are repeated as t and tt attributes and the span is
    // marked tp="I".
    if (manager.getIs508()) {
      // only output tooltip if not empty
      String ttValue = pTooltip;
      if (!"".equals(ttValue)) TagRenderer.writeAttribute(out, "tt", ttValue, true);
      String captionValue = pCaption;
      if (!"".equals(captionValue)) TagRenderer.writeAttribute(out, "t", captionValue, true);
      String tpValue = "I";
      TagRenderer.writeAttribute(out, "tp", tpValue, true);
    }//  end if (manager.getIs508())
    if (pEnabled) {
      // Handlers for the item events come from the item found by pId on the MenuBar, not from the
      // bar itself.
      String eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (pEnabled)

    if (pEnabled) {
      String eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMMOUSEOVER, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onmouseover=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (pEnabled)

    if (pEnabled) {
      String eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMMOUSEOUT, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onmouseout=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (pEnabled)

    if (pEnabled) {
      String eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMRIGHTCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" oncontextmenu=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (pEnabled)

    if (true) {
      String eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUBARITEMKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (true)

    if (true) {
      // The focus handler is taken from the bar with MENUITEMFOCUS, unlike the other item
      // handlers, which come from the item.
      String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.MENUITEMFOCUS, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onfocus=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (true)

    StringBuffer itemClass = new StringBuffer();
    // switch on design constants
    itemClass.append("urMenuItem");
    // The item class starts with "urMenuItem"; ordinal 1 adds Trn and any other ordinal adds Whl,
    // while a null design leaves the bare prefix.
    if (pDesign != null) {
      switch (pDesign.ordinalValue()) {
        case 0:
          itemClass.append("Whl");
          break;
        case 1:
          itemClass.append("Trn");
          break;
        default:
          itemClass.append("Whl");
      }/*  end switch */
    }
    // The disabled suffix goes after the design part, so a disabled item with ordinal 1 gets
    // urMenuItemTrnDsbl.
    if (!pEnabled) itemClass.append("Dsbl");
    // add extra class for the standards device
    if (manager.getDevice().equals("standards")) itemClass.append(" urBorderBox");
    TagRenderer.writeAttribute(out, "class", itemClass, false);
    String idValue = pId;
    if (!"".equals(idValue)) TagRenderer.writeAttribute(out, "id", idValue, false);
    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
    out.write('>');
    if (true) {
      out.write("<span");
      // The text span id is pId plus "-txt"; when pId is empty the result is just "-txt" and no id
      // is written.
      String txtId = new StringBuffer().append(pId).append("-txt").toString();
      if (!"-txt".equals(txtId)) TagRenderer.writeAttribute(out, "id", txtId, false);
      // switch on design constants
      if (pEnabled) {
        // Only enabled items get a usedclasses hover class, and only for design ordinals 0 and 1;
        // a null design writes none.
        switch ((pDesign != null)?pDesign.ordinalValue():-1) {
          case 0: {
            String hoverClass = "urMenuItemTxtStdHover";
            TagRenderer.writeAttribute(out, "usedclasses", hoverClass, true);
            break;
          }
          case 1: {
            String hoverClass = "urMenuItemTxtTrnHover";
            TagRenderer.writeAttribute(out, "usedclasses", hoverClass, true);
            break;
          }
        }/*  end switch */
      }//  end if (pEnabled)
      StringBuffer txtClass = new StringBuffer();
      txtClass.append("urMenuItemTxt");
      // switch on design constants
      if (pDesign != null) {
        switch (pDesign.ordinalValue()) {
          case 0:
            txtClass.append("Std");
            break;
          case 1:
            txtClass.append("Trn");
            break;
          default:
            txtClass.append("Std");
        }/*  end switch */
      }
      if (!pEnabled) txtClass.append("Dsbl");
      TagRenderer.writeAttribute(out, "class", txtClass, false);
      // handle text-direction
      switch ((pTextDirection != null)?pTextDirection.ordinalValue():-1) {
        case 0:
          if (manager.getIsRTL()) {
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
          }//  end if (manager.getIsRTL())
          break;
        case 1:
          if (!manager.getIsRTL()) {
            String dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
          }//  end if (!manager.getIsRTL())
          break;
      }/*  end switch/case */
      out.write('>');
      // String.valueOf gives escapeText a non-null argument, so a null caption appears as the text
      // "null".
      out.write(escapeText(String.valueOf(pCaption)));
      out.write("</span>");
    }//  end if (true)
    if (true) {
      out.write("<span");
      if (pEnabled) {
        // switch on design constants
        switch ((pDesign != null)?pDesign.ordinalValue():-1) {
          case 0: {
            String hoverClass = "urMenuItemBtnStdHover";
            TagRenderer.writeAttribute(out, "usedclasses", hoverClass, true);
            break;
          }
          case 1: {
            String hoverClass = "urMenuItemBtnTrnHover";
            TagRenderer.writeAttribute(out, "usedclasses", hoverClass, true);
            break;
          }
        }/*  end switch */
      }//  end if (pEnabled)
      StringBuffer btnClass = new StringBuffer();
      btnClass.append("urMenuItemBtn");
      // switch on design constants
      if (pDesign != null) {
        switch (pDesign.ordinalValue()) {
          case 0:
            btnClass.append("Std");
            break;
          case 1:
            btnClass.append("Trn");
            break;
          default:
            btnClass.append("Std");
        }/*  end switch */
      }
      if (!pEnabled) btnClass.append("Dsbl");
      TagRenderer.writeAttribute(out, "class", btnClass, false);
      // The button span id follows the same rule as the text span id, with the "-btn" suffix; a
      // non-breaking space gives the span content.
      String btnId = new StringBuffer().append(pId).append("-btn").toString();
      if (!"-btn".equals(btnId)) TagRenderer.writeAttribute(out, "id", btnId, false);
      out.write('>');
      out.write("&nbsp;");
      out.write("</span>");
    }//  end if (true)
    out.write("</span>");
  }//  end public void renderMenuBarItemFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, String pCaption, String pTooltip, MenuBarDesign pDesign, String pPopupMenuId, int pCurrentIndex, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection) {

  /**
   * Replaces &, <, > and " with character entities, so a<b becomes a&lt;b; all other characters,
   * including single quotes, are copied unchanged. A null argument throws at text.length().
   */
  private static String escapeText(String text) {
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

}//  end public class MenuBarRenderer extends AtomHtmlbRenderer
