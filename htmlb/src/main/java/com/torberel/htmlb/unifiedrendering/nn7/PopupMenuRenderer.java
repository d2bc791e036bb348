/*
 * Renders a popup menu component as HTML markup. render wraps the component in a PopupMenu
 * control, registers the "POPUP" standard texts and the ur_pop stylesheet, and then calls three
 * fragment methods in a chain. The span fragment writes an absolutely positioned outer span and
 * calls the div fragment. The div fragment writes a five-column table: a hidden thead with a
 * scroll-up row, a tbody with one row per item, and a hidden tfoot with a scroll-down row. It
 * calls the item fragment once for each item. Most markup goes to the PrintWriter from
 * manager.getWriter(), but event attributes go through manager.write, so the tags only come out in
 * order if both reach the same output.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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

/**
 * Description: Renders the HTML for a popup menu.
 */

public class PopupMenuRenderer extends AtomHtmlbRenderer {

    /**
     * Standard text keys for "POPUP", fetched once when the class loads and shared by every render
     * call; render casts each element to String, so the list must hold only strings.
     */
    private static List textKeys = UrUtil.getUrTextKeys("POPUP");

    /**
     * Replaces the five characters that are special in HTML text and quoted attributes with
     * entities, and copies every other character unchanged. For example, a&b<"c" becomes
     * a&amp;b&lt;&quot;c&quot;. A null value throws, so callers pass String.valueOf(...), which
     * turns null into the text "null".
     */
    private static String escapeHtml(String value) {
        // The buffer starts at the input length and grows as entities, which are longer than the
        // characters they replace, are appended.
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                buf.append("&amp;");
                break;
            case '<':
                buf.append("&lt;");
                break;
            case '>':
                buf.append("&gt;");
                break;
            case '"':
                buf.append("&quot;");
                break;
            case '\'':
                buf.append("&#39;");
                break;
            default:
                buf.append(c);
            }
        }
        return buf.toString();
    }


    /**
     * Builds the control, registers the texts and stylesheet, and renders the whole menu in one
     * pass through the span fragment.
     */
    public void render(Component component, IPageContext manager) {
        // The fragments later cast this object back to PopupMenu to reach its scroll and item
        // lookups, so the control passed down must be a PopupMenu instance, not just any
        // IUIElement.
        IPopupMenu pControl = new PopupMenu(component, manager);
        // register the array of strings
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        manager.registerStylesheet("ur_pop");


        // A null id becomes the empty string. The span id and the table id are then both skipped,
        // because the table id built from it is just "-r", which is also skipped.
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        renderPopupMenuFragment((IUIElement) pControl, manager, tmpId, pControl.getItems(), pControl.getFirstVisibleItemIdx(), pControl.getMaxVisibleItems());
    }

    /** BEGIN SPAN FRAGMENT */
    public void renderPopupMenuFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems) {

        // Writes the outer span and places the menu content inside it, either wrapped in a hidden
        // xmp element or written directly.
        String attrValue;
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<span");
        StringBuffer styleBuilder = new StringBuffer();
        // The class names are written as one space-separated attribute value.
        String usedClasses = "urMnuRowDsblOn urMnuRowDsbl urMnuRow urMnuRowOn urMnuTxt urMnuDvdr urMnuScrDwn urMnuScrUp urMnuScrDwnDsbl urMnuScrUpDsbl urMnuChkRbgOn urMnuChkOn urMnuSubOn";
        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        {
            // position:absolute is always appended. The style buffer is therefore never empty, and
            // the span always gets a style attribute.
            String __style_Name = "position";
            String __style_Value;
            {
                __style_Value = "absolute";
                styleBuilder.append(__style_Name);
                styleBuilder.append(':');
                styleBuilder.append(__style_Value);
                styleBuilder.append(';');
            }
        }
        // Outside design time the span is pushed off-screen. With an LTR page the result is
        // "position:absolute;left:25px;top:-5000px;display:block;overflow:hidden;width:1px;height:1px;",
        // and an RTL page uses right:25px instead of left. At design time only position:absolute
        // is written, so the menu stays in place.
        if (!manager.getIsDesigntime()) {
            if (manager.getIsRTL()) {
                String __style_Name = "right";
                String __style_Value;
                {
                    __style_Value = "25px";
                    styleBuilder.append(__style_Name);
                    styleBuilder.append(':');
                    styleBuilder.append(__style_Value);
                    styleBuilder.append(';');
                }
            } else {
                String __style_Name = "left";
                String __style_Value;
                {
                    __style_Value = "25px";
                    styleBuilder.append(__style_Name);
                    styleBuilder.append(':');
                    styleBuilder.append(__style_Value);
                    styleBuilder.append(';');
                }
            }
            {
                String __style_Name = "top";
                String __style_Value;
                {
                    __style_Value = "-5000px";
                    styleBuilder.append(__style_Name);
                    styleBuilder.append(':');
                    styleBuilder.append(__style_Value);
                    styleBuilder.append(';');
                }
            }
            {
                String __style_Name = "display";
                String __style_Value;
                {
                    __style_Value = "block";
                    styleBuilder.append(__style_Name);
                    styleBuilder.append(':');
                    styleBuilder.append(__style_Value);
                    styleBuilder.append(';');
                }
            }
            {
                String __style_Name = "overflow";
                String __style_Value;
                {
                    __style_Value = "hidden";
                    styleBuilder.append(__style_Name);
                    styleBuilder.append(':');
                    styleBuilder.append(__style_Value);
                    styleBuilder.append(';');
                }
            }
            {
                String __style_Name = "width";
                String __style_Value;
                {
                    __style_Value = "1px";
                    styleBuilder.append(__style_Name);
                    styleBuilder.append(':');
                    styleBuilder.append(__style_Value);
                    styleBuilder.append(';');
                }
            }
            {
                String __style_Name = "height";
                String __style_Value;
                {
                    __style_Value = "1px";
                    styleBuilder.append(__style_Name);
                    styleBuilder.append(':');
                    styleBuilder.append(__style_Value);
                    styleBuilder.append(';');
                }
            }
        }
        // The span id is written only when the id is not empty.
        attrValue = pId;
        if (!"".equals(attrValue)) {
            TagRenderer.writeAttribute(out, "id", attrValue, false);
        }
        if (styleBuilder.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        out.write('>');
        {
            // In normal runtime mode the menu content goes inside an xmp element with
            // display:none. HTML treats the inside of xmp as literal text, so the browser does not
            // build the menu elements there. In 508 mode or at design time the div is written
            // directly as live markup.
            if (!manager.getIs508() && !manager.getIsDesigntime()) {
                out.write("<xmp");
                // A fresh buffer is needed because the span's style has already been written from
                // the old one.
                styleBuilder = new StringBuffer();
                {
                    String __style_Name = "display";
                    String __style_Value;
                    {
                        __style_Value = "none";
                        styleBuilder.append(__style_Name);
                        styleBuilder.append(':');
                        styleBuilder.append(__style_Value);
                        styleBuilder.append(';');
                    }
                }
                if (styleBuilder.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", styleBuilder, false);
                }
                out.write('>');
                {
                    renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);
                }
                out.write("</xmp>");
            } else {
                renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);
            }
        }
        out.write("</span>");
    }
    /** END SPAN FRAGMENT */

    /** BEGIN DIV FRAGMENT */
    public void renderPopupMenuContentFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems) {

        // Writes the div that holds the menu table, with its key, click, context-menu and
        // mouse-move handlers. The table has the hidden scroll rows around the item rows.
        String attrValue;
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<div");
        attrValue = "urMnu";
        TagRenderer.writeAttribute(out, "class", attrValue, false);
        StringBuffer styleBuilder = new StringBuffer();
        // Only the "standards" device gets inline-block with normal line-height. On other devices
        // the buffer stays empty and no style attribute is written.
        if (manager.getDevice().equals("standards")) {
            String __style_Name = "display";
            String __style_Value;
            {
                __style_Value = "inline-block";
                styleBuilder.append(__style_Name);
                styleBuilder.append(':');
                styleBuilder.append(__style_Value);
                styleBuilder.append(';');
            }
            {
                String __style_Name_LH = "line-height";
                String __style_Value_LH;
                {
                    __style_Value_LH = "normal";
                    styleBuilder.append(__style_Name_LH);
                    styleBuilder.append(':');
                    styleBuilder.append(__style_Value_LH);
                    styleBuilder.append(';');
                }
            }
        }
        String __eventvalue;

        // Each handler attribute is written only for a non-null, non-empty function. The text goes
        // verbatim between double quotes, so it must not contain an unescaped double quote.
        __eventvalue = pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
            manager.write(" onkeydown=\"");
            manager.write(__eventvalue);
            manager.write("\" ");
        }
        // The click handler is fetched here and fetched again below for the context menu.
        __eventvalue = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
            manager.write(" onclick=\"");
            manager.write(__eventvalue);
            manager.write("\" ");
        }
        // oncontextmenu uses the same POPUPMENUCLICK function as onclick, so a right-click runs
        // the same handler as a left-click.
        __eventvalue = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
            manager.write(" oncontextmenu=\"");
            manager.write(__eventvalue);
            manager.write("\" ");
        }

        // Mouse movement anywhere over the div is routed to the item mouse-over function.
        __eventvalue = pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
            manager.write(" onmousemove=\"");
            manager.write(__eventvalue);
            manager.write("\" ");
        }

        if (styleBuilder.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        out.write('>');
        {
            // The table carries the menu's client state as attributes: the first visible index,
            // the maximum visible count and the item count, plus the fixed ct value "POMN".
            out.write("<table");
            attrValue = "0";
            TagRenderer.writeAttribute(out, "border", attrValue, false);
            attrValue = "0";
            TagRenderer.writeAttribute(out, "cellpadding", attrValue, false);
            attrValue = "0";
            TagRenderer.writeAttribute(out, "cellspacing", attrValue, false);
            // The table id is the menu id plus "-r"; for example "menu1" gives "menu1-r". An empty
            // menu id gives exactly "-r", which is skipped.
            attrValue = pId + "-r";
            if (!"-r".equals(attrValue)) {
                TagRenderer.writeAttribute(out, "id", attrValue, false);
            }
            TagRenderer.writeAttribute(out, "visidx", pFirstVisibleItemIdx, false);
            TagRenderer.writeAttribute(out, "viscnt", pMaxVisibleItems, false);
            TagRenderer.writeAttribute(out, "ic", pItems.getLength(), true);
            attrValue = "POMN";
            TagRenderer.writeAttribute(out, "ct", attrValue, false);
            out.write('>');
            {
                // The hidden thead holds the scroll-up row. Its single cell spans 5 columns,
                // matching the check, icon, text, shortcut and submenu cells of each item row.
                out.write("<thead");
                styleBuilder = new StringBuffer();
                {
                    String __style_Name = "display";
                    String __style_Value;
                    {
                        __style_Value = "none";
                        styleBuilder.append(__style_Name);
                        styleBuilder.append(':');
                        styleBuilder.append(__style_Value);
                        styleBuilder.append(';');
                    }
                }
                if (styleBuilder.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", styleBuilder, false);
                }
                out.write('>');
                {
                    out.write("<tr");
                    out.write('>');
                    {
                        out.write("<td");
                        attrValue = "5";
                        TagRenderer.writeAttribute(out, "colspan", attrValue, false);
                        attrValue = "urMnuScrUp";
                        TagRenderer.writeAttribute(out, "class", attrValue, false);
                        TagRenderer.writeAttribute(out, "isscroll", true, false);

                        // The scroll-up row passes "false" as the string argument, and the
                        // scroll-down row passes "true". The final boolean is false for mousedown
                        // and true for mouseup and mouseout, so mouseup and mouseout share one
                        // function.
                        __eventvalue = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", false);
                        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
                            manager.write(" onmousedown=\"");
                            manager.write(__eventvalue);
                            manager.write("\" ");
                        }


                        __eventvalue = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
                        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
                            manager.write(" onmouseup=\"");
                            manager.write(__eventvalue);
                            manager.write("\" ");
                        }
                        __eventvalue = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
                        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
                            manager.write(" onmouseout=\"");
                            manager.write(__eventvalue);
                            manager.write("\" ");
                        }
                        out.write('>');
                        {
                            // A 1px spacer image fills the scroll cell; the empty alt attribute is
                            // added only in 508 mode.
                            out.write("<img");
                            attrValue = "1px";
                            TagRenderer.writeAttribute(out, "width", attrValue, false);
                            if (manager.getIs508()) {
                                attrValue = "";
                                TagRenderer.writeAttribute(out, "alt", attrValue, true);
                            }
                            attrValue = manager.getSpaceGif();
                            TagRenderer.writeAttribute(out, "src", attrValue, true);
                            out.write('>');
                        }
                        out.write("</td>");
                    }
                    out.write("</tr>");
                }
                out.write("<tbody");
                out.write('>');
                {

                    // Items are rendered in iterator order. Each row's index comes from
                    // pItems.getCurrentIndex(), read after next(), not from a local counter.
                    ListIterator i = pItems.getListIterator();
                    while (i.hasNext()) {
                        IPopupMenuItem pItem = (IPopupMenuItem) i.next();
                        renderPopupMenuItemFragment(pControl,
                                manager,
                                pItem.getId(),
                                pItem.getGroupId(),
                                pItem.getText(),
                                pItem.getChecked(),
                                pItem.getCanCheck(),
                                pItem.getHasSeparator(),
                                pItem.getEnabled(),
                                pItem.getHasSubMenu(),
                                pItem.getSubMenuId(),
                                pItem.getIsLink(),
                                pItem.getLinkReference(),
                                pItem.getLinkTarget(),
                                pItem.getHasIcon(),
                                pItem.getEnabledIconSrc(),
                                pItem.getDisabledIconSrc(),
                                pItem.getTextDirection(),
                                pItem.getHasEllipsis(),
                                pItems.getCurrentIndex(),
                                pItem.getShortcutText(),
                                pItem.getSelected());
                    }

                }
                // The hidden tfoot mirrors the thead but holds the scroll-down row, with "true"
                // passed to the scroll function.
                out.write("<tfoot");
                styleBuilder = new StringBuffer();
                {
                    String __style_Name = "display";
                    String __style_Value;
                    {
                        __style_Value = "none";
                        styleBuilder.append(__style_Name);
                        styleBuilder.append(':');
                        styleBuilder.append(__style_Value);
                        styleBuilder.append(';');
                    }
                }
                if (styleBuilder.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", styleBuilder, false);
                }
                out.write('>');
                {
                    out.write("<tr");
                    out.write('>');
                    {
                        out.write("<td");
                        attrValue = "5";
                        TagRenderer.writeAttribute(out, "colspan", attrValue, false);
                        attrValue = "urMnuScrDwn";
                        TagRenderer.writeAttribute(out, "class", attrValue, false);
                        TagRenderer.writeAttribute(out, "isscroll", true, false);

                        __eventvalue = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", false);
                        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
                            manager.write(" onmousedown=\"");
                            manager.write(__eventvalue);
                            manager.write("\" ");
                        }

                        __eventvalue = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
                        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
                            manager.write(" onmouseup=\"");
                            manager.write(__eventvalue);
                            manager.write("\" ");
                        }

                        __eventvalue = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
                        if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
                            manager.write(" onmouseout=\"");
                            manager.write(__eventvalue);
                            manager.write("\" ");
                        }
                        out.write('>');
                        {
                            out.write("<img");
                            attrValue = "1px";
                            TagRenderer.writeAttribute(out, "width", attrValue, false);
                            if (manager.getIs508()) {
                                attrValue = "";
                                TagRenderer.writeAttribute(out, "alt", attrValue, true);
                            }
                            attrValue = manager.getSpaceGif();
                            TagRenderer.writeAttribute(out, "src", attrValue, true);
                            out.write('>');
                        }
                        out.write("</td>");
                    }
                    out.write("</tr>");
                }
            }
            out.write("</table>");
        }
        out.write("</div>");
    }
    /** END DIV FRAGMENT */

    /** BEGIN TR FRAGMENT */
    public void renderPopupMenuItemFragment(IUIElement pControl, IPageContext manager, String pId,
                                            String pGroupId, String pText, boolean pChecked, boolean pCanCheck,
                                            boolean pHasSeparator, boolean pEnabled, boolean pHasSubMenu,
                                            String pSubMenuId, boolean pIsLink, String pLinkReference,
                                            String pLinkTarget, boolean pHasIcon, String pEnabledIconSrc,
                                            String pDisabledIconSrc, ForcedTextDirection pTextDirection, boolean pHasEllipsis,
                                            int pIdx, String pShortcutText, boolean pSelected) {

        // Writes one item as a table row, preceded by a divider row when the item has a separator.
        // Item state is encoded in short attributes for client script, and the row holds five
        // cells.
        String attrValue;
        PrintWriter out = (PrintWriter) manager.getWriter();
        // The divider is its own full-width row, written before the item's row rather than inside
        // it.
        if (pHasSeparator) {
            out.write("<tr");
            attrValue = "urMnuRowOff";
            TagRenderer.writeAttribute(out, "class", attrValue, false);
            out.write('>');
            {
                out.write("<td");
                attrValue = "urMnuDvdr";
                TagRenderer.writeAttribute(out, "class", attrValue, false);
                attrValue = "5";
                TagRenderer.writeAttribute(out, "colspan", attrValue, false);
                out.write('>');
                {
                    out.write("<div");
                    out.write('>');
                    {
                        out.write("&nbsp;");
                    }
                    out.write("</div>");
                }
                out.write("</td>");
            }
            out.write("</tr>");
        }
        out.write("<tr");
        // The row id is written only when non-empty. The same id is used below to look the item up
        // for its event functions.
        attrValue = pId;
        if (!"".equals(attrValue)) {
            TagRenderer.writeAttribute(out, "id", attrValue, false);
        }
        TagRenderer.writeAttribute(out, "idx", pIdx, true);
        if (pTextDirection != null) {

            // The td attribute is set from the forced direction: ordinal 0 gives "ltr", 1 gives
            // "rtl", and any other value takes the page direction. A null direction writes no td
            // attribute.
            switch (pTextDirection.ordinalValue()) {
            case 0:
                attrValue = "ltr";
                TagRenderer.writeAttribute(out, "td", attrValue, true);
                break;
            case 1:
                attrValue = "rtl";
                TagRenderer.writeAttribute(out, "td", attrValue, true);
                break;
            default: // inherit

                if (manager.getIsRTL()) {
                    attrValue = "rtl";
                    TagRenderer.writeAttribute(out, "td", attrValue, true);
                } else {
                    attrValue = "ltr";
                    TagRenderer.writeAttribute(out, "td", attrValue, true);
                }
                break;
            }
        }
        // The att flags are single letters in a fixed order: s for separator, e for ellipsis, i
        // for icon, g for group, l for link. For example, an item with a separator, an icon and a
        // group id gets "sig". With none set, an empty att attribute is still written.
        StringBuffer attributeFlags = new StringBuffer();
        if (pHasSeparator) {
            attributeFlags.append('s');
        }
        if (pHasEllipsis) {
            attributeFlags.append('e');
        }
        if (pHasIcon) {
            attributeFlags.append('i');
        }
        // pGroupId must not be null, because equals is called on it; the empty string means no
        // group. The same test chooses the gid attribute and the radio-style check classes.
        if (!(pGroupId.equals(""))) {
            attributeFlags.append('g');
        }
        if (pIsLink) {
            attributeFlags.append('l');
        }
        TagRenderer.writeAttribute(out, "att", attributeFlags, true);
        attrValue = pText;
        TagRenderer.writeAttribute(out, "t", attrValue, true);
        if (pHasIcon) {
            attrValue = pEnabledIconSrc;
            TagRenderer.writeAttribute(out, "eis", attrValue, true);
            attrValue = pDisabledIconSrc;
            TagRenderer.writeAttribute(out, "dis", attrValue, true);
        }
        // The st flags are 'd' when disabled, followed by 's' or 'n' only when the item is
        // checkable. A disabled, checkable, unchecked item gets "dn"; an enabled item that cannot
        // be checked gets "".
        StringBuffer stateFlags = new StringBuffer();
        if (!pEnabled) {
            stateFlags.append('d');
        }
        if (pCanCheck) {
            if (pChecked) {
                stateFlags.append('s');
            } else {
                stateFlags.append('n');
            }
        }
        TagRenderer.writeAttribute(out, "st", stateFlags, true);
        // The submenu id is written only for items that open a submenu.
        if (pHasSubMenu) {
            attrValue = pSubMenuId;
            TagRenderer.writeAttribute(out, "smnu", attrValue, true);
        }
        if (!(pGroupId.equals(""))) {
            attrValue = pGroupId;
            TagRenderer.writeAttribute(out, "gid", attrValue, true);
        }
        // Enabled rows get the selected or normal class. Disabled rows get only urMnuRowDsbl, with
        // no handlers and no link attributes.
        if (pEnabled) {
            if (pSelected) {
                attrValue = "urMnuRowOn";
                TagRenderer.writeAttribute(out, "class", attrValue, false);
            } else {
                attrValue = "urMnuRowOff";
                TagRenderer.writeAttribute(out, "class", attrValue, false);
            }
            // Rows that open a submenu get no select or link handler and no href.
            if (!pHasSubMenu) {

                String __eventvalue;
                if (pIsLink) {
                    // Link items carry their handler in olc along with href and target, while
                    // other items use ocl. Both handlers come from the item found by id on the
                    // PopupMenu.
                    __eventvalue = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMLINKCLICK, manager);
                    if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
                        manager.write(" olc=\"");
                        manager.write(__eventvalue);
                        manager.write("\" ");
                    }
                } else {
                    __eventvalue = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMSELECT, manager);
                    if ((__eventvalue != null) && (__eventvalue.length() > 0)) {
                        manager.write(" ocl=\"");
                        manager.write(__eventvalue);
                        manager.write("\" ");
                    }
                }

                if (pIsLink) {
                    attrValue = pLinkReference;
                    TagRenderer.writeAttribute(out, "href", attrValue, true);
                    attrValue = pLinkTarget;
                    TagRenderer.writeAttribute(out, "target", attrValue, true);
                }
            }
        } else {
            attrValue = "urMnuRowDsbl";
            TagRenderer.writeAttribute(out, "class", attrValue, false);
        }
        out.write('>');
        {
            // The check cell is styled only for checkable items: the radio-group classes when a
            // group id is set, otherwise the checkbox classes, with the On variant when checked.
            out.write("<td");
            if (pCanCheck) {
                if (!(pGroupId.equals(""))) {
                    if (pChecked) {
                        attrValue = "urMnuChkRbgOn";
                        TagRenderer.writeAttribute(out, "class", attrValue, false);
                    } else {
                        attrValue = "urMnuChkRbg";
                        TagRenderer.writeAttribute(out, "class", attrValue, false);
                    }
                } else {
                    if (pChecked) {

                        attrValue = "urMnuChkOn";
                        TagRenderer.writeAttribute(out, "class", attrValue, false);
                    } else {
                        attrValue = "urMnuChk";
                        TagRenderer.writeAttribute(out, "class", attrValue, false);
                    }
                }
            }
            out.write('>');
            {
                // The cell holds one non-breaking space, or three when the item is checked.
                out.write("&nbsp;");
                if (pCanCheck && pChecked) {
                    out.write("&nbsp;");
                    out.write("&nbsp;");
                }
            }
            out.write("</td>");

            // The icon cell is padded 3px on the side facing the text: on the left for RTL pages
            // and on the right otherwise. Items without an icon get a cell with a single
            // non-breaking space, which keeps five cells per row.
            if (pHasIcon) {
                out.write("<td");

                StringBuffer styleBuilder = new StringBuffer();
                if (manager.getIsRTL()) {
                    String __style_Name = "padding-left";
                    String __style_Value;
                    {
                        __style_Value = "3px";
                        styleBuilder.append(__style_Name);
                        styleBuilder.append(':');
                        styleBuilder.append(__style_Value);
                        styleBuilder.append(';');
                    }
                } else {
                    String __style_Name = "padding-right";
                    String __style_Value;
                    {
                        __style_Value = "3px";
                        styleBuilder.append(__style_Name);
                        styleBuilder.append(':');
                        styleBuilder.append(__style_Value);
                        styleBuilder.append(';');
                    }
                }

                if (styleBuilder.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", styleBuilder, false);
                }

                out.write('>');
                {
                    out.write("<img");
                    if (manager.getIs508()) {
                        attrValue = "";
                        TagRenderer.writeAttribute(out, "alt", attrValue, true);
                    }
                    // The visible icon follows the enabled state, while both sources were already
                    // written on the row as eis and dis.
                    if (pEnabled) {
                        attrValue = pEnabledIconSrc;
                        TagRenderer.writeAttribute(out, "src", attrValue, true);
                    } else {
                        attrValue = pDisabledIconSrc;
                        TagRenderer.writeAttribute(out, "src", attrValue, true);
                    }
                    TagRenderer.writeAttribute(out, "border", 0, false);
                    out.write('>');
                }
                out.write("</td>");
            } else {
                out.write("<td");
                out.write('>');
                {
                    out.write("&nbsp;");
                }
                out.write("</td>");
            }

            // In 508 mode the text cell repeats the row's type, text and state. Here idx is
            // one-based: the first item has idx 0 on the row and idx 1 on this cell.
            out.write("<td");
            attrValue = "urMnuTxt";
            TagRenderer.writeAttribute(out, "class", attrValue, false);
            if (manager.getIs508()) {
                if (pHasSubMenu) {
                    attrValue = "ISMNU";
                    TagRenderer.writeAttribute(out, "tp", attrValue, true);
                } else {
                    attrValue = "I";
                    TagRenderer.writeAttribute(out, "tp", attrValue, true);
                }
                attrValue = pText;
                TagRenderer.writeAttribute(out, "t", attrValue, true);
                // These flags follow the same rules as the row's st flags.
                StringBuffer textCellStateFlags = new StringBuffer();
                if (!pEnabled) {
                    textCellStateFlags.append('d');
                }
                if (pCanCheck) {
                    if (pChecked) {
                        textCellStateFlags.append('s');
                    } else {
                        textCellStateFlags.append('n');
                    }
                }
                TagRenderer.writeAttribute(out, "st", textCellStateFlags, true);
                TagRenderer.writeAttribute(out, "idx", pIdx + 1, true);
            }
            out.write('>');
            {
                out.write("<span");
                StringBuffer textStyleBuilder = new StringBuffer();
                {
                    String __style_Name = "white-space";
                    String __style_Value;
                    {
                        __style_Value = "nowrap";
                        textStyleBuilder.append(__style_Name);
                        textStyleBuilder.append(':');
                        textStyleBuilder.append(__style_Value);
                        textStyleBuilder.append(';');
                    }
                }
                // A dir attribute is written only when the item's forced direction differs from
                // the page: ltr on an RTL page, or rtl on an LTR page. The inherit case writes
                // none.
                if (pTextDirection != null) {
                    switch (pTextDirection.ordinalValue()) {
                    case 0:
                        if (manager.getIsRTL()) {
                            attrValue = "ltr";
                            TagRenderer.writeAttribute(out, "dir", attrValue, false);
                        }
                        break;
                    case 1:
                        if (manager.getIsRTL()) {
                            break;
                        } else {
                            attrValue = "rtl";
                            TagRenderer.writeAttribute(out, "dir", attrValue, false);
                        }
                        break;
                    default: // inherit

                        break;
                    }
                }
                if (textStyleBuilder.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", textStyleBuilder, false);
                }
                out.write('>');
                {
                    // String.valueOf turns a null text into the literal "null", which escapeHtml
                    // then leaves unchanged. The ellipsis entity is appended after the escaped
                    // text.
                    out.write(escapeHtml(String.valueOf(pText)));
                    if (pHasEllipsis) {
                        out.write("&#8230");
                    }
                }
                out.write("</span>");
            }
            out.write("</td>");
            // The shortcut cell is right-aligned and carries a bare nowrap attribute. It holds
            // content only when pShortcutText, which must not be null, is non-empty.
            out.write("<td");
            attrValue = "urMnuTxt";
            TagRenderer.writeAttribute(out, "class", attrValue, false);
            StringBuffer shortcutStyleBuilder = new StringBuffer();
            {
                String __style_Name = "text-align";
                String __style_Value;
                {
                    __style_Value = "right";
                    shortcutStyleBuilder.append(__style_Name);
                    shortcutStyleBuilder.append(':');
                    shortcutStyleBuilder.append(__style_Value);
                    shortcutStyleBuilder.append(';');
                }
            }
            out.write(" nowrap");
            if (shortcutStyleBuilder.length() > 0) {
                TagRenderer.writeAttribute(out, "style", shortcutStyleBuilder, false);
            }
            out.write('>');
            {
                if (!(pShortcutText.equals(""))) {
                    // A non-breaking space separates the shortcut from the cell edge before the
                    // escaped shortcut text.
                    out.write("&nbsp;");
                    out.write(escapeHtml(String.valueOf(pShortcutText)));
                }
            }
            out.write("</td>");
            // The last cell marks submenu items with urMnuSubOn and three non-breaking spaces;
            // other items get urMnuSub and one space.
            out.write("<td");
            if (pHasSubMenu) {
                attrValue = "urMnuSubOn";
                TagRenderer.writeAttribute(out, "class", attrValue, false);
            } else {
                attrValue = "urMnuSub";
                TagRenderer.writeAttribute(out, "class", attrValue, false);
            }
            out.write('>');
            {
                out.write("&nbsp;");
                if (pHasSubMenu) {
                    out.write("&nbsp;");
                    out.write("&nbsp;");
                }
            }
            out.write("</td>");
        }
        out.write("</tr>");
    }
}
