/*
 * Renders a popup menu control as HTML for the ie5 unified rendering set. render wraps the
 * component in a PopupMenu, registers the POPUP standard texts and the ur_pop stylesheet, reads
 * the id, item collection and visible-item window, and passes them to renderPopupMenuFragment.
 * That method writes an outer absolutely positioned span and, outside 508 and design-time mode,
 * puts the menu body inside a hidden xmp element. renderPopupMenuContentFragment writes a div and
 * a table: a hidden scroll-up header row, one call to renderPopupMenuItemFragment per item, and a
 * hidden scroll-down footer row. Every method writes straight to the page context's writer in
 * document order, so the calls must stay nested this way for the tags to close in the right
 * places.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Stateless apart from the shared static text-key list, so one instance can render any number of
 * popup menus.
 */
public class PopupMenuRenderer extends AtomHtmlbRenderer {

    // obtain the actual texts used in this renderer
    private static List textKeys = UrUtil.getUrTextKeys("POPUP");
    
    /**
     * Entry point for a popup menu component; it adapts the component and page context into plain
     * values and delegates all markup output to renderPopupMenuFragment.
     */
    public void render(Component component, IPageContext manager) {
        //construct IPopupMenu corresponding to component
        IPopupMenu pControl = new PopupMenu(component, manager);

        //register all non-dynamic texts in document
        for (int x = 0; x < textKeys.size(); x++) {
            // Registration runs for every menu rendered on the page, so a page with several popup
            // menus registers the same keys once per menu.
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        // Registers the stylesheet that holds the urMnu classes written below, before any markup
        // is produced.
        manager.registerStylesheet("ur_pop");

        //retrieve control properties 
        String tmpId = pControl.getId();
        // A null id becomes the empty string so the later `"".equals(id)` checks can skip the id
        // attribute instead of writing one that reads "null".
        if (tmpId == null) {
            tmpId = "";
        }

        // The same object is passed on as a generic IUIElement; the fragment methods rely on it
        // really being a PopupMenu because they cast it back.
        IUIElement pElement = (IUIElement) pControl;
        String pId = tmpId;
        IURCollection pItems = pControl.getItems();
        // The first visible index and the maximum visible count are not used to filter items here;
        // they are only written as the visidx and viscnt table attributes, and every item is
        // rendered.
        int pFirstVisibleItemIdx = pControl.getFirstVisibleItemIdx();
        int pMaxVisibleItems = pControl.getMaxVisibleItems();
        
              //render root fragment
      renderPopupMenuFragment(pElement, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);

    }


    /**
     * Writes the outer span that positions the menu, then the menu body either inside a hidden xmp
     * wrapper or directly, and finally closes the span; the span tag and its attributes must be
     * complete before the body is written.
     */
    public void renderPopupMenuFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems) {
        // The page context's writer is cast to PrintWriter; all markup in this method goes through
        // it.
        PrintWriter out = (PrintWriter) manager.getWriter();
        StringBuffer styleBuilder;
        out.write("<span");

        ///styles
        styleBuilder = new StringBuffer();
        //used css classes
        {
            StringBuffer usedClasses = new StringBuffer();
            // Every class name the menu markup can switch between is listed as one space-separated
            // usedclasses attribute on the span.
            usedClasses.append("urMnuRowDsblOn urMnuRowDsbl urMnuRow urMnuRowOn urMnuTxt urMnuDvdr urMnuScrDwn urMnuScrUp urMnuScrDwnDsbl urMnuScrUpDsbl urMnuChkRbgOn urMnuChkOn urMnuSubOn");
            TagRenderer.writeAttribute(out, "usedclasses", usedClasses.toString(), true);
        }

        //style position
        {
            // position:absolute is always set, in design time too, so the style attribute is never
            // empty and is always written.
            String stylePosition = "absolute";
            styleBuilder.append("position:");
            styleBuilder.append(stylePosition);
            styleBuilder.append(";");
        }
        // At run time the span is reduced to a 1px by 1px block with hidden overflow, placed far
        // above the visible area; in design time only position:absolute is kept, so the menu stays
        // in normal view.
        if (!manager.getIsDesigntime()) {
            //style left / right
            {
                // The horizontal offset mirrors with the page direction: an RTL page gets
                // right:25px, any other page left:25px.
                if (manager.getIsRTL()) {
                    String styleRight = "25px";
                    styleBuilder.append("right:");
                    styleBuilder.append(styleRight);
                    styleBuilder.append(";");
                } else {
                    String styleLeft = "25px";
                    styleBuilder.append("left:");
                    styleBuilder.append(styleLeft);
                    styleBuilder.append(";");
                }
            }
            //style top
            {
                // A top of -5000px places the span far above the visible page.
                String styleTop = "-5000px";
                styleBuilder.append("top:");
                styleBuilder.append(styleTop);
                styleBuilder.append(";");
            }
            //style display
            {
                String styleDisplay = "block";
                styleBuilder.append("display:");
                styleBuilder.append(styleDisplay);
                styleBuilder.append(";");
            }
            //style overflow
            {
                String styleOverflow = "hidden";
                styleBuilder.append("overflow:");
                styleBuilder.append(styleOverflow);
                styleBuilder.append(";");
            }
            //style width
            {
                // Together with overflow:hidden and the 1px height, this 1px width keeps the span
                // from taking up visible space.
                String styleWidth = "1px";
                styleBuilder.append("width:");
                styleBuilder.append(styleWidth);
                styleBuilder.append(";");
            }
            //style height
            {
                String styleHeight = "1px";
                styleBuilder.append("height:");
                styleBuilder.append(styleHeight);
                styleBuilder.append(";");
            }
        }

        //id
        {
            String id = pId;
            // The id is only written when non-empty; render has already turned a null id into the
            // empty string.
            if (!"".equals(id)) {
                TagRenderer.writeAttribute(out, "id", id, false);
            }
        }
        //styles
        if (styleBuilder.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        // Closes the span start tag; the style attribute just before it is the last attribute the
        // span gets.
        out.write('>');

        // The xmp wrapper is only used when the page is neither in 508 mode nor in design time; in
        // either of those modes the menu body is written directly inside the span.
        if (!(manager.getIs508()) && !(manager.getIsDesigntime())) {
            // The xmp element is styled display:none, so the menu markup inside it is not shown as
            // it stands.
            out.write("<xmp");
            //styles
            styleBuilder = new StringBuffer();
            //style display
            {
                String styleDisplay = "none";
                styleBuilder.append("display:");
                styleBuilder.append(styleDisplay);
                styleBuilder.append(";");
            }
            //styles
            if (styleBuilder.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleBuilder, false);
            }
            out.write('>');
            //render child fragment
            renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);

            // Closes the wrapper written above; renderPopupMenuContentFragment must have closed
            // its own div before this point.
            out.write("</xmp>");
        } else {
            //render child fragment
            renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);
        }

        // Closes the outer span in both branches, so the span always encloses the whole menu body.
        out.write("</span>");
    }

 
    /**
     * Writes the menu container div with its event handlers, then a table whose header and footer
     * hold scroll rows and whose body holds one rendered item per entry of pItems.
     */
    public void renderPopupMenuContentFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        StringBuffer styleBuilder;
        // The div carries class urMnu; in the "standards" device mode it also gets inline-block
        // display and normal line height.
        out.write("<div");
        //class
        {
            String cssClass = "urMnu";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        }
        ///styles
        styleBuilder = new StringBuffer();

        // Only the "standards" device gets these inline styles; for any other device styleBuilder
        // stays empty and no style attribute is written on the div.
        if (manager.getDevice().equals("standards")) {
            {
                String styleDisplay = "inline-block";
                styleBuilder.append("display:");
                styleBuilder.append(styleDisplay);
                styleBuilder.append(";");
            }

            {
                String styleLineHeight = "normal";
                styleBuilder.append("line-height:");
                styleBuilder.append(styleLineHeight);
                styleBuilder.append(";");
            }
        }

        {
            //onkeydown event attribute
            {
                // Each event attribute is written only when the control returns a non-null,
                // non-empty function string, so a control without a handler for an event adds
                // nothing to the tag.
                String onKeyDown = pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
                if (onKeyDown != null && onKeyDown.length() > 0) {
                    manager.write(" onkeydown=\"");
                    manager.write(onKeyDown);
                    manager.write("\" ");
                }
            }
            //onclick event attribute
            {
                String onClick = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
                if (onClick != null && onClick.length() > 0) {
                    manager.write(" onclick=\"");
                    manager.write(onClick);
                    manager.write("\" ");
                }
            }

            //oncontextmenu event attribute
            {
                // The oncontextmenu handler is built from the same POPUPMENUCLICK event as
                // onclick, so both attributes carry the same function string.
                String onContextMenu = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
                if (onContextMenu != null && onContextMenu.length() > 0) {
                    manager.write(" oncontextmenu=\"");
                    manager.write(onContextMenu);
                    manager.write("\" ");
                }
            }

            //onmousemove event attribute
            {
                // onmousemove is wired to the item mouse-over event, so pointer movement anywhere
                // in the div goes to that one handler.
                String onMouseMove = pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
                if (onMouseMove != null && onMouseMove.length() > 0) {
                    manager.write(" onmousemove=\"");
                    manager.write(onMouseMove);
                    manager.write("\" ");
                }
            }
        }
        //styles
        if (styleBuilder.length() > 0) {
            // The event attributes written above are emitted through the page context's own write
            // method, while this style attribute goes through the local writer; both land inside
            // the div start tag before the closing '>'.
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        out.write('>');

        {
            //child fragment start tag
            out.write("<table");
            //border
            {
                // The table has zero border, padding and spacing, so the menu's look comes from
                // the urMnu CSS classes.
                String border = "0";
                TagRenderer.writeAttribute(out, "border", border, false);
            }
            //cellpadding
            {
                String cellPadding = "0";
                TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);
            }
            //cellspacing
            {
                String cellSpacing = "0";
                TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);
            }
            //id attribute
            {
                // The table id is the menu id with "-r" appended, e.g. "menu1" becomes "menu1-r".
                String id = new StringBuffer().append(pId).append("-r").toString();
                // When the menu id is empty the result is exactly "-r", and the id attribute is
                // left out rather than written as a bare suffix.
                if (!("-r").equals(id)) {
                    TagRenderer.writeAttribute(out, "id", id, false);
                }
            }
            //visidx attribute
            {
                // The visible-window values are passed through as attributes without any range
                // checks, so negative or oversized values appear in the markup as given.
                int visIdx = pFirstVisibleItemIdx;
                TagRenderer.writeAttribute(out, "visidx", visIdx, false);
            }
            //viscnt attribute
            {
                int visCnt = pMaxVisibleItems;
                TagRenderer.writeAttribute(out, "viscnt", visCnt, false);
            }
            //ic attribute
            {
                // ic holds the number of items in the collection, and so the number of item rows
                // the tbody loop below writes.
                int ic = pItems.getLength();
                TagRenderer.writeAttribute(out, "ic", ic, true);
            }
            //ct attribute
            {
                // The table is tagged with control type POMN.
                String ct = "POMN";
                TagRenderer.writeAttribute(out, "ct", ct, false);
            }
            out.write('>');
            // The header row holds the scroll-up cell; it is hidden with display:none.
            out.write("<thead");
            //styles
            styleBuilder = new StringBuffer();
            //style display
            {
                String styleDisplay = "none";
                styleBuilder.append("display:");
                styleBuilder.append(styleDisplay);
                styleBuilder.append(";");
            }
            //styles
            if (styleBuilder.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleBuilder, false);
            }
            out.write('>');
            out.write("<tr");
            out.write('>');
            out.write("<td");
            //colspan
            {
                // colspan 5 matches the five cells each item row writes: check, icon, text,
                // shortcut and submenu arrow.
                String colspan = "5";
                TagRenderer.writeAttribute(out, "colspan", colspan, false);
            }
            //class
            {
                String cssClass = "urMnuScrUp";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
            //isscroll
            {
                // isscroll is always written as true on both scroll cells.
                boolean isScroll = true;
                TagRenderer.writeAttribute(out, "isscroll", isScroll, false);
            }
            //mousedown event attribute
            {
                // The scroll-up cell passes "false" as the scroll argument, while the footer's
                // scroll-down cell passes "true"; the trailing boolean is false for mousedown and
                // true for the mouseup and mouseout handlers.
                String onMouseDown = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", false);
                if (onMouseDown != null && onMouseDown.length() > 0) {
                    manager.write(" onmousedown=\"");
                    manager.write(onMouseDown);
                    manager.write("\" ");
                }
            }
            //mouseup event attribute
            {
                // mouseup and mouseout are built from identical arguments, so both attributes get
                // the same function string.
                String onMouseUp = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
                if (onMouseUp != null && onMouseUp.length() > 0) {
                    manager.write(" onmouseup=\"");
                    manager.write(onMouseUp);
                    manager.write("\" ");
                }
            }
            //mouseout event attribute
            {
                // The mouseout handler repeats the mouseup arguments for the up direction.
                String onMouseOut = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
                if (onMouseOut != null && onMouseOut.length() > 0) {
                    manager.write(" onmouseout=\"");
                    manager.write(onMouseOut);
                    manager.write("\" ");
                }
            }
            out.write('>');
            out.write("<img");
            //width
            {
                String width = "1px";
                TagRenderer.writeAttribute(out, "width", width, false);
            }
            //alt
            {
                // In 508 mode the spacer image also gets an empty alt attribute; outside 508 mode
                // it has no alt.
                if ((manager.getIs508())) {
                    String alt = "";
                    TagRenderer.writeAttribute(out, "alt", alt, true);
                }
            }
            //src
            {
                // The scroll cell's only content is a 1px-wide spacer image whose source comes
                // from the page context.
                String src = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", src, true);
            }
            out.write('>');//EndElement
            out.write("</td>");
            out.write("</tr>");
            // The item rows follow in a tbody; the loop below writes one or two rows per item.
            out.write("<tbody");
            out.write('>');

            // Items are rendered in the collection's iteration order; an empty collection produces
            // an empty tbody between the hidden header and footer.
            ListIterator itemIterator = pItems.getListIterator();
            while (itemIterator.hasNext()) {
                IPopupMenuItem item = (IPopupMenuItem) itemIterator.next();
                {
                    // Each item's properties are read and passed as separate arguments; the row
                    // index comes from the collection's current index after next(), and the item
                    // fragment uses it for its idx attribute.
                    renderPopupMenuItemFragment(pControl, manager, item.getId(), item.getGroupId(), item.getText(), item.getChecked(), item.getCanCheck(), 
                        item.getHasSeparator(), item.getEnabled(), item.getHasSubMenu(), item.getSubMenuId(), item.getIsLink(), 
                    item.getLinkReference(), item.getLinkTarget(), item.getHasIcon(), item.getEnabledIconSrc(), item.getDisabledIconSrc(), 
                    item.getTextDirection(), item.getHasEllipsis(), pItems.getCurrentIndex(), item.getShortcutText(), item.getSelected());

                }
            }

            // The footer mirrors the header with the scroll-down cell, also hidden with
            // display:none.
            out.write("<tfoot");
            //styles
            styleBuilder = new StringBuffer();
            //style display
            {
                String styleDisplay = "none";
                styleBuilder.append("display:");
                styleBuilder.append(styleDisplay);
                styleBuilder.append(";");
            }
            //styles
            if (styleBuilder.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleBuilder, false);
            }
            out.write('>');
            out.write("<tr");
            out.write('>');
            out.write("<td");
            //colspan
            {
                String colspan = "5";
                TagRenderer.writeAttribute(out, "colspan", colspan, false);
            }
            //class
            {
                // urMnuScrDwn marks the scroll-down cell, matching urMnuScrUp in the header.
                String cssClass = "urMnuScrDwn";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
            //isscroll
            {
                boolean isScroll = true;
                TagRenderer.writeAttribute(out, "isscroll", isScroll, false);
            }
            //mousedown event attribute
            {
                // Passing "true" here, versus "false" in the header cell, is the only argument
                // that tells the scroll-down handlers apart from the scroll-up ones.
                String onMouseDown = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", false);
                if (onMouseDown != null && onMouseDown.length() > 0) {
                    manager.write(" onmousedown=\"");
                    manager.write(onMouseDown);
                    manager.write("\" ");
                }
            }
            //mouseup event attribute
            {
                String onMouseUp = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
                if (onMouseUp != null && onMouseUp.length() > 0) {
                    manager.write(" onmouseup=\"");
                    manager.write(onMouseUp);
                    manager.write("\" ");
                }
            }
            //mouseout event attribute
            {
                String onMouseOut = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
                if (onMouseOut != null && onMouseOut.length() > 0) {
                    manager.write(" onmouseout=\"");
                    manager.write(onMouseOut);
                    manager.write("\" ");
                }
            }
            out.write('>');
            out.write("<img");
            //width
            {
                String width = "1px";
                TagRenderer.writeAttribute(out, "width", width, false);
            }
            //alt attribute
            {
                if (manager.getIs508()) {
                    String alt = "";
                    TagRenderer.writeAttribute(out, "alt", alt, true);
                }
            }
            //src
            {
                String src = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", src, true);
            }
            out.write('>');//EndElement
            out.write("</td>");
            out.write("</tr>");//Render EndElement
            out.write("</table>");
            out.write("</div>");
        }//End Child Fragment

    }//Render Contents End


    /**
     * Writes the markup for one menu item: an optional separator row, then a row whose attributes
     * describe the item's state and whose five cells hold the check mark, icon, text, shortcut and
     * submenu arrow.
     */
    public void renderPopupMenuItemFragment(IUIElement pControl, IPageContext manager, String pId, String pGroupId, String pText,  boolean pChecked, boolean pCanCheck, boolean pHasSeparator, boolean pEnabled, boolean pHasSubMenu, String pSubMenuId, boolean pIsLink, String pLinkReference, String pLinkTarget, boolean pHasIcon, String pEnabledIconSrc, String pDisabledIconSrc, ForcedTextDirection pTextDirection, boolean pHasEllipsis,  int pIdx, String pShortcutText, boolean pSelected) {

        PrintWriter out = (PrintWriter) manager.getWriter();
        StringBuffer styleBuilder;
        //separator child fragment start tag
        if (pHasSeparator) {

            // A separator is a separate full-width row drawn before the item's own row, so an item
            // with a separator produces two rows.
            out.write("<tr");
            //class
            {
                String cssClass = "urMnuRowOff";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
            out.write('>');
            out.write("<td");
            //class
            {
                String cssClass = "urMnuDvdr";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
            //colspan
            {
                String colspan = "5";
                TagRenderer.writeAttribute(out, "colspan", colspan, false);
            }
            out.write('>');
            out.write("<div");
            out.write('>');
            //text
            {
                // The divider cell holds a single non-breaking space so the div is not empty.
                String text = "&nbsp;";
                out.write(text);
            }
            out.write("</div>");
            out.write("</td>");
            out.write("</tr>");//Render EndElement
        }
        //item child fragment start tag
        out.write("<tr");
        //id attribute
        {
            // The item row gets its id only when the item id is non-empty; the same id is later
            // used to look the item up on the control for its click handler.
            String id = pId;
            if (!"".equals(id)) {
                TagRenderer.writeAttribute(out, "id", id, false);
            }
        }
        //idx attribute
        {
            // idx on the row is the raw index passed in; the 508 text cell below writes the same
            // index plus one.
            int idx = pIdx;
            TagRenderer.writeAttribute(out, "idx", idx, true);
        }
        //td attribute
        {
            ForcedTextDirection td = pTextDirection;
            if (td != null) {
                // Direction is chosen from the forced direction's ordinal: 0 writes "ltr", 1
                // writes "rtl", and any other value falls back to the page direction; a null
                // direction writes no td attribute at all.
                switch (td.ordinalValue()) {
                case 0:
                    //td
                    {
                        String tp = "ltr";
                        TagRenderer.writeAttribute(out, "td", tp, true);
                    }
                    break;
                case 1:
                    //td
                    {
                        String tp = "rtl";
                        TagRenderer.writeAttribute(out, "td", tp, true);
                    }
                    break;
                default:

                    // For a direction that is neither forced ltr nor forced rtl, the row follows
                    // the page: "rtl" on an RTL page, otherwise "ltr".
                    if (manager.getIsRTL()) {
                        //td
                        {
                            String tp = "rtl";
                            TagRenderer.writeAttribute(out, "td", tp, true);
                        }
                    } else {
                        //td
                        {
                            String tp = "ltr";
                            TagRenderer.writeAttribute(out, "td", tp, true);
                        }
                    }
                    break;
                }
            }
        }
        //att attribute
        {
            // att packs item features into one letter string in a fixed order: s separator, e
            // ellipsis, i icon, g group, l link; an item with a separator, an icon and a group
            // gets "sig", and an item with none of these gets an empty att.
            StringBuffer att = new StringBuffer();
            if (pHasSeparator) {
                att.append("s");
            }
            if (pHasEllipsis) {
                att.append("e");
            }
            if (pHasIcon) {
                att.append("i");
            }
            // A non-empty group id marks the item as part of a group and drives the g flag, the
            // gid attribute and the radio-style check classes below.
            if (!pGroupId.equals("")) {
                att.append("g");
            }
            if (pIsLink) {
                att.append("l");
            }
            TagRenderer.writeAttribute(out, "att", att, true);
        }
        //t attribute
        {
            // The item text is written twice for the row: here as the t attribute, and below as
            // escaped cell content.
            String t = pText;
            TagRenderer.writeAttribute(out, "t", t, true);
        }
        //conditionally render icon sources
        if (pHasIcon) {
            //eis attribute
            {
                String eis = pEnabledIconSrc;
                TagRenderer.writeAttribute(out, "eis", eis, true);
            }
            //dis attribute
            {
                String dis = pDisabledIconSrc;
                TagRenderer.writeAttribute(out, "dis", dis, true);
            }
        }
        //st attribute
        {
            // st encodes state: d when disabled, then s for checked or n for unchecked, but only
            // for checkable items; a disabled, checkable, checked item gets "ds", an enabled item
            // that cannot be checked gets "".
            StringBuffer st = new StringBuffer();
            if (!pEnabled) {
                st.append("d");
            }
            // pChecked is ignored unless pCanCheck is true, so a non-checkable item never gets an
            // s or n flag.
            if (pCanCheck) {
                if (pChecked) {
                    st.append("s");
                } else {
                    st.append("n");
                }
            }
            TagRenderer.writeAttribute(out, "st", st, true);
        }
        // smnu names the submenu to open and is only written for items that have one.
        if (pHasSubMenu) {
            //smnu
            {
                String smnu = pSubMenuId;
                TagRenderer.writeAttribute(out, "smnu", smnu, true);
            }
        }
        // gid repeats the group id as its own attribute, alongside the g flag already placed in
        // att.
        if (!pGroupId.equals("")) {
            //gid attribute
            {
                String gid = pGroupId;
                TagRenderer.writeAttribute(out, "gid", gid, true);
            }
        }

        //class, onclick and href depending on enabled state and link state
        if (pEnabled) {
            // Enabled items get urMnuRowOn when selected and urMnuRowOff otherwise; disabled items
            // always get urMnuRowDsbl and no click attributes.
            if (pSelected) {
                //class onSelected
                {
                    String aReplaceItemClass = "urMnuRowOn";
                    TagRenderer.writeAttribute(out, "class", aReplaceItemClass, false);
                }
            } else {
                //class onSelected
                {
                    String aReplaceItemClass = "urMnuRowOff";
                    TagRenderer.writeAttribute(out, "class", aReplaceItemClass, false);
                }
            }
            // Items with a submenu get no click handler, href or target even when marked as links.
            if (!pHasSubMenu) {
                if (pIsLink) {
                    //link click attribute
                    {
                        // The item is looked up on the control by pId, and the handler goes into
                        // olc for links or ocl for plain items.
                        String itemLinkSelect = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMLINKCLICK, manager);
                        if (itemLinkSelect != null && itemLinkSelect.length() > 0) {
                            manager.write(" olc=\"");
                            manager.write(itemLinkSelect);
                            manager.write("\" ");
                        }
                    }

                } else {
                    //item click attribute
                    {
                        // A plain item's handler comes from the item select event and is written
                        // as ocl.
                        String itemSelect = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMSELECT, manager);
                        if (itemSelect != null && itemSelect.length() > 0) {
                            manager.write(" ocl=\"");
                            manager.write(itemSelect);
                            manager.write("\" ");
                        }
                    }
                }
                // Link items also carry href and target taken straight from the item.
                if (pIsLink) {
                    // href
                    {
                        String href = pLinkReference;
                        TagRenderer.writeAttribute(out, "href", href, true);
                    }
                    //target
                    {
                        String target = pLinkTarget;
                        TagRenderer.writeAttribute(out, "target", target, true);
                    }
                }
            }
        } else {
            //class disabled
            {
                // A disabled item gets only this class, with none of the click, href or target
                // attributes written in the enabled branch.
                String cssClass = "urMnuRowDsbl";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
        }

        out.write('>');

        out.write("<td");
        // The first cell's class depends on two choices: grouped items use the urMnuChkRbg pair,
        // single items the urMnuChk pair, with the On variant when checked; non-checkable items
        // get no class here.
        if (pCanCheck) {
            if (!pGroupId.equals("")) {
                //class->checkrenderGroupOn
                if (pChecked) {
                    // A checked grouped item uses urMnuChkRbgOn.
                    String aClassGroupOn = "urMnuChkRbgOn";
                    TagRenderer.writeAttribute(out, "class", aClassGroupOn, false);
                } else {
                    //class->group
                    String aClassGroup = "urMnuChkRbg";
                    TagRenderer.writeAttribute(out, "class", aClassGroup, false);
                }
            } else {//single item
                //class->checkrenderSingleOn
                if (pChecked) {
                    String aClassSingleOn = "urMnuChkOn";
                    TagRenderer.writeAttribute(out, "class", aClassSingleOn, false);
                } else {
                    //class->itemSingle
                    String aClassSingle = "urMnuChk";
                    TagRenderer.writeAttribute(out, "class", aClassSingle, false);
                }
            }
        }
        // The check cell always holds one non-breaking space, and two more when the item is
        // checkable and checked, so a checked item's cell holds three.
        out.write('>');
        //checkbox visualization text
        {
            //text
            {
                String text = "&nbsp;";
                out.write(text);
            }
        }
        //conditionally render checkbox text
        if (pCanCheck) {
            // The extra spaces are only written for checkable items that are checked; unchecked or
            // non-checkable items keep the single space.
            if (pChecked) {
                //text
                {
                    String text = "&nbsp;";
                    out.write(text);
                }
                //text
                {
                    String text = "&nbsp;";
                    out.write(text);
                }
            }
        }
        out.write("</td>");
        //conditionally render img
        if (pHasIcon) {
            //icon img child fragment start tag
            out.write("<td");
            ///styles
            styleBuilder = new StringBuffer();
            {
                // A 3px gap is placed on the side of the icon facing the text: padding-left on RTL
                // pages, padding-right otherwise.
                if (manager.getIsRTL()) {
                    //style paddingLeft
                    {
                        String stylePaddingLeft = "3px";
                        styleBuilder.append("padding-left:");
                        styleBuilder.append(stylePaddingLeft);
                        styleBuilder.append(";");
                    }
                } else {
                    //style paddingRight
                    {
                        String stylePaddingRight = "3px";
                        styleBuilder.append("padding-right:");
                        styleBuilder.append(stylePaddingRight);
                        styleBuilder.append(";");
                    }
                }
            }
            //styles
            if (styleBuilder.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleBuilder, false);
            }
            out.write('>');
            out.write("<img");
            //alt attribute
            {
                // In 508 mode the icon image gets an empty alt attribute.
                if (manager.getIs508()) {
                    String alt = "";
                    TagRenderer.writeAttribute(out, "alt", alt, true);
                }
            }
            // The image source follows the enabled flag: the enabled icon for enabled items, the
            // disabled icon otherwise; both sources were also written as eis and dis on the row.
            if (pEnabled) {
                //src
                {
                    String src = pEnabledIconSrc;
                    TagRenderer.writeAttribute(out, "src", src, true);
                }
            } else {
                //src
                {
                    String src = pDisabledIconSrc;
                    TagRenderer.writeAttribute(out, "src", src, true);
                }
            }
            //border
            {
                int i = 0;
                TagRenderer.writeAttribute(out, "border", i, false);
            }
            out.write('>');//EndElement
            out.write("</td>");//Render EndElement
        } else {
            //dmy_icon child fragment start tag
            out.write("<td");
            out.write('>');
            //text
            {
                // Items without an icon still get a placeholder cell holding a non-breaking space,
                // so every item row has the same five cells.
                String text = "&nbsp;";
                out.write(text);
            }
            out.write("</td>");//Render EndElement
        }
        //txt child fragment start tag
        out.write("<td");
        //class
        {
            // The text cell is the only cell that carries accessibility attributes, and only in
            // 508 mode.
            String cssClass = "urMnuTxt";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        }
        // In 508 mode the text cell repeats type, text and state: tp is "ISMNU" for submenu items
        // and "I" otherwise, st is built the same way as on the row, and idx is one higher than
        // the row's idx.
        if ((manager.getIs508())) {
            if (pHasSubMenu) {
                //tp attribute
                {
                    String tp = "ISMNU";
                    TagRenderer.writeAttribute(out, "tp", tp, true);
                }
            } else {
                //tp attribute
                {
                    String tp = "I";
                    TagRenderer.writeAttribute(out, "tp", tp, true);
                }
            }
            //t attribute
            {
                String t = pText;
                TagRenderer.writeAttribute(out, "t", t, true);
            }
            // st attribute
            {
                StringBuffer st = new StringBuffer();
                if (!pEnabled) {
                    st.append("d");
                }
                if (pCanCheck) {
                    if (pChecked) {
                        st.append("s");
                    } else {
                        st.append("n");
                    }
                }
                TagRenderer.writeAttribute(out, "st", st, true);
            }
            //idx attribute
            {
                // Here the index is written one-based, so the item at index 0 gets idx 1 on this
                // cell while its row has idx 0.
                int idx = pIdx + 1;
                TagRenderer.writeAttribute(out, "idx", idx, true);
            }
        }
        out.write('>');

        out.write("<span");
        //styles
        styleBuilder = new StringBuffer();
        //style whiteSpace
        {
            // white-space:nowrap keeps the item text on one line.
            String styleWhiteSpace = "nowrap";
            styleBuilder.append("white-space:");
            styleBuilder.append(styleWhiteSpace);
            styleBuilder.append(";");
        }
        //dir attribute
        if (pTextDirection != null) {
            // A dir attribute is only added when the forced direction differs from the page:
            // forced ltr on an RTL page, or forced rtl on a non-RTL page; in every other case,
            // including a null direction, the span inherits the page direction.
            switch (pTextDirection.ordinalValue()) {
            case 0:
                if (manager.getIsRTL()) {
                    String dir = "ltr";
                    TagRenderer.writeAttribute(out, "dir", dir, false);
                }
                break;
            case 1:
                if (!manager.getIsRTL()) {
                    String dir = "rtl";
                    TagRenderer.writeAttribute(out, "dir", dir, false);
                }
                break;
            default:
                break;
            }
        }
        //styles
        if (styleBuilder.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        out.write('>');

        //text content
        {
            // The text is escaped before output, and String.valueOf turns a null text into the
            // four letters "null".
            out.write(encodeText(String.valueOf(pText)));
        }
        if (pHasEllipsis) {
            //text content
            {
                // An ellipsis character entity is appended after the escaped text for items that
                // have one.
                String text = "&#8230";
                out.write(text);
            }
        }
        out.write("</span>");
        out.write("</td>");
        //shc child fragment start tag
        out.write("<td");
        //class
        {
            // The shortcut cell reuses the urMnuTxt class and right-aligns its content.
            String cssClass = "urMnuTxt";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        }//EndAttributes
        ///styles
        styleBuilder = new StringBuffer();
        {
            //style textAlign
            {
                // A bare nowrap attribute is written on the cell before its style attribute,
                // besides the text-align style.
                String styleTextAlign = "right";
                styleBuilder.append("text-align:");
                styleBuilder.append(styleTextAlign);
                styleBuilder.append(";");
            }
        }
        ///BEGIN WHITESPACE NOWRAP
        out.write(" nowrap");
        ///END WHITESPACE NOWRAP
        //styles
        if (styleBuilder.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        // Closes the shortcut cell start tag; its content depends on whether a shortcut text
        // exists.
        out.write('>');
        //shc content
        {
            // An empty shortcut leaves the cell empty; otherwise a non-breaking space is followed
            // by the escaped shortcut text.
            if (!(pShortcutText.equals(""))) {
                //text
                {
                    String text = "&nbsp;";
                    out.write(text);
                }
                //text content
                {
                    out.write(encodeText(String.valueOf(pShortcutText)));
                }
            }
        }
        out.write("</td>");
        //arrow container child fragment start tag
        out.write("<td");
        //class
        if (pHasSubMenu) {
            {
                // Submenu items get urMnuSubOn on the last cell, all others urMnuSub.
                String cssClass = "urMnuSubOn";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
        } else {
            {
                String cssClass = "urMnuSub";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
        }
        out.write('>');
        //arrow content
        {
            //text
            {
                String text = "&nbsp;";
                out.write(text);
            }
        }
        // submenu arrow content
        if (pHasSubMenu) {
            //text
            {
                // Submenu items get two extra spaces after the arrow cell's first one, matching
                // the check cell's checked pattern.
                String text = "&nbsp;";
                out.write(text);
            }
            //text
            {
                String text = "&nbsp;";
                out.write(text);
            }
        }

        // The arrow cell closes the row, so each item row always holds exactly five cells.
        out.write("</td>");//Render end tag of arrow container
        out.write("</tr>");//Render row end tag
    }

    /**
     * Escapes a string for HTML output in one pass, replacing the five characters &, <, >, double
     * quote and single quote with entities and copying every other character, e.g. "a<b & c"
     * becomes "a&lt;b &amp; c".
     */
    private static String encodeText(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each character is checked once; the ampersand is handled in the same pass as the
            // others, so the entities produced are never escaped a second time.
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            // Single quotes become the numeric entity &#39;.
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
