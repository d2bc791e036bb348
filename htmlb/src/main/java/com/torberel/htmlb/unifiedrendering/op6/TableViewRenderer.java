/*
 * Turns an HTMLB component into the HTML of a table view and writes it straight to the page
 * context's writer, so the order of the calls below is the order of the markup. render wraps the
 * component in a TableView adapter, replaces null string properties with empty strings and hands
 * everything to renderTableViewFragment. That method writes an outer table holding optional title
 * and toolbar rows, then an inner table with the header row, one body row per entry of the row
 * collection, and an optional footer with paging buttons and a line or page indicator. The
 * fragments share state through the underlying htmlb TableView: row and column fragments set its
 * current row and column index before custom cell, header-cell and row renderers run, and each
 * cell is wrapped in a push and pop of the form's event modifier.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.TableView;
import com.torberel.htmlb.unifiedrendering.controls.TableViewCell;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.SortState;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellType;
import com.torberel.htmlb.unifiedrendering.enums.TableViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;
import com.torberel.htmlb.unifiedrendering.ie5.TableViewFragments;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Each fragment method opens and closes its own tags on the writer, so a caller that skips a
 * fragment also skips that part of the markup.
 */
public class TableViewRenderer extends TableViewFragments {

	/**
	 * Builds the ITableView adapter from the HTMLB component and passes its properties on, in a
	 * fixed order, as the long parameter list of renderTableViewFragment.
	 */
	public void render (Component pHTMLbControl,
	                    IPageContext pContext) {
        
        ITableView pControl = new TableView(pHTMLbControl, pContext);
		// Registered before any markup is written, so the stylesheet is known to the page before
		// the table's class names appear in the output.
		pContext.registerStylesheet( "ur_fcd" );
//************************Set Variables***************************
		String tmpId = pControl.getId();
		// The fragments test ids, width, summary and tooltips with "".equals or call equals on
		// them, so every string is turned from null into "" here. An empty id later means that no
		// id attribute is written at all.
		if( tmpId == null )
			tmpId = "";
		String tmpHeaderText = pControl.getHeaderText();
		if( tmpHeaderText == null )
			tmpHeaderText = "";
		String tmpWidth = pControl.getWidth();
		if( tmpWidth == null )
			tmpWidth = "";
		String tmpSummary = pControl.getSummary();	
		if( tmpSummary == null )
			tmpSummary = "";
		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
		if( tmpAccessibilityDescription == null )
			tmpAccessibilityDescription = "";
		String tmpTooltip = pControl.getTooltip();
		if( tmpTooltip == null )
			tmpTooltip = "";
//************************Render Calls****************************	
		renderTableViewFragment( (IUIElement) pControl, pContext, pControl.getDesign(), tmpId, pControl.getHeaderVisible(), pControl.getFooterVisible(), pControl.getSelectionMode(), tmpHeaderText, pControl.getIsTextTitle(), pControl.getTitleContent(), pControl.getNavigationMode(), pControl.getVisibleFirstRow(), pControl.getVisibleRowCount(), pControl.getRowCount(), pControl.getColCount(), tmpWidth, pControl.getHeader(), pControl.getRows(), pControl.getIsStandardFooter(), pControl.getFooterContent(), pControl.getInvisibleDataBefore(), pControl.getInvisibleDataAfter(), tmpSummary, pControl.getHasTitleCaption(), pControl.getTitleCaption(), pControl.getHeaderRowVisible(), pControl.getHasToolbar(), pControl.getToolbar(), tmpAccessibilityDescription, pControl.getVisibility(), tmpTooltip );
	}

	/**
	 * Escapes the five characters that are special in HTML text and attributes and copies every
	 * other character unchanged. For example "A&B <x>" becomes "A&amp;B &lt;x&gt;". pText must not
	 * be null, because its length is read first.
	 */
	private static String encodeText(String pText) {
		// The input length is a lower bound for the result, since each replacement is longer than
		// the character it replaces.
		StringBuffer sb = new StringBuffer(pText.length());
		for (int i = 0; i < pText.length(); i++) {
			char c = pText.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
	
	
		
	/**	<table>
	 *        <title>Renders the view part of the TableView Control.</title>
	 *        <desc>
	 *          <p>[HTML structure created / modified by this fragment]</p>
	 *          <body-ex><html><body>
	 *            outer table
	 *              toolbar area
	 *              inner table
	 *                thead
	 *                  [tableViewHeaderRowFragment]
	 *                tbody
	 *                  [tableViewRowFragment]
	 *                tfoot
	 *                  [tableViewFooterFragment]
	 *          </body></html></body-ex>
	 *        </desc>
	 *        <table-ex> none </table-ex>
	 *      </table>*/
	public void renderTableViewFragment (IUIElement pControl,
	                                     IPageContext pContext,
	                                     TableViewDesign pDesign,
	                                     String pId,
	                                     boolean pHeaderVisible,
	                                     boolean pFooterVisible,
	                                     TableViewSelectionMode pSelectionMode,
	                                     String pHeaderText,
	                                     boolean pIsTextTitle,
	                                     IUIElement pTitleContent,
	                                     TableViewNavigationMode pNavigationMode,
	                                     int pVisibleFirstRow,
	                                     int pVisibleRowCount,
	                                     int pRowCount,
	                                     int pColCount,
	                                     String pWidth,
	                                     ITableViewHeaderRow pHeader,
	                                     IURCollection pRows,
	                                     boolean pIsStandardFooter,
	                                     IUIElement pFooterContent,
	                                     boolean pInvisibleDataBefore,
	                                     boolean pInvisibleDataAfter,
	                                     String pSummary,
	                                     boolean pHasTitleCaption,
	                                     ICaption pTitleCaption,
	                                     boolean pHeaderRowVisible,
	                                     boolean pHasToolbar,
	                                     IToolbar pToolbar,
	                                     String pAccessibilityDescription,
	                                     Visibility pVisibility,
	                                     String pTooltip) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
		
		// The outer table has no border, padding or spacing, so the title, toolbar and inner table
		// sit flush against each other.
		out.write( "<table" );
		tr.writeAttribute( out, "border", "0", false );
		tr.writeAttribute( out, "cellpadding", "0", false );
		tr.writeAttribute( out, "cellspacing", "0", false );
		tr.writeAttribute( out, "class", "urSTbvStd", false );
		StringBuffer styleCollector = new StringBuffer();
		// visibility:hidden hides the table but still reserves its space in the layout; any other
		// visibility value adds no style here.
		if(pVisibility == Visibility.BLANK){
			final String Visibility = "hidden";
			styleCollector.append("visibility:").append(Visibility).append(";");  
		}
		String width = pWidth;
		// The width attribute is written only for a non-empty width, and the same emptiness test
		// decides pHasWidth for the header cells further down.
		if(!"".equals(width)){
			tr.writeAttribute( out, "width", width, false );
		}	
		// The outer table gets the id plus "-skipstart", so it never shares an id with the inner
		// table. For example pId "tv1" gives "tv1-skipstart", while an empty pId gives exactly
		// "-skipstart" and no id attribute is written.
		String skipStartId = pId + "-skipstart";
		if(!"-skipstart".equals(skipStartId)){
			tr.writeAttribute( out, "id", skipStartId, false );
		}
		// A style attribute is written only when something was collected, so a visible table gets
		// no empty style attribute.
		if (styleCollector.length() > 0){
			tr.writeAttribute( out, "style", styleCollector, false );
		}
		out.write( ">" );
		
		out.write( "<" + "tbody" );
		out.write( ">" );
		// The title row is written before the toolbar row, so the title is always the topmost row
		// of the outer table.
		if( pHeaderVisible ){
			renderTableViewTitleFragment( pControl, pContext, pDesign, pSelectionMode, pColCount, pHeaderText, pIsTextTitle, pTitleContent, pHasTitleCaption, pTitleCaption );
		}
		// The toolbar row takes its toolbar from the underlying htmlb TableView rather than from
		// pToolbar. It renders that toolbar through the page context inside a single cell.
		if( pHasToolbar ){
			out.write( "<" + "tr" );
			out.write( ">" );
			out.write( "<" + "td" );
			out.write( ">" );
			// This cast requires getHtmlBControl to return a com.torberel.htmlb.table.TableView.
			// Any other component type raises a ClassCastException, and the same holds for every
			// later cast of this kind.
			com.torberel.htmlb.table.TableView tableView = ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl());
			pContext.render(tableView.getToolbar());
			out.write( "</td>" );
			out.write( "</tr>" );
		}
		
		// The inner table sits in its own row and cell of the outer table. The header, body and
		// footer below all belong to this inner table.
		out.write( "<tr" );
		out.write( ">" );
		out.write( "<td" );
		out.write( ">" );
		out.write( "<table" );
		tr.writeAttribute( out, "cellpadding", "0", false );
		tr.writeAttribute( out, "cellspacing", "0", false );
		styleCollector = new StringBuffer();
		// empty-cells:show keeps borders and backgrounds on cells that have no content, such as
		// the padding cells written with only a space.
		final String emptyCells = "show";
		styleCollector.append("empty-cells:").append(emptyCells).append(";");
		// The inner table carries the plain id, the one the per-row control ids and the
		// selection-menu id are derived from.
		String id = pId;
		if(!"".equals(id)){
			tr.writeAttribute( out, "id", id, false );
		}	
		// ct and device are custom attributes with fixed values, written on every inner table.
		String ct = "TBV";
		tr.writeAttribute( out, "ct", ct, false );
		String device = "O6";
		tr.writeAttribute( out, "device", device, true );	
		final String fullWidth = "100%";
		tr.writeAttribute( out, "width", fullWidth, false );
		String summary = pSummary;
		if(!"".equals(summary)){
			tr.writeAttribute( out, "summary", summary, true );
		}
		// nmi is 1 whenever any selection mode is active and 0 for NONE. The same test decides
		// whether rows and the header get a leading selection column.
		if( pSelectionMode != TableViewSelectionMode.NONE){
			final int nmiValue = 1;
			tr.writeAttribute( out, "nmi", nmiValue, false );
		}
		else{
			final int nmiValue = 0;
			tr.writeAttribute( out, "nmi", nmiValue, false );
		}
		if (styleCollector.length() > 0){
			tr.writeAttribute( out, "style", styleCollector, false );
		}
		out.write( ">" );
		// pHeader must be non-null when the header row is visible. The last argument is true
		// exactly when a non-empty width was given, which changes how the last header column is
		// sized.
		if (pHeaderRowVisible){
			out.write( "<thead" );
			out.write( ">" );
			renderTableViewHeaderRowFragment( pControl, pContext, pId, pDesign, pSelectionMode, pHeader.getHeaderCells(), pColCount, !(pWidth.equals("")) );
		}
		out.write( "<tbody" );
		out.write( ">" );
		// Each row's collection index drives both the zebra flag and the rr attribute. The flag is
		// true whenever getCurrentIndex is even, so alternate rows get the Alt classes under the
		// alternating design.
		ListIterator iter = pRows.getListIterator();
		while (iter.hasNext()){
			ITableViewRow pTableRow = (ITableViewRow)iter.next();
			renderTableViewRowFragment( pControl, pContext, pId, pId, pTableRow, pTableRow.getCells(), (pRows.getCurrentIndex() % 2 == 0), pSelectionMode, pNavigationMode, pDesign, pRows.getCurrentIndex(), pRowCount, pVisibleFirstRow, pColCount );
		}
		// The footer is written inside the inner table, after the body rows, so it spans the same
		// columns.
		if (pFooterVisible){
			renderTableViewFooterFragment( pControl, pContext, pId, pColCount, pDesign, pRows, pNavigationMode, pInvisibleDataBefore, pInvisibleDataAfter, pIsStandardFooter, pFooterContent, pVisibleFirstRow, pVisibleRowCount, pRowCount );
		}
		// Closes the inner table, its cell and row, then the outer table, in the reverse order
		// from the one in which they were opened.
		out.write( "</" + "table" );
		out.write( ">" );	
		out.write( "</" + "td" );
		out.write( ">" );
		out.write( "</" + "tr" );
		out.write( ">" );
		out.write( "</" + "table" );
		out.write( ">" );

	}
	
	/**	<table>
	 *        <title>Renders the title row of the TableView.</title>
	 *        <desc>
	 *          <p>[HTML structure created / modified by this fragment]</p>
	 *          <body-ex><html><body>
	 *            td
	 *              [header text]
	 *              or span [header renderer output]
	 *          </body></html></body-ex>
	 *        </desc>
	 *        <table-ex> none </table-ex>
	 *      </table>*/
	public void renderTableViewTitleFragment (IUIElement pControl,
	                                          IPageContext pContext,
	                                          TableViewDesign pDesign,
	                                          TableViewSelectionMode pSelectionMode,
	                                          int pColCount,
	                                          String pHeaderText,
	                                          boolean pIsTextTitle,
	                                          IUIElement pTitleContent,
	                                          boolean pHasTitleCaption,
	                                          ICaption pTitleCaption) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
//*************************Process********************************		
		out.write( "<" + "tr" );
		// The title is a nested borderless table of full width placed in its own row and cell of
		// the outer table.
		out.write( ">" );
        out.write( "<" + "td" );
		out.write( ">" );
		out.write( "<" + "table" );
		tr.writeAttribute( out, "border", "0", false );
		tr.writeAttribute( out, "cellpadding", "0", false );
		tr.writeAttribute( out, "cellspacing", "0", false );
		final String fullWidth = "100%";
		tr.writeAttribute( out, "width", fullWidth, false );
		StringBuffer classCollector = new StringBuffer();
		// Design ordinal 2 selects the transparent header class and every other design the
		// standard one. A null design leaves the class buffer empty, and the class attribute is
		// still written, with an empty value.
		if (pDesign != null){
			switch (pDesign.ordinalValue()){
				case 2 :
					classCollector.append("urSTbvHdrTransStd");
					break;
				default : 
					classCollector.append("urSTbvHdrStd");
					break;
			}
		}
		tr.writeAttribute( out, "class", classCollector, false );
		out.write( ">" );
		out.write( "<" + "tr" );
		out.write( ">" );
		out.write( "<" + "td" );
		tr.writeAttribute( out, "class", "urSTbvTit", false );
		final String title = "100%";
		tr.writeAttribute( out, "width", title, false );
		// nowrap is written as a bare attribute, so the title cell does not wrap its text.
		out.write( " nowrap" );
		out.write( ">" );
		// There are three title modes. A text title is written escaped, a title with a caption
		// writes an empty span styled white-space:nowrap, and any other title is produced by the
		// table's header renderer.
		if( pIsTextTitle ){
			// The text is escaped so that markup characters in the header text show up as
			// characters instead of being parsed as tags.
			out.write( encodeText(String.valueOf(pHeaderText )) );
		}
		else{
			if( pHasTitleCaption ){
				out.write( "<" + "span" );
				StringBuffer styleCollector = new StringBuffer();
				final String nowrap = "nowrap";
				styleCollector.append("white-space:").append(nowrap).append(";");			
				if (styleCollector.length() > 0){
					tr.writeAttribute( out, "style", styleCollector, false );
				}
				out.write( ">" );
				out.write( "<" + "/" + "span" );
				out.write( ">" );
			}
			else{
				out.write( "<" + "span" );
				tr.writeAttribute( out, "class", "urFontStd", false );
				out.write( ">" );
				// The header renderer writes into the same page context, so its output lands
				// inside this urFontStd span.
				com.torberel.htmlb.table.TableView tableView = ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl());
				tableView.getHeaderRenderer().renderHeader(tableView,pContext);
				out.write( "<" + "/" + "span" );
				out.write( ">" );
			}
		}
		out.write( "</" + "td" );
		out.write( ">" );
		out.write( "</" + "tr" );
		out.write( ">" );
		out.write( "</" + "table" );
		out.write( ">" );		
		out.write( "</" + "td" );
		out.write( ">" );
		out.write( "</" + "tr" );
		out.write( ">" );

	}

	
	/**	<table>
	 *        <title>Renders HeaderRow for standalone usage and when used within a tableview control.</title>
	 *        <desc>
	 *          <p>[HTML structure created / modified by this fragment]</p>
	 *          <body-ex><html><body>
	 *            tr
	 *              [TableViewHeaderCellFragment]
	 *          </body></html></body-ex>
	 *        </desc>
	 *        <table-ex> none </table-ex>
	 *      </table>*/
	 public void renderTableViewHeaderRowFragment (IUIElement pControl, IPageContext pContext, String pTableId, TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, IURCollection pHeaderCells, int pColCount, boolean pHasWidth) {
//**************************Variable Declarations*****************
		PrintWriter                out;
		TagRenderer                tr = null;
//**************************Initialize Variables******************
		out = (PrintWriter) pContext.getWriter();
//**************************Process*******************************
		out.write( "<" + "tr" );
		// The header row opens here. When a selection mode is active, its first cell matches the
		// 16px selection cell that every body row writes.
		out.write( ">" );
		// The selection header cell takes the "First" class, which is why the first data header
		// cell gets "Std" instead when selection is on.
		if( pSelectionMode != TableViewSelectionMode.NONE ){
			out.write( "<" + "th" );
			StringBuffer styleCollector = new StringBuffer();
			final String selWidth = "16px";
			styleCollector.append("width:").append(selWidth).append(";");
			StringBuffer selClass = new StringBuffer();
			if (pDesign == TableViewDesign.TRANSPARENT){
				selClass.append("urSTbvColHdrLvl1TransFirst");
			}
			else{
				selClass.append("urSTbvColHdrLvl1First");
			}
			tr.writeAttribute( out, "class", selClass, false );
			if (styleCollector.length() > 0){
				tr.writeAttribute( out, "style", styleCollector, false );
			}
			out.write( ">" );
			// Only multi-select with options gets a popup button in the selection header, and all
			// other selection modes get a non-breaking space so the cell keeps its height.
			if( pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS ){
				out.write( "<" + "button" );
				tr.writeAttribute( out, "class", "urSTbvColHdrSelPopupIcon", false );
				final String type = "button";
				tr.writeAttribute( out, "type", type, false );
				// The menu id is the table id plus "_ur_selmenu", for example "tv1_ur_selmenu". An
				// empty table id yields just the suffix, and then no id attribute is written.
				String menuId = pTableId + "_ur_selmenu";
				if(!"_ur_selmenu".equals(menuId)){
					tr.writeAttribute( out, "id", menuId, false );
				}
				out.write( ">" );
				out.write( "<" + "/" + "button" );
				out.write( ">" );
			}
			else{
				out.write( "&nbsp;" );
			}
			out.write( "</" + "th" );
			out.write( ">" );
		}
		// Each header cell is given its collection index and the collection length, so the cell
		// fragment can pick the First, Std or Last class, and the header's id.
		ListIterator iter = pHeaderCells.getListIterator();
		while(iter.hasNext()){
			ITableViewHeaderCell pHeaderCell = (ITableViewHeaderCell) iter.next();
			renderTableViewHeaderCellFragment( pControl, pContext, pTableId, pDesign, pSelectionMode, pHeaderCell, pHeaderCells.getCurrentIndex(), pHeaderCells.getLength(), pColCount, pHeaderCell.getId(), pHasWidth );
		}
		out.write( "</" + "tr" );
		out.write( ">" );

	}
	
	/**	<table>
	 *        <title>Renders single Header cell</title>
	 *        <desc>
	 *          <p>[HTML structure created / modified by this fragment]</p>
	 *          <body-ex><html><body>
	 *            pHeaderCell.getCaption()
	 *          </body></html></body-ex>
	 *        </desc>
	 *        <table-ex> none </table-ex>
	 *      </table>*/
	public void renderTableViewHeaderCellFragment (IUIElement pControl, IPageContext pContext, String pTableId, TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, ITableViewHeaderCell pHeaderCell, int pCellIndex, int pLength, int pColCount, String pId, boolean pHasWidth) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter) pContext.getWriter();
//*************************Process********************************
		((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentColumnIndex(pCellIndex+1);
		
		// A header cell with sorting DISABLED is a plain th with its content written directly. Any
		// other sort state wraps the content in a nested table that adds a sort-icon button.
		if( pHeaderCell.getSortState() == SortState.DISABLED){
			out.write( "<" + "th" );
			StringBuffer styleCollector = new StringBuffer();
			String cellId = pHeaderCell.getId();
			if(!"".equals(cellId)){
				tr.writeAttribute( out, "id", cellId, false );
			}		
			final int tabIndex = 0;
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			final int ti = 0;
			tr.writeAttribute( out, "ti", ti, false );
			// The last column is sized differently from the others. With a table width it gets
			// width "*" to take the remaining space; without one it gets the cell's own width as
			// an attribute. Every other column puts a non-empty width into the style.
			if (pCellIndex == pColCount - 1){
				if( pHasWidth ) {
					String cellWidth = "*";
					tr.writeAttribute( out, "width", cellWidth, false );
				}
				else {
					String cellWidth = pHeaderCell.getWidth();
					tr.writeAttribute( out, "width", cellWidth, false );
				}
			}
			else{
				String cellWidth = pHeaderCell.getWidth();
				if(!"".equals(cellWidth)){
					styleCollector.append("width:").append(cellWidth).append(";");
				}
			}
			// Non-wrapping header cells get a bare nowrap attribute.
			if (!pHeaderCell.getWrapping()) {
				out.write( " nowrap" );
			}		
			String tooltip = pHeaderCell.getTooltip();
			if(!"".equals(tooltip)){
				tr.writeAttribute( out, "title", tooltip, true );
			}
			// The class is built from parts. For example TRANSPARENT, index 0 and selection NONE
			// give "urSTbvColHdrLvl1TransFirst", while the same cell with selection on gives
			// "...TransStd". A one-cell row has index 0, so it takes the first-cell branch and
			// never "Last".
			StringBuffer cssClass = new StringBuffer();
			cssClass.append("urSTbvColHdrLvl1");
			if(pDesign == TableViewDesign.TRANSPARENT){
				cssClass.append("Trans");
			}
			if (pCellIndex == 0){
				if( pSelectionMode == TableViewSelectionMode.NONE){
					cssClass.append("First");
				}
				else{
					cssClass.append("Std");
				}
			}
			else if (pCellIndex==pLength - 1){
				cssClass.append("Last");
			}
			else{
				cssClass.append("Std");
			}
			tr.writeAttribute( out, "class", cssClass, false );
			// A clickable header shows a hand cursor. Only the cursor style changes here; no event
			// handler is written.
			if( pHeaderCell.getIsClickable()){
				final String cursor = "hand";
				styleCollector.append("cursor:").append(cursor).append(";");
			}
			// Alignment follows the ordinal of CellHAlign and the text direction. Ordinal 0 adds
			// left only when the context is right-to-left, 2 adds center, 3 adds right only when
			// it is left-to-right, 4 adds left in right-to-left and right otherwise, 5 adds
			// justify, and any other ordinal adds nothing.
			CellHAlign hAlign = pHeaderCell.getHAlign();
			if( hAlign != null){
				switch (hAlign.ordinalValue()){
				case 0 : {
					if(pContext.getIsRTL()){
						final String align = "left";
						styleCollector.append("text-align:").append(align).append(";");
					}
					break;
				}
				case 2 : {
					final String align = "center";
					styleCollector.append("text-align:").append(align).append(";");
					break;
				}
				case 3 : {
					if(!pContext.getIsRTL()){
						final String align = "right";
						styleCollector.append("text-align:").append(align).append(";");
					}
					break;
				}
				case 4 : {
					if(pContext.getIsRTL()){
						final String align = "left";
						styleCollector.append("text-align:").append(align).append(";");
					}
					else{
						final String align = "right";
						styleCollector.append("text-align:").append(align).append(";");
					}
					break;
				}
				case 5 : {
					final String align = "justify";
					styleCollector.append("text-align:").append(align).append(";");
					break;
				}
				default :
					break;
				}
			}
			if (styleCollector.length() > 0){
				tr.writeAttribute( out, "style", styleCollector, false );
			}
			out.write( ">" );
			// A text header writes its caption escaped. With a header caption, an empty nowrap
			// span is written; otherwise the column's header-cell renderer writes the content.
			if( pHeaderCell.getIsTextHeader()){
				out.write( encodeText(String.valueOf(pHeaderCell.getCaption() )));
			}
			else{
				if( pHeaderCell.getHasHeaderCaption()){
                    out.write( "<" + "span" );
					StringBuffer captionStyle = new StringBuffer();
					final String nowrap = "nowrap";
					captionStyle.append("white-space:").append(nowrap).append(";");			
					if (captionStyle.length() > 0){
						tr.writeAttribute( out, "style", captionStyle, false );
					}
					out.write( ">" );
					out.write( "<" + "/" + "span" );
					out.write( ">" );
                }
				else{
					out.write( "<" + "span" );
					tr.writeAttribute( out, "class", "urFontStd", false );
					out.write( ">" );
					com.torberel.htmlb.table.TableView tableView = ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl());
					// Column numbers passed to the renderers are 1-based (pCellIndex + 1). This
					// matches the current column index set on the htmlb TableView at the start of
					// this method.
					tableView.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1,tableView,pContext);
					out.write( "<" + "/" + "span" );
					out.write( ">" );
                }
			}
			out.write( "</" + "th" );
			out.write( ">" );
        }
		else{
			// Sortable headers write the same th attributes as the disabled branch. The
			// differences are that the last column always gets width "*" whatever pHasWidth is,
			// and that alignment goes on the inner title cell instead of the th.
			out.write( "<" + "th" );
			StringBuffer styleCollector = new StringBuffer();
			String cellId = pHeaderCell.getId();
			if(!"".equals(cellId)){
				tr.writeAttribute( out, "id", cellId, false );
			}		
			final int tabIndex = 0;
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			final int ti = 0;
			tr.writeAttribute( out, "ti", ti, false );	
			if (pCellIndex == pColCount - 1){
				String cellWidth = "*";
				tr.writeAttribute( out, "width", cellWidth, false );
			}
			else{
				String cellWidth = pHeaderCell.getWidth();
				if(!"".equals(cellWidth)){
					styleCollector.append("width:").append(cellWidth).append(";");
				}
			}	
			if (!pHeaderCell.getWrapping()) {
				out.write( " nowrap" );
			}		
			String tooltip = pHeaderCell.getTooltip();
			if(!"".equals(tooltip)){
				tr.writeAttribute( out, "title", tooltip, true );
			}
			StringBuffer cssClass = new StringBuffer();
			cssClass.append("urSTbvColHdrLvl1");
			if(pDesign == TableViewDesign.TRANSPARENT){
				cssClass.append("Trans");
			}
			if (pCellIndex == 0){
				if( pSelectionMode == TableViewSelectionMode.NONE){
					cssClass.append("First");
				}
				else{
					cssClass.append("Std");
				}
			}
			else if (pCellIndex==pLength - 1){
				cssClass.append("Last");
			}		
			else{
				cssClass.append("Std");
			}
			tr.writeAttribute( out, "class", cssClass, false );
			if( pHeaderCell.getIsClickable()){
				final String cursor = "hand";
				styleCollector.append("cursor:").append(cursor).append(";");
			}
			if (styleCollector.length() > 0){
				tr.writeAttribute( out, "style", styleCollector, false );
			}
			out.write( ">" );
			// The nested table places the title cell, at full width, beside a narrow cell that
			// holds the sort button.
			out.write( "<" + "table" );
			final String tableColspacing = "0";
			tr.writeAttribute( out, "cellpadding", tableColspacing, false );
			tr.writeAttribute( out, "cellspacing", tableColspacing, false );
			final String tableWidth = "100%";
			tr.writeAttribute( out, "width", tableWidth, false );
			out.write( ">" );
			out.write( "<" + "tr" );
			out.write( ">" );
			out.write( "<" + "td" );
			tr.writeAttribute( out, "class", "urSTbvColHdrTtl", false );
			final String tdWidth = "100%";
			tr.writeAttribute( out, "width", tdWidth, false );
			// A fresh buffer is used because the th's style was already written, and the alignment
			// below belongs to the inner title cell.
			styleCollector = new StringBuffer();
			out.write( " nowrap" );
			CellHAlign hAlign = pHeaderCell.getHAlign();
			if( hAlign != null){
				switch (hAlign.ordinalValue()){
				case 0 : {
					if(pContext.getIsRTL()){
						final String align = "left";
						styleCollector.append("text-align:").append(align).append(";");
					}
					break;
				}
				case 2 : {
					final String align = "center";
					styleCollector.append("text-align:").append(align).append(";");
					break;
				}
				case 3 : {
					if( !pContext.getIsRTL()){
						final String align = "right";
						styleCollector.append("text-align:").append(align).append(";");
					}
					break;
				}
				case 4 : {
					if(pContext.getIsRTL()){
						final String align = "left";
						styleCollector.append("text-align:").append(align).append(";");
					}
					else{
						final String align = "right";
						styleCollector.append("text-align:").append(align).append(";");
					}
					break;
				}
				case 5 : {
					final String align = "justify";
					styleCollector.append("text-align:").append(align).append(";");
					break;
				}
				default :
					break;
				}
			}
			if (styleCollector.length() > 0){
				tr.writeAttribute( out, "style", styleCollector, false );
			}
			out.write( ">" );
			if( pHeaderCell.getIsTextHeader()){
				out.write( encodeText(String.valueOf(pHeaderCell.getCaption() )));
			}
			else{
				if( pHeaderCell.getHasHeaderCaption()){
					// With a header caption the sortable branch writes an empty nobr element,
					// while the disabled branch writes an empty nowrap span.
					out.write( "<" + "nobr" );
					out.write( ">" );
					out.write( "<" + "/" + "nobr" );
					out.write( ">" );
                }
				else{
					out.write( "<" + "span" );
					tr.writeAttribute( out, "class", "urFontStd", false );
					out.write( ">" );
					com.torberel.htmlb.table.TableView tableView = ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl());
					tableView.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1,tableView,pContext);
					out.write( "<" + "/" + "span" );
					out.write( ">" );
                }
			}
			out.write( "</" + "td" );
			out.write( ">" );
			out.write( "<" + "td" );
			tr.writeAttribute( out, "class", "urSTbvSortIconCell", false );
			out.write( ">" );
			// The sort button's class comes from the ordinal of SortState. Ordinal 2 selects the
			// ascending icon, 3 the descending icon and any other value the unsorted icon. A null
			// sort state leaves the class empty.
			out.write( "<" + "button" );
			final String buttType = "button";
			tr.writeAttribute( out, "type", buttType, false );
			StringBuffer sortIconClass = new StringBuffer();
			SortState sortState = pHeaderCell.getSortState();
			if( sortState != null){
				switch (sortState.ordinalValue()){
				case 2:
					sortIconClass.append("urSTbvIconSortAsc");
					break;
				case 3:
					sortIconClass.append("urSTbvIconSortDesc");
					break;
				default:
					sortIconClass.append("urSTbvIconUnsorted");
					break;
				}
			}
			tr.writeAttribute( out, "class", sortIconClass, false );
			out.write( ">" );
			out.write( "<" + "/" + "button" );
			out.write( ">" );
			out.write( "</" + "td" );
			out.write( ">" );
			out.write( "</" + "tr" );
			out.write( ">" );
			out.write( "</" + "table" );
			out.write( ">" );
			out.write( "</" + "th" );
			out.write( ">" );
		}
	}

	
	/**	<table>
	 *        <title>Renders a single row of the TableView.</title>
	 *        <desc>
	 *          <p>[HTML structure created / modified by this fragment]</p>
	 *          <body-ex><html><body>
	 *            tr
	 *              [selection cell]
	 *              [TableViewCellFragment] or [row renderer output]
	 *          </body></html></body-ex>
	 *        </desc>
	 *        <table-ex> none </table-ex>
	 *      </table>*/
	public void renderTableViewRowFragment (IUIElement pControl, IPageContext pContext, String pId, String pTableId, ITableViewRow pRow, IURCollection pCells, boolean pOddRow, TableViewSelectionMode pSelectionMode, TableViewNavigationMode pNavigationMode, TableViewDesign pDesign, int pIndex, int pRowCount, int pVisibleFirstRow, int pColCount) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
//*************************Process********************************
		((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentRowIndex(pRow.getIndex());
		// rr carries the row's position in the row collection, the same pIndex that decides
		// whether a selection control is written.
		out.write( "<" + "tr" );
		final int rowNumber = pIndex;
		tr.writeAttribute( out, "rr", rowNumber, false );
		out.write( ">" );
		// The selection cell is written only when a selection mode is active, at a fixed 16px so
		// that it lines up with the selection header cell.
		if( pSelectionMode != TableViewSelectionMode.NONE){
			out.write( "<" + "td" );
			tr.writeAttribute( out, "align", "center", false );
			StringBuffer styleCollector = new StringBuffer();
			final String width = "16px";
			styleCollector.append("width:").append(width).append(";");	
			final int tabIndex = 0;
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			final int ti = 0;
			tr.writeAttribute( out, "ti", ti, false );
			StringBuffer selClass = new StringBuffer();
			selClass.append("urSTbvCell");
			// Ordinal 1 adds "Alt" on rows whose flag is set, and ordinal 2 adds "Trans". For
			// example ordinal 1 on a flagged row gives "urSTbvCellAltFirst urSTbvCellFirstSel".
			if (pDesign != null){
				switch (pDesign.ordinalValue()){
				case 1:
					if (pOddRow){
						selClass.append("Alt");
					}
					break;
				case 2:
					selClass.append("Trans");
					break;
				default:
					break;
				}
			}
			selClass.append("First urSTbvCellFirstSel");
			tr.writeAttribute( out, "class", selClass, false );
			if (styleCollector.length() > 0){
				tr.writeAttribute( out, "style", styleCollector, false );
			}
			out.write( ">" );
			// A control is written only while the row falls within the data. For example, with
			// first visible row 11 and 12 rows, pIndex 1 gives 12 ≤ 12 and a control, while pIndex
			// 2 gives 13 and only a space.
			if( pVisibleFirstRow + pIndex <= pRowCount) {
				// SINGLESELECT gets a radio button and every other active selection mode gets a
				// checkbox. The collection position is passed as the row index that the name and
				// id suffix use, and the row's own index as the second index.
				if( pSelectionMode == TableViewSelectionMode.SINGLESELECT ){
					renderTableViewRadioButtonFragment(pControl, pContext, pId, pTableId, pIndex, pRow.getIndex(), pId, pRow.getIsSelected(), pRow.getIsSelectable(), "", pRow.getRowDescription() );
				}
				else{
					renderTableViewCheckBoxFragment(pControl, pContext, pId, pTableId, pIndex, pRow.getIndex(), pId, pRow.getIsSelected(), pRow.getIsSelectable(), "", pRow.getRowDescription() );
				}
			}
			else{
				out.write( "&nbsp;" );
			}
			out.write( "</" + "td" );
			out.write( ">" );
		}
		// Standard rows write one cell per entry of the cell collection. Other rows let the
		// table's row renderer for the 1-based position write all of their cells.
		if( pRow.getIsStandardRow()) {
			ListIterator iter = pCells.getListIterator();
			while(iter.hasNext()){
				ITableViewCell pRowCell = (ITableViewCell) iter.next();
				renderTableViewCellFragment(pControl, pContext, pTableId, pRowCell, pOddRow, pSelectionMode, pNavigationMode, pDesign, pCells.getCurrentIndex(), pCells.getLength(), pIndex, pRow.getIsSelected(), pColCount);
			}
		}    
		else {
			com.torberel.htmlb.table.TableView tableView = ((com.torberel.htmlb.table.TableView) pControl.getHtmlBControl());
			tableView.getRowRenderer(pIndex+1).renderRow(pIndex+1,tableView,pContext);
		}
		out.write( "</" + "tr" );
		out.write( ">" );

	}	
	

	public void renderTableViewCellFragment (IUIElement pControl, IPageContext pContext, String pTableId, ITableViewCell pCell, boolean pOddRow, TableViewSelectionMode pSelectionMode, TableViewNavigationMode pNavigationMode, TableViewDesign pDesign, int pIndex, int pLength, int pRowIndex, boolean pIsSelected, int pColCount) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables******************
		out = (PrintWriter)pContext.getWriter();

//*************************Process********************************
		((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentColumnIndex(pIndex+1);
		// Each body cell is a td. Its headers attribute lists the header cell ids it belongs to,
		// which ties the cell to its column headers for assistive tools.
		out.write( "<" + "td" );
		StringBuffer styleCollector = new StringBuffer();
		String headers = pCell.getHeaderCellIds();
		tr.writeAttribute( out, "headers", headers, false );
		// As with the header, the last column gets width "*" to absorb the remaining width. Other
		// columns put a non-empty width into the style.
		if (pIndex == pColCount - 1){
			String cellWidth = "*";
			tr.writeAttribute( out, "width", cellWidth, false );
		}
		else{
			String cellWidth = pCell.getWidth();
			if(!"".equals(cellWidth)){
				styleCollector.append("width:").append(cellWidth).append(";");
			}
		}
		// Both cursor values are written. In CSS the later declaration takes effect where its
		// value is understood, so a browser that rejects pointer keeps hand.
		if( pCell.getIsClickable()){
			final String cursor = "hand";
			styleCollector.append("cursor:").append(cursor).append(";");
			final String pointer = "pointer";
			styleCollector.append("cursor:").append(pointer).append(";");
		}
		String tooltip = pCell.getTooltip();
		if(!"".equals(tooltip)){
			tr.writeAttribute( out, "title", tooltip, true );
		}
		CellHAlign hAlign = pCell.getHAlign();
		if( hAlign != null){
			switch (hAlign.ordinalValue()){
			case 0 : {
				if(pContext.getIsRTL()){
					final String align = "left";
					styleCollector.append("text-align:").append(align).append(";");
				}
				break;
			}
			case 2 : {
				final String align = "center";
				styleCollector.append("text-align:").append(align).append(";");
				break;
			}
			case 3 : {
				if(!pContext.getIsRTL()){
					final String align = "right";
					styleCollector.append("text-align:").append(align).append(";");
				}
				break;
			}
			case 4 : {
				if(pContext.getIsRTL()){
					final String align = "left";
					styleCollector.append("text-align:").append(align).append(";");
				}
				else{
					final String align = "right";
					styleCollector.append("text-align:").append(align).append(";");
				}
				break;
			}
			case 5 : {
				final String align = "justify";
				styleCollector.append("text-align:").append(align).append(";");
				break;
			}
			default :
				break;
			}
		}
		// Every vertical alignment except MIDDLE is written as a valign attribute using the enum's
		// string form. MIDDLE adds nothing.
		CellVAlign vAlign = pCell.getVAlign();
		if( vAlign != CellVAlign.MIDDLE){
			tr.writeAttribute( out, "valign", String.valueOf(vAlign), false );
		}
		// colspan and rowspan are written only when they differ from 1.
		if( pCell.getColspan() != 1){
			int colspan = pCell.getColspan();
			if(colspan != 1){
				tr.writeAttribute( out, "colspan", colspan, false );
			}
		}
		if( pCell.getRowspan() != 1){
			int rowspan = pCell.getRowspan();
			if(rowspan != 1){
				tr.writeAttribute( out, "rowspan", rowspan, false );
			}
		}
		final int ti = 0;
		tr.writeAttribute( out, "ti", ti, false );
		final int tabIndex = 0;
		tr.writeAttribute( out, "tabindex", tabIndex, false );
		// The class is built from design and position the same way as in the header row. For
		// example ordinal 2 at index 0 with selection on gives "urSTbvCellTransStd".
		StringBuffer cssClass = new StringBuffer();
		cssClass.append("urSTbvCell");
		if (pDesign != null){
			switch (pDesign.ordinalValue()){
			case 1:
				if (pOddRow){
					cssClass.append("Alt");
				}
				break;
			case 2:
				cssClass.append("Trans");
				break;
			default:
				break;
			}
		}
		if (pIndex == 0){
			if( pSelectionMode == TableViewSelectionMode.NONE){
				cssClass.append("First");
			}
			else{
				cssClass.append("Std");
			}
		}
		else if (pIndex==pLength - 1){
			cssClass.append("Last");
		}
		else{
			cssClass.append("Std");
		}

		// Any semantic color other than STANDARD adds a second class made of "urSTbvCell" and a
		// suffix chosen by ordinal, such as ordinal 2 giving "urSTbvCellPos". A null color adds
		// "urSTbvCell" with no suffix.
		if( pCell.getSemanticColor() != TableViewCellSemanticColor.STANDARD){
			cssClass.append(" ");
			cssClass.append("urSTbvCell");
			TableViewCellSemanticColor semanticColor = pCell.getSemanticColor();
			if (semanticColor != null){
				switch (semanticColor.ordinalValue()){
				case 1:
					cssClass.append("Neg");
					break;
				case 2:
					cssClass.append("Pos");
					break;
				case 3:
					cssClass.append("Tot");
					break;
				case 4:
					cssClass.append("Subtot");
					break;
				case 5:
					cssClass.append("SubtotLight");
					break;
				case 6:
					cssClass.append("BadDark");
					break;
				case 7:
					cssClass.append("BadMedium");
					break;
				case 8:
					cssClass.append("BadLight");
					break;
				case 9:
					cssClass.append("CritDark");
					break;
				case 10:
					cssClass.append("CritMedium");
					break;
				case 11:
					cssClass.append("CritLight");
					break;
				case 12:
					cssClass.append("GoodDark");
					break;
				case 13:
					cssClass.append("GoodMedium");
					break;
				case 14:
					cssClass.append("GoodLight");
					break;
				case 15:
					cssClass.append("GrpHL");
					break;
				case 16:
					cssClass.append("GrpHLLight");
					break;
				case 17:
					cssClass.append("KeyMedium");
					break;
				case 18:
					cssClass.append("GrpLvl1");
					break;
				case 19:
					cssClass.append("GrpLvl2");
					break;
				case 20:
					cssClass.append("GrpLvl3");
					break;
				case 21:
					cssClass.append("Marked");
					break;
				default:
					break;
				}
			}
		}
		// Cells of type EDIT get an extra urSTbvCellEdit class.
		if( pCell.getCellType() == TableViewCellType.EDIT){
			cssClass.append(" ");
			cssClass.append("urSTbvCellEdit");
		}
		tr.writeAttribute( out, "class", cssClass, false );
	
		// A row with a single cell takes the first-cell class and so has no last-cell class. For
		// non-transparent designs it instead gets a 1px solid border on its end side: the left
		// side in right-to-left and the right side otherwise.
		if (pIndex == pLength - 1 && pIndex == 0)			
		{
			if (pDesign != TableViewDesign.TRANSPARENT){
				// Begin first/last
				if(pContext.getIsRTL()){
					final String border = "solid 1px";
					styleCollector.append("border-left:").append(border).append(";");
				}
				else{
					final String border = "solid 1px";
					styleCollector.append("border-right:").append(border).append(";");
				}
			}
		}
		if (styleCollector.length() > 0){
			tr.writeAttribute( out, "style", styleCollector, false );
		}
		out.write( ">" );
		// The cell's row is converted to an absolute 1-based data row. For example current row 3
		// with first visible row 11 gives 13. pCell must be a TableViewCell for these casts.
		com.torberel.htmlb.table.TableView tableView = ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl());
		int row = ((TableViewCell)pCell).getCurrentRow() + tableView.getVisibleFirstRow() - 1;
		int col = ((TableViewCell)pCell).getCurrentColumn();
		// The table is pushed as event modifier so that controls written by the cell renderer are
		// tied to it. The pop further down must follow every push, or later output on the form
		// keeps the modifier.
		pContext.getCurrentForm().pushEventModifier(tableView);
		// Rows within the data are drawn by the cell renderer. With no data at all, cell (1,1)
		// shows the empty-table text, or a space when none is set. Every other cell, such as a
		// padding row past the end, gets only a space.
		if(row <= tableView.getRowCount()){
            ICellRenderer myCellRenderer = tableView.getCellRenderer(row,col);
            myCellRenderer.renderCell(row, col, tableView, pContext);
		}
		else if(tableView.getRowCount() == 0 && row == 1 && col == 1){ //If table view has no data then inject text
			if(tableView.getEmptyTableText() != null) {
                TextView emptyText = new TextView(tableView.getEmptyTableText());
				pContext.render(emptyText);
			}
			else {
                tr.writeSpace( out );
			}
		}
		else{
            tr.writeSpace( out );
        }
		pContext.getCurrentForm().popEventModifier();
		out.write( "</" + "td" );
		out.write( ">" );
	}
	

	public void renderTableViewFooterFragment (IUIElement pControl, IPageContext pContext, String pTableId, int pColCount, TableViewDesign pDesign, IURCollection pRows, TableViewNavigationMode pNavigationMode, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter, boolean pIsStandardFooter, IUIElement pFooterContent, int pVisibleFirstRow, int pVisibleRowCount, int pRowCount) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
//*************************Process********************************
		out.write( "<" + "tfoot" );
		out.write( ">" );
		out.write( "<" + "tr" );
		out.write( ">" );
		out.write( "<" + "td" );
		out.write( " nowrap" );	
		// The footer spans one more column than pColCount. The colspan attribute is left out only
		// when pColCount is 0.
		int colSpan = pColCount+1;
		if( colSpan != 1){
			tr.writeAttribute( out, "colspan", colSpan, false );
		}
		StringBuffer cssClass = new StringBuffer();
		cssClass.append("urSTbvFtrCell");
		if(pDesign == TableViewDesign.TRANSPARENT){
			cssClass.append("Trans");
		}
		tr.writeAttribute( out, "class", cssClass, false );
		out.write( ">" );
		out.write( "<" + "table" );
		final String tableBorder = "0";
		tr.writeAttribute( out, "border", tableBorder, false );
		tr.writeAttribute( out, "cellpadding", tableBorder, false );
		tr.writeAttribute( out, "cellspacing", tableBorder, false );
		final String tableClass = "urSTbvFtrStd";
		tr.writeAttribute( out, "class", tableClass, false );	
		out.write( ">" );
		out.write( "<" + "tr" );
		out.write( ">" );
		// A standard footer is made of three cells: the paging buttons, a full-width spacer that
		// pushes the indicator to the far end, and the line or page indicator. Otherwise the
		// table's footer renderer fills a single cell.
		if( pIsStandardFooter ){
			renderTableViewPaginationFragment( pControl, pContext, pTableId, pNavigationMode, pInvisibleDataBefore, pInvisibleDataAfter );
			out.write( "<" + "td" );
			final String tdStyle = "width: 100%";
			tr.writeAttribute( out, "style", tdStyle, false );
			out.write( ">" );
			out.write( "&nbsp;" );
			out.write( "</" + "td" );
			out.write( ">" );
			renderTableViewLineIndicatorFragment( pControl, pContext, pVisibleFirstRow, pVisibleRowCount, pNavigationMode, pRowCount );
		}
		else{
			out.write( "<" + "td" );
			out.write( ">" );
			com.torberel.htmlb.table.TableView tableView = ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl());
			tableView.getFooterRenderer().renderFooter(tableView,pContext);
			out.write( "</" + "td" );
			out.write( ">" );
		}
		out.write( "</" + "tr" );
		out.write( ">" );
		out.write( "</" + "table" );
		out.write( ">" );
		out.write( "</" + "td" );
		out.write( ">" );
		out.write( "</" + "tr" );
		out.write( ">" );
	}	
	
	/**
	 * Writes the paging buttons as img elements. Enabled images carry an onclick handler from
	 * getJSEventFunction, and disabled ones use the Dsbl classes and icons with no handler.
	 */
	public void renderTableViewPaginationFragment (IUIElement pControl, IPageContext pContext, String pTableId, TableViewNavigationMode pNavigationMode, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
//*************************Process********************************
		out.write( "<" + "td" );
		tr.writeAttribute( out, "class", "urSTbvPagInd", false );
		out.write( " nowrap" );
		out.write( ">" );
		// With hidden data before the visible rows, the first-page and previous-page buttons are
		// enabled. BYLINE mode adds a previous-line button.
		if( pInvisibleDataBefore ){
			out.write( "<" + "img" );
			final String border = "0";
			tr.writeAttribute( out, "border", border, false );
			final String firstPageClass = "urPagDummy urBtnIco urSTbvBtnTop";
			tr.writeAttribute( out, "class", firstPageClass, false );
			final String tabIndex = "0";
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			final String ti = "0";
			tr.writeAttribute( out, "ti", ti, false );
			// Icon sources are resolved relative to the context's style path, one directory up in
			// common/tableview.
			String firstPageSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_first_page.gif";
			tr.writeAttribute( out, "src", firstPageSrc, true );
			String firstPageHandler = pControl.getJSEventFunction( ClientEvent.TABLENAVIGATIONTOP, pContext );
			// The onclick attribute is written only when the event function is non-empty, so a
			// control without a handler for this event gets an image with no click behavior.
			if(firstPageHandler != null && firstPageHandler.length() > 0 ) {
				pContext.write(" onclick=\"");
				pContext.write(firstPageHandler);
				pContext.write("\" ");
			}
			out.write( ">" );
			out.write( "<" + "img" );
			tr.writeAttribute( out, "border", border, false );
			final String prevPageClass = "urPagDummy urBtnIco urSTbvBtnPgUp";
			tr.writeAttribute( out, "class", prevPageClass, false );
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			tr.writeAttribute( out, "ti", ti, false );
			String prevPageSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_prev_page.gif";
			tr.writeAttribute( out, "src", prevPageSrc, true );
			String prevPageHandler = pControl.getJSEventFunction( ClientEvent.TABLENAVIGATIONPAGEUP, pContext );	
			if(prevPageHandler != null && prevPageHandler.length() > 0 ) {
				pContext.write(" onclick=\"");
				pContext.write(prevPageHandler);
				pContext.write("\" ");
			}
			out.write( ">" );
			if(pNavigationMode == TableViewNavigationMode.BYLINE){
				out.write( "<" + "img" );
				tr.writeAttribute( out, "border", border, false );
				final String prevItemClass = "urPagDummy urBtnIco urSTbvBtnUp";
				tr.writeAttribute( out, "class", prevItemClass, false );
				tr.writeAttribute( out, "tabindex", tabIndex, false );
				tr.writeAttribute( out, "ti", ti, false );
				String prevItemSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_prev_item.gif";
				tr.writeAttribute( out, "src", prevItemSrc, true );
				String prevItemHandler = pControl.getJSEventFunction( ClientEvent.TABLENAVIGATIONLINEUP, pContext );	
				if(prevItemHandler != null && prevItemHandler.length() > 0 ) {
					pContext.write(" onclick=\"");
					pContext.write(prevItemHandler);
					pContext.write("\" ");
				}
				out.write( ">" );
			}
		}
		else{
			out.write( "<" + "img" );
			final String border = "0";
			tr.writeAttribute( out, "border", border, false );
			final String firstPageDsblClass = "urPagDummy urBtnIcoDsbl urSTbvBtnTopDsbl";
			tr.writeAttribute( out, "class", firstPageDsblClass, false );
			final String tabIndex = "0";
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			final String ti = "0";
			tr.writeAttribute( out, "ti", ti, false );
			String firstPageDsblSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_first_page_dsbl.gif";
			tr.writeAttribute( out, "src", firstPageDsblSrc, true );
			out.write( ">" );
			out.write( "<" + "img" );
			tr.writeAttribute( out, "border", border, false );
			final String prevPageDsblClass = "urPagDummy urBtnIcoDsbl urSTbvBtnPgUpDsbl";
			tr.writeAttribute( out, "class", prevPageDsblClass, false );
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			tr.writeAttribute( out, "ti", ti, false );
			String prevPageDsblSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_prev_page_dsbl.gif";
			tr.writeAttribute( out, "src", prevPageDsblSrc, true );
			out.write( ">" );
			if(pNavigationMode == TableViewNavigationMode.BYLINE){
				out.write( "<" + "img" );
				tr.writeAttribute( out, "border", border, false );
				final String prevItemDsblClass = "urPagDummy urBtnIcoDsbl urSTbvBtnUpDsbl";
				tr.writeAttribute( out, "class", prevItemDsblClass, false );
				tr.writeAttribute( out, "tabindex", tabIndex, false );
				tr.writeAttribute( out, "ti", ti, false );
				final String imgWidth = "16";
				tr.writeAttribute( out, "width", imgWidth, false );
				String prevItemDsblSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_prev_item_dsbl.gif";
				tr.writeAttribute( out, "src", prevItemDsblSrc, true );
				
				out.write( ">" );
			}
		}
		// With hidden data after the visible rows, the next-line button (BYLINE only), then
		// next-page and last-page are enabled, followed by a non-breaking space. Otherwise their
		// disabled forms are written in the same order.
		if( pInvisibleDataAfter ){
			if(pNavigationMode == TableViewNavigationMode.BYLINE){
				out.write( "<" + "img" );
				final String border = "0";
				tr.writeAttribute( out, "border", border, false );
				final String nextItemClass = "urPagDummy urBtnIco urSTbvBtnDown";
				tr.writeAttribute( out, "class", nextItemClass, false );
				final String tabIndex = "0";
				tr.writeAttribute( out, "tabindex", tabIndex, false );
				final String ti = "0";
				tr.writeAttribute( out, "ti", ti, false );
				String nextItemSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_next_item.gif";
				tr.writeAttribute( out, "src", nextItemSrc, true );
				String nextItemHandler = pControl.getJSEventFunction( ClientEvent.TABLENAVIGATIONLINEDOWN, pContext );	
				if(nextItemHandler != null && nextItemHandler.length() > 0 ) {
					pContext.write(" onclick=\"");
					pContext.write(nextItemHandler);
					pContext.write("\" ");
				}
				out.write( ">" );
			}
			out.write( "<" + "img" );
			final String border = "0";
			tr.writeAttribute( out, "border", border, false  );
			final String nextPageClass = "urPagDummy urBtnIco urSTbvBtnPgDown";
			tr.writeAttribute( out, "class", nextPageClass, false );
			final String tabIndex = "0";
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			final String ti = "0";
			tr.writeAttribute( out, "ti", ti, false );
			String nextPageSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_next_page.gif";
			tr.writeAttribute( out, "src", nextPageSrc, true );
			String nextPageHandler = pControl.getJSEventFunction( ClientEvent.TABLENAVIGATIONPAGEDOWN, pContext );
			if(nextPageHandler != null && nextPageHandler.length() > 0 ) {
				pContext.write(" onclick=\"");
				pContext.write(nextPageHandler);
				pContext.write("\" ");
			}
			out.write( ">" );
			out.write( "<" + "img" );
			tr.writeAttribute( out, "border", border, false );
			final String lastPageClass = "urPagDummy urBtnIco urSTbvBtnBottom";
			tr.writeAttribute( out, "class", lastPageClass, false );
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			tr.writeAttribute( out, "ti", ti, false );
			String lastPageSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_last_page.gif";
			tr.writeAttribute( out, "src", lastPageSrc, true );
			String lastPageHandler = pControl.getJSEventFunction( ClientEvent.TABLENAVIGATIONBOTTOM, pContext );
			if(lastPageHandler != null && lastPageHandler.length() > 0 ) {
				pContext.write(" onclick=\"");
				pContext.write(lastPageHandler);
				pContext.write("\" ");
			}
			out.write( ">" );
			out.write( "&nbsp;" );
		}
		else{
			if(pNavigationMode == TableViewNavigationMode.BYLINE){
				out.write( "<" + "img" );
				final String border = "0";
				tr.writeAttribute( out, "border", border, false );
				final String nextItemDsblClass = "urPagDummy urBtnIcoDsbl urSTbvBtnDownDsbl";
				tr.writeAttribute( out, "class", nextItemDsblClass, false );
				final String tabIndex = "0";
				tr.writeAttribute( out, "tabindex", tabIndex, false );
				final String ti = "0";
				tr.writeAttribute( out, "ti", ti, false );
				String nextItemDsblSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_next_item_dsbl.gif";
				tr.writeAttribute( out, "src", nextItemDsblSrc, true );
				out.write( ">" );
			}
			out.write( "<" + "img" );
			final String border = "0";
			tr.writeAttribute( out, "border", border, false );
			final String nextPageDsblClass = "urPagDummy urBtnIcoDsbl urSTbvBtnPgDownDsbl";
			tr.writeAttribute( out, "class", nextPageDsblClass, false );
			final String tabIndex = "0";
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			final String ti = "0";
			tr.writeAttribute( out, "ti", ti, false );
			String nextPageDsblSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_next_page_dsbl.gif";
			tr.writeAttribute( out, "src", nextPageDsblSrc, true );	
			out.write( ">" );
			out.write( "<" + "img" );
			tr.writeAttribute( out, "border", border, false );
			final String lastPageDsblClass = "urPagDummy urBtnIcoDsbl urSTbvBtnBottomDsbl";
			tr.writeAttribute( out, "class", lastPageDsblClass, false );
			tr.writeAttribute( out, "tabindex", tabIndex, false );
			tr.writeAttribute( out, "ti", ti, false );
			String lastPageDsblSrc = pContext.getStylePath() + "../common/tableview/ico12_v_pag_last_page_dsbl.gif";
			tr.writeAttribute( out, "src", lastPageDsblSrc, true );
			out.write( ">" );
		}
		out.write( "</" + "td" );
		out.write( ">" );	
	}
	

	/**
	 * Writes the position indicator cell. BYLINE mode shows the first visible row over the row
	 * count, and every other mode shows the current page over the page count, each after a label
	 * from tr.translate with an empty parameter list.
	 */
	public void renderTableViewLineIndicatorFragment (IUIElement pControl, IPageContext pContext, int pVisibleFirstRow, int pVisibleRowCount, TableViewNavigationMode pNavigationMode, int pRowCount) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
//*************************Process********************************
		out.write( "<" + "td" );
		final String tdClass = "urFontStd";
		tr.writeAttribute( out, "class", tdClass, false );
		final String tdWidth = "*";
		tr.writeAttribute( out, "width", tdWidth, false );
		out.write( ">" );
		out.write( "<" + "div" );
		final String divClass = "urSTbvPagInd";
		tr.writeAttribute( out, "class", divClass, false );
		final String divTabIndex = "0";
		tr.writeAttribute( out, "tabindex", divTabIndex, false );
		final String divTI = "0";
		tr.writeAttribute( out, "ti", divTI, false );
		out.write( " nowrap" );
		out.write( ">" );
		out.write( "<" + "nobr" );
		out.write( ">" );
		if(pNavigationMode == TableViewNavigationMode.BYLINE){
			List paramList = new ArrayList();
			tr.translate(out, "#SAPUR_TBV_LINE", paramList, pContext);
			out.write( "&nbsp;" );
			// The first row is clamped to the row count. For example first 25 with 20 rows shows
			// "20 / 20".
			if(pVisibleFirstRow > pRowCount){
				out.write( String.valueOf(pRowCount ));
			}
			else{
				out.write( String.valueOf(pVisibleFirstRow ));
			}
			out.write( String.valueOf(" / " ));
			out.write( String.valueOf(pRowCount ));
		}
		else{
			List paramList = new ArrayList();
			tr.translate(out, "#SAPUR_TBV_PAGE", paramList, pContext);
			out.write( "&nbsp;" );
			// The current page is the first visible row divided by the page size, rounded up. For
			// example first 11 with 10 per page gives 11 % 10 = 1, so 1 + 1 = 2. pVisibleRowCount
			// must not be 0 here, or the division throws ArithmeticException.
			if((pVisibleFirstRow % pVisibleRowCount) == 0){
				out.write( String.valueOf(pVisibleFirstRow / pVisibleRowCount ));
			}
			else{
				out.write( String.valueOf((pVisibleFirstRow / pVisibleRowCount) + 1 ));
			}
			out.write( String.valueOf(" / " ));
			// The page count is rows divided by page size, plus one unless the division is exact
			// and rows are non-zero. For example 45 rows at 10 give 5, 40 give 4, and 0 rows give
			// 1.
			if ( ((pRowCount % pVisibleRowCount) == 0) && (pRowCount != 0) )
				out.write( String.valueOf(pRowCount / pVisibleRowCount ));
			else {
				out.write( String.valueOf((pRowCount/pVisibleRowCount ) + 1 ));
			}
		}
		out.write( "</" + "nobr" );
		out.write( ">" );
		out.write( "</" + "div" );
		out.write( ">" );
		out.write( "</" + "td" );
		out.write( ">" );
	}
	

	/** <PRE>
      *        <title>Writes HTML for CHECKBOX</title>
      *        <desc>
      *          <p>[HTML structure created / modified by this fragment]</p>
      *          <body-ex><html><body>
      *            &lt;span&gt;
      *              &lt;input&gt; "standard"
      *              &lt;label&gt;
      *                [renderTableViewCheckBoxImgFragment]
      *              &lt;/label&gt;
      *            &lt;input&gt; "hidden" holding the selection state
      *        </body></html></body-ex>
      *        </desc>
      *        <table-ex> none </table-ex>
      *      </PRE>
	 */
	public void renderTableViewCheckBoxFragment (IUIElement pControl, IPageContext pContext, String pId, String pTableId, int pRowIndex, int pIndex, String pName, boolean pChecked, boolean pEnabled, String pTooltip, String pRowDescription) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
//*************************Process********************************
		out.write( "<" + "span" );
		// The visible checkbox is the image written by the checkbox image fragment inside the
		// label. The input and its image both carry the row-selection handler when the row is
		// enabled.
		final String spanClass = "urImgCbgWhl";
		tr.writeAttribute( out, "class", spanClass, false );
		out.write( ">" );
		out.write( "<" + "input" );
		final String inputClass = "urImgCbgCbx";
		tr.writeAttribute( out, "class", inputClass, false );
		final String type = "checkbox";
		tr.writeAttribute( out, "type", type, false );
		if( pEnabled ){
			String eventHandler = pControl.getJSEventFunction( ClientEvent.TABLESELECTROW, pContext );
			if(eventHandler != null && eventHandler.length() > 0 ) {
				pContext.write(" onclick=\"");
				pContext.write(eventHandler);
				pContext.write("\" ");
			}
		} 
		// The name and id carry the row index as a suffix. For example pId "tv1" with row 3 gives
		// "tv1-name-3" and "tv1-itm-3". With an empty pId only the suffix remains, and the
		// attribute is left out.
		String name = pId + "-name-" + pRowIndex;
		if (!("-name-" + pRowIndex).equals(name)){
			tr.writeAttribute( out, "name", name, false );
		}
		String itemId = pId + "-itm-" + pRowIndex;
		if (!("-itm-" + pRowIndex).equals(itemId)){
			tr.writeAttribute( out, "id", itemId, false );
		}
		// checked is written bare, and disabled is written for rows that are not selectable. A
		// disabled row also gets no onclick.
		if( pChecked ){
			out.write( " checked" );
		}
		if( !pEnabled ){
			final boolean disabled = true;
			tr.writeAttribute( out, "disabled", disabled, false );
		}
		out.write( ">" );
		out.write( "<" + "label" );
		out.write( ">" );
		// The image id is built from the item id plus "-img", for example "tv1-itm-3-img", which
		// ties the image to its input.
		renderTableViewCheckBoxImgFragment( pControl, pContext, pId, pRowIndex, pId + "-itm-" + pRowIndex, pChecked, pEnabled, pTooltip );
		out.write( "<" + "/" + "label" );
		out.write( ">" );
		out.write( "<" + "/" + "span" );
		out.write( ">" );
		

		// A hidden input outside the span carries the selection state. Its name and id come from
		// the component's parameter id, "-chk" and the current row index that the row fragment set
		// just before, so this fragment must run after setCurrentRowIndex.
		tr.writeBeginTag( out, "input" );
		tr.writeAttribute( out, "type", "hidden", false );
		com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
		String id = pContext.getParamIdForComponent(htmlbTableView) + "-chk" + htmlbTableView.getCurrentRowIndex();
		tr.writeAttribute( out, "name", id, false );
		tr.writeAttribute( out, "id", id, false );
		// The value is the string form of isRowSelected for the absolute row, current row plus
		// first visible row minus 1. For example current row 2 with first row 11 checks row 12.
		String selected = "" + htmlbTableView.isRowSelected(htmlbTableView.getCurrentRowIndex() + htmlbTableView.getVisibleFirstRow() -1);
		tr.writeAttribute( out, "value", selected, false );
		tr.writeTagRightChar(out);
		tr.writeEndTag( out, "input" );
	}
	

	/** <PRE>
      *        <title>Writes HTML for image of Checkbox.</title>
      *        <desc>
      *          <p>[HTML structure created / modified by this fragment]</p>
      *          <body-ex><html><body>
      *            img + onclick handler
      *        </body></html></body-ex>
      *        </desc>
      *        <table-ex> none </table-ex>
      *      </PRE>
	 */
	public void renderTableViewCheckBoxImgFragment (IUIElement pControl, IPageContext pContext, String pTableId, int pRowIndex, String pId, boolean pChecked, boolean pEnabled, String pTooltip) {
//**************************Variable Declarations*****************
		PrintWriter                out;
		TagRenderer                tr = null;
//**************************Initialize Variables******************
		out = (PrintWriter)pContext.getWriter();
//***************************Process********************************
		out.write( "<" + "img" );
		// The image source is the context's space image, so the look comes only from the class.
		String spaceGif = pContext.getSpaceGif();
		tr.writeAttribute( out, "src", spaceGif, true );
		if( pEnabled ){
			String eventHandler = pControl.getJSEventFunction( ClientEvent.TABLESELECTROW, pContext );

			if(eventHandler != null && eventHandler.length() > 0 ) {
				pContext.write(" onclick=\"");
				pContext.write(eventHandler);
				pContext.write("\" ");
			}
		}
		// The class is built from state. For example checked and disabled give
		// "urImgCbgImgChkDsbl", and unchecked and enabled give plain "urImgCbgImg".
		StringBuffer pInGroupCss = new StringBuffer();
		pInGroupCss.append("urImgCbgImg");
		if (pChecked){
			pInGroupCss.append("Chk");
		}
		if (pEnabled == false){
			pInGroupCss.append("Dsbl");
		}
		tr.writeAttribute( out, "class", pInGroupCss, false );
		StringBuffer styleCollector = new StringBuffer();
		final String padding = "0";
		styleCollector.append("margin:").append(padding).append(";");
		// An empty pId would give just "-img", in which case no id is written.
		String imgId = pId + "-img";
		if(!"-img".equals(imgId)){
			tr.writeAttribute( out, "id", imgId, false );
		}
		String title = pTooltip;
		if(!"".equals(title)){
			tr.writeAttribute( out, "title", title, true );
		}	
		if (styleCollector.length() > 0){
			tr.writeAttribute( out, "style", styleCollector, false );
		}
		out.write( ">" );

	}
	

	/**
	 * Writes a radio input and its image for single selection. Unlike the checkbox, it has no
	 * hidden state input.
	 */
	public void renderTableViewRadioButtonFragment (IUIElement pControl, IPageContext pContext, String pId, String pTableId, int pRowIndex, int pIndex, String pName, boolean pChecked, boolean pEnabled, String pTooltip, String pRowDescription) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
//*************************Process********************************
		out.write( "<" + "span" );
		final String spanClass = "urImgRbgWhl";
		tr.writeAttribute( out, "class", spanClass, false );
		out.write( ">" );
		out.write( "<" + "input" );
		final String inputClass = "urImgRbgCbx";
		tr.writeAttribute( out, "class", inputClass, false );
		final String type = "radio";
		tr.writeAttribute( out, "type", type, false );
		if( pEnabled ){
			String eventHandler = pControl.getJSEventFunction( ClientEvent.TABLESELECTROW, pContext );
			if(eventHandler != null && eventHandler.length() > 0 ) {
				pContext.write(" onclick=\"");
				pContext.write(eventHandler);
				pContext.write("\" ");
			}
		}
		// Every row of a table shares the name pId + "-name", so the browser treats all rows'
		// radio buttons as one group and only one can be checked.
		String name = pId + "-name";
		if(!"-name".equals(name)){
			tr.writeAttribute( out, "name", name, false );
		}
		String itemId = pId + "-itm-" + pRowIndex;
		if (!("-itm-" + pRowIndex).equals(itemId)){
			tr.writeAttribute( out, "id", itemId, false );
		}
		// The value is the row index, so a submitted group reports which row was chosen.
		final int value = pRowIndex;
		tr.writeAttribute( out, "value", value, true );
		if( pChecked ){
			out.write( " checked" );
		}
		if( !pEnabled ){
			final boolean disabled = true;
			tr.writeAttribute( out, "disabled", disabled, false );
		}
		out.write( ">" );
		out.write( "<" + "label" );
		out.write( ">" );
		renderTableViewRadioButtonImgFragment( pControl, pContext, pId, pRowIndex, pId + "-itm-" + pRowIndex, pChecked, pEnabled, pTooltip );
		out.write( "<" + "/" + "label" );
		out.write( ">" );
		out.write( "<" + "/" + "span" );
		out.write( ">" );
	}
	

	/**
	 * Works like the checkbox image: the space image as source, a class built from the checked and
	 * disabled state (for example "urImgRbgImgChk"), an id with "-img", and the onclick only for
	 * enabled rows.
	 */
	public void renderTableViewRadioButtonImgFragment (IUIElement pControl, IPageContext pContext, String pTableId, int pRowIndex, String pId, boolean pChecked, boolean pEnabled, String pTooltip) {
//*************************Variable Declarations******************
		PrintWriter                out;
		TagRenderer                tr = null;
//*************************Initialize Variables*******************
		out = (PrintWriter)pContext.getWriter();
//*************************Process********************************
		out.write( "<" + "img" );
		String spaceGif = pContext.getSpaceGif();
		tr.writeAttribute( out, "src", spaceGif, true );
		if( pEnabled ){
			String eventHandler = pControl.getJSEventFunction( ClientEvent.TABLESELECTROW, pContext );
			if(eventHandler != null && eventHandler.length() > 0 ) {
				pContext.write(" onclick=\"");
				pContext.write(eventHandler);
				pContext.write("\" ");
			}
		}
		StringBuffer pInGroupCss = new StringBuffer();
		pInGroupCss.append("urImgRbgImg");
		if (pChecked){
			pInGroupCss.append("Chk");
		}
		if (pEnabled == false){
			pInGroupCss.append("Dsbl");
		}
		tr.writeAttribute( out, "class", pInGroupCss, false );
		StringBuffer styleCollector = new StringBuffer();
		// The radio image gets an asymmetric margin of 0 2px 0 1px, where the checkbox image gets
		// none.
		final String padding = "0 2px 0 1px";
		styleCollector.append("margin:").append(padding).append(";");
		String imgId = pId + "-img";
		if(!"-img".equals(imgId)){
			tr.writeAttribute( out, "id", imgId, false );
		}
		String title = pTooltip;
		if(!"".equals(title)){
			tr.writeAttribute( out, "title", title, true );
		}		
		if (styleCollector.length() > 0){
			tr.writeAttribute( out, "style", styleCollector, false );
		}
		out.write( ">" );
	}

		
}
