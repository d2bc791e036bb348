/*
 * Renders a road-map control as nested HTML tables for a browser-side script, reading its data
 * through a RoadMap wrapper around the component. render registers the control's standard texts
 * and stylesheet, replaces a null id, accessibility description or tooltip with "", and passes
 * everything to renderRoadMapFragment. That method writes the outer table with the client
 * attributes, then a start-edge cell, then a div holding one cell per item, then an end-edge cell
 * and an optional deferred create script. Each item cell comes from renderRoadMapStepFragment,
 * which builds a small two-row table and writes the description through
 * renderUrBaseTextDirTagFragment. Markup goes through the PrintWriter from manager.getWriter,
 * while event handler attributes go through manager.write, interleaved inside the same open tags.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem;
import com.torberel.htmlb.unifiedrendering.controls.RoadMap;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class RoadMapRenderer extends AtomHtmlbRenderer {
    /**
     * Loaded once when the class is initialised and shared by every render call; render registers
     * each key with the page document again on each call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("ROADMAP");

    // ROADMAP::RENDERMETHOD
    public void render(Component component, IPageContext manager) {

        // The control must really be a RoadMap, because renderRoadMapStepFragment casts pControl
        // back to RoadMap to reach the getJSEventFunction overloads that take an item index.
        IRoadMap pControl = (IRoadMap) new RoadMap(component, manager);

        // Registers every ROADMAP text key before any markup is written, using the list loaded
        // into textKeys.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        manager.registerStylesheet("ur_rm");

        // Null id, description and tooltip become "" because the fragment methods test these
        // values only against "" to decide whether to write an attribute.
        String tmpId = pControl.getId();

        if (tmpId == null) {
            tmpId = "";
        }

        String tmpAccessibilityDescription = pControl.getAccessibilityDescription();

        if (tmpAccessibilityDescription == null) {
            tmpAccessibilityDescription = "";
        }

        String tmpTooltip = pControl.getTooltip();

        if (tmpTooltip == null) {
            tmpTooltip = "";
        }

        // The visibility, scroll flag and first visible index are passed through unchanged, so a
        // null visibility simply skips the hidden-style branch in the fragment.
        this.renderRoadMapFragment((IUIElement) pControl, manager, tmpId, pControl.getRoadItems(),
                tmpAccessibilityDescription, pControl.getStartingPoint(), pControl.getEndPoint(), pControl.getVisibility(),
                pControl.getScroll(), pControl.getFirstVisibleItemIdx(), tmpTooltip);
    }

    /**
     * Writes the whole control: an outer one-row table whose first cell holds an inner table of
     * start edge, scroll div with the steps, end edge and a filler cell, followed by an empty
     * cell. Attributes on the outer table carry the client state (item count, selection, scroll
     * flag, step amount). The string parameters must be non-null, since the method compares them
     * with "" but never checks them for null.
     */
    public void renderRoadMapFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pRoadItems,
            String pAccessibilityDescription, RoadMapEdgesDesign pStartingPoint, RoadMapEdgesDesign pEndPoint, Visibility pVisibility,
            boolean pScroll, int pFirstVisibleItemIdx, String pTooltip) {
        // Every out.write below goes to this writer; the start and end cells mix these calls with
        // manager.write for event attributes.
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "width", "100%", false);

        // collects inline styles
        StringBuffer styleBuffer = new StringBuffer();

        // The list of CSS classes named here is emitted as the usedclasses attribute on the outer
        // table.
        String usedClasses = "urRMItemHover urRMMoreBeforeHover urRMMoreBefore urRMStartHover urRMMoreAfterHover urRMMoreAfter urRMEndHover urRMSubStep urRMSubStepSel urRMSubStepDsbl";

        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

        String elementId = pId;

        // With an empty id no id attribute is written on the outer table, although the child ids
        // below are still built from the empty prefix.
        if (!"".equals(elementId)) {
            TagRenderer.writeAttribute(out, "id", elementId, false);
        }

        String controlType = "RM";

        TagRenderer.writeAttribute(out, "ct", controlType, false);

        // ic holds the number of items in the collection; stepamount below is one less, so 5 items
        // give ic 5 and stepamount 4, and an empty collection gives stepamount -1.
        int itemCount = pRoadItems.getLength();

        TagRenderer.writeAttribute(out, "ic", itemCount, true);

        // A BLANK visibility only adds visibility:hidden to the style buffer; the style attribute
        // itself is written after the other attributes, just before the tag closes.
        if (pVisibility == Visibility.BLANK) {
            String visibilityValue = "hidden";

            styleBuffer.append("visibility:");
            styleBuffer.append(visibilityValue);
            styleBuffer.append(";");
        }

        // scrl is present only in scroll mode; without scrolling the attribute is left out
        // entirely rather than written as 0.
        if (pScroll) {
            String scrlValue = "1";

            TagRenderer.writeAttribute(out, "scrl", scrlValue, true);
        }

        // In accessibility mode the tooltip and description are also emitted as tt and t, each
        // only when non-empty.
        if (manager.getIs508()) {
            String tooltipTt = pTooltip;

            if (!"".equals(tooltipTt)) {
                TagRenderer.writeAttribute(out, "tt", tooltipTt, true);
            }

            String accTitle = pAccessibilityDescription;

            if (!"".equals(accTitle)) {
                TagRenderer.writeAttribute(out, "t", accTitle, true);
            }
        }

        // The title attribute does not depend on accessibility mode; the same tooltip can
        // therefore appear as both tt and title.
        String tooltipAttr = pTooltip;

        if (!"".equals(tooltipAttr)) {
            TagRenderer.writeAttribute(out, "title", tooltipAttr, true);
        }

        // Every item whose design is SELECTED writes sel and fidx, both set to its item index; for
        // example a selected item with index 2 gives sel="2" fidx="2", and with no selected item
        // neither attribute appears.
        for (ListIterator iter = pRoadItems.getListIterator(); iter.hasNext();) {
            IRoadMapItem pRoadItem = (IRoadMapItem) iter.next();

            if (pRoadItem.getStepDesign() == RoadMapStepDesign.SELECTED) {
                int selectedIndex = pRoadItem.getItemIndex();

                TagRenderer.writeAttribute(out, "sel", selectedIndex, false);

                int focusIndex = pRoadItem.getItemIndex();

                TagRenderer.writeAttribute(out, "fidx", focusIndex, true);
            }
        }

        // Derived from the same getLength call as ic, so the two values always differ by exactly
        // one.
        int stepAmount = pRoadItems.getLength() - 1;

        TagRenderer.writeAttribute(out, "stepamount", stepAmount, false);

        // The buffer is empty unless visibility was BLANK, so normally no style attribute is
        // written.
        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        // Closes the outer table's start tag; every attribute of the outer table has to be written
        // before this point.
        out.write('>');

        // The outer row has a full-width cell holding the inner table, and a trailing empty cell
        // written near the end.
        out.write("<tbody");
        out.write('>');

        out.write("<tr");
        out.write('>');

        out.write("<td");
        String tdWidth = "100%";

        TagRenderer.writeAttribute(out, "width", tdWidth, false);

        out.write('>');

        // -- Start table
        out.write("<table");
        // Inner table that lines up start edge, step strip, end edge and a stretching filler cell
        // in one row.
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        // Add Style for Table
        styleBuffer = new StringBuffer();

        // The width is a constant, so this style buffer is never empty and the style attribute is
        // always written.
        String styleWidth = "100%";

        styleBuffer.append("width:");
        styleBuffer.append(styleWidth);
        styleBuffer.append(";");

        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write('>');

        // -- Add StartElement
        out.write("<tbody");
        out.write('>');

        out.write("<tr");
        out.write('>');

        out.write("<td");

        // The start cell id is written without an emptiness check, so an empty pId yields the id
        // "-itm-start".
        String startId = new StringBuffer().append(pId).append("-itm-start").toString();

        TagRenderer.writeAttribute(out, "id", startId, false);

        // Set Event RoadmapPaging
        if (pScroll) {
            // In scroll mode the start cell gets the ROADMAPPAGING function as onscrl and the
            // ROADMAPSCRL function as onclick; each is written only when the function is non-null
            // and non-empty.
            String startPagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);

            if ((startPagingHandler != null) && (startPagingHandler.length() > 0)) {
                manager.write(" onscrl=\"");
                manager.write(startPagingHandler);
                manager.write("\" ");
            }

            // Set Event RoadmapScrl
            String startScrollHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPSCRL, manager);

            if ((startScrollHandler != null) && (startScrollHandler.length() > 0)) {
                manager.write(" onclick=\"");
                manager.write(startScrollHandler);
                manager.write("\" ");
            }
        }

        // Set Event roadmaphoveredges
        String startMouseOverHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);

        // Both onmouseover and onmouseout on the start cell receive the ROADMAPHOVEREDGES
        // function.
        if ((startMouseOverHandler != null) && (startMouseOverHandler.length() > 0)) {
            manager.write(" onmouseover=\"");
            manager.write(startMouseOverHandler);
            manager.write("\" ");
        }

        String startMouseOutHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);

        if ((startMouseOutHandler != null) && (startMouseOutHandler.length() > 0)) {
            manager.write(" onmouseout=\"");
            manager.write(startMouseOutHandler);
            manager.write("\" ");
        }

        // A MORE start point marks the cell interactive; the paging onclick is added only without
        // scrolling, because in scroll mode the cell already received an onclick with the scroll
        // function above.
        if (pStartingPoint == RoadMapEdgesDesign.MORE) {
            String startClass = "urRMStartWhl urRMInterActive";

            TagRenderer.writeAttribute(out, "class", startClass, false);

            if (!pScroll) {
                // Set Event RoadmapPaging
                String startPagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);

                if ((startPagingHandler != null) && (startPagingHandler.length() > 0)) {
                    manager.write(" onclick=\"");
                    manager.write(startPagingHandler);
                    manager.write("\" ");
                }
            }
        } else {
            // Any other start design, including null, gets only the plain wheel class and no click
            // handler.
            String startClass = "urRMStartWhl";

            TagRenderer.writeAttribute(out, "class", startClass, false);
        }

        out.write('>');

        // -- Add Img
        out.write("<img");

        TagRenderer.writeAttribute(out, "border", "0", false);

        // The edge image is the page's spacer image; its look comes only from the class chosen
        // below.
        String spaceGif = manager.getSpaceGif();

        TagRenderer.writeAttribute(out, "src", spaceGif, true);

        StringBuffer startEdgeClass = new StringBuffer();

        // The start-point ordinal picks one of five classes (0 to 4); a null start point maps to
        // -1, matches no case, and leaves an empty class attribute that is still written.
        switch ((pStartingPoint != null) ? pStartingPoint.ordinalValue() : -1) {

        case 0:
            startEdgeClass.append("urRMStart");

            break;

        case 1:
            startEdgeClass.append("urRMStartSelect");

            break;

        case 2:
            startEdgeClass.append("urRMStartDsbl");

            break;

        case 3:
            startEdgeClass.append("urRMMoreBefore");

            break;

        case 4:
            startEdgeClass.append("urRMMoreBeforeDsbl");

            break;
        }

        TagRenderer.writeAttribute(out, "class", startEdgeClass, false);

        out.write('>');

        out.write("</td>");

        // RoadMAP HERE

        out.write("<td");
        // -- Set outer scroll DIV

        out.write('>');

        // Holds the step strip; in scroll mode its urIScrDP class and the lsrl and fsrl values are
        // read on the client.
        out.write("<div");

        String scrollId = new StringBuffer().append(pId).append("-scrl").toString();

        // The comparison is true only when pId is empty, since only then does the built id equal
        // "-scrl", so the div gets an id only for a non-empty control id.
        if (!"-scrl".equals(scrollId)) {
            TagRenderer.writeAttribute(out, "id", scrollId, false);
        }

        if (pScroll) {
            String scrollClass = "urIScrDP";

            TagRenderer.writeAttribute(out, "class", scrollClass, false);
        }

        // lsrl is always written as -1, while fsrl carries the caller's first visible item index.
        int lastScrollIdx = -1;

        TagRenderer.writeAttribute(out, "lsrl", lastScrollIdx, true);

        int firstScrollIdx = pFirstVisibleItemIdx;

        TagRenderer.writeAttribute(out, "fsrl", firstScrollIdx, true);

        // Set Event Roadmap OnAfterDrawItem
        String afterDrawItemHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPONAFTERDRAWITEM, manager);

        // The ROADMAPONAFTERDRAWITEM function is written as the oadi attribute of the scroll div
        // when it is non-empty.
        if ((afterDrawItemHandler != null) && (afterDrawItemHandler.length() > 0)) {
            manager.write(" oadi=\"");
            manager.write(afterDrawItemHandler);
            manager.write("\" ");
        }

        out.write('>');

        // -- Add Roadmap Table
        out.write("<table");
        // This table holds a single row with one cell per step, filled in the loop below.
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        out.write('>');

        // -- Add RoadMapbody
        out.write("<tbody");
        out.write('>');

        out.write("<tr");
        out.write('>');

        // -- Perform Step
        for (ListIterator stepIter = pRoadItems.getListIterator(); stepIter.hasNext();) {
            // Items are rendered in the collection's iteration order, and each call receives the
            // total item count as pItems.
            IRoadMapItem pRoadItem = (IRoadMapItem) stepIter.next();

            this.renderRoadMapStepFragment(pControl, manager, pId, pRoadItem.getId(), pRoadItem.getItemIndex(),
                    pRoadItem.getTooltip(), pRoadItem.getTitle(), pRoadItem.getStepDesign(), pRoadItem.getStepType(),
                    pRoadItem.getStepName(), pRoadItem.getStepDescription(), pRoadItem.getIsInteractive(), pRoadItem.getDynamicStep(),
                    pRoadItem.getTextDirection(), pRoadItems.getLength(), pAccessibilityDescription);
        }

        // Closes the step row, the step table and the scroll div, then the cell that contains
        // them.
        out.write("</tr>");

        out.write("</table>");

        out.write("</div>");

        // RoadMap End
        out.write("</td>");

        // Stop Wheel

        out.write("<td");
        // The end cell is aligned left and top, unlike the start cell, which has no alignment
        // attributes.
        TagRenderer.writeAttribute(out, "align", "left", false);
        TagRenderer.writeAttribute(out, "valign", "top", false);

        String endId = new StringBuffer().append(pId).append("-itm-end").toString();

        // As with the scroll div, the id is skipped only when pId is empty and the value reduces
        // to "-itm-end".
        if (!"-itm-end".equals(endId)) {
            TagRenderer.writeAttribute(out, "id", endId, false);
        }

        // Set Event roadmaphoveredges
        String endMouseOverHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);

        // The end cell gets the same ROADMAPHOVEREDGES function on mouseover and mouseout as the
        // start cell.
        if ((endMouseOverHandler != null) && (endMouseOverHandler.length() > 0)) {
            manager.write(" onmouseover=\"");
            manager.write(endMouseOverHandler);
            manager.write("\" ");
        }

        String endMouseOutHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);

        if ((endMouseOutHandler != null) && (endMouseOutHandler.length() > 0)) {
            manager.write(" onmouseout=\"");
            manager.write(endMouseOutHandler);
            manager.write("\" ");
        }

        // In scroll mode the end cell puts the scroll function on onclick and the paging function
        // on an onScroll attribute.
        if (pScroll) {
            // Perform Set RoadmapScroll
            String endScrollHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPSCRL, manager);

            if ((endScrollHandler != null) && (endScrollHandler.length() > 0)) {
                manager.write(" onclick=\"");
                manager.write(endScrollHandler);
                manager.write("\" ");
            }

            // Event RoadmapPaging
            String endPagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);

            if ((endPagingHandler != null) && (endPagingHandler.length() > 0)) {
                manager.write(" onScroll=\"");
                manager.write(endPagingHandler);
                manager.write("\" ");
            }
        }

        // A MORE end point mirrors the start point: an interactive class, plus a paging onclick
        // only when scrolling is off, so that onclick is never written twice on this cell.
        if (pEndPoint == RoadMapEdgesDesign.MORE) {
            String endClass = "urRMStopWhl urRMInterActive";

            TagRenderer.writeAttribute(out, "class", endClass, false);

            if (!pScroll) {
                // write Event
                String endPagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);

                if ((endPagingHandler != null) && (endPagingHandler.length() > 0)) {
                    manager.write(" onclick=\"");
                    manager.write(endPagingHandler);
                    manager.write("\" ");
                }
            }
        } else {
            String endClass = "urRMStopWhl";

            TagRenderer.writeAttribute(out, "class", endClass, false);
        }

        out.write('>');

        out.write("<img");

        // The empty alt attribute on spacer images is written only in accessibility mode.
        if (manager.getIs508()) {
            String altText = "";

            TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        String spaceGifEnd = manager.getSpaceGif();

        TagRenderer.writeAttribute(out, "src", spaceGifEnd, true);

        int borderWidth = 0;

        TagRenderer.writeAttribute(out, "border", borderWidth, false);

        StringBuffer endEdgeClass = new StringBuffer();

        // Same ordinal scheme as the start edge, with the matching end or more-after classes; a
        // null end point leaves the class empty.
        switch ((pEndPoint != null) ? pEndPoint.ordinalValue() : -1) {

        case 0:
            endEdgeClass.append("urRMEnd");

            break;

        case 1:
            endEdgeClass.append("urRMEndSelect");

            break;

        case 2:
            endEdgeClass.append("urRMEndDsbl");

            break;

        case 3:
            endEdgeClass.append("urRMMoreAfter");

            break;

        case 4:
            endEdgeClass.append("urRMMoreAfterDsbl");

            break;
        }

        TagRenderer.writeAttribute(out, "class", endEdgeClass, false);

        out.write('>');

        out.write("</td>");

        // This filler cell takes the remaining width after the end edge; its id uses the -lscrl
        // suffix and is skipped when pId is empty.
        out.write("<td");
        String lastTdWidth = "100%";

        TagRenderer.writeAttribute(out, "width", lastTdWidth, false);

        String lscrlId = new StringBuffer().append(pId).append("-lscrl").toString();

        if (!"-lscrl".equals(lscrlId)) {
            TagRenderer.writeAttribute(out, "id", lscrlId, false);
        }

        out.write('>');

        out.write("</td>");

        out.write("</tr>");

        // Finish SubTable
        out.write("</table>");

        out.write("</td>");

        // Second cell of the outer row, written empty.
        out.write("<td");
        out.write('>');

        out.write("</td>");

        out.write("</tr>");

        out.write("</table>");

        // The ROADMAPCREATE function runs from a deferred script written after the outer table has
        // been closed, and only when the function is non-empty.
        String createHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPCREATE, manager);

        if ((createHandler != null) && (createHandler.length() > 0)) {
            TagRenderer.writeTag(out, "script defer");
            manager.write(createHandler);
            TagRenderer.writeEndTag(out, "script");
        }
    }

    /**
     * Writes one step cell: a nested table whose first row has a left connector, the name cell
     * spanning two rows, and a right connector, and whose second row has lower connectors or ruler
     * images. A description span follows the table. pStepDescription and pStepName must not be
     * null, because the method calls equals on them directly. pControl must be a RoadMap, because
     * the event functions are fetched through a cast to that class.
     */
    public void renderRoadMapStepFragment(IUIElement pControl, IPageContext manager, String pId, String pStepId, int pItemIndex,
            String pTooltip, String pTitle, RoadMapStepDesign pStepDesign, RoadMapStepType pStepType, String pStepName,
            String pStepDescription, boolean pIsInteractive, boolean pDynamicStep, ForcedTextDirection pTextDirection, int pItems,
            String pAccDesc) {
        // Fetches the writer again rather than taking it as a parameter, so the step markup lands
        // in the same stream as the enclosing fragment.
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<td");
        TagRenderer.writeAttribute(out, "valign", "bottom", false);

        String tooltip = pTooltip;

        // title is written only for a non-empty tooltip; tt below is written in accessibility mode
        // even when the tooltip is empty.
        if (!"".equals(tooltip)) {
            TagRenderer.writeAttribute(out, "title", tooltip, true);
        }

        // The cell id is the control id plus "-itm-" and the item index, for example "rm1" and
        // index 3 give "rm1-itm-3".
        String itemElementId = new StringBuffer().append(pId).append("-itm-").append(pItemIndex).toString();

        // This check fails only when pId is empty, so no cell id is written in that case.
        if (!new StringBuffer().append("-itm-").append(pItemIndex).toString().equals(itemElementId)) {
            TagRenderer.writeAttribute(out, "id", itemElementId, false);
        }

        String stepId = pStepId;

        // itemid carries the caller's step id when one is set; idx below is always written.
        if (!"".equals(stepId)) {
            TagRenderer.writeAttribute(out, "itemid", stepId, true);
        }

        int itemIdx = pItemIndex;

        TagRenderer.writeAttribute(out, "idx", itemIdx, true);

        // In accessibility mode t holds the description, or the step name when the description is
        // empty; ic repeats the total item count on every step.
        if (manager.getIs508()) {
            if (!pStepDescription.equals("")) {
                String accText = pStepDescription;

                TagRenderer.writeAttribute(out, "t", accText, true);
            } else {
                String accText = pStepName;

                TagRenderer.writeAttribute(out, "t", accText, true);
            }

            String tooltipText = pTooltip;

            TagRenderer.writeAttribute(out, "tt", tooltipText, true);

            int itemCount = pItems;

            TagRenderer.writeAttribute(out, "ic", itemCount, true);
        }

        // Bind Key
        String keyDownHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPKEYDOWN, manager, pItemIndex, pStepId);

        // The keydown function is built for this item's index and step id, so each cell gets its
        // own handler call.
        if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
            manager.write(" onkeydown=\"");
            manager.write(keyDownHandler);
            manager.write("\" ");
        }

        // Bind focus
        if (manager.getIs508()) {
            // onfocus is bound only for the selected step and only in accessibility mode, matching
            // the single step that receives a tabindex below.
            if (pStepDesign == RoadMapStepDesign.SELECTED) {
                String focusHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPSETFOCUSIDX, manager, pItemIndex,
                        pStepId);

                if ((focusHandler != null) && (focusHandler.length() > 0)) {
                    manager.write(" onfocus=\"");
                    manager.write(focusHandler);
                    manager.write("\" ");
                }
            }
        }

        // A step counts as interactive only if its flag is set, it is not DISABLED and it is not
        // dynamic; only those steps get hover and click handlers.
        if (pIsInteractive && (pStepDesign != RoadMapStepDesign.DISABLED) && !pDynamicStep) {
            String interactiveClass = "urRMInterActive";

            TagRenderer.writeAttribute(out, "class", interactiveClass, false);

            // Hover
            String mouseOverHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "");

            // Both hover attributes use the ROADMAPHOVERSTEP function for this index, built with
            // two empty extra arguments.
            if ((mouseOverHandler != null) && (mouseOverHandler.length() > 0)) {
                manager.write(" onmouseover=\"");
                manager.write(mouseOverHandler);
                manager.write("\" ");
            }

            // hover
            String mouseOutHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "");

            if ((mouseOutHandler != null) && (mouseOutHandler.length() > 0)) {
                manager.write(" onmouseout=\"");
                manager.write(mouseOutHandler);
                manager.write("\" ");
            }

            // click
            String clickHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPSELECTSTEP, manager, pItemIndex, pStepId);

            // The click handler uses ROADMAPSELECTSTEP with the index and step id; it is written
            // only for interactive steps.
            if ((clickHandler != null) && (clickHandler.length() > 0)) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }
        } else {
            // Disabled, dynamic or non-interactive steps only get this class and no mouse
            // handlers.
            String notInteractiveClass = "urRMNotInterActive";

            TagRenderer.writeAttribute(out, "class", notInteractiveClass, false);
        }

        StringBuffer typeValue = new StringBuffer();

        // The step-type ordinal picks one of five tp codes (0 to 4); a null step type gives an
        // empty tp value.
        switch ((pStepType != null) ? pStepType.ordinalValue() : -1) {

        case 0:
            typeValue.append("STN");

            break;

        case 1:
            typeValue.append("RTCLO");

            break;

        case 2:
            typeValue.append("RTSTR");

            break;

        case 3:
            typeValue.append("RTEND");

            break;

        case 4:
            typeValue.append("SUB");

            break;
        }

        TagRenderer.writeAttribute(out, "tp", typeValue, true);

        // Only the selected step is put in the tab order, with tabindex and ti both set to 0;
        // other step cells get neither attribute.
        if (pStepDesign == RoadMapStepDesign.SELECTED) {
            int tabIndex = 0;

            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

            int tiIndex = 0;

            TagRenderer.writeAttribute(out, "ti", tiIndex, false);
        }

        // Set state
        StringBuffer stateValue = new StringBuffer();

        // st is built from the flags in a fixed order: "s" for selected, "d" for disabled, "y" for
        // dynamic, then the digit 6 for interactive. For example a selected interactive step gives
        // "s6", and a disabled dynamic one gives "dy".
        if (pStepDesign == RoadMapStepDesign.SELECTED) {
            stateValue.append("s");
        }

        if (pStepDesign == RoadMapStepDesign.DISABLED) {
            stateValue.append("d");
        }

        if (pDynamicStep) {
            stateValue.append("y");
        }

        if (pIsInteractive) {
            stateValue.append(6);
        }

        TagRenderer.writeAttribute(out, "st", stateValue, true);

        out.write('>');

        // --- START TABLE
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        TagRenderer.writeAttribute(out, "width", "100%", false);

        StringBuffer styleBuffer = new StringBuffer();

        // The reduced line height is applied only when the device is exactly "standards";
        // getDevice must not return null here.
        if (manager.getDevice().equals("standards")) {
            String lineHeight = "0.65em";

            styleBuffer.append("line-height:");
            styleBuffer.append(lineHeight);
            styleBuffer.append(";");
        }

        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write('>');

        // -- START TABLE BODY
        out.write("<tbody");
        out.write('>');

        // -- START ROW
        out.write("<tr");
        out.write('>');

        // -- START CELL
        out.write("<td");
        styleBuffer = new StringBuffer();

        // A dynamic step always uses the Dyn connector class; otherwise the design ordinal (0 to
        // 2) picks the standard, active or disabled connector, and a null design leaves the class
        // empty.
        StringBuffer conClass = new StringBuffer();

        if (pDynamicStep) {
            conClass.append("urRMStepConDyn");
        } else {
            switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

            case 0:
                conClass.append("urRMStepConStd");

                break;

            case 1:
                conClass.append("urRMStepConAct");

                break;

            case 2:
                conClass.append("urRMStepConDsbl");

                break;
            }
        }

        TagRenderer.writeAttribute(out, "class", conClass, false);

        // The left connector has no border for sub-steps and round-trip ends, which have nothing
        // to connect to on their left.
        if ((pStepType == RoadMapStepType.SUBSTEP) || (pStepType == RoadMapStepType.ROUNDTRIPEND)) {
            String noneBorder = "none";

            styleBuffer.append("border:");
            styleBuffer.append(noneBorder);
            styleBuffer.append(";");
        }

        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write('>');

        // Standard, closed and round-trip-start steps get a non-breaking space in the left
        // connector; sub-steps and round-trip ends leave it empty.
        if ((pStepType == RoadMapStepType.STANDARDSTEP) || (pStepType == RoadMapStepType.ROUNDTRIPCLOSED)
                || (pStepType == RoadMapStepType.ROUNDTRIPSTART)) {
            out.write("&nbsp;");
        }

        out.write("</td>");

        // ---- START New TD
        out.write("<td");

        // The name cell spans both rows, so the connectors and rulers sit to its left and right in
        // the two rows.
        int rowSpan = 2;

        TagRenderer.writeAttribute(out, "rowspan", rowSpan, false);

        // The step type chooses the class family and the design ordinal the variant, with dynamic
        // steps overriding both. For example a non-dynamic ROUNDTRIPSTART in the selected design
        // gives "urRMStep urRMRoundTripStartSel". A null type matches none of these blocks and
        // writes no class.
        if (pStepType == RoadMapStepType.STANDARDSTEP) {
            StringBuffer stepClass = new StringBuffer();

            stepClass.append("urRMStep");

            if (pDynamicStep) {
                stepClass.append(" ");
                stepClass.append("urRMStepDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    stepClass.append(" ");
                    stepClass.append("urRMStepStd");

                    break;

                case 1:
                    stepClass.append(" ");
                    stepClass.append("urRMStepStdSel");

                    break;

                case 2:
                    stepClass.append(" ");
                    stepClass.append("urRMStepDsbl");

                    break;
                }
            }

            TagRenderer.writeAttribute(out, "class", stepClass, false);
        }

        // Closed round trips get the RoundTrip family; round-trip start and end below follow the
        // same pattern with their own suffixes.
        if (pStepType == RoadMapStepType.ROUNDTRIPCLOSED) {
            StringBuffer stepClass = new StringBuffer();

            stepClass.append("urRMStep");

            if (pDynamicStep) {
                stepClass.append(" ");
                stepClass.append("urRMStepDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTrip");

                    break;

                case 1:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTripSel");

                    break;

                case 2:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTripDsbl");

                    break;
                }
            }

            TagRenderer.writeAttribute(out, "class", stepClass, false);
        }

        if (pStepType == RoadMapStepType.ROUNDTRIPSTART) {
            StringBuffer stepClass = new StringBuffer();

            stepClass.append("urRMStep");

            if (pDynamicStep) {
                stepClass.append(" ");
                stepClass.append("urRMStepDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTripStart");

                    break;

                case 1:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTripStartSel");

                    break;

                case 2:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTripStartDsbl");

                    break;
                }
            }

            TagRenderer.writeAttribute(out, "class", stepClass, false);
        }

        if (pStepType == RoadMapStepType.ROUNDTRIPEND) {
            StringBuffer stepClass = new StringBuffer();

            stepClass.append("urRMStep");

            if (pDynamicStep) {
                stepClass.append(" ");
                stepClass.append("urRMStepDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTripEnd");

                    break;

                case 1:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTripEndSel");

                    break;

                case 2:
                    stepClass.append(" ");
                    stepClass.append("urRMRoundTripEndDsbl");

                    break;
                }
            }

            TagRenderer.writeAttribute(out, "class", stepClass, false);
        }

        // Sub-steps do not get the urRMStep prefix, only one of their own classes.
        if (pStepType == RoadMapStepType.SUBSTEP) {
            StringBuffer stepClass = new StringBuffer();

            if (pDynamicStep) {
                stepClass.append("urRMSubStepDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    stepClass.append("urRMSubStep");

                    break;

                case 1:
                    stepClass.append("urRMSubStepSel");

                    break;

                case 2:
                    stepClass.append("urRMSubStepDsbl");

                    break;
                }
            }

            TagRenderer.writeAttribute(out, "class", stepClass, false);
        }

        out.write('>');

        // Step NAME start SPAN
        out.write("<span");
        styleBuffer = new StringBuffer();

        // The name is kept on one line.
        String noWrap = "nowrap";

        styleBuffer.append("white-space:");
        styleBuffer.append(noWrap);
        styleBuffer.append(";");

        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write('>');

        // An empty name is written as &nbsp; so the cell keeps its height.
        if (pStepName.equals("")) {
            out.write("&nbsp;");
        } else {
            // The name is HTML-escaped by writeEncodedText; a non-empty name is written without
            // any direction span, unlike the description.
            writeEncodedText(out, String.valueOf(pStepName));
        }

        out.write("</span>");

        // Step NAME end SPAN
        out.write("</td>");

        // ----- START NEW TD ---- , NEW CELL RIGT SIDE
        out.write("<td");
        styleBuffer = new StringBuffer();

        // The right connector uses the same class choice as the left one.
        StringBuffer rightConClass = new StringBuffer();

        if (pDynamicStep) {
            rightConClass.append("urRMStepConDyn");
        } else {
            switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

            case 0:
                rightConClass.append("urRMStepConStd");

                break;

            case 1:
                rightConClass.append("urRMStepConAct");

                break;

            case 2:
                rightConClass.append("urRMStepConDsbl");

                break;
            }
        }

        TagRenderer.writeAttribute(out, "class", rightConClass, false);

        // The right connector loses its border for sub-steps and round-trip starts, mirroring the
        // left side, where sub-steps and round-trip ends lose it.
        if ((pStepType == RoadMapStepType.SUBSTEP) || (pStepType == RoadMapStepType.ROUNDTRIPSTART)) {
            String borderNone = "none";

            styleBuffer.append("border:");
            styleBuffer.append(borderNone);
            styleBuffer.append(";");
        }

        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write('>');

        // A non-breaking space is written in the right connector for round-trip ends, standard and
        // closed steps.
        if ((pStepType == RoadMapStepType.ROUNDTRIPEND) || (pStepType == RoadMapStepType.STANDARDSTEP)
                || (pStepType == RoadMapStepType.ROUNDTRIPCLOSED)) {
            out.write("&nbsp;");
        }

        out.write("</td>");

        // ---- END TR
        out.write("</tr>");

        // lower Part row
        out.write("<tr");
        out.write('>');

        out.write("<td");

        // Only round-trip ends and sub-steps get a connector class in the lower-left cell; other
        // types write an empty class attribute.
        StringBuffer lowerLeftClass = new StringBuffer();

        // Round-trip end and sub-step use identical class logic here, kept in two separate blocks.
        if (pStepType == RoadMapStepType.ROUNDTRIPEND) {
            if (pDynamicStep) {
                lowerLeftClass.append("urRMStepConDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    lowerLeftClass.append("urRMStepConStd");

                    break;

                case 1:
                    lowerLeftClass.append("urRMStepConAct");

                    break;

                case 2:
                    lowerLeftClass.append("urRMStepConDsbl");

                    break;
                }
            }
        }

        if (pStepType == RoadMapStepType.SUBSTEP) {
            if (pDynamicStep) {
                lowerLeftClass.append("urRMStepConDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    lowerLeftClass.append("urRMStepConStd");

                    break;

                case 1:
                    lowerLeftClass.append("urRMStepConAct");

                    break;

                case 2:
                    lowerLeftClass.append("urRMStepConDsbl");

                    break;
                }
            }
        }

        TagRenderer.writeAttribute(out, "class", lowerLeftClass, false);

        out.write('>');

        // Types without a lower-left connector get a ruler spacer image; round-trip ends and
        // sub-steps get a non-breaking space instead.
        if ((pStepType == RoadMapStepType.ROUNDTRIPSTART) || (pStepType == RoadMapStepType.STANDARDSTEP)
                || (pStepType == RoadMapStepType.ROUNDTRIPCLOSED)) {
            out.write("<img");

            if (manager.getIs508()) {
                String altText = "";

                TagRenderer.writeAttribute(out, "alt", altText, true);
            }

            String spaceGif = manager.getSpaceGif();

            TagRenderer.writeAttribute(out, "src", spaceGif, true);

            int borderWidth = 0;

            TagRenderer.writeAttribute(out, "border", borderWidth, false);

            String rulerClass = "urRMRulerPos";

            TagRenderer.writeAttribute(out, "class", rulerClass, false);
            out.write('>');
        } else {
            out.write("&nbsp;");
        }

        // end ruler

        out.write("</td>");

        // start ruler
        out.write("<td");

        // right lowet cell
        StringBuffer lowerRightClass = new StringBuffer();

        // The lower-right cell mirrors the lower-left one: round-trip starts and sub-steps get the
        // connector class, the other three types get the ruler image.
        if (pStepType == RoadMapStepType.ROUNDTRIPSTART) {
            if (pDynamicStep) {
                lowerRightClass.append("urRMStepConDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    lowerRightClass.append("urRMStepConStd");

                    break;

                case 1:
                    lowerRightClass.append("urRMStepConAct");

                    break;

                case 2:
                    lowerRightClass.append("urRMStepConDsbl");

                    break;
                }
            }
        }

        if (pStepType == RoadMapStepType.SUBSTEP) {
            if (pDynamicStep) {
                lowerRightClass.append("urRMStepConDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    lowerRightClass.append("urRMStepConStd");

                    break;

                case 1:
                    lowerRightClass.append("urRMStepConAct");

                    break;

                case 2:
                    lowerRightClass.append("urRMStepConDsbl");

                    break;
                }
            }
        }

        TagRenderer.writeAttribute(out, "class", lowerRightClass, false);

        out.write('>');

        // The ruler image is written for round-trip ends, closed and standard steps; round-trip
        // starts and sub-steps get a non-breaking space.
        if ((pStepType == RoadMapStepType.ROUNDTRIPEND) || (pStepType == RoadMapStepType.ROUNDTRIPCLOSED)
                || (pStepType == RoadMapStepType.STANDARDSTEP)) {
            out.write("<img");

            if (manager.getIs508()) {
                String altText = "";

                TagRenderer.writeAttribute(out, "alt", altText, true);
            }

            String spaceGif = manager.getSpaceGif();

            TagRenderer.writeAttribute(out, "src", spaceGif, true);

            int borderWidth = 0;

            TagRenderer.writeAttribute(out, "border", borderWidth, false);

            String rulerClass = "urRMRulerPos";

            TagRenderer.writeAttribute(out, "class", rulerClass, false);
            out.write('>');
        } else {
            out.write("&nbsp;");
        }

        out.write("</td>");
        out.write("</tr>");
        // -- Finish Roadmap Table
        out.write("</table>");

        out.write("<span");
        styleBuffer = new StringBuffer();

        // A step without a description uses urRMNoItem, and its span holds only the offset images
        // and &nbsp;.
        if (pStepDescription.equals("")) {
            String noItemClass = "urRMNoItem";

            TagRenderer.writeAttribute(out, "class", noItemClass, false);
        } else {
            // With a description, the span class follows the same pattern: dynamic overrides,
            // otherwise the design ordinal picks the item, selected or disabled variant.
            StringBuffer stepItemClass = new StringBuffer();

            if (pDynamicStep) {
                stepItemClass.append("urRMStepItemDyn");
            } else {
                switch ((pStepDesign != null) ? pStepDesign.ordinalValue() : -1) {

                case 0:
                    stepItemClass.append("urRMStepItem");

                    break;

                case 1:
                    stepItemClass.append("urRMStepItemSel");

                    break;

                case 2:
                    stepItemClass.append("urRMStepItemDsbl");

                    break;
                }
            }

            TagRenderer.writeAttribute(out, "class", stepItemClass, false);
        }

        String noWrapSpan = "nowrap";

        styleBuffer.append("white-space:");
        styleBuffer.append(noWrapSpan);
        styleBuffer.append(";");

        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write('>');

        // -- Leading offset image
        out.write("<img");

        if (manager.getIs508()) {
            String altText = "";

            TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        // The description sits between two spacer images with the urRMTtlOffset class, written
        // whether or not a description exists.
        String spaceGifSpan = manager.getSpaceGif();

        TagRenderer.writeAttribute(out, "src", spaceGifSpan, true);

        String ttlOffsetClass = "urRMTtlOffset";

        TagRenderer.writeAttribute(out, "class", ttlOffsetClass, false);

        int borderWidthSpan = 0;

        TagRenderer.writeAttribute(out, "border", borderWidthSpan, false);
        out.write('>');

        // A non-empty description may get a direction span; an empty one becomes a non-breaking
        // space.
        if (!pStepDescription.equals("")) {
            this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pStepDescription);
        } else {
            out.write("&nbsp;");
        }

        // -- Trailing offset image
        out.write("<img");

        if (manager.getIs508()) {
            String altText = "";

            TagRenderer.writeAttribute(out, "alt", altText, true);
        }

        // Same as the leading image, so the description is offset equally on both sides.
        String spaceGifEnd = manager.getSpaceGif();

        TagRenderer.writeAttribute(out, "src", spaceGifEnd, true);

        String ttlOffsetClassEnd = "urRMTtlOffset";

        TagRenderer.writeAttribute(out, "class", ttlOffsetClassEnd, false);

        int borderWidthEnd = 0;

        TagRenderer.writeAttribute(out, "border", borderWidthEnd, false);
        out.write('>');

        out.write("</span>");
        out.write("</td>");
    }

    /**
     * Writes escaped text, wrapped in a span with a dir attribute only when the forced direction
     * is not INHERIT and disagrees with the page. For example a forced RTL text on an LTR page
     * gives (true != false), so it is wrapped in dir="rtl". A forced LTR text on an LTR page gives
     * (false != false), so it is written bare.
     */
    public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection,
            String pText) {
        PrintWriter out = (PrintWriter) manager.getWriter();

        // A null direction is not INHERIT and not RTL, so on an RTL page it still enters this
        // branch and writes a span with no dir attribute, because the switch falls through to -1.
        if ((pTextDirection != ForcedTextDirection.INHERIT)
                && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
            out.write("<span");

            // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl"; the local dirValue is
            // declared in the first case and reused in the second.
            switch ((pTextDirection != null) ? pTextDirection.ordinalValue() : -1) {

            case 0:
                String dirValue = "ltr";

                TagRenderer.writeAttribute(out, "dir", dirValue, false);

                break;

            case 1:
                dirValue = "rtl";

                TagRenderer.writeAttribute(out, "dir", dirValue, false);

                break;
            }

            out.write('>');
            writeEncodedText(out, String.valueOf(pText));
            out.write("</span>");
        } else {
            writeEncodedText(out, String.valueOf(pText));
        }
    }

    /**
     * Escapes text for HTML output one character at a time. Only the five markup characters are
     * replaced, and every other character is copied unchanged; for example A&B<C becomes
     * A&amp;B&lt;C, and an empty string writes nothing.
     */
    private static void writeEncodedText(PrintWriter out, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            // Quotes are escaped as well as angle brackets and ampersands, so the same output is
            // valid inside attribute values too.
            switch (c) {
            case '&':
                out.write("&amp;");
                break;
            case '<':
                out.write("&lt;");
                break;
            case '>':
                out.write("&gt;");
                break;
            case '"':
                out.write("&quot;");
                break;
            case '\'':
                out.write("&#39;");
                break;
            default:
                out.write(c);
            }
        }
    }
}
