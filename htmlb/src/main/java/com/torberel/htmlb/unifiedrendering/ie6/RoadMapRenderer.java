/*
 * Renders a road map control as nested HTML tables. render builds a RoadMap view over the
 * component, registers its standard texts and the ur_rm stylesheet, turns a null id, accessibility
 * description and tooltip into empty strings, and hands everything to renderRoadMapFragment. That
 * method writes an outer table, a start edge cell, a div holding one cell per item, an end edge
 * cell and an optional deferred creation script, calling renderRoadMapStepFragment for each item
 * in collection order. Each step cell takes its CSS classes from the step type, the step design
 * and the dynamic flag. renderUrBaseTextDirTagFragment writes the step description, wrapped in a
 * dir span only when its forced direction differs from the page's.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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

/**
 * Holds no per-call state apart from the shared text key list, so one instance can render any
 * number of road maps; every value arrives through parameters or the page context.
 */
public class RoadMapRenderer extends AtomHtmlbRenderer {
	/**
	 * Standard text keys for the ROADMAP group, fetched once when the class loads and shared by
	 * every render call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("ROADMAP");

	/**
	 * Entry point: reads the control's properties and passes all markup generation to
	 * renderRoadMapFragment.
	 */
	public void render(Component component, IPageContext manager) {
		// The RoadMap view reads its properties from the component and page context; it is later
		// cast to IUIElement, and the step fragment casts it back to RoadMap, so this object must
		// be the one passed down.
		IRoadMap pControl = new RoadMap(component, manager);
		// -- begin of resourcing --
		for (int x = 0; x < textKeys.size(); x++) {
			// Each key is registered with the page document before any markup is written; an empty
			// key list registers nothing.
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_rm");
		// -- end of resourcing --
		String tmpId = pControl.getId();
		// Nulls become empty strings because the fragment compares each of these values with "" to
		// decide whether to write an attribute, and a null would pass that check.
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
		// The road items collection, edge designs, visibility, scroll flag and first visible index
		// are passed through unchanged.
		renderRoadMapFragment((IUIElement) pControl, manager, tmpId, pControl.getRoadItems(), tmpAccessibilityDescription, pControl
				.getStartingPoint(), pControl.getEndPoint(), pControl.getVisibility(), pControl.getScroll(), pControl.getFirstVisibleItemIdx(),
				tmpTooltip);
	}

	/**
	 * Writes the whole road map and expects a non-null pId, tooltip and accessibility description,
	 * because they are compared with or appended to strings. The outer table carries the control's
	 * data attributes (ct, ic, sel, fidx, stepamount, scrl). Its first cell holds an inner table
	 * whose single row is start edge, scrolling step area, end edge and a width filler.
	 */
	public void renderRoadMapFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pRoadItems,
			String pAccessibilityDescription, RoadMapEdgesDesign pStartingPoint, RoadMapEdgesDesign pEndPoint, Visibility pVisibility,
			boolean pScroll, int pFirstVisibleItemIdx, String pTooltip) {
		// The cast assumes the page context's writer is a PrintWriter; the step and text direction
		// fragments write to the same writer, so their output lands inside the elements opened
		// here.
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<table");
		// border="0"
		TagRenderer.writeAttribute(out, "border", "0", false);
		// width="100%"
		TagRenderer.writeAttribute(out, "width", "100%", false);
		StringBuffer styleBuilder = new StringBuffer();
		// Written verbatim as the usedclasses attribute; the list includes edge and substep class
		// names that this class emits elsewhere.
		String usedClasses = "urRMItemHover urRMMoreBeforeHover urRMMoreBefore urRMStartHover urRMMoreAfterHover urRMMoreAfter urRMEndHover urRMSubStep urRMSubStepSel urRMSubStepDsbl";
		TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
		String idValue = pId;
		// An empty id leaves the outer table without an id attribute.
		if (!"".equals(idValue)) {
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}
		// ct="RM"
		String ctValue = "RM";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);
		// ic is the item count and stepamount below is one less, so an empty collection gives ic 0
		// and stepamount -1.
		int itemCount = pRoadItems.getLength();
		TagRenderer.writeAttribute(out, "ic", itemCount, true);
		// Only Visibility.BLANK hides the map; the style text is collected here and written as one
		// attribute after the others, and only if non-empty.
		if (pVisibility == Visibility.BLANK) {
			// visibility:hidden;
			String hiddenValue = "hidden";
			styleBuilder.append("visibility:");
			styleBuilder.append(hiddenValue);
			styleBuilder.append(";");
		}
		if (pScroll) {
			// scrl="1"
			String scrlValue = "1";
			TagRenderer.writeAttribute(out, "scrl", scrlValue, true);
		}
		// When getIs508 is true, the tooltip and accessibility description are also written as tt
		// and t, each only when non-empty; the title attribute below is written in either mode.
		if (manager.getIs508()) {
			String ttValue = pTooltip;
			if (!"".equals(ttValue)) {
				TagRenderer.writeAttribute(out, "tt", ttValue, true);
			}
			String tValue = pAccessibilityDescription;
			if (!"".equals(tValue)) {
				TagRenderer.writeAttribute(out, "t", tValue, true);
			}
		}
		String titleValue = pTooltip;
		if (!"".equals(titleValue)) {
			TagRenderer.writeAttribute(out, "title", titleValue, true);
		}
		// Scans every item and writes sel and fidx with the index of each item whose design is
		// SELECTED; with no selected item neither attribute appears, and each selected item adds
		// its own pair.
		ListIterator iter = pRoadItems.getListIterator();
		while (iter.hasNext()) {
			IRoadMapItem pRoadItem = (IRoadMapItem) iter.next();
			if (pRoadItem.getStepDesign() == RoadMapStepDesign.SELECTED) {
				int selIndex = pRoadItem.getItemIndex();
				TagRenderer.writeAttribute(out, "sel", selIndex, false);
				int fidxIndex = pRoadItem.getItemIndex();
				TagRenderer.writeAttribute(out, "fidx", fidxIndex, true);
			}
		}
		// Example: 5 items give stepamount 4.
		int stepAmount = pRoadItems.getLength() - 1;
		TagRenderer.writeAttribute(out, "stepamount", stepAmount, false);
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		// Character 62 is '>', which closes the start tag once all its attributes are written; the
		// same call ends every start tag below.
		out.write(62);
		out.write("<tbody");
		out.write(62);
		out.write("<tr");
		out.write(62);
		out.write("<td");
		// width="100%"
		String outerWidth = "100%";
		TagRenderer.writeAttribute(out, "width", outerWidth, false);
		out.write(62);
		out.write("<table");
		// border="0"
		TagRenderer.writeAttribute(out, "border", "0", false);
		// cellpadding="0"
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		// cellspacing="0"
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		// A fresh buffer for the inner table; it always receives width:100%, so the length check
		// that follows always passes.
		styleBuilder = new StringBuffer();
		// width:100%;
		String innerWidth = "100%";
		styleBuilder.append("width:");
		styleBuilder.append(innerWidth);
		styleBuilder.append(";");
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write(62);
		out.write("<tbody");
		out.write(62);
		out.write("<tr");
		out.write(62);
		out.write("<td");
		// Example: pId rm1 gives rm1-itm-start; this id is written with no emptiness check, so an
		// empty pId gives -itm-start.
		String startItemId = new StringBuffer().append(pId).append("-itm-start").toString();
		TagRenderer.writeAttribute(out, "id", startItemId, false);
		// In scroll mode the start edge gets the paging handler as onscrl and the scroll handler
		// as onclick; each handler is written only when the control returns a non-empty string.
		if (pScroll) {
			String pagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);
			if (pagingHandler != null && pagingHandler.length() > 0) {
				manager.write(" onscrl=\"");
				manager.write(pagingHandler);
				manager.write("\" ");
			}
			String scrlHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPSCRL, manager);
			if (scrlHandler != null && scrlHandler.length() > 0) {
				manager.write(" onclick=\"");
				manager.write(scrlHandler);
				manager.write("\" ");
			}
		}
		// The same ROADMAPHOVEREDGES handler is requested twice and written for both mouse over
		// and mouse out.
		String hoverHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);
		if (hoverHandler != null && hoverHandler.length() > 0) {
			manager.write(" onmouseover=\"");
			manager.write(hoverHandler);
			manager.write("\" ");
		}
		String hoverOutHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);
		if (hoverOutHandler != null && hoverOutHandler.length() > 0) {
			manager.write(" onmouseout=\"");
			manager.write(hoverOutHandler);
			manager.write("\" ");
		}
		// A MORE starting point marks the edge interactive; without scrolling, a click runs the
		// paging handler, while in scroll mode the onclick was already bound to the scroll handler
		// above.
		if (pStartingPoint == RoadMapEdgesDesign.MORE) {
			// class="urRMStartWhl urRMInterActive"
			String startClass = "urRMStartWhl urRMInterActive";
			TagRenderer.writeAttribute(out, "class", startClass, false);
			if (!pScroll) {
				String clickHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);
				if (clickHandler != null && clickHandler.length() > 0) {
					manager.write(" onclick=\"");
					manager.write(clickHandler);
					manager.write("\" ");
				}
			}
		} else {
			// class="urRMStartWhl"
			String startClass = "urRMStartWhl";
			TagRenderer.writeAttribute(out, "class", startClass, false);
		}
		out.write(62);
		out.write("<img");
		// border="0"
		TagRenderer.writeAttribute(out, "border", "0", false);
		String spaceGif = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", spaceGif, true);
		// The edge image class comes from the starting point's ordinalValue: 0 to 4 map to
		// urRMStart, urRMStartSelect, urRMStartDsbl, urRMMoreBefore and urRMMoreBeforeDsbl; null
		// or any other ordinal leaves the buffer empty.
		StringBuffer startEdgeClass = new StringBuffer();
		RoadMapEdgesDesign _tmpRoadMapEdgesDesign = pStartingPoint;
		if (_tmpRoadMapEdgesDesign != null) {
			switch (_tmpRoadMapEdgesDesign.ordinalValue()) {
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
		}
		TagRenderer.writeAttribute(out, "class", startEdgeClass, false);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		out.write(62);
		out.write("<div");
		// Example: pId rm1 gives rm1-scrl; an empty pId yields exactly -scrl, so the id is
		// skipped.
		String scrlId = new StringBuffer().append(pId).append("-scrl").toString();
		if (!"-scrl".equals(scrlId)) {
			TagRenderer.writeAttribute(out, "id", scrlId, false);
		}
		// The urIScrDP class is set only in scroll mode.
		if (pScroll) {
			// class="urIScrDP"
			String scrlClass = "urIScrDP";
			TagRenderer.writeAttribute(out, "class", scrlClass, false);
		}
		// lsrl="-1"
		int lsrlValue = -1;
		// lsrl is fixed at -1 and fsrl carries pFirstVisibleItemIdx unchanged; both are written on
		// the scroll div in every mode.
		TagRenderer.writeAttribute(out, "lsrl", lsrlValue, true);
		int fsrlValue = pFirstVisibleItemIdx;
		TagRenderer.writeAttribute(out, "fsrl", fsrlValue, true);
		// oadi carries the after-draw-item handler and is written only when non-empty.
		String afterDrawHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPONAFTERDRAWITEM, manager);
		if (afterDrawHandler != null && afterDrawHandler.length() > 0) {
			manager.write(" oadi=\"");
			manager.write(afterDrawHandler);
			manager.write("\" ");
		}
		out.write(62);
		out.write("<table");
		// border="0"
		TagRenderer.writeAttribute(out, "border", "0", false);
		// cellpadding="0"
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		// cellspacing="0"
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		out.write(62);
		out.write("<tbody");
		out.write(62);
		out.write("<tr");
		out.write(62);
		// A second, fresh iterator walks the items in collection order and writes one step cell
		// per item into the single row; the total item count is passed so each step can write it
		// as ic in accessibility mode.
		ListIterator stepIter = pRoadItems.getListIterator();
		while (stepIter.hasNext()) {
			IRoadMapItem pRoadItem = (IRoadMapItem) stepIter.next();
			renderRoadMapStepFragment(pControl, manager, pId, pRoadItem.getId(), pRoadItem.getItemIndex(), pRoadItem.getTooltip(), pRoadItem
					.getTitle(), pRoadItem.getStepDesign(), pRoadItem.getStepType(), pRoadItem.getStepName(), pRoadItem.getStepDescription(),
					pRoadItem.getIsInteractive(), pRoadItem.getDynamicStep(), pRoadItem.getTextDirection(), pRoadItems.getLength(),
					pAccessibilityDescription);
		}
		// Closes the step row, its table, the scroll div and its cell before the end edge cell
		// begins.
		out.write("</tr>");
		out.write("</table>");
		out.write("</div>");
		out.write("</td>");
		out.write("<td");
		// align="left"
		TagRenderer.writeAttribute(out, "align", "left", false);
		// valign="top"
		TagRenderer.writeAttribute(out, "valign", "top", false);
		String endItemId = new StringBuffer().append(pId).append("-itm-end").toString();
		// As with the scroll id, an empty pId makes the end id exactly -itm-end, so the id is
		// skipped.
		if (!"-itm-end".equals(endItemId)) {
			TagRenderer.writeAttribute(out, "id", endItemId, false);
		}
		String endHoverHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);
		if (endHoverHandler != null && endHoverHandler.length() > 0) {
			manager.write(" onmouseover=\"");
			manager.write(endHoverHandler);
			manager.write("\" ");
		}
		String endHoverOutHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);
		if (endHoverOutHandler != null && endHoverOutHandler.length() > 0) {
			manager.write(" onmouseout=\"");
			manager.write(endHoverOutHandler);
			manager.write("\" ");
		}
		// In scroll mode the end edge binds the scroll handler to onclick and the paging handler
		// to onScroll.
		if (pScroll) {
			String endScrlHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPSCRL, manager);
			if (endScrlHandler != null && endScrlHandler.length() > 0) {
				manager.write(" onclick=\"");
				manager.write(endScrlHandler);
				manager.write("\" ");
			}
			String endPagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);
			if (endPagingHandler != null && endPagingHandler.length() > 0) {
				manager.write(" onScroll=\"");
				manager.write(endPagingHandler);
				manager.write("\" ");
			}
		}
		// Mirrors the start edge: a MORE end point is interactive and, without scrolling, runs the
		// paging handler on click.
		if (pEndPoint == RoadMapEdgesDesign.MORE) {
			// class="urRMStopWhl urRMInterActive"
			String endClass = "urRMStopWhl urRMInterActive";
			TagRenderer.writeAttribute(out, "class", endClass, false);
			if (!pScroll) {
				String endClickHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);
				if (endClickHandler != null && endClickHandler.length() > 0) {
					manager.write(" onclick=\"");
					manager.write(endClickHandler);
					manager.write("\" ");
				}
			}
		} else {
			// class="urRMStopWhl"
			String endClass = "urRMStopWhl";
			TagRenderer.writeAttribute(out, "class", endClass, false);
		}
		out.write(62);
		out.write("<img");
		// The end edge image gets an empty alt only in accessibility mode.
		if (manager.getIs508()) {
			// alt=""
			String altText = "";
			TagRenderer.writeAttribute(out, "alt", altText, true);
		}
		String endSpaceGif = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", endSpaceGif, true);
		// border="0"
		int borderValue = 0;
		TagRenderer.writeAttribute(out, "border", borderValue, false);
		// Same ordinal mapping as the start edge, using urRMEnd, urRMEndSelect, urRMEndDsbl,
		// urRMMoreAfter and urRMMoreAfterDsbl; null or another ordinal leaves the buffer empty.
		StringBuffer endEdgeClass = new StringBuffer();
		RoadMapEdgesDesign _tmpRoadMapEdgesDesign1 = pEndPoint;
		if (_tmpRoadMapEdgesDesign1 != null) {
			switch (_tmpRoadMapEdgesDesign1.ordinalValue()) {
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
		}
		TagRenderer.writeAttribute(out, "class", endEdgeClass, false);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		// width="100%"
		String endWidth = "100%";
		TagRenderer.writeAttribute(out, "width", endWidth, false);
		// The filler cell takes the remaining width; its id, pId plus -lscrl, is skipped when pId
		// is empty.
		String endScrlId = new StringBuffer().append(pId).append("-lscrl").toString();
		if (!"-lscrl".equals(endScrlId)) {
			TagRenderer.writeAttribute(out, "id", endScrlId, false);
		}
		out.write(62);
		out.write("</td>");
		out.write("</tr>");
		out.write("</table>");
		out.write("</td>");
		// An empty second cell completes the outer table's row.
		out.write("<td");
		out.write(62);
		out.write("</td>");
		out.write("</tr>");
		out.write("</table>");
		// A non-empty creation handler is written inside a script element marked defer, placed
		// after the closing table tag.
		String createHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPCREATE, manager);
		if (createHandler != null && createHandler.length() > 0) {
			TagRenderer.writeTag(out, "script defer");
			manager.write(createHandler);
			TagRenderer.writeEndTag(out, "script");
		}
	}

	/**
	 * Writes one step cell: a td with the step's data attributes and handlers, then an inner
	 * two-row table with connector cells around a step cell that spans both rows, then a span with
	 * the description between spacer images. pStepName and pStepDescription must be non-null
	 * because equals is called on them.
	 */
	public void renderRoadMapStepFragment(IUIElement pControl, IPageContext manager, String pId, String pStepId, int pItemIndex,
			String pTooltip, String pTitle, RoadMapStepDesign pStepDesign, RoadMapStepType pStepType, String pStepName,
			String pStepDescription, boolean pIsInteractive, boolean pDynamicStep, ForcedTextDirection pTextDirection, int pItems,
			String pAccDesc) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<td");
		TagRenderer.writeAttribute(out, "valign", "bottom", false);
		String tooltipValue = pTooltip;
		if (!"".equals(tooltipValue)) {
			TagRenderer.writeAttribute(out, "title", tooltipValue, true);
		}
		// Example: pId rm1 and index 3 give rm1-itm-3; an empty pId gives -itm-3, which equals the
		// comparison string, so the id is skipped.
		String itemIdValue = new StringBuffer().append(pId).append("-itm-").append(pItemIndex).toString();
		if (!new StringBuffer().append("-itm-").append(pItemIndex).toString().equals(itemIdValue)) {
			TagRenderer.writeAttribute(out, "id", itemIdValue, false);
		}
		String stepIdValue = pStepId;
		// itemid carries the item's own id only when non-empty, while idx is always written.
		if (!"".equals(stepIdValue)) {
			TagRenderer.writeAttribute(out, "itemid", stepIdValue, true);
		}
		int indexValue = pItemIndex;
		TagRenderer.writeAttribute(out, "idx", indexValue, true);
		// In accessibility mode t is the description, or the step name when the description is
		// empty; tt and ic are written even when empty or zero.
		if (manager.getIs508()) {
			if (!pStepDescription.equals("")) {
				String tLabel = pStepDescription;
				TagRenderer.writeAttribute(out, "t", tLabel, true);
			} else {
				String tLabel = pStepName;
				TagRenderer.writeAttribute(out, "t", tLabel, true);
			}
			String ttValue = pTooltip;
			TagRenderer.writeAttribute(out, "tt", ttValue, true);
			int icValue = pItems;
			TagRenderer.writeAttribute(out, "ic", icValue, true);
		}
		// The cast to RoadMap reaches the overloads that take the item index and step id; render
		// supplies a RoadMap, so the cast holds on that path.
		String keyDownHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPKEYDOWN, manager, pItemIndex, pStepId);
		if (keyDownHandler != null && keyDownHandler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(keyDownHandler);
			manager.write("\" ");
		}
		// Only the selected step gets an onfocus handler, and only in accessibility mode.
		if (manager.getIs508()) {
			if (pStepDesign == RoadMapStepDesign.SELECTED) {
				String focusHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPSETFOCUSIDX, manager, pItemIndex, pStepId);
				if (focusHandler != null && focusHandler.length() > 0) {
					manager.write(" onfocus=\"");
					manager.write(focusHandler);
					manager.write("\" ");
				}
			}
		}
		// A step counts as interactive only if flagged so, not DISABLED and not dynamic; it then
		// gets hover and click handlers, otherwise just the urRMNotInterActive class.
		if (pIsInteractive && pStepDesign != RoadMapStepDesign.DISABLED && pDynamicStep == false) {
			String interactiveClass = "urRMInterActive";
			TagRenderer.writeAttribute(out, "class", interactiveClass, false);
			// The hover handler is requested with empty extra arguments, and the same string
			// serves mouse over and mouse out.
			String hoverHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "");
			if (hoverHandler != null && hoverHandler.length() > 0) {
				manager.write(" onmouseover=\"");
				manager.write(hoverHandler);
				manager.write("\" ");
			}
			String hoverOutHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "");
			if (hoverOutHandler != null && hoverOutHandler.length() > 0) {
				manager.write(" onmouseout=\"");
				manager.write(hoverOutHandler);
				manager.write("\" ");
			}
			String selectHandler = ((RoadMap) pControl).getJSEventFunction(ClientEvent.ROADMAPSELECTSTEP, manager, pItemIndex, pStepId);
			if (selectHandler != null && selectHandler.length() > 0) {
				manager.write(" onclick=\"");
				manager.write(selectHandler);
				manager.write("\" ");
			}
		} else {
			String notInteractiveClass = "urRMNotInterActive";
			TagRenderer.writeAttribute(out, "class", notInteractiveClass, false);
		}
		// tp is a step type code chosen by ordinalValue 0 to 4; null or another ordinal leaves the
		// value empty.
		StringBuffer typeValue = new StringBuffer();
		RoadMapStepType _tmpRoadMapStepType = pStepType;
		if (_tmpRoadMapStepType != null) {
			switch (_tmpRoadMapStepType.ordinalValue()) {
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
		}
		TagRenderer.writeAttribute(out, "tp", typeValue, true);
		// The selected step is the only one given tabindex and ti of 0.
		if (pStepDesign == RoadMapStepDesign.SELECTED) {
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
		}
		// st joins state flags in a fixed order: s for SELECTED, d for DISABLED, y for dynamic,
		// then the digit 6 when interactive. Example: a selected, interactive, non-dynamic step
		// gets s6; a disabled, dynamic, non-interactive one gets dy.
		StringBuffer stateBuf = new StringBuffer();
		if (pStepDesign == RoadMapStepDesign.SELECTED) {
			stateBuf.append("s");
		}
		if (pStepDesign == RoadMapStepDesign.DISABLED) {
			stateBuf.append("d");
		}
		if (pDynamicStep == true) {
			stateBuf.append("y");
		}
		if (pIsInteractive) {
			stateBuf.append(6);
		}
		TagRenderer.writeAttribute(out, "st", stateBuf, true);
		out.write(62);
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		TagRenderer.writeAttribute(out, "width", "100%", false);
		StringBuffer styleBuilder = new StringBuffer();
		// The 0.65em line height is added only when the device string is standards; otherwise no
		// style attribute is written on this table.
		if (manager.getDevice().equals("standards")) {
			String lineHeightValue = "0.65em";
			styleBuilder.append("line-height:");
			styleBuilder.append(lineHeightValue);
			styleBuilder.append(";");
		}
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write(62);
		out.write("<tbody");
		out.write(62);
		out.write("<tr");
		out.write(62);
		out.write("<td");
		styleBuilder = new StringBuffer();
		// The left connector class follows the design ordinal (urRMStepConStd, urRMStepConAct,
		// urRMStepConDsbl for 0 to 2), or urRMStepConDyn for a dynamic step whatever its design.
		StringBuffer conClass = new StringBuffer();
		if (pDynamicStep == false) {
			RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
			if (_tmpRoadMapStepDesign != null) {
				switch (_tmpRoadMapStepDesign.ordinalValue()) {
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
		} else {
			// class="urRMStepConDyn"
			String conClassValue = "urRMStepConDyn";
			conClass.append(conClassValue);
		}
		TagRenderer.writeAttribute(out, "class", conClass, false);
		// SUBSTEP and ROUNDTRIPEND steps drop the left connector border; the other three types
		// fill that cell with a non-breaking space instead.
		if (pStepType == RoadMapStepType.SUBSTEP || pStepType == RoadMapStepType.ROUNDTRIPEND) {
			// border:none;
			String borderNone = "none";
			styleBuilder.append("border:");
			styleBuilder.append(borderNone);
			styleBuilder.append(";");
		}
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write(62);
		if (pStepType == RoadMapStepType.STANDARDSTEP || pStepType == RoadMapStepType.ROUNDTRIPCLOSED
				|| pStepType == RoadMapStepType.ROUNDTRIPSTART) {
			out.write("&nbsp;");
		}
		out.write("</td>");
		out.write("<td");
		// The step cell spans both rows of the inner table, so the connector cells of each row sit
		// on either side of it.
		int rowspanValue = 2;
		TagRenderer.writeAttribute(out, "rowspan", rowspanValue, false);
		// Each type branch sets the step cell class; the first four start with urRMStep and a
		// space, and a dynamic step gets urRMStepDyn in place of the design class. Example: a
		// non-dynamic ROUNDTRIPCLOSED step with design ordinal 1 gets urRMStep urRMRoundTripSel.
		if (pStepType == RoadMapStepType.STANDARDSTEP) {
			StringBuffer stepClass = new StringBuffer();
			stepClass.append("urRMStep");
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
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
			} else {
				stepClass.append(" ");
				// class="urRMStepDyn"
				String stepClassValue = "urRMStepDyn";
				stepClass.append(stepClassValue);
			}
			TagRenderer.writeAttribute(out, "class", stepClass, false);
		}
		if (pStepType == RoadMapStepType.ROUNDTRIPCLOSED) {
			StringBuffer stepClass = new StringBuffer();
			stepClass.append("urRMStep");
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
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
			} else {
				stepClass.append(" ");
				// class="urRMStepDyn"
				String stepClassValue = "urRMStepDyn";
				stepClass.append(stepClassValue);
			}
			TagRenderer.writeAttribute(out, "class", stepClass, false);
		}
		if (pStepType == RoadMapStepType.ROUNDTRIPSTART) {
			StringBuffer stepClass = new StringBuffer();
			stepClass.append("urRMStep");
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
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
			} else {
				stepClass.append(" ");
				// class="urRMStepDyn"
				String stepClassValue = "urRMStepDyn";
				stepClass.append(stepClassValue);
			}
			TagRenderer.writeAttribute(out, "class", stepClass, false);
		}
		if (pStepType == RoadMapStepType.ROUNDTRIPEND) {
			StringBuffer stepClass = new StringBuffer();
			stepClass.append("urRMStep");
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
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
			} else {
				stepClass.append(" ");
				// class="urRMStepDyn"
				String stepClassValue = "urRMStepDyn";
				stepClass.append(stepClassValue);
			}
			TagRenderer.writeAttribute(out, "class", stepClass, false);
		}
		// A substep has no urRMStep prefix: its class is urRMSubStep, urRMSubStepSel or
		// urRMSubStepDsbl by design ordinal, or urRMSubStepDyn when dynamic. A null step type
		// matches none of the five branches and leaves this cell without a class.
		if (pStepType == RoadMapStepType.SUBSTEP) {
			StringBuffer stepClass = new StringBuffer();
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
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
			} else {
				// class="urRMSubStepDyn"
				String stepClassValue = "urRMSubStepDyn";
				stepClass.append(stepClassValue);
			}
			TagRenderer.writeAttribute(out, "class", stepClass, false);
		}
		out.write(62);
		// The step name is kept on one line by white-space:nowrap, and an empty name is written as
		// a non-breaking space.
		out.write("<span");
		styleBuilder = new StringBuffer();
		// white-space:nowrap;
		String nowrapValue = "nowrap";
		styleBuilder.append("white-space:");
		styleBuilder.append(nowrapValue);
		styleBuilder.append(";");
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write(62);
		if (pStepName.equals("")) {
			out.write("&nbsp;");
		} else {
			out.write(String.valueOf(pStepName));
		}
		out.write("</span>");
		out.write("</td>");
		out.write("<td");
		styleBuilder = new StringBuffer();
		// The right connector uses the same class choice as the left one; only the types it leaves
		// borderless or fills differ.
		StringBuffer conClassRight = new StringBuffer();
		if (pDynamicStep == false) {
			RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
			if (_tmpRoadMapStepDesign != null) {
				switch (_tmpRoadMapStepDesign.ordinalValue()) {
				case 0:
					conClassRight.append("urRMStepConStd");
					break;
				case 1:
					conClassRight.append("urRMStepConAct");
					break;
				case 2:
					conClassRight.append("urRMStepConDsbl");
					break;
				}
			}
		} else {
			// class="urRMStepConDyn"
			String conClassValue = "urRMStepConDyn";
			conClassRight.append(conClassValue);
		}
		TagRenderer.writeAttribute(out, "class", conClassRight, false);
		// SUBSTEP and ROUNDTRIPSTART drop the right connector border, while ROUNDTRIPEND,
		// STANDARDSTEP and ROUNDTRIPCLOSED fill it with a non-breaking space.
		if (pStepType == RoadMapStepType.SUBSTEP || pStepType == RoadMapStepType.ROUNDTRIPSTART) {
			// border:none;
			String borderNone = "none";
			styleBuilder.append("border:");
			styleBuilder.append(borderNone);
			styleBuilder.append(";");
		}
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write(62);
		if (pStepType == RoadMapStepType.ROUNDTRIPEND || pStepType == RoadMapStepType.STANDARDSTEP
				|| pStepType == RoadMapStepType.ROUNDTRIPCLOSED) {
			out.write("&nbsp;");
		}
		out.write("</td>");
		out.write("</tr>");
		out.write("<tr");
		out.write(62);
		out.write("<td");
		// The lower left cell gets a connector class only for ROUNDTRIPEND and SUBSTEP; the two
		// type checks exclude each other, so at most one class name is appended.
		StringBuffer rowClass = new StringBuffer();
		if (pStepType == RoadMapStepType.ROUNDTRIPEND) {
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
					case 0:
						rowClass.append("urRMStepConStd");
						break;
					case 1:
						rowClass.append("urRMStepConAct");
						break;
					case 2:
						rowClass.append("urRMStepConDsbl");
						break;
					}
				}
			} else {
				// class="urRMStepConDyn"
				String rowClassValue = "urRMStepConDyn";
				rowClass.append(rowClassValue);
			}
		}
		if (pStepType == RoadMapStepType.SUBSTEP) {
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
					case 0:
						rowClass.append("urRMStepConStd");
						break;
					case 1:
						rowClass.append("urRMStepConAct");
						break;
					case 2:
						rowClass.append("urRMStepConDsbl");
						break;
					}
				}
			} else {
				// class="urRMStepConDyn"
				String rowClassValue = "urRMStepConDyn";
				rowClass.append(rowClassValue);
			}
		}
		TagRenderer.writeAttribute(out, "class", rowClass, false);
		out.write(62);
		// ROUNDTRIPSTART, STANDARDSTEP and ROUNDTRIPCLOSED show the urRMRulerPos spacer image in
		// the lower left cell; the other types get a non-breaking space.
		if (pStepType == RoadMapStepType.ROUNDTRIPSTART || pStepType == RoadMapStepType.STANDARDSTEP
				|| pStepType == RoadMapStepType.ROUNDTRIPCLOSED) {
			out.write("<img");
			if (manager.getIs508()) {
				String altText = "";
				TagRenderer.writeAttribute(out, "alt", altText, true);
			}
			String spaceGif = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", spaceGif, true);
			// border="0"
			int borderValue = 0;
			TagRenderer.writeAttribute(out, "border", borderValue, false);
			// class="urRMRulerPos"
			String rulerClass = "urRMRulerPos";
			TagRenderer.writeAttribute(out, "class", rulerClass, false);
			out.write(62);
		} else {
			out.write("&nbsp;");
		}
		out.write("</td>");
		out.write("<td");
		// The lower right cell mirrors the left: a connector class for ROUNDTRIPSTART and SUBSTEP,
		// and the ruler image for ROUNDTRIPEND, ROUNDTRIPCLOSED and STANDARDSTEP.
		StringBuffer rowClassRight = new StringBuffer();
		if (pStepType == RoadMapStepType.ROUNDTRIPSTART) {
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
					case 0:
						rowClassRight.append("urRMStepConStd");
						break;
					case 1:
						rowClassRight.append("urRMStepConAct");
						break;
					case 2:
						rowClassRight.append("urRMStepConDsbl");
						break;
					}
				}
			} else {
				// class="urRMStepConDyn"
				String rowClassValue = "urRMStepConDyn";
				rowClassRight.append(rowClassValue);
			}
		}
		if (pStepType == RoadMapStepType.SUBSTEP) {
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
					case 0:
						rowClassRight.append("urRMStepConStd");
						break;
					case 1:
						rowClassRight.append("urRMStepConAct");
						break;
					case 2:
						rowClassRight.append("urRMStepConDsbl");
						break;
					}
				}
			} else {
				// class="urRMStepConDyn"
				String rowClassValue = "urRMStepConDyn";
				rowClassRight.append(rowClassValue);
			}
		}
		TagRenderer.writeAttribute(out, "class", rowClassRight, false);
		out.write(62);
		if (pStepType == RoadMapStepType.ROUNDTRIPEND || pStepType == RoadMapStepType.ROUNDTRIPCLOSED || pStepType == RoadMapStepType.STANDARDSTEP) {
			out.write("<img");
			if (manager.getIs508()) {
				String altText = "";
				TagRenderer.writeAttribute(out, "alt", altText, true);
			}
			String spaceGif = manager.getSpaceGif();
			TagRenderer.writeAttribute(out, "src", spaceGif, true);
			// border="0"
			int borderValue = 0;
			TagRenderer.writeAttribute(out, "border", borderValue, false);
			// class="urRMRulerPos"
			String rulerClass = "urRMRulerPos";
			TagRenderer.writeAttribute(out, "class", rulerClass, false);
			out.write(62);
		} else {
			out.write("&nbsp;");
		}
		out.write("</td>");
		out.write("</tr>");
		out.write("</table>");
		// An empty description gives the span urRMNoItem; otherwise its class follows the design
		// ordinal as urRMStepItem, urRMStepItemSel or urRMStepItemDsbl, or urRMStepItemDyn for a
		// dynamic step.
		out.write("<span");
		styleBuilder = new StringBuffer();
		if (pStepDescription.equals("")) {
			String noItemClass = "urRMNoItem";
			TagRenderer.writeAttribute(out, "class", noItemClass, false);
		} else {
			StringBuffer titleClass = new StringBuffer();
			if (pDynamicStep == false) {
				RoadMapStepDesign _tmpRoadMapStepDesign = pStepDesign;
				if (_tmpRoadMapStepDesign != null) {
					switch (_tmpRoadMapStepDesign.ordinalValue()) {
					case 0:
						titleClass.append("urRMStepItem");
						break;
					case 1:
						titleClass.append("urRMStepItemSel");
						break;
					case 2:
						titleClass.append("urRMStepItemDsbl");
						break;
					}
				}
			} else {
				// class="urRMStepItemDyn"
				String titleClassValue = "urRMStepItemDyn";
				titleClass.append(titleClassValue);
			}
			TagRenderer.writeAttribute(out, "class", titleClass, false);
		}
		// white-space:nowrap;
		nowrapValue = "nowrap";
		styleBuilder.append("white-space:");
		styleBuilder.append(nowrapValue);
		styleBuilder.append(";");
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write(62);
		// The description sits between two urRMTtlOffset spacer images, each with an empty alt in
		// accessibility mode.
		out.write("<img");
		if (manager.getIs508()) {
			String altText = "";
			TagRenderer.writeAttribute(out, "alt", altText, true);
		}
		String spaceGif = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", spaceGif, true);
		// class="urRMTtlOffset"
		String ttlOffsetClass = "urRMTtlOffset";
		TagRenderer.writeAttribute(out, "class", ttlOffsetClass, false);
		// border="0"
		int borderValue = 0;
		TagRenderer.writeAttribute(out, "border", borderValue, false);
		out.write(62);
		// A non-empty description goes through the text direction helper with the step's forced
		// direction; an empty one becomes a non-breaking space.
		if (!pStepDescription.equals("")) {
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pStepDescription);
		} else {
			out.write("&nbsp;");
		}
		out.write("<img");
		if (manager.getIs508()) {
			String altText = "";
			TagRenderer.writeAttribute(out, "alt", altText, true);
		}
		String endSpaceGif = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", endSpaceGif, true);
		// class="urRMTtlOffset"
		String endTtlOffsetClass = "urRMTtlOffset";
		TagRenderer.writeAttribute(out, "class", endTtlOffsetClass, false);
		// border="0"
		int endBorderValue = 0;
		TagRenderer.writeAttribute(out, "border", endBorderValue, false);
		out.write(62);
		out.write("</span>");
		out.write("</td>");
	}

	/**
	 * Writes pText as is, wrapped in a span with a dir attribute only when the forced direction is
	 * not INHERIT and disagrees with the page's direction.
	 */
	public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		// wrap in a dir span only when the forced direction differs from the page direction
		if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) {
			out.write("<span");
			ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
			if (_tmpForcedTextDirection != null) {
				// dir is chosen by ordinalValue: 0 writes ltr and 1 writes rtl, and any other
				// ordinal leaves the span without dir.
				switch (_tmpForcedTextDirection.ordinalValue()) {
				case 0:
					String dirValue = "ltr";
					TagRenderer.writeAttribute(out, "dir", dirValue, false);
					break;
				case 1:
					String rtlDirValue = "rtl";
					TagRenderer.writeAttribute(out, "dir", rtlDirValue, false);
					break;
				}
			}
			out.write(62);
			// String.valueOf writes a null text as the string null instead of throwing.
			out.write(String.valueOf(pText));
			out.write("</span>");
		} else {
			out.write(String.valueOf(pText));
		}
	}
}
