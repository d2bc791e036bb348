/*
 * Renders a tray control as HTML: render() reads each property from a Tray wrapper, turns null
 * strings into empty strings and passes everything to renderTrayFragment, which writes the markup
 * to the page writer in a single pass. The output is a grid five columns wide. It has a header row
 * with the title, the option-menu icon and the collapse icon, then a tbody for the content area,
 * then a tbody for the footer, and 1-pixel spacer images fill the edge cells. Most class names are
 * picked by the TrayDesign ordinal: 0, 1 or 2 each have a name, and any other ordinal falls back
 * to the name for 0. A null design leaves out the design part of the class. A single StringBuffer
 * collects inline style and is recreated before each element that uses it. Client behaviour is
 * attached as JavaScript fragments that the control supplies for each ClientEvent. Markup is
 * written in document order, so moving a write call moves its markup.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enum_.TrayDesign;
import com.torberel.htmlb.unifiedrendering.enum_.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 *  Tray tag rendering.
 *  
 */
public class TrayRenderer extends com.torberel.htmlb.rendering.AtomHtmlbRenderer {

    /**
     * Entry point for one tray component. It wraps the component in a Tray, registers the tray
     * stylesheet with the page context, normalises the string properties and leaves all markup to
     * renderTrayFragment. The renderer has no fields, so each call is independent and one instance
     * can render any number of trays.
     */
    public void render(Component component, IPageContext manager) {
        // Every property read below comes from this wrapper. It is also passed on as the
        // IUIElement whose getJSEventFunction supplies the event handler scripts.
        ITray pControl = new Tray(component, manager);
        // The stylesheet is requested once per rendered tray, before any markup.
        // renderTrayFragment registers nothing itself, so a caller that invokes it directly skips
        // this step.
        manager.registerStylesheet("ur_tray");

        // Create parameters, replacing null values with empty strings
        String tmpId = pControl.getId();
        // Null strings become "" here because renderTrayFragment checks for absence with
        // "".equals(...) or calls equals on the value itself. For example, a null accessibility
        // description would throw NullPointerException at pAccessibilityDescription.equals("") in
        // 508 mode. A null content height would throw in the scrolling check whenever the
        // scrolling mode is not NONE.
        if (tmpId == null) tmpId = "";
        String tmpTitle = pControl.getTitle();
        // A null title becomes "", so the header never shows the word null; an empty title still
        // writes the title div, which stays empty.
        if (tmpTitle == null) tmpTitle = "";
        String tmpTooltip = pControl.getTooltip();
        // An empty tooltip leaves the title attribute off the header cell.
        if (tmpTooltip == null) tmpTooltip = "";
        String tmpWidth = pControl.getWidth();
        // An empty width adds no width rule to the outer table. It also fails the size check on
        // the inner content div, so no scroll styles are written.
        if (tmpWidth == null) tmpWidth = "";
        String tmpContentHeight = pControl.getContentHeight();
        // An empty content height adds no height rule to the outer content div and, like an empty
        // width, turns off the scroll styles on the inner div.
        if (tmpContentHeight == null) tmpContentHeight = "";
        String tmpOptionMenuId = pControl.getOptionMenuId();
        if (tmpOptionMenuId == null) tmpOptionMenuId = "";
        String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";
        String tmpDefaultButtonId = pControl.getDefaultButtonId();
        // An empty default button id leaves the dbid attribute off the outer table.
        if (tmpDefaultButtonId == null) tmpDefaultButtonId = "";

        // Arguments are positional, and several neighbouring parameters share a type (for example
        // collapsed and enabled, or hasContentPadding and isCollapsible). Swapping two of them
        // still compiles but silently swaps behaviour. Non-string values such as the design, the
        // scrolling mode and the visibility are passed exactly as the wrapper returns them, with
        // no null replacement.
        renderTrayFragment((IUIElement) pControl, manager, tmpId, tmpTitle, pControl.getDesign(), pControl.getCollapsed(), pControl.getEnabled(), tmpTooltip, tmpWidth, tmpContentHeight, pControl.getContent(), pControl.getHasOptionMenu(), tmpOptionMenuId, pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl.getTitleCaption(), pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), pControl.getIsCollapsible(), tmpAccessibilityDescription, pControl.getVisibility(), tmpDefaultButtonId);

    }

    /**
     * Renders the Tray in NN7.
     *
     * @param pId ID rendered as "id" attribute for root element.
     * @param pDesign Border style and background shading will be adjusted based on the value.
     * @param pCollapsed "true" means the area is collapsed and the content of the area is hidden and non-interactive.
     * Title and toolbar are still visible.
     * @param pEnabled Boolean value indicating whether the area is enabled or not. If the area is disabled, the
     * content of the area and toolbar are non-interactive.
     * @param pTooltip Text rendered as "title" attribute for root element.
     * @param pWidth Width of the whole area including title.
     * @param pContentHeight Height of content area.
     * @param pContent Single UI element for the area content.
     * @param pHasOptionMenu If this is set to true, then an option menu will appear in the title bar
     * at the far right position. Option menu content (menu definition) is coming from separate menu area.
     * @param pOptionMenuId Option menu content can be provided from separate menu area.
     * @param pScrollingMode Controls whether scroll bars appear, and whether they automatically appear and disappear
     * depending upon content panel’s size.
     * @param pHasTitleCaption If set to true, then "titleCaption" will be used instead of "title".
     * @param pTitleCaption Caption for title and/or icon displayed in title bar.
     * @param pHasToolbar If set to true, then toolbar will be available.
     * @param pToolbar Toolbar for this tray.
     * @param pHasContentPadding If this is set to true the content inside the body has a padding.
     * @param pIsCollapsible Boolean value indicating whether the area is collapsible or not.
     * @param pAccessibilityDescription in order to provide an accessible alternative to the title.
     * @param pVisibility Visibility state for the Tray.
     * @param pDefaultButtonId Button ID that will be triggered by an Enter key in an input field whose name is unique.
     */
    public void renderTrayFragment(IUIElement pControl, IPageContext manager, java.lang.String pId, java.lang.String pTitle, com.torberel.htmlb.unifiedrendering.enum_.TrayDesign pDesign, boolean pCollapsed, boolean pEnabled, java.lang.String pTooltip, java.lang.String pWidth, java.lang.String pContentHeight, com.torberel.htmlb.unifiedrendering.IUIElement pContent, boolean pHasOptionMenu, java.lang.String pOptionMenuId, com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode pScrollingMode, boolean pHasTitleCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pTitleCaption, boolean pHasToolbar, com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar pToolbar, boolean pHasContentPadding, boolean pIsCollapsible, java.lang.String pAccessibilityDescription, com.torberel.htmlb.unifiedrendering.enum_.Visibility pVisibility, java.lang.String pDefaultButtonId) {
        // The page writer is cast to PrintWriter, so a writer of any other type throws
        // ClassCastException before anything is output. Tags and attributes go through out, while
        // event handler text and create scripts go through manager.write, interleaved inside the
        // same tags.
        PrintWriter out = (PrintWriter) manager.getWriter();

        // Outermost table. Its attributes are written in a fixed order: border, spacing, cols, id,
        // dbid, ct, the 508 attributes, st, class, onkeydown and style. The start tag is closed
        // only after the collected style has been written.
        out.write("<table");

        // Border, cell padding and cell spacing are all zero here; the nested header and footer
        // tables repeat the same three attributes.
        TagRenderer.writeAttribute(out, "border", "0", false);

        TagRenderer.writeAttribute(out, "cellpadding", "0", false);

        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        TagRenderer.writeAttribute(out, "cols", "1", false);

        // Common Styles
        StringBuffer styleCollector = new StringBuffer();

        // Visibility property
        if (pVisibility == Visibility.BLANK) {
            // Only Visibility.BLANK hides the tray; every other value, and null, leaves the style
            // alone. The rule is only buffered here and is written with the rest of the style at
            // the end of the tag.
            String boolStr = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(boolStr);
            styleCollector.append(";");
        }

        // "id" attr
        String TAG_ATTR0 = pId;
        // An empty id writes no id. The suffixed ids below (-skipstart, -hd, -menu, -exp, -tbd,
        // -tbar, -bd) follow the same rule: each one compares the joined string with the bare
        // suffix.
        if (!"".equals(TAG_ATTR0)) {
            TagRenderer.writeAttribute(out, "id", TAG_ATTR0, false);
        }

        // Write default button attribute "dbid"
        String tmpDefaultButtonId = pDefaultButtonId;
        // For example, pDefaultButtonId "btnSave" gives dbid="btnSave". render() has already
        // turned null into "", so nothing is written in that case.
        if (!"".equals(tmpDefaultButtonId)) {
            TagRenderer.writeAttribute(out, "dbid", tmpDefaultButtonId, true);
        }

        // "ct" attr
        String TAG_ATTR1 = "TY";
        // The ct value is the same fixed literal for every tray and does not depend on any
        // property.
        TagRenderer.writeAttribute(out, "ct", TAG_ATTR1, false);

        // Accessibility rendering
        if (manager.getIs508()) {
            // Write "id" attr
            // write "-skipstart" after tray's ID
            String startId = pId + "-skipstart";
            // Case for ID with value "-skipstart"
            if (!"-skipstart".equals(startId)) {
                // With pId "tray1" this writes id="tray1-skipstart" after the id and dbid
                // attributes already on this table tag. An empty pId makes the joined string equal
                // "-skipstart", so nothing is written.
                TagRenderer.writeAttribute(out, "id", startId, false);
            }
            // Write "tab" attribute
            TagRenderer.writeAttribute(out, "tabindex", 0, false);
            // In 508 mode the outer table gets tabindex 0, and ti is written with the same value.
            TagRenderer.writeAttribute(out, "ti", 0, false);
            // Write title for document region
            // Context-sensitive, AccDescription @ runtime
            if (pAccessibilityDescription.equals("")) {
                // The t attribute falls back to the title when no accessibility description was
                // given. For example, description "" with title "Orders" gives t="Orders", while a
                // description of "Order list" replaces the title.
                String TAG_ATTR2 = pTitle;
                TagRenderer.writeAttribute(out, "t", TAG_ATTR2, true);
            }else {
                String TAG_ATTR2 = pAccessibilityDescription;
                TagRenderer.writeAttribute(out, "t", TAG_ATTR2, true);
            }
        }

        // "Status" attribute (note enabled/disabled and collapsed state! (accessibility relevant)

        StringBuffer statusBuffer = new StringBuffer();

        // Collapsed state for accessibility mode:
        if (pIsCollapsible) {
            // Collapse state is recorded only for collapsible trays: "-" when collapsed and "+"
            // when expanded. A non-collapsible tray adds nothing, whatever pCollapsed says.
            if (pCollapsed)
                statusBuffer.append("-");
            else
                statusBuffer.append("+");
        }

        // Disabled status for accessibility mode:

        if (pEnabled == false) {
            // The disabled marker always comes after the collapse marker. A collapsible,
            // collapsed, disabled tray gets "-d"; an expanded, enabled one gets "+".
            statusBuffer.append("d");
        }

        // Unlike style, st is written even when the buffer is empty, for example st="" for a
        // non-collapsible enabled tray. It is written whether or not 508 mode is on.
        TagRenderer.writeAttribute(out, "st", statusBuffer, true);


        // Set dimensions
        String TAG_ATTR3 = pWidth;
        // The width rule follows any visibility rule in the same buffer. Visibility BLANK with
        // width "300px" gives style="visibility:hidden;width:300px;".
        if (!"".equals(TAG_ATTR3)) {
            styleCollector.append("width:");
            styleCollector.append(TAG_ATTR3);
            styleCollector.append(";");
        }


        // "class" attr
        StringBuffer TAG_ATTR4 = new StringBuffer();

        // First of many design switches. Ordinal 0 picks urTrcWhlHdr, 1 picks urTrcWhlBox and 2
        // picks urTrcWhlFrm; any other ordinal falls back to the ordinal-0 name. A null design
        // skips the switch and leaves the buffer empty.
        TrayDesign pDesigntmp = pDesign;
        if (pDesigntmp != null) {
            switch (pDesigntmp.ordinalValue()) {
                case 0:
                    TAG_ATTR4.append("urTrcWhlHdr");
                    break;
                case 1:
                    TAG_ATTR4.append("urTrcWhlBox");
                    break;
                case 2:
                    TAG_ATTR4.append("urTrcWhlFrm");
                    break;
                default:
                    TAG_ATTR4.append("urTrcWhlHdr");
                    break;
            }
        }


        // The class attribute is written even when the design was null, with an empty value.
        TagRenderer.writeAttribute(out, "class", TAG_ATTR4, false);

        // Get JavaScript fragment
        String scriptStmts = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager);


        // Look for non-null statements
        if (null != scriptStmts && scriptStmts.length() > 0) {
            // The TRAYKEYDOWN fragment is written as is between double quotes, directly into the
            // open table tag. A null or empty fragment leaves out the onkeydown attribute.
            manager.write(" onkeydown=" + "\"");
            manager.write(scriptStmts);
            manager.write("\" ");
        }

        // Style is written last, so every rule collected since the buffer was created lands in one
        // attribute. With no visibility rule and no width, no style attribute is written.
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        // Closes the outer table start tag. Each later element that collects style gets a new
        // buffer, so no rule carries over from one element to the next.
        out.write('>');

        // First tbody, which holds only the header row. The content and footer areas each get a
        // tbody of their own further down.
        out.write("<tbody");

        out.write('>');

        // Header row, five cells wide: notch, left spacer, the header itself, right spacer and
        // right edge. The content and footer rows below have the same five columns.
        out.write("<tr");

        out.write('>');

        // Leftmost header cell, carrying the design's notch class.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR5 = new StringBuffer();

        // Ordinal 0 gives urTrcHdNotchTrn, 1 the Pln name and 2 the Fll name; any other ordinal
        // falls back to Trn. Most later switches use this Trn, Pln and Fll suffix scheme with Trn
        // as the fallback. The title div and the content div switches use their own names.
        TrayDesign pDesigntmp1 = pDesign;
        if (pDesigntmp1 != null) {
            switch (pDesigntmp1.ordinalValue()) {
                case 0:
                    TAG_ATTR5.append("urTrcHdNotchTrn");
                    break;
                case 1:
                    TAG_ATTR5.append("urTrcHdNotchPln");
                    break;
                case 2:
                    TAG_ATTR5.append("urTrcHdNotchFll");
                    break;
                default:
                    TAG_ATTR5.append("urTrcHdNotchTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR5, false);

        out.write('>');

        // Each edge cell holds an img with an empty alt, a width of 1 and a src taken from
        // manager.getSpaceGif(). The cell's class sets its look.
        out.write("<img");


        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        // manager.getSpaceGif() is called again for every spacer image instead of once per tray.
        String TAG_ATTR6 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR6, true);

        out.write('>');

        out.write("</td>");

        // Left vertical spacer of the header row. The body and footer rows use the same class set
        // in the same column.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR7 = new StringBuffer();

        TrayDesign pDesigntmp2 = pDesign;
        if (pDesigntmp2 != null) {
            switch (pDesigntmp2.ordinalValue()) {
                case 0:
                    TAG_ATTR7.append("urTrcSpcVertLftMidTrn");
                    break;
                case 1:
                    TAG_ATTR7.append("urTrcSpcVertLftMidPln");
                    break;
                case 2:
                    TAG_ATTR7.append("urTrcSpcVertLftMidFll");
                    break;
                default:
                    TAG_ATTR7.append("urTrcSpcVertLftMidTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR7, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR8 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR8, true);

        out.write('>');

        out.write("</td>");

        // Header cell that holds the title, option menu and collapse icon in a nested table. It
        // gets tabindex 0 and ti 0 in every mode, not only in 508 mode.
        out.write("<td");

        // Common Styles
        styleCollector = new StringBuffer();

        /* Width constraints */
        String tmpCellWidth = "100%";
        // This cell is always styled width:100%, so it stretches across the width the edge cells
        // leave free.
        styleCollector.append("width:");
        styleCollector.append(tmpCellWidth);
        styleCollector.append(";");

        // "tabindex" attr
        TagRenderer.writeAttribute(out, "tabindex", 0, false);

        // "ti" attr
        TagRenderer.writeAttribute(out, "ti", 0, false);

        // "title" attr
        String TAG_ATTR9 = pTooltip;
        if (!"".equals(TAG_ATTR9)) {
            // Written only for a non-empty tooltip; render() has already turned a null tooltip
            // into "".
            TagRenderer.writeAttribute(out, "title", TAG_ATTR9, true);
        }


        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');

        // Nested header table, 100% wide, with a cell for the title, a filler cell and a cell for
        // the icons.
        out.write("<table");

        TagRenderer.writeAttribute(out, "border", "0", false);

        TagRenderer.writeAttribute(out, "cellpadding", "0", false);

        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        // "id" attr
        String TAG_ATTR10 = pId + "-hd";
        // Case for ID with value "-hd"
        if (!"-hd".equals(TAG_ATTR10)) {
            // For pId "tray1" the header table gets id="tray1-hd".
            TagRenderer.writeAttribute(out, "id", TAG_ATTR10, false);
        }

        // "width" attr
        // use literal value 100%
        String TAG_ATTR11 = "100%";
        TagRenderer.writeAttribute(out, "width", TAG_ATTR11, false);

        // "class" attr
        StringBuffer TAG_ATTR12 = new StringBuffer();

        // Header background class: ordinal 0 urTrcHdTrn, 1 urTrcHdPln, 2 urTrcHdFll, and
        // urTrcHdTrn for any other ordinal.
        TrayDesign pDesigntmp3 = pDesign;
        if (pDesigntmp3 != null) {
            switch (pDesigntmp3.ordinalValue()) {
                case 0:
                    TAG_ATTR12.append("urTrcHdTrn");
                    break;
                case 1:
                    TAG_ATTR12.append("urTrcHdPln");
                    break;
                case 2:
                    TAG_ATTR12.append("urTrcHdFll");
                    break;
                default:
                    TAG_ATTR12.append("urTrcHdTrn");
                    break;
            }
        }

        TagRenderer.writeAttribute(out, "class", TAG_ATTR12, false);

        out.write('>');

        out.write("<tbody");

        out.write('>');

        out.write("<tr");

        out.write('>');

        out.write("<td");

        // nowrap keeps the title on one line.
        out.write(" nowrap");

        out.write('>');

        out.write("<div");

        // "class" attr
        StringBuffer TAG_ATTR13 = new StringBuffer();

        // The title div uses the same Hdr, Box and Frm names as the outer table class, with the
        // ordinal-0 name as the fallback.
        TrayDesign pDesigntmp4 = pDesign;

        if (pDesigntmp4 != null) {
            switch (pDesigntmp4.ordinalValue()) {
                case 0:
                    TAG_ATTR13.append("urTrcTitHdr");
                    break;
                case 1:
                    TAG_ATTR13.append("urTrcTitBox");
                    break;
                case 2:
                    TAG_ATTR13.append("urTrcTitFrm");
                    break;
                default:
                    TAG_ATTR13.append("urTrcTitHdr");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR13, false);

        out.write('>');
        // Render title if it not has title caption

        if (!pHasTitleCaption) {
            // When pHasTitleCaption is true the div stays empty. String.valueOf turns a null title
            // from a direct caller into the text "null". encodeText escapes the title so markup
            // characters show as text; for example "R&D" becomes "R&amp;D".
            out.write(encodeText(String.valueOf(pTitle)));
        }

        out.write("</div>");

        out.write("</td>");

        out.write("<td");

        // "style" attr
        String TAG_ATTR14 = "width: 100%";
        // Filler cell at 100% width between the title and the icon cell; the non-breaking space
        // keeps the cell from being empty.
        TagRenderer.writeAttribute(out, "style", TAG_ATTR14, false);

        out.write('>');

        out.write("&nbsp;");

        out.write("</td>");

        out.write("<td");

        // "class" attr
        String TAG_ATTR15 = "urTrcHdIco";
        // Icon cell. oncontextmenu returning false suppresses the browser's context menu over both
        // icons, whether or not the tray is enabled.
        TagRenderer.writeAttribute(out, "class", TAG_ATTR15, false);

        // "oncontextmenu" attr
        TagRenderer.writeAttribute(out, "oncontextmenu", "return false", true);

        // nowrap keeps the option menu icon and the collapse icon on one line.
        out.write(" nowrap");

        // "width" attr
        // use literal value 100%
        String TAG_ATTR16 = "100%";
        TagRenderer.writeAttribute(out, "width", TAG_ATTR16, false);

        out.write('>');

        // Render Icon for option Menu
        if (pHasOptionMenu) {

            // Option menu icon, written only when pHasOptionMenu is set. It is a bare img, so
            // skipping this block leaves no tag unbalanced.
            out.write("<img");

            TagRenderer.writeAttribute(out, "alt", "", true);

            // "tabindex" attr
            TagRenderer.writeAttribute(out, "tabindex", "0", false);

            // "ti" attr
            TagRenderer.writeAttribute(out, "ti", "0", false);


            // Common Styles
            styleCollector = new StringBuffer();

            /* Background color */
            String tmpBGColor = "transparent";
            // New style buffer for this icon: transparent background and no border, plus a zero
            // right margin when no collapse icon follows.
            styleCollector.append("background-color:");
            styleCollector.append(tmpBGColor);
            styleCollector.append(";");

            /* Border */
            String tmpCss3 = "none";
            styleCollector.append("border:");
            styleCollector.append(tmpCss3);
            styleCollector.append(";");

            if (!pIsCollapsible) {
                // No collapse icon follows, so drop the right margin
                String tmpCss4 = "0";
                styleCollector.append("margin-right:");
                styleCollector.append(tmpCss4);
                styleCollector.append(";");
            }

            // "title" attr
            StringBuffer TAG_ATTR17 = new StringBuffer();

            // The tooltip is looked up through TagRenderer.translate from a base key with two
            // parameter keys. Only the second parameter differs between the enabled and disabled
            // cases, so a disabled tray's menu icon gets a different tooltip.
            if (pEnabled) {
                String baseNLS = "#SAPUR_WHL2";
                List paramList = new ArrayList();
                paramList.add("#SAPUR_TY_MNU");
                paramList.add("#SAPUR_MENUSPACE_TUT");
                String translatedText = TagRenderer.translate(baseNLS, paramList, manager);
                TAG_ATTR17.append(translatedText);
            } else {
                String baseNLS = "#SAPUR_WHL2";
                List paramList = new ArrayList();
                paramList.add("#SAPUR_TY_MNU");
                paramList.add("#SAPUR_DISABLED");
                String translatedText = TagRenderer.translate(baseNLS, paramList, manager);
                TAG_ATTR17.append(translatedText);
            }

            // The title is written after the style rules are buffered but before they are flushed;
            // style stays the last attribute of the img.
            TagRenderer.writeAttribute(out, "title", TAG_ATTR17, true);

            // "tp" attr
            // literal
            String TAG_ATTR18 = "MNU";
            // tp is the fixed value MNU here; the collapse icon below uses BTN.
            TagRenderer.writeAttribute(out, "tp", TAG_ATTR18, true);

            // Write "status" attr for accessibility mode
            if (manager.getIs508()) {
                // Outside 508 mode a disabled menu icon gets no st attribute. The Dsbl class
                // suffix below is added in both modes.
                if (pEnabled == false) {
                    String strand = "d";
                    TagRenderer.writeAttribute(out, "st", strand, true);
                }
            }


            // "id" attr
            String TAG_ATTR19 = pId + "-menu";
            // Case for ID with value "-menu"
            if (!"-menu".equals(TAG_ATTR19)) {
                // For example, pId "tray1" gives id="tray1-menu".
                TagRenderer.writeAttribute(out, "id", TAG_ATTR19, false);
            }
            // "class" attr

            StringBuffer TAG_ATTR20 = new StringBuffer();

            // The design ordinal picks the Trn, Pln or Fll variant, and Dsbl is appended when the
            // tray is disabled. Ordinal 1 while disabled gives urTrcMenuIcoPlnDsbl; a null design
            // on a disabled tray gives just Dsbl.
            TrayDesign pDesigntmp5 = pDesign;
            if (pDesigntmp5 != null) {
                switch (pDesigntmp5.ordinalValue()) {
                    case 0:
                        TAG_ATTR20.append("urTrcMenuIcoTrn");
                        break;
                    case 1:
                        TAG_ATTR20.append("urTrcMenuIcoPln");
                        break;
                    case 2:
                        TAG_ATTR20.append("urTrcMenuIcoFll");
                        break;
                    default:
                        TAG_ATTR20.append("urTrcMenuIcoTrn");
                        break;
                }
            }
            // if enabled: normal, Dislabled: gray icon.

            if (pEnabled == false) {
                TAG_ATTR20.append("Dsbl");
            }

            TagRenderer.writeAttribute(out, "class", TAG_ATTR20, false);

            // "src" attr
            String TAG_ATTR21 = manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", TAG_ATTR21, true);

            // Write event handlers only if element is enabled
            if (pEnabled == true) {
                // Get JavaScript fragment
                String scriptStmts2 = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);


                // Look for non-null statements
                if (null != scriptStmts2 && scriptStmts2.length() > 0) {
                    // A disabled tray gets none of these handlers. For an enabled tray, onclick,
                    // onkeydown and oncontextmenu all carry the same TRAYOPTIONMENU fragment,
                    // fetched again for each one and written only when non-empty.
                    manager.write(" onclick=" + "\"");
                    manager.write(scriptStmts2);
                    manager.write("\" ");
                }

                // Get JavaScript fragment
                String scriptStmts3 = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);


                // Look for non-null statements
                if (null != scriptStmts3 && scriptStmts3.length() > 0) {
                    // Same fragment as the onclick above, attached to keyboard input on the icon.
                    manager.write(" onkeydown=" + "\"");
                    manager.write(scriptStmts3);
                    manager.write("\" ");
                }

                // Get JavaScript fragment
                String scriptStmts4 = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);


                // Look for non-null statements
                if (null != scriptStmts4 && scriptStmts4.length() > 0) {
                    // Same fragment again, attached to the context menu event on the image itself.
                    manager.write(" oncontextmenu=" + "\"");
                    manager.write(scriptStmts4);
                    manager.write("\" ");
                }

            }

            // The buffer always holds at least the background and border rules at this point, so
            // the style attribute is always written.
            if (styleCollector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            }
            out.write('>');
        }


        // Render icon for collapsed and expanded state

        if (pIsCollapsible) {
            // Collapse and expand icon, written only for collapsible trays. It follows the menu
            // icon in the same cell.
            out.write("<img");

            TagRenderer.writeAttribute(out, "alt", "", true);

            // Common Styles
            styleCollector = new StringBuffer();

            /* Accessibility */
            StringBuffer tabindexBuf = new StringBuffer();
            StringBuffer tiNumber = new StringBuffer();
            // An enabled tray makes the icon reachable with tabindex 0. A disabled one gets -1,
            // which takes it out of the tab order, and ti is written with the same value.
            if (pEnabled) {
                tabindexBuf.append(0);
                tiNumber.append(0);
            } else {
                tabindexBuf.append(-1);
                tiNumber.append(-1);
            }

            // "tabindex" attr
            TagRenderer.writeAttribute(out, "tabindex", tabindexBuf, false);

            // "ti" attr
            TagRenderer.writeAttribute(out, "ti", tiNumber, false);


            /* Background color */
            String tmpBGColor1 = "transparent";
            // Same transparent, borderless style as the menu icon, but never with the margin rule.
            styleCollector.append("background-color:");
            styleCollector.append(tmpBGColor1);
            styleCollector.append(";");

            /* Border */
            String tmpCss5 = "none";
            styleCollector.append("border:");
            styleCollector.append(tmpCss5);
            styleCollector.append(";");


            // "class" attr
            // declare a buffer for class names
            StringBuffer nameBuff = new StringBuffer();
            // create and append string for collapsed/expanded state
            nameBuff.append("urTrcExp");

            // The class is built from urTrcExp, then Open or Closed from pCollapsed, then Ico, the
            // design suffix, and Dsbl when disabled. Collapsed, ordinal 2 and enabled gives
            // urTrcExpClosedIcoFll; expanded, ordinal 0 and disabled gives urTrcExpOpenIcoTrnDsbl.
            if (pCollapsed == false)
                nameBuff.append("Open");
            else
                nameBuff.append("Closed");
            nameBuff.append("Ico");

            // append style variant

            TrayDesign pDesigntmp6 = pDesign;
            // A null design leaves out only the suffix, giving for example urTrcExpOpenIco.
            if (pDesigntmp6 != null) {
                switch (pDesigntmp6.ordinalValue()) {
                    case 0:
                        nameBuff.append("Trn");
                        break;
                    case 1:
                        nameBuff.append("Pln");
                        break;
                    case 2:
                        nameBuff.append("Fll");
                        break;
                    default:
                        nameBuff.append("Trn");
                        break;
                }
            }


            // if enabled: normal, disabled: gray icon.

            if (pEnabled == false) {
                nameBuff.append("Dsbl");
            }

            TagRenderer.writeAttribute(out, "class", nameBuff, false);

            // "id" attr
            String TAG_ATTR22 = pId + "-exp";
            // Case for ID with value "-exp"
            if (!"-exp".equals(TAG_ATTR22)) {
                // For example, pId "tray1" gives id="tray1-exp".
                TagRenderer.writeAttribute(out, "id", TAG_ATTR22, false);
            }


            // "tp" attr
            String buf = "BTN";
            TagRenderer.writeAttribute(out, "tp", buf, true);

            // "src" attr
            String TAG_ATTR23 = manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", TAG_ATTR23, true);

            // Write event handler only if element is enabled
            if (pEnabled == true) {
                // Get JavaScript fragment
                String scriptStmts5 = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);


                // Look for non-null statements
                if (null != scriptStmts5 && scriptStmts5.length() > 0) {
                    // Only enabled trays get the TRAYEXPAND click handler. Unlike the menu icon,
                    // this image gets no keydown or contextmenu handler.
                    manager.write(" onclick=" + "\"");
                    manager.write(scriptStmts5);
                    manager.write("\" ");
                }

            }

            // "title" attr
            StringBuffer TAG_ATTR24 = new StringBuffer();
            // write expand title if tray is collapsed
            if (pCollapsed) {
                // The tooltip key follows the current state: collapsed uses one key and expanded
                // the other. Each is translated with an empty parameter list.
                String baseNLS = "#SAPUR_TY_BTNC";
                List paramList = new ArrayList();
                String translatedText = TagRenderer.translate(baseNLS, paramList, manager);
                TAG_ATTR24.append(translatedText);
            } else {
                // write collapse title if tray is expanded
                String baseNLS = "#SAPUR_TY_BTNE";
                List paramList = new ArrayList();
                String translatedText = TagRenderer.translate(baseNLS, paramList, manager);
                TAG_ATTR24.append(translatedText);
            }
            TagRenderer.writeAttribute(out, "title", TAG_ATTR24, true);

            // Always written, because the buffer holds the background and border rules.
            if (styleCollector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
            }

            out.write('>');
        }

        // Closes the icon cell, the header row and the nested header table, then the header
        // content cell.
        out.write("</td>");

        out.write("</tr>");

        out.write("</table>");

        out.write("</td>");

        // Right vertical spacer of the header row; the body and footer rows use the same class set
        // in this column.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR25 = new StringBuffer();

        TrayDesign pDesigntmp7 = pDesign;
        if (pDesigntmp7 != null) {
            switch (pDesigntmp7.ordinalValue()) {
                case 0:
                    TAG_ATTR25.append("urTrcSpcVertMidRghtTrn");
                    break;
                case 1:
                    TAG_ATTR25.append("urTrcSpcVertMidRghtPln");
                    break;
                case 2:
                    TAG_ATTR25.append("urTrcSpcVertMidRghtFll");
                    break;
                default:
                    TAG_ATTR25.append("urTrcSpcVertMidRghtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR25, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR26 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR26, true);

        out.write('>');

        out.write("</td>");

        // Rightmost header cell, carrying the right-edge class.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR27 = new StringBuffer();

        TrayDesign pDesigntmp8 = pDesign;
        if (pDesigntmp8 != null) {
            switch (pDesigntmp8.ordinalValue()) {
                case 0:
                    TAG_ATTR27.append("urTrcHdRightTrn");
                    break;
                case 1:
                    TAG_ATTR27.append("urTrcHdRightPln");
                    break;
                case 2:
                    TAG_ATTR27.append("urTrcHdRightFll");
                    break;
                default:
                    TAG_ATTR27.append("urTrcHdRightTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR27, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR28 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR28, true);

        out.write('>');

        out.write("</td>");

        // Ends the header row. The content area goes into a second tbody so that it can be hidden
        // on its own.
        out.write("</tr>");

        // built content area (tbody)
        out.write("<tbody");

        // Common Styles
        styleCollector = new StringBuffer();

        // Write id for tbody
        String TAG_ATTR29 = pId + "-tbd";
        // Case for ID with value "-tbd"
        if (!"-tbd".equals(TAG_ATTR29)) {
            // For example, pId "tray1" gives id="tray1-tbd".
            TagRenderer.writeAttribute(out, "id", TAG_ATTR29, false);
        }

        // Content area is hidden while collapsed
        if (pCollapsed) {
            // A collapsed tray hides its content tbody with visibility:hidden. The header row,
            // which sits in the first tbody, stays visible.
            String boolStr = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(boolStr);
            styleCollector.append(";");
        }

        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');

        // Separator row between the header and the content: five cells, each holding a 1-pixel
        // image, whose classes set the separator's look.
        out.write("<tr");

        // "class" attr
        StringBuffer TAG_ATTR30 = new StringBuffer();

        TrayDesign pDesigntmp9 = pDesign;
        if (pDesigntmp9 != null) {
            switch (pDesigntmp9.ordinalValue()) {
                case 0:
                    TAG_ATTR30.append("urTrcSpcRowHdContTrn");
                    break;
                case 1:
                    TAG_ATTR30.append("urTrcSpcRowHdContPln");
                    break;
                case 2:
                    TAG_ATTR30.append("urTrcSpcRowHdContFll");
                    break;
                default:
                    TAG_ATTR30.append("urTrcSpcRowHdContTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR30, false);

        out.write('>');

        // Left end of the separator row.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR31 = new StringBuffer();

        TrayDesign pDesigntmp10 = pDesign;
        if (pDesigntmp10 != null) {
            switch (pDesigntmp10.ordinalValue()) {
                case 0:
                    TAG_ATTR31.append("urTrcSpcHorLftTrn");
                    break;
                case 1:
                    TAG_ATTR31.append("urTrcSpcHorLftPln");
                    break;
                case 2:
                    TAG_ATTR31.append("urTrcSpcHorLftFll");
                    break;
                default:
                    TAG_ATTR31.append("urTrcSpcHorLftTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR31, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR32 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR32, true);

        out.write('>');

        out.write("</td>");

        // Second column of the separator, matching the left vertical spacer column below it.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR33 = new StringBuffer();

        TrayDesign pDesigntmp11 = pDesign;
        if (pDesigntmp11 != null) {
            switch (pDesigntmp11.ordinalValue()) {
                case 0:
                    TAG_ATTR33.append("urTrcSpcHorLftMidTrn");
                    break;
                case 1:
                    TAG_ATTR33.append("urTrcSpcHorLftMidPln");
                    break;
                case 2:
                    TAG_ATTR33.append("urTrcSpcHorLftMidFll");
                    break;
                default:
                    TAG_ATTR33.append("urTrcSpcHorLftMidTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR33, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR34 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR34, true);

        out.write('>');

        out.write("</td>");

        // Middle column of the separator, under the header cell and above the body cell.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR35 = new StringBuffer();

        TrayDesign pDesigntmp12 = pDesign;
        if (pDesigntmp12 != null) {
            switch (pDesigntmp12.ordinalValue()) {
                case 0:
                    TAG_ATTR35.append("urTrcSpcHorMidTrn");
                    break;
                case 1:
                    TAG_ATTR35.append("urTrcSpcHorMidPln");
                    break;
                case 2:
                    TAG_ATTR35.append("urTrcSpcHorMidFll");
                    break;
                default:
                    TAG_ATTR35.append("urTrcSpcHorMidTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR35, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR36 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR36, true);

        out.write('>');

        out.write("</td>");

        // Fourth column of the separator, matching the right vertical spacer column.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR37 = new StringBuffer();

        TrayDesign pDesigntmp13 = pDesign;
        if (pDesigntmp13 != null) {
            switch (pDesigntmp13.ordinalValue()) {
                case 0:
                    TAG_ATTR37.append("urTrcSpcHorMidRghtTrn");
                    break;
                case 1:
                    TAG_ATTR37.append("urTrcSpcHorMidRghtPln");
                    break;
                case 2:
                    TAG_ATTR37.append("urTrcSpcHorMidRghtFll");
                    break;
                default:
                    TAG_ATTR37.append("urTrcSpcHorMidRghtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR37, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR38 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR38, true);

        out.write('>');

        out.write("</td>");

        // Right end of the separator row.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR39 = new StringBuffer();

        TrayDesign pDesigntmp14 = pDesign;
        if (pDesigntmp14 != null) {
            switch (pDesigntmp14.ordinalValue()) {
                case 0:
                    TAG_ATTR39.append("urTrcSpcHorRghtTrn");
                    break;
                case 1:
                    TAG_ATTR39.append("urTrcSpcHorRghtPln");
                    break;
                case 2:
                    TAG_ATTR39.append("urTrcSpcHorRghtFll");
                    break;
                default:
                    TAG_ATTR39.append("urTrcSpcHorRghtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR39, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR40 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR40, true);

        out.write('>');

        out.write("</td>");

        out.write("</tr>");

        // Content row: notch, left spacer, the body cell, right spacer and right edge.
        out.write("<tr");

        out.write('>');

        // Left notch of the content row, carrying the design's body notch class.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR41 = new StringBuffer();

        TrayDesign pDesigntmp15 = pDesign;
        if (pDesigntmp15 != null) {
            switch (pDesigntmp15.ordinalValue()) {
                case 0:
                    TAG_ATTR41.append("urTrcBdyNotchTrn");
                    break;
                case 1:
                    TAG_ATTR41.append("urTrcBdyNotchPln");
                    break;
                case 2:
                    TAG_ATTR41.append("urTrcBdyNotchFll");
                    break;
                default:
                    TAG_ATTR41.append("urTrcBdyNotchTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR41, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR42 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR42, true);

        out.write('>');

        out.write("</td>");

        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR43 = new StringBuffer();

        TrayDesign pDesigntmp16 = pDesign;
        if (pDesigntmp16 != null) {
            switch (pDesigntmp16.ordinalValue()) {
                case 0:
                    TAG_ATTR43.append("urTrcSpcVertLftMidTrn");
                    break;
                case 1:
                    TAG_ATTR43.append("urTrcSpcVertLftMidPln");
                    break;
                case 2:
                    TAG_ATTR43.append("urTrcSpcVertLftMidFll");
                    break;
                default:
                    TAG_ATTR43.append("urTrcSpcVertLftMidTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR43, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR44 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR44, true);

        out.write('>');

        out.write("</td>");

        // Body cell, aligned to the top. Its class is a fixed pair and does not follow the design.
        out.write("<td");

        // "valign" attr
        // set to top
        String TAG_ATTR45 = "top";
        TagRenderer.writeAttribute(out, "valign", TAG_ATTR45, false);

        // "class" attr
        String TAG_ATTR46 = "urTrcBodyHdr urTrcBodyBdrHdr";
        TagRenderer.writeAttribute(out, "class", TAG_ATTR46, false);

        out.write('>');

        // With pHasToolbar set, an empty div with id pId + "-tbar" is written before the content;
        // nothing is rendered into it here. An empty pId leaves the div without an id.
        if (pHasToolbar) {
            out.write("<div");


            // "id" attr
            String TAG_ATTR47 = pId + "-tbar";
            // Case for ID with value "-tbar"
            if (!"-tbar".equals(TAG_ATTR47)) {
                TagRenderer.writeAttribute(out, "id", TAG_ATTR47, false);
            }
            out.write('>');

            out.write("</div>");
        }

        // Outer content div. It carries the content height and the design's body classes; the
        // inner div inside it carries the scrolling rules.
        out.write("<div");

        // Common Styles
        styleCollector = new StringBuffer();

        /* Content Height */
        String tmpContentHeight = pContentHeight;
        // For example, pContentHeight "200px" gives style="height:200px;"; an empty height adds
        // nothing.
        if (!"".equals(tmpContentHeight)) {
            styleCollector.append("height:");
            styleCollector.append(tmpContentHeight);
            styleCollector.append(";");
        }

        // "class" attr
        StringBuffer TAG_ATTR48 = new StringBuffer();

        // Ordinals 0, 1 and 2 each pick a pair of body and border classes. The default branch
        // writes only urTrcBodyHdr, with no border class.
        TrayDesign pDesigntmp17 = pDesign;
        if (pDesigntmp17 != null) {
            switch (pDesigntmp17.ordinalValue()) {
                case 0:
                    TAG_ATTR48.append("urTrcBodyHdr urTrcBodyHdrBdr");
                    break;
                case 1:
                    TAG_ATTR48.append("urTrcBodyBox urTrcBodyBoxBdr");
                    break;
                case 2:
                    TAG_ATTR48.append("urTrcBodyFrm urTrcBodyFrmBdr");
                    break;
                default:
                    TAG_ATTR48.append("urTrcBodyHdr");
                    break;
            }
        }

        // Apply padding class only if "enable padding" is set and tray has no scrolling enabled


        if (pHasContentPadding && pScrollingMode == ScrollingMode.NONE) {
            // Append a whitespace if padding required
            TAG_ATTR48.append(" ");
            // Padding goes on this outer div only when scrolling is NONE. Ordinal 1 with padding
            // gives the class "urTrcBodyBox urTrcBodyBoxBdr urTrcBodyBoxPd". With a null design
            // the leading space is still appended, so the class is a single space.
            TrayDesign pDesigntmp18 = pDesign;
            if (pDesigntmp18 != null) {
                switch (pDesigntmp18.ordinalValue()) {
                    case 0:
                        TAG_ATTR48.append("urTrcBodyHdrPd");
                        break;
                    case 1:
                        TAG_ATTR48.append("urTrcBodyBoxPd");
                        break;
                    case 2:
                        TAG_ATTR48.append("urTrcBodyFrmPd");
                        break;
                    default:
                        TAG_ATTR48.append("urTrcBodyHdr");
                        break;
                }
            }
        }

        // The class is written even when empty, that is for a null design without padding.
        TagRenderer.writeAttribute(out, "class", TAG_ATTR48, false);

        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');

        // Inner content div that holds the rendered content. It gets its own id and, when
        // scrolling is on, the height, overflow and padding.
        out.write("<div");

        // Common Styles
        styleCollector = new StringBuffer();

        // "id" attr
        String TAG_ATTR49 = pId + "-bd";
        // Case for ID with value "-bd"
        if (!"-bd".equals(TAG_ATTR49)) {
            // For example, pId "tray1" gives id="tray1-bd".
            TagRenderer.writeAttribute(out, "id", TAG_ATTR49, false);
        }


        /*If there is scrollbars set to shrink children then give div place for scroll bars*/

        if (pScrollingMode != ScrollingMode.NONE &&
                !pContentHeight.equals("100%") &&
                !pContentHeight.equals("") &&
                !pWidth.equals("100%") &&
                !pWidth.equals("")) {
            /* Height constraints */
            String tmpCellHeight = pContentHeight;
            // The block is entered only for a scrolling mode other than NONE and an explicit
            // height and width, neither empty nor "100%". A null mode also passes the NONE test.
            // AUTO with height 200px and width 300px gives "height:200px;overflow:auto;", while
            // width "100%" writes neither rule. This inner check repeats the non-empty test, so
            // the height rule is always added once inside.
            if (!"".equals(tmpCellHeight)) {
                styleCollector.append("height:");
                styleCollector.append(tmpCellHeight);
                styleCollector.append(";");
            }

            // AUTO, BOTH and HIDE map to overflow auto, scroll and hidden. Any other mode that
            // passed the check, including null, writes only the height.
            if (pScrollingMode == ScrollingMode.AUTO) {
                // Scroll bars appear/disappear if needed
                String tmpOvflw = "auto";
                styleCollector.append("overflow:");
                styleCollector.append(tmpOvflw);
                styleCollector.append(";");
            } else if (pScrollingMode == ScrollingMode.BOTH) {
                // Scroll bars always appear
                String tmpOvflw1 = "scroll";
                styleCollector.append("overflow:");
                styleCollector.append(tmpOvflw1);
                styleCollector.append(";");
            } else if (pScrollingMode == ScrollingMode.HIDE) {
                // Scroll bars never appear
                String tmpOvflw2 = "hidden";
                styleCollector.append("overflow:");
                styleCollector.append(tmpOvflw2);
                styleCollector.append(";");
            }
        }

        // add default padding class if scrolling is on
        if (pHasContentPadding && pScrollingMode != ScrollingMode.NONE) {

            // "class" attr
            StringBuffer strBuffer = new StringBuffer();

            // When scrolling is on, the padding class moves from the outer div to this inner one.
            // For a non-null design with pHasContentPadding set, exactly one of the two divs gets
            // a Pd class. This block does not depend on the size check above. Its default branch
            // gives urTrcBodyHdrPd.
            TrayDesign pDesigntmp18 = pDesign;
            if (pDesigntmp18 != null) {
                switch (pDesigntmp18.ordinalValue()) {
                    case 0:
                        strBuffer.append("urTrcBodyHdrPd");
                        break;
                    case 1:
                        strBuffer.append("urTrcBodyBoxPd");
                        break;
                    case 2:
                        strBuffer.append("urTrcBodyFrmPd");
                        break;
                    default:
                        strBuffer.append("urTrcBodyHdrPd");
                        break;
                }
            }

            // Written even with a null design, as an empty class.
            TagRenderer.writeAttribute(out, "class", strBuffer, false);
        }

        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');

        // Load tray content if present
        if (pContent != null) {
            // The control returned by getHtmlBControl must be a Container, or the cast throws
            // ClassCastException. renderContainerContent writes the children into the inner div,
            // so the closing tags below must come after it. A null pContent leaves the div empty.
            RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
        }

        // Closes the inner div, then the outer content div, then the body cell.
        out.write("</div>");

        out.write("</div>");

        out.write("</td>");

        // Right vertical spacer of the content row, in the same column as the header's right
        // spacer.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR50 = new StringBuffer();

        TrayDesign pDesigntmp19 = pDesign;
        if (pDesigntmp19 != null) {
            switch (pDesigntmp19.ordinalValue()) {
                case 0:
                    TAG_ATTR50.append("urTrcSpcVertMidRghtTrn");
                    break;
                case 1:
                    TAG_ATTR50.append("urTrcSpcVertMidRghtPln");
                    break;
                case 2:
                    TAG_ATTR50.append("urTrcSpcVertMidRghtFll");
                    break;
                default:
                    TAG_ATTR50.append("urTrcSpcVertMidRghtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR50, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR51 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR51, true);

        out.write('>');

        out.write("</td>");

        // Right edge of the content row, carrying the body-right class for the design.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR52 = new StringBuffer();

        TrayDesign pDesigntmp20 = pDesign;
        if (pDesigntmp20 != null) {
            switch (pDesigntmp20.ordinalValue()) {
                case 0:
                    TAG_ATTR52.append("urTrcBdyRightTrn");
                    break;
                case 1:
                    TAG_ATTR52.append("urTrcBdyRightPln");
                    break;
                case 2:
                    TAG_ATTR52.append("urTrcBdyRightFll");
                    break;
                default:
                    TAG_ATTR52.append("urTrcBdyRightTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR52, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR53 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR53, true);

        out.write('>');

        out.write("</td>");

        // Ends the content row; the footer rows are written into a new tbody.
        out.write("</tr>");

        //done building the body area

        // table footer; built as part of a separate tbody.
        out.write("<tbody");

        out.write('>');

        // Separator row between the content and the footer. It uses the same spacer cell classes
        // as the separator above the content, under its own row class.
        out.write("<tr");

        // "class" attr
        StringBuffer TAG_ATTR54 = new StringBuffer();

        TrayDesign pDesigntmp21 = pDesign;
        if (pDesigntmp21 != null) {
            switch (pDesigntmp21.ordinalValue()) {
                case 0:
                    TAG_ATTR54.append("urTrcSpcRowContFtTrn");
                    break;
                case 1:
                    TAG_ATTR54.append("urTrcSpcRowContFtPln");
                    break;
                case 2:
                    TAG_ATTR54.append("urTrcSpcRowContFtFll");
                    break;
                default:
                    TAG_ATTR54.append("urTrcSpcRowContFtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR54, false);

        out.write('>');

        // Left end of the footer separator, same classes as the left end of the first separator.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR55 = new StringBuffer();

        TrayDesign pDesigntmp22 = pDesign;
        if (pDesigntmp22 != null) {
            switch (pDesigntmp22.ordinalValue()) {
                case 0:
                    TAG_ATTR55.append("urTrcSpcHorLftTrn");
                    break;
                case 1:
                    TAG_ATTR55.append("urTrcSpcHorLftPln");
                    break;
                case 2:
                    TAG_ATTR55.append("urTrcSpcHorLftFll");
                    break;
                default:
                    TAG_ATTR55.append("urTrcSpcHorLftTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR55, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR56 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR56, true);

        out.write('>');

        out.write("</td>");

        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR57 = new StringBuffer();

        TrayDesign pDesigntmp23 = pDesign;
        if (pDesigntmp23 != null) {
            switch (pDesigntmp23.ordinalValue()) {
                case 0:
                    TAG_ATTR57.append("urTrcSpcHorLftMidTrn");
                    break;
                case 1:
                    TAG_ATTR57.append("urTrcSpcHorLftMidPln");
                    break;
                case 2:
                    TAG_ATTR57.append("urTrcSpcHorLftMidFll");
                    break;
                default:
                    TAG_ATTR57.append("urTrcSpcHorLftMidTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR57, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR58 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR58, true);

        out.write('>');

        out.write("</td>");

        // Middle column of the footer separator, under the body cell.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR59 = new StringBuffer();

        TrayDesign pDesigntmp24 = pDesign;
        if (pDesigntmp24 != null) {
            switch (pDesigntmp24.ordinalValue()) {
                case 0:
                    TAG_ATTR59.append("urTrcSpcHorMidTrn");
                    break;
                case 1:
                    TAG_ATTR59.append("urTrcSpcHorMidPln");
                    break;
                case 2:
                    TAG_ATTR59.append("urTrcSpcHorMidFll");
                    break;
                default:
                    TAG_ATTR59.append("urTrcSpcHorMidTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR59, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR60 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR60, true);

        out.write('>');

        out.write("</td>");

        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR61 = new StringBuffer();

        TrayDesign pDesigntmp25 = pDesign;
        if (pDesigntmp25 != null) {
            switch (pDesigntmp25.ordinalValue()) {
                case 0:
                    TAG_ATTR61.append("urTrcSpcHorMidRghtTrn");
                    break;
                case 1:
                    TAG_ATTR61.append("urTrcSpcHorMidRghtPln");
                    break;
                case 2:
                    TAG_ATTR61.append("urTrcSpcHorMidRghtFll");
                    break;
                default:
                    TAG_ATTR61.append("urTrcSpcHorMidRghtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR61, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR62 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR62, true);

        out.write('>');

        out.write("</td>");

        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR63 = new StringBuffer();

        TrayDesign pDesigntmp26 = pDesign;
        if (pDesigntmp26 != null) {
            switch (pDesigntmp26.ordinalValue()) {
                case 0:
                    TAG_ATTR63.append("urTrcSpcHorRghtTrn");
                    break;
                case 1:
                    TAG_ATTR63.append("urTrcSpcHorRghtPln");
                    break;
                case 2:
                    TAG_ATTR63.append("urTrcSpcHorRghtFll");
                    break;
                default:
                    TAG_ATTR63.append("urTrcSpcHorRghtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR63, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR64 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR64, true);

        out.write('>');

        out.write("</td>");

        out.write("</tr>");

        // Footer row: notch, left spacer, a middle cell with its own nested table, right spacer
        // and right edge.
        out.write("<tr");

        // "class" attr
        StringBuffer TAG_ATTR65 = new StringBuffer();

        TrayDesign pDesigntmp27 = pDesign;
        if (pDesigntmp27 != null) {
            switch (pDesigntmp27.ordinalValue()) {
                case 0:
                    TAG_ATTR65.append("urTrcFtTrn");
                    break;
                case 1:
                    TAG_ATTR65.append("urTrcFtPln");
                    break;
                case 2:
                    TAG_ATTR65.append("urTrcFtFll");
                    break;
                default:
                    TAG_ATTR65.append("urTrcFtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR65, false);

        out.write('>');

        // Left notch of the footer row, carrying the footer notch class for the design.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR66 = new StringBuffer();

        TrayDesign pDesigntmp28 = pDesign;
        if (pDesigntmp28 != null) {
            switch (pDesigntmp28.ordinalValue()) {
                case 0:
                    TAG_ATTR66.append("urTrcFtNotchTrn");
                    break;
                case 1:
                    TAG_ATTR66.append("urTrcFtNotchPln");
                    break;
                case 2:
                    TAG_ATTR66.append("urTrcFtNotchFll");
                    break;
                default:
                    TAG_ATTR66.append("urTrcFtNotchTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR66, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR67 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR67, true);

        out.write('>');

        out.write("</td>");

        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR68 = new StringBuffer();

        TrayDesign pDesigntmp29 = pDesign;
        if (pDesigntmp29 != null) {
            switch (pDesigntmp29.ordinalValue()) {
                case 0:
                    TAG_ATTR68.append("urTrcSpcVertLftMidTrn");
                    break;
                case 1:
                    TAG_ATTR68.append("urTrcSpcVertLftMidPln");
                    break;
                case 2:
                    TAG_ATTR68.append("urTrcSpcVertLftMidFll");
                    break;
                default:
                    TAG_ATTR68.append("urTrcSpcVertLftMidTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR68, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR69 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR69, true);

        out.write('>');

        out.write("</td>");

        // Middle footer cell with no class. The nested 100%-wide table inside it holds the
        // background cell and the branding image.
        out.write("<td");

        out.write('>');

        out.write("<table");

        TagRenderer.writeAttribute(out, "border", "0", false);

        TagRenderer.writeAttribute(out, "cellpadding", "0", false);

        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        // "width" attr
        // use literal value 100%
        String TAG_ATTR70 = "100%";
        TagRenderer.writeAttribute(out, "width", TAG_ATTR70, false);

        out.write('>');

        out.write("<tbody");

        out.write('>');
        // outer table row for buttons and branding

        out.write("<tr");

        out.write('>');

        // Background cell of the footer strip; its class follows the design.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR71 = new StringBuffer();

        TrayDesign pDesigntmp30 = pDesign;
        if (pDesigntmp30 != null) {
            switch (pDesigntmp30.ordinalValue()) {
                case 0:
                    TAG_ATTR71.append("urTrcFtBgCTrn");
                    break;
                case 1:
                    TAG_ATTR71.append("urTrcFtBgCPln");
                    break;
                case 2:
                    TAG_ATTR71.append("urTrcFtBgCFll");
                    break;
                default:
                    TAG_ATTR71.append("urTrcFtBgCTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR71, false);

        out.write('>');

        // spacer img tag with width = 1
        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR72 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR72, true);

        out.write('>');

        out.write("</td>");

        // Cell one pixel wide that holds the branding image.
        out.write("<td");

        // "width" attr
        String TAG_ATTR73 = "1";
        TagRenderer.writeAttribute(out, "width", TAG_ATTR73, false);

        out.write('>');

        // spacer between buttons and branding
        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        // "class" attr
        StringBuffer TAG_ATTR74 = new StringBuffer();

        // Unlike the other spacer images, the branding image also carries a class, picked by
        // design ordinal as urTrcFtBrandTrn, Pln or Fll.
        TrayDesign pDesigntmp31 = pDesign;
        if (pDesigntmp31 != null) {
            switch (pDesigntmp31.ordinalValue()) {
                case 0:
                    TAG_ATTR74.append("urTrcFtBrandTrn");
                    break;
                case 1:
                    TAG_ATTR74.append("urTrcFtBrandPln");
                    break;
                case 2:
                    TAG_ATTR74.append("urTrcFtBrandFll");
                    break;
                default:
                    TAG_ATTR74.append("urTrcFtBrandTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR74, false);

        String TAG_ATTR75 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR75, true);

        out.write('>');

        out.write("</td>");

        out.write("</tr>");

        // Closes the nested footer table, then the middle footer cell.
        out.write("</table>");

        out.write("</td>");

        // Right vertical spacer of the footer row, keeping the column in line with the rows above.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR76 = new StringBuffer();

        TrayDesign pDesigntmp32 = pDesign;
        if (pDesigntmp32 != null) {
            switch (pDesigntmp32.ordinalValue()) {
                case 0:
                    TAG_ATTR76.append("urTrcSpcVertMidRghtTrn");
                    break;
                case 1:
                    TAG_ATTR76.append("urTrcSpcVertMidRghtPln");
                    break;
                case 2:
                    TAG_ATTR76.append("urTrcSpcVertMidRghtFll");
                    break;
                default:
                    TAG_ATTR76.append("urTrcSpcVertMidRghtTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR76, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR77 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR77, true);

        out.write('>');

        out.write("</td>");

        // Right edge of the footer row.
        out.write("<td");

        // "class" attr
        StringBuffer TAG_ATTR78 = new StringBuffer();

        TrayDesign pDesigntmp33 = pDesign;
        if (pDesigntmp33 != null) {
            switch (pDesigntmp33.ordinalValue()) {
                case 0:
                    TAG_ATTR78.append("urTrcFtRightTrn");
                    break;
                case 1:
                    TAG_ATTR78.append("urTrcFtRightPln");
                    break;
                case 2:
                    TAG_ATTR78.append("urTrcFtRightFll");
                    break;
                default:
                    TAG_ATTR78.append("urTrcFtRightTrn");
                    break;
            }
        }


        TagRenderer.writeAttribute(out, "class", TAG_ATTR78, false);

        out.write('>');

        out.write("<img");

        TagRenderer.writeAttribute(out, "alt", "", true);

        TagRenderer.writeAttribute(out, "width", "1", false);

        String TAG_ATTR79 = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", TAG_ATTR79, true);

        out.write('>');

        out.write("</td>");

        // Ends the footer row. The outer table is closed next, and only then is the create script
        // written, so it follows the complete tray markup.
        out.write("</tr>");

        // table foot done.

        out.write("</table>");

        // Attach JavaScript create event

        if (pCollapsed == false) {

            // Every combination of collapsed state and scrolling mode takes the same step. It
            // fetches the TRAYCREATE fragment and, when that is non-null and non-empty, writes it
            // inside a script tag opened with defer. Otherwise no script is written.
            if (pScrollingMode == ScrollingMode.NONE) {
                // Get JavaScript fragment
                String scriptStmtsCreate = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                if (null != scriptStmtsCreate && scriptStmtsCreate.length() > 0) {
                    // Render the script
                    TagRenderer.writeTag(out, "script defer");
                    // The fragment goes out unescaped through manager.write, between the start and
                    // end tags written on out.
                    manager.write(scriptStmtsCreate);
                    TagRenderer.writeEndTag(out, "script");
                }
            } else {
                // Get JavaScript fragment
                String scriptStmtsCreate = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                // Scrolling trays that are not collapsed get the same deferred TRAYCREATE script.
                if (null != scriptStmtsCreate && scriptStmtsCreate.length() > 0) {
                    // Render the script
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(scriptStmtsCreate);
                    TagRenderer.writeEndTag(out, "script");
                }

            }
        } else {
            if (pScrollingMode == ScrollingMode.NONE) {
                // Get JavaScript fragment
                String scriptStmtsColCreate = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                // Collapsed trays still get the create script, fetched for the same TRAYCREATE
                // event.
                if (null != scriptStmtsColCreate && scriptStmtsColCreate.length() > 0) {
                    // Render the script
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(scriptStmtsColCreate);
                    TagRenderer.writeEndTag(out, "script");
                }

            } else {
                // Get JavaScript fragment
                String scriptStmtsColCreate = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
                // Collapsed trays with scrolling on take the same path as the other three
                // branches.
                if (null != scriptStmtsColCreate && scriptStmtsColCreate.length() > 0) {
                    // Render the script
                    TagRenderer.writeTag(out, "script defer");
                    manager.write(scriptStmtsColCreate);
                    TagRenderer.writeEndTag(out, "script");
                }

            }

        }

    }

    /**
     * This escapes the five HTML-significant characters &, <, >, " and '. All other characters
     * pass through unchanged. Example: the title `a<b & "c"` becomes `a&lt;b &amp; &quot;c&quot;`.
     * A null argument throws NullPointerException from text.length().
     */
    private static String encodeText(String text) {
        // Capacity starts at the input length. Escaping only ever grows the text; for example, one
        // & becomes five characters.
        StringBuffer buf = new StringBuffer(text.length());
        // Works one char at a time. Surrogate pairs pass through unchanged because neither half
        // matches a case.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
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
                // The apostrophe is written as the numeric reference &#39;.
                case '\'':
                    buf.append("&#39;");
                    break;
                default:
                    buf.append(c);
                    break;
            }
        }
        // An empty input gives an empty string.
        return buf.toString();
    }
}
