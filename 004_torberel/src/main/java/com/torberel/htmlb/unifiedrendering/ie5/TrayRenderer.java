/*
 * Renders a tray control as nested HTML tables for the ie5 unified-rendering path. render wraps
 * the htmlb component in a Tray control, writes a hidden input holding the collapse state,
 * registers the hover menu and the ur_tray stylesheet, replaces null string properties with "" and
 * passes every property to renderTrayFragment as a plain argument. renderTrayFragment writes an
 * outer table of five rows, each with five cells: a header row with the title, option-menu button
 * and expand button, a spacer row, the body row holding the child container, a second spacer row
 * and a footer row. Most CSS class names come from the design ordinal, while collapsed, enabled,
 * scrollingMode, width and contentHeight decide styles and state attributes, and getIs508 adds
 * keyboard and title attributes. Client script from control.getJSEventFunction is written only
 * when non-empty, and the create handler follows the table in a deferred script block.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enum_.TrayDesign;
import com.torberel.htmlb.unifiedrendering.enum_.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; every per-tray value travels as a method argument or local, so
 * nothing declared here carries over from one render call to the next.
 */
public class TrayRenderer extends AtomHtmlbRenderer {
    /**
     * Replaces each of the five characters &, <, >, " and ' with its HTML entity and copies every
     * other character unchanged, so the result can sit in element content or a quoted attribute.
     * For example, A&B <x> becomes A&amp;B &lt;x&gt;. Because it works one character at a time,
     * text that already holds &amp; is escaped again to &amp;amp;. A null argument throws
     * NullPointerException at text.length(); the one caller passes String.valueOf(title), which is
     * never null.
     */
    private static String escapeHtml(String text) {
        // The capacity is only a starting size: each replaced character adds up to five extra
        // characters (" becomes &quot;), and the StringBuffer grows as needed.
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    buffer.append("&amp;");
                    break;
                case '<':
                    buffer.append("&lt;");
                    break;
                case '>':
                    buffer.append("&gt;");
                    break;
                case '"':
                    buffer.append("&quot;");
                    break;
                case '\'':
                    buffer.append("&#39;");
                    break;
                default:
                    buffer.append(c);
                    break;
            }
        }
        return buffer.toString();
    }

    /**
     * Entry point for a tray component. It writes the hidden collapse-state field, registers the
     * option menu and the stylesheet, turns null string properties into "" and then delegates the
     * markup to renderTrayFragment. The component must be a com.torberel.htmlb.Tray, otherwise
     * the cast below throws ClassCastException.
     */
    public void render(Component component, IPageContext manager) {
        // The Tray wrapper supplies every property read below through the ITray interface, built
        // from the same component and page context; it is later passed to renderTrayFragment cast
        // to IUIElement, where it resolves the client event handlers.
        ITray control = new Tray(component, manager);
        // Writes a hidden input named and identified as id_es whose value is String.valueOf of the
        // collapse flag, so a collapsed tray with id tray1 gives <input type="hidden"
        // name="tray1_es" id="tray1_es" value="true">. This input is written here, ahead of the
        // table, so a direct call to renderTrayFragment produces no such field.
        manager.write("<input type=\"hidden\" name=\"");
        manager.write(control.getId());
        manager.write("_es\" id=\"");
        manager.write(control.getId());
        manager.write("_es\" value=\"");
        manager.write(String.valueOf(control.getCollapsed()));
        manager.write("\">");

        // register options menu
        com.torberel.htmlb.Tray tray = ((com.torberel.htmlb.Tray) component);
        // Registration happens only when the tray reports an option menu, the same flag that later
        // makes renderTrayFragment write the menu button. A menu that requires a form is
        // registered with manager.getCurrentForm(), any other menu with the page document.
        if (control.getHasOptionMenu()) {
            HoverMenu menu = tray.getHoverMenu();
            if (menu.requiresForm()) {
                manager.getCurrentForm().registerHoverMenu(menu);
            } else {
                manager.getDocument().registerHoverMenu(menu);
            }
        }

        // Registered on every render call, before renderTrayFragment writes any of the urTrc class
        // names.
        manager.registerStylesheet("ur_tray");

        // process parameters that need a default value
        String id = control.getId();
        // These defaults matter because renderTrayFragment tests emptiness with "".equals and
        // calls equals directly on accessibilityDescription, contentHeight and width, which would
        // throw NullPointerException on null. A null id also becomes "", so suffixed ids such as
        // id + "-hd" come out as "-hd" and are then left out instead of being written as null-hd.
        if (id == null) {
            id = "";
        }
        java.lang.String title = control.getTitle();
        if (title == null) {
            title = "";
        }
        java.lang.String tooltip = control.getTooltip();
        if (tooltip == null) {
            tooltip = "";
        }
        java.lang.String width = control.getWidth();
        if (width == null) {
            width = "";
        }
        java.lang.String contentHeight = control.getContentHeight();
        if (contentHeight == null) {
            contentHeight = "";
        }
        java.lang.String optionMenuId = control.getOptionMenuId();
        if (optionMenuId == null) {
            optionMenuId = "";
        }
        java.lang.String accessibilityDescription = control.getAccessibilityDescription();
        if (accessibilityDescription == null) {
            accessibilityDescription = "";
        }
        java.lang.String defaultButtonId = control.getDefaultButtonId();
        if (defaultButtonId == null) {
            defaultButtonId = "";
        }

        // delegate rendering
        renderTrayFragment((IUIElement) control, manager, id, title, control.getDesign(), control.getCollapsed(), control.getEnabled(),
                tooltip, width, contentHeight, control.getContent(), control.getHasOptionMenu(), optionMenuId,
                control.getScrollingMode(), control.getHasTitleCaption(), control.getTitleCaption(),
                control.getHasToolbar(), control.getToolbar(), control.getHasContentPadding(),
                control.getIsCollapsible(), accessibilityDescription, control.getVisibility(), defaultButtonId);
    }

    /**
     * Writes the complete tray markup from plain arguments, reading no component object. String
     * arguments must be non-null because accessibilityDescription, contentHeight and width are
     * dereferenced with equals. Inner elements get ids formed as id plus a suffix (-hd, -menu,
     * -exp, -tbd, -tbar, -height, -bd, and -skipstart in accessibility mode), each left out when
     * id is "". Output order is outer table, header row, spacer row, body row with child content,
     * spacer row, footer row, then the optional create script.
     */
    public void renderTrayFragment(IUIElement control, IPageContext manager, java.lang.String id, java.lang.String title,
                                   TrayDesign design, boolean collapsed, boolean enabled,
                                   java.lang.String tooltip, java.lang.String width, java.lang.String contentHeight,
                                   IUIElement content, boolean hasOptionMenu, java.lang.String optionMenuId,
                                   ScrollingMode scrollingMode, boolean hasTitleCaption,
                                   ICaption titleCaption, boolean hasToolbar,
                                   IToolbar toolbar, boolean hasContentPadding,
                                   boolean isCollapsible, java.lang.String accessibilityDescription,
                                   Visibility visibility,
                                   java.lang.String defaultButtonId) {
        // The cast assumes the page context's writer is a PrintWriter, otherwise
        // ClassCastException is thrown before anything is written. Markup goes through out while
        // event handler text goes through manager.write, so both have to reach the same output in
        // order for the handler attributes to land inside the tag being written.
        PrintWriter out = (PrintWriter) manager.getWriter();
        // >>> outer table start <<<
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        TagRenderer.writeAttribute(out, "cols", "1", false);
        // Collects inline CSS for the outer table: the visibility rule is added here and the width
        // rule further down, and the style attribute is written only if something was collected.
        StringBuffer styles = new StringBuffer();
        // Visibility.BLANK hides the tray with visibility:hidden, which in CSS still reserves the
        // tray's layout space; every other Visibility value adds nothing here.
        if (visibility == Visibility.BLANK) {
            styles.append("visibility:");
            styles.append("hidden");
            styles.append(";");
        }
        // The bare id goes on the outer table; inner elements use id plus a distinct suffix, so
        // each id stays unique within one tray.
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
        }
        // dbid carries defaultButtonId and is written only when one is set.
        if (!"".equals(defaultButtonId)) {
            TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
        }
        // ct is TY on every tray table, whatever the other arguments are.
        TagRenderer.writeAttribute(out, "ct", "TY", false);
        // In accessibility mode the outer table gets tabindex 0, which puts it into the keyboard
        // tab sequence, plus ti, tt and t; the footer row adds an END marker span for the same
        // mode.
        if (manager.getIs508()) {
            // The suffixed id equals "-skipstart" exactly when id is "", so this check amounts to
            // testing for an empty id; for id tray1 the value is tray1-skipstart.
            String skipStartId = id + "-skipstart";
            if (!"-skipstart".equals(skipStartId)) {
                TagRenderer.writeAttribute(out, "id", skipStartId, false);
            }
            TagRenderer.writeAttribute(out, "tabindex", 0, false);
            TagRenderer.writeAttribute(out, "ti", 0, false);
            if (!"".equals(tooltip)) {
                TagRenderer.writeAttribute(out, "tt", tooltip, true);
            }
            // t prefers accessibilityDescription and falls back to the title when the description
            // is empty; title Orders with description "" gives t=Orders.
            if (accessibilityDescription.equals("")) {
                TagRenderer.writeAttribute(out, "t", title, true);
            } else {
                TagRenderer.writeAttribute(out, "t", accessibilityDescription, true);
            }
        }
        // The st value encodes the expand state only for a tray that is both collapsible and
        // enabled: "-" when collapsed, "+" when expanded. For any other tray the buffer stays
        // empty and is still passed to writeAttribute as st.
        StringBuffer state = new StringBuffer();
        if ((isCollapsible) && (enabled)) {
            if (collapsed) {
                state.append("-");
            } else {
                state.append("+");
            }
        }
        TagRenderer.writeAttribute(out, "st", state, true);
        if (hasOptionMenu) {
            // o is written, with value true, only for a tray that has an option menu.
            TagRenderer.writeAttribute(out, "o", true, true);
        }
        // Width is copied into the outer table's inline style as given, so 300px yields
        // width:300px; and an empty width adds no width rule.
        if (!"".equals(width)) {
            styles.append("width:");
            styles.append(width);
            styles.append(";");
        }
        // Every cell class in this method is chosen the same way: design ordinal 0 gives the first
        // name, 1 the second, 2 the third, and any other ordinal falls back to the ordinal-0 name;
        // here ordinal 1 gives urTrcWhlBox. A null design skips the switch, so the class attribute
        // gets an empty buffer. The many switches below must be changed together if a design
        // ordinal is added.
        StringBuffer cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcWhlHdr");
                    break;
                case 1:
                    cellClass.append("urTrcWhlBox");
                    break;
                case 2:
                    cellClass.append("urTrcWhlFrm");
                    break;
                default:
                    cellClass.append("urTrcWhlHdr");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        // The TRAYKEYDOWN handler is written raw between double quotes, so its script text cannot
        // contain an unescaped double quote without breaking the tag; a null or empty handler
        // writes no onkeydown attribute.
        String eventHandler = control.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);
        if ((eventHandler != null) && (eventHandler.length() > 0)) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        // For a visible tray with no width nothing was collected, so the outer table gets no style
        // attribute.
        if (styles.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styles, false);
        }
        // Writer.write(int) writes the single character with code 62, '>', which closes the tag
        // whose attributes were just written; the same call ends each open tag below.
        out.write(62);

        // >>> row 1 start <<<
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);
        // >>> cell 1 start <<<
        out.write("<td");
        // Header cell 1 is a notch cell whose class follows the design ordinal, for example
        // urTrcHdNotchPln for ordinal 1.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcHdNotchTrn");
                    break;
                case 1:
                    cellClass.append("urTrcHdNotchPln");
                    break;
                case 2:
                    cellClass.append("urTrcHdNotchFll");
                    break;
                default:
                    cellClass.append("urTrcHdNotchTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        // Each edge and spacer cell holds the same inner image: empty alt, width 1 and src from
        // manager.getSpaceGif(); only the surrounding cell class changes from cell to cell.
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell 1 end >>>

        // >>> cell 2 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcVertLftMidTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcVertLftMidPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcVertLftMidFll");
                    break;
                default:
                    cellClass.append("urTrcSpcVertLftMidTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell2 end >>>

        // >>>cell 3 start <<<
        out.write("<td");
        // The middle header cell always gets width:100%, so the title area takes the room the four
        // one-pixel spacer cells leave.
        styles = new StringBuffer();
        styles.append("width:");
        styles.append("100%");
        styles.append(";");
        // In accessibility mode the title cell repeats tt and carries ttl, again preferring
        // accessibilityDescription over title.
        if (manager.getIs508()) {
            if (!"".equals(tooltip)) {
                TagRenderer.writeAttribute(out, "tt", tooltip, true);
            }
            if (accessibilityDescription.equals("")) {
                TagRenderer.writeAttribute(out, "ttl", title, true);
            } else {
                TagRenderer.writeAttribute(out, "ttl", accessibilityDescription, true);
            }
        }
        // The tooltip becomes a standard title attribute on the header cell whenever it is
        // non-empty, in every mode.
        if (!"".equals(tooltip)) {
            TagRenderer.writeAttribute(out, "title", tooltip, true);
        }
        if (styles.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styles, false);
        }
        out.write(62);

        //   >>> split table start <<<
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        // The header table id is id-hd, for example tray1-hd, and is left out when id is empty.
        String headerId = id + "-hd";
        if (!"-hd".equals(headerId)) {
            TagRenderer.writeAttribute(out, "id", headerId, false);
        }
        // The header table class is fixed to urTrcHdTrn and does not follow the design ordinal,
        // unlike the cells around it.
        TagRenderer.writeAttribute(out, "class", "urTrcHdTrn", false);
        out.write(62);
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);
        // >>> split table cell1 start <<<
        out.write("<td");
        // nowrap keeps the title cell's text on one line.
        out.write(" nowrap");
        out.write(62);
        // >>>  div start <<<
        out.write("<div");
        TagRenderer.writeAttribute(out, "class", "urTrcTitHdr", false);
        out.write(62);
        // The title text is written only when hasTitleCaption is false; with a title caption
        // requested, the div is closed empty.
        if (!(hasTitleCaption)) {
            // The title is HTML-escaped, so a title such as A<B shows literally. When
            // renderTrayFragment is called directly with a null title, String.valueOf turns it
            // into the text null; render always passes "" instead.
            out.write(escapeHtml(String.valueOf(title)));
        }

        out.write("</div>");
        // <<< div end
        out.write("</td>");
        // <<< split table cell1 end
        out.write("<td");
        // A control cell holding a single non-breaking space sits between the title cell and the
        // icon cell.
        TagRenderer.writeAttribute(out, "class", "urTrcHdCtrl", false);
        out.write(62);
        out.write("&nbsp;");
        out.write("</td>");

        // The icon cell holds the option-menu button and the expand button; nowrap keeps the two
        // buttons on one line.
        out.write("<td");
        TagRenderer.writeAttribute(out, "class", "urTrcHdIco", false);
        // Returning false from oncontextmenu suppresses the browser's own context menu over the
        // icon cell.
        TagRenderer.writeAttribute(out, "oncontextmenu", "return false", true);
        out.write(" nowrap");
        TagRenderer.writeAttribute(out, "width", "100%", false);
        out.write(62);
        // The option-menu button is transparent and borderless, so its look comes from its class;
        // it gets tabindex 0 in every mode, not only in accessibility mode.
        if (hasOptionMenu) {
            out.write("<button");
            TagRenderer.writeAttribute(out, "tabindex", "0", false);
            TagRenderer.writeAttribute(out, "ti", "0", false);
            styles = new StringBuffer();
            styles.append("background-color:");
            styles.append("transparent");
            styles.append(";");
            styles.append("border:");
            styles.append("none");
            styles.append(";");
            // When there is no expand button, the menu button's margin is set to 0: margin-left:0
            // on right-to-left pages, margin-right:0 otherwise.
            if (!(isCollapsible)) {
                if (manager.getIsRTL()) {
                    styles.append("margin-left:");
                    styles.append("0");
                    styles.append(";");
                } else {
                    styles.append("margin-right:");
                    styles.append("0");
                    styles.append(";");
                }
            }
            // tp is MNU on this button, BTN on the expand button and END on the footer span.
            TagRenderer.writeAttribute(out, "tp", "MNU", true);
            // A disabled tray marks this button with st=d only in accessibility mode; the Dsbl
            // class suffix below applies in every mode.
            if ((manager.getIs508()) && (!enabled)) {
                TagRenderer.writeAttribute(out, "st", "d", true);
            }
            // The menu button id is id-menu, for example tray1-menu.
            String menuId = id + "-menu";
            if (!"-menu".equals(menuId)) {
                TagRenderer.writeAttribute(out, "id", menuId, false);
            }
            // The class is urTrcMenuIcoTrn, or urTrcMenuIcoTrnDsbl when disabled; unlike the cell
            // classes it does not follow the design ordinal.
            StringBuffer menuClass = new StringBuffer();
            menuClass.append("urTrcMenuIcoTrn");
            if (!(enabled)) {
                menuClass.append("Dsbl");
            }
            TagRenderer.writeAttribute(out, "class", menuClass, false);
            TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
            // Handlers are attached only for an enabled tray, so a disabled menu button has no
            // onclick, onkeydown or oncontextmenu script.
            if (enabled) {
                String clickHandler = control.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                if ((clickHandler != null) && (clickHandler.length() > 0)) {
                    manager.write(" onclick=\"");
                    manager.write(clickHandler);
                    manager.write("\" ");
                }

                // The keydown and contextmenu handlers are fetched with
                // ClientEvent.TRAYOPTIONMENU, the same event as the click handler, so all three
                // attributes carry whatever script that event returns.
                String keyDownHandler = control.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
                    manager.write(" onkeydown=\"");
                    manager.write(keyDownHandler);
                    manager.write("\" ");
                }

                String contextMenuHandler = control.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                if ((contextMenuHandler != null) && (contextMenuHandler.length() > 0)) {
                    manager.write(" oncontextmenu=\"");
                    manager.write(contextMenuHandler);
                    manager.write("\" ");
                }

            }
            // styles always holds the background and border rules at this point, so the menu
            // button always gets a style attribute.
            if (styles.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styles, false);
            }
            out.write(62);
            out.write("</button>");
        }

        // The expand button is written only for a collapsible tray; tabindex -1 takes it out of
        // sequential keyboard navigation while it stays clickable.
        if (isCollapsible) {
            out.write("<button");
            styles = new StringBuffer();
            TagRenderer.writeAttribute(out, "tabindex", -1, false);
            styles.append("background-color:");
            styles.append("transparent");
            styles.append(";");
            styles.append("border:");
            styles.append("none");
            styles.append(";");
            // The class name is built from parts: urTrcExp, then Open or Closed, then Ico, then
            // the design suffix Trn, Pln or Fll, then Dsbl when disabled. Expanded, enabled,
            // ordinal 1 gives urTrcExpOpenIcoPln; collapsed, disabled, ordinal 2 gives
            // urTrcExpClosedIcoFllDsbl; a null design gives urTrcExpOpenIco.
            StringBuffer expandClass = new StringBuffer();
            expandClass.append("urTrcExp");
            if (!(collapsed)) {
                expandClass.append("Open");
            } else {
                expandClass.append("Closed");
            }
            expandClass.append("Ico");
            if (design != null) {
                switch (design.ordinalValue()) {
                    case 0:
                        expandClass.append("Trn");
                        break;
                    case 1:
                        expandClass.append("Pln");
                        break;
                    case 2:
                        expandClass.append("Fll");
                        break;
                    default:
                        expandClass.append("Trn");
                        break;
                }
            }

            if (!(enabled)) {
                expandClass.append("Dsbl");
            }
            TagRenderer.writeAttribute(out, "class", expandClass, false);

            // The expand button id is id-exp, for example tray1-exp.
            String expandId = id + "-exp";
            if (!"-exp".equals(expandId)) {
                TagRenderer.writeAttribute(out, "id", expandId, false);
            }
            TagRenderer.writeAttribute(out, "tp", "BTN", true);
            TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);

            // The button's title is translated text: one key when collapsed and another when
            // expanded, each looked up with an empty parameter list. The same two keys are looked
            // up again below for the t attribute in accessibility mode.
            if (collapsed) {
                StringBuffer buttonTitle = new StringBuffer();
                List paramList = new ArrayList();
                buttonTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
                TagRenderer.writeAttribute(out, "title", buttonTitle, true);
            } else {
                StringBuffer buttonTitle = new StringBuffer();
                List paramList = new ArrayList();
                buttonTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));
                TagRenderer.writeAttribute(out, "title", buttonTitle, true);
            }
            // In accessibility mode t repeats the translated title, and st=d marks the button of a
            // disabled tray.
            if (manager.getIs508()) {
                if (collapsed) {
                    StringBuffer buttonTitle = new StringBuffer();
                    List paramList = new ArrayList();
                    buttonTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
                    TagRenderer.writeAttribute(out, "t", buttonTitle, true);
                } else {
                    StringBuffer buttonTitle = new StringBuffer();
                    List paramList = new ArrayList();
                    buttonTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));
                    TagRenderer.writeAttribute(out, "t", buttonTitle, true);
                }
                if ((enabled == false)) {
                    TagRenderer.writeAttribute(out, "st", "d", true);
                }
            }
            // Only an enabled tray gets the TRAYEXPAND click handler; a disabled expand button
            // shows its Dsbl class and has no onclick script.
            if (enabled) {
                String expandHandler = control.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
                if ((expandHandler != null) && (expandHandler.length() > 0)) {
                    manager.write(" onclick=\"");
                    manager.write(expandHandler);
                    manager.write("\" ");
                }
            }
            if (styles.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styles, false);
            }
            out.write(62);
            out.write("</button>");
        }
        // Closes the icon cell, the header row and the header table; the tbody opened for the
        // header table has no end tag and is closed by the HTML parser at </table>.
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
        // <<< split table end

        out.write("</td>");
        // <<< cell 3 end

        // >>>cell 4 start <<<
        out.write("<td");
        // Header cells 4 and 5 end the row the way cells 1 and 2 start it: spacer-image cells
        // whose classes follow the design ordinal, here urTrcSpcVertMidRght and then urTrcHdRight
        // with the design suffix.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcVertMidRghtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcVertMidRghtPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcVertMidRghtFll");
                    break;
                default:
                    cellClass.append("urTrcSpcVertMidRghtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell4 end >>>

        // >>>cell 5 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcHdRightTrn");
                    break;
                case 1:
                    cellClass.append("urTrcHdRightPln");
                    break;
                case 2:
                    cellClass.append("urTrcHdRightFll");
                    break;
                default:
                    cellClass.append("urTrcHdRightTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell5 end >>>

        // <<< row 1 end
        out.write("</tr>");

        // >>> row 2 start <<<
        out.write("<tbody");
        // A new tbody with id id-tbd, for example tray1-tbd, starts before the spacer row; it has
        // no end tag, so under HTML parsing it holds the spacer row and the body row until the
        // next <tbody> start tag ends it.
        String bodyId = id + "-tbd";
        if (!"-tbd".equals(bodyId)) {
            TagRenderer.writeAttribute(out, "id", bodyId, false);
        }
        out.write(62);
        out.write("<tr");
        // The spacer row's tr carries its own design class, urTrcSpcRowHdCont with the design
        // suffix.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcRowHdContTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcRowHdContPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcRowHdContFll");
                    break;
                default:
                    cellClass.append("urTrcSpcRowHdContTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        // >>> cell 1 start <<<
        out.write("<td");
        // The spacer row's five cells use the horizontal spacer classes urTrcSpcHorLft,
        // urTrcSpcHorLftMid, urTrcSpcHorMid, urTrcSpcHorMidRght and urTrcSpcHorRght with the
        // design suffix; the footer spacer row reuses the same five.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorLftTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorLftPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorLftFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorLftTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell1 end

        // >>> cell2 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorLftMidTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorLftMidPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorLftMidFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorLftMidTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell2 end >>>

        // >>>cell 3 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorMidTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorMidPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorMidFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorMidTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell3 end >>>

        // >>>cell 4 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorMidRghtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorMidRghtPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorMidRghtFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorMidRghtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell4 end >>>

        // >>>cell 5 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorRghtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorRghtPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorRghtFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorRghtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell5 end >>>

        // <<< row 2 end
        out.write("</tr>");

        // >>> row 3 start <<<
        out.write("<tr");
        out.write(62);

        // >>> cell 1 start <<<
        out.write("<td");
        // Body row: cells 1 and 2 are notch and spacer cells, cell 3 holds the toolbar div and the
        // inner content table, and cells 4 and 5 end the right side.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcBdyNotchTrn");
                    break;
                case 1:
                    cellClass.append("urTrcBdyNotchPln");
                    break;
                case 2:
                    cellClass.append("urTrcBdyNotchFll");
                    break;
                default:
                    cellClass.append("urTrcBdyNotchTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell1 end

        // >>> cell2 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcVertLftMidTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcVertLftMidPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcVertLftMidFll");
                    break;
                default:
                    cellClass.append("urTrcSpcVertLftMidTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell2 end >>>

        // >>>cell 3 start <<<
        out.write("<td");
        // valign top keeps the body content at the top of its cell when the row is taller than the
        // content.
        TagRenderer.writeAttribute(out, "valign", "top", false);

        // The body cell class follows the design: urTrcBodyHdr for ordinal 0 or above 2,
        // urTrcBodyBox for 1, urTrcBodyFrm for 2.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcBodyHdr");
                    break;
                case 1:
                    cellClass.append("urTrcBodyBox");
                    break;
                case 2:
                    cellClass.append("urTrcBodyFrm");
                    break;
                default:
                    cellClass.append("urTrcBodyHdr");
                    break;
            }
        }

        // A collapsed tray adds a second class, so ordinal 1 collapsed gives urTrcBodyBox
        // urTryCTransBody.
        if (collapsed) {
            cellClass.append(" urTryCTransBody");
        }

        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);

        // With hasToolbar the body cell starts with an empty div whose id is id-tbar, hidden by
        // display:none while the tray is collapsed.
        if (hasToolbar) {
            // >>> div start <<<
            out.write("<div");
            styles = new StringBuffer();

            if (collapsed) {
                styles.append("display:");
                styles.append("none");
                styles.append(";");
            }
            String toolbarId = id + "-tbar";
            if (!"-tbar".equals(toolbarId)) {
                TagRenderer.writeAttribute(out, "id", toolbarId, false);
            }
            if (styles.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styles, false);
            }
            out.write(62);
            out.write("</div>");
            // <<< div end
        }

        // >>> inner table start <<<
        out.write("<table");
        // The inner table fills the body cell's width and carries the content height.
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        TagRenderer.writeAttribute(out, "width", "100%", false);

        styles = new StringBuffer();

        // contentHeight becomes a height rule only for an expanded tray with a height given, so
        // 200px gives height:200px;; a collapsed tray gets no height here.
        if (!collapsed) {
            if (!"".equals(contentHeight)) {
                styles.append("height:");
                styles.append(contentHeight);
                styles.append(";");
            }
        }

        // The inner table id is id-height, for example tray1-height.
        String heightId = id + "-height";
        if (!"-height".equals(heightId)) {
            TagRenderer.writeAttribute(out, "id", heightId, false);
        }
        if (styles.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styles, false);
        }
        out.write(62);
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);
        out.write("<td");
        TagRenderer.writeAttribute(out, "valign", "top", false);
        out.write(62);

        // div start <<<
        out.write("<div");

        styles = new StringBuffer();
        // The content div id is id-bd, for example tray1-bd; styles was reset just above and
        // collects this div's rules.
        String contentId = id + "-bd";
        if (!"-bd".equals(contentId)) {
            TagRenderer.writeAttribute(out, "id", contentId, false);
        }

        // The content div's class list is built in three steps: urScrl when scrolling, a padding
        // class when requested, then a border class from the design. AUTO with padding and ordinal
        // 0 gives urScrl urTrcBodyHdrPd urTrcBodyHdrBdr; NONE without padding and ordinal 1 gives
        // " urTrcBodyBoxBdr" with a leading space.
        StringBuffer contentClass = new StringBuffer();

        // urScrl is added for every mode other than NONE, including a null scrollingMode, since
        // null is not NONE.
        if (!(scrollingMode == ScrollingMode.NONE)) {
            contentClass.append("urScrl");
        }

        // The separating space is appended before the design check, so padding with a null design
        // leaves a trailing space in the class list.
        if (hasContentPadding) {
            contentClass.append(" ");

            if (design != null) {
                switch (design.ordinalValue()) {
                    case 0:
                        contentClass.append("urTrcBodyHdrPd");
                        break;
                    case 1:
                        contentClass.append("urTrcBodyBoxPd");
                        break;
                    case 2:
                        contentClass.append("urTrcBodyFrmPd");
                        break;
                    default:
                        contentClass.append("urTrcBodyHdr");
                        break;
                }
            }
        }

        // The border class is always preceded by a space, even when it is the first entry in the
        // list.
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    contentClass.append(" ");
                    contentClass.append("urTrcBodyHdrBdr");
                    break;
                case 1:
                    contentClass.append(" ");
                    contentClass.append("urTrcBodyBoxBdr");
                    break;
                case 2:
                    contentClass.append(" ");
                    contentClass.append("urTrcBodyFrmBdr");
                    break;
                default:
                    contentClass.append(" ");
                    contentClass.append("urTrcBodyHdrBdr");
                    break;
            }
        }

        TagRenderer.writeAttribute(out, "class", contentClass, false);

        // scrolling only applies when both height and width are given explicitly and not as 100%
        if (!((contentHeight.equals("100%")) || (contentHeight.equals("")) || (width.equals("100%")) || (width.equals("")) || (collapsed))) {

            // Inside the guard, which also excludes collapsed trays, position:absolute goes with
            // every mode other than NONE, while only AUTO, BOTH and HIDE add an overflow rule:
            // auto, scroll and hidden. For width 300px, height 200px and AUTO the div gets
            // position:absolute;overflow:auto; ahead of the rules below.
            if (!(scrollingMode == ScrollingMode.NONE)) {
                styles.append("position:");
                styles.append("absolute");
                styles.append(";");
            }
            if ((scrollingMode == ScrollingMode.AUTO)) {
                styles.append("overflow:");
                styles.append("auto");
                styles.append(";");
            }
            if ((scrollingMode == ScrollingMode.BOTH)) {
                styles.append("overflow:");
                styles.append("scroll");
                styles.append(";");
            }
            if ((scrollingMode == ScrollingMode.HIDE)) {
                styles.append("overflow:");
                styles.append("hidden");
                styles.append(";");
            }
        }

        // Every content div gets width:100%; after any scrolling rules.
        styles.append("width:");
        styles.append("100%");
        styles.append(";");
        // A collapsed tray keeps its child markup in the page but hides it and shrinks it to one
        // pixel with visibility:hidden;height:1px;overflow:hidden;, while an expanded one gets
        // height:100%; to fill the inner table, whose height came from contentHeight.
        if (collapsed) {
            styles.append("visibility:");
            styles.append("hidden");
            styles.append(";");
            styles.append("height:");
            styles.append("1px");
            styles.append(";");
            styles.append("overflow:");
            styles.append("hidden");
            styles.append(";");
        } else {
            styles.append("height:");
            styles.append("100%");
            styles.append(";");
        }

        // cntHeight is written for every tray with the raw contentHeight, even when it is empty.
        TagRenderer.writeAttribute(out, "cntHeight", contentHeight, true);

        // Unlike the style guard above, this test ignores collapsed, so a collapsed tray with
        // explicit sizes still gets its mapped scrlMode value.
        if (!contentHeight.equals("100%") && !contentHeight.equals("") && !width.equals("100%") && !width.equals("")) {
            StringBuffer scrollMode = new StringBuffer();
            if (scrollingMode != null) {
                // scrlMode follows the scrollingMode ordinal: 0 gives auto, 1 scroll, 2 hidden,
                // and any other ordinal visible; a null scrollingMode leaves the buffer empty.
                switch (scrollingMode.ordinalValue()) {
                    case 0:
                        scrollMode.append("auto");
                        break;
                    case 1:
                        scrollMode.append("scroll");
                        break;
                    case 2:
                        scrollMode.append("hidden");
                        break;
                    default:
                        scrollMode.append("visible");
                        break;
                }
            }
            TagRenderer.writeAttribute(out, "scrlMode", scrollMode, true);
        } else {
            // When either size is empty or 100%, scrlMode is visible whatever scrollingMode is, so
            // width 100% with AUTO gives visible.
            TagRenderer.writeAttribute(out, "scrlMode", "visible", true);
        }

        // styles always holds the width rule by now, so the content div always gets a style
        // attribute.
        if (styles.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styles, false);
        }
        out.write(62);

        //   >>> render container start
        if (content != null) {
            // Child components are rendered into the content div by
            // RenderUtil.renderContainerContent; the content's underlying htmlb control must be a
            // Container or the cast throws ClassCastException. A null content leaves the div
            // empty, and a collapsed tray still renders its children into the hidden div.
            RenderUtil.renderContainerContent((Container) content.getHtmlBControl(), manager);
        }
        //   <<< render container end

        out.write("</div>");
        // <<< div end
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
        // <<< inner table end>>>>>

        out.write("</td>");
        // <<< cell3 end >>>

        // >>>cell 4 start <<<
        out.write("<td");
        // Body cell 4 reuses the header's urTrcSpcVertMidRght class, and cell 5 takes the body's
        // right-edge class urTrcBdyRight with the design suffix.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcVertMidRghtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcVertMidRghtPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcVertMidRghtFll");
                    break;
                default:
                    cellClass.append("urTrcSpcVertMidRghtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell4 end >>>

        // >>>cell 5 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcBdyRightTrn");
                    break;
                case 1:
                    cellClass.append("urTrcBdyRightPln");
                    break;
                case 2:
                    cellClass.append("urTrcBdyRightFll");
                    break;
                default:
                    cellClass.append("urTrcBdyRightTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell5 end >>>

        // <<< row 3 end >>>
        out.write("</tr>");

        // >>> row 4 start <<<
        out.write("<tbody");
        // The tbody opened here ends the id-tbd group, so the body row is the last row inside it.
        out.write(62);
        // The footer spacer row's class is urTrcSpcRowContFt with the design suffix, paired with
        // the same five horizontal spacer cell classes as the first spacer row.
        out.write("<tr");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcRowContFtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcRowContFtPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcRowContFtFll");
                    break;
                default:
                    cellClass.append("urTrcSpcRowContFtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);

        // >>> cell 1 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorLftTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorLftPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorLftFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorLftTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);

        // In accessibility mode the footer's first cell gets a focusable span with tp=END after
        // its spacer image, a second tab stop placed after the content in addition to the outer
        // table before it.
        if (manager.getIs508()) {
            out.write("<span");
            TagRenderer.writeAttribute(out, "tabindex", 0, false);
            TagRenderer.writeAttribute(out, "ti", 0, false);
            TagRenderer.writeAttribute(out, "tp", "END", true);
            out.write(62);
            out.write("</span>");
        }

        out.write("</td>");
        // <<< cell1 end >>>

        // >>> cell2 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorLftMidTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorLftMidPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorLftMidFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorLftMidTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell2 end >>>

        // >>>cell 3 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorMidTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorMidPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorMidFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorMidTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell3 end >>>

        // >>>cell 4 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorMidRghtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorMidRghtPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorMidRghtFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorMidRghtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell4 end >>>

        // >>>cell 5 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcHorRghtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcHorRghtPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcHorRghtFll");
                    break;
                default:
                    cellClass.append("urTrcSpcHorRghtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell5 end >>>

        // <<< row 4 end >>>
        out.write("</tr>");

        // >>>row 5 start <<<
        out.write("<tr");
        // Footer row: the tr class is urTrcFt with the design suffix, cells 1, 2, 4 and 5 are
        // notch, spacer and right-edge cells, and cell 3 holds a nested full-width table.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcFtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcFtPln");
                    break;
                case 2:
                    cellClass.append("urTrcFtFll");
                    break;
                default:
                    cellClass.append("urTrcFtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);

        // >>> cell 1 start <<<
        out.write("<td");
        // Footer cell 1 is the footer notch, and cell 2 reuses the vertical spacer class
        // urTrcSpcVertLftMid from the header and body rows.
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcFtNotchTrn");
                    break;
                case 1:
                    cellClass.append("urTrcFtNotchPln");
                    break;
                case 2:
                    cellClass.append("urTrcFtNotchFll");
                    break;
                default:
                    cellClass.append("urTrcFtNotchTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell1 end >>>

        // >>> cell2 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcVertLftMidTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcVertLftMidPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcVertLftMidFll");
                    break;
                default:
                    cellClass.append("urTrcSpcVertLftMidTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell2 end >>>

        // >>> cell3 start  <<<
        out.write("<td");
        out.write(62);
        // >>> table start <<<
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        TagRenderer.writeAttribute(out, "width", "100%", false);
        out.write(62);
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);
        // The nested footer table's first cell takes the remaining width with the background class
        // urTrcFtBgC plus the design suffix.
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcFtBgCTrn");
                    break;
                case 1:
                    cellClass.append("urTrcFtBgCPln");
                    break;
                case 2:
                    cellClass.append("urTrcFtBgCFll");
                    break;
                default:
                    cellClass.append("urTrcFtBgCTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");

        // The last footer cell is one pixel wide, and its image carries the design class
        // urTrcFtBrand with the suffix on the img element rather than on the cell.
        out.write("<td");
        TagRenderer.writeAttribute(out, "width", "1", false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcFtBrandTrn");
                    break;
                case 1:
                    cellClass.append("urTrcFtBrandPln");
                    break;
                case 2:
                    cellClass.append("urTrcFtBrandFll");
                    break;
                default:
                    cellClass.append("urTrcFtBrandTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
        // <<< table end >>>
        out.write("</td>");
        // <<< cell3 end >>>

        // >>>cell 4 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcSpcVertMidRghtTrn");
                    break;
                case 1:
                    cellClass.append("urTrcSpcVertMidRghtPln");
                    break;
                case 2:
                    cellClass.append("urTrcSpcVertMidRghtFll");
                    break;
                default:
                    cellClass.append("urTrcSpcVertMidRghtTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell4 end >>>

        // >>>cell 5 start <<<
        out.write("<td");
        cellClass = new StringBuffer();
        if (design != null) {
            switch (design.ordinalValue()) {
                case 0:
                    cellClass.append("urTrcFtRightTrn");
                    break;
                case 1:
                    cellClass.append("urTrcFtRightPln");
                    break;
                case 2:
                    cellClass.append("urTrcFtRightFll");
                    break;
                default:
                    cellClass.append("urTrcFtRightTrn");
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", cellClass, false);
        out.write(62);
        out.write("<img");
        TagRenderer.writeAttribute(out, "alt", "", true);
        TagRenderer.writeAttribute(out, "width", "1", false);
        TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true);
        out.write(62);
        out.write("</td>");
        // <<< cell5 end >>>
        // <<< row 5 end >>>
        out.write("</tr>");


        // Closes the outer table; the hidden _es input written by render comes before it and the
        // optional create script after it.
        out.write("</table>");
        // <<< outer table end >>>


        if (!(collapsed)) {
            // The TRAYCREATE handler is written the same way in each collapsed and scrollingMode
            // combination: as raw text inside a script element marked defer, only when
            // getJSEventFunction returns a non-empty string. The script comes after the closing
            // table tag, so all of the tray's elements come before it in the document.
            if ((scrollingMode == ScrollingMode.NONE)) {
                String createHandler = control.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if ((createHandler != null) && (createHandler.length() > 0)) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(createHandler);
                    TagRenderer.writeEndTag(out, "script");
                }
            } else {
                String createHandler = control.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if ((createHandler != null) && (createHandler.length() > 0)) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(createHandler);
                    TagRenderer.writeEndTag(out, "script");
                }
            }
        } else {
            if ((scrollingMode == ScrollingMode.NONE)) {
                String createHandler = control.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if ((createHandler != null) && (createHandler.length() > 0)) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(createHandler);
                    TagRenderer.writeEndTag(out, "script");
                }
            } else {
                String createHandler = control.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if ((createHandler != null) && (createHandler.length() > 0)) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(createHandler);
                    TagRenderer.writeEndTag(out, "script");
                }
            }

        }
    }
}
