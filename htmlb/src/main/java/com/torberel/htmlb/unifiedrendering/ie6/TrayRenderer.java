/*
 * Writes one tray control as nested HTML tables to the page writer: an outer table that carries
 * the client attributes, a header table with the title and optional menu and expand buttons, and a
 * body section with an optional toolbar div and a content div that holds the nested container.
 * render wraps the component in a Tray, registers the tray's standard texts and stylesheet, turns
 * null strings into "" and passes every property to renderTrayFragment. renderTrayFragment writes
 * the markup strictly in document order. One StringBuffer, styleBuffer, is reset before each
 * element that needs an inline style and is written as that element's style attribute just before
 * its closing '>'. When getIs508 is true, extra title, tab and state attributes are added, plus a
 * trailing end span.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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
 * Renderer for the tray control. It holds no per-render state, so one instance can serve several
 * trays; all per-call data lives in locals and parameters.
 */
public class TrayRenderer extends AtomHtmlbRenderer {

    /**
     * Standard text keys for "TRAY", loaded once when the class is initialised and shared by every
     * render call; render registers each of them with the page document.
     */
    private final static List textKeys = UrUtil.getUrTextKeys("TRAY");

    /**
     * Escapes the five HTML-special characters, including quotes, so the text is safe inside
     * element content and attribute values. For example, a<b becomes a&lt;b. A null argument
     * throws.
     */
    private static String encodeText(String text) {
        // The initial capacity is only the input length, because every unescaped character maps to
        // at least one output character; the buffer grows as longer entities are appended.
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': buffer.append("&amp;"); break; //$NON-NLS-1$
                case '<': buffer.append("&lt;"); break; //$NON-NLS-1$
                case '>': buffer.append("&gt;"); break; //$NON-NLS-1$
                case '"': buffer.append("&quot;"); break; //$NON-NLS-1$
                case '\'': buffer.append("&#39;"); break; //$NON-NLS-1$
                // Characters other than the five listed are copied unchanged, so plain text such
                // as "Orders 2" comes back equal to the input.
                default: buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * Builds a new Tray adapter over the component for each call and reads every property from it
     * once. The adapter is then cast to IUIElement for the fragment call, which throws
     * ClassCastException if Tray does not implement that interface.
     */
    public void render(Component component, IPageContext manager) {
        ITray pControl = (ITray) new Tray(component, manager);

        // Registers every standard tray text with the page document on each render, so two trays
        // on one page register the same keys twice.
        for (int x = 0; x < TrayRenderer.textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) TrayRenderer.textKeys.get(x));
        }
        // The stylesheet is registered by name before any markup is written.
        manager.registerStylesheet("ur_tray");

        // Every string property is turned into "" when null, because renderTrayFragment calls
        // equals directly on the accessibility description, content height and width, and it
        // compares ids with "". A null there would throw NullPointerException in the middle of the
        // markup.
        String tmpId = pControl.getId();
        if (tmpId == null) tmpId = "";

        String tmpTitle = pControl.getTitle();
        if (tmpTitle == null) tmpTitle = "";

        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) tmpTooltip = "";

        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) tmpWidth = "";

        String tmpContentHeight = pControl.getContentHeight();
        if (tmpContentHeight == null) tmpContentHeight = "";

        String tmpOptionMenuId = pControl.getOptionMenuId();
        if (tmpOptionMenuId == null) tmpOptionMenuId = "";

        String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";

        String tmpDefaultButtonId = pControl.getDefaultButtonId();
        if (tmpDefaultButtonId == null) tmpDefaultButtonId = "";

        // Design, scrolling mode, visibility, content, caption and toolbar are passed through as
        // they are and may be null. A null design leaves the design classes empty, null content
        // skips the nested rendering, and null visibility never hides the table. A null scrolling
        // mode counts as "not NONE" in every comparison, and it yields an empty scrlMode value.
        renderTrayFragment((IUIElement) pControl, manager,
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
                tmpDefaultButtonId);
    }

    /**
     * Writes the full tray markup for already-resolved values; it is public, so it can be called
     * without render. Every String parameter must be non-null. An empty pId suppresses every id
     * attribute, including the suffixed ones such as "-hd" and "-bd", because each suffixed id is
     * written only when it differs from the bare suffix. For example, pId "tr1" yields "tr1-hd",
     * while pId "" yields "-hd" and nothing is written.
     */
    public void renderTrayFragment(IUIElement pControl,
                                   IPageContext manager,
                                   String pId,
                                   String pTitle,
                                   TrayDesign pDesign,
                                   boolean pCollapsed,
                                   boolean pEnabled,
                                   String pTooltip,
                                   String pWidth,
                                   String pContentHeight,
                                   IUIElement pContent,
                                   boolean pHasOptionMenu,
                                   String pOptionMenuId,
                                   ScrollingMode pScrollingMode,
                                   boolean pHasTitleCaption,
                                   ICaption pTitleCaption,
                                   boolean pHasToolbar,
                                   IToolbar pToolbar,
                                   boolean pHasContentPadding,
                                   boolean pIsCollapsible,
                                   String pAccessibilityDescription,
                                   Visibility pVisibility,
                                   String pDefaultButtonId) {
//<TABLE>
        final PrintWriter out = (PrintWriter) manager.getWriter();
        // The outer table has border, cellpadding and cellspacing set to zero, so the layout comes
        // only from the urTrc* classes and inline styles.
        out.write("<table"); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "border", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        TagRenderer.writeAttribute(out, "cellpadding", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        TagRenderer.writeAttribute(out, "cellspacing", "0", false); //$NON-NLS-1$ //$NON-NLS-2$

        // Collects the outer table's inline style; it is written only at the end of the start tag.
        // For example, Visibility.BLANK with width "300px" gives "visibility:hidden;width:300px;".
        StringBuffer styleBuffer = new StringBuffer();
        if (pVisibility == Visibility.BLANK) {
            String hiddenValue = "hidden"; //$NON-NLS-1$
            styleBuffer.append("visibility:"); //$NON-NLS-1$
            styleBuffer.append(hiddenValue);
            styleBuffer.append(";"); //$NON-NLS-1$
        }

        // The plain id is written only when non-empty.
        String id = pId;
        if (!"".equals(id)) //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "id", id, false); //$NON-NLS-1$

        // The default button id goes into a dbid attribute on the outer table, and only when one
        // is set.
        String dbId = pDefaultButtonId;
        if (!"".equals(dbId)) //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "dbid", dbId, true); //$NON-NLS-1$

        // Every tray's outer table carries ct="TY", whatever the design or state.
        String ctType = "TY"; //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "ct", ctType, false); //$NON-NLS-1$

        // In accessibility mode the outer table also gets a "-skipstart" id, tabindex 0, ti 0, the
        // tooltip as tt when non-empty, and a t attribute.
        if (manager.getIs508()) {
            {
                String skipStartId = pId + "-skipstart"; //$NON-NLS-1$
                if (!"-skipstart".equals(skipStartId)) //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "id", skipStartId, false); //$NON-NLS-1$
            }
            {
                int tabIndex = 0;
                TagRenderer.writeAttribute(out, "tabindex", tabIndex, false); //$NON-NLS-1$
            }
            {
                int tabInfo = 0;
                TagRenderer.writeAttribute(out, "ti", tabInfo, false); //$NON-NLS-1$
            }
            {
                String tooltipText = pTooltip;
                if (!"".equals(tooltipText)) //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "tt", tooltipText, true); //$NON-NLS-1$
            }
            {
                // The t attribute uses the accessibility description when it is non-empty,
                // otherwise the title, and it is written even when the title is "". Example: title
                // "Orders" with description "" gives t="Orders"; description "Open orders" gives
                // t="Open orders".
                if (pAccessibilityDescription.equals("")) { //$NON-NLS-1$
                    {
                        String titleText = pTitle;
                        {
                            TagRenderer.writeAttribute(out, "t", titleText, true); //$NON-NLS-1$
                        }
                        ;
                    }
                    ;
                } else {
                    {
                        String titleText = pAccessibilityDescription;
                        TagRenderer.writeAttribute(out, "t", titleText, true); //$NON-NLS-1$
                    }
                    ;
                }
            }
            ;
        }

        // The st attribute is always written. It is empty unless the tray is both collapsible and
        // enabled; then it is "-" when collapsed and "+" when expanded. For example, collapsible,
        // enabled and collapsed gives st="-".
        StringBuffer collapseIndicator = new StringBuffer();
        if (pIsCollapsible && pEnabled) {
            if (pCollapsed) collapseIndicator.append("-"); // $NON-NLS-1$
            else collapseIndicator.append("+"); // $NON-NLS-1$
        }
        TagRenderer.writeAttribute(out, "st", collapseIndicator, true); //$NON-NLS-1$

        // The o flag is written only when an option menu exists.
        if (pHasOptionMenu) {
            boolean optionMenuFlag = true;
            TagRenderer.writeAttribute(out, "o", optionMenuFlag, true); //$NON-NLS-1$
        }

        // Width is appended after any visibility entry, so both can share the same style
        // attribute.
        String width = pWidth;
        if (!"".equals(width)) { //$NON-NLS-1$
            styleBuffer.append("width:"); //$NON-NLS-1$
            styleBuffer.append(width);
            styleBuffer.append(";"); //$NON-NLS-1$
        }

        // Maps the design ordinal to the outer class: 0 gives urTrcWhlHdr, 1 gives urTrcWhlBox, 2
        // gives urTrcWhlFrm, and any other ordinal falls back to urTrcWhlHdr. With a null design
        // the buffer stays empty and an empty class attribute is still written.
        StringBuffer designClass = new StringBuffer();
        TrayDesign designValue = pDesign;
        if (designValue != null) {
            switch (designValue.ordinalValue()) {
                case 0: {
                    designClass.append("urTrcWhlHdr"); //$NON-NLS-1$
                    break; // case HEADER
                }
                case 1: {
                    designClass.append("urTrcWhlBox"); //$NON-NLS-1$
                    break; // case BOX
                }
                case 2: {
                    designClass.append("urTrcWhlFrm"); //$NON-NLS-1$
                    break; // case FRAME
                }
                default: {
                    designClass.append("urTrcWhlHdr"); //$NON-NLS-1$
                    break; // case default
                }
            }
        }
        TagRenderer.writeAttribute(out, "class", designClass, false); //$NON-NLS-1$

        // The keydown handler is written raw, not passed through encodeText, inside double quotes,
        // and only when the control returns a non-empty function.
        String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);
        if (keyDownHandler != null && keyDownHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(keyDownHandler);
            manager.write("\" ");
        }

        // The style attribute is written only if visibility or width added something; otherwise
        // the outer table has no style at all.
        if (styleBuffer.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleBuffer, false); //$NON-NLS-1$
        out.write('>');

//<TBODY>
        out.write("<tbody"); //$NON-NLS-1$
        out.write('>');

//<TR>
        out.write("<tr"); //$NON-NLS-1$
        out.write('>');

//<TD>
        out.write("<td"); //$NON-NLS-1$
        // In accessibility mode the header cell repeats the tooltip as tt and writes ttl, using
        // the same rule as t: the description when non-empty, else the title.
        if (manager.getIs508()) {
            {
                String tooltipText = pTooltip;
                if (!"".equals(tooltipText)) //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "tt", tooltipText, true); //$NON-NLS-1$
            }
            ;
            {
                String titleText = pTitle;
                if (pAccessibilityDescription.equals("")) //$NON-NLS-1$
                {
                    {
                        TagRenderer.writeAttribute(out, "ttl", titleText, true); //$NON-NLS-1$
                    }
                    ;
                } else {
                    {
                        String ttlText = pAccessibilityDescription;
                        TagRenderer.writeAttribute(out, "ttl", ttlText, true); //$NON-NLS-1$
                    }
                    ;
                }
            }
            ;
        }

        {
            // The tooltip becomes the header cell's title attribute in every mode, but only when
            // it is non-empty.
            String titleText = pTooltip;
            if (!"".equals(titleText)) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "title", titleText, true); //$NON-NLS-1$
        }
        ;

        out.write('>');

//<TABLE>
        out.write("<table"); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "border", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        TagRenderer.writeAttribute(out, "cellpadding", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        TagRenderer.writeAttribute(out, "cellspacing", "0", false); //$NON-NLS-1$ //$NON-NLS-2$

        {
            // The header table gets the id suffix "-hd".
            String headerId = pId + "-hd"; //$NON-NLS-1$
            if (!"-hd".equals(headerId)) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "id", headerId, false); //$NON-NLS-1$
        }
        ;

        {
            String headerClass = "urTrcHdTrn"; //$NON-NLS-1$
            if (headerClass.length() > 0) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", headerClass, false); //$NON-NLS-1$
        }
        ;

        out.write('>');

//<TBODY>
        out.write("<tbody"); //$NON-NLS-1$
        out.write('>');

//<TR>
        out.write("<tr"); //$NON-NLS-1$
        out.write('>');

//<TD>
        out.write("<td"); //$NON-NLS-1$
        // The title cell is nowrap, so a long title does not wrap inside the header.
        out.write(" nowrap"); //$NON-NLS-1$
        out.write('>');

//<DIV>
        out.write("<div"); //$NON-NLS-1$
        {
            String titleClass = "urTrcTitHdr"; //$NON-NLS-1$
            if (titleClass.length() > 0) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", titleClass, false); //$NON-NLS-1$
        }
        ;
        out.write('>');
        // The title text is written only when there is no title caption; with a caption the title
        // div is left empty.
        if (!pHasTitleCaption) {
            {
                String titleText = pTitle;
                // String.valueOf returns the same non-null string, and encodeText escapes it; for
                // example, "R&D" is written as "R&amp;D".
                out.write(encodeText(String.valueOf(titleText)));

            }
            ;
        }
//</DIV>
        out.write("</div>"); //$NON-NLS-1$

//</TD>
        out.write("</td>"); //$NON-NLS-1$

//<TD>
        out.write("<td"); //$NON-NLS-1$
        {
            String tdClass = "urTrcHdCtrl"; //$NON-NLS-1$
            if (tdClass.length() > 0) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", tdClass, false); //$NON-NLS-1$
        }
        ;
        out.write('>');
        // The control cell holds only a non-breaking space.
        out.write("&nbsp;"); //$NON-NLS-1$
//</TD>
        out.write("</td>"); //$NON-NLS-1$

//<TD>
        out.write("<td"); //$NON-NLS-1$
        {
            // The icon cell stretches to 100% width, blocks the browser context menu with "return
            // false", and holds the menu button first and then the expand button.
            String tdClass = "urTrcHdIco"; //$NON-NLS-1$
            if (tdClass.length() > 0) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", tdClass, false); //$NON-NLS-1$
        }
        ;
        TagRenderer.writeAttribute(out, "oncontextmenu", "return false", true); //$NON-NLS-1$
        out.write(" nowrap"); //$NON-NLS-1$
        {
            String tdWidth = "100%"; //$NON-NLS-1$
            if (tdWidth.length() > 0) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "width", tdWidth, false); //$NON-NLS-1$
        }
        ;
        out.write('>');

        // Option menu button. It has tabindex 0 and ti 0, so it is reachable with the keyboard.
        if (pHasOptionMenu) {

//<BUTTON>
            out.write("<button"); //$NON-NLS-1$
            {

                String tabIndex = "0"; //$NON-NLS-1$
                if (tabIndex.length() > 0) //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false); //$NON-NLS-1$
            }
            ;
            {

                String tabInfo = "0"; //$NON-NLS-1$
                if (tabInfo.length() > 0) //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "ti", tabInfo, false); //$NON-NLS-1$
            }
            ;
            {
                String bType = "button"; //$NON-NLS-1$
                if (bType.length() > 0) //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "type", bType, false); //$NON-NLS-1$
            }
            ;

            // styleBuffer is replaced here so the outer table's visibility and width do not leak
            // into the button style.
            styleBuffer = new StringBuffer();
            String bgcolor = "transparent"; //$NON-NLS-1$
            styleBuffer.append("background-color:"); //$NON-NLS-1$
            styleBuffer.append(bgcolor);
            styleBuffer.append(";"); //$NON-NLS-1$
            String border = "none"; //$NON-NLS-1$
            styleBuffer.append("border:"); //$NON-NLS-1$
            styleBuffer.append(border);
            styleBuffer.append(";"); //$NON-NLS-1$
            // A zero margin is added only for a non-collapsible tray: margin-left when the page is
            // right-to-left, margin-right otherwise.
            if (!pIsCollapsible) {
                if (manager.getIsRTL()) {
                    String margin = "0px"; //$NON-NLS-1$
                    styleBuffer.append("margin-left:"); //$NON-NLS-1$
                    styleBuffer.append(margin);
                    styleBuffer.append(";"); //$NON-NLS-1$
                } else {
                    String margin = "0px"; //$NON-NLS-1$
                    styleBuffer.append("margin-right:"); //$NON-NLS-1$
                    styleBuffer.append(margin);
                    styleBuffer.append(";"); //$NON-NLS-1$
                }
            }
            String buttonType = "MNU"; //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "tp", buttonType, true); //$NON-NLS-1$
            // In accessibility mode a disabled tray marks the menu button with st="d".
            if (manager.getIs508()) {
                if (!pEnabled) {
                    String state = "d"; //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "st", state, true); //$NON-NLS-1$
                }
            }
            // The menu button gets the id suffix "-menu".
            String imgId = pId + "-menu"; //$NON-NLS-1$
            if (!"-menu".equals(imgId)) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "id", imgId, false); //$NON-NLS-1$
            StringBuffer imgClass = new StringBuffer();
            imgClass.append("urTrcMenuIcoTrn"); //$NON-NLS-1$
            // A disabled tray appends Dsbl to the class, giving "urTrcMenuIcoTrnDsbl".
            if (!pEnabled) imgClass.append("Dsbl"); //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "class", imgClass, false); //$NON-NLS-1$
            // The spacer image from the manager is written as src on the button element.
            String imgSrc = manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", imgSrc, true); //$NON-NLS-1$
            StringBuffer imgTitle = new StringBuffer();
            List paramList = new ArrayList();
            // The title is the translation of the menu text key with an empty parameter list.
            imgTitle.append(TagRenderer.translate("#SAPUR_TY_MNU", paramList, manager)); //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "title", imgTitle, true); //$NON-NLS-1$

            // Handlers are attached only when enabled. The click, keydown and contextmenu
            // attributes each receive the function that the control returns for TRAYOPTIONMENU,
            // and each is written only when non-empty.
            if (pEnabled) {
                String clickHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                if (clickHandler != null && clickHandler.length() > 0) {
                    manager.write(" onclick=\"");
                    manager.write(clickHandler);
                    manager.write("\" ");
                }
                String menuKeyDownHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                if (menuKeyDownHandler != null && menuKeyDownHandler.length() > 0) {
                    manager.write(" onkeydown=\"");
                    manager.write(menuKeyDownHandler);
                    manager.write("\" ");
                }
                String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                if (contextMenuHandler != null && contextMenuHandler.length() > 0) {
                    manager.write(" oncontextmenu=\"");
                    manager.write(contextMenuHandler);
                    manager.write("\" ");
                }
            }
            // This buffer always holds at least the background and border entries, so the style
            // attribute is always written for the menu button.
            if (styleBuffer.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleBuffer, false); //$NON-NLS-1$
            out.write('>');
//</BUTTON>
            out.write("</button>"); //$NON-NLS-1$
        }

        // Expand/collapse button. Its tabindex is -1, which keeps it out of the tab order, unlike
        // the menu button's 0.
        if (pIsCollapsible) {

//<BUTTON>
            out.write("<button"); //$NON-NLS-1$
            {
                String bType = "button"; //$NON-NLS-1$
                if (bType.length() > 0) //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "type", bType, false); //$NON-NLS-1$
            }
            ;

            styleBuffer = new StringBuffer();
            {
                int btnTabIndex = -1;
                TagRenderer.writeAttribute(out, "tabindex", btnTabIndex, false); //$NON-NLS-1$
            }
            {
                String bgcolor = "transparent"; //$NON-NLS-1$
                styleBuffer.append("background-color:"); //$NON-NLS-1$
                styleBuffer.append(bgcolor);
                styleBuffer.append(";"); //$NON-NLS-1$
                String border = "none"; //$NON-NLS-1$
                styleBuffer.append("border:"); //$NON-NLS-1$
                styleBuffer.append(border);
                styleBuffer.append(";"); //$NON-NLS-1$
            }
            StringBuffer imgClass = new StringBuffer();
            // The class shows the current state: the open icon when expanded, the closed icon when
            // collapsed, with Dsbl appended when disabled.
            if (!pCollapsed) {
                imgClass.append("urTrcExpOpenIcoTrn"); // $NON-NLS-1$
            } else {
                imgClass.append("urTrcExpClosedIcoTrn"); // $NON-NLS-1$
            }
            if (!pEnabled) imgClass.append("Dsbl"); //$NON-NLS-1$

            TagRenderer.writeAttribute(out, "class", imgClass, false); //$NON-NLS-1$

            // usedclasses names the opposite icon class and is filled only when enabled. For
            // example, expanded and enabled gives class urTrcExpOpenIcoTrn with usedclasses
            // urTrcExpClosedIcoTrn; when disabled the attribute is written empty.
            StringBuffer imgUsedClasses = new StringBuffer();
            if (pEnabled) {
                if (!pCollapsed) {
                    imgUsedClasses.append("urTrcExpClosedIcoTrn"); // $NON-NLS-1$
                } else {
                    imgUsedClasses.append("urTrcExpOpenIcoTrn"); // $NON-NLS-1$
                }
            }
            TagRenderer.writeAttribute(out, "usedclasses", imgUsedClasses, true); //$NON-NLS-1$

            // The expand button gets the id suffix "-exp".
            String imgId = pId + "-exp"; //$NON-NLS-1$
            if (!"-exp".equals(imgId)) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "id", imgId, false); //$NON-NLS-1$

            String buttonType = "BTN"; //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "tp", buttonType, true); //$NON-NLS-1$

            String imgSrc = manager.getSpaceGif();
            {
                TagRenderer.writeAttribute(out, "src", imgSrc, true); //$NON-NLS-1$
            }

            // The title text key depends on the state: BTNC when collapsed and BTNE when expanded,
            // each translated with no parameters.
            if (pCollapsed) {
                StringBuffer imgTitle = new StringBuffer();
                List paramList = new ArrayList();
                imgTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager)); //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "title", imgTitle, true); //$NON-NLS-1$
            } else {
                StringBuffer imgTitle = new StringBuffer();
                List paramList = new ArrayList();
                imgTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager)); //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "title", imgTitle, true); //$NON-NLS-1$
            }
            // Accessibility mode repeats the same translated text as t and, when disabled, adds
            // st="d", as the menu button does.
            if (manager.getIs508()) {
                if (pCollapsed) {
                    StringBuffer imgTitle = new StringBuffer();
                    List paramList = new ArrayList();
                    imgTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager)); //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "t", imgTitle, true); //$NON-NLS-1$
                } else {
                    StringBuffer imgTitle = new StringBuffer();
                    List paramList = new ArrayList();
                    imgTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager)); //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "t", imgTitle, true); //$NON-NLS-1$
                }

                if (!pEnabled) {
                    String state = "d"; //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "st", state, true); //$NON-NLS-1$
                }
            }

            // onclick gets the TRAYEXPAND function only when enabled and non-empty, so a disabled
            // tray's button has no click handler.
            if (pEnabled) {
                String expandHandler = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
                if (expandHandler != null && expandHandler.length() > 0) {
                    manager.write(" onclick=\"");
                    manager.write(expandHandler);
                    manager.write("\" ");
                }
            }
            if (styleBuffer.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleBuffer, false); //$NON-NLS-1$
            out.write('>');
//</BUTTON>
            out.write("</button>"); //$NON-NLS-1$
        }
//</TD>
        out.write("</td>"); //$NON-NLS-1$

//</TR>
        out.write("</tr>"); //$NON-NLS-1$

//</TABLE>
        out.write("</table>"); //$NON-NLS-1$

//</TD>
        out.write("</td>"); //$NON-NLS-1$

//</TR>
        out.write("</tr>"); //$NON-NLS-1$

//<TBODY>
        out.write("<tbody"); //$NON-NLS-1$
        {
            // The body section is a second tbody of the outer table, with the id suffix "-tbd".
            String tBodyId = pId + "-tbd"; //$NON-NLS-1$
            if (!"-tbd".equals(tBodyId)) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "id", tBodyId, false); //$NON-NLS-1$
        }
        ;
        out.write('>');

//<TR>
        out.write("<tr"); //$NON-NLS-1$
        out.write('>');

//<TD>
        out.write("<td"); //$NON-NLS-1$
        // The body cell class follows the design ordinal: urTrcBodyHdr, urTrcBodyBox or
        // urTrcBodyFrm, with Hdr as the fallback. " urTryCTransBody" is appended when collapsed;
        // with a null design and collapsed, this gives " urTryCTransBody" with a leading space.
        TagRenderer.writeAttribute(out, "valign", "top", false); //$NON-NLS-1$ //$NON-NLS-2$
        {
            StringBuffer tdClass = new StringBuffer();
            TrayDesign tdDesignValue = pDesign;
            if (tdDesignValue != null) {

                switch (tdDesignValue.ordinalValue()) {
                    case 0: {
                        tdClass.append("urTrcBodyHdr"); //$NON-NLS-1$
                        break; // case HEADER
                    }
                    case 1: {
                        tdClass.append("urTrcBodyBox"); //$NON-NLS-1$
                        break; // case BOX
                    }
                    case 2: {
                        tdClass.append("urTrcBodyFrm"); //$NON-NLS-1$
                        break; // case FRAME
                    }
                    default: {
                        tdClass.append("urTrcBodyHdr"); //$NON-NLS-1$
                        break; // case default
                    }

                }
            }
            if (pCollapsed) tdClass.append(" urTryCTransBody"); // $NON-NLS-1$

            TagRenderer.writeAttribute(out, "class", tdClass, false); //$NON-NLS-1$
        }
        ;
        out.write('>');

        // The toolbar div is written empty with the id suffix "-tbar", and it is hidden with
        // display:none while the tray is collapsed.
        if (pHasToolbar) {
//<DIV>
            out.write("<div"); //$NON-NLS-1$
            styleBuffer = new StringBuffer();
            if (pCollapsed) {
                String display = "none"; //$NON-NLS-1$
                styleBuffer.append("display:"); //$NON-NLS-1$
                styleBuffer.append(display);
                styleBuffer.append(";"); //$NON-NLS-1$
            }
            String toolBarId = pId + "-tbar"; //$NON-NLS-1$
            if (!"-tbar".equals(toolBarId)) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "id", toolBarId, false); //$NON-NLS-1$
            if (styleBuffer.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleBuffer, false); //$NON-NLS-1$
            out.write('>');

//</DIV>
            out.write("</div>"); //$NON-NLS-1$
        }

//<TABLE>
        out.write("<table"); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "border", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        TagRenderer.writeAttribute(out, "cellpadding", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        TagRenderer.writeAttribute(out, "cellspacing", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
        {
            String tableWidth = "100%"; //$NON-NLS-1$
            if (tableWidth.length() > 0) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "width", tableWidth, false); //$NON-NLS-1$
        }

        // Any scrolling mode other than NONE, null included, fixes the table layout. The content
        // height is applied only while expanded. Example: AUTO, expanded, "200px" gives
        // "table-layout:fixed;height:200px;".
        styleBuffer = new StringBuffer();
        if (pScrollingMode != ScrollingMode.NONE) {
            String layout = "fixed"; //$NON-NLS-1$
            styleBuffer.append("table-layout:"); //$NON-NLS-1$
            styleBuffer.append(layout);
            styleBuffer.append(";"); //$NON-NLS-1$
        }
        if (!pCollapsed) {
            {
                String height = pContentHeight;
                if (!"".equals(height)) { //$NON-NLS-1$
                    styleBuffer.append("height:"); //$NON-NLS-1$
                    styleBuffer.append(height);
                    styleBuffer.append(";"); //$NON-NLS-1$
                }
            }
        }

        {

            // The content table gets the id suffix "-height", and its style is written only when
            // the buffer is non-empty.
            String tableId = pId + "-height"; //$NON-NLS-1$
            if (!"-height".equals(tableId)) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "id", tableId, false); //$NON-NLS-1$

            if (styleBuffer.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleBuffer, false); //$NON-NLS-1$
        }
        out.write('>');

//<TBODY>
        out.write("<tbody"); //$NON-NLS-1$
        out.write('>');

//<TR>
        out.write("<tr"); //$NON-NLS-1$
        out.write('>');

//<TD>
        out.write("<td"); //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "valign", "top", false); //$NON-NLS-1$ //$NON-NLS-2$
        out.write('>');

//<DIV>
        out.write("<div"); //$NON-NLS-1$
        // Reset for the content div; every style entry from here up to the closing '>' belongs to
        // that div.
        styleBuffer = new StringBuffer();
        {

            String tDivId = pId + "-bd"; //$NON-NLS-1$
            if (!"-bd".equals(tDivId)) //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "id", tDivId, false); //$NON-NLS-1$
        }

        // Builds the div class from three parts: urScrl when scrolling, a design padding class
        // after a space when content padding is on, and a design border class after a space.
        // Example: AUTO, padding on and design ordinal 1 on device "standards" gives "urScrl
        // urTrcBodyBoxPd urTrcBodyBoxBdr urBorderBox". NONE with no padding and ordinal 0 gives "
        // urTrcBodyHdrBdr".
        StringBuffer divClass = new StringBuffer();
        if (pScrollingMode != ScrollingMode.NONE)
            divClass.append("urScrl"); //$NON-NLS-1$
        if (pHasContentPadding) {
            divClass.append(" "); //$NON-NLS-1$
            TrayDesign divDesignValue = pDesign;
            if (divDesignValue != null) {
                switch (divDesignValue.ordinalValue()) {
                    case 0: {
                        divClass.append("urTrcBodyHdrPd"); //$NON-NLS-1$
                        break; // case HEADER
                    }
                    case 1: {
                        divClass.append("urTrcBodyBoxPd"); //$NON-NLS-1$
                        break; // case BOX
                    }
                    case 2: {
                        divClass.append("urTrcBodyFrmPd"); //$NON-NLS-1$
                        break; // case FRAME
                    }
                    default: {
                        divClass.append("urTrcBodyHdr"); //$NON-NLS-1$
                        break; // case default
                    }

                }
            }
        }

        TrayDesign divDesignValue = pDesign;
        if (divDesignValue != null) {

            switch (divDesignValue.ordinalValue()) {
                case 0: {
                    divClass.append(" "); //$NON-NLS-1$
                    divClass.append("urTrcBodyHdrBdr"); //$NON-NLS-1$
                    break; // case HEADER
                }
                case 1: {
                    divClass.append(" "); //$NON-NLS-1$
                    divClass.append("urTrcBodyBoxBdr"); //$NON-NLS-1$
                    break; // case BOX
                }
                case 2: {
                    divClass.append(" "); //$NON-NLS-1$
                    divClass.append("urTrcBodyFrmBdr"); //$NON-NLS-1$
                    break; // case FRAME
                }
                default: {
                    divClass.append(" "); //$NON-NLS-1$
                    divClass.append("urTrcBodyHdrBdr"); //$NON-NLS-1$
                    break; // case default
                }

            }
        }

        // Only the "standards" device adds urBorderBox.
        if (manager.getDevice().equals("standards")) {
            divClass.append(" urBorderBox"); // $NON-NLS-1$
        }

        TagRenderer.writeAttribute(out, "class", divClass, false); //$NON-NLS-1$

        // Padding, box-sizing and overflow are set only when both content height and width are
        // non-empty and the tray is expanded; otherwise this whole block adds nothing.
        if (!pContentHeight.equals("") && !pWidth.equals("") && !pCollapsed) {

            if (pScrollingMode != ScrollingMode.NONE) {

                // Device "nn7" or "ie6" gets a 10px left padding. Every device except "ie6" gets
                // box-sizing:border-box, so "nn7" gets both.
                if (manager.getDevice().equals("nn7") || manager.getDevice().equals("ie6")) {

                    String padding = "0px 0px 0px 10px"; // $NON-NLS-1$
                    styleBuffer.append("padding:"); // $NON-NLS-1$
                    styleBuffer.append(padding);
                    styleBuffer.append(";"); // $NON-NLS-1$

                }


                if (!manager.getDevice().equals("ie6")) {

                    String boxSizing = "border-box"; // $NON-NLS-1$
                    styleBuffer.append("box-sizing:"); // $NON-NLS-1$
                    styleBuffer.append(boxSizing);
                    styleBuffer.append(";"); // $NON-NLS-1$
                }
            }


            // Overflow follows the mode: AUTO gives auto, BOTH gives scroll, HIDE gives hidden;
            // other modes add no overflow here.
            if (pScrollingMode == ScrollingMode.AUTO) {
                String overflow = "auto"; // $NON-NLS-1$
                styleBuffer.append("overflow:"); // $NON-NLS-1$
                styleBuffer.append(overflow);
                styleBuffer.append(";"); // $NON-NLS-1$
            }
            if (pScrollingMode == ScrollingMode.BOTH) {
                String overflow = "scroll"; // $NON-NLS-1$
                styleBuffer.append("overflow:"); // $NON-NLS-1$
                styleBuffer.append(overflow);
                styleBuffer.append(";"); // $NON-NLS-1$
            }
            if (pScrollingMode == ScrollingMode.HIDE) {
                String overflow = "hidden"; // $NON-NLS-1$
                styleBuffer.append("overflow:"); // $NON-NLS-1$
                styleBuffer.append(overflow);
                styleBuffer.append(";"); // $NON-NLS-1$
            }

        }

        // With scrolling, the size depends on the device. "nn7" and "sf3" get width 100% plus the
        // content height, "standards" gets only the content height, "ie6" gets 100% for both, and
        // other devices get nothing. An empty content height is written as "height:;". Without
        // scrolling, every device gets 100% width and height.
        if (pScrollingMode != ScrollingMode.NONE) {
            if (manager.getDevice().equals("nn7") || manager.getDevice().equals("sf3")) {
                String floatMode = "100%"; // $NON-NLS-1$
                styleBuffer.append("width:"); // $NON-NLS-1$
                styleBuffer.append(floatMode);
                styleBuffer.append(";"); // $NON-NLS-1$
                floatMode = pContentHeight;
                styleBuffer.append("height:"); // $NON-NLS-1$
                styleBuffer.append(floatMode);
                styleBuffer.append(";"); // $NON-NLS-1$
            }
            if (manager.getDevice().equals("standards")) {
                String floatMode = pContentHeight; // $NON-NLS-1$
                styleBuffer.append("height:"); // $NON-NLS-1$
                styleBuffer.append(floatMode);
                styleBuffer.append(";"); // $NON-NLS-1$

            }
            if (manager.getDevice().equals("ie6")) { // $NON-NLS-1$
                String floatMode = "100%";
                styleBuffer.append("width:"); // $NON-NLS-1$
                styleBuffer.append(floatMode);
                styleBuffer.append(";"); // $NON-NLS-1$
                String collapseHeight = "100%"; // $NON-NLS-1$
                styleBuffer.append("height:"); // $NON-NLS-1$
                styleBuffer.append(collapseHeight);
                styleBuffer.append(";"); // $NON-NLS-1$
            }
        } else {

            String floatMode = "100%"; // $NON-NLS-1$
            styleBuffer.append("width:"); // $NON-NLS-1$
            styleBuffer.append(floatMode);
            styleBuffer.append(";"); // $NON-NLS-1$
            String collapseHeight = "100%"; // $NON-NLS-1$
            styleBuffer.append("height:"); // $NON-NLS-1$
            styleBuffer.append(collapseHeight);
            styleBuffer.append(";"); // $NON-NLS-1$
        }
        // Collapsed entries come last, and the later CSS declaration wins within one style
        // attribute, so they override the earlier height, overflow and padding. Example: collapsed
        // with AUTO on "ie6" gives
        // "width:100%;height:100%;visibility:hidden;height:1px;overflow:hidden;padding:0px;", and
        // the effective height is 1px.
        if (pCollapsed) {
            String collapseVisibility = "hidden"; // $NON-NLS-1$
            styleBuffer.append("visibility:"); // $NON-NLS-1$
            styleBuffer.append(collapseVisibility);
            styleBuffer.append(";"); // $NON-NLS-1$
            String collapseHeight = "1px"; // $NON-NLS-1$
            styleBuffer.append("height:"); // $NON-NLS-1$
            styleBuffer.append(collapseHeight);
            styleBuffer.append(";"); // $NON-NLS-1$
            String collapseOverflow = "hidden"; // $NON-NLS-1$
            styleBuffer.append("overflow:"); // $NON-NLS-1$
            styleBuffer.append(collapseOverflow);
            styleBuffer.append(";"); // $NON-NLS-1$
            String collapsePadding = "0px"; // $NON-NLS-1$
            styleBuffer.append("padding:"); // $NON-NLS-1$
            styleBuffer.append(collapsePadding);
            styleBuffer.append(";"); // $NON-NLS-1$
        }
        {
            // cntHeight is always written, even when it is empty.
            String customAttribute = pContentHeight;
            TagRenderer.writeAttribute(out, "cntHeight", customAttribute, true); // $NON-NLS-1$
        }

        // scrlMode is "visible" when the content height or the width is "100%" or empty. Otherwise
        // it comes from the mode ordinal: 0 gives auto, 1 gives scroll, 2 gives hidden, and any
        // other ordinal gives visible. A null mode writes an empty value. For example, height
        // "200px", width "300px" and ordinal 1 give scrlMode="scroll".
        if (pContentHeight.equals("100%") || pContentHeight.equals("")) {
            String customAttribute = "visible";
            TagRenderer.writeAttribute(out, "scrlMode", customAttribute, true); // $NON-NLS-1$

        } else {
            if (pWidth.equals("100%") || pWidth.equals("")) {
                String customAttribute = "visible";
                TagRenderer.writeAttribute(out, "scrlMode", customAttribute, true); // $NON-NLS-1$
            } else {
                StringBuffer customAttribute = new StringBuffer();
                ScrollingMode customAttributeValue = pScrollingMode;
                if (customAttributeValue != null) {

                    switch (customAttributeValue.ordinalValue()) {
                        case 0: {
                            customAttribute.append("auto"); // $NON-NLS-1$
                            break; // case AUTO
                        }
                        case 1: {
                            customAttribute.append("scroll"); // $NON-NLS-1$
                            break; // case BOTH
                        }
                        case 2: {
                            customAttribute.append("hidden"); // $NON-NLS-1$
                            break; // case HIDE
                        }
                        default: {
                            customAttribute.append("visible"); // $NON-NLS-1$
                            break; // case default
                        }

                    }
                }
                TagRenderer.writeAttribute(out, "scrlMode", customAttribute, true); // $NON-NLS-1$
            }
        }
        // The div's style attribute is written last, after the class and custom attributes, and
        // only when non-empty.
        if (styleBuffer.length() > 0)
            TagRenderer.writeAttribute(out, "style", styleBuffer, false); //$NON-NLS-1$
        ;
        out.write('>');

        // The nested container is rendered inside the content div. The control's HTMLB object is
        // cast to Container, which throws ClassCastException for any other type; null content
        // leaves the div empty.
        if (pContent != null) {
            RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
        }

//</DIV>
        out.write("</div>"); //$NON-NLS-1$

//</TD>
        out.write("</td>"); //$NON-NLS-1$

//</TR>
        out.write("</tr>"); //$NON-NLS-1$

//</TABLE>
        out.write("</table>"); //$NON-NLS-1$

        // In accessibility mode an END span with tabindex 0 and ti 0 follows the content table
        // inside the body cell.
        if (manager.getIs508()) {
//<SPAN>
            out.write("<span"); //$NON-NLS-1$
            {

                int spanTabIndex = 0;
                TagRenderer.writeAttribute(out, "tabindex", spanTabIndex, false); //$NON-NLS-1$
            }
            ;
            {

                int spanTi = 0;
                TagRenderer.writeAttribute(out, "ti", spanTi, false); //$NON-NLS-1$
            }
            ;
            {
                String spanType = "END"; //$NON-NLS-1$
                if (spanType.length() > 0) //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "tp", spanType, true); //$NON-NLS-1$
            }
            ;
            out.write('>');
//</SPAN>
            out.write("</span>"); //$NON-NLS-1$
        }

//</TD>
        out.write("</td>"); //$NON-NLS-1$

//</TR>
        out.write("</tr>"); //$NON-NLS-1$

//</TABLE>
        out.write("</table>"); //$NON-NLS-1$

        // Every branch of collapsed state and scrolling mode does the same thing: it fetches the
        // TRAYCREATE function and, when it is non-empty, writes it raw inside a deferred script
        // element after the outer table.
        if (pCollapsed) {
            if (pScrollingMode == ScrollingMode.NONE) {
                String argument = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if (argument != null && argument.length() > 0) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(argument);
                    TagRenderer.writeEndTag(out, "script");
                }
            } else {
                String argument = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if (argument != null && argument.length() > 0) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(argument);
                    TagRenderer.writeEndTag(out, "script");
                }
            }
        } else {
            if (pScrollingMode == ScrollingMode.NONE) {

                String argument = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if (argument != null && argument.length() > 0) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(argument);
                    TagRenderer.writeEndTag(out, "script");
                }
            } else {
                String argument = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if (argument != null && argument.length() > 0) {
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(argument);
                    TagRenderer.writeEndTag(out, "script");
                }
            }
        }
    }
}
