/*
 * Renders a popup menu component as HTML. render wraps the component in a PopupMenu control,
 * registers the "POPUP" standard texts and the ur_pop stylesheet, then calls
 * renderPopupMenuFragment. That method writes an outer span and, outside 508 and design-time mode,
 * puts the menu markup inside a hidden xmp element. renderPopupMenuContentFragment writes the menu
 * div and a table with hidden scroll-up and scroll-down rows around the items, and calls
 * renderPopupMenuItemFragment once per item to write its row. All markup goes through the same
 * page context's writer, so the methods only produce valid nesting when called in this order.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenuItem;
import com.torberel.htmlb.unifiedrendering.controls.PopupMenu;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class PopupMenuRenderer extends AtomHtmlbRenderer
{

  /**
   * Read once when the class loads and shared by every render call; each key is registered with
   * the page document again on each render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("POPUP");

  public void render(Component component, IPageContext manager)
  {
    // The PopupMenu wrapper supplies the id, the item collection and the scroll window values. The
    // fragment methods later cast the control back to PopupMenu, so the control passed to them has
    // to be this type.
    IPopupMenu pControl = (IPopupMenu)new PopupMenu(component, manager);

    for(int x = 0; x < textKeys.size(); x++)
        manager.getDocument().registerStandardText((String)textKeys.get(x));

    manager.registerStylesheet("ur_pop");
    String tmpId = pControl.getId();
    // A null id becomes the empty string, which the fragments read as "no id": the span then gets
    // no id attribute and the table's "-r" id is suppressed.
    if(tmpId == null)
        tmpId = "";
    renderPopupMenuFragment((IUIElement)pControl, manager, tmpId, pControl.getItems(), pControl.getFirstVisibleItemIdx(), pControl.getMaxVisibleItems());
  }

  /**
   * Writes the outer span that hosts the menu, then delegates the menu body to
   * renderPopupMenuContentFragment. pId may be empty, and the remaining parameters are passed
   * through unchanged.
   */
  public void renderPopupMenuFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems)
  {
    java.io.PrintWriter out = (java.io.PrintWriter)manager.getWriter();
    out.write("<span");
    StringBuffer styleBuffer = new StringBuffer();
    // Written as one space-separated usedclasses attribute on the span, naming the CSS classes the
    // menu rows and cells can take.
    String usedClasses = "urMnuRowDsblOn urMnuRowDsbl urMnuRow urMnuRowOn urMnuTxt urMnuDvdr urMnuScrDwn urMnuScrUp urMnuScrDwnDsbl urMnuScrUpDsbl urMnuChkRbgOn urMnuChkOn urMnuSubOn";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    String position = "absolute";
    styleBuffer.append("position:");
    styleBuffer.append(position);
    styleBuffer.append(";");
    // At runtime the span is absolutely positioned at top -5000px with a 1px by 1px size and
    // hidden overflow, so it is laid out but out of view. The 25px horizontal offset goes on the
    // right side for RTL pages and on the left otherwise. At design time the style is only
    // "position:absolute;".
    if(!manager.getIsDesigntime())
    {
        if(manager.getIsRTL())
        {
            String sideOffset = "25px";
            styleBuffer.append("right:");
            styleBuffer.append(sideOffset);
            styleBuffer.append(";");
        } else
        {
            String sideOffset = "25px";
            styleBuffer.append("left:");
            styleBuffer.append(sideOffset);
            styleBuffer.append(";");
        }
        String topOffset = "-5000px";
        styleBuffer.append("top:");
        styleBuffer.append(topOffset);
        styleBuffer.append(";");
        String display = "block";
        styleBuffer.append("display:");
        styleBuffer.append(display);
        styleBuffer.append(";");
        String overflow = "hidden";
        styleBuffer.append("overflow:");
        styleBuffer.append(overflow);
        styleBuffer.append(";");
        String width = "1px";
        styleBuffer.append("width:");
        styleBuffer.append(width);
        styleBuffer.append(";");
        String height = "1px";
        styleBuffer.append("height:");
        styleBuffer.append(height);
        styleBuffer.append(";");
    }
    String id = pId;
    if(!"".equals(id))
        TagRenderer.writeAttribute(out, "id", id, false);
    // Always true here, because the position declaration is appended to the buffer
    // unconditionally.
    if(styleBuffer.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    // Writer.write(int) writes a single character, and 62 is '>', closing the open tag. The same
    // call closes every tag in this class.
    out.write(62);
    // In 508 or design-time mode the menu body is written as live markup. Otherwise it goes inside
    // an xmp element, whose content browsers treat as raw text, and that element is hidden with
    // display:none.
    if(manager.getIs508() || manager.getIsDesigntime())
    {
        renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);
    } else
    {
        out.write("<xmp");
        styleBuffer = new StringBuffer();
        String display = "none";
        styleBuffer.append("display:");
        styleBuffer.append(display);
        styleBuffer.append(";");
        // Always true, because display:none was just appended.
        if(styleBuffer.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        out.write(62);
        renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);
        out.write("</xmp>");
    }
    out.write("</span>");
  }

  /**
   * Writes the menu container: a div with class urMnu carrying the menu-level event handlers, then
   * a table whose attributes give the client its scroll window and item count. The table holds a
   * hidden scroll-up row, one row per item and a hidden scroll-down row.
   */
  public void renderPopupMenuContentFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems)
  {
    java.io.PrintWriter out = (java.io.PrintWriter)manager.getWriter();
    out.write("<div");
    TagRenderer.writeAttribute(out, "class", "urMnu", false);
    StringBuffer styleBuffer = new StringBuffer();
    // Only the "standards" device gets inline-block display and normal line-height on the div. On
    // other devices the style buffer stays empty and no style attribute is written.
    if(manager.getDevice().equals("standards"))
    {
        String inlineBlock = "inline-block";
        styleBuffer.append("display:");
        styleBuffer.append(inlineBlock);
        styleBuffer.append(";");
        String normal = "normal";
        styleBuffer.append("line-height:");
        styleBuffer.append(normal);
        styleBuffer.append(";");
    }
    // Each handler attribute is written only when getJSEventFunction returns a non-null, non-empty
    // string. The handler text goes out through manager.write without escaping, inside double
    // quotes.
    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
    if(keyDownHandler != null && keyDownHandler.length() > 0)
    {
        manager.write(" onkeydown=\"");
        manager.write(keyDownHandler);
        manager.write("\" ");
    }
    String clickHandler = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
    if(clickHandler != null && clickHandler.length() > 0)
    {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
    }
    String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
    if(contextMenuHandler != null && contextMenuHandler.length() > 0)
    {
        manager.write(" oncontextmenu=\"");
        manager.write(contextMenuHandler);
        manager.write("\" ");
    }
    String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
    if(mouseMoveHandler != null && mouseMoveHandler.length() > 0)
    {
        manager.write(" onmousemove=\"");
        manager.write(mouseMoveHandler);
        manager.write("\" ");
    }
    if(styleBuffer.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    out.write(62);
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // For example, pId "menu1" yields the id "menu1-r". An empty pId yields just "-r", and the
    // check below then omits the id attribute.
    String rowId = (new StringBuffer()).append(pId).append("-r").toString();
    if(!"-r".equals(rowId))
        TagRenderer.writeAttribute(out, "id", rowId, false);
    int firstVisibleIdx = pFirstVisibleItemIdx;
    // visidx and viscnt carry the index of the first visible item and the maximum number of
    // visible items. For example, 0 and 10 describe a window over items 0 through 9.
    TagRenderer.writeAttribute(out, "visidx", firstVisibleIdx, false);
    int maxVisible = pMaxVisibleItems;
    TagRenderer.writeAttribute(out, "viscnt", maxVisible, false);
    // ic is the total item count from the collection, written whether or not every item fits in
    // the visible window.
    int itemCount = pItems.getLength();
    TagRenderer.writeAttribute(out, "ic", itemCount, true);
    String componentType = "POMN";
    TagRenderer.writeAttribute(out, "ct", componentType, false);
    out.write(62);
    // The scroll-up row sits in a thead that starts hidden with display:none.
    out.write("<thead");
    styleBuffer = new StringBuffer();
    String display = "none";
    styleBuffer.append("display:");
    styleBuffer.append(display);
    styleBuffer.append(";");
    if(styleBuffer.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    out.write(62);
    out.write("<tr");
    out.write(62);
    out.write("<td");
    // colspan 5 matches the five cells of each item row: check, icon, text, shortcut and submenu
    // marker.
    TagRenderer.writeAttribute(out, "colspan", "5", false);
    String scrollUpClass = "urMnuScrUp";
    TagRenderer.writeAttribute(out, "class", scrollUpClass, false);
    boolean isScrollUp = true;
    TagRenderer.writeAttribute(out, "isscroll", isScrollUp, false);
    // This uses PopupMenu's four-argument overload, which needs pControl to be a PopupMenu. The
    // third argument is "false" for the up row and "true" for the down row. The fourth is false
    // for mousedown and true for mouseup and mouseout.
    String scrollUpMouseDown = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", false);
    if(scrollUpMouseDown != null && scrollUpMouseDown.length() > 0)
    {
        manager.write(" onmousedown=\"");
        manager.write(scrollUpMouseDown);
        manager.write("\" ");
    }
    String scrollUpMouseUp = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
    if(scrollUpMouseUp != null && scrollUpMouseUp.length() > 0)
    {
        manager.write(" onmouseup=\"");
        manager.write(scrollUpMouseUp);
        manager.write("\" ");
    }
    String scrollUpMouseOut = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
    if(scrollUpMouseOut != null && scrollUpMouseOut.length() > 0)
    {
        manager.write(" onmouseout=\"");
        manager.write(scrollUpMouseOut);
        manager.write("\" ");
    }
    out.write(62);
    // A 1px spacer image from the page's space gif fills the scroll cell. An empty alt attribute
    // is added only in 508 mode.
    out.write("<img");
    TagRenderer.writeAttribute(out, "width", "1px", false);
    if(manager.getIs508())
    {
        String altText = "";
        TagRenderer.writeAttribute(out, "alt", altText, true);
    }
    String upSpaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", upSpaceGif, true);
    out.write(62);
    out.write("</td>");
    out.write("</tr>");
    out.write("<tbody");
    out.write(62);
    // Items are written in iterator order. The idx passed for each item comes from the
    // collection's getCurrentIndex after next(), not from a local counter.
    for(java.util.ListIterator iter = pItems.getListIterator(); iter.hasNext();)
    {
        IPopupMenuItem pItem = (IPopupMenuItem)iter.next();
        renderPopupMenuItemFragment(pControl, manager, pItem.getId(), pItem.getGroupId(), pItem.getText(), pItem.getChecked(), pItem.getCanCheck(), pItem.getHasSeparator(), pItem.getEnabled(), pItem.getHasSubMenu(), pItem.getSubMenuId(), pItem.getIsLink(), pItem.getLinkReference(), pItem.getLinkTarget(), pItem.getHasIcon(), pItem.getEnabledIconSrc(), pItem.getDisabledIconSrc(), pItem.getTextDirection(), pItem.getHasEllipsis(), pItems.getCurrentIndex(), pItem.getShortcutText(), pItem.getSelected());
    }

    // Mirrors the scroll-up thead. The scroll-down row sits in a tfoot that also starts hidden.
    out.write("<tfoot");
    styleBuffer = new StringBuffer();
    String footDisplay = "none";
    styleBuffer.append("display:");
    styleBuffer.append(footDisplay);
    styleBuffer.append(";");
    if(styleBuffer.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    out.write(62);
    out.write("<tr");
    out.write(62);
    out.write("<td");
    TagRenderer.writeAttribute(out, "colspan", "5", false);
    String scrollDownClass = "urMnuScrDwn";
    TagRenderer.writeAttribute(out, "class", scrollDownClass, false);
    boolean isScrollDown = true;
    TagRenderer.writeAttribute(out, "isscroll", isScrollDown, false);
    // Same handler pattern as the scroll-up row, with "true" as the third argument.
    String scrollDownMouseDown = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", false);
    if(scrollDownMouseDown != null && scrollDownMouseDown.length() > 0)
    {
        manager.write(" onmousedown=\"");
        manager.write(scrollDownMouseDown);
        manager.write("\" ");
    }
    String scrollDownMouseUp = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
    if(scrollDownMouseUp != null && scrollDownMouseUp.length() > 0)
    {
        manager.write(" onmouseup=\"");
        manager.write(scrollDownMouseUp);
        manager.write("\" ");
    }
    String scrollDownMouseOut = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
    if(scrollDownMouseOut != null && scrollDownMouseOut.length() > 0)
    {
        manager.write(" onmouseout=\"");
        manager.write(scrollDownMouseOut);
        manager.write("\" ");
    }
    out.write(62);
    out.write("<img");
    TagRenderer.writeAttribute(out, "width", "1px", false);
    if(manager.getIs508())
    {
        String altText = "";
        TagRenderer.writeAttribute(out, "alt", altText, true);
    }
    String downSpaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", downSpaceGif, true);
    out.write(62);
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    out.write("</div>");
  }

  /**
   * Writes one item's table row, preceded by a divider row when pHasSeparator is set. pGroupId and
   * pShortcutText are compared with equals, so they must not be null. Enabled items without a
   * submenu look up their handlers through getItem(pId) on the PopupMenu cast of pControl, so pId
   * must name an item of that menu.
   */
  public void renderPopupMenuItemFragment(IUIElement pControl, IPageContext manager, String pId, String pGroupId, String pText, boolean pChecked, boolean pCanCheck, boolean pHasSeparator, boolean pEnabled, boolean pHasSubMenu, String pSubMenuId, boolean pIsLink, String pLinkReference, String pLinkTarget, boolean pHasIcon, String pEnabledIconSrc, String pDisabledIconSrc, 
          ForcedTextDirection pTextDirection, boolean pHasEllipsis, int pIdx, String pShortcutText, boolean pSelected)
  {
    java.io.PrintWriter out = (java.io.PrintWriter)manager.getWriter();
    // The divider row takes class urMnuRowOff and one cell spanning all five columns, so it keeps
    // the table's column layout.
    if(pHasSeparator)
    {
        out.write("<tr");
        TagRenderer.writeAttribute(out, "class", "urMnuRowOff", false);
        out.write(62);
        out.write("<td");
        TagRenderer.writeAttribute(out, "class", "urMnuDvdr", false);
        TagRenderer.writeAttribute(out, "colspan", "5", false);
        out.write(62);
        out.write("<div");
        out.write(62);
        out.write("&nbsp;");
        out.write("</div>");
        out.write("</td>");
        out.write("</tr>");
    }
    out.write("<tr");
    String id = pId;
    if(!"".equals(id))
        TagRenderer.writeAttribute(out, "id", id, false);
    int idx = pIdx;
    // idx is the zero-based index from the collection. The 508 block further down writes a
    // one-based idx on the text cell.
    TagRenderer.writeAttribute(out, "idx", idx, true);
    ForcedTextDirection direction = pTextDirection;
    // Maps the forced direction to the row's td attribute: ordinal 0 writes "ltr", ordinal 1
    // writes "rtl", and any other ordinal falls back to the page direction. A null direction
    // writes no td attribute.
    if(direction != null)
        switch(direction.ordinalValue())
        {
        case 0:
        {
            String tdDirection = "ltr";
            TagRenderer.writeAttribute(out, "td", tdDirection, true);
            break;
        }

        case 1:
        {
            String tdDirection = "rtl";
            TagRenderer.writeAttribute(out, "td", tdDirection, true);
            break;
        }

        default:
            if(manager.getIsRTL())
            {
                String tdDirection = "rtl";
                TagRenderer.writeAttribute(out, "td", tdDirection, true);
            } else
            {
                String tdDirection = "ltr";
                TagRenderer.writeAttribute(out, "td", tdDirection, true);
            }
            break;
        }
    // Flags are appended in the fixed order s, e, i, g, l. For example, an item with a separator,
    // an icon and a group id gets att="sig". The attribute is written even when the buffer is
    // empty.
    StringBuffer attributeFlags = new StringBuffer();
    if(pHasSeparator)
        attributeFlags.append("s");
    if(pHasEllipsis)
        attributeFlags.append("e");
    if(pHasIcon)
        attributeFlags.append("i");
    // A non-empty group id marks the item as part of a radio group. The same test picks the gid
    // attribute below and the radio-style check classes.
    if(!pGroupId.equals(""))
        attributeFlags.append("g");
    if(pIsLink)
        attributeFlags.append("l");
    TagRenderer.writeAttribute(out, "att", attributeFlags, true);
    String itemText = pText;
    TagRenderer.writeAttribute(out, "t", itemText, true);
    if(pHasIcon)
    {
        String enabledIconSrc = pEnabledIconSrc;
        TagRenderer.writeAttribute(out, "eis", enabledIconSrc, true);
        String disabledIconSrc = pDisabledIconSrc;
        TagRenderer.writeAttribute(out, "dis", disabledIconSrc, true);
    }
    // "d" marks a disabled item. A checkable item then adds "s" when checked or "n" when not. For
    // example, a disabled, checkable, unchecked item gets "dn", and an enabled item that cannot be
    // checked gets an empty string.
    StringBuffer stateFlags = new StringBuffer();
    if(!pEnabled)
        stateFlags.append("d");
    if(pCanCheck)
        if(pChecked)
            stateFlags.append("s");
        else
            stateFlags.append("n");
    TagRenderer.writeAttribute(out, "st", stateFlags, true);
    if(pHasSubMenu)
    {
        String subMenuId = pSubMenuId;
        TagRenderer.writeAttribute(out, "smnu", subMenuId, true);
    }
    if(!pGroupId.equals(""))
    {
        String groupId = pGroupId;
        TagRenderer.writeAttribute(out, "gid", groupId, true);
    }
    // Row class: urMnuRowOn for enabled and selected, urMnuRowOff for enabled and not selected,
    // urMnuRowDsbl for disabled. Click handlers and link attributes are written only for enabled
    // items without a submenu.
    if(pEnabled)
    {
        if(pSelected)
        {
            String cssClass = "urMnuRowOn";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        } else
        {
            String cssClass = "urMnuRowOff";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        }
        if(!pHasSubMenu)
        {
            // Link items get an olc attribute from the item's link-click handler, followed by href
            // and target. Other items get an ocl attribute from the item's select handler.
            if(pIsLink)
            {
                String eventHandler = ((PopupMenu)pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMLINKCLICK, manager);
                if(eventHandler != null && eventHandler.length() > 0)
                {
                    manager.write(" olc=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }
            } else
            {
                String eventHandler = ((PopupMenu)pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMSELECT, manager);
                if(eventHandler != null && eventHandler.length() > 0)
                {
                    manager.write(" ocl=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }
            }
            if(pIsLink)
            {
                String linkReference = pLinkReference;
                TagRenderer.writeAttribute(out, "href", linkReference, true);
                String linkTarget = pLinkTarget;
                TagRenderer.writeAttribute(out, "target", linkTarget, true);
            }
        }
    } else
    {
        String cssClass = "urMnuRowDsbl";
        TagRenderer.writeAttribute(out, "class", cssClass, false);
    }
    out.write(62);
    out.write("<td");
    // When the item cannot be checked, the check cell gets no class. Otherwise a non-empty group
    // id selects the radio-group classes (urMnuChkRbgOn or urMnuChkRbg) and an empty one the
    // checkbox classes (urMnuChkOn or urMnuChk), each chosen by pChecked.
    if(pCanCheck)
        if(!pGroupId.equals(""))
        {
            if(pChecked)
            {
                String cssClass = "urMnuChkRbgOn";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            } else
            {
                String cssClass = "urMnuChkRbg";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
        } else
        if(pChecked)
        {
            String cssClass = "urMnuChkOn";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        } else
        {
            String cssClass = "urMnuChk";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        }
    out.write(62);
    out.write("&nbsp;");
    // A checked cell gets two extra non-breaking spaces after the first, so its content differs
    // from an unchecked cell's.
    if(pCanCheck && pChecked)
    {
        out.write("&nbsp;");
        out.write("&nbsp;");
    }
    out.write("</td>");
    // The icon cell gets 3px padding on its left on RTL pages and on its right otherwise.
    if(pHasIcon)
    {
        out.write("<td");
        StringBuffer styleBuffer = new StringBuffer();
        if(manager.getIsRTL())
        {
            String iconPadding = "3px";
            styleBuffer.append("padding-left:");
            styleBuffer.append(iconPadding);
            styleBuffer.append(";");
        } else
        {
            String iconPadding = "3px";
            styleBuffer.append("padding-right:");
            styleBuffer.append(iconPadding);
            styleBuffer.append(";");
        }
        if(styleBuffer.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        out.write(62);
        out.write("<img");
        if(manager.getIs508())
        {
            String altText = "";
            TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        // The image source switches between the enabled and disabled icon according to pEnabled.
        if(pEnabled)
        {
            String iconSrc = pEnabledIconSrc;
            TagRenderer.writeAttribute(out, "src", iconSrc, true);
        } else
        {
            String iconSrc = pDisabledIconSrc;
            TagRenderer.writeAttribute(out, "src", iconSrc, true);
        }
        int border = 0;
        TagRenderer.writeAttribute(out, "border", border, false);
        out.write(62);
        out.write("</td>");
    } else
    {
        // Items without an icon still get a placeholder cell, so every item row keeps five cells.
        out.write("<td");
        out.write(62);
        out.write("&nbsp;");
        out.write("</td>");
    }
    out.write("<td");
    TagRenderer.writeAttribute(out, "class", "urMnuTxt", false);
    // In 508 mode the text cell repeats the item data: tp is "ISMNU" for a submenu item and "I"
    // otherwise, plus the text, the same state flags as the row's st, and a one-based idx. For
    // example, collection index 2 becomes idx 3.
    if(manager.getIs508())
    {
        if(pHasSubMenu)
        {
            String tp = "ISMNU";
            TagRenderer.writeAttribute(out, "tp", tp, true);
        } else
        {
            String tp = "I";
            TagRenderer.writeAttribute(out, "tp", tp, true);
        }
        String text = pText;
        TagRenderer.writeAttribute(out, "t", text, true);
        StringBuffer itemState = new StringBuffer();
        if(!pEnabled)
            itemState.append("d");
        if(pCanCheck)
            if(pChecked)
                itemState.append("s");
            else
                itemState.append("n");
        TagRenderer.writeAttribute(out, "st", itemState, true);
        int displayIdx = pIdx + 1;
        TagRenderer.writeAttribute(out, "idx", displayIdx, true);
    }
    out.write(62);
    out.write("<span");
    StringBuffer styleBuffer = new StringBuffer();
    String whiteSpace = "nowrap";
    styleBuffer.append("white-space:");
    styleBuffer.append(whiteSpace);
    styleBuffer.append(";");
    ForcedTextDirection spanDirection = pTextDirection;
    // A dir attribute is written on the span only when the forced direction differs from the page
    // direction. Ordinal 0 on an RTL page writes dir="ltr", ordinal 1 on an LTR page writes
    // dir="rtl", and every other case writes nothing.
    if(spanDirection != null)
        switch(spanDirection.ordinalValue())
        {
        case 0:
            if(manager.getIsRTL())
            {
                String dirValue = "ltr";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
            break;

        case 1:
            if(!manager.getIsRTL())
            {
                String dirValue = "rtl";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
            break;

        default:
            break;
        }
    if(styleBuffer.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    out.write(62);
    // The text is HTML-escaped through encodeText. String.valueOf turns a null text into the
    // literal "null" before escaping. When pHasEllipsis is set, the ellipsis character reference
    // is appended.
    out.write(encodeText(String.valueOf(pText)));
    if(pHasEllipsis)
        out.write("&#8230");
    out.write("</span>");
    out.write("</td>");
    out.write("<td");
    TagRenderer.writeAttribute(out, "class", "urMnuTxt", false);
    styleBuffer = new StringBuffer();
    String align = "right";
    styleBuffer.append("text-align:");
    styleBuffer.append(align);
    styleBuffer.append(";");
    // nowrap is written as a bare attribute directly into the tag, ahead of the style attribute.
    out.write(" nowrap");
    if(styleBuffer.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    out.write(62);
    // A non-empty shortcut is written after a non-breaking space and escaped like the item text.
    // An empty shortcut leaves the cell with no content.
    if(!pShortcutText.equals(""))
    {
        out.write("&nbsp;");
        out.write(encodeText(String.valueOf(pShortcutText)));
    }
    out.write("</td>");
    out.write("<td");
    // The last cell marks whether the item opens a submenu: urMnuSubOn with two extra non-breaking
    // spaces, or urMnuSub with a single one.
    if(pHasSubMenu)
    {
        String subMenuClass = "urMnuSubOn";
        TagRenderer.writeAttribute(out, "class", subMenuClass, false);
    } else
    {
        String subMenuClass = "urMnuSub";
        TagRenderer.writeAttribute(out, "class", subMenuClass, false);
    }
    out.write(62);
    out.write("&nbsp;");
    if(pHasSubMenu)
    {
        out.write("&nbsp;");
        out.write("&nbsp;");
    }
    out.write("</td>");
    out.write("</tr>");
  }

  /**
   * Escapes the five HTML-significant characters: & < > " and '. All other characters pass through
   * unchanged. For example, a<b becomes a&lt;b.
   */
  private static String encodeText(String value)
  {
    // Sized to the input length as a starting capacity, which grows as entities are appended. Both
    // callers pass a String.valueOf result, so value is never null here.
    StringBuffer encoded = new StringBuffer(value.length());
    for(int i = 0; i < value.length(); i++)
    {
        char c = value.charAt(i);
        switch(c)
        {
        case '&': encoded.append("&amp;"); break;
        case '<': encoded.append("&lt;"); break;
        case '>': encoded.append("&gt;"); break;
        case '"': encoded.append("&quot;"); break;
        case '\'': encoded.append("&#39;"); break;
        default: encoded.append(c); break;
        }
    }
    return encoded.toString();
  }

}
