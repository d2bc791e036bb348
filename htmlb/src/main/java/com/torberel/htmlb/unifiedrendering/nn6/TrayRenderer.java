/*
 * Renders a tray control as nested HTML tables: a header with a title, an option-menu button and
 * an expand/collapse button, then a body with a toolbar and a content area. render wraps the
 * component in a Tray adapter, registers the tray's text keys and stylesheet, replaces each null
 * string property with an empty string and passes all values to renderTrayFragment. That method
 * writes markup straight to the page writer in document order and ends with an optional deferred
 * creation script. Element ids are built from the tray id plus fixed suffixes, and child
 * components are rendered inside the content div.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
 * Stateless apart from the shared key list, so one instance can render any number of trays one
 * after another.
 */
public class TrayRenderer extends AtomHtmlbRenderer {

    /**
     * Loaded once when the class is initialised and shared by every render call; each key is
     * registered with the page document on every render.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TRAY");

    /**
     * Escapes the five HTML-significant characters so that text can be written as element content.
     * For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. The text must not be null,
     * because its length is read first.
     */
    private static String encodeText(String text) {
        // The buffer starts at the input length and grows as entities lengthen the output.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds the Tray adapter over the component and turns each null string property into an empty
     * string before delegating. The empty strings matter: renderTrayFragment calls equals on the
     * accessibility description, content height and width, so a null there would throw, and the id
     * suffix checks only work when a missing id is exactly empty.
     */
    public void render(Component component, IPageContext manager) {
        ITray pControl = new Tray(component, manager);

        // The list is raw, so each element is cast to String; a non-string key would throw
        // ClassCastException here.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        manager.registerStylesheet("ur_tray");

        // Get the ID
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }

        // Get the Title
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

        // Get the content height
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

        // The adapter is passed twice, once as the element whose client event scripts are looked
        // up and once through its individual property values.
        renderTrayFragment((IUIElement)pControl,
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
                tmpDefaultButtonId);
    }

    /**
     * Writes the complete tray markup for the given values. Callers that bypass render must pass
     * non-null strings for the accessibility description, content height and width, because equals
     * is called on them, and the page context must supply a PrintWriter. The title caption and
     * toolbar objects are accepted but only the matching boolean flags affect the output here.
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

            // The cast assumes the page writer is a PrintWriter; any other writer type makes this
            // throw ClassCastException before any markup is written.
            PrintWriter out = (PrintWriter) manager.getWriter();

            out.write("<table");
            TagRenderer.writeAttribute(out, "border", "0", false);
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);

            // Collects inline CSS for the outer table; it is written as one style attribute just
            // before the start tag closes, so every declaration must be appended before that
            // point.
            StringBuffer _style_collector = new StringBuffer();
            if (pVisibility == Visibility.BLANK) {
                String visibilityValue = "hidden";
                _style_collector.append("visibility:").append(visibilityValue).append(";");
            }

            String id = pId;
            // In accessibility mode the outer table gets the -skipstart id further down instead of
            // the plain id, so the two id attributes are never both written. An empty id writes
            // none.
            if (!"".equals(id) && !manager.getIs508()) {
                TagRenderer.writeAttribute(out, "id", id, false);
            }

            String defaultButtonId = pDefaultButtonId;
            if (!"".equals(defaultButtonId)) {
                // The default button id is passed with the escape flag set, unlike the fixed
                // numeric and class values written with false.
                TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
            }

                String ctValue = "TY";
                // The control type marker is always written, whatever the state or mode.
                TagRenderer.writeAttribute(out, "ct", ctValue, false);

            // Accessibility mode marks the tray start as a focusable element: for id tray1 it
            // writes id tray1-skipstart, tabindex 0 and ti 0, plus the tooltip and a title.
            if (manager.getIs508()) {
                String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();

                // An empty tray id leaves only the bare suffix, so comparing with the suffix
                // detects the missing id; the same test recurs for -hd, -menu, -exp, -tbd, -tbar,
                // -height and -bd.
                if (!"-skipstart".equals(skipStartId)) {
                    TagRenderer.writeAttribute(out, "id", skipStartId, false);
                }
                int tabIndex = 0;
                TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
                int tabInfo = 0;
                TagRenderer.writeAttribute(out, "ti", tabInfo, false);
                String tooltip = pTooltip;
                if (!"".equals(tooltip)) {
                    TagRenderer.writeAttribute(out, "tt", tooltip, true);
                }

                // The accessibility description takes precedence as the title text; the plain
                // title is used only when the description is empty.
                if (pAccessibilityDescription.equals("")) {
                    String titleText = pTitle;
                    TagRenderer.writeAttribute(out, "t", titleText, true);
                } else {
                    String titleText = pAccessibilityDescription;
                    TagRenderer.writeAttribute(out, "t", titleText, true);
                }
            }

            // "-" when collapsed, "+" when expanded; empty if the tray cannot be toggled
            StringBuffer collapseState = new StringBuffer();
            // A tray that is not collapsible or is disabled gets an empty state, so the attribute
            // is still written but carries no value.
            if (pIsCollapsible && pEnabled) {
                if (pCollapsed) {
                    collapseState.append("-");
                } else {
                    collapseState.append("+");
                }
            }

            TagRenderer.writeAttribute(out, "st", collapseState, true);

            if (pHasOptionMenu) {
                boolean optionMenu = true;
                TagRenderer.writeAttribute(out, "o", optionMenu, true);
            }

            String width = pWidth;
            if (!"".equals(width)) {
                _style_collector.append("width:").append(width).append(";");
            }

            StringBuffer designClass = new StringBuffer();
            TrayDesign headerDesign = pDesign;

            // Picks the outer CSS class from the design ordinal: 0 gives urTrcWhlHdr, 1
            // urTrcWhlBox, 2 urTrcWhlFrm and any other value falls back to urTrcWhlHdr. A null
            // design leaves the class empty.
            if (headerDesign != null)
                switch (headerDesign.ordinalValue()) {
                    default:
                        designClass.append("urTrcWhlHdr");
                        break;
                    case 0:
                        designClass.append("urTrcWhlHdr");
                        break;
                    case 1:
                        designClass.append("urTrcWhlBox");
                        break;
                    case 2:
                        designClass.append("urTrcWhlFrm");
                        break;
                }

            TagRenderer.writeAttribute(out, "class", designClass, false);

            // The handler script is written unescaped inside double quotes, so it is placed in the
            // attribute exactly as returned; a null or empty result writes no attribute.
            String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

            // The style attribute appears only when something was collected, i.e. hidden
            // visibility for a BLANK tray or a non-empty width, for example
            // visibility:hidden;width:300px;.
            if (_style_collector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }

            // Character 62 is the closing angle bracket; after this no more attributes can be
            // added to the outer table.
            out.write(62);

            out.write("<tbody");

            out.write(62);

            out.write("<tr");
            out.write(62);
            out.write("<td");

            // The single outer cell carries the tooltip and title again under tt and ttl in
            // accessibility mode, using the same description-over-title rule as above.
            if (manager.getIs508()) {
                String tooltip = pTooltip;
                if (!"".equals(tooltip)) {
                    TagRenderer.writeAttribute(out, "tt", tooltip, true);
                }
                if (pAccessibilityDescription.equals("")) {
                    String titleText = pTitle;
                    TagRenderer.writeAttribute(out, "ttl", titleText, true);
                } else {
                    String titleText = pAccessibilityDescription;
                    TagRenderer.writeAttribute(out, "ttl", titleText, true);
                }
            }

            // The plain title attribute is written in every mode whenever a tooltip exists.
            String tooltip = pTooltip;
            if (!"".equals(tooltip)) {
                TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
            out.write(62);

            // header table
            out.write("<table");
            TagRenderer.writeAttribute(out, "border", "0", false);
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);

            // Header table id is the tray id plus -hd, e.g. tray1-hd.
            String headerId = new StringBuffer().append(pId).append("-hd").toString();

            if (!"-hd".equals(headerId)) {
                TagRenderer.writeAttribute(out, "id", headerId, false);
            }

            String headerClass = "urTrcHdTrn";
            TagRenderer.writeAttribute(out, "class", headerClass, false);

            out.write(62);
            out.write("<tbody");

            out.write(62);

            out.write("<tr");
            out.write(62);
            out.write("<td");

            out.write(" nowrap");

            out.write(62);

            out.write("<div");
            String titleClass = "urTrcTitHdr";
            TagRenderer.writeAttribute(out, "class", titleClass, false);

            out.write(62);

            // With a title caption the div stays empty; otherwise the title is escaped by
            // encodeText so markup characters in it show as text.
            if (!pHasTitleCaption) {
                out.write(encodeText(String.valueOf(pTitle)));
            }

            out.write("</div>");
            out.write("</td>");
            out.write("<td");

            TagRenderer.writeAttribute(out, "class", "urTrcHdCtrl", false);
            out.write(62);
            // A non-breaking space keeps the control cell from collapsing to zero width.
            out.write("&nbsp;");
            out.write("</td>");

            out.write("<td");
            TagRenderer.writeAttribute(out, "class", "urTrcHdIco", false);

            // Returning false from the context menu handler stops the browser's own menu over the
            // icon cell.
            TagRenderer.writeAttribute(out, "oncontextmenu", "return false", true);

            out.write(" nowrap");
            // The icon cell takes the full remaining width, pushing the title cell to its content
            // width.
            String headerWidth = "100%";
            TagRenderer.writeAttribute(out, "width", headerWidth, false);

            out.write(62);

            // option menu button
            if (pHasOptionMenu) {

                out.write("<button");
                TagRenderer.writeAttribute(out, "tabindex", "0",false);
                TagRenderer.writeAttribute(out, "ti", "0",false);
                TagRenderer.writeAttribute(out, "type", "button",false);

                // A fresh collector is needed because the outer table's style was already written;
                // reusing it would repeat those declarations on the button.
                _style_collector = new StringBuffer();
                String transparent = "transparent";
                _style_collector.append("background-color:").append(transparent).append(";");

                String border = "none";
                _style_collector.append("border:").append(border).append(";");

                // Without an expand button after it, the menu button's outer margin is zeroed:
                // margin-right normally, margin-left in right-to-left layout.
                if (!pIsCollapsible) {
                    if (manager.getIsRTL()) {
                        String zeroPx = "0px";
                        _style_collector.append("margin-left:").append(zeroPx).append(";");

                    } else {
                        String zeroPx = "0px";
                        _style_collector.append("margin-right:").append(zeroPx).append(";");

                    }
                }

                String menuType = "MNU";
                TagRenderer.writeAttribute(out, "tp", menuType, true);

                // Accessibility mode marks a disabled menu button with state d.
                if (manager.getIs508() && !pEnabled) {
                    String disabledState = "d";
                    TagRenderer.writeAttribute(out,"st", disabledState, true);
                }

                String menuId = new StringBuffer().append(pId).append("-menu").toString();

                if (!"-menu".equals(menuId)) {
                    TagRenderer.writeAttribute(out, "id", menuId, false);
                }

                // Disabled trays get the Dsbl suffix, giving urTrcMenuIcoTrnDsbl.
                StringBuffer menuClass = new StringBuffer();
                menuClass.append("urTrcMenuIcoTrn");

                if (!pEnabled) {
                    menuClass.append("Dsbl");
                }

                TagRenderer.writeAttribute(out, "class", menuClass, false);

                String spaceGif = manager.getSpaceGif();

                TagRenderer.writeAttribute(out, "src", spaceGif, true);

                StringBuffer menuTitle = new StringBuffer();
                List paramList = new ArrayList();

                // The tooltip is the translated menu text key; the empty parameter list means no
                // placeholders are filled.
                menuTitle.append(TagRenderer.translate("#SAPUR_TY_MNU", paramList, manager));

                TagRenderer.writeAttribute(out, "title", menuTitle, true);

                // Handlers are attached only to an enabled tray. All three attributes use the
                // script for the same option-menu event, so click, key down and context menu each
                // get that script when it is non-empty.
                if (pEnabled) {
                    String clickHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                    if (clickHandler != null && clickHandler.length() > 0) {
                        manager.write(" onclick=\"");
                        manager.write(clickHandler);
                        manager.write("\" ");
                    }

                    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                    if (keyDownHandler != null && keyDownHandler.length() > 0) {
                        manager.write(" onkeydown=\"");
                        manager.write(keyDownHandler);
                        manager.write("\" ");
                    }

                    String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
                    if (contextMenuHandler != null && contextMenuHandler.length() > 0) {
                        manager.write(" oncontextmenu=\"");
                        manager.write(contextMenuHandler);
                        manager.write("\" ");
                    }
                }

                if (_style_collector.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", _style_collector, false);
                }

                out.write(62);
                out.write("</button>");
            }

            // expand/collapse button
            if (pIsCollapsible) {

                out.write("<button");
                TagRenderer.writeAttribute(out, "type", "button",false);

                _style_collector = new StringBuffer();
                // A tabindex of -1 takes the expand button out of the keyboard tab sequence; only
                // the menu button and the accessibility markers use 0.
                int collapseTabIndex = -1;
                TagRenderer.writeAttribute(out, "tabindex", collapseTabIndex, false);


                String transparent = "transparent";
                _style_collector.append("background-color:").append(transparent).append(";");


                String border = "none";
                _style_collector.append("border:").append(border).append(";");

                // The class shows the current state: expanded gives urTrcExpOpenIcoTrn, collapsed
                // urTrcExpClosedIcoTrn, and a disabled tray adds Dsbl, e.g.
                // urTrcExpClosedIcoTrnDsbl.
                StringBuffer buttonClass = new StringBuffer();
                if (!pCollapsed) {
                    buttonClass.append("urTrcExpOpenIcoTrn");
                } else {
                    buttonClass.append("urTrcExpClosedIcoTrn");
                }

                if (!pEnabled) {
                    buttonClass.append("Dsbl");
                }

                TagRenderer.writeAttribute(out, "class", buttonClass, false);

                // class the button switches to when toggled
                StringBuffer usedClasses = new StringBuffer();
                if (pEnabled) {
                    if (!pCollapsed) {
                        usedClasses.append("urTrcExpClosedIcoTrn");
                    } else {
                        usedClasses.append("urTrcExpOpenIcoTrn");
                    }
                }

                TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

                String expandId = new StringBuffer().append(pId).append("-exp").toString();

                if (!"-exp".equals(expandId)) {
                    TagRenderer.writeAttribute(out, "id", expandId, false);
                }

                String buttonType = "BTN";
                TagRenderer.writeAttribute(out, "tp", buttonType, true);

                String spaceGif = manager.getSpaceGif();

                TagRenderer.writeAttribute(out, "src", spaceGif, true);

                // The tooltip depends on the state: the first translated key when collapsed, the
                // second when expanded.
                if (pCollapsed) {
                    StringBuffer expandTitle = new StringBuffer();

                    List paramList = new ArrayList();

                    expandTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
                    TagRenderer.writeAttribute(out, "title", expandTitle, true);

                } else {

                    StringBuffer expandTitle = new StringBuffer();
                    List paramList = new ArrayList();
                    expandTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));

                    TagRenderer.writeAttribute(out, "title", expandTitle, true);
                }

                // Accessibility mode repeats the same state-dependent text in the t attribute and
                // marks a disabled button with state d.
                if (manager.getIs508()) {
                    if (pCollapsed) {
                        StringBuffer expandTitle = new StringBuffer();

                        List paramList = new ArrayList();

                        expandTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
                        TagRenderer.writeAttribute(out, "t", expandTitle, true);

                    } else {


                        StringBuffer expandTitle = new StringBuffer();
                        List paramList = new ArrayList();
                        expandTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));

                        TagRenderer.writeAttribute(out, "t", expandTitle, true);
                    }

                    if (!pEnabled) {
                        String disabledState = "d";
                        TagRenderer.writeAttribute(out,"st", disabledState, true);
                    }
                }

                // The expand click handler is attached only when the tray is enabled, matching the
                // empty usedclasses of a disabled tray.
                if (pEnabled) {
                    String expandHandler = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
                    if (expandHandler != null && expandHandler.length() > 0) {
                        manager.write(" onclick=\"");
                        manager.write(expandHandler);
                        manager.write("\" ");
                    }
                }

                if (_style_collector.length() > 0) {
                    TagRenderer.writeAttribute(out,"style", _style_collector, false);
                }
                out.write(62);

                out.write("</button>");
            }

            // Closes the icon cell, header row, header table, outer cell and first outer row in
            // that order.
            out.write("</td>");

            out.write("</tr>");
            out.write("</table>");
            out.write("</td>");

            out.write("</tr>");
            // A second tbody of the outer table holds the body row, with id tray id plus -tbd.
            out.write("<tbody");

            String bodyId = new StringBuffer().append(pId).append("-tbd").toString();
            if (!"-tbd".equals(bodyId)) {
                TagRenderer.writeAttribute(out, "id", bodyId, false);
            }

            out.write(62);

            out.write("<tr");
            out.write(62);
            out.write("<td");
            TagRenderer.writeAttribute(out, "valign", "top", false);

            StringBuffer bodyClass = new StringBuffer();

            // Body cell class follows the design ordinal like the outer class: 0 or other values
            // give urTrcBodyHdr, 1 urTrcBodyBox, 2 urTrcBodyFrm.
            if (pDesign != null)
                switch (pDesign.ordinalValue()) {
                    default:
                        bodyClass.append("urTrcBodyHdr");
                        break;
                    case 0:
                        bodyClass.append("urTrcBodyHdr");
                        break;
                    case 1:
                        bodyClass.append("urTrcBodyBox");
                        break;
                    case 2:
                        bodyClass.append("urTrcBodyFrm");
                        break;
                }

            // A collapsed tray adds a second class, e.g. design 1 gives urTrcBodyBox
            // urTryCTransBody.
            if (pCollapsed) {
                bodyClass.append(" urTryCTransBody");
            }

            TagRenderer.writeAttribute(out, "class", bodyClass, false);

            out.write(62);

            if (pHasToolbar) {
                out.write("<div");
                _style_collector = new StringBuffer();
                // The toolbar div is hidden with display:none while the tray is collapsed.
                if (pCollapsed) {
                    String displayValue = "none";
                    _style_collector.append("display:").append(displayValue).append(";");
                }

                String toolbarId = new StringBuffer().append(pId).append("-tbar").toString();

                if (!"-tbar".equals(toolbarId)) {
                    TagRenderer.writeAttribute(out, "id", toolbarId, false);
                }

                if (_style_collector.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", _style_collector, false);
                }

                out.write(62);

                out.write("</div>");
            }


            // content table
            out.write("<table");
            TagRenderer.writeAttribute(out, "border", "0", false);
            TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            TagRenderer.writeAttribute(out, "cellspacing", "0", false);

            TagRenderer.writeAttribute(out, "width", "100%",false);
            _style_collector = new StringBuffer();

            // Any mode other than NONE fixes the table layout; NONE lets the table size to its
            // content.
            if (pScrollingMode != ScrollingMode.NONE) {
                String tableLayout = "fixed";
                _style_collector.append("table-layout:").append(tableLayout).append(";");
            }

            // The content height goes on the table only for an expanded, non-empty height; a
            // collapsed tray is sized by the div rules further down.
            if (!pCollapsed) {
                String heightValue = pContentHeight;

                if (!"".equals(heightValue)) {
                    _style_collector.append("height:").append(heightValue).append(";");
                }
            }

            String heightId = new StringBuffer().append(pId).append("-height").toString();

            if (!"-height".equals(heightId)) {
                TagRenderer.writeAttribute(out, "id", heightId, false);
            }

            if (_style_collector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }
            out.write(62);

            out.write("<tbody");
            out.write(62);

            out.write("<tr");
            out.write(62);
            out.write("<td");
            TagRenderer.writeAttribute(out, "valign", "top", false);

            out.write(62);
            out.write("<div");
            _style_collector = new StringBuffer();

            String contentId = new StringBuffer().append(pId).append("-bd").toString();

            if (!"-bd".equals(contentId)) {
                TagRenderer.writeAttribute(out, "id", contentId, false);
            }

            // Builds the content div class from up to four parts. For example, AUTO scrolling,
            // padding on, design 1 on the standards device gives urScrl urTrcBodyBoxPd
            // urTrcBodyBoxBdr urBorderBox.
            StringBuffer contentClass = new StringBuffer();

            if (pScrollingMode != ScrollingMode.NONE) {
                contentClass.append("urScrl");
            }

            if (pHasContentPadding) {
                contentClass.append(" ");

                // Padding class by design ordinal: 0 gives urTrcBodyHdrPd, 1 urTrcBodyBoxPd, 2
                // urTrcBodyFrmPd and other values urTrcBodyHdr.
                TrayDesign contentDesign = pDesign;
                if (contentDesign != null)
                    switch (contentDesign.ordinalValue()) {
                        default:
                            contentClass.append("urTrcBodyHdr");
                            break;

                        case 0:
                            contentClass.append("urTrcBodyHdrPd");
                            break;

                        case 1:
                            contentClass.append("urTrcBodyBoxPd");
                            break;

                        case 2:
                            contentClass.append("urTrcBodyFrmPd");
                            break;
                    }
            }

            // The border class is added independently of padding, each prefixed by a space so it
            // separates from the earlier parts.
            TrayDesign contentDesign = pDesign;
            if (contentDesign != null)
                switch (contentDesign.ordinalValue()) {
                    default:
                        contentClass.append(" ");
                        contentClass.append("urTrcBodyHdrBdr");
                        break;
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
                }

            // The device name is compared by equals on the returned value, so the page context
            // must report a non-null device.
            if (manager.getDevice().equals("standards")) {
                contentClass.append(" urBorderBox");
            }

            TagRenderer.writeAttribute(out, "class", contentClass, false);

            // Overflow and sizing rules apply only when both height and width are set and the tray
            // is expanded; otherwise the div gets none of them.
            if (!pContentHeight.equals("") && !pWidth.equals("") && !pCollapsed) {
                if (pScrollingMode != ScrollingMode.NONE) {
                    // With scrolling, nn7 and ie6 get a left padding of 10px, and every device
                    // except ie6 gets border-box sizing.
                    if (manager.getDevice().equals("nn7") || manager.getDevice().equals("ie6")) {
                        String paddingValue = "0px 0px 0px 10px";
                        _style_collector.append("padding:").append(paddingValue).append(";");

                    }

                    if (!manager.getDevice().equals("ie6")) {
                        String boxSizing = "border-box";
                        _style_collector.append("box-sizing:").append(boxSizing).append(";");
                    }
                }

                // The mode maps to overflow: AUTO gives auto, BOTH scroll and HIDE hidden; other
                // modes add no overflow rule.
                if (pScrollingMode == ScrollingMode.AUTO) {
                    String overflowAuto = "auto";
                    _style_collector.append("overflow:").append(overflowAuto).append(";");
                }

                if (pScrollingMode == ScrollingMode.BOTH) {
                    String overflowScroll = "scroll";
                    _style_collector.append("overflow:").append(overflowScroll).append(";");
                }

                if (pScrollingMode == ScrollingMode.HIDE) {
                    String overflowHidden = "hidden";
                    _style_collector.append("overflow:").append(overflowHidden).append(";");
                }
            }

            // device specific sizing of the content area
            if (pScrollingMode != ScrollingMode.NONE) {
                if (manager.getDevice().equals("nn7") || manager.getDevice().equals("sf3")) {
                  String fullWidth = "100%";
                  _style_collector.append("width:").append(fullWidth).append(";");
                  _style_collector.append("height:").append(pContentHeight).append(";");
                }
                if (manager.getDevice().equals("standards")) {
                    _style_collector.append("height:").append(pContentHeight).append(";");
                }
                if (manager.getDevice().equals("ie6")) {
                    String fullWidth = "100%";
                    _style_collector.append("width:").append(fullWidth).append(";");
                    String fullHeight = "100%";
                    _style_collector.append("height:").append(fullHeight).append(";");
                }
            }
            else {
                String fullWidth = "100%";
                _style_collector.append("width:").append(fullWidth).append(";");
                String fullHeight = "100%";
                _style_collector.append("height:").append(fullHeight).append(";");
            }

            // Appended last so these declarations come after any earlier height, overflow or
            // padding in the same style string, and the later declaration is the one CSS applies;
            // a collapsed div ends up 1px high and invisible.
            if (pCollapsed) {
                String visibilityHidden = "hidden";
                _style_collector.append("visibility:").append(visibilityHidden).append(";");

                String collapsedHeight = "1px";
                _style_collector.append("height:").append(collapsedHeight).append(";");
                String overflowHiddenCollapsed = "hidden";
                _style_collector.append("overflow:").append(overflowHiddenCollapsed).append(";");
                String zeroPadding = "0px";
                _style_collector.append("padding:").append(zeroPadding).append(";");
            }

            String contentHeight = pContentHeight;
            // The raw content height is always written, even when empty or when the tray is
            // collapsed.
            TagRenderer.writeAttribute(out, "cntHeight", contentHeight, true);

            // A specific scroll mode is recorded only when height and width are both set and
            // neither is 100%; otherwise visible. For example, height 200px, width 300px and
            // ordinal 1 give scroll, while width 100% gives visible.
            if (!pContentHeight.equals("100%") && !pContentHeight.equals("") && !pWidth.equals("100%") && !pWidth.equals("")) {
                StringBuffer scrollMode = new StringBuffer();

                // Ordinal 0 maps to auto, 1 to scroll, 2 to hidden and others to visible; a null
                // mode leaves the value empty.
                if (pScrollingMode != null)
                switch(pScrollingMode.ordinalValue())
                  {
                      default:
                          scrollMode.append("visible");
                          break;
                      case 0:
                          scrollMode.append("auto");
                          break;
                      case 1:
                          scrollMode.append("scroll");
                          break;
                      case 2:
                          scrollMode.append("hidden");
                          break;
                }
                TagRenderer.writeAttribute(out, "scrlMode", scrollMode, true);
            } else {
                String scrollMode = "visible";
                TagRenderer.writeAttribute(out, "scrlMode", scrollMode, true);
            }

            if (_style_collector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }

            out.write(62);

            // The content element's underlying control must be a Container, or the cast throws;
            // its children are rendered inside the content div.
            if (pContent != null) {
                RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
            }

            out.write("</div>");
            out.write("</td>");

            out.write("</tr>");
            out.write("</table>");

            // In accessibility mode a focusable END marker follows the content, pairing with the
            // -skipstart element opened at the top.
            if (manager.getIs508()) {
                out.write("<span");

                int spanTabIndex = 0;
                TagRenderer.writeAttribute(out, "tabindex", spanTabIndex, false);
                int spanTi = 0;
                TagRenderer.writeAttribute(out, "ti", spanTi, false);
                String endType = "END";
                TagRenderer.writeAttribute(out, "tp", endType, true);

                out.write(62);
                out.write("</span>");
            }

            // Closes the body cell, body row and outer table, completing the markup before any
            // script is added.
            out.write("</td>");
            out.write("</tr>");
            out.write("</table>");

            // All four collapsed and scrolling combinations do the same thing: when the creation
            // event yields a non-empty script, it is written in a deferred script element after
            // the tray markup.
            if (pCollapsed) {
                if (pScrollingMode == ScrollingMode.NONE) {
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
            } else {
                if (pScrollingMode == ScrollingMode.NONE) {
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
