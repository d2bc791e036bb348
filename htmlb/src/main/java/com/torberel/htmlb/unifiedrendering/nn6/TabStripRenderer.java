/*
 * Turns one tab strip component into HTML markup. render reads the control's properties through a
 * TabStrip wrapper, turns null strings into "", and passes everything to renderTabStripFragment.
 * That method writes the outer tables and a header row. The row holds the tab cells from
 * renderTabStripItemTabFragment, one call per item, and, when scrolling is on, a cell holding a
 * paginator from renderPaginatorFragment, which calls renderPaginatorButtonFragment for each
 * button. A second pass over the items then writes one content div per item through
 * renderTabStripItemContentFragment. Every method writes to the page context's writer in document
 * order, so a start tag opened in one method is often closed by its caller.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem;
import com.torberel.htmlb.unifiedrendering.controls.TabStrip;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * The only field is the static textKeys list. Everything a render needs arrives through method
 * parameters, so nothing from one control's render carries over into the next.
 */
public class TabStripRenderer extends AtomHtmlbRenderer {
    /**
     * Loaded once, when the class initializes, by asking UrUtil for the text keys under "TBS".
     * Every render call shares this list. render casts each element to String, so the list must
     * hold only strings.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TBS");

    /**
     * Entry point for one tab strip component. It registers texts and stylesheets, normalizes
     * nullable strings, then hands off to renderTabStripFragment. It writes no markup itself.
     */
    public void render(Component pComp, IPageContext wManager) {
        ITabStrip pControl = new TabStrip(pComp, wManager);
        // Each key in textKeys is registered as a standard text on the page document before any
        // markup is written. This happens on every call, including when a page holds several tab
        // strips.
        for (int x = 0; x < textKeys.size(); x++) {
            wManager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        // The paginator stylesheet is registered alongside the tab one because the scroll cell
        // embeds a paginator built by renderPaginatorFragment.
        wManager.registerStylesheet("ur_tab");
        wManager.registerStylesheet("ur_pag");
        // Each nullable string becomes "". The fragment methods skip an attribute by comparing its
        // value with "", and renderTabStripItemContentFragment calls pHeight.equals(""), which
        // would throw on a null height.
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null) {
            tmpHeight = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
            tmpWidth = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
            tmpTooltip = "";
        }
        String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription == null) {
            tmpAccessibilityDescription = "";
        }
        String tmpOptionMenuId = pControl.getOptionMenuId();
        if (tmpOptionMenuId == null) {
            tmpOptionMenuId = "";
        }
        // The TabStrip wrapper is cast to IUIElement so that the fragment methods can ask it for
        // client event handlers. The items collection, current index and scroll flag flow through
        // unchanged.
        this.renderTabStripFragment((IUIElement) pControl, wManager, tmpId, pControl.getCurrentIndex(), tmpHeight, tmpWidth, pControl.getHAlign(), pControl.getVAlign(), tmpTooltip, pControl.getItems(), tmpAccessibilityDescription, pControl.getVisibility(), pControl.getFirstVisibleItemIdx(), pControl.getScroll(), pControl.getExactTabAlignment(), tmpOptionMenuId);
    }

    /**
     * Writes the complete markup. An outer table has one cell. That cell holds a header div, which
     * contains a wrapper table, a spacer cell, a scroll div around the tab row table, a closing
     * angle cell, a filler cell and an optional paginator cell. A content container with one div
     * per item follows. All tags close before the optional create script is written.
     */
    public void renderTabStripFragment(IUIElement pControl, IPageContext wManager, String pId, int pCurrentIndex, String pHeight, String pWidth, CellHAlign pHAlign, CellVAlign pVAlign, String pTooltip, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility, int pFirstVisibleItemIdx, boolean pScroll, boolean pExactTabAlignment, String pOptionMenuId) {
        // The page context's writer is cast to PrintWriter, so the context must supply one or this
        // throws ClassCastException.
        PrintWriter out = (PrintWriter) wManager.getWriter();
        out.write("<table");
        // Style declarations collect in this buffer and are written as one style attribute after
        // the other attributes. For example, pWidth "300px" with BLANK visibility gives
        // "visibility:hidden;width:300px;".
        StringBuffer ___p_style = new StringBuffer();
        Visibility visibility = pVisibility;
        // BLANK uses visibility:hidden rather than display:none. The strip is invisible but still
        // takes up its layout space.
        if (visibility == Visibility.BLANK) {
            String ___p_visibility = "hidden";
            ___p_style.append("visibility:");
            ___p_style.append(___p_visibility);
            ___p_style.append(";");
        }
        String ___p_extendedStyle = pWidth;
        ___p_style.append("width:");
        ___p_style.append(___p_extendedStyle);
        ___p_style.append(";");
        String ___p_class = "urScrl";
        TagRenderer.writeAttribute(out, "class", ___p_class, false);
        String ___p_id = pId;
        // The id attribute is left out when pId is "", which is what render produces from a null
        // id.
        if (!"".equals(___p_id)) {
            TagRenderer.writeAttribute(out, "id", ___p_id, false);
        }
        String ___p_ct = "TS";
        TagRenderer.writeAttribute(out, "ct", ___p_ct, false);
        int ___p_border = 0;
        TagRenderer.writeAttribute(out, "border", ___p_border, false);
        int ___p_cellspacing = 0;
        TagRenderer.writeAttribute(out, "cellspacing", ___p_cellspacing, false);
        int ___p_cellpadding = 0;
        TagRenderer.writeAttribute(out, "cellpadding", ___p_cellpadding, false);
        // Lists every angle, label, text and last-cell class that the tab cells below can choose
        // from, as one space-separated value on the outer table.
        String ___p_usedclassesStandards = "urTbsFirstAngOnPrevOn urTbsFirstAngOffPrevOn urTbsFirstAngOnPrevOff urTbsFirstAngOffPrevOff urTbsAngOnOff urTbsAngOffOff urTbsAngOffOn urTbsLabelOff urTbsLabelOn urTbsTxtOff urTbsTxtOn urTbsLastOnNextOn urTbsLastOffNextOn urTbsLastOnNextOff urTbsLastOffNextOff";
        TagRenderer.writeAttribute(out, "usedclasses", ___p_usedclassesStandards, true);
        // The t and tt attributes are written only when getIs508 is true, and each one only when
        // it is nonempty. The plain title attribute below does not depend on that flag.
        if (wManager.getIs508()) {
            String ___p_t = pAccessibilityDescription;
            if (!"".equals(___p_t)) {
                TagRenderer.writeAttribute(out, "t", ___p_t, true);
            }
            String ___p_tt = pTooltip;
            if (!"".equals(___p_tt)) {
                TagRenderer.writeAttribute(out, "tt", ___p_tt, true);
            }
        }
        String ___p_title = pTooltip;
        if (!"".equals(___p_title)) {
            TagRenderer.writeAttribute(out, "title", ___p_title, true);
        }
        // ic carries the item count. The same count later picks the last-cell class and becomes
        // the paginator's maximum index.
        int ___p_ic = pItems.getLength();
        TagRenderer.writeAttribute(out, "ic", ___p_ic, true);
        // sidx and fidx are both given pCurrentIndex. The first visible index,
        // pFirstVisibleItemIdx, goes to the fsrl attribute on the scroll div instead.
        int ___p_sidx = pCurrentIndex;
        TagRenderer.writeAttribute(out, "sidx", ___p_sidx, true);
        int ___p_fidx = pCurrentIndex;
        TagRenderer.writeAttribute(out, "fidx", ___p_fidx, true);
        // scrl="1" marks a scrolling strip. When scrolling is off the attribute is left out
        // entirely rather than written as 0.
        if (pScroll) {
            String ___p_scrl = "1";
            TagRenderer.writeAttribute(out, "scrl", ___p_scrl, true);
        }
        // The handler text comes from the control for the SKIPCONTAINER event. It is written as a
        // raw onkeydown attribute through wManager.write only when it is non-null and nonempty,
        // and it does not go through TagRenderer.writeAttribute.
        String ONHTMLB_EVENT_SKIPCONTAINER = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, wManager);
        if ((ONHTMLB_EVENT_SKIPCONTAINER != null) && (ONHTMLB_EVENT_SKIPCONTAINER.length() > 0)) {
            wManager.write(" onkeydown=\"");
            wManager.write(ONHTMLB_EVENT_SKIPCONTAINER);
            wManager.write("\" ");
        }
        // A width declaration is always appended to the buffer above, so this check passes here
        // and a style attribute is always written on the outer table.
        if (___p_style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", ___p_style, false);
        }
        // Writer.write(int) writes one character, and 62 is '>', which closes the start tag. No
        // attribute can be added to this element after this call.
        out.write(62);
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);
        out.write("<td");
        // The buffer is replaced rather than cleared, so the outer table's declarations do not
        // leak into this cell. The cell is given width:100%.
        ___p_style = new StringBuffer();
        String ___p_extendedStyleSecond = "100%";
        ___p_style.append("width:");
        ___p_style.append(___p_extendedStyleSecond);
        ___p_style.append(";");
        if (___p_style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", ___p_style, false);
        }
        out.write(62);
        // This div, closed after the urTbsDiv element, wraps the whole tab header.
        out.write("<div");
        out.write(62);
        // The wrapper table gets a width:100% style only when scrolling. Otherwise its style
        // buffer stays empty and no style attribute is written.
        out.write("<table");
        ___p_style = new StringBuffer();
        String ___p_class_wrapper = "urScrl";
        TagRenderer.writeAttribute(out, "class", ___p_class_wrapper, false);
        int ___p_cellpadding_wrapper = 0;
        TagRenderer.writeAttribute(out, "cellpadding", ___p_cellpadding_wrapper, false);
        int ___p_cellspacing_wrapper = 0;
        TagRenderer.writeAttribute(out, "cellspacing", ___p_cellspacing_wrapper, false);
        if (pScroll) {
            String ___p_extendedStyleThird = "100%";
            ___p_style.append("width:");
            ___p_style.append(___p_extendedStyleThird);
            ___p_style.append(";");
        }
        if (___p_style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", ___p_style, false);
        }
        out.write(62);
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);
        out.write("<td");
        out.write(62);
        // A spacer image from getSpaceGif fills the first cell. An empty alt attribute is added
        // only under getIs508.
        out.write("<img");
        if (wManager.getIs508()) {
            String ___p_alt = "";
            TagRenderer.writeAttribute(out, "alt", ___p_alt, true);
        }
        String ___p_src = wManager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", ___p_src, true);
        out.write(62);
        out.write("</td>");
        out.write("<td");
        out.write(62);
        out.write("<div");
        // The scroll div id is pId plus "-scrl". With pId "" the result equals "-scrl" and no id
        // is written. With pId "ts1" it is "ts1-scrl".
        String ___p_id_scrl = new StringBuffer().append(pId).append("-scrl").toString();
        if (!"-scrl".equals(___p_id_scrl)) {
            TagRenderer.writeAttribute(out, "id", ___p_id_scrl, false);
        }
        // fsrl takes the first visible item index. lsrl is always written as -1.
        int ___p_fsrl = pFirstVisibleItemIdx;
        TagRenderer.writeAttribute(out, "fsrl", ___p_fsrl, true);
        int ___p_lsrl = -1;
        TagRenderer.writeAttribute(out, "lsrl", ___p_lsrl, true);
        // The urIScrDP class is added only for a scrolling strip, so a non-scrolling scroll div
        // has no class attribute.
        if (pScroll) {
            String ___p_classScroll = "urIScrDP";
            TagRenderer.writeAttribute(out, "class", ___p_classScroll, false);
        }
        // oadi holds a call expression naming this strip. For pId "ts1" the value is
        // ur_TS_oadi('ts1').
        StringBuffer ___p_oadi = new StringBuffer();
        ___p_oadi.append("ur_TS_oadi('");
        ___p_oadi.append(pId);
        ___p_oadi.append("')");
        TagRenderer.writeAttribute(out, "oadi", ___p_oadi, true);
        if (wManager.getIs508()) {
            String ___p_id_scrl_accessible = new StringBuffer().append(pId).append("-scrl").toString();
            if (!"-scrl".equals(___p_id_scrl_accessible)) {
                TagRenderer.writeAttribute(out, "id", ___p_id_scrl_accessible, false);
            }
        }
        // The TABSTRIPENTER handler goes on the scroll div as onkeydown. The outer table has its
        // own onkeydown from SKIPCONTAINER.
        String ONHTMLB_EVENT_TABSTRIPENTER = pControl.getJSEventFunction(ClientEvent.TABSTRIPENTER, wManager);
        if ((ONHTMLB_EVENT_TABSTRIPENTER != null) && (ONHTMLB_EVENT_TABSTRIPENTER.length() > 0)) {
            wManager.write(" onkeydown=\"");
            wManager.write(ONHTMLB_EVENT_TABSTRIPENTER);
            wManager.write("\" ");
        }
        out.write(62);
        out.write("<table");
        // The tab row table gets the id pId plus "-tbl", which is skipped when pId is "" just like
        // the scroll div id.
        String ___p_id_tbl = new StringBuffer().append(pId).append("-tbl").toString();
        if (!"-tbl".equals(___p_id_tbl)) {
            TagRenderer.writeAttribute(out, "id", ___p_id_tbl, false);
        }
        String ___p_classStandards = "urTbsstripTABLE urBorderBox";
        TagRenderer.writeAttribute(out, "class", ___p_classStandards, false);
        int ___p_borderStandards = 0;
        TagRenderer.writeAttribute(out, "border", ___p_borderStandards, false);
        int ___p_cellpadding_tbl = 0;
        TagRenderer.writeAttribute(out, "cellpadding", ___p_cellpadding_tbl, false);
        int ___p_cellspacing_tbl = 0;
        TagRenderer.writeAttribute(out, "cellspacing", ___p_cellspacing_tbl, false);
        String ___p_width = "100%";
        TagRenderer.writeAttribute(out, "width", ___p_width, false);
        out.write(62);
        out.write("<tbody");
        out.write(62);
        out.write("<tr");
        out.write(62);
        // First pass over the items: each one writes its angle and label cells into the single row
        // opened just above. The item count and the strip's accessibility description and tooltip
        // go to every call unchanged.
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext()) {
            ITabStripItem pTabItem = (ITabStripItem) iter.next();
            this.renderTabStripItemTabFragment(pControl, wManager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pTabItem.getDefaultButtonId(), pAccessibilityDescription, pTooltip);
        }
        // These closes end the tab row, the tab table, the scroll div and its cell, in that order,
        // so the following cells sit in the wrapper table's row.
        out.write("</tr>");
        out.write("</table>");
        out.write("</div>");
        out.write("</td>");
        // The closing angle cell's class shows whether the last tab is selected. With 3 items and
        // pCurrentIndex 2, 2 + 1 == 3 gives urTbsLastOnNextOff. With pCurrentIndex 0 it gives
        // urTbsLastOffNextOff.
        out.write("<td");
        int currentIndex = pCurrentIndex;
        if (currentIndex + 1 == pItems.getLength()) {
            String ___p_classLast = "urTbsLastOnNextOff urBorderBox";
            TagRenderer.writeAttribute(out, "class", ___p_classLast, false);
        } else {
            String ___p_classLast = "urTbsLastOffNextOff urBorderBox";
            TagRenderer.writeAttribute(out, "class", ___p_classLast, false);
        }
        // The id is pId plus "-n", left out when pId is "".
        String ___p_id_n = new StringBuffer().append(pId).append("-n").toString();
        if (!"-n".equals(___p_id_n)) {
            TagRenderer.writeAttribute(out, "id", ___p_id_n, false);
        }
        out.write(62);
        out.write("<img");
        String ___p_classUnt = "urTbsBetwAng";
        TagRenderer.writeAttribute(out, "class", ___p_classUnt, false);
        if (wManager.getIs508()) {
            String ___p_alt = "";
            TagRenderer.writeAttribute(out, "alt", ___p_alt, true);
        }
        String ___p_srcUnt = wManager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", ___p_srcUnt, true);
        out.write(62);
        out.write("</td>");
        // A filler cell with width 100% and id pId plus "-lscrl" takes the rest of the row after
        // the tabs and the closing angle.
        out.write("<td");
        String ___p_widthUnt = "100%";
        TagRenderer.writeAttribute(out, "width", ___p_widthUnt, false);
        String ___p_id_lscrl = new StringBuffer().append(pId).append("-lscrl").toString();
        if (!"-lscrl".equals(___p_id_lscrl)) {
            TagRenderer.writeAttribute(out, "id", ___p_id_lscrl, false);
        }
        out.write(62);
        out.write("</td>");
        // The paginator cell exists only for a scrolling strip. Without scrolling the wrapper row
        // ends after the filler cell.
        if (pScroll) {
            out.write("<td");
            ___p_style = new StringBuffer();
            String ___p_classTabscroll = "urTSPagi";
            TagRenderer.writeAttribute(out, "class", ___p_classTabscroll, false);
            // This id is written with no emptiness check, so with pId "" the attribute value is
            // "-scrlBtns".
            String ___p_scrlBtnsId = new StringBuffer().append(pId).append("-scrlBtns").toString();
            TagRenderer.writeAttribute(out, "id", ___p_scrlBtnsId, false);
            String ___p_heightTabscroll = "5px";
            ___p_style.append("height:");
            ___p_style.append(___p_heightTabscroll);
            ___p_style.append(";");
            // This block runs only when pScroll is true, so the condition holds and the cell
            // always starts with visibility:hidden. The style then reads
            // "height:5px;visibility:hidden;".
            if ((pItems.getLength() == 0) || pScroll) {
                String ___p_visibilityTabscroll = "hidden";
                ___p_style.append("visibility:");
                ___p_style.append(___p_visibilityTabscroll);
                ___p_style.append(";");
            }
            // A BLANK strip also gets display:none on this cell, on top of the visibility:hidden
            // already in the buffer.
            Visibility scrollVisibility = pVisibility;
            if (scrollVisibility == Visibility.BLANK) {
                String ___p_displayTabscroll = "none";
                ___p_style.append("display:");
                ___p_style.append(___p_displayTabscroll);
                ___p_style.append(";");
            }
            if (___p_style.length() > 0) {
                TagRenderer.writeAttribute(out, "style", ___p_style, false);
            }
            out.write(62);
            // Traced through renderPaginatorFragment, these arguments give id pId plus "-pg",
            // horizontal mode, ITEM navigation, and maximum index equal to the item count. There
            // is no free text and no page indicator. Only the previous and next item buttons are
            // present, both enabled, plus the item jumper, and the paginator itself is always
            // VISIBLE. The output is therefore a PrevItem button, a NxtItem button and the jumper
            // anchor.
            this.renderPaginatorFragment(pControl, wManager, new StringBuffer().append(pId).append("-pg").toString(), "", PaginatorNavigationMode.HORIZONTAL, PaginatorNavigationType.ITEM, PaginatorNavigationText.PAGE, 0, pItems.getLength(), "0", 0, "", false, "", pId, false, false, false, false, false, false, false, false, false, false, true, true, true, true, false, false, true, pOptionMenuId, Visibility.VISIBLE, "", false, "", "", "", "");
            out.write("</td>");
        }
        out.write("</tr>");
        out.write("</table>");
        // The urTbsDiv element sits after the wrapper table, still inside the header div.
        out.write("<div");
        String ___p_classDiv = "urTbsDiv";
        TagRenderer.writeAttribute(out, "class", ___p_classDiv, false);
        out.write(62);
        // The &nbsp; keeps this div from collapsing to zero height.
        out.write("&nbsp;");
        out.write("</div>");
        out.write("</div>");
        // The urTbsWhl div holds every item's content div. Only one of them is styled as shown,
        // through the classes chosen in renderTabStripItemContentFragment.
        out.write("<div");
        String ___p_classCont = "urTbsWhl";
        TagRenderer.writeAttribute(out, "class", ___p_classCont, false);
        out.write(62);
        // A fresh iterator is needed because the first one was used up by the tab row loop. Every
        // content div gets pHeight and a fixed width of "100%".
        ListIterator contentIter = pItems.getListIterator();
        while (contentIter.hasNext()) {
            ITabStripItem pTabItem = (ITabStripItem) contentIter.next();
            this.renderTabStripItemContentFragment(pControl, wManager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pHeight, "100%", pTabItem.getDefaultButtonId(), pExactTabAlignment);
        }
        out.write("</div>");
        // Under getIs508 an empty span with tabindex 0 and tp END is written after the content, at
        // the end of the strip's cell.
        if (wManager.getIs508()) {
            out.write("<span");
            int ___p_tabindex = 0;
            TagRenderer.writeAttribute(out, "tabindex", ___p_tabindex, false);
            int ___p_ti = 0;
            TagRenderer.writeAttribute(out, "ti", ___p_ti, false);
            String ___p_tp = "END";
            TagRenderer.writeAttribute(out, "tp", ___p_tp, true);
            out.write(62);
            out.write("</span>");
        }
        // This closes the single cell, row and table opened at the start of the method.
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
        // The create handler goes into a deferred script element after the closing table tag, so
        // the markup precedes the script in the output. Nothing is written when the handler is
        // null or empty.
        String ONHTMLB_EVENT_TABSTRIPCREATE = pControl.getJSEventFunction(ClientEvent.TABSTRIPCREATE, wManager);
        if ((ONHTMLB_EVENT_TABSTRIPCREATE != null) && (ONHTMLB_EVENT_TABSTRIPCREATE.length() > 0)) {
            TagRenderer.writeTag(out, "script defer");
            wManager.write(ONHTMLB_EVENT_TABSTRIPCREATE);
            TagRenderer.writeEndTag(out, "script");
        }
    }

    /**
     * Writes the cells for one tab. Item 0 gets a leading angle cell, every other item gets an
     * angle cell shared with the previous tab, and then comes the label cell with its caption and
     * an optional close span. Cell classes depend only on how the item's index compares with
     * pCurrentIndex and on whether the item is enabled.
     */
    public void renderTabStripItemTabFragment(IUIElement pControl, IPageContext wManager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pDefaultButtonId, String pTabAccDesc, String pTabTooltip) {
        PrintWriter out = (PrintWriter) wManager.getWriter();
        ITabStripItem firstItem = pItem;
        // Only the item with index 0 gets the leading angle cell. The class is
        // urTbsFirstAngOnPrevOff when that item is selected and urTbsFirstAngOffPrevOff otherwise.
        if (firstItem.getIndex() == 0) {
            out.write("<td");
            int ___p_idx = pItem.getIndex();
            TagRenderer.writeAttribute(out, "idx", ___p_idx, true);
            String ___p_vAlign = "top";
            TagRenderer.writeAttribute(out, "vAlign", ___p_vAlign, true);
            if (pItem.getIndex() == pCurrentIndex) {
                String ___p_classFirstangstdonprevon = "urTbsFirstAngOnPrevOff urBorderBox";
                TagRenderer.writeAttribute(out, "class", ___p_classFirstangstdonprevon, false);
            } else {
                String ___p_classFirstangstdoffprevon = "urTbsFirstAngOffPrevOff urBorderBox";
                TagRenderer.writeAttribute(out, "class", ___p_classFirstangstdoffprevon, false);
            }
            out.write(62);
            out.write("<img");
            String ___p_class = "urTbsPreFirstAng";
            TagRenderer.writeAttribute(out, "class", ___p_class, false);
            if (wManager.getIs508()) {
                String ___p_alt = "";
                TagRenderer.writeAttribute(out, "alt", ___p_alt, true);
            }
            String ___p_src = wManager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", ___p_src, true);
            out.write(62);
            out.write("</td>");
        }
        ITabStripItem followingItem = pItem;
        // The angle cell before an item is judged by both of its neighbours. With pCurrentIndex 2,
        // item 3 gets urTbsAngOnOff because 3 - 1 == 2, item 2 gets urTbsAngOffOn, and item 1 gets
        // urTbsAngOffOff. Both tests cannot hold at once, since an index and that index minus one
        // differ.
        if (followingItem.getIndex() != 0) {
            out.write("<td");
            StringBuffer ___p_style = new StringBuffer();
            int ___p_idx = pItem.getIndex();
            TagRenderer.writeAttribute(out, "idx", ___p_idx, true);
            if ((pItem.getIndex() - 1) == pCurrentIndex) {
                String ___p_classStandardsBtwonoff = "urTbsAngOnOff urBorderBox";
                TagRenderer.writeAttribute(out, "class", ___p_classStandardsBtwonoff, false);
            } else {
                if (pItem.getIndex() == pCurrentIndex) {
                    String ___p_classStandardsBtoffon = "urTbsAngOffOn urBorderBox";
                    TagRenderer.writeAttribute(out, "class", ___p_classStandardsBtoffon, false);
                } else {
                    String ___p_classStandardsBtoffoff = "urTbsAngOffOff urBorderBox";
                    TagRenderer.writeAttribute(out, "class", ___p_classStandardsBtoffoff, false);
                }
            }
            // A disabled item gets cursor:default on its angle cell. The style attribute is
            // written only when the buffer is nonempty, so enabled items have no style attribute
            // here.
            boolean angleEnabled = pItem.getEnabled();
            if (angleEnabled == false) {
                String ___p_cursor = "default";
                ___p_style.append("cursor:");
                ___p_style.append(___p_cursor);
                ___p_style.append(";");
            }
            if (___p_style.length() > 0) {
                TagRenderer.writeAttribute(out, "style", ___p_style, false);
            }
            out.write(62);
            out.write("<img");
            String ___p_class = "urTbsBetwAng";
            TagRenderer.writeAttribute(out, "class", ___p_class, false);
            if (wManager.getIs508()) {
                String ___p_alt = "";
                TagRenderer.writeAttribute(out, "alt", ___p_alt, true);
            }
            String ___p_src = wManager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", ___p_src, true);
            out.write(62);
            out.write("</td>");
        }
        out.write("<td");
        int ___p_idx = pItem.getIndex();
        TagRenderer.writeAttribute(out, "idx", ___p_idx, true);
        int ___p_ic = pTabCount;
        TagRenderer.writeAttribute(out, "ic", ___p_ic, true);
        // The label id is pId plus "-itm-" plus the index, so pId "ts1" with index 2 gives
        // "ts1-itm-2". With pId "" the id equals "-itm-2" and is skipped.
        String ___p_id = new StringBuffer().append(pId).append("-itm-").append(pItem.getIndex()).toString();
        if (!(new StringBuffer().append("-itm-").append(pItem.getIndex()).toString()).equals(___p_id)) {
            TagRenderer.writeAttribute(out, "id", ___p_id, false);
        }
        // itemid carries the item's own id and is left out when that id is "".
        String ___p_itemid = pItem.getId();
        if (!"".equals(___p_itemid)) {
            TagRenderer.writeAttribute(out, "itemid", ___p_itemid, true);
        }
        String ___p_tp = "ITM";
        TagRenderer.writeAttribute(out, "tp", ___p_tp, true);
        // The TABCHANGE onclick handler is written only for enabled items. The TABKEYSELECT
        // onkeydown below is written whatever the enabled state. Both come from the item cast to
        // IUIElement, so each item must implement that interface.
        boolean changeEnabled = pItem.getEnabled();
        if (changeEnabled) {
            String ONHTMLB_EVENT_TABCHANGE = ((IUIElement) pItem).getJSEventFunction(ClientEvent.TABCHANGE, wManager);
            if ((ONHTMLB_EVENT_TABCHANGE != null) && (ONHTMLB_EVENT_TABCHANGE.length() > 0)) {
                wManager.write(" onclick=\"");
                wManager.write(ONHTMLB_EVENT_TABCHANGE);
                wManager.write("\" ");
            }
        }
        String ONHTMLB_EVENT_TABKEYSELECT = ((IUIElement) pItem).getJSEventFunction(ClientEvent.TABKEYSELECT, wManager);
        if ((ONHTMLB_EVENT_TABKEYSELECT != null) && (ONHTMLB_EVENT_TABKEYSELECT.length() > 0)) {
            wManager.write(" onkeydown=\"");
            wManager.write(ONHTMLB_EVENT_TABKEYSELECT);
            wManager.write("\" ");
        }
        // Only the selected tab gets tabindex and ti of 0. Unselected tabs carry no tabindex
        // attribute.
        int itemIndex = pItem.getIndex();
        if (itemIndex == pCurrentIndex) {
            int ___p_tabindex = 0;
            TagRenderer.writeAttribute(out, "tabindex", ___p_tabindex, false);
            int ___p_ti = 0;
            TagRenderer.writeAttribute(out, "ti", ___p_ti, false);
        }
        // st is built from two parts: "d" first when disabled, then "s" for the selected tab or
        // "n" otherwise. An enabled selected tab gives "s", a disabled unselected one gives "dn",
        // and a disabled selected one gives "ds".
        StringBuffer ___p_st = new StringBuffer();
        boolean stateEnabled = pItem.getEnabled();
        if (stateEnabled == false) {
            ___p_st.append("d");
        }
        int stateIndex = pItem.getIndex();
        if (pCurrentIndex == stateIndex) {
            ___p_st.append("s");
        } else {
            ___p_st.append("n");
        }
        TagRenderer.writeAttribute(out, "st", ___p_st, true);
        // The item tooltip becomes the cell title when it is nonempty, and under getIs508 it is
        // repeated as tt.
        String ___p_title = pItem.getTooltip();
        if (!"".equals(___p_title)) {
            TagRenderer.writeAttribute(out, "title", ___p_title, true);
        }
        if (wManager.getIs508()) {
            String ___p_tt = pItem.getTooltip();
            if (!"".equals(___p_tt)) {
                TagRenderer.writeAttribute(out, "tt", ___p_tt, true);
            }
            // When the caption content is an ICaption no t attribute is written. Otherwise the
            // plain caption string becomes t when it is nonempty.
            if (pItem.getCaptionContent() instanceof ICaption) {
                ICaption captionContent = (ICaption) pItem.getCaptionContent();
            } else {
                String ___p_t = pItem.getCaption();
                if (!"".equals(___p_t)) {
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
            }
        }
        // nowrap is written as a bare attribute with no value.
        out.write(" nowrap");
        // The label class is urTbsLabelOn for the selected tab whatever its enabled state.
        // Otherwise it is urTbsLabelOff when enabled and urTbsLabelOffDsbl when disabled.
        StringBuffer ___p_classTblins = new StringBuffer();
        int labelIndex = pItem.getIndex();
        if (pCurrentIndex == labelIndex) {
            ___p_classTblins.append("urTbsLabelOn urBorderBox");
        } else {
            boolean labelEnabled = pItem.getEnabled();
            if (labelEnabled) {
                ___p_classTblins.append("urTbsLabelOff urBorderBox");
            } else {
                ___p_classTblins.append("urTbsLabelOffDsbl urBorderBox");
            }
        }
        TagRenderer.writeAttribute(out, "class", ___p_classTblins, false);
        out.write(62);
        out.write("<span");
        StringBuffer ___p_style = new StringBuffer();
        // A closable tab gets 4px of right padding on its text span, which separates the text from
        // the close span written after it.
        boolean closable = pItem.getIsClosable();
        if (closable) {
            String ___p_paddingRight = "4px";
            ___p_style.append("padding-right:");
            ___p_style.append(___p_paddingRight);
            ___p_style.append(";");
        }
        // The text class is urTbsTxtOn when selected and urTbsTxtOff when enabled. A disabled
        // unselected tab leaves the buffer empty, and that empty buffer is still passed to
        // writeAttribute.
        StringBuffer ___p_classTxt = new StringBuffer();
        int textIndex = pItem.getIndex();
        if (pCurrentIndex == textIndex) {
            ___p_classTxt.append("urTbsTxtOn");
        } else {
            boolean textEnabled = pItem.getEnabled();
            if (textEnabled) {
                ___p_classTxt.append("urTbsTxtOff");
            }
        }
        TagRenderer.writeAttribute(out, "class", ___p_classTxt, false);
        if (___p_style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", ___p_style, false);
        }
        out.write(62);
        // There are three caption paths. A text caption is escaped and wrapped for its direction
        // by renderUrBaseTextDirTagFragment. A title caption writes only an empty nowrap span. Any
        // other caption renders the header of the TabStripItem behind the caption content inside a
        // urFontStd span.
        boolean textCaption = pItem.getIsTextCaption();
        if (textCaption) {
            this.renderUrBaseTextDirTagFragment(pControl, wManager, pItem.getTextDirection(), pItem.getCaption());
        } else {
            boolean titleCaption = pItem.getHasTitleCaption();
            if (titleCaption) {
                out.write("<span");
                ___p_style = new StringBuffer();
                String ___p_whiteSpace = "nowrap";
                ___p_style.append("white-space:");
                ___p_style.append(___p_whiteSpace);
                ___p_style.append(";");
                if (___p_style.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", ___p_style, false);
                }
                out.write(62);
                out.write("</span>");
            } else {
                out.write("<span");
                String ___p_class = "urFontStd";
                TagRenderer.writeAttribute(out, "class", ___p_class, false);
                out.write(62);
                if (pItem.getCaptionContent() != null) {
                    // The caption content's control is cast to TabStripItem, and its header
                    // renders itself through the page context. If the caption content is null, the
                    // span is left empty.
                    TabStripItem tabStripItem = (TabStripItem) pItem.getCaptionContent().getHtmlBControl();
                    tabStripItem.getHeader().render(wManager);
                }
                out.write("</span>");
            }
        }
        out.write("</span>");
        boolean closableItem = pItem.getIsClosable();
        // The close span is written only for enabled closable tabs.
        if (closableItem) {
            boolean closeEnabled = pItem.getEnabled();
            if (closeEnabled) {
                out.write("<span");
                // The close span id is pId plus "-itm-cl-" plus the index, skipped when pId is "".
                // Its onclick handler comes from the strip control (pControl) for
                // TABSTRIPITEMCLOSE, whereas the tab's own click handler comes from the item.
                String ___p_id_itm_cl = new StringBuffer().append(pId).append("-itm-cl-").append(pItem.getIndex()).toString();
                if (!(new StringBuffer().append("-itm-cl-").append(pItem.getIndex()).toString()).equals(___p_id_itm_cl)) {
                    TagRenderer.writeAttribute(out, "id", ___p_id_itm_cl, false);
                }
                String ONHTMLB_EVENT_TABSTRIPITEMCLOSE = pControl.getJSEventFunction(ClientEvent.TABSTRIPITEMCLOSE, wManager);
                if ((ONHTMLB_EVENT_TABSTRIPITEMCLOSE != null) && (ONHTMLB_EVENT_TABSTRIPITEMCLOSE.length() > 0)) {
                    wManager.write(" onclick=\"");
                    wManager.write(ONHTMLB_EVENT_TABSTRIPITEMCLOSE);
                    wManager.write("\" ");
                }
                // The selected tab's close span gets urTbsCloseSel as its class and
                // urTbsCloseUnSel in usedclasses, and an unselected tab gets the reverse. Each
                // span therefore names both states.
                boolean closeClassEnabled = pItem.getEnabled();
                if (closeClassEnabled) {
                    int closeIndex = pItem.getIndex();
                    if (closeIndex == pCurrentIndex) {
                        String ___p_classTbscloseactive = "urTbsCloseSel";
                        TagRenderer.writeAttribute(out, "class", ___p_classTbscloseactive, false);
                        String ___p_usedclasses = "urTbsCloseUnSel";
                        TagRenderer.writeAttribute(out, "usedclasses", ___p_usedclasses, true);
                    } else {
                        String ___p_classTbsclosenormal = "urTbsCloseUnSel";
                        TagRenderer.writeAttribute(out, "class", ___p_classTbsclosenormal, false);
                        String ___p_usedclasses = "urTbsCloseSel";
                        TagRenderer.writeAttribute(out, "usedclasses", ___p_usedclasses, true);
                    }
                } else {
                    String ___p_classTbsclosedisabled = "urTbsCloseDsbl";
                    TagRenderer.writeAttribute(out, "usedclasses", ___p_classTbsclosedisabled, true);
                }
                out.write(62);
                out.write("</span>");
            }
        }
        out.write("</td>");
    }

    /**
     * Writes one item's content div with id pId plus "-cnt-" plus the index. The div's classes and
     * sizing style depend on selection, scrolling mode and device. Inside it comes either a
     * two-row toolbar table or a plain body div, and in either case the item's container content.
     */
    public void renderTabStripItemContentFragment(IUIElement pControl, IPageContext wManager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pHeight, String pWidth, String pDefaultButtonId, boolean pExactTabAlignment) {
        PrintWriter out = (PrintWriter) wManager.getWriter();
        out.write("<div");
        StringBuffer ___p_style = new StringBuffer();
        String ___p_id = new StringBuffer().append(pId).append("-cnt-").append(pItem.getIndex()).toString();
        if (!(new StringBuffer().append("-cnt-").append(pItem.getIndex()).toString()).equals(___p_id)) {
            TagRenderer.writeAttribute(out, "id", ___p_id, false);
        }
        // dbid is written only when the default button id is not "". render passes the item's
        // getDefaultButtonId result straight through.
        String ___p_dbid = pDefaultButtonId;
        if (!"".equals(___p_dbid)) {
            TagRenderer.writeAttribute(out, "dbid", ___p_dbid, true);
        }
        // The class depends on two things. The selected item gets urTSDspSel only when exact tab
        // alignment is on and its scrolling mode is not NONE. Every unselected item gets urTSDsp.
        // A selected item without those conditions gets an empty class buffer.
        StringBuffer ___p_class = new StringBuffer();
        int selectedIndex = pItem.getIndex();
        if (pCurrentIndex == selectedIndex) {
            boolean integrated = pExactTabAlignment;
            if (integrated) {
                ScrollingMode selectedScrollingMode = pItem.getScrollingMode();
                if (selectedScrollingMode != ScrollingMode.NONE) {
                    ___p_class.append("urTSDspSel");
                }
            }
        }
        int contentIndex = pItem.getIndex();
        if (pCurrentIndex != contentIndex) {
            ___p_class.append("urTSDsp");
        }
        TagRenderer.writeAttribute(out, "class", ___p_class, false);
        // The div style is chosen by scrolling mode and device. For a mode other than NONE, an
        // empty height falls back to 50px, and the declarations end in overflow:hidden. For
        // example, "200px" with AUTO on device "standards" gives
        // "min-height:200px;display:inline-block;overflow:hidden;".
        ScrollingMode scrollingMode = pItem.getScrollingMode();
        if (scrollingMode != ScrollingMode.NONE) {
            boolean noHeight = pHeight.equals("");
            if (noHeight) {
                // getDevice must not return null, because equals is called on its result. Only the
                // exact string "ie6" selects a fixed height. Every other device gets min-height
                // with inline-block.
                String device = wManager.getDevice();
                if (device.equals("ie6")) {
                    String ___p_height = "50px";
                    ___p_style.append("height:");
                    ___p_style.append(___p_height);
                    ___p_style.append(";");
                } else {
                    String ___p_minHeight = "50px";
                    ___p_style.append("min-height:");
                    ___p_style.append(___p_minHeight);
                    ___p_style.append(";");
                    String ___p_display = "inline-block";
                    ___p_style.append("display:");
                    ___p_style.append(___p_display);
                    ___p_style.append(";");
                }
            } else {
                String heightDevice = wManager.getDevice();
                if (heightDevice.equals("ie6")) {
                    String ___p_height = pHeight;
                    ___p_style.append("height:");
                    ___p_style.append(___p_height);
                    ___p_style.append(";");
                } else {
                    String ___p_minHeight = pHeight;
                    ___p_style.append("min-height:");
                    ___p_style.append(___p_minHeight);
                    ___p_style.append(";");
                    String ___p_display = "inline-block";
                    ___p_style.append("display:");
                    ___p_style.append(___p_display);
                    ___p_style.append(";");
                }
            }
            // The outer div clips its content. The scrolling itself is set on the inner
            // toolbar-content or body div through its overflow value.
            String ___p_overflow = "hidden";
            ___p_style.append("overflow:");
            ___p_style.append(___p_overflow);
            ___p_style.append(";");
        } else {
            String ___p_widthCnt = "100%";
            ___p_style.append("width:");
            ___p_style.append(___p_widthCnt);
            ___p_style.append(";");
            String widthDevice = wManager.getDevice();
            if (widthDevice.equals("ie6")) {
                String ___p_height = pHeight;
                ___p_style.append("height:");
                ___p_style.append(___p_height);
                ___p_style.append(";");
            } else {
                String ___p_minHeight = pHeight;
                ___p_style.append("min-height:");
                ___p_style.append(___p_minHeight);
                ___p_style.append(";");
                String ___p_display = "inline-block";
                ___p_style.append("display:");
                ___p_style.append(___p_display);
                ___p_style.append(";");
            }
        }
        // The keydown handler comes from the strip control for TABSTRIPITEMKEYDOWN and is written
        // before the style attribute on the same start tag.
        String ONHTMLB_EVENT_TABSTRIPITEMKEYDOWN = pControl.getJSEventFunction(ClientEvent.TABSTRIPITEMKEYDOWN, wManager);
        if ((ONHTMLB_EVENT_TABSTRIPITEMKEYDOWN != null) && (ONHTMLB_EVENT_TABSTRIPITEMKEYDOWN.length() > 0)) {
            wManager.write(" onkeydown=\"");
            wManager.write(ONHTMLB_EVENT_TABSTRIPITEMKEYDOWN);
            wManager.write("\" ");
        }
        if (___p_style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", ___p_style, false);
        }
        out.write(62);
        // The toolbar layout is a full-width table. Its first row is 25px high and holds an empty
        // div with id pId plus "-tbar-" plus the index. The second row is top-aligned and holds
        // the content div with id pId plus "-tbar-cnt-" plus the index.
        boolean hasToolbar = pItem.getHasToolbar();
        if (hasToolbar) {
            out.write("<table");
            String ___p_border = "0";
            TagRenderer.writeAttribute(out, "border", ___p_border, false);
            String ___p_cellpadding = "0";
            TagRenderer.writeAttribute(out, "cellpadding", ___p_cellpadding, false);
            String ___p_cellspacing = "0";
            TagRenderer.writeAttribute(out, "cellspacing", ___p_cellspacing, false);
            String ___p_width = "100%";
            TagRenderer.writeAttribute(out, "width", ___p_width, false);
            ___p_style = new StringBuffer();
            // The table height is set only when pHeight is not "". Otherwise the table has no
            // style attribute.
            boolean emptyHeight = pHeight.equals("");
            if (emptyHeight == false) {
                String ___p_height = pHeight;
                if (!"".equals(___p_height)) {
                    ___p_style.append("height:");
                    ___p_style.append(___p_height);
                    ___p_style.append(";");
                }
            }
            if (___p_style.length() > 0) {
                TagRenderer.writeAttribute(out, "style", ___p_style, false);
            }
            out.write(62);
            out.write("<tbody");
            out.write(62);
            out.write("<tr");
            out.write(62);
            out.write("<td");
            ___p_style = new StringBuffer();
            String ___p_height = "25px";
            ___p_style.append("height:");
            ___p_style.append(___p_height);
            ___p_style.append(";");
            if (___p_style.length() > 0) {
                TagRenderer.writeAttribute(out, "style", ___p_style, false);
            }
            out.write(62);
            out.write("<div");
            String ___p_id_tbar = new StringBuffer().append(pId).append("-tbar-").append(pItem.getIndex()).toString();
            if (!(new StringBuffer().append("-tbar-").append(pItem.getIndex()).toString()).equals(___p_id_tbar)) {
                TagRenderer.writeAttribute(out, "id", ___p_id_tbar, false);
            }
            out.write(62);
            out.write("</div>");
            out.write("</td>");
            out.write("</tr>");
            out.write("<tr");
            out.write(62);
            out.write("<td");
            String ___p_valign = "top";
            TagRenderer.writeAttribute(out, "valign", ___p_valign, false);
            out.write(62);
            out.write("<div");
            ___p_style = new StringBuffer();
            // Content padding is expressed by the urTbsCnt class. Without it the content div has
            // no class attribute.
            boolean contentPadding = pItem.getHasContentPadding();
            if (contentPadding) {
                String ___p_class_tbar_cnt = "urTbsCnt";
                TagRenderer.writeAttribute(out, "class", ___p_class_tbar_cnt, false);
            }
            String ___p_id_tbar_cnt = new StringBuffer().append(pId).append("-tbar-cnt-").append(pItem.getIndex()).toString();
            if (!(new StringBuffer().append("-tbar-cnt-").append(pItem.getIndex()).toString()).equals(___p_id_tbar_cnt)) {
                TagRenderer.writeAttribute(out, "id", ___p_id_tbar_cnt, false);
            }
            String ___p_width_tbar_cnt = "100%";
            ___p_style.append("width:");
            ___p_style.append(___p_width_tbar_cnt);
            ___p_style.append(";");
            String ___p_height_tbar_cnt = "100%";
            ___p_style.append("height:");
            ___p_style.append(___p_height_tbar_cnt);
            ___p_style.append(";");
            // AUTO maps to overflow:auto, BOTH to scroll and HIDE to hidden. A mode is one value,
            // so at most one of these three tests matches, and NONE adds no overflow. The div is
            // always 100% wide and high.
            ScrollingMode autoMode = pItem.getScrollingMode();
            if (autoMode == ScrollingMode.AUTO) {
                String ___p_overflow = "auto";
                ___p_style.append("overflow:");
                ___p_style.append(___p_overflow);
                ___p_style.append(";");
            }
            ScrollingMode bothMode = pItem.getScrollingMode();
            if (bothMode == ScrollingMode.BOTH) {
                String ___p_overflow = "scroll";
                ___p_style.append("overflow:");
                ___p_style.append(___p_overflow);
                ___p_style.append(";");
            }
            ScrollingMode hideMode = pItem.getScrollingMode();
            if (hideMode == ScrollingMode.HIDE) {
                String ___p_overflow = "hidden";
                ___p_style.append("overflow:");
                ___p_style.append(___p_overflow);
                ___p_style.append(";");
            }
            if (___p_style.length() > 0) {
                TagRenderer.writeAttribute(out, "style", ___p_style, false);
            }
            out.write(62);
            // The item content's control is cast to Container and rendered through RenderUtil.
            // Nothing is rendered when getContent returns null.
            if (pItem.getContent() != null) {
                RenderUtil.renderContainerContent((Container) pItem.getContent().getHtmlBControl(), wManager);
            }
            out.write("</div>");
            out.write("</td>");
            out.write("</tr>");
            out.write("</table>");
        } else {
            // Without a toolbar, content goes into a body div with id pId plus "-bd-" plus the
            // index. Only the AUTO, BOTH and HIDE modes add height:100% and an overflow. NONE
            // leaves the style as width:100% alone.
            out.write("<div");
            ___p_style = new StringBuffer();
            String ___p_id_bd = new StringBuffer().append(pId).append("-bd-").append(pItem.getIndex()).toString();
            if (!(new StringBuffer().append("-bd-").append(pItem.getIndex()).toString()).equals(___p_id_bd)) {
                TagRenderer.writeAttribute(out, "id", ___p_id_bd, false);
            }
            boolean bodyPadding = pItem.getHasContentPadding();
            if (bodyPadding) {
                String ___p_class_bd = "urTbsCnt";
                TagRenderer.writeAttribute(out, "class", ___p_class_bd, false);
            }
            String ___p_width = "100%";
            ___p_style.append("width:");
            ___p_style.append(___p_width);
            ___p_style.append(";");
            ScrollingMode autoMode = pItem.getScrollingMode();
            if (autoMode == ScrollingMode.AUTO) {
                String ___p_height = "100%";
                ___p_style.append("height:");
                ___p_style.append(___p_height);
                ___p_style.append(";");
                String ___p_overflow = "auto";
                ___p_style.append("overflow:");
                ___p_style.append(___p_overflow);
                ___p_style.append(";");
            }
            ScrollingMode bothMode = pItem.getScrollingMode();
            if (bothMode == ScrollingMode.BOTH) {
                String ___p_height = "100%";
                ___p_style.append("height:");
                ___p_style.append(___p_height);
                ___p_style.append(";");
                String ___p_overflow = "scroll";
                ___p_style.append("overflow:");
                ___p_style.append(___p_overflow);
                ___p_style.append(";");
            }
            ScrollingMode hideMode = pItem.getScrollingMode();
            if (hideMode == ScrollingMode.HIDE) {
                String ___p_height = "100%";
                ___p_style.append("height:");
                ___p_style.append(___p_height);
                ___p_style.append(";");
                String ___p_overflow = "hidden";
                ___p_style.append("overflow:");
                ___p_style.append(___p_overflow);
                ___p_style.append(";");
            }
            if (___p_style.length() > 0) {
                TagRenderer.writeAttribute(out, "style", ___p_style, false);
            }
            out.write(62);
            ScrollingMode bodyScrollingMode = pItem.getScrollingMode();
            if (bodyScrollingMode == ScrollingMode.NONE) {}
            if (pItem.getContent() != null) {
                RenderUtil.renderContainerContent((Container) pItem.getContent().getHtmlBControl(), wManager);
            }
            out.write("</div>");
        }
        // This closes the content div opened at the start of the method, after either layout.
        out.write("</div>");
    }

    /**
     * Writes one paginator anchor for the button named by pButtonType. The type string builds part
     * of the class name, picks the navigation event for the ocl attribute, and picks the
     * translation key or calendar tooltip for the title. The anchor's id is pId plus "-btn-" plus
     * pButtonIndex.
     */
    public void renderPaginatorButtonFragment(IUIElement pControl, IPageContext wManager, String pId, PaginatorNavigationMode pNavigationMode, PaginatorNavigationType pNavigationType, String pConnectedControlId, boolean pEnabled, boolean pReadonly, String pButtonType, int pButtonIndex, String pTooltipCalendarDoubleNext, String pTooltipCalendarDoublePrev, String pTooltipCalendarNext, String pTooltipCalendarPrev) {
        PrintWriter out = (PrintWriter) wManager.getWriter();
        out.write("<a");
        // A disabled button gets no href.
        if (pEnabled) {
            String ___p_href = "javascript:void(0);";
            TagRenderer.writeAttribute(out, "href", ___p_href, true);
        }
        // The class joins the enabled or disabled base, "urPG", the mode letter, the type and an
        // optional "Dsbl". An enabled HORIZONTAL "NxtItem" button on device "standards" gives
        // "urBtnStd urPGBtn urPGHNxtItem urBorderBox". A disabled VERTICAL "PrevItem" on another
        // device gives "urBtnStdDsbl urPGBtn urPGVPrevItemDsbl".
        StringBuffer ___p_class = new StringBuffer();
        if (pEnabled) {
            ___p_class.append("urBtnStd urPGBtn urPG");
        } else {
            ___p_class.append("urBtnStdDsbl urPGBtn urPG");
        }
        PaginatorNavigationMode navigationMode = pNavigationMode;
        if (navigationMode == PaginatorNavigationMode.HORIZONTAL) {
            ___p_class.append("H");
        } else {
            ___p_class.append("V");
        }
        ___p_class.append(pButtonType);
        boolean classEnabled = pEnabled;
        if (classEnabled == false) {
            ___p_class.append("Dsbl");
        }
        String device = wManager.getDevice();
        if (device.equals("standards")) {
            ___p_class.append(" urBorderBox");
        }
        TagRenderer.writeAttribute(out, "class", ___p_class, false);
        // usedclasses lists the opposite enabled state so the client can switch classes
        StringBuffer ___p_usedclasses = new StringBuffer();
        // Mirroring the class, an enabled HORIZONTAL "NxtItem" button gets usedclasses
        // "urBtnStdDsbl urPGHNxtItemDsbl". This value leaves out urPGBtn and urBorderBox.
        boolean usedClassesEnabled = pEnabled;
        if (usedClassesEnabled == false) {
            ___p_usedclasses.append("urBtnStd urPG");
        } else {
            ___p_usedclasses.append("urBtnStdDsbl urPG");
        }
        PaginatorNavigationMode usedClassesMode = pNavigationMode;
        if (usedClassesMode == PaginatorNavigationMode.HORIZONTAL) {
            ___p_usedclasses.append("H");
        } else {
            ___p_usedclasses.append("V");
        }
        ___p_usedclasses.append(pButtonType);
        boolean usedClassesDsbl = pEnabled;
        // This is the inverse of the class test above. The "Dsbl" suffix lands in usedclasses only
        // when the button is enabled.
        if (usedClassesDsbl == true) {
            ___p_usedclasses.append("Dsbl");
        }
        TagRenderer.writeAttribute(out, "usedclasses", ___p_usedclasses, true);
        // st="d" marks a disabled button. Enabled buttons get no st attribute.
        boolean stateEnabled = pEnabled;
        if (stateEnabled == false) {
            String ___p_st = "d";
            TagRenderer.writeAttribute(out, "st", ___p_st, true);
        }
        // The button index comes from renderPaginatorFragment: Begin 0, PrevPage 1, RA 1, PrevItem
        // 2, NxtItem 3, AA 4, NxtPage 4, End 5. With pId "" the id is skipped.
        String ___p_id = new StringBuffer().append(pId).append("-btn-").append(pButtonIndex).toString();
        if (!(new StringBuffer().append("-btn-").append(pButtonIndex).toString()).equals(___p_id)) {
            TagRenderer.writeAttribute(out, "id", ___p_id, false);
        }
        if (wManager.getIs508()) {
            String ___p_tp = "B";
            TagRenderer.writeAttribute(out, "tp", ___p_tp, true);
        }
        // A disabled button gets tabindex -1, which takes it out of the tab order, unless getIs508
        // is true. In that case it keeps tabindex 0 like an enabled button.
        boolean tabEnabled = pEnabled;
        boolean tabFocusEnabled = tabEnabled;
        if (!tabFocusEnabled) {
            if (!wManager.getIs508()) {
                int ___p_tabindex = -1;
                TagRenderer.writeAttribute(out, "tabindex", ___p_tabindex, false);
                int ___p_ti = -1;
                TagRenderer.writeAttribute(out, "ti", ___p_ti, false);
            } else {
                int ___p_tabindex = 0;
                TagRenderer.writeAttribute(out, "tabindex", ___p_tabindex, false);
                int ___p_ti = 0;
                TagRenderer.writeAttribute(out, "ti", ___p_ti, false);
            }
        } else {
            int ___p_tabindex = 0;
            TagRenderer.writeAttribute(out, "tabindex", ___p_tabindex, false);
            int ___p_ti = 0;
            TagRenderer.writeAttribute(out, "ti", ___p_ti, false);
        }
        // Each type is matched by exact string equality, so at most one ocl is written. Begin and
        // A fire NAVIGATEPAGETOP. PrevPage and R fire NAVIGATEPAGEPREVIOUS. PrevItem fires
        // NAVIGATEITEMPREVIOUS and NxtItem fires NAVIGATEITEMNEXT. NxtPage and AA fire
        // NAVIGATEPAGENEXT, and End and RA fire NAVIGATEPAGEEND. An unknown type gets no handler.
        boolean isBeginButton = pButtonType.equals("Begin");
        if (isBeginButton) {
            String ONHTMLB_EVENT_NAVIGATEPAGETOP = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEPAGETOP != null) && (ONHTMLB_EVENT_NAVIGATEPAGETOP.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEPAGETOP);
                wManager.write("\" ");
            }
        }
        boolean isPrevPageButton = pButtonType.equals("PrevPage");
        if (isPrevPageButton) {
            String ONHTMLB_EVENT_NAVIGATEPAGEPREVIOUS = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEPAGEPREVIOUS != null) && (ONHTMLB_EVENT_NAVIGATEPAGEPREVIOUS.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEPAGEPREVIOUS);
                wManager.write("\" ");
            }
        }
        boolean isPrevItemButton = pButtonType.equals("PrevItem");
        if (isPrevItemButton) {
            String ONHTMLB_EVENT_NAVIGATEITEMPREVIOUS = pControl.getJSEventFunction(ClientEvent.NAVIGATEITEMPREVIOUS, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEITEMPREVIOUS != null) && (ONHTMLB_EVENT_NAVIGATEITEMPREVIOUS.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEITEMPREVIOUS);
                wManager.write("\" ");
            }
        }
        boolean isNextItemButton = pButtonType.equals("NxtItem");
        if (isNextItemButton) {
            String ONHTMLB_EVENT_NAVIGATEITEMNEXT = pControl.getJSEventFunction(ClientEvent.NAVIGATEITEMNEXT, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEITEMNEXT != null) && (ONHTMLB_EVENT_NAVIGATEITEMNEXT.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEITEMNEXT);
                wManager.write("\" ");
            }
        }
        boolean isNextPageButton = pButtonType.equals("NxtPage");
        if (isNextPageButton) {
            String ONHTMLB_EVENT_NAVIGATEPAGENEXT = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEPAGENEXT != null) && (ONHTMLB_EVENT_NAVIGATEPAGENEXT.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEPAGENEXT);
                wManager.write("\" ");
            }
        }
        boolean isEndButton = pButtonType.equals("End");
        if (isEndButton) {
            String ONHTMLB_EVENT_NAVIGATEPAGEEND = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEPAGEEND != null) && (ONHTMLB_EVENT_NAVIGATEPAGEEND.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEPAGEEND);
                wManager.write("\" ");
            }
        }
        boolean isAButton = pButtonType.equals("A");
        if (isAButton) {
            String ONHTMLB_EVENT_NAVIGATEPAGETOP = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEPAGETOP != null) && (ONHTMLB_EVENT_NAVIGATEPAGETOP.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEPAGETOP);
                wManager.write("\" ");
            }
        }
        boolean isAAButton = pButtonType.equals("AA");
        if (isAAButton) {
            String ONHTMLB_EVENT_NAVIGATEPAGENEXT = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEPAGENEXT != null) && (ONHTMLB_EVENT_NAVIGATEPAGENEXT.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEPAGENEXT);
                wManager.write("\" ");
            }
        }
        boolean isRButton = pButtonType.equals("R");
        if (isRButton) {
            String ONHTMLB_EVENT_NAVIGATEPAGEPREVIOUS = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEPAGEPREVIOUS != null) && (ONHTMLB_EVENT_NAVIGATEPAGEPREVIOUS.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEPAGEPREVIOUS);
                wManager.write("\" ");
            }
        }
        boolean isRAButton = pButtonType.equals("RA");
        if (isRAButton) {
            String ONHTMLB_EVENT_NAVIGATEPAGEEND = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, wManager);
            if ((ONHTMLB_EVENT_NAVIGATEPAGEEND != null) && (ONHTMLB_EVENT_NAVIGATEPAGEEND.length() > 0)) {
                wManager.write(" ocl=\"");
                wManager.write(ONHTMLB_EVENT_NAVIGATEPAGEEND);
                wManager.write("\" ");
            }
        }
        // Begin, PrevItem, NxtItem and End pick their translation key by navigation type: ITEM,
        // ROW or COLUMN. A Begin or End button under CALENDAR therefore gets no title. In every
        // case t is written only under getIs508, while title is written whenever a branch matches.
        boolean beginItem = pButtonType.equals("Begin");
        if (beginItem) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.ITEM) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List params = new ArrayList();
                    // The same key is translated twice, once for t and once for title, each time
                    // with an empty parameter list.
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_IBEGIN", params, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List params = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_IBEGIN", params, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean beginRow = pButtonType.equals("Begin");
        if (beginRow) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.ROW) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List params = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_RBEGIN", params, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List params = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_RBEGIN", params, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean beginColumn = pButtonType.equals("Begin");
        if (beginColumn) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.COLUMN) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List params = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_CBEGIN", params, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List params = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_CBEGIN", params, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        // PrevPage, NxtPage, A and R use one fixed key each, whatever the navigation type.
        boolean prevPage = pButtonType.equals("PrevPage");
        if (prevPage) {
            boolean accessible = wManager.getIs508();
            if (accessible) {
                StringBuffer ___p_t = new StringBuffer();
                List parameterList = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_PPREV", parameterList, wManager);
                ___p_t.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "t", ___p_t, true);
            }
            StringBuffer ___p_title = new StringBuffer();
            List parameterList = new ArrayList();
            String __STR__tmp = TagRenderer.translate("#SAPUR_PG_PPREV", parameterList, wManager);
            ___p_title.append(__STR__tmp);
            TagRenderer.writeAttribute(out, "title", ___p_title, true);
        }
        boolean aButton = pButtonType.equals("A");
        if (aButton) {
            boolean accessible = wManager.getIs508();
            if (accessible) {
                StringBuffer ___p_t = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_A", list, wManager);
                ___p_t.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "t", ___p_t, true);
            }
            StringBuffer ___p_title = new StringBuffer();
            List list = new ArrayList();
            String __STR__tmp = TagRenderer.translate("#SAPUR_PG_A", list, wManager);
            ___p_title.append(__STR__tmp);
            TagRenderer.writeAttribute(out, "title", ___p_title, true);
        }
        boolean aaButton = pButtonType.equals("AA");
        if (aaButton) {
            PaginatorNavigationType navigationType = pNavigationType;
            // Outside CALENDAR mode, "AA" uses the translated text. Inside CALENDAR mode the
            // CALENDAR branch below takes over, so the two branches never both write a title.
            if (navigationType != PaginatorNavigationType.CALENDAR) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_AA", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_AA", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean aaCalendar = pButtonType.equals("AA");
        if (aaCalendar) {
            PaginatorNavigationType navigationType = pNavigationType;
            // Under CALENDAR the title is the caller's double-next tooltip itself, written with no
            // emptiness check. renderPaginatorFragment passes it only to the AA button.
            if (navigationType == PaginatorNavigationType.CALENDAR) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    String ___p_t = pTooltipCalendarDoubleNext;
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                String ___p_title = pTooltipCalendarDoubleNext;
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean rButton = pButtonType.equals("R");
        if (rButton) {
            boolean accessible = wManager.getIs508();
            if (accessible) {
                StringBuffer ___p_t = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_R", list, wManager);
                ___p_t.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "t", ___p_t, true);
            }
            StringBuffer ___p_title = new StringBuffer();
            List list = new ArrayList();
            String __STR__tmp = TagRenderer.translate("#SAPUR_PG_R", list, wManager);
            ___p_title.append(__STR__tmp);
            TagRenderer.writeAttribute(out, "title", ___p_title, true);
        }
        boolean raButton = pButtonType.equals("RA");
        if (raButton) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType != PaginatorNavigationType.CALENDAR) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_RA", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_RA", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean raCalendar = pButtonType.equals("RA");
        if (raCalendar) {
            PaginatorNavigationType navigationType = pNavigationType;
            // The RA button under CALENDAR uses the double-previous tooltip, which
            // renderPaginatorFragment passes as the second tooltip argument.
            if (navigationType == PaginatorNavigationType.CALENDAR) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    String ___p_t = pTooltipCalendarDoublePrev;
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                String ___p_title = pTooltipCalendarDoublePrev;
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean prevItemItem = pButtonType.equals("PrevItem");
        if (prevItemItem) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.ITEM) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_IPREV", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_IPREV", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean prevItemRow = pButtonType.equals("PrevItem");
        if (prevItemRow) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.ROW) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_RPREV", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_RPREV", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean prevItemColumn = pButtonType.equals("PrevItem");
        if (prevItemColumn) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.COLUMN) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_CPREV", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_CPREV", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean prevItemCalendar = pButtonType.equals("PrevItem");
        if (prevItemCalendar) {
            PaginatorNavigationType navigationType = pNavigationType;
            // The PrevItem button under CALENDAR takes the fourth tooltip argument, which
            // renderPaginatorFragment fills with pTooltipCalendarPrev for this button only.
            if (navigationType == PaginatorNavigationType.CALENDAR) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    String ___p_t = pTooltipCalendarPrev;
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                String ___p_title = pTooltipCalendarPrev;
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean nextItemItem = pButtonType.equals("NxtItem");
        if (nextItemItem) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.ITEM) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_INEXT", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_INEXT", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean nextItemRow = pButtonType.equals("NxtItem");
        if (nextItemRow) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.ROW) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_RNEXT", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_RNEXT", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean nextItemColumn = pButtonType.equals("NxtItem");
        if (nextItemColumn) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.COLUMN) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_CNEXT", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_CNEXT", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean nextItemCalendar = pButtonType.equals("NxtItem");
        if (nextItemCalendar) {
            PaginatorNavigationType navigationType = pNavigationType;
            // The NxtItem button under CALENDAR takes the third tooltip argument, which
            // renderPaginatorFragment fills with pTooltipCalendarNext.
            if (navigationType == PaginatorNavigationType.CALENDAR) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    String ___p_t = pTooltipCalendarNext;
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                String ___p_title = pTooltipCalendarNext;
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean nextPage = pButtonType.equals("NxtPage");
        if (nextPage) {
            boolean accessible = wManager.getIs508();
            if (accessible) {
                StringBuffer ___p_t = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_PNEXT", list, wManager);
                ___p_t.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "t", ___p_t, true);
            }
            StringBuffer ___p_title = new StringBuffer();
            List list = new ArrayList();
            String __STR__tmp = TagRenderer.translate("#SAPUR_PG_PNEXT", list, wManager);
            ___p_title.append(__STR__tmp);
            TagRenderer.writeAttribute(out, "title", ___p_title, true);
        }
        boolean endItem = pButtonType.equals("End");
        if (endItem) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.ITEM) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_IEND", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_IEND", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean endRow = pButtonType.equals("End");
        if (endRow) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.ROW) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_REND", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_REND", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        boolean endColumn = pButtonType.equals("End");
        if (endColumn) {
            PaginatorNavigationType navigationType = pNavigationType;
            if (navigationType == PaginatorNavigationType.COLUMN) {
                boolean accessible = wManager.getIs508();
                if (accessible) {
                    StringBuffer ___p_t = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_CEND", list, wManager);
                    ___p_t.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "t", ___p_t, true);
                }
                StringBuffer ___p_title = new StringBuffer();
                List list = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_CEND", list, wManager);
                ___p_title.append(__STR__tmp);
                TagRenderer.writeAttribute(out, "title", ___p_title, true);
            }
        }
        // The anchor's only content is &nbsp;, and the visible icon comes from its classes.
        out.write(62);
        out.write("&nbsp;");
        out.write("</a>");
    }

    /**
     * Writes a paginator span whose pieces appear in a fixed order: Begin, PrevPage, the calendar
     * double-previous, PrevItem, then either free text or the page indicator with its input and
     * maximum, then NxtItem, the calendar double-next, NxtPage, End and the item jumper. Each
     * piece appears only when its flag is set.
     */
    public void renderPaginatorFragment(IUIElement pControl, IPageContext wManager, String pId, String pName, PaginatorNavigationMode pNavigationMode, PaginatorNavigationType pNavigationType, PaginatorNavigationText pNavigationText, int pVisibleIndex, int pMaximumIndex, String pInputFieldWidth, int pInputFieldMaxLength, String pPageIndicatorText, boolean pHasFreetext, String pFreetext, String pConnectedControlId, boolean pReadonly, boolean pHasPageIndicator, boolean pHasBeginButton, boolean pBeginButtonEnabled, boolean pHasEndButton, boolean pEndButtonEnabled, boolean pHasNextPageButton, boolean pNextPageButtonEnabled, boolean pHasPreviousPageButton, boolean pPreviousPageButtonEnabled, boolean pHasNextItemButton, boolean pNextItemButtonEnabled, boolean pHasPreviousItemButton, boolean pPreviousItemButtonEnabled, boolean pHasCalendarDoubleNextButton, boolean pHasCalendarDoublePrevButton, boolean pHasItemJumper, String pOptionMenuId, Visibility pVisibility, String pContextDescription, boolean pHasMoreIndicator, String pTooltipCalendarDoubleNext, String pTooltipCalendarDoublePrev, String pTooltipCalendarNext, String pTooltipCalendarPrev) {
        PrintWriter out = (PrintWriter) wManager.getWriter();
        out.write("<span");
        String ___p_class = "urPGWhl";
        TagRenderer.writeAttribute(out, "class", ___p_class, false);
        StringBuffer ___p_style = new StringBuffer();
        // Free text adds 1px of top padding, and BLANK visibility adds visibility:hidden. When
        // neither applies no style attribute is written.
        boolean freetextPadding = pHasFreetext;
        if (freetextPadding) {
            String ___p_paddingTop = "1px";
            ___p_style.append("padding-top:");
            ___p_style.append(___p_paddingTop);
            ___p_style.append(";");
        }
        Visibility visibility = pVisibility;
        if (visibility == Visibility.BLANK) {
            String ___p_visibility = "hidden";
            ___p_style.append("visibility:");
            ___p_style.append(___p_visibility);
            ___p_style.append(";");
        }
        String ___p_id = pId;
        if (!"".equals(___p_id)) {
            TagRenderer.writeAttribute(out, "id", ___p_id, false);
        }
        String ___p_ct = "PG";
        TagRenderer.writeAttribute(out, "ct", ___p_ct, false);
        // ur_direction is "horizontal" for HORIZONTAL and "vertical" for any other mode.
        PaginatorNavigationMode navigationMode = pNavigationMode;
        if (navigationMode == PaginatorNavigationMode.HORIZONTAL) {
            String ___p_ur_direction = "horizontal";
            TagRenderer.writeAttribute(out, "ur_direction", ___p_ur_direction, false);
        } else {
            String ___p_ur_direction = "vertical";
            TagRenderer.writeAttribute(out, "ur_direction", ___p_ur_direction, false);
        }
        // mnu carries the option menu id when it is not "". The tab strip passes the id that
        // render turned from null into "".
        String ___p_mnu = pOptionMenuId;
        if (!"".equals(___p_mnu)) {
            TagRenderer.writeAttribute(out, "mnu", ___p_mnu, true);
        }
        // Both paginator handlers come from pControl. For the tab strip that is the strip control
        // itself, not a separate paginator control.
        String ONHTMLB_EVENT_PAGINATORKEYDOWN = pControl.getJSEventFunction(ClientEvent.PAGINATORKEYDOWN, wManager);
        if ((ONHTMLB_EVENT_PAGINATORKEYDOWN != null) && (ONHTMLB_EVENT_PAGINATORKEYDOWN.length() > 0)) {
            wManager.write(" onkeydown=\"");
            wManager.write(ONHTMLB_EVENT_PAGINATORKEYDOWN);
            wManager.write("\" ");
        }
        String ONHTMLB_EVENT_PAGINATORCLICK = pControl.getJSEventFunction(ClientEvent.PAGINATORCLICK, wManager);
        if ((ONHTMLB_EVENT_PAGINATORCLICK != null) && (ONHTMLB_EVENT_PAGINATORCLICK.length() > 0)) {
            wManager.write(" onclick=\"");
            wManager.write(ONHTMLB_EVENT_PAGINATORCLICK);
            wManager.write("\" ");
        }
        if (___p_style.length() > 0) {
            TagRenderer.writeAttribute(out, "style", ___p_style, false);
        }
        out.write(62);
        boolean hasBegin = pHasBeginButton;
        if (hasBegin) {
            this.renderPaginatorButtonFragment(pControl, wManager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pBeginButtonEnabled, pReadonly, "Begin", 0, "", "", "", "");
        }
        boolean hasPrevPage = pHasPreviousPageButton;
        if (hasPrevPage) {
            this.renderPaginatorButtonFragment(pControl, wManager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousPageButtonEnabled, pReadonly, "PrevPage", 1, "", "", "", "");
        }
        // The double-previous button appears only under CALENDAR and is forced to VERTICAL mode,
        // so its class has "V" whatever pNavigationMode is, for example urPGVRA.
        boolean hasDoublePrev = pHasCalendarDoublePrevButton;
        if (hasDoublePrev) {
            PaginatorNavigationType doublePrevType = pNavigationType;
            if (doublePrevType == PaginatorNavigationType.CALENDAR) {
                this.renderPaginatorButtonFragment(pControl, wManager, pId, PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "RA", 1, "", pTooltipCalendarDoublePrev, "", "");
            }
        }
        boolean hasPrevItem = pHasPreviousItemButton;
        if (hasPrevItem) {
            this.renderPaginatorButtonFragment(pControl, wManager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "PrevItem", 2, "", "", "", pTooltipCalendarPrev);
        }
        // Free text and the page indicator exclude each other. When pHasFreetext is true the
        // indicator flag is never read.
        boolean hasFreetext = pHasFreetext;
        if (hasFreetext) {
            out.write("<span");
            String ___p_class_freetext = "urPGTxt";
            TagRenderer.writeAttribute(out, "class", ___p_class_freetext, false);
            String ___p_tabindex = "0";
            TagRenderer.writeAttribute(out, "tabindex", ___p_tabindex, false);
            String ___p_ti = "0";
            TagRenderer.writeAttribute(out, "ti", ___p_ti, false);
            String ___p_title_freetext = pFreetext;
            if (!"".equals(___p_title_freetext)) {
                TagRenderer.writeAttribute(out, "title", ___p_title_freetext, true);
            }
            boolean freetextAccessible = wManager.getIs508();
            if (freetextAccessible) {
                String ___p_tp = "TV";
                TagRenderer.writeAttribute(out, "tp", ___p_tp, true);
                String ___p_tt_freetext = pFreetext;
                if (!"".equals(___p_tt_freetext)) {
                    TagRenderer.writeAttribute(out, "tt", ___p_tt_freetext, true);
                }
            }
            out.write(62);
            out.write("&nbsp;");
            // Freetext is escaped and padded with &nbsp; on both sides.
            out.write(encodeText(String.valueOf(pFreetext)));
            out.write("&nbsp;");
            out.write("</span>");
        } else {
            // The indicator is a label with the text or the translated navigation word, then an
            // input holding the current index, then a span with the translated index word and the
            // maximum.
            boolean hasPageIndicator = pHasPageIndicator;
            if (hasPageIndicator) {
                out.write("<label");
                String ___p_class_label = "urPGTxt";
                TagRenderer.writeAttribute(out, "class", ___p_class_label, false);
                out.write(62);
                out.write("&nbsp;");
                // An explicit indicator text wins. Otherwise the label is the translated word for
                // the navigation text type. A type outside PAGE, COLUMN, ROW and ITEM leaves the
                // label holding only the leading &nbsp;.
                boolean emptyIndicatorText = pPageIndicatorText.equals("");
                if (emptyIndicatorText == false) {
                    out.write(encodeText(String.valueOf(pPageIndicatorText)));
                } else {
                    PaginatorNavigationText pageText = pNavigationText;
                    if (pageText == PaginatorNavigationText.PAGE) {
                        List list = new ArrayList();
                        TagRenderer.translate(out, "#SAPUR_PG_PAGE", list, wManager);
                    }
                    PaginatorNavigationText columnText = pNavigationText;
                    if (columnText == PaginatorNavigationText.COLUMN) {
                        List list = new ArrayList();
                        TagRenderer.translate(out, "#SAPUR_PG_COLUMN", list, wManager);
                    }
                    PaginatorNavigationText rowText = pNavigationText;
                    if (rowText == PaginatorNavigationText.ROW) {
                        List list = new ArrayList();
                        TagRenderer.translate(out, "#SAPUR_PG_ROW", list, wManager);
                    }
                    PaginatorNavigationText itemText = pNavigationText;
                    if (itemText == PaginatorNavigationText.ITEM) {
                        List list = new ArrayList();
                        TagRenderer.translate(out, "#SAPUR_PG_ITEM", list, wManager);
                    }
                }
                out.write("</label>");
                out.write("<input");
                String ___p_tabindex = "0";
                TagRenderer.writeAttribute(out, "tabindex", ___p_tabindex, false);
                String ___p_ti = "0";
                TagRenderer.writeAttribute(out, "ti", ___p_ti, false);
                // The input's style buffer is started afresh so the span's padding or visibility
                // declarations do not carry over onto the input.
                ___p_style = new StringBuffer();
                // Under getIs508 the input gets tp I, a translated tt, st "r" when readonly, and
                // lbl. lbl is translated from four parameters: the navigation word's key, the
                // visible index, the index key and the maximum. For PAGE with visible index 3 and
                // maximum 10 those are the page key, "3", the index key and "10".
                boolean inputAccessible = wManager.getIs508();
                if (inputAccessible) {
                    String ___p_tp = "I";
                    TagRenderer.writeAttribute(out, "tp", ___p_tp, true);
                    StringBuffer ___p_tt = new StringBuffer();
                    List list = new ArrayList();
                    String __STR__tmp = TagRenderer.translate("#SAPUR_PG_INPUT", list, wManager);
                    ___p_tt.append(__STR__tmp);
                    TagRenderer.writeAttribute(out, "tt", ___p_tt, true);
                    boolean readonlyState = pReadonly;
                    if (readonlyState) {
                        String ___p_st = "r";
                        TagRenderer.writeAttribute(out, "st", ___p_st, true);
                    }
                    StringBuffer ___p_lbl = new StringBuffer();
                    PaginatorNavigationText labelText = pNavigationText;
                    if (labelText == PaginatorNavigationText.PAGE) {
                        labelText = pNavigationText;
                        if (labelText == PaginatorNavigationText.PAGE) {
                            List params = new ArrayList();
                            params.add("#SAPUR_PG_PAGE");
                            // Appending "" to a StringBuffer holding the int is what turns the
                            // index into a string, so 3 becomes "3".
                            params.add(new StringBuffer().append(pVisibleIndex).append("").toString());
                            params.add("#SAPUR_PG_INDEX");
                            params.add(new StringBuffer().append(pMaximumIndex).append("").toString());
                            String lblText = TagRenderer.translate("#SAPUR_PG_LBL", params, wManager);
                            ___p_lbl.append(lblText);
                        }
                    }
                    labelText = pNavigationText;
                    if (labelText == PaginatorNavigationText.COLUMN) {
                        List params = new ArrayList();
                        params.add("#SAPUR_PG_COLUMN");
                        params.add(new StringBuffer().append(pVisibleIndex).append("").toString());
                        params.add("#SAPUR_PG_INDEX");
                        params.add(new StringBuffer().append(pMaximumIndex).append("").toString());
                        String lblText = TagRenderer.translate("#SAPUR_PG_LBL", params, wManager);
                        ___p_lbl.append(lblText);
                    }
                    labelText = pNavigationText;
                    if (labelText == PaginatorNavigationText.ROW) {
                        List params = new ArrayList();
                        params.add("#SAPUR_PG_ROW");
                        params.add(new StringBuffer().append(pVisibleIndex).append("").toString());
                        params.add("#SAPUR_PG_INDEX");
                        params.add(new StringBuffer().append(pMaximumIndex).append("").toString());
                        String lblText = TagRenderer.translate("#SAPUR_PG_LBL", params, wManager);
                        ___p_lbl.append(lblText);
                    }
                    labelText = pNavigationText;
                    if (labelText == PaginatorNavigationText.ITEM) {
                        List params = new ArrayList();
                        params.add("#SAPUR_PG_ITEM");
                        params.add(new StringBuffer().append(pVisibleIndex).append("").toString());
                        params.add("#SAPUR_PG_INDEX");
                        params.add(new StringBuffer().append(pMaximumIndex).append("").toString());
                        String lblText = TagRenderer.translate("#SAPUR_PG_LBL", params, wManager);
                        ___p_lbl.append(lblText);
                    }
                    TagRenderer.writeAttribute(out, "lbl", ___p_lbl, true);
                }
                // maxlength is written even when it is 0.
                int ___p_maxlength = pInputFieldMaxLength;
                TagRenderer.writeAttribute(out, "maxlength", ___p_maxlength, false);
                // A readonly input on device "standards" gets the class "urPGInput urPGInputDsbl
                // urBorderBox".
                StringBuffer ___p_class_inp = new StringBuffer();
                ___p_class_inp.append("urPGInput");
                boolean readonlyClass = pReadonly;
                if (readonlyClass) {
                    ___p_class_inp.append(" urPGInputDsbl");
                }
                String device = wManager.getDevice();
                if (device.equals("standards")) {
                    ___p_class_inp.append(" urBorderBox");
                }
                TagRenderer.writeAttribute(out, "class", ___p_class_inp, false);
                // The input width goes into the style only when pInputFieldWidth is not "".
                String ___p_width = pInputFieldWidth;
                if (!"".equals(___p_width)) {
                    ___p_style.append("width:");
                    ___p_style.append(___p_width);
                    ___p_style.append(";");
                }
                boolean readonlyAttribute = pReadonly;
                if (readonlyAttribute) {
                    boolean ___p_readonly = true;
                    TagRenderer.writeAttribute(out, "readonly", ___p_readonly, false);
                }
                // The input id is pId plus "-inp", skipped when pId is "".
                String ___p_id_inp = new StringBuffer().append(pId).append("-inp").toString();
                if (!(new StringBuffer().append("-inp").toString()).equals(___p_id_inp)) {
                    TagRenderer.writeAttribute(out, "id", ___p_id_inp, false);
                }
                // The input name falls back to pId when pName is "". pName must not be null,
                // because equals is called on it.
                StringBuffer ___p_name = new StringBuffer();
                boolean emptyName = pName.equals("");
                if (emptyName == false) {
                    ___p_name.append(pName);
                } else {
                    ___p_name.append(pId);
                }
                TagRenderer.writeAttribute(out, "name", ___p_name, false);
                // A visible index of -1 means no value attribute. Any other number, including 0,
                // is written.
                int visibleIndex = pVisibleIndex;
                if (visibleIndex != -1) {
                    int ___p_value = pVisibleIndex;
                    TagRenderer.writeAttribute(out, "value", ___p_value, true);
                }
                String ONHTMLB_EVENT_PAGINPUTFIELDCHANGE = pControl.getJSEventFunction(ClientEvent.PAGINPUTFIELDCHANGE, wManager);
                if ((ONHTMLB_EVENT_PAGINPUTFIELDCHANGE != null) && (ONHTMLB_EVENT_PAGINPUTFIELDCHANGE.length() > 0)) {
                    wManager.write(" onchange=\"");
                    wManager.write(ONHTMLB_EVENT_PAGINPUTFIELDCHANGE);
                    wManager.write("\" ");
                }
                String ONHTMLB_EVENT_PAGINPUTFIELDKEYDOWN = pControl.getJSEventFunction(ClientEvent.PAGINPUTFIELDKEYDOWN, wManager);
                if ((ONHTMLB_EVENT_PAGINPUTFIELDKEYDOWN != null) && (ONHTMLB_EVENT_PAGINPUTFIELDKEYDOWN.length() > 0)) {
                    wManager.write(" onkeydown=\"");
                    wManager.write(ONHTMLB_EVENT_PAGINPUTFIELDKEYDOWN);
                    wManager.write("\" ");
                }
                if (___p_style.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", ___p_style, false);
                }
                out.write(62);
                // The trailing span reads the translated index word, a space, the maximum, and "+"
                // when there are more items. For maximum 10 with the more indicator the numeric
                // part is "10+".
                out.write("<span");
                String ___p_class_max = "urPGTxt";
                TagRenderer.writeAttribute(out, "class", ___p_class_max, false);
                out.write(62);
                List paramList = new ArrayList();
                TagRenderer.translate(out, "#SAPUR_PG_INDEX", paramList, wManager);
                out.write("&nbsp;");
                out.write(String.valueOf(pMaximumIndex));
                boolean moreIndicator = pHasMoreIndicator;
                if (moreIndicator) {
                    out.write(String.valueOf("+"));
                }
                out.write("&nbsp;");
                out.write("</span>");
            }
        }
        // The next-item button uses index 3 and the next-item calendar tooltip in the third
        // tooltip slot.
        boolean hasNextItem = pHasNextItemButton;
        if (hasNextItem) {
            this.renderPaginatorButtonFragment(pControl, wManager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextItemButtonEnabled, pReadonly, "NxtItem", 3, "", "", pTooltipCalendarNext, "");
        }
        boolean hasDoubleNext = pHasCalendarDoubleNextButton;
        if (hasDoubleNext) {
            PaginatorNavigationType doubleNextType = pNavigationType;
            if (doubleNextType == PaginatorNavigationType.CALENDAR) {
                // The double-next button, like the double-previous one, appears only under
                // CALENDAR and is forced to VERTICAL. It carries the double-next tooltip in the
                // first tooltip slot.
                this.renderPaginatorButtonFragment(pControl, wManager, pId, PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "AA", 4, pTooltipCalendarDoubleNext, "", "", "");
            }
        }
        boolean hasNextPage = pHasNextPageButton;
        if (hasNextPage) {
            this.renderPaginatorButtonFragment(pControl, wManager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextPageButtonEnabled, pReadonly, "NxtPage", 4, "", "", "", "");
        }
        boolean hasEnd = pHasEndButton;
        if (hasEnd) {
            this.renderPaginatorButtonFragment(pControl, wManager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pEndButtonEnabled, pReadonly, "End", 5, "", "", "", "");
        }
        // The item jumper is an anchor that is always focusable with tabindex 0. Its id is pId
        // plus "-menu", and its classes are urBtnStd urPGBtn urPGMenuIco, plus urBorderBox on
        // device "standards".
        boolean hasItemJumper = pHasItemJumper;
        if (hasItemJumper) {
            out.write("<a");
            String ___p_border = "0";
            TagRenderer.writeAttribute(out, "border", ___p_border, false);
            String ___p_href = "javascript:void(0);";
            TagRenderer.writeAttribute(out, "href", ___p_href, true);
            String ___p_tabindex = "0";
            TagRenderer.writeAttribute(out, "tabindex", ___p_tabindex, false);
            String ___p_ti = "0";
            TagRenderer.writeAttribute(out, "ti", ___p_ti, false);
            StringBuffer ___p_class_menu = new StringBuffer();
            ___p_class_menu.append("urBtnStd urPGBtn urPGMenuIco");
            String jumperDevice = wManager.getDevice();
            if (jumperDevice.equals("standards")) {
                ___p_class_menu.append(" urBorderBox");
            }
            TagRenderer.writeAttribute(out, "class", ___p_class_menu, false);
            String ___p_id_menu = new StringBuffer().append(pId).append("-menu").toString();
            if (!(new StringBuffer().append("-menu").toString()).equals(___p_id_menu)) {
                TagRenderer.writeAttribute(out, "id", ___p_id_menu, false);
            }
            boolean jumperAccessible = wManager.getIs508();
            if (jumperAccessible) {
                String ___p_tp = "MNU";
                TagRenderer.writeAttribute(out, "tp", ___p_tp, true);
            }
            // Both the onclick and the onkeydown attribute are filled from the control's
            // ITEMJUMPER event, each only when the returned text is non-null and nonempty.
            String ONHTMLB_EVENT_ITEMJUMPER = pControl.getJSEventFunction(ClientEvent.ITEMJUMPER, wManager);
            if ((ONHTMLB_EVENT_ITEMJUMPER != null) && (ONHTMLB_EVENT_ITEMJUMPER.length() > 0)) {
                wManager.write(" onclick=\"");
                wManager.write(ONHTMLB_EVENT_ITEMJUMPER);
                wManager.write("\" ");
            }
            String ONHTMLB_EVENT_ITEMJUMPER_KEYDOWN = pControl.getJSEventFunction(ClientEvent.ITEMJUMPER, wManager);
            if ((ONHTMLB_EVENT_ITEMJUMPER_KEYDOWN != null) && (ONHTMLB_EVENT_ITEMJUMPER_KEYDOWN.length() > 0)) {
                wManager.write(" onkeydown=\"");
                wManager.write(ONHTMLB_EVENT_ITEMJUMPER_KEYDOWN);
                wManager.write("\" ");
            }
            // The title is the translated menu text, translated with an empty parameter list.
            StringBuffer ___p_title = new StringBuffer();
            boolean titleAccessible = wManager.getIs508();
            if (titleAccessible) {
                List params = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_MNU", params, wManager);
                ___p_title.append(__STR__tmp);
            } else {
                List params = new ArrayList();
                String __STR__tmp = TagRenderer.translate("#SAPUR_PG_MNU", params, wManager);
                ___p_title.append(__STR__tmp);
            }
            TagRenderer.writeAttribute(out, "title", ___p_title, true);
            out.write(62);
            out.write("&nbsp;");
            out.write("</a>");
        }
        out.write("</span>");
    }

    /**
     * Writes pText escaped through encodeText. A span with a dir attribute is added only when a
     * forced direction disagrees with the page direction. INHERIT, or a forced direction equal to
     * the page's, writes the bare escaped text.
     */
    public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext wManager, ForcedTextDirection pTextDirection, String pText) {
        PrintWriter out = (PrintWriter) wManager.getWriter();
        ForcedTextDirection textDirection = pTextDirection;
        if (textDirection != ForcedTextDirection.INHERIT) {
            // only wrap the text when its direction differs from the page direction
            boolean isRtl = pTextDirection == ForcedTextDirection.RTL;
            // For example, on a page where getIsRTL is false, a forced RTL direction makes isRtl
            // true, which differs from the page, so a span is opened. A forced LTR on that page
            // writes plain text.
            if (isRtl != wManager.getIsRTL()) {
                out.write("<span");
                ForcedTextDirection switchValue = pTextDirection;
                if (switchValue != null) {
                    // The switch maps ordinal value 0 to dir="ltr" and 1 to dir="rtl". Any other
                    // ordinal, or a null direction, opens the span with no dir attribute.
                    switch (switchValue.ordinalValue()) {
                        case 0:
                            String ___p_dir = "ltr";
                            TagRenderer.writeAttribute(out, "dir", ___p_dir, false);
                            break;
                        case 1:
                            String ___p_dir_rtl = "rtl";
                            TagRenderer.writeAttribute(out, "dir", ___p_dir_rtl, false);
                    }
                }
                out.write(62);
                out.write(encodeText(String.valueOf(pText)));
                out.write("</span>");
            } else {
                out.write(encodeText(String.valueOf(pText)));
            }
        } else {
            out.write(encodeText(String.valueOf(pText)));
        }
    }

    /**
     * This escapes the five HTML-significant characters so caption, freetext and indicator text
     * cannot open tags or end a quoted attribute. For example, a<b&"c" becomes
     * a&lt;b&amp;&quot;c&quot;. The caller must pass a non-null string, which is why every call
     * site wraps its argument in String.valueOf. A null argument therefore arrives as the four
     * letters "null".
     */
    private static String encodeText(String text) {
        // The buffer starts at the input's length and grows when a character expands into an
        // entity. An empty string returns "".
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The apostrophe is written as the numeric reference &#39;.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
