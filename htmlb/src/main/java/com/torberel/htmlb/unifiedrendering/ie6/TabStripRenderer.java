/*
 * Renders a tab strip control as nested HTML tables and divs written straight to the page writer.
 * render wraps the component in a TabStrip control, registers text keys and two stylesheets, turns
 * null strings into empty ones and hands everything to renderTabStripFragment. That fragment
 * writes the outer frame and walks the items twice: first renderTabStripItemTabFragment writes
 * each tab's header cells into one row, then renderTabStripItemContentFragment writes each item's
 * content panel. When scrolling is on it also calls renderPaginatorFragment, which calls
 * renderPaginatorButtonFragment once per button. Every fragment appends to manager.getWriter() in
 * document order, so the calls must run in the sequence shown for the tags to nest, and most
 * element ids are the control id plus a suffix.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;

import java.io.PrintWriter;
import java.util.List;

/**
 * HTML B Unified Rendering Atom Renderer Class for Tab Strip (TabStrip)
 */
public class TabStripRenderer extends AtomHtmlbRenderer {

    /**
     * Fetched once when the class loads and shared by every render call. render registers each
     * entry with the page document and casts each element to String, so the list must hold only
     * strings.
     */
    private static List textKeys = com.torberel.htmlb.unifiedrendering.UrUtil.getUrTextKeys("TBS");

    /**
     * This method is invoked for generating the complete markup for the particular control.
     * 
     * @param component -
     *            the HTMLB component to be rendered
     * @param manager -
     *            object that represents the PageContext object
     */
    public void render(Component component, IPageContext manager) {
        // The TabStrip wrapper reads the component's properties for this page context and supplies
        // every value used below. It is also passed on as the IUIElement whose getJSEventFunction
        // returns the event scripts written into the markup.
        com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip pControl = new com.torberel.htmlb.unifiedrendering.controls.TabStrip(component, manager);
        // The keys are registered on every render, so a page with two tab strips registers the
        // same keys twice.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        // Both stylesheets are registered on every render, even when scrolling is off and no
        // paginator is written.
        manager.registerStylesheet("ur_tab");
        manager.registerStylesheet("ur_pag");
        // Null strings become empty ones here because the fragment tests emptiness with
        // ("").equals(x), which is false for null, and appends some values straight into style or
        // id text. A StringBuffer appends a null String as "null", so a null id would otherwise
        // produce ids such as "null-scrl".
        String tmpId = pControl.getId();
        if (tmpId == null) tmpId = "";

        // Height is not used on the outer table; it is passed down to each content panel, where an
        // empty value selects the 50px default for scrolling panels.
        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null) tmpHeight = "";

        // Width goes straight into the outer table's style, so an empty width yields the text
        // "width:;" there rather than no width.
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) tmpWidth = "";

        // The tooltip feeds the title attribute, the tt attribute under manager.getIs508(), and is
        // passed on to every tab header call.
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) tmpTooltip = "";

        // The accessibility description is written as the t attribute only under
        // manager.getIs508() and only when it is non-empty.
        String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";

        // The option menu id reaches only the embedded paginator, where a non-empty value becomes
        // its mnu attribute; without scrolling no paginator is written and the value goes nowhere.
        String tmpOptionMenuId = pControl.getOptionMenuId();
        if (tmpOptionMenuId == null) tmpOptionMenuId = "";

        // Arguments are positional and must match renderTabStripFragment's parameter order
        // exactly. The current index drives the sidx attribute, every tab's classes, the selected
        // tab's tabindex and which panel is shown; the first visible index becomes the viewport's
        // fsrl; the scroll flag decides whether the paginator appears.
        renderTabStripFragment((com.torberel.htmlb.unifiedrendering.IUIElement) pControl, manager, tmpId, pControl.getCurrentIndex(), tmpHeight, tmpWidth, pControl.getHAlign(), pControl.getVAlign(), tmpTooltip, pControl
            .getItems(), tmpAccessibilityDescription, pControl.getVisibility(), pControl.getFirstVisibleItemIdx(), pControl.getScroll(), pControl.getExactTabAlignment(), tmpOptionMenuId);
    }

    /**
     * This method is invoked for generating the markup for the Tab Strip.
     * 
     * @param pControl - <<interface>> IUIElement object (parent)
     * @param manager - PageContext object
     * @param pId - Control ID
     * @param pCurrentIndex - Current Item
     * @param pHeight - Height
     * @param pWidth - Width
     * @param pHAlign - HAlign
     * @param pVAlign - VAlign
     * @param pTooltip - Tooltip
     * @param pItems - Items
     * @param pAccessibilityDescription - AccessibilityDescription
     * @param pVisibility - Visibility
     * @param pFirstVisibleItemIdx - FirstVisibleItemIdx
     * @param pScroll - Scroll
     * @param pExactTabAlignment - ExactTabAlignment
     * @param pOptionMenuId - OptionMenuId
     */
    public void renderTabStripFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, java.lang.String pId, final int pCurrentIndex
        , java.lang.String pHeight, java.lang.String pWidth
        , com.torberel.htmlb.unifiedrendering.enums.CellHAlign pHAlign
        , com.torberel.htmlb.unifiedrendering.enums.CellVAlign pVAlign, java.lang.String pTooltip
        , com.torberel.htmlb.unifiedrendering.IURCollection pItems, java.lang.String pAccessibilityDescription, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, final int pFirstVisibleItemIdx
        , final boolean pScroll
        , final boolean pExactTabAlignment, java.lang.String pOptionMenuId) {

        // The writer is cast to PrintWriter and all tags go through out, while event handler text
        // goes through manager.write. Nothing here buffers, so tags are emitted in exactly the
        // order of the statements below.
        PrintWriter out = (PrintWriter) manager.getWriter();
        // The outer table stays open until after the content panels are written; every attribute
        // below belongs to this tag until the '>' after the style attribute.
        out.write("<table" /* TABLE */ );
        //-------------------------------------------------------------
        // Render attribute STYLE
        //-------------------------------------------------------------
        java.lang.StringBuffer style = new java.lang.StringBuffer();
        //-------------------------------------------------------------
        // Render attribute visibility
        //-------------------------------------------------------------
        com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibilitySwitch = pVisibility;
        // Visibility.BLANK hides the strip while keeping its place in the layout by writing
        // visibility:hidden; any other visibility value adds nothing to the style here.
        String visibilityValue = "hidden";
        if (pVisibilitySwitch == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
            style.append("visibility:");
            style.append(visibilityValue);
            style.append(";");
        }

        //------------------
        // setting width
        //------------------
        String width = pWidth;
        // Width is always appended, so the style buffer is never empty for this tag and the style
        // attribute further down is always written.
        style.append("width:");
        style.append(width);
        style.append(";");
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        String cssClass = "urScrl";
        // The outer table and the inner scrolling table both carry the urScrl class.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", cssClass, false);
        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String id = pId;
        // An empty control id writes no id attribute; the same empty id also suppresses most of
        // the suffixed ids below.
        if (!(("").equals(id))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", id, false);
        //-------------------------------------------------------------
        // Render attribute ct
        //-------------------------------------------------------------
        String ct = "TS";
        // renderPaginatorFragment sets the same ct attribute to PG on its own root, so each
        // control's root element carries its own type tag.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ct", ct, false);
        //-------------------------------------------------------------
        // Render attribute border
        //-------------------------------------------------------------
        int border = 0;
        // Border, cell spacing and cell padding are all written as zero, so the table adds no gaps
        // of its own around the tab row and panels.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "border", border, false);
        //-------------------------------------------------------------
        // Render attribute cellspacing
        //-------------------------------------------------------------
        int cellSpacing = 0;
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);
        //-------------------------------------------------------------
        // Render attribute cellpadding
        //-------------------------------------------------------------
        int cellPadding = 0;
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);
        //-------------------------------------------------------------
        // Register Attribute for Force Stylesheet Generation and Caching
        //-------------------------------------------------------------
        String usedClasses = new StringBuffer().append("urTbsFirstAngOnPrevOn").append(" ").append("urTbsFirstAngOffPrevOn").append(" ").append("urTbsFirstAngOnPrevOff").append(" ").append("urTbsFirstAngOffPrevOff").append(" ").append("urTbsAngOnOff").append(" ")
            .append("urTbsAngOffOff").append(" ").append("urTbsAngOffOn").append(" ").append("urTbsLabelOff").append(" ").append("urTbsLabelOn").append(" ").append("urTbsTxtOff").append(" ").append("urTbsTxtOn").append(" ").append("urTbsLastOnNextOn").append(" ").append("urTbsLastOffNextOn")
            .append(" ").append("urTbsLastOnNextOff").append(" ").append("urTbsLastOffNextOff").toString();
        // The usedclasses list names fifteen classes: four first-angle forms, three between-angle
        // forms, two label forms, two text forms and four last-angle forms. Because the list is
        // written on every strip, every one of those names appears in the markup even when the
        // current selection uses only a few of them.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
        // Under manager.getIs508() the strip also carries t and tt, each written only when
        // non-empty; the title attribute below is written regardless of that flag.
        if (manager.getIs508()) {
            //-------------------------------------------------------------
            // Render attribute t
            //-------------------------------------------------------------
            String accessibilityDescription = pAccessibilityDescription;
            if (!(("").equals(accessibilityDescription))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", accessibilityDescription, true);
            //-------------------------------------------------------------
            // Render attribute tt
            //-------------------------------------------------------------
            String tooltip = pTooltip;
            if (!(("").equals(tooltip))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", tooltip, true);
        }
        //-------------------------------------------------------------
        // Render attribute title
        //-------------------------------------------------------------
        String tooltip = pTooltip;
        // The strip-level tooltip becomes title only when non-empty; because render turned null
        // into "", a missing tooltip writes nothing.
        if (!(("").equals(tooltip))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
        //-------------------------------------------------------------
        // Render attribute ic
        //-------------------------------------------------------------
        int itemCount = pItems.getLength();
        // ic is the item collection length, for example 4 for four tabs; the same count is passed
        // to every tab header and written there as its own ic.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ic", itemCount, true);
        //-------------------------------------------------------------
        // Render attribute sidx
        //-------------------------------------------------------------
        int selectedIndex = pCurrentIndex;
        // sidx is the current index as given. Nothing checks it against the item count, so with 4
        // items and index 7 no tab matches and every panel is written as unselected.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "sidx", selectedIndex, true);
        //-------------------------------------------------------------
        // Render attribute fidx
        //-------------------------------------------------------------
        int firstIndex = pCurrentIndex;
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "fidx", firstIndex, true);
        //-------------------------------------------------------------
        // Render attribute scroll
        //-------------------------------------------------------------
        boolean scroll = pScroll;
        // Only a true scroll flag adds scrl="1"; with scrolling off the attribute is absent rather
        // than written as "0".
        if (scroll == true) {
            String scrollFlag = "1";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "scrl", scrollFlag, true);
        }

        //-------------------------------------------------------------
        // Render attribute ONKEYDOWN
        //-------------------------------------------------------------
        String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.SKIPCONTAINER, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }
        // Always true for this tag because width was appended unconditionally above.
        if (style.length() > 0) {
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
        }
        // style is dropped after each tag and replaced by a fresh buffer before the next one, so
        // each tag's style starts empty and no properties leak from one tag to the next.
        style = null;
        out.write('>');
        out.write("<tbody" /* TBODY */ );
        out.write('>');
        out.write("<tr" /* TR */ );
        out.write('>');
        // This cell always gets width:100%, so its style attribute is always written.
        out.write("<td" /* TD */ );
        //-------------------------------------------------------------
        // Render attribute STYLE
        //-------------------------------------------------------------
        style = new java.lang.StringBuffer();
        //------------------
        // setting width
        //------------------
        String fullWidth = "100%";
        style.append("width:");
        style.append(fullWidth);
        style.append(";");

        if (style.length() > 0) {
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
        }
        style = null;
        out.write('>');
        // This div wraps the inner scrolling table and the urTbsDiv spacer that follows it; it is
        // closed only after that spacer.
        out.write("<div" /* DIV */ );
        out.write('>');
        // The inner table takes full width only when scrolling is on; otherwise its style buffer
        // stays empty and no style attribute is written for it.
        out.write("<table" /* TABLE */ );
        //-------------------------------------------------------------
        // Render attribute STYLE
        //-------------------------------------------------------------
        style = new java.lang.StringBuffer();
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        String innerCssClass = "urScrl";
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", innerCssClass, false);
        //-------------------------------------------------------------
        // Render attribute cellpadding
        //-------------------------------------------------------------
        int innerCellPadding = 0;
        // Padding and spacing are zero here too, so the spacer cell, the viewport and the
        // navigation cells touch.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cellpadding", innerCellPadding, false);
        //-------------------------------------------------------------
        // Render attribute cellspacing
        //-------------------------------------------------------------
        int innerCellSpacing = 0;
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cellspacing", innerCellSpacing, false);

        // Only the scroll flag adds a width; without scrolling the table sizes to its content.
        if (pScroll == true) {
            //------------------
            // setting width
            //------------------
            String scrollWidth = "100%";
            style.append("width:");
            style.append(scrollWidth);
            style.append(";");

        }
        if (style.length() > 0) {
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
        }
        style = null;
        out.write('>');
        out.write("<tbody" /* TBODY */ );
        out.write('>');
        out.write("<tr" /* TR */ );
        out.write('>');
        out.write("<td" /* TD */ );
        out.write('>');
        // The first cell holds only the page's spacer image, with an empty alt written under
        // manager.getIs508().
        out.write("<img" /* IMG */ );
        if (manager.getIs508()) {
            //-------------------------------------------------------------
            // Render attribute alt
            //-------------------------------------------------------------
            String altText = "";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        //-------------------------------------------------------------
        // Render attribute src
        //-------------------------------------------------------------
        String spaceGif = manager.getSpaceGif();
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", spaceGif, true);
        out.write('>');
        out.write("</td>" /* /TD */ );
        out.write("<td" /* TD */ );
        out.write('>');
        // This div is the scroll viewport that holds the row of tabs; its fsrl is the first
        // visible item index and its lsrl is always -1 when rendered.
        out.write("<div" /* DIV */ );
        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String scrlId = new java.lang.StringBuffer().append(pId).append("-scrl").toString();
        // For pId "ts1" the id is "ts1-scrl"; for an empty pId the result equals the bare suffix
        // and no id is written.
        if (!(scrlId.equals("-scrl"))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", scrlId, false);
        //-------------------------------------------------------------
        // Render attribute fsrl
        //-------------------------------------------------------------
        int firstVisibleIdx = pFirstVisibleItemIdx;
        // fsrl takes the first visible item index exactly as the control returned it, with no
        // range check against the item count.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "fsrl", firstVisibleIdx, true);
        //-------------------------------------------------------------
        // Render attribute lsrl
        //-------------------------------------------------------------
        int lastVisibleIdx = -1;
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "lsrl", lastVisibleIdx, true);
        //----- Code associated to Attribute scroll BEGIN -----
        if (pScroll == true) {
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            String scrollClass = "urIScrDP";
            // With scrolling on, the viewport additionally gets the urIScrDP class; without
            // scrolling it has no class.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", scrollClass, false);
        }
        //----- Code associated to Attribute scroll END -----
        //-------------------------------------------------------------
        // Render attribute oadi
        //-------------------------------------------------------------
        java.lang.StringBuffer oadiScript = new java.lang.StringBuffer();
        // The oadi value is a script call built from the control id, for example
        // ur_TS_oadi('ts1'); with an empty id it becomes ur_TS_oadi(''). The id is placed between
        // single quotes as given.
        oadiScript.append("ur_TS_oadi('");
        oadiScript.append(pId);
        oadiScript.append("')");

        // oadi is written on every rendering, scrolling or not.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "oadi", oadiScript, true);
        if (manager.getIs508()) {
            //-------------------------------------------------------------
            // Render attribute id
            //-------------------------------------------------------------
            String accScrlId = new java.lang.StringBuffer().append(pId).append("-scrl").toString();
            if (!(accScrlId.equals("-scrl"))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", accScrlId, false);
        }
        //-------------------------------------------------------------
        // Render attribute ONKEYDOWN
        //-------------------------------------------------------------
        String enterHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.TABSTRIPENTER, manager);
        if (enterHandler != null && enterHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(enterHandler);
            manager.write("\" ");
        }
        out.write('>');
        // The strip table holds a single row into which every item writes its separator cell and
        // label cell.
        out.write("<table" /* TABLE */ );
        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String tblId = new java.lang.StringBuffer().append(pId).append("-tbl").toString();
        // Same suffix rule as the viewport: "ts1" gives "ts1-tbl", and an empty id gives no id.
        if (!(tblId.equals("-tbl"))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", tblId, false);
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        String tblClass = new java.lang.StringBuffer().append("urTbsstripTABLE").append(" ").append("urBorderBox").toString();
        // The table carries two classes, urTbsstripTABLE and urBorderBox, separated by one space.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", tblClass, false);
        //-------------------------------------------------------------
        // Render attribute border
        //-------------------------------------------------------------
        int tblBorder = 0;
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "border", tblBorder, false);
        //-------------------------------------------------------------
        // Render attribute cellpadding
        //-------------------------------------------------------------
        int tblCellPadding = 0;
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cellpadding", tblCellPadding, false);
        //-------------------------------------------------------------
        // Render attribute cellspacing
        //-------------------------------------------------------------
        int tblCellSpacing = 0;
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cellspacing", tblCellSpacing, false);
        //-------------------------------------------------------------
        // Render attribute width
        //-------------------------------------------------------------
        String tblWidth = "100%";
        // The strip table is written at 100% width inside the viewport.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "width", tblWidth, false);
        out.write('>');
        out.write("<tbody" /* TBODY */ );
        out.write('>');
        out.write("<tr" /* TR */ );
        out.write('>');
        //----- Code associated to Attribute items BEGIN -----
        java.util.ListIterator iter = pItems.getListIterator();
        while (iter.hasNext()) {
            com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem pTabItem = (com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem) iter.next();

            // The strip's own accessibility description and tooltip are passed along with each
            // item, and the item count is re-read from the collection on every call.
            renderTabStripItemTabFragment(pControl, manager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pTabItem.getDefaultButtonId(), pAccessibilityDescription, pTooltip);
        }
        //----- Code associated to Attribute items END -----
        out.write("</tr>" /* /TR */ );
        out.write("</table>" /* /TABLE */ );
        out.write("</div>" /* /DIV */ );
        out.write("</td>" /* /TD */ );
        out.write("<td" /* TD */ );
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        java.lang.StringBuffer navClass = new java.lang.StringBuffer();
        // The nav cell ends the tab row after the last tab. When the current index is the last
        // one, for example 3 + 1 == 4 with four items, it uses urTbsLastOnNextOff, otherwise
        // urTbsLastOffNextOff. With an empty collection and a current index of -1 the test is 0 ==
        // 0, so the On form is chosen.
        if (pCurrentIndex + 1 == pItems.getLength()) {
            navClass.append("urTbsLastOnNextOff");
            navClass.append(" ");
        } else {
            navClass.append("urTbsLastOffNextOff");
            navClass.append(" ");
        }
        // urBorderBox is always added after the angle class and its trailing space.
        navClass.append("urBorderBox");

        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", navClass, false);
        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String navId = new java.lang.StringBuffer().append(pId).append("-n").toString();
        // "ts1" yields "ts1-n"; an empty id writes no id.
        if (!(navId.equals("-n"))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", navId, false);
        out.write('>');
        out.write("<img" /* IMG */ );
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        String betwCssClass = "urTbsBetwAng";
        // The nav cell's spacer image uses the between-angle class, the same one the separator
        // cells use.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", betwCssClass, false);
        if (manager.getIs508()) {
            //-------------------------------------------------------------
            // Render attribute alt
            //-------------------------------------------------------------
            String altText = "";
            // The alt is empty and appears only under manager.getIs508(); otherwise the image has
            // no alt attribute.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        //-------------------------------------------------------------
        // Render attribute src
        //-------------------------------------------------------------
        String betwSpaceGif = manager.getSpaceGif();
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", betwSpaceGif, true);
        out.write('>');
        out.write("</td>" /* /TD */ );
        out.write("<td" /* TD */ );
        //-------------------------------------------------------------
        // Render attribute width
        //-------------------------------------------------------------
        String tdWidth = "100%";
        // This full-width cell fills the row between the tabs and the paginator cell and has no
        // content.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "width", tdWidth, false);
        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String lscrlId = new java.lang.StringBuffer().append(pId).append("-lscrl").toString();
        // "ts1" yields "ts1-lscrl"; an empty id writes no id.
        if (!(lscrlId.equals("-lscrl"))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", lscrlId, false);
        out.write('>');
        out.write("</td>" /* /TD */ );
        //----- Code associated to Attribute scroll BEGIN -----
        if (pScroll == true) {
            out.write("<td" /* TD */ );
            //-------------------------------------------------------------
            // Render attribute STYLE
            //-------------------------------------------------------------
            style = new java.lang.StringBuffer();
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            String pagiClass = "urTSPagi";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", pagiClass, false);
            //-------------------------------------------------------------
            // Render attribute id
            //-------------------------------------------------------------
            String scrlBtnsId = new java.lang.StringBuffer().append(pId).append("-scrlBtns").toString();
            // Unlike the other suffixed ids this one is written even when pId is empty, giving the
            // bare "-scrlBtns".
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", scrlBtnsId, false);
            //------------------
            // setting height
            //------------------
            String heightValue = "5px";
            style.append("height:");
            style.append(heightValue);
            style.append(";");

            //------------------
            // setting visibility
            //------------------
            if (pItems.getLength() == 0 || pScroll) {
                String hiddenValue = "hidden";
                style.append("visibility:");
                style.append(hiddenValue);
                style.append(";");
            }
            //------------------
            // setting display none for Visibility.BLANK
            //------------------
            if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
                String displayValue = "none";
                style.append("display:");
                style.append(displayValue);
                style.append(";");
            }
            // The style is never empty here because the height is always appended.
            if (style.length() > 0) {
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
            }
            style = null;
            out.write('>');
            // The paginator gets id "<pId>-pg", an empty name, horizontal mode, ITEM navigation
            // and PAGE text, visible index 0 and the item count as maximum. Its connected control
            // id is the strip id. Of the buttons only PrevItem and NxtItem are on, both enabled,
            // plus the item jumper; Begin, End, the page buttons, the calendar buttons, free text
            // and the page indicator are all off. The option menu id is passed through and
            // visibility is always VISIBLE.
            renderPaginatorFragment(pControl, manager, new java.lang.StringBuffer().append(pId).append("-pg").toString(), "", com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode.HORIZONTAL, com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ITEM, com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.PAGE, 0, pItems.getLength(), "0", 0, "", false, "", pId, false, false, false, false, false, false, false, false, false, false, true, true, true, true, false, false, true, pOptionMenuId, com.torberel.htmlb.unifiedrendering.enums.Visibility.VISIBLE, "", false, "", "", "", "");
            // Closes the paginator cell; the row and inner table close right after.
            out.write("</td>" /* /TD */ );
        }
        //----- Code associated to Attribute scroll END -----
        out.write("</tr>" /* /TR */ );
        out.write("</table>" /* /TABLE */ );
        // The urTbsDiv div holds a single non-breaking space and closes at once; the closing div
        // after it ends the wrapper opened before the inner table.
        out.write("<div" /* DIV */ );
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        String divClass = "urTbsDiv";
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", divClass, false);
        out.write('>');
        out.write("&nbsp;" /*--MOD: NBSP--*/ );
        out.write("</div>" /* /DIV */ );
        out.write("</div>" /* /DIV */ );
        // The urTbsWhl div collects every item's content panel, in the same order as the tab
        // headers above.
        out.write("<div" /* DIV */ );
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        String pCssClassH = "urTbsWhl";
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", pCssClassH, false);
        out.write('>');
        //----- Code associated to Attribute items BEGIN -----
        java.util.ListIterator contentIter = pItems.getListIterator();
        while (contentIter.hasNext()) {
            com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem pTabItem = (com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem) contentIter.next();

            // Each content call gets the strip height, a fixed width of "100%", the item's own
            // default button id and the exact-alignment flag that controls the selected panel's
            // class.
            renderTabStripItemContentFragment(pControl, manager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pHeight, "100%", pTabItem.getDefaultButtonId(), pExactTabAlignment);
        }
        //----- Code associated to Attribute items END -----
        out.write("</div>" /* /DIV */ );
        // Under manager.getIs508() an empty span with tabindex 0, ti 0 and tp END follows the
        // panels, so it is a focusable element at the end of the strip.
        if (manager.getIs508()) {
            out.write("<span" /* SPAN */ );
            //-------------------------------------------------------------
            // Render attribute tabindex
            //-------------------------------------------------------------
            int tabIndex = 0;
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            //-------------------------------------------------------------
            // Render attribute ti
            //-------------------------------------------------------------
            int ti = 0;
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", ti, false);
            //-------------------------------------------------------------
            // Render attribute tp
            //-------------------------------------------------------------
            String tabPos = "END";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tp", tabPos, true);
            out.write('>');

            out.write("</span>" /* /SPAN */ );
        }
        // Closes the outer cell, row and table opened at the start of this method.
        out.write("</td>" /* /TD */ );
        out.write("</tr>" /* /TR */ );
        out.write("</table>" /* /TABLE */ );
        //-------------------------------------------------------------
        // Write Attribute ONCREATE
        //-------------------------------------------------------------
        String createHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.TABSTRIPCREATE, manager);
        if ((createHandler != null) && (createHandler.length() > 0)) {
            // The tag is written as "script defer", so the element carries a defer attribute.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeTag(out, "script defer");

            manager.write(createHandler);
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "script");
        }
    }

    /**
     * This method is invoked for generating the markup for the Tab Strip Item Tab.
     * 
     * @param pControl - <<interface>> IUIElement object (parent)
     * @param manager - PageContext object
     * @param pItem - <<interface>> ITabStripItem object (parent)
     * @param pCurrentIndex - Current Item
     * @param pTabCount - TabCount
     * @param pId - Control ID
     * @param pDefaultButtonId - DefaultButtonId
     * @param pTabAccDesc - Accessibility description
     * @param pTabTooltip - Tooltip
     */
    public void renderTabStripItemTabFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem pItem, final int pCurrentIndex, final int pTabCount, java.lang.String pId, java.lang.String pDefaultButtonId,
        java.lang.String pTabAccDesc, java.lang.String pTabTooltip) {

        // Each call writes the cells for one item into the row opened by renderTabStripFragment: a
        // leading first-angle cell for index 0 or a separator cell for any other index, then the
        // label cell, in that order.
        PrintWriter out = (PrintWriter) manager.getWriter();
        // Only index 0 gets the leading angle cell, and only that cell carries vAlign top.
        if (pItem.getIndex() == 0) {
            out.write("<td" /* TD */ );
            //-------------------------------------------------------------
            // Render attribute idx
            //-------------------------------------------------------------
            int index = pItem.getIndex();
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "idx", index, true);
            //-------------------------------------------------------------
            // Render attribute vAlign
            //-------------------------------------------------------------
            String vAlign = "top";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "vAlign", vAlign, true);
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            if (pItem.getIndex() == pCurrentIndex) {
                String firstAngClass = new java.lang.StringBuffer().append("urTbsFirstAngOnPrevOff").append(" ").append("urBorderBox").toString();
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", firstAngClass, false);
            } else {
                String firstAngClass = new java.lang.StringBuffer().append("urTbsFirstAngOffPrevOff").append(" ").append("urBorderBox").toString();
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", firstAngClass, false);
            }

            out.write('>');
            out.write("<img" /* IMG */ );
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            String preFirstAngClass = "urTbsPreFirstAng";
            // The image inside the leading cell uses urTbsPreFirstAng and the page's spacer image
            // as its source.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", preFirstAngClass, false);
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute alt
                //-------------------------------------------------------------
                String altText = "";
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", altText, true);
            }
            //-------------------------------------------------------------
            // Render attribute src
            //-------------------------------------------------------------
            String spaceGif = manager.getSpaceGif();
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", spaceGif, true);
            out.write('>');

            out.write("</td>" /* /TD */ );
        }
        // Every item after the first gets a separator cell between it and its left neighbour; the
        // two conditions on index 0 exclude each other, so each item writes exactly one of the two
        // cell kinds.
        if (pItem.getIndex() != 0) {
            out.write("<td" /* TD */ );
            //-------------------------------------------------------------
            // Render attribute STYLE
            //-------------------------------------------------------------
            java.lang.StringBuffer style = new java.lang.StringBuffer();
            //-------------------------------------------------------------
            // Render attribute idx
            //-------------------------------------------------------------
            int index = pItem.getIndex();
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "idx", index, true);
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            if (pItem.getIndex() - 1 == pCurrentIndex) {
                String angClass = new java.lang.StringBuffer().append("urTbsAngOnOff").append(" ").append("urBorderBox").toString();
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", angClass, false);
            } else if (pItem.getIndex() == pCurrentIndex) {
                String angClass = new java.lang.StringBuffer().append("urTbsAngOffOn").append(" ").append("urBorderBox").toString();
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", angClass, false);
            } else {
                String angClass = new java.lang.StringBuffer().append("urTbsAngOffOff").append(" ").append("urBorderBox").toString();
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", angClass, false);
            }

            //------------------
            // setting cursor
            //------------------
            if (!pItem.getEnabled()) {
                String cursor = "default";
                style.append("cursor:");
                style.append(cursor);
                style.append(";");

            }
            if (style.length() > 0) {
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
            }
            style = null;
            out.write('>');
            out.write("<img" /* IMG */ );
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            String betwAngCss = "urTbsBetwAng";
            // The separator image uses the same between-angle class as the nav cell after the last
            // tab.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", betwAngCss, false);
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute alt
                //-------------------------------------------------------------
                String altText = "";
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", altText, true);
            }
            //-------------------------------------------------------------
            // Render attribute src
            //-------------------------------------------------------------
            String spaceGif = manager.getSpaceGif();
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", spaceGif, true);
            out.write('>');

            out.write("</td>" /* /TD */ );
        }
        // The label cell is the tab the user clicks and carries the index, count, ids, state and
        // handlers for that tab.
        out.write("<td" /* TD */ );
        //-------------------------------------------------------------
        // Render attribute idx
        //-------------------------------------------------------------
        int index = pItem.getIndex();
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "idx", index, true);
        //-------------------------------------------------------------
        // Render attribute ic
        //-------------------------------------------------------------
        int tabCount = pTabCount;
        // ic repeats the total item count on every tab, for example 4 on each of four tabs.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ic", tabCount, true);
        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String itemId = new java.lang.StringBuffer().append(pId).append("-itm-").append(pItem.getIndex()).toString();
        // The id is "ts1-itm-2" for pId "ts1" and index 2; with an empty pId the built id equals
        // "-itm-2" and is skipped.
        if (!((new java.lang.StringBuffer().append("-itm-").append(pItem.getIndex()).toString()).equals(itemId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", itemId, false);
        //-------------------------------------------------------------
        // Render attribute itemid
        //-------------------------------------------------------------
        String itemRefId = pItem.getId();
        // itemid carries the item's own id and is written only when that id is non-empty.
        if (!(("").equals(itemRefId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "itemid", itemRefId, true);
        //-------------------------------------------------------------
        // Render attribute tp
        //-------------------------------------------------------------
        String itemType = "ITM";
        // Every label cell is typed ITM.
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tp", itemType, true);
        //-------------------------------------------------------------
        // Render attribute ONCLICK
        //-------------------------------------------------------------
        if (pItem.getEnabled()) {
            String eventHandler = ((com.torberel.htmlb.unifiedrendering.IUIElement) pItem).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.TABCHANGE, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        // TABKEYSELECT comes from the item, which is cast to IUIElement, so each item must
        // implement that interface as well as ITabStripItem.
        String eventHandler = ((com.torberel.htmlb.unifiedrendering.IUIElement) pItem).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.TABKEYSELECT, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        // Only the current tab gets tabindex 0 and ti 0; the other tabs carry no tabindex from
        // this method.
        if (pItem.getIndex() == pCurrentIndex) {
            //-------------------------------------------------------------
            // Render attribute tabindex
            //-------------------------------------------------------------
            int tabIndex = 0;
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            //-------------------------------------------------------------
            // Render attribute ti
            //-------------------------------------------------------------
            int ti = 0;
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", ti, false);
        }
        //-------------------------------------------------------------
        // Render attribute st
        //-------------------------------------------------------------
        java.lang.StringBuffer st = new java.lang.StringBuffer();
        boolean enabled = pItem.getEnabled();
        if (enabled == false) {
            st.append("d");
        }
        if (pCurrentIndex == pItem.getIndex()) {
            st.append("s");
        } else {
            st.append("n");
        }
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "st", st, true);
        //-------------------------------------------------------------
        // Render attribute title
        //-------------------------------------------------------------
        String title = pItem.getTooltip();
        // The item tooltip becomes title only when it is not the empty string.
        if (!(("").equals(title))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", title, true);
        // Under manager.getIs508() the tooltip is repeated as tt. The t attribute carries the
        // plain caption only when the caption content is not an ICaption; for ICaption content no
        // t attribute is written.
        if (manager.getIs508()) {
            //-------------------------------------------------------------
            // Render attribute tt
            //-------------------------------------------------------------
            String ttText = pItem.getTooltip();
            if (!(("").equals(ttText))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", ttText, true);
            //-------------------------------------------------------------
            // Render attribute t
            //-------------------------------------------------------------
            if (pItem.getCaptionContent() instanceof ICaption) {
                com.torberel.htmlb.unifiedrendering.controlinterface.ICaption captionContent = (com.torberel.htmlb.unifiedrendering.controlinterface.ICaption) pItem.getCaptionContent();
            } else {
                String caption = pItem.getCaption();
                if (!(("").equals(caption))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", caption, true);
            }
        }
        // nowrap is written as a bare attribute on the cell, so the label text stays on one line.
        out.write(" nowrap");
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        java.lang.StringBuffer labelClass = new java.lang.StringBuffer();
        // Selection takes precedence over enablement: a current tab gets urTbsLabelOn even when
        // disabled, other enabled tabs get urTbsLabelOff and other disabled tabs get
        // urTbsLabelOffDsbl.
        if (pCurrentIndex == pItem.getIndex()) {
            labelClass.append("urTbsLabelOn");
            labelClass.append(" ");
        } else if (pItem.getEnabled()) {
            labelClass.append("urTbsLabelOff");
            labelClass.append(" ");
        } else {
            labelClass.append("urTbsLabelOffDsbl");
            labelClass.append(" ");
        }
        labelClass.append("urBorderBox");

        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", labelClass, false);

        out.write('>');

        out.write("<span" /* SPAN */ );
        //-------------------------------------------------------------
        // Render attribute STYLE
        //-------------------------------------------------------------
        java.lang.StringBuffer style = new java.lang.StringBuffer();
        //------------------
        // setting padding-right
        //------------------
        if (pItem.getIsClosable() == true) {
            String paddingRight = "4px";
            style.append("padding-right:");
            style.append(paddingRight);
            style.append(";");

        }
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        java.lang.StringBuffer txtClass = new java.lang.StringBuffer();
        // A disabled tab that is not current gets neither text class, so an empty class value is
        // written on its span.
        if (pItem.getIndex() == pCurrentIndex) {
            txtClass.append("urTbsTxtOn");
        } else if (pItem.getEnabled()) {
            txtClass.append("urTbsTxtOff");
        }

        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", txtClass, false);

        // The style attribute appears only for closable tabs, since padding is the only property
        // this buffer can hold.
        if (style.length() > 0) {
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
        }
        style = null;
        out.write('>');
        // The caption is written one of three ways: plain text through
        // renderUrBaseTextDirTagFragment, which may wrap it in a dir span; an empty nowrap span
        // when the item has a title caption; otherwise a urFontStd span into which a control's
        // header renders itself.
        if (pItem.getIsTextCaption()) {
            renderUrBaseTextDirTagFragment(pControl, manager, pItem.getTextDirection(), pItem.getCaption()); /* Render the base LTR tag */
        } else if (pItem.getHasTitleCaption()) {
            out.write("<span" /* SPAN */ );
            //-------------------------------------------------------------
            // Render attribute STYLE
            //-------------------------------------------------------------
            style = new java.lang.StringBuffer();
            //------------------
            // setting white-space
            //------------------
            String wrapValue = "nowrap";
            // The title-caption span only sets white-space:nowrap and has no content.
            style.append("white-space:");
            style.append(wrapValue);
            style.append(";");

            if (style.length() > 0) {
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
            }
            style = null;
            out.write('>');

            out.write("</span>" /* /SPAN */ );
        } else {
            out.write("<span" /* SPAN */ );
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            String fontClass = "urFontStd";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", fontClass, false);
            out.write('>');

            // The caption content's HtmlB control is cast to TabStripItem and its header renders
            // through the same page context, so that markup lands inside this span; a null caption
            // content leaves the span empty.
            if (pItem.getCaptionContent() != null) {
                ((TabStripItem) pItem.getCaptionContent().getHtmlBControl()).getHeader().render(manager);
            }
            out.write("</span>" /* /SPAN */ );
        }
        // Closes the text span opened after the label cell's '>'.
        out.write("</span>" /* /SPAN */ );
        //----- Code associated to Attribute closable BEGIN -----
        if ((pItem.getIsClosable() == true) && (pItem.getEnabled() == true)) {
            out.write("<span" /* SPAN */ );
            //-------------------------------------------------------------
            // Render attribute id
            //-------------------------------------------------------------
            String closeId = new java.lang.StringBuffer().append(pId).append("-itm-cl-").append(pItem.getIndex()).toString();
            // "ts1" and index 2 give "ts1-itm-cl-2"; an empty pId writes no id.
            if (!((new java.lang.StringBuffer().append("-itm-cl-").append(pItem.getIndex()).toString()).equals(closeId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", closeId, false);
            //-------------------------------------------------------------
            // Render attribute ONCLICK
            //-------------------------------------------------------------
            String closeHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.TABSTRIPITEMCLOSE, manager);
            if (closeHandler != null && closeHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(closeHandler);
                manager.write("\" ");
            }
            if (pItem.getEnabled()) {
                //----- Code associated to Attribute index BEGIN -----
                if (pItem.getIndex() == pCurrentIndex) {
                    //-------------------------------------------------------------
                    // Render attribute class
                    //-------------------------------------------------------------
                    String closeClass = "urTbsCloseSel";
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", closeClass, false);
                    String closeUsed = "urTbsCloseUnSel";
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", closeUsed, true);
                } else {
                    //-------------------------------------------------------------
                    // Render attribute class
                    //-------------------------------------------------------------
                    String closeClass = "urTbsCloseUnSel";
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", closeClass, false);
                    String closeUsed = "urTbsCloseSel";
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", closeUsed, true);
                }
                //----- Code associated to Attribute index END -----
            } else {
                String closeUsed = "urTbsCloseDsbl";
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", closeUsed, true);
            }
            out.write('>');
            out.write("</span>" /* /SPAN */ );
        }
        //----- Code associated to Attribute closable END -----
        out.write("</td>" /* /TD */ );
    }

    /**
     * This method is invoked for generating the markup for the Tab Strip Item Content.
     * 
     * @param pControl - <<interface>> IUIElement object (parent)
     * @param manager - PageContext object
     * @param pItem - <<interface>> ITabStripItem object (parent)
     * @param pCurrentIndex - Current Item
     * @param pTabCount - TabCount
     * @param pId - Control ID
     * @param pHeight - Height
     * @param pWidth - Width
     * @param pDefaultButtonId - DefaultButtonId
     * @param pExactTabAlignment - ExactTabAlignment
     */
    public void renderTabStripItemContentFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem pItem, final int pCurrentIndex, final int pTabCount, java.lang.String pId, java.lang.String pHeight
        , java.lang.String pWidth, java.lang.String pDefaultButtonId, final boolean pExactTabAlignment) {

        // Each call writes one panel div for one item inside the urTbsWhl div. All panels are
        // written, the unselected ones marked with urTSDsp.
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<div" /* DIV */ );
        //-------------------------------------------------------------
        // Render attribute STYLE
        //-------------------------------------------------------------
        java.lang.StringBuffer style = new java.lang.StringBuffer();
        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String contentId = new java.lang.StringBuffer().append(pId).append("-cnt-").append(pItem.getIndex()).toString();
        // "ts1" and index 0 give "ts1-cnt-0"; an empty pId writes no id.
        if (!((new java.lang.StringBuffer().append("-cnt-").append(pItem.getIndex()).toString()).equals(contentId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", contentId, false);
        //-------------------------------------------------------------
        // Render attribute dbid
        //-------------------------------------------------------------
        String defaultButtonId = pDefaultButtonId;
        // dbid carries the item's default button id and is written only when non-empty.
        if (!(("").equals(defaultButtonId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        java.lang.StringBuffer contentClass = new java.lang.StringBuffer();
        // The class is urTSDspSel only for the current panel when exact tab alignment is on and
        // the panel's scrolling mode is not NONE. A current panel otherwise gets an empty class,
        // and every other panel gets urTSDsp. The two tests need equality and inequality of the
        // same index, so at most one class is appended.
        if (pCurrentIndex == pItem.getIndex() && pExactTabAlignment && (pItem.getScrollingMode() != com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.NONE)) {
            contentClass.append("urTSDspSel");
        }
        if (pCurrentIndex != pItem.getIndex()) {
            contentClass.append("urTSDsp");
        }

        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", contentClass, false);

        //------------------
        // setting height(min-height for non-IE6 browser) and overflow
        //------------------
        if (pItem.getScrollingMode() != com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.NONE) {
            if (pHeight.equals("")) {
                // The device name decides the height property: "ie6" gets a fixed height, any
                // other device gets min-height plus display:inline-block. With an empty height,
                // ie6 gives height:50px;overflow:hidden; and other devices give
                // min-height:50px;display:inline-block;overflow:hidden;.
                if (manager.getDevice().equals("ie6")) {
                    String heightValue = "50px";
                    style.append("height:");
                    style.append(heightValue);
                    style.append(";");
                } else {
                    String heightValue = "50px";
                    style.append("min-height:");
                    style.append(heightValue);
                    style.append(";");
                    String displayValue = "inline-block";
                    style.append("display:");
                    style.append(displayValue);
                    style.append(";");
                }
            } else {
                // With height "300px", ie6 gives height:300px; and other devices give
                // min-height:300px;display:inline-block;, each followed by overflow:hidden;.
                if (manager.getDevice().equals("ie6")) {
                    String heightValue = pHeight;
                    style.append("height:");
                    style.append(heightValue);
                    style.append(";");
                } else {
                    String heightValue = pHeight;
                    style.append("min-height:");
                    style.append(heightValue);
                    style.append(";");
                    String displayValue = "inline-block";
                    style.append("display:");
                    style.append(displayValue);
                    style.append(";");
                }
            }
            String overflowValue = "hidden";
            style.append("overflow:");
            style.append(overflowValue);
            style.append(";");

        } else {
            //------------------
            // setting width
            //------------------
            String widthValue = "100%";
            style.append("width:");
            style.append(widthValue);
            style.append(";");

            if (manager.getDevice().equals("ie6")) {
                String heightValue = pHeight;
                style.append("height:");
                style.append(heightValue);
                style.append(";");
            } else {
                String heightValue = pHeight;
                style.append("min-height:");
                style.append(heightValue);
                style.append(";");
                String displayValue = "inline-block";
                style.append("display:");
                style.append(displayValue);
                style.append(";");
            }
        }
        //-------------------------------------------------------------
        // Render attribute ONKEYDOWN
        //-------------------------------------------------------------
        String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.TABSTRIPITEMKEYDOWN, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        // Always true here: every branch above appends at least one property.
        if (style.length() > 0) {
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
        }
        style = null;
        out.write('>');
        // Panels with a toolbar use a two-row table, a 25px row holding the toolbar div and a
        // top-aligned row holding the content; panels without a toolbar use a single body div.
        if (pItem.getHasToolbar() == true) {
            out.write("<table" /* TABLE */ );
            //---- Simple Attribute border BEGIN ----
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "border", "0", false);
            //---- Simple Attribute border END ----
            //---- Simple Attribute cellpadding BEGIN ----
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cellpadding", "0", false);
            //---- Simple Attribute cellpadding END ----
            //---- Simple Attribute cellspacing BEGIN ----
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cellspacing", "0", false);
            //---- Simple Attribute cellspacing END ----
            //---- Simple Attribute width BEGIN ----
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "width", "100%", false);
            //---- Simple Attribute width END ----
            //-------------------------------------------------------------
            // Render attribute STYLE
            //-------------------------------------------------------------
            style = new java.lang.StringBuffer();
            //----- Code associated to Attribute height BEGIN -----
            if (!pHeight.equals("")) {
                String heightValue = pHeight;
                if (!(("").equals(heightValue))) {
                    style.append("height:");
                    style.append(heightValue);
                    style.append(";");

                }
            }
            //----- Code associated to Attribute height END -----
            if (style.length() > 0) {
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
            }
            style = null;
            out.write('>');
            out.write("<tbody" /* TBODY */ );
            out.write('>');

            out.write("<tr" /* TR */ );
            out.write('>');

            out.write("<td" /* TD */ );
            //-------------------------------------------------------------
            // Render attribute STYLE
            //-------------------------------------------------------------
            style = new java.lang.StringBuffer();
            //------------------
            // setting height
            //------------------
            String toolbarHeight = "25px";
            // The toolbar row is fixed at 25px high.
            style.append("height:");
            style.append(toolbarHeight);
            style.append(";");

            if (style.length() > 0) {
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
            }
            style = null;
            out.write('>');

            out.write("<div" /* DIV */ );
            //-------------------------------------------------------------
            // Render attribute id
            //-------------------------------------------------------------
            String tbarId = new java.lang.StringBuffer().append(pId).append("-tbar-").append(pItem.getIndex()).toString();
            if (!((new java.lang.StringBuffer().append("-tbar-").append(pItem.getIndex()).toString()).equals(tbarId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", tbarId, false);
            out.write('>');

            out.write("</div>" /* /DIV */ );
            out.write("</td>" /* /TD */ );
            out.write("</tr>" /* /TR */ );
            out.write("<tr" /* TR */ );
            out.write('>');

            out.write("<td" /* TD */ );
            //---- Simple Attribute valign BEGIN ----
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "valign", "top", false);
            //---- Simple Attribute valign END ----
            out.write('>');

            out.write("<div" /* DIV */ );
            //-------------------------------------------------------------
            // Render attribute STYLE
            //-------------------------------------------------------------
            style = new java.lang.StringBuffer();
            //----- Code associated to Attribute hasContentPadding BEGIN -----
            if (pItem.getHasContentPadding() == true) {
                //-------------------------------------------------------------
                // Render attribute class
                //-------------------------------------------------------------
                String paddingClass = "urTbsCnt";
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", paddingClass, false);
            }
            //----- Code associated to Attribute hasContentPadding END -----
            //-------------------------------------------------------------
            // Render attribute id
            //-------------------------------------------------------------
            String tbarCntId = new java.lang.StringBuffer().append(pId).append("-tbar-cnt-").append(pItem.getIndex()).toString();
            // "ts1" and index 0 give "ts1-tbar-cnt-0"; an empty pId writes no id.
            if (!((new java.lang.StringBuffer().append("-tbar-cnt-").append(pItem.getIndex()).toString()).equals(tbarCntId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", tbarCntId, false);
            //------------------
            // setting width
            //------------------
            String widthValue = "100%";
            style.append("width:");
            style.append(widthValue);
            style.append(";");

            //------------------
            // setting height
            //------------------
            String fullHeight = "100%";
            style.append("height:");
            style.append(fullHeight);
            style.append(";");

            //----- Code associated to Attribute scrollingMode BEGIN -----
            if (pItem.getScrollingMode() == com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.AUTO) {
                String overflowValue = "auto";
                style.append("overflow:");
                style.append(overflowValue);
                style.append(";");

            }
            //----- Code associated to Attribute scrollingMode END -----
            //----- Code associated to Attribute scrollingMode BEGIN -----
            if (pItem.getScrollingMode() == com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.BOTH) {
                String overflowValue = "scroll";
                style.append("overflow:");
                style.append(overflowValue);
                style.append(";");

            }
            //----- Code associated to Attribute scrollingMode END -----
            //----- Code associated to Attribute scrollingMode BEGIN -----
            if (pItem.getScrollingMode() == com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.HIDE) {
                String overflowValue = "hidden";
                style.append("overflow:");
                style.append(overflowValue);
                style.append(";");

            }
            //----- Code associated to Attribute scrollingMode END -----
            if (style.length() > 0) {
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
            }
            style = null;
            out.write('>');

            //----- Code associated to Attribute content BEGIN -----
            if (pItem.getContent() != null) {
                com.torberel.htmlb.rendering.RenderUtil.renderContainerContent((Container) pItem.getContent().getHtmlBControl(), manager);
            }
            //----- Code associated to Attribute content END -----
            out.write("</div>" /* /DIV */ );
            out.write("</td>" /* /TD */ );
            out.write("</tr>" /* /TR */ );
            // Closes the content div, its cell and row, and the toolbar table.
            out.write("</table>" /* /TABLE */ );
        } else {
            // Without a toolbar the body div takes an id such as "ts1-bd-0".
            out.write("<div" /* DIV */ );
            //-------------------------------------------------------------
            // Render attribute STYLE
            //-------------------------------------------------------------
            style = new java.lang.StringBuffer();
            //-------------------------------------------------------------
            // Render attribute id
            //-------------------------------------------------------------
            String bdId = new java.lang.StringBuffer().append(pId).append("-bd-").append(pItem.getIndex()).toString();
            if (!((new java.lang.StringBuffer().append("-bd-").append(pItem.getIndex()).toString()).equals(bdId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", bdId, false);
            //----- Code associated to Attribute hasContentPadding BEGIN -----
            if (pItem.getHasContentPadding() == true) {
                //-------------------------------------------------------------
                // Render attribute class
                //-------------------------------------------------------------
                String paddingClass = "urTbsCnt";
                // As in the toolbar layout, content padding is expressed only through the urTbsCnt
                // class.
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", paddingClass, false);
            }
            //----- Code associated to Attribute hasContentPadding END -----
            //------------------
            // setting width
            //------------------
            String widthValue = "100%";
            style.append("width:");
            style.append(widthValue);
            style.append(";");

            //----- Code associated to Attribute scrollingMode BEGIN -----
            if (pItem.getScrollingMode() == com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.AUTO) {
                //------------------
                // setting height
                //------------------
                String fullHeight = "100%";
                style.append("height:");
                style.append(fullHeight);
                style.append(";");

                String overflowValue = "auto";
                style.append("overflow:");
                style.append(overflowValue);
                style.append(";");

            }
            //----- Code associated to Attribute scrollingMode END -----
            //----- Code associated to Attribute scrollingMode BEGIN -----
            if (pItem.getScrollingMode() == com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.BOTH) {
                //------------------
                // setting height
                //------------------
                String fullHeight = "100%";
                style.append("height:");
                style.append(fullHeight);
                style.append(";");

                String overflowValue = "scroll";
                style.append("overflow:");
                style.append(overflowValue);
                style.append(";");

            }
            //----- Code associated to Attribute scrollingMode END -----
            //----- Code associated to Attribute scrollingMode BEGIN -----
            if (pItem.getScrollingMode() == com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.HIDE) {
                //------------------
                // setting height
                //------------------
                String fullHeight = "100%";
                style.append("height:");
                style.append(fullHeight);
                style.append(";");

                String overflowValue = "hidden";
                style.append("overflow:");
                style.append(overflowValue);
                style.append(";");

            }
            //----- Code associated to Attribute scrollingMode END -----
            if (style.length() > 0) {
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
            }
            style = null;
            out.write('>');

            if (pItem.getScrollingMode() == com.torberel.htmlb.unifiedrendering.enums.ScrollingMode.NONE) {
            }
            //----- Code associated to Attribute content BEGIN -----
            if (pItem.getContent() != null) {
                // Content rendering is the same as in the toolbar layout, cast to Container and
                // skipped for null content.
                com.torberel.htmlb.rendering.RenderUtil.renderContainerContent((Container) pItem.getContent().getHtmlBControl(), manager);
            }
            //----- Code associated to Attribute content END -----
            out.write("</div>" /* /DIV */ );
        }
        // Closes the panel div opened at the start of this method.
        out.write("</div>" /* /DIV */ );
    }

    /**
     * This method is invoked for generating the markup for the Button on the Paginator.
     * 
     * @param pControl - <<interface>> IUIElement object (parent)
     * @param manager - PageContext object
     * @param pId - Control ID
     * @param pNavigationMode - NavigationMode
     * @param pNavigationType - NavigationType
     * @param pConnectedControlId - ConnectedControlId
     * @param pEnabled - Enabled
     * @param pReadonly - Readonly
     * @param pButtonType - ButtonType
     * @param pButtonIndex - ButtonIndex
     * @param pTooltipCalendarDoubleNext - TooltipCalendarDoubleNext
     * @param pTooltipCalendarDoublePrev - TooltipCalendarDoublePrev
     * @param pTooltipCalendarNext - TooltipCalendarNext
     * @param pTooltipCalendarPrev - TooltipCalendarPrev
     */
    public void renderPaginatorButtonFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, java.lang.String pId, com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode pNavigationMode
        , com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType pNavigationType, java.lang.String pConnectedControlId, final boolean pEnabled, final boolean pReadonly, java.lang.String pButtonType, final int pButtonIndex, java.lang.String pTooltipCalendarDoubleNext, java.lang.String pTooltipCalendarDoublePrev, java.lang.String pTooltipCalendarNext
        , java.lang.String pTooltipCalendarPrev) {

        // Writes one navigation button as an anchor; pButtonType picks the class suffix, the click
        // script and the tooltip. pButtonType must not be null, since equals is called on it.
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<a" /* A */ );
        //-------------------------------------------------------------
        // Render attribute href
        //-------------------------------------------------------------
        if (pEnabled) {
            String href = "javascript:void(0);";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "href", href, true);
        }
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        java.lang.StringBuffer cssClass = new java.lang.StringBuffer();
        // The class is built from state, direction and type: an enabled horizontal "NxtItem" gives
        // "urBtnStd urPGBtn urPGHNxtItem", a disabled vertical "RA" gives "urBtnStdDsbl urPGBtn
        // urPGVRADsbl". The "standards" device then adds urBorderBox.
        if (pEnabled) {
            cssClass.append("urBtnStd urPGBtn urPG");
        } else {
            cssClass.append("urBtnStdDsbl urPGBtn urPG");
        }
        if (pNavigationMode == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode.HORIZONTAL) {
            cssClass.append("H");
        } else {
            cssClass.append("V");
        }
        cssClass.append(pButtonType);
        if (!pEnabled) {
            cssClass.append("Dsbl");
        }
        if (manager.getDevice().equals("standards")) {
            cssClass.append(" urBorderBox");
        }

        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", cssClass, false);

        //-------------------------------------------------------------
        // Render attribute usedclasses
        //-------------------------------------------------------------
        java.lang.StringBuffer usedClasses = new java.lang.StringBuffer();
        if (!pEnabled) {
            usedClasses.append("urBtnStd urPG");
        } else {
            usedClasses.append("urBtnStdDsbl urPG");
        }
        if (pNavigationMode == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode.HORIZONTAL) {
            usedClasses.append("H");
        } else {
            usedClasses.append("V");
        }
        usedClasses.append(pButtonType);
        if (pEnabled) {
            usedClasses.append("Dsbl");
        }

        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

        //-------------------------------------------------------------
        // Render attribute st
        //-------------------------------------------------------------
        if (!pEnabled) {
            // Only disabled buttons carry st, with the value "d".
            String stValue = "d";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "st", stValue, true);
        }
        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String btnId = new java.lang.StringBuffer().append(pId).append("-btn-").append(pButtonIndex).toString();
        if (!((new java.lang.StringBuffer().append("-btn-").append(pButtonIndex).toString()).equals(btnId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", btnId, false);
        if (manager.getIs508()) {
            //-------------------------------------------------------------
            // Render attribute tp
            //-------------------------------------------------------------
            String tpValue = "B";
            // Under manager.getIs508() each button is typed B.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tp", tpValue, true);
        }
        // A disabled button is taken out of the tab order with -1 only when manager.getIs508() is
        // false; under that flag even disabled buttons stay focusable with 0.
        if (!pEnabled && !manager.getIs508()) {
            //-------------------------------------------------------------
            // Render attribute tabindex
            //-------------------------------------------------------------
            int tabIndex = -1;
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            //-------------------------------------------------------------
            // Render attribute ti
            //-------------------------------------------------------------
            int tij = -1;
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", tij, false);
        } else {
            //-------------------------------------------------------------
            // Render attribute tabindex
            //-------------------------------------------------------------
            int tabIndex = 0;
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            //-------------------------------------------------------------
            // Render attribute ti
            //-------------------------------------------------------------
            int tijj = 0;
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", tijj, false);
        }
        // At most one ocl handler is chosen by type: Begin and A use NAVIGATEPAGETOP, PrevPage and
        // R use NAVIGATEPAGEPREVIOUS, PrevItem uses NAVIGATEITEMPREVIOUS, NxtItem uses
        // NAVIGATEITEMNEXT, NxtPage and AA use NAVIGATEPAGENEXT, End and RA use NAVIGATEPAGEEND.
        // An unknown type gets no handler.
        if (pButtonType.equals("Begin")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEPAGETOP, manager);
            // Each ocl script is written raw between double quotes and only when non-empty, like
            // the other event attributes.
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("PrevPage")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("PrevItem")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEITEMPREVIOUS, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("NxtItem")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEITEMNEXT, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("NxtPage")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEPAGENEXT, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("End")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEPAGEEND, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("A")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEPAGETOP, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("AA")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEPAGENEXT, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("R")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        if (pButtonType.equals("RA")) {
            //-------------------------------------------------------------
            // Render attribute ocl
            //-------------------------------------------------------------

            String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.NAVIGATEPAGEEND, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

        }
        // Tooltips follow the same split by type, refined by navigation type. Each branch
        // translates a key with an empty parameter list, writes it as t under manager.getIs508(),
        // and always writes it as title.
        if (pButtonType.equals("Begin")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ITEM) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_IBEGIN", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_IBEGIN", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // Begin with ROW navigation uses the row key; a Begin button with CALENDAR navigation gets
        // no tooltip from these blocks.
        if (pButtonType.equals("Begin")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ROW) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_RBEGIN", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_RBEGIN", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // Begin with COLUMN navigation uses the column key.
        if (pButtonType.equals("Begin")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.COLUMN) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_CBEGIN", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_CBEGIN", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // PrevPage, A, R and NxtPage use one fixed key each, whatever the navigation type.
        if (pButtonType.equals("PrevPage")) {
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute t
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_PPREV", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
            }
            //-------------------------------------------------------------
            // Render attribute title
            //-------------------------------------------------------------
            java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
            java.util.List paramList = new java.util.ArrayList();
            tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_PPREV", paramList, manager));
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
        }
        if (pButtonType.equals("A")) {
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute t
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_A", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
            }
            //-------------------------------------------------------------
            // Render attribute title
            //-------------------------------------------------------------
            java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
            java.util.List paramList = new java.util.ArrayList();
            tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_A", paramList, manager));
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
        }
        // AA and RA use translated text except for CALENDAR navigation, where the caller's
        // double-next or double-prev tooltip string is written as given.
        if (pButtonType.equals("AA")) {
            if (pNavigationType != com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.CALENDAR) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_AA", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_AA", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // For calendar navigation the double-next text comes only from pTooltipCalendarDoubleNext
        // and is written even when empty.
        if (pButtonType.equals("AA")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.CALENDAR) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    String tooltip = pTooltipCalendarDoubleNext;
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                String tooltip = pTooltipCalendarDoubleNext;
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        if (pButtonType.equals("R")) {
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute t
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_R", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
            }
            //-------------------------------------------------------------
            // Render attribute title
            //-------------------------------------------------------------
            java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
            java.util.List paramList = new java.util.ArrayList();
            tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_R", paramList, manager));
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
        }
        if (pButtonType.equals("RA")) {
            if (pNavigationType != com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.CALENDAR) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_RA", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_RA", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // For calendar navigation the double-prev text comes only from pTooltipCalendarDoublePrev
        // and is written even when empty.
        if (pButtonType.equals("RA")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.CALENDAR) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    String tooltip = pTooltipCalendarDoublePrev;
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                String tooltip = pTooltipCalendarDoublePrev;
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // PrevItem picks an item, row or column key by navigation type, and CALENDAR uses the
        // caller's previous-tooltip string instead. The tab strip's paginator passes ITEM, so its
        // previous button takes the item key.
        if (pButtonType.equals("PrevItem")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ITEM) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_IPREV", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_IPREV", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        if (pButtonType.equals("PrevItem")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ROW) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_RPREV", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_RPREV", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        if (pButtonType.equals("PrevItem")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.COLUMN) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_CPREV", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_CPREV", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // A CALENDAR PrevItem writes pTooltipCalendarPrev unchanged, even when it is empty.
        if (pButtonType.equals("PrevItem")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.CALENDAR) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    String tooltip = pTooltipCalendarPrev;
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                String tooltip = pTooltipCalendarPrev;
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // NxtItem follows the same pattern as PrevItem with the next keys; the tab strip's
        // paginator, being ITEM, takes the item key here too.
        if (pButtonType.equals("NxtItem")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ITEM) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_INEXT", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_INEXT", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        if (pButtonType.equals("NxtItem")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ROW) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_RNEXT", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_RNEXT", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        if (pButtonType.equals("NxtItem")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.COLUMN) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_CNEXT", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_CNEXT", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // A CALENDAR NxtItem writes pTooltipCalendarNext unchanged, even when it is empty.
        if (pButtonType.equals("NxtItem")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.CALENDAR) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    String tooltip = pTooltipCalendarNext;
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                String tooltip = pTooltipCalendarNext;
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        if (pButtonType.equals("NxtPage")) {
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute t
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_PNEXT", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
            }
            //-------------------------------------------------------------
            // Render attribute title
            //-------------------------------------------------------------
            java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
            java.util.List paramList = new java.util.ArrayList();
            tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_PNEXT", paramList, manager));
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
        }
        // End picks an item, row or column key; with CALENDAR navigation it gets no tooltip.
        if (pButtonType.equals("End")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ITEM) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_IEND", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_IEND", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        if (pButtonType.equals("End")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.ROW) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_REND", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_REND", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        if (pButtonType.equals("End")) {
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.COLUMN) {
                if (manager.getIs508()) {
                    //-------------------------------------------------------------
                    // Render attribute t
                    //-------------------------------------------------------------
                    java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                    java.util.List paramList = new java.util.ArrayList();
                    tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_CEND", paramList, manager));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "t", tooltip, true);
                }
                //-------------------------------------------------------------
                // Render attribute title
                //-------------------------------------------------------------
                java.lang.StringBuffer tooltip = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                tooltip.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_CEND", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
        }
        // The anchor's only content is a non-breaking space; what the button shows comes from its
        // classes.
        out.write('>');
        out.write("&nbsp;" /*--MOD: NBSP--*/ );
        out.write("</a>" /* /A */ );
    }

    /**
     * This method is invoked for generating the markup for Paginator.
     * 
     * @param pControl - <<interface>> IUIElement object (parent)
     * @param manager - PageContext object
     * @param pId - Control ID
     * @param pName - Name
     * @param pNavigationMode - NavigationMode
     * @param pNavigationType - NavigationType
     * @param pNavigationText - NavigationText
     * @param pVisibleIndex - VisibleIndex
     * @param pMaximumIndex - MaximumIndex
     * @param pInputFieldWidth - InputFieldWidth
     * @param pInputFieldMaxLength - InputFieldMaxLength
     * @param pPageIndicatorText - PageIndicatorText
     * @param pHasFreetext - HasFreetext
     * @param pFreetext - Freetext
     * @param pConnectedControlId - ConnectedControlId
     * @param pReadonly - Readonly
     * @param pHasPageIndicator - HasPageIndicator
     * @param pHasBeginButton - HasBeginButton
     * @param pBeginButtonEnabled - BeginButtonEnabled
     * @param pHasEndButton - HasEndButton
     * @param pEndButtonEnabled - EndButtonEnabled
     * @param pHasNextPageButton - HasNextPageButton
     * @param pNextPageButtonEnabled - NextPageButtonEnabled
     * @param pHasPreviousPageButton - HasPreviousPageButton
     * @param pPreviousPageButtonEnabled - PreviousPageButtonEnabled
     * @param pHasNextItemButton - HasNextItemButton
     * @param pNextItemButtonEnabled - NextItemButtonEnabled
     * @param pHasPreviousItemButton - HasPreviousItemButton
     * @param pPreviousItemButtonEnabled - PreviousItemButtonEnabled
     * @param pHasCalendarDoubleNextButton - HasCalendarDoubleNextButton
     * @param pHasCalendarDoublePrevButton - HasCalendarDoublePrevButton
     * @param pHasItemJumper - HasItemJumper
     * @param pOptionMenuId - OptionMenuId
     * @param pVisibility - Visibility
     * @param pContextDescription - ContextDescription
     * @param pHasMoreIndicator - HasMoreIndicator
     * @param pTooltipCalendarDoubleNext - TooltipCalendarDoubleNext
     * @param pTooltipCalendarDoublePrev - TooltipCalendarDoublePrev
     * @param pTooltipCalendarNext - TooltipCalendarNext
     * @param pTooltipCalendarPrev - TooltipCalendarPrev
     */
    public void renderPaginatorFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, java.lang.String pId, java.lang.String pName, com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode pNavigationMode
        , com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType pNavigationType, com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText pNavigationText, final int pVisibleIndex, final int pMaximumIndex
        , java.lang.String pInputFieldWidth
        , final int pInputFieldMaxLength, java.lang.String pPageIndicatorText
        , final boolean pHasFreetext, java.lang.String pFreetext, java.lang.String pConnectedControlId, final boolean pReadonly
        , final boolean pHasPageIndicator
        , final boolean pHasBeginButton
        , final boolean pBeginButtonEnabled
        , final boolean pHasEndButton
        , final boolean pEndButtonEnabled
        , final boolean pHasNextPageButton
        , final boolean pNextPageButtonEnabled
        , final boolean pHasPreviousPageButton
        , final boolean pPreviousPageButtonEnabled
        , final boolean pHasNextItemButton
        , final boolean pNextItemButtonEnabled
        , final boolean pHasPreviousItemButton
        , final boolean pPreviousItemButtonEnabled
        , final boolean pHasCalendarDoubleNextButton
        , final boolean pHasCalendarDoublePrevButton
        , final boolean pHasItemJumper, java.lang.String pOptionMenuId, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, java.lang.String pContextDescription
        , final boolean pHasMoreIndicator, java.lang.String pTooltipCalendarDoubleNext, java.lang.String pTooltipCalendarDoublePrev, java.lang.String pTooltipCalendarNext, java.lang.String pTooltipCalendarPrev) {

        // Writes the paginator as a span holding its parts in a fixed order: Begin, PrevPage,
        // calendar RA, PrevItem, then free text or the page indicator, then NxtItem, calendar AA,
        // NxtPage, End and the item jumper. Each Has flag decides whether its part appears and
        // each Enabled flag goes to the button call.
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<span" /* SPAN */ );
        //-------------------------------------------------------------
        // Render attribute class
        //-------------------------------------------------------------
        String whlClass = "urPGWhl";
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", whlClass, false);
        //-------------------------------------------------------------
        // Render attribute STYLE
        //-------------------------------------------------------------
        java.lang.StringBuffer style = new java.lang.StringBuffer();
        //----- Code associated to Attribute hasFreetext BEGIN -----
        if (pHasFreetext) {
            //------------------
            // setting padding-top
            //------------------
            String paddingTop = "1px";
            style.append("padding-top:");
            style.append(paddingTop);
            style.append(";");

        }
        //----- Code associated to Attribute hasFreetext END -----
        //-------------------------------------------------------------
        // Render attribute visibility
        //-------------------------------------------------------------
        com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibilitySwitch = pVisibility;
        String visibilityValue = "hidden";
        // BLANK hides the paginator while keeping its space, the same rule the tab strip applies
        // to itself.
        if (pVisibilitySwitch == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
            style.append("visibility:");
            style.append(visibilityValue);
            style.append(";");
        }

        //-------------------------------------------------------------
        // Render attribute id
        //-------------------------------------------------------------
        String id = pId;
        // The paginator root gets its own id only when pId is non-empty; the tab strip always
        // passes a value ending in "-pg", so it always has one there.
        if (!(("").equals(id))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", id, false);
        //-------------------------------------------------------------
        // Render attribute ct
        //-------------------------------------------------------------
        String ct = "PG";
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ct", ct, false);
        // ur_direction is "horizontal" for HORIZONTAL and "vertical" for any other mode.
        if (pNavigationMode == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode.HORIZONTAL) {
            //-------------------------------------------------------------
            // Render attribute ur_direction
            //-------------------------------------------------------------
            String direction = "horizontal";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ur_direction", direction, false);
        } else {
            //-------------------------------------------------------------
            // Render attribute ur_direction
            //-------------------------------------------------------------
            String direction = "vertical";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ur_direction", direction, false);
        }
        //-------------------------------------------------------------
        // Render attribute mnu
        //-------------------------------------------------------------
        String menuId = pOptionMenuId;
        // mnu carries the option menu id only when that id is non-empty.
        if (!(("").equals(menuId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "mnu", menuId, true);
        //-------------------------------------------------------------
        // Render attribute ONKEYDOWN
        //-------------------------------------------------------------
        String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.PAGINATORKEYDOWN, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        //-------------------------------------------------------------
        // Render attribute ONCLICK
        //-------------------------------------------------------------
        String clickHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.PAGINATORCLICK, manager);
        if (clickHandler != null && clickHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(clickHandler);
            manager.write("\" ");
        }

        // The style attribute appears only with free text or BLANK visibility; otherwise the
        // buffer stays empty.
        if (style.length() > 0) {
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
        }
        style = null;
        out.write('>');
        //----- Code associated to Attribute hasBeginButton BEGIN -----
        if (pHasBeginButton) {

            // Begin takes button index 0, so its id is "<pId>-btn-0".
            renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pBeginButtonEnabled, pReadonly, "Begin", 0, "", "", "", "");
        }
        //----- Code associated to Attribute hasBeginButton END -----
        //----- Code associated to Attribute hasPreviousPageButton BEGIN -----
        if (pHasPreviousPageButton) {

            renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousPageButtonEnabled, pReadonly, "PrevPage", 1, "", "", "", "");
        }
        //----- Code associated to Attribute hasPreviousPageButton END -----
        //----- Code associated to Attribute hasCalendarDoublePrevButton BEGIN -----
        if (pHasCalendarDoublePrevButton) {
            //----- Code associated to Attribute navigationType BEGIN -----
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.CALENDAR) {

                // The calendar double-prev button is written only for CALENDAR navigation and
                // always in VERTICAL mode, so its class uses the V form, such as "urPGVRA".
                renderPaginatorButtonFragment(pControl, manager, pId, com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "RA", 1, "", pTooltipCalendarDoublePrev, "", "");
            }
            //----- Code associated to Attribute navigationType END -----
        }
        //----- Code associated to Attribute hasCalendarDoublePrevButton END -----
        //----- Code associated to Attribute hasPreviousItemButton BEGIN -----
        if (pHasPreviousItemButton) {

            // PrevItem gets the calendar-prev tooltip, which the button uses only for CALENDAR
            // navigation.
            renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "PrevItem", 2, "", "", "", pTooltipCalendarPrev);
        }
        //----- Code associated to Attribute hasPreviousItemButton END -----
        //----- Code associated to Attribute hasFreetext BEGIN -----
        if (pHasFreetext) {
            out.write("<span" /* SPAN */ );
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            String freetextCss = "urPGTxt";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", freetextCss, false);
            //-------------------------------------------------------------
            // Render attribute tabindex
            //-------------------------------------------------------------
            String tabIndex = "0";
            // The free text span is focusable with tabindex 0 and ti 0.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            //-------------------------------------------------------------
            // Render attribute ti
            //-------------------------------------------------------------
            String ti = "0";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", ti, false);
            //-------------------------------------------------------------
            // Render attribute title
            //-------------------------------------------------------------
            String freetext = pFreetext;
            // The free text doubles as the span's title when non-empty, and under
            // manager.getIs508() as its tt, with type TV.
            if (!(("").equals(freetext))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", freetext, true);
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute tp
                //-------------------------------------------------------------
                String tpValue = "TV";
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tp", tpValue, true);
                //-------------------------------------------------------------
                // Render attribute tt
                //-------------------------------------------------------------
                String freetextTt = pFreetext;
                if (!(("").equals(freetextTt))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", freetextTt, true);
            }
            out.write('>');
            out.write("&nbsp;" /*--MOD: NBSP--*/ );
            // The free text sits between two non-breaking spaces; String.valueOf prints a null
            // text as "null".
            out.write(String.valueOf(pFreetext));
            out.write("&nbsp;" /*--MOD: NBSP--*/ );
            out.write("</span>" /* /SPAN */ );
        } else if (pHasPageIndicator) {
            out.write("<label" /* LABEL */ );
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            String lblCss = "urPGTxt";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lblCss, false);
            out.write('>');

            out.write("&nbsp;" /*--MOD: NBSP--*/ );
            //----- Code associated to Attribute pageIndicatorText BEGIN -----
            if (!pPageIndicatorText.equals("")) {
                out.write(String.valueOf(pPageIndicatorText));
            } else {
                //----- Code associated to Attribute navigationText BEGIN -----
                if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.PAGE) {
                    java.util.List paramList = new java.util.ArrayList();
                    com.torberel.htmlb.unifiedrendering.TagRenderer.translate(out, "#SAPUR_PG_PAGE", paramList, manager);
                }
                //----- Code associated to Attribute navigationText END -----
                //----- Code associated to Attribute navigationText BEGIN -----
                if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.COLUMN) {
                    java.util.List paramList = new java.util.ArrayList();
                    com.torberel.htmlb.unifiedrendering.TagRenderer.translate(out, "#SAPUR_PG_COLUMN", paramList, manager);
                }
                //----- Code associated to Attribute navigationText END -----
                //----- Code associated to Attribute navigationText BEGIN -----
                if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.ROW) {
                    java.util.List paramList = new java.util.ArrayList();
                    com.torberel.htmlb.unifiedrendering.TagRenderer.translate(out, "#SAPUR_PG_ROW", paramList, manager);
                }
                //----- Code associated to Attribute navigationText END -----
                //----- Code associated to Attribute navigationText BEGIN -----
                if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.ITEM) {
                    java.util.List paramList = new java.util.ArrayList();
                    com.torberel.htmlb.unifiedrendering.TagRenderer.translate(out, "#SAPUR_PG_ITEM", paramList, manager);
                }
                //----- Code associated to Attribute navigationText END -----
            }
            //----- Code associated to Attribute pageIndicatorText END -----
            out.write("</label>" /* /LABEL */ );
            // The input holds the visible index and is focusable with tabindex 0 and ti 0.
            out.write("<input" /* INPUT */ );
            //-------------------------------------------------------------
            // Render attribute tabindex
            //-------------------------------------------------------------
            String tabIndex = "0";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            //-------------------------------------------------------------
            // Render attribute ti
            //-------------------------------------------------------------
            String titlee = "0";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", titlee, false);
            //-------------------------------------------------------------
            // Render attribute STYLE
            //-------------------------------------------------------------
            style = new java.lang.StringBuffer();
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute tp
                //-------------------------------------------------------------
                String tpValue = "I";
                // Under manager.getIs508() the input is typed I, gets a translated tt and, when
                // read-only, st "r".
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tp", tpValue, true);
                //-------------------------------------------------------------
                // Render attribute tt
                //-------------------------------------------------------------
                java.lang.StringBuffer inputTt = new java.lang.StringBuffer();
                java.util.List paramList = new java.util.ArrayList();
                inputTt.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_INPUT", paramList, manager));
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", inputTt, true);
                if (pReadonly) {
                    //-------------------------------------------------------------
                    // Render attribute st
                    //-------------------------------------------------------------
                    String stValue = "r";
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "st", stValue, true);
                }
                //----- Code associated to Attribute navigationText BEGIN -----
                java.lang.StringBuffer lblText = new java.lang.StringBuffer();
                if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.PAGE) {
                    if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.PAGE) {
                        java.util.List labelParamList = new java.util.ArrayList();
                        labelParamList.add("#SAPUR_PG_PAGE");
                        labelParamList.add(new java.lang.StringBuffer().append(pVisibleIndex).append("").toString());
                        labelParamList.add("#SAPUR_PG_INDEX");
                        labelParamList.add(new java.lang.StringBuffer().append(pMaximumIndex).append("").toString());
                        lblText.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
                    }
                }
                //----- Code associated to Attribute navigationText END -----
                //----- Code associated to Attribute navigationText BEGIN -----
                if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.COLUMN) {
                    java.util.List labelParamList = new java.util.ArrayList();
                    labelParamList.add("#SAPUR_PG_COLUMN");
                    labelParamList.add(new java.lang.StringBuffer().append(pVisibleIndex).append("").toString());
                    labelParamList.add("#SAPUR_PG_INDEX");
                    labelParamList.add(new java.lang.StringBuffer().append(pMaximumIndex).append("").toString());
                    lblText.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
                }
                //----- Code associated to Attribute navigationText END -----
                //----- Code associated to Attribute navigationText BEGIN -----
                if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.ROW) {
                    java.util.List labelParamList = new java.util.ArrayList();
                    labelParamList.add("#SAPUR_PG_ROW");
                    labelParamList.add(new java.lang.StringBuffer().append(pVisibleIndex).append("").toString());
                    labelParamList.add("#SAPUR_PG_INDEX");
                    labelParamList.add(new java.lang.StringBuffer().append(pMaximumIndex).append("").toString());
                    lblText.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
                }
                //----- Code associated to Attribute navigationText END -----
                //----- Code associated to Attribute navigationText BEGIN -----
                if (pNavigationText == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText.ITEM) {
                    java.util.List labelParamList = new java.util.ArrayList();
                    labelParamList.add("#SAPUR_PG_ITEM");
                    labelParamList.add(new java.lang.StringBuffer().append(pVisibleIndex).append("").toString());
                    labelParamList.add("#SAPUR_PG_INDEX");
                    labelParamList.add(new java.lang.StringBuffer().append(pMaximumIndex).append("").toString());
                    lblText.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
                }
                //----- Code associated to Attribute navigationText END -----
                //-------------------------------------------------------------
                // Render attribute lbl
                //-------------------------------------------------------------
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "lbl", lblText, true);
            }
            //---- Simple Attribute maxlength BEGIN ----
            int maxLength = pInputFieldMaxLength;
            // maxlength is always written, even when the value is 0.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
            //---- Simple Attribute maxlength END ----
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            java.lang.StringBuffer inputClass = new java.lang.StringBuffer();
            // Readonly adds urPGInputDsbl and the "standards" device adds urBorderBox, giving at
            // most "urPGInput urPGInputDsbl urBorderBox".
            inputClass.append("urPGInput");
            if (pReadonly) {
                inputClass.append(" urPGInputDsbl");
            }
            if (manager.getDevice().equals("standards")) {
                inputClass.append(" urBorderBox");
            }

            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", inputClass, false);

            //----- Code associated to Attribute inputFieldWidth BEGIN -----
            String inputWidth = pInputFieldWidth;
            // Only a non-empty width goes into the input's style; an empty width writes no style
            // attribute.
            if (!(("").equals(inputWidth))) {
                style.append("width:");
                style.append(inputWidth);
                style.append(";");

            }
            //----- Code associated to Attribute inputFieldWidth END -----
            //-------------------------------------------------------------
            // Render attribute readonly
            //-------------------------------------------------------------
            if (pReadonly) {
                boolean readonlyValue = true;
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
            }

            //-------------------------------------------------------------
            // Render attribute id
            //-------------------------------------------------------------
            String inpId = new java.lang.StringBuffer().append(pId).append("-inp").toString();
            // "ts1-pg" gives "ts1-pg-inp"; an empty pId writes no id.
            if (!(("-inp").equals(inpId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", inpId, false);
            java.lang.StringBuffer inputName = new java.lang.StringBuffer();
            // The name falls back to the id when pName is empty; pName must not be null, since
            // equals is called on it.
            if (!pName.equals("")) {
                inputName.append(pName);
            } else {
                inputName.append(pId);
            }
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "name", inputName, false);
            //----- Code associated to Attribute visibleIndex BEGIN -----
            if (pVisibleIndex != -1) {
                //-------------------------------------------------------------
                // Render attribute value
                //-------------------------------------------------------------
                int inputValue = pVisibleIndex;
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "value", inputValue, true);
            }
            //----- Code associated to Attribute visibleIndex END -----
            //-------------------------------------------------------------
            // Render attribute ONCHANGE
            //-------------------------------------------------------------
            String inputChangeHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.PAGINPUTFIELDCHANGE, manager);
            // The input's change and key handlers are fetched separately and each is written only
            // when non-empty.
            if (inputChangeHandler != null && inputChangeHandler.length() > 0) {
                manager.write(" onchange=\"");
                manager.write(inputChangeHandler);
                manager.write("\" ");
            }

            //-------------------------------------------------------------
            // Render attribute ONKEYDOWN
            //-------------------------------------------------------------
            String inputKeyDownHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.PAGINPUTFIELDKEYDOWN, manager);
            if (inputKeyDownHandler != null && inputKeyDownHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(inputKeyDownHandler);
                manager.write("\" ");
            }

            if (style.length() > 0) {
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
            }
            style = null;
            out.write('>');

            out.write("<span" /* SPAN */ );
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            String maxLengthClass = "urPGTxt";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", maxLengthClass, false);
            out.write('>');
            // After the input a span shows the translated index text, a non-breaking space and the
            // maximum, plus "+" when more items are signalled; a maximum of 12 with the indicator
            // ends in "12+".
            java.util.List paramList = new java.util.ArrayList();
            com.torberel.htmlb.unifiedrendering.TagRenderer.translate(out, "#SAPUR_PG_INDEX", paramList, manager);
            out.write("&nbsp;" /*--MOD: NBSP--*/ );
            out.write(String.valueOf(pMaximumIndex));
            if (pHasMoreIndicator) {
                out.write(String.valueOf("+"));
            }
            out.write("&nbsp;" /*--MOD: NBSP--*/ );
            out.write("</span>" /* /SPAN */ );
        }
        //----- Code associated to Attribute hasNextItemButton BEGIN -----
        if (pHasNextItemButton) {

            // NxtItem takes button index 3 and the calendar-next tooltip, which it uses only for
            // CALENDAR navigation.
            renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextItemButtonEnabled, pReadonly, "NxtItem", 3, "", "", pTooltipCalendarNext, "");
        }
        //----- Code associated to Attribute hasNextItemButton END -----
        //----- Code associated to Attribute hasCalendarDoubleNextButton BEGIN -----
        if (pHasCalendarDoubleNextButton) {
            //----- Code associated to Attribute navigationType BEGIN -----
            if (pNavigationType == com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType.CALENDAR) {

                // The calendar double-next button, like its double-prev partner, is written only
                // for CALENDAR navigation and always in VERTICAL mode.
                renderPaginatorButtonFragment(pControl, manager, pId, com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "AA", 4, pTooltipCalendarDoubleNext, "", "", "");
            }
            //----- Code associated to Attribute navigationType END -----
        }
        //----- Code associated to Attribute hasCalendarDoubleNextButton END -----
        //----- Code associated to Attribute hasNextPageButton BEGIN -----
        if (pHasNextPageButton) {

            renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextPageButtonEnabled, pReadonly, "NxtPage", 4, "", "", "", "");
        }
        //----- Code associated to Attribute hasNextPageButton END -----
        //----- Code associated to Attribute hasEndButton BEGIN -----
        if (pHasEndButton) {

            // End takes button index 5, the highest index in this method.
            renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pEndButtonEnabled, pReadonly, "End", 5, "", "", "", "");
        }
        //----- Code associated to Attribute hasEndButton END -----
        //----- Code associated to Attribute hasItemJumper BEGIN -----
        if (pHasItemJumper) {
            out.write("<a" /* A */ );
            //---- Simple Attribute border BEGIN ----
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "border", "0", false);
            //---- Simple Attribute border END ----
            //-------------------------------------------------------------
            // Render attribute href
            //-------------------------------------------------------------
            String menuHref = "javascript:void(0);";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "href", menuHref, true);
            //-------------------------------------------------------------
            // Render attribute tabindex
            //-------------------------------------------------------------
            String menuTabIndex = "0";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", menuTabIndex, false);
            //-------------------------------------------------------------
            // Render attribute ti
            //-------------------------------------------------------------
            String menuTi = "0";
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", menuTi, false);
            //-------------------------------------------------------------
            // Render attribute class
            //-------------------------------------------------------------
            java.lang.StringBuffer jumperClass = new java.lang.StringBuffer();
            // The jumper's class is fixed as enabled; only the "standards" device adds
            // urBorderBox.
            jumperClass.append("urBtnStd urPGBtn urPGMenuIco");
            if (manager.getDevice().equals("standards")) {
                jumperClass.append(" urBorderBox");
            }

            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", jumperClass, false);

            String jumperId = new java.lang.StringBuffer().append(pId).append("-menu").toString();
            // "ts1-pg" gives "ts1-pg-menu"; an empty pId writes no id.
            if (!(("-menu").equals(jumperId))) com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", jumperId, false);
            if (manager.getIs508()) {
                //-------------------------------------------------------------
                // Render attribute tp
                //-------------------------------------------------------------
                String tpValue = "MNU";
                // Under manager.getIs508() the jumper is typed MNU.
                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tp", tpValue, true);
            }
            //-------------------------------------------------------------
            // Render attribute ONCLICK
            //-------------------------------------------------------------
            String jumperClickHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ITEMJUMPER, manager);
            if (jumperClickHandler != null && jumperClickHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(jumperClickHandler);
                manager.write("\" ");
            }

            //-------------------------------------------------------------
            // Render attribute ONKEYDOWN
            //-------------------------------------------------------------
            String jumperKeyDownHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ITEMJUMPER, manager);
            if (jumperKeyDownHandler != null && jumperKeyDownHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(jumperKeyDownHandler);
                manager.write("\" ");
            }

            //----- Code associated to Attribute ITEM JUMPER BEGIN -----
            java.lang.StringBuffer jumperTitle = new java.lang.StringBuffer();
            if (manager.getIs508()) {
                java.util.List paramList = new java.util.ArrayList();
                jumperTitle.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_MNU", paramList, manager));
            } else {
                java.util.List paramList = new java.util.ArrayList();
                jumperTitle.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_PG_MNU", paramList, manager));
            }
            // The jumper title is the translated menu text, written whatever manager.getIs508()
            // returns.
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", jumperTitle, true);
            //----- Code associated to Attribute ITEM JUMPER END -----
            out.write('>');
            out.write("&nbsp;" /*--MOD: NBSP--*/ );
            out.write("</a>" /* /A */ );
        }
        //----- Code associated to Attribute hasItemJumper END -----
        out.write("</span>" /* /SPAN */ );

    }

    /**
     * This method is invoked for rendering base LTR tag.
     * 
     * @param pControl - IUIElement instance
     * @param manager - PageContext object
     * @param pTextDirection - Input TextDirection
     * @param pText - Input Text
     */
    public void renderUrBaseTextDirTagFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, java.lang.String pText) {

        // Writes pText, wrapped in a span with a dir attribute only when the forced direction
        // differs from the page direction.
        PrintWriter out = (PrintWriter) manager.getWriter();
        //If text is not defined as inherit or the deviation in text direction
        if ((pTextDirection != com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.INHERIT) && (pTextDirection == com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.RTL) != manager.getIsRTL()) {
            out.write("<span" /* SPAN */ );
            com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirectionSwitch = pTextDirection;
            // A null direction passes the INHERIT test and, on a right-to-left page, reaches this
            // point; it then gets a span with no dir attribute.
            if (pTextDirectionSwitch != null) {
                // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl"; any other ordinal
                // writes the span without a dir attribute.
                switch (pTextDirectionSwitch.ordinalValue()) {
                    case 0:
                        {
                            //depending on is the text rtl or ltr set the value of the LTR tag

                            String dirValue = "ltr";
                            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "dir", dirValue, false);
                            break;
                        }
                    case 1:
                        {
                            //depending on is the text rtl or ltr set the value of the LTR tag

                            String dirValue = "rtl";
                            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "dir", dirValue, false);
                            break;
                        }

                }
            }
            out.write('>');
            // String.valueOf prints a null text as "null" inside the span.
            out.write(String.valueOf(pText));
            out.write("</span>" /* /SPAN */ );
        } else {
            //if the input parameters are incompatible then just write the value of the text
            out.write(String.valueOf(pText));
        }
    }

}
