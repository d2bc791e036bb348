/*
 * Renders a road map control as nested HTML tables written straight to the page writer. render
 * wraps the component in a RoadMap, registers the control's standard texts and its stylesheet,
 * turns a null id, tooltip and accessibility text into empty strings, and passes everything to
 * renderRoadMapFragment. That method writes the outer table and its client-side attributes, then
 * the start edge cell and a scroll div that holds one row of steps. It then writes the end edge
 * cell and, if there is one, a deferred creation script. For each item it calls
 * renderRoadMapStepFragment, which builds the step cell and sends the description through
 * renderUrBaseTextDirTagFragment. Event handlers come from the control's getJSEventFunction and
 * are written only when non-empty, while step text passes through encodeText.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
	 * Text keys for the ROADMAP control. They are fetched once, when the class loads, and every
	 * render call shares them; each render registers all of them with the page document.
	 */
	private static List textKeys;

	static {
		textKeys = UrUtil.getUrTextKeys("ROADMAP");
	}

	public RoadMapRenderer() {
	}

	/**
	 * 
	 * @param component
	 *            htmlb component being rendered
	 * @param manager
	 *            the parent rendering manager
	 */
	public void render(Component component, IPageContext manager) {

		IRoadMap pControl;

		// Every property read below comes through this wrapper. The wrapper is also the IUIElement
		// handed to the fragment methods, and the step fragment casts it back to RoadMap, which
		// holds for calls made from here.
		pControl = new RoadMap( component, manager );

		// The key list is fetched only once, but the keys are registered again on every render,
		// before any markup is written.
		for ( int x = 0; x < textKeys.size(); x++ ) {
			manager.getDocument().registerStandardText( (String) textKeys.get( x ) );
		}

		manager.registerStylesheet( "ur_rm" );

		// Null values become empty strings because the fragment methods test these with "".equals
		// and write the attribute only for non-empty text. An empty id, for example, drops the id
		// of the outer table and the -scrl, -itm-end, -lscrl and per-step ids, but the start cell
		// still gets plain -itm-start.
		String tmpId = pControl.getId();
		if ( tmpId == null ) tmpId = "";

		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
		if ( tmpAccessibilityDescription == null ) tmpAccessibilityDescription = "";

		String tmpTooltip = pControl.getTooltip();
		if ( tmpTooltip == null ) tmpTooltip = "";

		// The control goes in as IUIElement along with its properties; apart from handler lookups
		// on pControl, the fragment method reads only these arguments.
		this.renderRoadMapFragment( (IUIElement) (pControl), manager, tmpId, pControl.getRoadItems(),
				tmpAccessibilityDescription, pControl.getStartingPoint(), pControl.getEndPoint(),
				pControl.getVisibility(), pControl.getScroll(), pControl.getFirstVisibleItemIdx(),
				tmpTooltip );
	}

	/**
	 * Renders the RoadMap structure.
	 */
	public void renderRoadMapFragment(IUIElement pControl, IPageContext manager, String pId,
			IURCollection pRoadItems, String pAccessibilityDescription,
			RoadMapEdgesDesign pStartingPoint, RoadMapEdgesDesign pEndPoint,
			Visibility pVisibility, boolean pScroll, int pFirstVisibleItemIdx, String pTooltip) {

		String tmpValue;

		// Markup goes through this PrintWriter, while event handler text is written through
		// manager.write.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write( "<table" );
		TagRenderer.writeAttribute( out, "border", "0", false );
		TagRenderer.writeAttribute( out, "width", "100%", false );

		StringBuffer styleCollector = new StringBuffer();

		// The usedclasses attribute carries a fixed list of class names, including the hover
		// variants; the list does not depend on the items or their states.
		String usedClasses = "urRMItemHover urRMMoreBeforeHover urRMMoreBefore urRMStartHover "
				+ "urRMMoreAfterHover urRMMoreAfter urRMEndHover urRMSubStep "
				+ "urRMSubStepSel urRMSubStepDsbl";
		TagRenderer.writeAttribute( out, "usedclasses", usedClasses, true );

		String id = pId;

		if ( !"".equals( id ) ) {
			TagRenderer.writeAttribute( out, "id", id, false );
		}

		String ct = "RM";
		TagRenderer.writeAttribute( out, "ct", ct, false );

		// ic carries the item count and stepamount one less. With five items ic is 5 and
		// stepamount 4, and an empty collection gives 0 and -1.
		int itemCount = pRoadItems.getLength();
		TagRenderer.writeAttribute( out, "ic", itemCount, true );

		// Only BLANK adds visibility:hidden to the collected style. The style attribute itself is
		// written further down, after sel and stepamount, and only when something was collected.
		if ( pVisibility == Visibility.BLANK ) {
			String hiddenValue = "hidden";
			styleCollector.append( "visibility:" ).append( hiddenValue ).append( ";" );
		}

		if ( pScroll ) {
			String scrollValue = "1";
			TagRenderer.writeAttribute( out, "scrl", scrollValue, true );
		}

		// tt and t are written only in accessibility mode and only when non-empty. The title below
		// is written in either mode whenever the tooltip is non-empty, so in accessibility mode
		// the tooltip appears both as tt and as title.
		if ( manager.getIs508() ) {
			String tooltip = pTooltip;
			if ( !"".equals( tooltip ) ) {
				TagRenderer.writeAttribute( out, "tt", tooltip, true );
			}

			String accDesc = pAccessibilityDescription;
			if ( !"".equals( accDesc ) ) {
				TagRenderer.writeAttribute( out, "t", accDesc, true );
			}
		}

		String tooltip = pTooltip;
		if ( !"".equals( tooltip ) ) {
			TagRenderer.writeAttribute( out, "title", tooltip, true );
		}

		// Each item whose design is SELECTED writes sel and fidx, both set to that item's index.
		// With no selected item neither attribute appears, and with several selected items each
		// one writes the pair.
		ListIterator iter = pRoadItems.getListIterator();
		while ( iter.hasNext() ) {
			IRoadMapItem pRoadItem = ( IRoadMapItem ) iter.next();
			if ( pRoadItem.getStepDesign() == RoadMapStepDesign.SELECTED ) {

				int selIndex = pRoadItem.getItemIndex();
				TagRenderer.writeAttribute( out, "sel", selIndex, false );

				int itemIndex = pRoadItem.getItemIndex();
				TagRenderer.writeAttribute( out, "fidx", itemIndex, true );
			}
		}

		int stepAmount = pRoadItems.getLength() - 1;

		TagRenderer.writeAttribute( out, "stepamount", stepAmount, false );

		if ( styleCollector.length() > 0 ) {
			TagRenderer.writeAttribute( out, "style", styleCollector, false );
		}

		// Closes the outer table tag and opens its single row and cell, which hold the inner
		// layout table.
		out.write( '>' );
		out.write( "<tbody" );
		out.write( '>' );
		out.write( "<tr" );
		out.write( '>' );
		out.write( "<td" );

		String width = "100%";
		TagRenderer.writeAttribute( out, "width", width, false );

		out.write( '>' );
		out.write( "<table" );
		TagRenderer.writeAttribute( out, "border", "0", false );
		TagRenderer.writeAttribute( out, "cellpadding", "0", false );
		TagRenderer.writeAttribute( out, "cellspacing", "0", false );

		// A fresh buffer for the inner table. Since width:100% is always appended, the length
		// check that follows always passes.
		styleCollector = new StringBuffer();

		String innerWidth = "100%";
		styleCollector.append( "width:" ).append( innerWidth ).append( ";" );

		if ( styleCollector.length() > 0 ) {
			TagRenderer.writeAttribute( out, "style", styleCollector, false );
		}

		out.write( '>' );
		out.write( "<tbody" );
		out.write( '>' );
		out.write( "<tr" );
		out.write( '>' );
		out.write( "<td" );

		// The start cell id is written even when pId is empty, giving plain -itm-start, unlike the
		// later ids, which are skipped in that case.
		String startId = new StringBuffer().append( pId ).append( "-itm-start" ).toString();

		TagRenderer.writeAttribute( out, "id", startId, false );

		// In scroll mode the start cell takes the paging handler as onscrl and the scroll handler
		// as onclick. Outside scroll mode a MORE start edge takes the paging handler as onclick
		// instead, so these branches never both write onclick.
		if ( pScroll ) {

			tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPPAGING, manager );

			if ( tmpValue != null && tmpValue.length() > 0 ) {
				manager.write( " onscrl=\"" );
				manager.write( tmpValue );
				manager.write( "\" " );
			}

			tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPSCRL, manager );

			if ( tmpValue != null && tmpValue.length() > 0 ) {
				manager.write( " onclick=\"" );
				manager.write( tmpValue );
				manager.write( "\" " );
			}

		}

		// onmouseover and onmouseout both use the same hover-edges handler, fetched twice, and
		// each is written only when the result is non-null and non-empty.
		tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPHOVEREDGES, manager );

		if ( tmpValue != null && tmpValue.length() > 0 ) {
			manager.write( " onmouseover=\"" );
			manager.write( tmpValue );
			manager.write( "\" " );
		}

		tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPHOVEREDGES, manager );

		if ( tmpValue != null && tmpValue.length() > 0 ) {
			manager.write( " onmouseout=\"" );
			manager.write( tmpValue );
			manager.write( "\" " );
		}

		// A MORE start edge adds urRMInterActive to the cell; any other value, null included, gets
		// just urRMStartWhl.
		if ( pStartingPoint == RoadMapEdgesDesign.MORE ) {
			String startClass = "urRMStartWhl urRMInterActive";

			TagRenderer.writeAttribute( out, "class", startClass, false );

			if ( !pScroll ) {

				tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPPAGING, manager );

				if ( tmpValue != null && tmpValue.length() > 0 ) {
					manager.write( " onclick=\"" );
					manager.write( tmpValue );
					manager.write( "\" " );
				}
			}
		} else {
			String startClass = "urRMStartWhl";
			TagRenderer.writeAttribute( out, "class", startClass, false );
		}

		out.write( '>' );
		out.write( "<img" );
		TagRenderer.writeAttribute( out, "border", "0", false );

		// The start image is the page's spacer image; its look comes only from the class chosen
		// below.
		String startSpaceGif = manager.getSpaceGif();

		TagRenderer.writeAttribute( out, "src", startSpaceGif, true );

		StringBuffer startEdgeClass = new StringBuffer();

		RoadMapEdgesDesign startEdge = pStartingPoint;

		// Picks the start image class by the edge's ordinal value. A null edge, or an ordinal
		// outside 0 to 4, leaves the buffer empty, and that empty buffer is still passed to
		// writeAttribute.
		if ( startEdge != null ) {

			switch ( startEdge.ordinalValue() ) {
			case 0:
				startEdgeClass.append( "urRMStart" );
				break;
			case 1:
				startEdgeClass.append( "urRMStartSelect" );
				break;
			case 2:
				startEdgeClass.append( "urRMStartDsbl" );
				break;
			case 3:
				startEdgeClass.append( "urRMMoreBefore" );
				break;
			case 4:
				startEdgeClass.append( "urRMMoreBeforeDsbl" );
				break;
			}
		}

		TagRenderer.writeAttribute( out, "class", startEdgeClass, false );

		out.write( '>' );
		out.write( "</td>" );
		out.write( "<td" );
		out.write( '>' );
		out.write( "<div" );

		// Comparing against the bare suffix detects an empty pId: with pId rm1 the div gets the id
		// rm1-scrl, and with an empty pId the id is left out.
		String scrlId = new StringBuffer().append( pId ).append( "-scrl" ).toString();

		if ( !"-scrl".equals( scrlId ) ) {
			TagRenderer.writeAttribute( out, "id", scrlId, false );
		}

		// Only scroll mode gives the scroll div the urIScrDP class.
		if ( pScroll ) {

			String scrollClass = "urIScrDP";
			TagRenderer.writeAttribute( out, "class", scrollClass, false );
		}

		// lsrl is always written as -1, while fsrl passes on the first visible item index given by
		// the caller.
		int lastVisibleIdx = -1;
		TagRenderer.writeAttribute( out, "lsrl", lastVisibleIdx, true );

		int firstVisibleIdx = pFirstVisibleItemIdx;
		TagRenderer.writeAttribute( out, "fsrl", firstVisibleIdx, true );

		// The after-draw-item handler goes on the scroll div as oadi when the control supplies
		// one.
		tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPONAFTERDRAWITEM, manager );

		if ( tmpValue != null && tmpValue.length() > 0 ) {
			manager.write( " oadi=\"" );
			manager.write( tmpValue );
			manager.write( "\" " );
		}

		out.write( '>' );
		out.write( "<table" );
		TagRenderer.writeAttribute( out, "border", "0", false );
		TagRenderer.writeAttribute( out, "cellpadding", "0", false );
		TagRenderer.writeAttribute( out, "cellspacing", "0", false );
		out.write( '>' );
		out.write( "<tbody" );
		out.write( '>' );
		out.write( "<tr" );
		out.write( '>' );

		// A second iterator walks the items again in collection order, one step cell per item,
		// each added to the single row opened above. Every step gets the whole collection's length
		// as its item count.
		ListIterator itemIter = pRoadItems.getListIterator();

		while ( itemIter.hasNext() ) {
			IRoadMapItem pRoadItem = ( IRoadMapItem ) itemIter.next();

			this.renderRoadMapStepFragment( pControl, manager, pId, pRoadItem.getId(),
					pRoadItem.getItemIndex(), pRoadItem.getTooltip(), pRoadItem.getTitle(),
					pRoadItem.getStepDesign(), pRoadItem.getStepType(), pRoadItem.getStepName(),
					pRoadItem.getStepDescription(), pRoadItem.getIsInteractive(),
					pRoadItem.getDynamicStep(), pRoadItem.getTextDirection(), pRoadItems.getLength(),
					pAccessibilityDescription );
		}

		// Closes the step row, the step table, the scroll div and its cell before the end edge
		// cell opens.
		out.write( "</tr>" );
		out.write( "</table>" );
		out.write( "</div>" );
		out.write( "</td>" );
		out.write( "<td" );

		TagRenderer.writeAttribute( out, "align", "left", false );
		TagRenderer.writeAttribute( out, "valign", "top", false );

		// Same empty-pId test as for the scroll div: with pId rm1 the end cell id is rm1-itm-end,
		// and with an empty pId it is omitted.
		String endId = new StringBuffer().append( pId ).append( "-itm-end" ).toString();

		if ( !"-itm-end".equals( endId ) ) {
			TagRenderer.writeAttribute( out, "id", endId, false );
		}

		// The end cell repeats the start cell's hover wiring: the same hover-edges handler for
		// both mouse events.
		tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPHOVEREDGES, manager );

		if ( tmpValue != null && tmpValue.length() > 0 ) {
			manager.write( " onmouseover=\"" );
			manager.write( tmpValue );
			manager.write( "\" " );
		}

		tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPHOVEREDGES, manager );

		if ( tmpValue != null && tmpValue.length() > 0 ) {
			manager.write( " onmouseout=\"" );
			manager.write( tmpValue );
			manager.write( "\" " );
		}

		// In scroll mode the end cell takes the scroll handler as onclick, like the start cell,
		// but writes the paging handler under onScroll rather than onscrl.
		if ( pScroll ) {

			tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPSCRL, manager );

			if ( tmpValue != null && tmpValue.length() > 0 ) {
				manager.write( " onclick=\"" );
				manager.write( tmpValue );
				manager.write( "\" " );
			}

			tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPPAGING, manager );

			if ( tmpValue != null && tmpValue.length() > 0 ) {
				manager.write( " onScroll=\"" );
				manager.write( tmpValue );
				manager.write( "\" " );
			}

		}

		// As at the start, a MORE end edge adds urRMInterActive and, outside scroll mode only, the
		// paging handler as onclick.
		if ( pEndPoint == RoadMapEdgesDesign.MORE ) {

			String endClass = "urRMStopWhl urRMInterActive";

			TagRenderer.writeAttribute( out, "class", endClass, false );

			if ( !pScroll ) {

				tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPPAGING, manager );

				if ( tmpValue != null && tmpValue.length() > 0 ) {
					manager.write( " onclick=\"" );
					manager.write( tmpValue );
					manager.write( "\" " );
				}
			}
		} else {
			String endClass = "urRMStopWhl";

			TagRenderer.writeAttribute( out, "class", endClass, false );
		}

		out.write( '>' );
		out.write( "<img" );

		// The end image gets an empty alt only in accessibility mode; the start image above gets
		// no alt in either mode.
		if ( manager.getIs508() ) {
			String altText = "";
			TagRenderer.writeAttribute( out, "alt", altText, true );
		}

		String endSpaceGif = manager.getSpaceGif();

		TagRenderer.writeAttribute( out, "src", endSpaceGif, true );

		int border = 0;
		TagRenderer.writeAttribute( out, "border", border, false );

		StringBuffer endEdgeClass = new StringBuffer();

		RoadMapEdgesDesign endEdge = pEndPoint;

		// Same ordinal mapping as the start edge, using the End and MoreAfter classes; a null edge
		// or an ordinal outside 0 to 4 leaves the class empty.
		if ( endEdge != null ) {

			switch ( endEdge.ordinalValue() ) {
			case 0:
				endEdgeClass.append( "urRMEnd" );
				break;
			case 1:
				endEdgeClass.append( "urRMEndSelect" );
				break;
			case 2:
				endEdgeClass.append( "urRMEndDsbl" );
				break;
			case 3:
				endEdgeClass.append( "urRMMoreAfter" );
				break;
			case 4:
				endEdgeClass.append( "urRMMoreAfterDsbl" );
				break;
			}
		}

		TagRenderer.writeAttribute( out, "class", endEdgeClass, false );

		out.write( '>' );
		out.write( "</td>" );
		out.write( "<td" );

		// A trailing cell at 100% width, with the -lscrl id unless pId is empty, fills the space
		// after the end edge.
		String lscrlWidth = "100%";
		TagRenderer.writeAttribute( out, "width", lscrlWidth, false );

		String lscrlId = new StringBuffer().append( pId ).append( "-lscrl" ).toString();

		if ( !"-lscrl".equals( lscrlId ) ) {
			TagRenderer.writeAttribute( out, "id", lscrlId, false );
		}

		out.write( '>' );
		out.write( "</td>" );
		out.write( "</tr>" );
		out.write( "</table>" );
		out.write( "</td>" );
		// An empty cell completes the outer row before the outer table closes.
		out.write( "<td" );

		out.write( '>' );
		out.write( "</td>" );
		out.write( "</tr>" );
		out.write( "</table>" );

		// The creation handler, if any, goes into a deferred script block written after the
		// closing table tag, so the markup it refers to is already in the page.
		tmpValue = pControl.getJSEventFunction( ClientEvent.ROADMAPCREATE, manager );

		if ( tmpValue != null && tmpValue.length() > 0 ) {
			TagRenderer.writeTag( out, "script defer" );
			manager.write( tmpValue );
			TagRenderer.writeEndTag( out, "script" );
		}

	}

	/**
	 * Renders a single RoadMap step.
	 */
	public void renderRoadMapStepFragment(IUIElement pControl, IPageContext manager,
			String pId, String pStepId, int pItemIndex, String pTooltip, String pTitle,
			RoadMapStepDesign pStepDesign, RoadMapStepType pStepType, String pStepName,
			String pStepDescription, boolean pIsInteractive, boolean pDynamicStep,
			ForcedTextDirection pTextDirection, int pItems, String pAccDesc) {

		// Each call writes one td and leaves the surrounding row to the caller. The td holds a
		// two-row table with the step name and its connector cells, followed by a span with the
		// description.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write( "<td" );

		TagRenderer.writeAttribute( out, "valign", "bottom", false );

		String tooltip = pTooltip;
		if ( !"".equals( tooltip ) ) {
			TagRenderer.writeAttribute( out, "title", tooltip, true );
		}
		// With pId rm1 and index 2 the id is rm1-itm-2. With an empty pId the built id equals the
		// bare -itm-2 and is skipped.
		String itemElementId = new StringBuffer().append( pId ).append( "-itm-" ).append(
				pItemIndex ).toString();

		if ( !new StringBuffer().append( "-itm-" ).append( pItemIndex ).toString().equals(
				itemElementId ) ) {
			TagRenderer.writeAttribute( out, "id", itemElementId, false );
		}

		// itemid carries the item's own id, written only when it is non-empty.
		String itemIdValue = pStepId;

		if ( !"".equals( itemIdValue ) ) {
			TagRenderer.writeAttribute( out, "itemid", itemIdValue, true );
		}

		int itemIndex = pItemIndex;
		TagRenderer.writeAttribute( out, "idx", itemIndex, true );

		// In accessibility mode t is the description, falling back to the step name when the
		// description is empty. tt and ic are written here even when the tooltip is empty.
		// pStepDescription must not be null, since equals is called on it.
		if ( manager.getIs508() ) {

			if ( !pStepDescription.equals( "" ) ) {
				String text = pStepDescription;
				TagRenderer.writeAttribute( out, "t", text, true );
			} else {
				String text = pStepName;
				TagRenderer.writeAttribute( out, "t", text, true );
			}

			String tooltip508 = pTooltip;
			TagRenderer.writeAttribute( out, "tt", tooltip508, true );

			int itemCount = pItems;
			TagRenderer.writeAttribute( out, "ic", itemCount, true );
		}

		// Item-level handlers need the RoadMap overloads that take the index and the step id,
		// which is why pControl is cast. The keydown handler is requested for every step, whatever
		// its design.
		String keyDownHandler = ( (RoadMap) pControl ).getJSEventFunction(
				ClientEvent.ROADMAPKEYDOWN, manager, pItemIndex, pStepId );

		if ( keyDownHandler != null && keyDownHandler.length() > 0 ) {
			manager.write( " onkeydown=\"" );
			manager.write( keyDownHandler );
			manager.write( "\" " );
		}

		// The focus handler is attached only to the selected step, and only in accessibility mode.
		if ( manager.getIs508() && pStepDesign == RoadMapStepDesign.SELECTED ) {

			String focusHandler = ( (RoadMap) pControl ).getJSEventFunction(
					ClientEvent.ROADMAPSETFOCUSIDX, manager, pItemIndex, pStepId );

			if ( focusHandler != null && focusHandler.length() > 0 ) {
				manager.write( " onfocus=\"" );
				manager.write( focusHandler );
				manager.write( "\" " );
			}

		}

		// A step counts as interactive only when it is flagged so, is not DISABLED and is not
		// dynamic. Such a step gets hover and click handlers; every other step gets only
		// urRMNotInterActive and no mouse handlers.
		if ( pIsInteractive && pStepDesign != RoadMapStepDesign.DISABLED && !pDynamicStep ) {

			String className = "urRMInterActive";
			TagRenderer.writeAttribute( out, "class", className, false );

			// onmouseover and onmouseout both get the same hover-step handler, requested with
			// empty extra arguments.
			String hoverOverHandler = ( (RoadMap) pControl ).getJSEventFunction(
					ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "" );

			if ( hoverOverHandler != null && hoverOverHandler.length() > 0 ) {
				manager.write( " onmouseover=\"" );
				manager.write( hoverOverHandler );
				manager.write( "\" " );
			}

			String hoverOutHandler = ( (RoadMap) pControl ).getJSEventFunction(
					ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "" );

			if ( hoverOutHandler != null && hoverOutHandler.length() > 0 ) {
				manager.write( " onmouseout=\"" );
				manager.write( hoverOutHandler );
				manager.write( "\" " );
			}

			String selectHandler = ( (RoadMap) pControl ).getJSEventFunction(
					ClientEvent.ROADMAPSELECTSTEP, manager, pItemIndex, pStepId );

			if ( selectHandler != null && selectHandler.length() > 0 ) {
				manager.write( " onclick=\"" );
				manager.write( selectHandler );
				manager.write( "\" " );
			}

		} else {
			String className = "urRMNotInterActive";
			TagRenderer.writeAttribute( out, "class", className, false );
		}

		// tp carries a short code chosen by the step type's ordinal; a null type or an ordinal
		// outside 0 to 4 leaves it empty.
		StringBuffer typeCode = new StringBuffer();
		RoadMapStepType stepTypeValue = pStepType;

		if ( stepTypeValue != null ) {

			switch ( stepTypeValue.ordinalValue() ) {
			case 0:
				typeCode.append( "STN" );
				break;
			case 1:
				typeCode.append( "RTCLO" );
				break;
			case 2:
				typeCode.append( "RTSTR" );
				break;
			case 3:
				typeCode.append( "RTEND" );
				break;
			case 4:
				typeCode.append( "SUB" );
				break;
			}
		}

		TagRenderer.writeAttribute( out, "tp", typeCode, true );

		// Only the selected step gets tabindex 0 and ti 0; other steps write neither attribute.
		if ( pStepDesign == RoadMapStepDesign.SELECTED ) {

			int tabIndex = 0;
			TagRenderer.writeAttribute( out, "tabindex", tabIndex, false );

			int tabStop = 0;
			TagRenderer.writeAttribute( out, "ti", tabStop, false );
		}

		// st collects state letters in a fixed order: s for selected, d for disabled, y for
		// dynamic, then the digit 6 when interactive. A selected interactive step gives s6, a
		// disabled dynamic one gives dy, and a plain non-interactive step gives an empty value.
		StringBuffer stateFlags = new StringBuffer();

		if ( pStepDesign == RoadMapStepDesign.SELECTED ) {
			stateFlags.append( "s" );
		}

		if ( pStepDesign == RoadMapStepDesign.DISABLED ) {
			stateFlags.append( "d" );
		}

		if ( pDynamicStep ) {
			stateFlags.append( "y" );
		}

		if ( pIsInteractive ) {
			stateFlags.append( 6 );
		}

		TagRenderer.writeAttribute( out, "st", stateFlags, true );

		out.write( '>' );
		out.write( "<table" );
		TagRenderer.writeAttribute( out, "border", "0", false );
		TagRenderer.writeAttribute( out, "cellpadding", "0", false );
		TagRenderer.writeAttribute( out, "cellspacing", "0", false );
		TagRenderer.writeAttribute( out, "width", "100%", false );
		StringBuffer styleCollector = new StringBuffer();

		// The line-height rule is added only when the device string is exactly standards;
		// otherwise this table gets no style attribute. getDevice must not return null here,
		// because equals is called on its result.
		if ( manager.getDevice().equals( "standards" ) ) {
			String lineHeight = "0.65em";
			styleCollector.append( "line-height:" ).append( lineHeight ).append( ";" );
		}

		if ( styleCollector.length() > 0 ) {
			TagRenderer.writeAttribute( out, "style", styleCollector, false );
		}

		out.write( '>' );
		out.write( "<tbody" );
		out.write( '>' );
		out.write( "<tr" );
		out.write( '>' );
		out.write( "<td" );
		styleCollector = new StringBuffer();

		// The left connector cell's class follows the design ordinal, 0 to 2, unless the step is
		// dynamic, in which case it always uses urRMStepConDyn. A null design leaves the class
		// empty.
		StringBuffer stepConClass = new StringBuffer();

		if ( !pDynamicStep ) {

			RoadMapStepDesign design = pStepDesign;

			if ( design != null ) {

				switch ( design.ordinalValue() ) {
				case 0:
					stepConClass.append( "urRMStepConStd" );
					break;
				case 1:
					stepConClass.append( "urRMStepConAct" );
					break;
				case 2:
					stepConClass.append( "urRMStepConDsbl" );
					break;
				}
			}
		} else {
			stepConClass.append( "urRMStepConDyn" );
		}

		TagRenderer.writeAttribute( out, "class", stepConClass, false );

		// Substeps and round-trip ends drop the border on the left connector cell, while standard,
		// closed and start steps fill it with &nbsp;. The right connector cell further down swaps
		// the roles of start and end.
		if ( pStepType == RoadMapStepType.SUBSTEP
				|| pStepType == RoadMapStepType.ROUNDTRIPEND ) {
			String noneValue = "none";
			styleCollector.append( "border:" ).append( noneValue ).append( ";" );
		}

		if ( styleCollector.length() > 0 ) {
			TagRenderer.writeAttribute( out, "style", styleCollector, false );
		}

		out.write( '>' );

		if ( pStepType == RoadMapStepType.STANDARDSTEP
				|| pStepType == RoadMapStepType.ROUNDTRIPCLOSED
				|| pStepType == RoadMapStepType.ROUNDTRIPSTART ) {
			out.write( "&nbsp;" );
		}

		out.write( "</td>" );
		out.write( "<td" );

		// The step cell spans both rows, so the connector cells beside it stack into a top row and
		// a bottom row that holds the ruler images.
		int rowSpan = 2;
		TagRenderer.writeAttribute( out, "rowspan", rowSpan, false );

		// The four bordered step types share one pattern: urRMStep plus a design-specific class,
		// or urRMStepDyn for a dynamic step. A selected standard step, for example, gets urRMStep
		// urRMStepStdSel. Only the block for the given type runs, and a null type writes no class
		// on this cell.
		if ( pStepType == RoadMapStepType.STANDARDSTEP ) {

			StringBuffer stepClass = new StringBuffer();
			stepClass.append( "urRMStep" );

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						stepClass.append( " " ).append( "urRMStepStd" );
						break;
					case 1:
						stepClass.append( " " ).append( "urRMStepStdSel" );
						break;
					case 2:
						stepClass.append( " " ).append( "urRMStepDsbl" );
						break;
					}
				}
			} else {
				stepClass.append( " " ).append( "urRMStepDyn" );
			}

			TagRenderer.writeAttribute( out, "class", stepClass, false );
		}

		if ( pStepType == RoadMapStepType.ROUNDTRIPCLOSED ) {

			StringBuffer stepClass = new StringBuffer();
			stepClass.append( "urRMStep" );

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						stepClass.append( " " ).append( "urRMRoundTrip" );
						break;
					case 1:
						stepClass.append( " " ).append( "urRMRoundTripSel" );
						break;
					case 2:
						stepClass.append( " " ).append( "urRMRoundTripDsbl" );
						break;
					}
				}
			} else {
				stepClass.append( " " ).append( "urRMStepDyn" );
			}

			TagRenderer.writeAttribute( out, "class", stepClass, false );
		}

		if ( pStepType == RoadMapStepType.ROUNDTRIPSTART ) {

			StringBuffer stepClass = new StringBuffer();
			stepClass.append( "urRMStep" );

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						stepClass.append( " " ).append( "urRMRoundTripStart" );
						break;
					case 1:
						stepClass.append( " " ).append( "urRMRoundTripStartSel" );
						break;
					case 2:
						stepClass.append( " " ).append( "urRMRoundTripStartDsbl" );
						break;
					}
				}
			} else {
				stepClass.append( " " ).append( "urRMStepDyn" );
			}

			TagRenderer.writeAttribute( out, "class", stepClass, false );
		}

		if ( pStepType == RoadMapStepType.ROUNDTRIPEND ) {

			StringBuffer stepClass = new StringBuffer();
			stepClass.append( "urRMStep" );

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						stepClass.append( " " ).append( "urRMRoundTripEnd" );
						break;
					case 1:
						stepClass.append( " " ).append( "urRMRoundTripEndSel" );
						break;
					case 2:
						stepClass.append( " " ).append( "urRMRoundTripEndDsbl" );
						break;
					}
				}
			} else {
				stepClass.append( " " ).append( "urRMStepDyn" );
			}

			TagRenderer.writeAttribute( out, "class", stepClass, false );
		}

		// Substeps use their own classes, without the urRMStep prefix, such as urRMSubStepSel for
		// a selected substep or urRMSubStepDyn for a dynamic one.
		if ( pStepType == RoadMapStepType.SUBSTEP ) {

			StringBuffer stepClass = new StringBuffer();

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						stepClass.append( "urRMSubStep" );
						break;
					case 1:
						stepClass.append( "urRMSubStepSel" );
						break;
					case 2:
						stepClass.append( "urRMSubStepDsbl" );
						break;
					}
				}
			} else {
				stepClass.append( "urRMSubStepDyn" );
			}

			TagRenderer.writeAttribute( out, "class", stepClass, false );
		}

		out.write( '>' );
		out.write( "<span" );
		// The name span never wraps, so a long step name widens the cell instead of breaking onto
		// more lines.
		styleCollector = new StringBuffer();

		String spanNoWrap = "nowrap";
		styleCollector.append( "white-space:" ).append( spanNoWrap ).append( ";" );

		if ( styleCollector.length() > 0 ) {
			TagRenderer.writeAttribute( out, "style", styleCollector, false );
		}

		out.write( '>' );

		// An empty name is written as &nbsp; so the cell keeps its height.
		if ( pStepName.equals( "" ) ) {
			out.write( "&nbsp;" );
		} else {
			// The step name is escaped by encodeText. pStepName must not be null, because equals
			// is called on it first.
			out.write( encodeText( String.valueOf( pStepName ) ) );
		}

		out.write( "</span>" );
		out.write( "</td>" );
		out.write( "<td" );
		styleCollector = new StringBuffer();

		// The right connector cell uses the same design-based classes as the left one.
		StringBuffer lastConClass = new StringBuffer();

		if ( !pDynamicStep ) {

			RoadMapStepDesign design = pStepDesign;

			if ( design != null ) {

				switch ( design.ordinalValue() ) {
				case 0:
					lastConClass.append( "urRMStepConStd" );
					break;
				case 1:
					lastConClass.append( "urRMStepConAct" );
					break;
				case 2:
					lastConClass.append( "urRMStepConDsbl" );
					break;
				}
			}
		} else {
			lastConClass.append( "urRMStepConDyn" );
		}

		TagRenderer.writeAttribute( out, "class", lastConClass, false );

		// Substeps and round-trip starts drop the right connector's border, while end, standard
		// and closed steps fill it with &nbsp;.
		if ( pStepType == RoadMapStepType.SUBSTEP
				|| pStepType == RoadMapStepType.ROUNDTRIPSTART ) {
			String noneValue = "none";
			styleCollector.append( "border:" ).append( noneValue ).append( ";" );
		}

		if ( styleCollector.length() > 0 ) {
			TagRenderer.writeAttribute( out, "style", styleCollector, false );
		}

		out.write( '>' );

		if ( pStepType == RoadMapStepType.ROUNDTRIPEND
				|| pStepType == RoadMapStepType.STANDARDSTEP
				|| pStepType == RoadMapStepType.ROUNDTRIPCLOSED ) {
			out.write( "&nbsp;" );
		}

		out.write( "</td>" );
		out.write( "</tr>" );
		out.write( "<tr" );
		out.write( '>' );
		out.write( "<td" );
		// Only round-trip ends and substeps give the left lower cell a class; for other types the
		// buffer stays empty.
		StringBuffer row2Td1Class = new StringBuffer();

		if ( pStepType == RoadMapStepType.ROUNDTRIPEND ) {

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						row2Td1Class.append( "urRMStepConStd" );
						break;
					case 1:
						row2Td1Class.append( "urRMStepConAct" );
						break;
					case 2:
						row2Td1Class.append( "urRMStepConDsbl" );
						break;
					}
				}
			} else {
				row2Td1Class.append( "urRMStepConDyn" );
			}
		}

		if ( pStepType == RoadMapStepType.SUBSTEP ) {

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						row2Td1Class.append( "urRMStepConStd" );
						break;
					case 1:
						row2Td1Class.append( "urRMStepConAct" );
						break;
					case 2:
						row2Td1Class.append( "urRMStepConDsbl" );
						break;
					}
				}
			} else {
				row2Td1Class.append( "urRMStepConDyn" );
			}
		}

		TagRenderer.writeAttribute( out, "class", row2Td1Class, false );
		out.write( '>' );

		// The positional ruler image goes into the left lower cell for start, standard and closed
		// steps. The right lower cell below does the same for end, closed and standard steps.
		// Other cells get &nbsp;.
		if ( pStepType == RoadMapStepType.ROUNDTRIPSTART
				|| pStepType == RoadMapStepType.STANDARDSTEP
				|| pStepType == RoadMapStepType.ROUNDTRIPCLOSED ) {
			out.write( "<img" );

			if ( manager.getIs508() ) {
				String altText = "";
				TagRenderer.writeAttribute( out, "alt", altText, true );
			}

			String spaceGif = manager.getSpaceGif();

			TagRenderer.writeAttribute( out, "src", spaceGif, true );

			int border = 0;
			TagRenderer.writeAttribute( out, "border", border, false );

			String rulerClass = "urRMRulerPos";
			TagRenderer.writeAttribute( out, "class", rulerClass, false );

			out.write( '>' );
		} else {
			out.write( "&nbsp;" );
		}

		out.write( "</td>" );
		out.write( "<td" );
		// Only round-trip starts and substeps give the right lower cell a class; for other types
		// the buffer stays empty.
		StringBuffer row2Td2Class = new StringBuffer();

		if ( pStepType == RoadMapStepType.ROUNDTRIPSTART ) {

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						row2Td2Class.append( "urRMStepConStd" );
						break;
					case 1:
						row2Td2Class.append( "urRMStepConAct" );
						break;
					case 2:
						row2Td2Class.append( "urRMStepConDsbl" );
						break;
					}
				}
			} else {
				row2Td2Class.append( "urRMStepConDyn" );
			}
		}

		if ( pStepType == RoadMapStepType.SUBSTEP ) {

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						row2Td2Class.append( "urRMStepConStd" );
						break;
					case 1:
						row2Td2Class.append( "urRMStepConAct" );
						break;
					case 2:
						row2Td2Class.append( "urRMStepConDsbl" );
						break;
					}
				}
			} else {
				row2Td2Class.append( "urRMStepConDyn" );
			}
		}

		TagRenderer.writeAttribute( out, "class", row2Td2Class, false );
		out.write( '>' );

		if ( pStepType == RoadMapStepType.ROUNDTRIPEND
				|| pStepType == RoadMapStepType.ROUNDTRIPCLOSED
				|| pStepType == RoadMapStepType.STANDARDSTEP ) {
			out.write( "<img" );

			if ( manager.getIs508() ) {
				String altText = "";
				TagRenderer.writeAttribute( out, "alt", altText, true );
			}

			String spaceGif = manager.getSpaceGif();

			TagRenderer.writeAttribute( out, "src", spaceGif, true );

			int border = 0;
			TagRenderer.writeAttribute( out, "border", border, false );

			String rulerClass = "urRMRulerPos";
			TagRenderer.writeAttribute( out, "class", rulerClass, false );

			out.write( '>' );
		} else {
			out.write( "&nbsp;" );
		}

		out.write( "</td>" );
		out.write( "</tr>" );
		out.write( "</table>" );
		// The description span follows the step table inside the same td and is framed by two
		// urRMTtlOffset spacer images.
		out.write( "<span" );
		styleCollector = new StringBuffer();

		// A step with no description gets urRMNoItem in place of a design-based item class. Its
		// content is still written, as &nbsp; between the two offset images.
		if ( pStepDescription.equals( "" ) ) {
			String noItemClass = "urRMNoItem";

			TagRenderer.writeAttribute( out, "class", noItemClass, false );
		} else {
			StringBuffer itemClass = new StringBuffer();

			if ( !pDynamicStep ) {

				RoadMapStepDesign design = pStepDesign;

				if ( design != null ) {

					switch ( design.ordinalValue() ) {
					case 0:
						itemClass.append( "urRMStepItem" );
						break;
					case 1:
						itemClass.append( "urRMStepItemSel" );
						break;
					case 2:
						itemClass.append( "urRMStepItemDsbl" );
						break;
					}
				}
			} else {
				itemClass.append( "urRMStepItemDyn" );
			}

			TagRenderer.writeAttribute( out, "class", itemClass, false );
		}

		String descNoWrap = "nowrap";
		styleCollector.append( "white-space:" ).append( descNoWrap ).append( ";" );

		if ( styleCollector.length() > 0 ) {
			TagRenderer.writeAttribute( out, "style", styleCollector, false );
		}

		out.write( '>' );
		out.write( "<img" );

		if ( manager.getIs508() ) {
			String altText = "";
			TagRenderer.writeAttribute( out, "alt", altText, true );
		}

		String spaceGif = manager.getSpaceGif();

		TagRenderer.writeAttribute( out, "src", spaceGif, true );

		String ttlOffset = "urRMTtlOffset";
		TagRenderer.writeAttribute( out, "class", ttlOffset, false );

		int titleBorder = 0;
		TagRenderer.writeAttribute( out, "border", titleBorder, false );

		out.write( '>' );

		if ( !pStepDescription.equals( "" ) ) {
			// A non-empty description goes through the text-direction helper, which escapes it and
			// may wrap it in a dir span.
			this.renderUrBaseTextDirTagFragment( pControl, manager, pTextDirection,
					pStepDescription );
		} else {
			out.write( "&nbsp;" );
		}

		out.write( "<img" );

		if ( manager.getIs508() ) {
			String altText = "";
			TagRenderer.writeAttribute( out, "alt", altText, true );
		}

		String endSpaceGif = manager.getSpaceGif();

		TagRenderer.writeAttribute( out, "src", endSpaceGif, true );

		String closeTtlOffset = "urRMTtlOffset";
		TagRenderer.writeAttribute( out, "class", closeTtlOffset, false );

		int closeBorder = 0;
		TagRenderer.writeAttribute( out, "border", closeBorder, false );

		out.write( '>' );
		out.write( "</span>" );
		out.write( "</td>" );

	}

	/**
	 * Writes the text, wrapped in a span with a dir attribute when the requested
	 * text direction differs from the document's text direction.
	 */
	public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager,
			ForcedTextDirection pTextDirection, String pText) {

		PrintWriter out = (PrintWriter) manager.getWriter();
		// we're rendering the <span DIR=... tag if the control's text direction
		// setting is not INHERITED and in the same time the
		// control's text direction setting is different from the document's
		// text direction.

		if ( pTextDirection == ForcedTextDirection.INHERIT
				|| pTextDirection == ForcedTextDirection.RTL == manager.getIsRTL() ) {
			out.write( encodeText( String.valueOf( pText ) ) );

		} else {
			out.write( "<span" );

			ForcedTextDirection direction = pTextDirection;

			if ( direction != null ) {

				// Ordinal 0 writes dir=ltr and ordinal 1 writes dir=rtl; INHERIT never reaches
				// this switch.
				switch ( direction.ordinalValue() ) {
				case 0:

					String dirValue = "ltr";
					TagRenderer.writeAttribute( out, "dir", dirValue, false );
					break;
				case 1:

					dirValue = "rtl";
					TagRenderer.writeAttribute( out, "dir", dirValue, false );
					break;
				}
			}

			out.write( '>' );
			out.write( encodeText( String.valueOf( pText ) ) );
			out.write( "</span>" );
		}
	}

	/**
	 * Encodes plain text for output as HTML element content.
	 */
	private static String encodeText(String text) {
		// Replaces the five characters &, <, >, double quote and single quote with entities and
		// copies every other character. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
		// The buffer starts at the input length and grows as entities lengthen the text, and a
		// null input throws.
		StringBuffer buf = new StringBuffer( text.length() );
		for ( int i = 0; i < text.length(); i++ ) {
			char c = text.charAt( i );
			switch ( c ) {
			case '&':
				buf.append( "&amp;" );
				break;
			case '<':
				buf.append( "&lt;" );
				break;
			case '>':
				buf.append( "&gt;" );
				break;
			case '"':
				buf.append( "&quot;" );
				break;
			case '\'':
				buf.append( "&#39;" );
				break;
			default:
				buf.append( c );
			}
		}
		return buf.toString();
	}

}
