/*
 * Turns a hover menu component into popup menu HTML: nested span, div and table elements with a
 * scroll-up row, one row per item and a scroll-down row. render wraps the node in a PopupMenu
 * control and, when the first level is visible, hands each item's sub menu to the current form or
 * the document. When any item is checkable it writes two hidden inputs, registers the text keys
 * the item titles use, then calls renderPopupMenuFragment. That method writes either a standalone
 * menu or an off-screen sub menu and calls renderPopupMenuItemFragment for each item, in list
 * order. Tags are opened on the PrintWriter from manager.getWriter, but event attributes are added
 * through manager.write inside those open tags, so the code relies on both feeding the same output
 * in call order.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenuItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.PopupMenu;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Stateless renderer: every value it needs comes in as an argument or from the page context, and
 * each method builds its own writer, style buffer and flag locals.
 */
public class PopupMenuRenderer extends AtomHtmlbRenderer
   {
   /**
    * Entry point for a hover menu node. The node must be a HoverMenu, or the cast below throws
    * ClassCastException. The page context must also implement ISystem, because the fragment
    * methods cast it to reach the spacer image and the accessibility flag.
    */
   public void render(com.torberel.htmlb.Component oNode, IPageContext manager)
      {
      // The control built here supplies the id, the item collection and the visibility settings
      // passed to renderPopupMenuFragment at the end of this method.
      IPopupMenu pControl = (IPopupMenu) new PopupMenu(oNode, manager);
      HoverMenu menu = (HoverMenu) oNode;

      // Sub menus are only handed over when this menu is visible at first level. When it is not,
      // nothing is registered, and the items are still rendered through the fragment call below.
      if(pControl.getFirstLevelVisible())
         {
         HoverMenuItem item;
         Iterator it = menu.getMenuItemsIterator();
         while(it.hasNext())
            {
            item = (HoverMenuItem) it.next();

            // Items without a sub menu are skipped. For the others, requiresForm decides whether
            // the sub menu goes to the current form or to the whole document.
            if(item.getSubMenu() != null)
               {
               if(menu.requiresForm())
                  manager.getCurrentForm().registerHoverMenu(item.getSubMenu());
               else
                  manager.getDocument().registerHoverMenu(item.getSubMenu());
               }
            }

         }

      // Both hidden inputs take their name and id from the control id plus a suffix. For id "m1"
      // they are named "m1_itm" (the encoded items) and "m1_chkitm" (the item status). The menu's
      // strings are written into the value attributes as returned.
      if(menu.hasCheckableItems())
         {
         String sC = menu.getEncodedItems();
         manager.write("<input type=\"hidden\" name=\"");
         manager.write(pControl.getId());
         manager.write("_itm\" id=\"");
         manager.write(pControl.getId());
         manager.write("_itm\" value=\"");
         manager.write(sC);
         manager.write("\"> ");

         String sSt = menu.getItemsStatus();
         manager.write("<input type=\"hidden\" name=\"");
         manager.write(pControl.getId());
         manager.write("_chkitm\" id=\"");
         manager.write(pControl.getId());
         manager.write("_chkitm\" value=\"");
         manager.write(sSt);
         manager.write("\">");
         }
      // Registers with the document the text keys that renderPopupMenuItemFragment passes to
      // TagRenderer.translate when it builds accessibility titles. This covers the pattern keys
      // and the checked, not-checked, cannot-check, sub menu, no-sub-menu, item and disabled
      // argument keys.
      manager.getDocument().registerStandardText("SAPUR_POPUP_CANNOTCHECKED");
      manager.getDocument().registerStandardText("SAPUR_POPUP_CANNOTCHECKED");
      manager.getDocument().registerStandardText("SAPUR_POPUP_CHECKED");
      manager.getDocument().registerStandardText("SAPUR_POPUP_CHECKED");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM_DISABLED");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM_DISABLED_WHL");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM_WHL");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM_WHL");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM_WHL");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM_WHL");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM_WHL");
      manager.getDocument().registerStandardText("SAPUR_POPUP_ITEM_WHL");
      manager.getDocument().registerStandardText("SAPUR_POPUP_NOSUBMENU");
      manager.getDocument().registerStandardText("SAPUR_POPUP_NOSUBMENU");
      manager.getDocument().registerStandardText("SAPUR_POPUP_NOSUBMENU");
      manager.getDocument().registerStandardText("SAPUR_POPUP_NOTCHECKED");
      manager.getDocument().registerStandardText("SAPUR_POPUP_NOTCHECKED");
      manager.getDocument().registerStandardText("SAPUR_POPUP_SUBMENU");
      manager.getDocument().registerStandardText("SAPUR_POPUP_SUBMENU");
      manager.getDocument().registerStandardText("SAPUR_POPUP_SUBMENU");

      // The id, items, first-level flag, first visible index and maximum visible count all come
      // from the control, so render and this call always agree on which branch the fragment takes.
      renderPopupMenuFragment((IUIElement)pControl, manager, pControl.getId(), pControl.getItems(), pControl.getFirstLevelVisible(), pControl.getFirstVisibleItemIdx(), pControl.getMaxVisibleItems());
      }

   /** Creates the markup for a Popup Menu
    * @param pControl The popup menu control
    * @param manager The page context
    * @param pId The ID of the current element
    * @param pItems A collection of the menu Items
    * @param pFirstLevelVisible Indicates if the current menu is a standalone menu or a sub menu
    * @param pFirstVisibleItemIdx The index of the first visible Item
    * @param pMaxVisibleItems The maximum of the Items which are displayed
    */
   public void renderPopupMenuFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, boolean pFirstLevelVisible, int pFirstVisibleItemIdx, int pMaxVisibleItems)
      {
      // Cast to PrintWriter, so the page context's writer must be one. TagRenderer writes tags to
      // it, while event handler text is written through manager.write.
      PrintWriter out      = (PrintWriter) manager.getWriter();
      StringBuffer StyleCollector = new StringBuffer();
      // Passed as false to every writeAttribute call in this method, so no attribute value gets
      // end-of-line conversion.
      boolean convEOL = false;
      // Begin with standalone menu
      if(pFirstLevelVisible)
         {
         // A deferred script whose body is the plain statement me=window. The defer attribute is
         // written with an empty value.
         TagRenderer.writeBeginTag(out,"script");
         String def = "";
         TagRenderer.writeAttribute(out,"defer", def ,convEOL);
         TagRenderer.writeTagRightChar(out);
         out.write("me=window");
         TagRenderer.writeEndTag(out,"script");
         TagRenderer.writeBeginTag(out,"span");
         // Builds the inline style "position:relative;display:inline;width:10;". The standalone
         // menu stays in the page flow, unlike the absolutely placed sub menu in the else branch.
         StyleCollector = new StringBuffer();
         String v = "relative";
         StyleCollector.append("position:").append(v).append(";");
         v = "inline";
         StyleCollector.append("display:").append(v).append(";");
         v = String.valueOf(10);
         StyleCollector.append("width:").append(v).append(";");
         v = pId;
         // The outer span carries the control id itself. The inner table gets the same id with a
         // suffix added below.
         TagRenderer.writeAttribute(out,"id", v ,convEOL);
         // Each event attribute in this file follows the same pattern: ask for the handler script
         // and write the attribute only if the result is non-null and non-empty. If no handler is
         // produced, the attribute is left out.
         String sEt=pControl.getJSEventFunction(ClientEvent.POPUPMENUENTERSTANDALONE, manager);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseenter=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=pControl.getJSEventFunction(ClientEvent.POPUPMENULEAVESTANDALONE, manager);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseleave=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         // The buffer was just filled, so this test always passes here and the style attribute is
         // always written.
         if(StyleCollector.length() != 0)
            {
            TagRenderer.writeAttribute(out,"style",StyleCollector.toString(),convEOL);
            }
         TagRenderer.writeTagRightChar(out);
         // tabindex 0 makes the div focusable in the browser, which lets its keydown, focus and
         // blur handlers fire. Only the standalone menu gets tabindex, focus and blur.
         TagRenderer.writeBeginTag(out,"div");
         v = "urMnu";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         v = "0";
         TagRenderer.writeAttribute(out,"tabindex", v ,convEOL);
         sEt=pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onkeydown=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         sEt=pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmousemove=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         sEt=pControl.getJSEventFunction(ClientEvent.POPUPMENUFOCUSSTANDALONE, manager);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onfocus=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         sEt=pControl.getJSEventFunction(ClientEvent.POPUPMENUBLURSTANDALONE, manager);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onblur=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"table");
         v = "0";
         TagRenderer.writeAttribute(out,"border", v ,convEOL);
         v = "0";
         TagRenderer.writeAttribute(out,"cellpadding", v ,convEOL);
         v = "0";
         TagRenderer.writeAttribute(out,"cellspacing", v ,convEOL);
         // The table id is the control id with "WHL" appended; for id "m1" it is "m1WHL".
         v = new StringBuffer().append(pId).append("WHL").toString();
         TagRenderer.writeAttribute(out,"id", v ,convEOL);
         // The visidx attribute is one less than the given first visible index. An index of 1
         // gives "0", and an index of 0 gives "-1".
         v = String.valueOf(pFirstVisibleItemIdx -1);
         TagRenderer.writeAttribute(out,"visidx", v ,convEOL);
         // A maximum visible count of 0 is written as viscnt "1". Any other value, including a
         // negative one, is written unchanged.
         if(pMaxVisibleItems == 0)
            {
            v = String.valueOf(1);
            TagRenderer.writeAttribute(out,"viscnt", v ,convEOL);
            }
         else
            {
            v = String.valueOf(pMaxVisibleItems);
            TagRenderer.writeAttribute(out,"viscnt", v ,convEOL);
            }
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"thead");
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"tr");
         v = "urMnuScr";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         TagRenderer.writeTagRightChar(out);
         // colspan 4 matches the four cells that each item row writes: check mark, icon, text and
         // sub menu arrow. The separator row uses the same span.
         TagRenderer.writeBeginTag(out,"td");
         v = String.valueOf(4);
         TagRenderer.writeAttribute(out,"colspan", v ,convEOL);
         v = "urMnuScrUp";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         v = String.valueOf(true);
         TagRenderer.writeAttribute(out,"isscroll", v ,convEOL);
         // The scroll-up cell asks PopupMenu for POPUPMENUSCROLL with the string "false", and the
         // footer cell passes "true". The trailing flag is false only for the mousedown handler;
         // mouseup and mouseout use the same call with true. This overload belongs to PopupMenu,
         // so pControl must be one.
         sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", false);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmousedown=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseup=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseout=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         TagRenderer.writeTagRightChar(out);
         // The 1-pixel-wide spacer image fills the scroll cell. Its source comes from the page
         // context viewed as ISystem.
         TagRenderer.writeBeginTag(out,"img");
         v = "1";
         TagRenderer.writeAttribute(out,"width", v ,convEOL);
         v = "urMnuScrImg";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         ISystem sys = (ISystem) manager;
         v = sys.getSpaceGif();
         TagRenderer.writeAttribute(out,"src", v ,convEOL);
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeEndTag(out,"img");
         TagRenderer.writeEndTag(out,"td");
         TagRenderer.writeEndTag(out,"tr");
         TagRenderer.writeEndTag(out,"thead");
         TagRenderer.writeBeginTag(out,"tbody");
         TagRenderer.writeTagRightChar(out);

         // Iterate over the Items and create the single Item markup
         ListIterator lIt = pItems.getListIterator();
         while(lIt.hasNext())
            {
            IPopupMenuItem pItem = (IPopupMenuItem) lIt.next();

            // Every item property is unpacked into arguments, so the item method never touches the
            // item object except to look up click handlers by id.
            renderPopupMenuItemFragment(pControl, manager, pItem.getId(),pItem.getGroupId(), pItem.getText(), pItem.getChecked(), pItem.getCanCheck(), pItem.getHasSeperator(), pItem.getEnabled(), pItem.getHasSubMenu(), pItem.getSubMenuId(), pItem.getIsLink(), pItem.getLinkReference(), pItem.getLinkTarget(), pItem.getHasIcon(), pItem.getEnabledIconSrc(), pItem.getDisabledIconSrc());
            }

         TagRenderer.writeEndTag(out,"tbody");
         TagRenderer.writeBeginTag(out,"tfoot");
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"tr");
         v = "urMnuScr";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"td");
         v = String.valueOf(4);
         TagRenderer.writeAttribute(out,"colspan", v ,convEOL);
         v = "urMnuScrDwn";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         v = String.valueOf(true);
         TagRenderer.writeAttribute(out,"isscroll", v ,convEOL);
            // The scroll-down cell mirrors the scroll-up one, passing "true" instead of "false" to
            // the scroll event. The mousedown, mouseup and mouseout handlers come out in the same
            // order.
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", false);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmousedown=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseup=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseout=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"img");
         v = "1";
         TagRenderer.writeAttribute(out,"width", v ,convEOL);
         v = "urMnuScrImg";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         sys = (ISystem) manager;
         v = sys.getSpaceGif();
         TagRenderer.writeAttribute(out,"src", v ,convEOL);
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeEndTag(out,"img");
         TagRenderer.writeEndTag(out,"td");
         TagRenderer.writeEndTag(out,"tr");
         // Elements are closed in reverse order of opening: tfoot, table, div, span. Adding an
         // element above means adding its end tag at the matching point here.
         TagRenderer.writeEndTag(out,"tfoot");
         TagRenderer.writeEndTag(out,"table");
         TagRenderer.writeEndTag(out,"div");
         TagRenderer.writeEndTag(out,"span");
         }
      else
         {
         //  Create sub menu
         TagRenderer.writeBeginTag(out,"span");
         // Builds "position:absolute;left:-5000;top:-5000;display:block;". The sub menu is laid
         // out as a block but placed far outside the visible area.
         StyleCollector = new StringBuffer();
         String v = "absolute";
         StyleCollector.append("position:").append(v).append(";");
         v = "-5000";
         StyleCollector.append("left:").append(v).append(";");
         v = "-5000";
         StyleCollector.append("top:").append(v).append(";");
         v = "block";
         StyleCollector.append("display:").append(v).append(";");
         v = pId;
         TagRenderer.writeAttribute(out,"id", v ,convEOL);
         if(StyleCollector.length() != 0)
            {
            TagRenderer.writeAttribute(out,"style",StyleCollector.toString(),convEOL);
            }
         TagRenderer.writeTagRightChar(out);
         // The sub menu div has no tabindex and no enter, leave, focus or blur handlers. It gets
         // only keydown and mousemove.
         TagRenderer.writeBeginTag(out,"div");
         v = "urMnu";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
            String sEt=pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onkeydown=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmousemove=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"table");
         v = "0";
         TagRenderer.writeAttribute(out,"border", v ,convEOL);
         v = "0";
         TagRenderer.writeAttribute(out,"cellpadding", v ,convEOL);
         v = "0";
         TagRenderer.writeAttribute(out,"cellspacing", v ,convEOL);
         // The table id, visidx and viscnt rules are the same as in the standalone branch. For
         // example, id "s1" with a first visible index of 3 and a maximum of 0 gives "s1WHL", "2"
         // and "1".
         v = new StringBuffer().append(pId).append("WHL").toString();
         TagRenderer.writeAttribute(out,"id", v ,convEOL);
         v = String.valueOf(pFirstVisibleItemIdx -1);
         TagRenderer.writeAttribute(out,"visidx", v ,convEOL);
         if(pMaxVisibleItems == 0)
            {
            v = String.valueOf(1);
            TagRenderer.writeAttribute(out,"viscnt", v ,convEOL);
            }
         else
            {
            v = String.valueOf(pMaxVisibleItems);
            TagRenderer.writeAttribute(out,"viscnt", v ,convEOL);
            }
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"thead");
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"tr");
         v = "urMnuScr";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"td");
         v = String.valueOf(4);
         TagRenderer.writeAttribute(out,"colspan", v ,convEOL);
         v = "urMnuScrUp";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         v = String.valueOf(true);
         TagRenderer.writeAttribute(out,"isscroll", v ,convEOL);

         sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", false);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmousedown=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseup=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseout=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"img");
         v = "1";
         TagRenderer.writeAttribute(out,"width", v ,convEOL);
         v = "urMnuScrImg";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         com.torberel.htmlb.unifiedrendering.controlinterface.ISystem sys = (com.torberel.htmlb.unifiedrendering.controlinterface.ISystem) manager;
         v = sys.getSpaceGif();
         TagRenderer.writeAttribute(out,"src", v ,convEOL);
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeEndTag(out,"img");
         TagRenderer.writeEndTag(out,"td");
         TagRenderer.writeEndTag(out,"tr");
         TagRenderer.writeEndTag(out,"thead");
         // The tbody start tag is closed on the following line, after the blank line, just as in
         // the standalone branch.
         TagRenderer.writeBeginTag(out,"tbody");

         TagRenderer.writeTagRightChar(out);
         // Same item loop as the standalone branch. Sub menu rows use the same item method, so
         // their markup is identical.
         ListIterator lIt = pItems.getListIterator();
         while(lIt.hasNext())
            {
            IPopupMenuItem pItem = (IPopupMenuItem) lIt.next();

            renderPopupMenuItemFragment(pControl, manager, pItem.getId(),pItem.getGroupId(), pItem.getText(), pItem.getChecked(), pItem.getCanCheck(), pItem.getHasSeperator(), pItem.getEnabled(), pItem.getHasSubMenu(), pItem.getSubMenuId(), pItem.getIsLink(), pItem.getLinkReference(), pItem.getLinkTarget(), pItem.getHasIcon(), pItem.getEnabledIconSrc(), pItem.getDisabledIconSrc());
            }

         TagRenderer.writeEndTag(out,"tbody");
         TagRenderer.writeBeginTag(out,"tfoot");
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"tr");
         v = "urMnuScr";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"td");
         v = String.valueOf(4);
         TagRenderer.writeAttribute(out,"colspan", v ,convEOL);
         v = "urMnuScrDwn";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         v = String.valueOf(true);
         TagRenderer.writeAttribute(out,"isscroll", v ,convEOL);
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", false);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmousedown=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseup=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
            sEt=((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
            if((sEt!=null) && sEt.length()>0)
            {
                manager.write(" onmouseout=\"");
                manager.write(sEt);
                manager.write("\" ");
            }
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"img");
         v = "1";
         TagRenderer.writeAttribute(out,"width", v ,convEOL);
         v = "urMnuScrImg";
         TagRenderer.writeAttribute(out,"class", v ,convEOL);
         sys = (com.torberel.htmlb.unifiedrendering.controlinterface.ISystem) manager;
         v = sys.getSpaceGif();
         TagRenderer.writeAttribute(out,"src", v ,convEOL);
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeEndTag(out,"img");
         TagRenderer.writeEndTag(out,"td");
         TagRenderer.writeEndTag(out,"tr");
         TagRenderer.writeEndTag(out,"tfoot");
         TagRenderer.writeEndTag(out,"table");
         TagRenderer.writeEndTag(out,"div");
         TagRenderer.writeEndTag(out,"span");
         }
            // Runs after either branch. A deferred script holding the create handler is written
            // only when that handler is non-null and non-empty; otherwise no script follows the
            // span.
            String sEtGl=pControl.getJSEventFunction(ClientEvent.POPUPMENUCREATE, manager);
            if((sEtGl!=null) && sEtGl.length()>0)
            {
                TagRenderer.writeTag(out,"script defer");
                manager.write(sEtGl);
                TagRenderer.writeEndTag(out,"script");
            }
      }

   /** Creates the markup for a Popup Menu item
    * @param pControl The popup menu control
    * @param manager  The page context
    * @param pId The ID of the current element
    * @param pGroupId The ID of the radio group of the item, empty if none
    * @param pText The Text of the menu item
    * @param pChecked Indicates if an item has a checkmark
    * @param pCanCheck Indicates if an item is able to get a checkmark
    * @param pHasSeperator Indicates if an item has a separator line
    * @param pEnabled Indicates if the item is enabled
    * @param pHasSubMenu Indicates if the item contains a sub menu
    * @param pSubMenuId The ID of the sub menu
    * @param pIsLink Indicates if the item represents a link
    * @param pLinkReference The URL behind the link
    * @param pLinkTarget The target window of the link
    * @param pHasIcon Indicates if the item has an icon
    * @param pEnabledIconSrc The icon for the enabled item
    * @param pDisabledIconSrc The icon for the disabled item
    */
   public void renderPopupMenuItemFragment(IUIElement pControl, IPageContext manager, String pId, String pGroupId, String pText, boolean pChecked, boolean pCanCheck, boolean pHasSeperator, boolean pEnabled, boolean pHasSubMenu, String pSubMenuId, boolean pIsLink, String pLinkReference, String pLinkTarget, boolean pHasIcon, String pEnabledIconSrc, String pDisabledIconSrc)
      {
      // Same writer cast and convEOL rule as the menu fragment. The style buffer is only refilled
      // for the icon cell.
      PrintWriter out      = (PrintWriter) manager.getWriter();
      StringBuffer StyleCollector = new StringBuffer();
      boolean convEOL = false;

         // Create the separator line
         if(pHasSeperator)
            {
            TagRenderer.writeBeginTag(out,"tr");
            String sClass = "urMnuRowOff";
            TagRenderer.writeAttribute(out,"class",sClass,convEOL);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out,"td");
            // The divider cell spans all four columns. It holds a div containing a single space so
            // the row has content to render.
            String v = "urMnuDvdr";
            TagRenderer.writeAttribute(out,"class", v ,convEOL);
            v = String.valueOf(4);
            TagRenderer.writeAttribute(out,"colspan", v ,convEOL);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out,"div");
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeSpace(out);
            TagRenderer.writeEndTag(out,"div");
            TagRenderer.writeEndTag(out,"td");
            TagRenderer.writeEndTag(out,"tr");
            }


      // Write only if normal text is not blank or it has an icon or it has a submenu
      if (pText.equals("") == false || pHasIcon == true || pHasSubMenu == true)
         {
         TagRenderer.writeBeginTag(out,"tr");
         String v = pId;
         TagRenderer.writeAttribute(out,"id", v ,convEOL);
         // The submenu attribute carries the sub menu id only for items that have one.
         if (pHasSubMenu == true)
            {
            v = pSubMenuId;
            TagRenderer.writeAttribute(out,"submenu", v ,convEOL);
            }

         // Disabled rows get the disabled class and dsbl="true", and no click handling at all.
         if (pEnabled == false)
            {
            String sClass = "urMnuRowDsbl";
            TagRenderer.writeAttribute(out,"class",sClass,convEOL);
            // Disabled attribute
            String v1 = String.valueOf(true);
            TagRenderer.writeAttribute(out,"dsbl", v1, convEOL);
            }
         else
            {
            String sClass = "urMnuRowOff";
            TagRenderer.writeAttribute(out,"class",sClass,convEOL);
            // Add click handling
            if (pHasSubMenu == false)
               {
               if(pIsLink == false)
                  {
                  // The handler is fetched from the item that PopupMenu.getItem returns for this
                  // id. pControl must therefore be a PopupMenu, and the id must match one of its
                  // items.
                  String sEI=((PopupMenu)pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMSELECT, manager);
                  if((sEI!=null) && sEI.length()>0)
                     {
                     manager.write(" onclick=\"");
                     manager.write(sEI);
                     manager.write("\" ");
                     }
                  }

               if (pIsLink == true)
                  {
                  // Link items get their onclick from the link-click event and also carry href and
                  // target attributes on the row, written from the given reference and target.
                  String sELI=((PopupMenu)pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMLINKCLICK, manager);
                  if((sELI!=null) && sELI.length()>0)
                     {
                     manager.write(" onclick=\"");
                     manager.write(sELI);
                     manager.write("\" ");
                     }
                  v = pLinkReference;
                  TagRenderer.writeAttribute(out,"href", v ,convEOL);
                  v = pLinkTarget;
                  TagRenderer.writeAttribute(out,"target", v ,convEOL);
                  }
               }
            }

         // Now also add checkbox column
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"td");
         // Chooses the check cell class. A checkable item with a non-empty group id gets the radio
         // classes, with the On variant when checked. A checkable item without a group gets the
         // plain check classes. A non-checkable item gets width 10 and the unchecked check class.
         // pGroupId must not be null when pCanCheck is true.
         if (pCanCheck == true)
                     {
                     if(!pGroupId.equals(""))
                           {
                           if (pChecked == true)
                               {
                               v = "urMnuChkRbgOn";
                               TagRenderer.writeAttribute(out,"class", v ,convEOL);
                               }
                           else
                                  {
                                   v = "urMnuChkRbg";
                                   TagRenderer.writeAttribute(out,"class", v ,convEOL);
                                   }
                           }
                        else
                           {
                           if (pChecked == true)
                               {
                               v = "urMnuChkOn";
                               TagRenderer.writeAttribute(out,"class", v ,convEOL);
                               }
                               else
                               {
                               v = "urMnuChk";
                               TagRenderer.writeAttribute(out,"class", v ,convEOL);
                               }
                           }
                     }
                  else
                     {
                     v = String.valueOf(10);
                     TagRenderer.writeAttribute(out,"width", v ,convEOL);
                     String v1 = "urMnuChk";
               TagRenderer.writeAttribute(out,"class", v1 ,convEOL);
                     }
                  // The cell holds one space, or three when the item is both checkable and
                  // checked. For example, checkable and checked gives three spaces, and checked
                  // but not checkable gives one.
                  TagRenderer.writeTagRightChar(out);
                  TagRenderer.writeSpace(out);
                  // Write additional spaces if the item can check and is checked.
         if ((pCanCheck == true) && (pChecked == true))
                   {
         TagRenderer.writeSpace(out);
         TagRenderer.writeSpace(out);
         }
         TagRenderer.writeEndTag(out,"td");


         // Now we have an image, so write it if it has one
         if (pHasIcon == true)
            {
            TagRenderer.writeBeginTag(out,"td");
            StyleCollector = new StringBuffer();
            v = "3px";
            StyleCollector.append("padding-right:").append(v).append(";");
            if(StyleCollector.length() != 0)
               {
               TagRenderer.writeAttribute(out,"style",StyleCollector.toString(),convEOL);
               }
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out,"img");
            if (pEnabled == true)
               {
               v = pEnabledIconSrc;
               TagRenderer.writeAttribute(out,"src", v ,convEOL);
               }
            else
               {
               v = pDisabledIconSrc;
               TagRenderer.writeAttribute(out,"src", v ,convEOL);
               }
            v = String.valueOf(0);
            TagRenderer.writeAttribute(out,"border", v ,convEOL);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out,"img");
            TagRenderer.writeEndTag(out,"td");
            }
         else
            {
            TagRenderer.writeBeginTag(out,"td");
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeSpace(out);
            TagRenderer.writeEndTag(out,"td");
            }

         // Add the text to the row
         TagRenderer.writeBeginTag(out,"td");
         String v1 = "urMnuTxt";
         TagRenderer.writeAttribute(out,"class", v1 ,convEOL);
         v1 = "";
         TagRenderer.writeAttribute(out,"nowrap", v1 ,convEOL);
         ISystem sys = (ISystem) manager;
         // The title comes from translating a pattern key with an argument list: the item text,
         // then the item key, then a key for the check state, then a key for whether a sub menu
         // exists. Checked or not-checked keys are used only when the item can be checked;
         // otherwise the cannot-check key is used. For example, an enabled, checkable, unchecked
         // item with no sub menu passes the text plus the item, not-checked and no-sub-menu keys.
         if(sys.getIs508())
            {
               if (pEnabled == true)
                  {
               if (pHasSubMenu == true)
                     {
                     if (pCanCheck == true)
                        {
                        if (pChecked == true)
                           {
                           StringBuffer title = new StringBuffer();
                           List ArgVal = new ArrayList();
                           ArgVal.add(pText);
                           ArgVal.add("#SAPUR_POPUP_ITEM");
                           ArgVal.add("#SAPUR_POPUP_CHECKED");
                           ArgVal.add("#SAPUR_POPUP_SUBMENU");
                           title.append(TagRenderer.translate("#SAPUR_POPUP_ITEM_WHL",ArgVal,manager));
                           TagRenderer.writeAttribute(out,"title", title ,convEOL);
                           }
                        else
                           {
                           StringBuffer title = new StringBuffer();
                           List ArgVal = new ArrayList();
                           ArgVal.add(pText);
                           ArgVal.add("#SAPUR_POPUP_ITEM");
                           ArgVal.add("#SAPUR_POPUP_NOTCHECKED");
                           ArgVal.add("#SAPUR_POPUP_SUBMENU");
                           title.append(TagRenderer.translate("#SAPUR_POPUP_ITEM_WHL",ArgVal,manager));
                           TagRenderer.writeAttribute(out,"title", title ,convEOL);
                           }
                        }
                     else
                        {
                        StringBuffer title = new StringBuffer();
                        List ArgVal = new ArrayList();
                        ArgVal.add(pText);
                        ArgVal.add("#SAPUR_POPUP_ITEM");
                        ArgVal.add("#SAPUR_POPUP_CANNOTCHECKED");
                        ArgVal.add("#SAPUR_POPUP_SUBMENU");
                        title.append(TagRenderer.translate("#SAPUR_POPUP_ITEM_WHL",ArgVal,manager));
                        TagRenderer.writeAttribute(out,"title", title ,convEOL);
                        }
                     }
                  else
                     {
                     if (pCanCheck == true)
                        {
                        if (pChecked == true)
                           {
                           StringBuffer title = new StringBuffer();
                           List ArgVal = new ArrayList();
                           ArgVal.add(pText);
                           ArgVal.add("#SAPUR_POPUP_ITEM");
                           ArgVal.add("#SAPUR_POPUP_CHECKED");
                           ArgVal.add("#SAPUR_POPUP_NOSUBMENU");
                           title.append(TagRenderer.translate("#SAPUR_POPUP_ITEM_WHL",ArgVal,manager));
                           TagRenderer.writeAttribute(out,"title", title ,convEOL);
                           }
                        else
                           {
                           StringBuffer title = new StringBuffer();
                           List ArgVal = new ArrayList();
                           ArgVal.add(pText);
                           ArgVal.add("#SAPUR_POPUP_ITEM");
                           ArgVal.add("#SAPUR_POPUP_NOTCHECKED");
                           ArgVal.add("#SAPUR_POPUP_NOSUBMENU");
                           title.append(TagRenderer.translate("#SAPUR_POPUP_ITEM_WHL",ArgVal,manager));
                           TagRenderer.writeAttribute(out,"title", title ,convEOL);
                           }
                        }
                     else
                        {
                        StringBuffer title = new StringBuffer();
                        List ArgVal = new ArrayList();
                        ArgVal.add(pText);
                        ArgVal.add("#SAPUR_POPUP_ITEM");
                        ArgVal.add("#SAPUR_POPUP_CANNOTCHECKED");
                        ArgVal.add("#SAPUR_POPUP_NOSUBMENU");
                        title.append(TagRenderer.translate("#SAPUR_POPUP_ITEM_WHL",ArgVal,manager));
                        TagRenderer.writeAttribute(out,"title", title ,convEOL);
                        }
                     }
               }
            else
               {
               // A disabled item uses a separate pattern with only two arguments, the text and the
               // disabled key, so its check and sub menu state are not described.
               StringBuffer title = new StringBuffer();
               List ArgVal = new ArrayList();
               ArgVal.add(pText);
               ArgVal.add("#SAPUR_POPUP_ITEM_DISABLED");
               title.append(TagRenderer.translate("#SAPUR_POPUP_ITEM_DISABLED_WHL",ArgVal,manager));
               TagRenderer.writeAttribute(out,"title", title ,convEOL);
               }
            }
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out,"nobr");
         TagRenderer.writeTagRightChar(out);
         // The item text is HTML-escaped by writeText and wrapped in nobr, so it never wraps and
         // cannot inject markup.
         writeText(out, String.valueOf(pText));
         TagRenderer.writeEndTag(out,"nobr");
         TagRenderer.writeEndTag(out,"td");


         // Now we allow to open a submenu in case that it is existing
         TagRenderer.writeBeginTag(out,"td");
         // The arrow cell takes the On class only for items with a sub menu. Those items get three
         // spaces, and all others get one.
         if (pHasSubMenu == true)
             {
                 v = "urMnuSubOn";
                 TagRenderer.writeAttribute(out,"class", v ,convEOL);
             }
         else
             {
                 v = "urMnuSub";
                 TagRenderer.writeAttribute(out,"class", v ,convEOL);
             }
             TagRenderer.writeTagRightChar(out);
         TagRenderer.writeSpace(out);
         // Write additional spaces if the item has a submenu.
         if (pHasSubMenu == true)
                {
                TagRenderer.writeSpace(out);
                TagRenderer.writeSpace(out);
                }
         TagRenderer.writeEndTag(out,"td");

         // The row end tag is written only inside the visible-row branch. Skipped items leave no
         // trace except their optional separator.
         TagRenderer.writeEndTag(out,"tr");
         }
      }

   /**
    * Escapes character by character: ampersand, less-than, greater-than, double quote and single
    * quote become entities, and every other character is written unchanged. For example, A&B <x>
    * is written as A&amp;B &lt;x&gt;, and an empty string writes nothing.
    */
   private static void writeText(PrintWriter out, String text)
      {
      for (int i = 0; i < text.length(); i++)
         {
         char c = text.charAt(i);
         switch (c)
            {
            case '&': out.write("&amp;"); break;
            case '<': out.write("&lt;"); break;
            case '>': out.write("&gt;"); break;
            case '"': out.write("&quot;"); break;
            case '\'': out.write("&#39;"); break;
            default: out.write(c);
            }
         }
      }

}
