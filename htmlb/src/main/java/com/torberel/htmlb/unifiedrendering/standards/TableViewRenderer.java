/*
 * Renders a table view control as HTML made of nested tables, with optional selection, sorting and
 * pagination. render wraps the htmlb component in the TableView adapter, replaces null strings
 * with "", and passes every property to renderTableViewFragment. That method writes the outer
 * frame and calls, in document order, the title, header-row, row and footer fragments. Rows call
 * the cell and checkbox or radio fragments, and the footer calls the pagination and indicator
 * fragments. The fragments share the wrapped htmlb table view: the header, row and cell fragments
 * set its current row or column index before its cell, header, row or footer renderers run. All
 * markup goes through the page context's writer, so the order of calls is the order of the output.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.TextView;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewRow;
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
 * TableViewRenderer
 * 
 * Helper class to build the table view out of rendering fragments.
 */
public class TableViewRenderer extends TableViewFragments 
{

	/**
	 * Loaded once when the class loads and shared by every instance. render registers each key
	 * with the page document on every call, before any markup is written.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("TBV");

	/**
	 * Renders the complete table view, which consists of table view, column
	 * headers, toolbars, etc.
	 * 
	 * The default implementation of this method is calling the fragment render
	 * methods.
	 */
	public void render(com.torberel.htmlb.Component pControl, com.torberel.htmlb.rendering.IPageContext pContext) {
		
		// The htmlb component is wrapped in the unified-rendering TableView adapter. Every
		// fragment reads its properties through this ITableView and reaches back to the htmlb
		// table view through getHtmlBControl.
		ITableView control = (ITableView) new TableView(pControl, pContext);
		// Each key is registered in list order, once per render call. An empty list registers
		// nothing.
		for(int x = 0; x < textKeys.size(); x++) {
			String nextKey = (String) textKeys.get(x);
			pContext.getDocument().registerStandardText(nextKey);
		}
		pContext.registerStylesheet("ur_fcd");
		// The null checks below turn missing strings into "". The fragments test emptiness with
		// "".equals(...), and they call equals directly on the accessibility description, which
		// would throw NullPointerException on null. An empty id, width or summary then just leaves
		// out the matching attribute.
		String tmpId = control.getId();
		if(tmpId == null ) {
			tmpId = "";
		}
		String tmpHeaderText = control.getHeaderText();
		if(tmpHeaderText == null ) {
			tmpHeaderText = "";
		}
		String tmpWidth = control.getWidth();
		if(tmpWidth == null ) {
			tmpWidth = "";
		}
		String tmpSummary = control.getSummary();
		if(tmpSummary == null ) {
			tmpSummary = "";
		}
		String tmpAccessibilityDescription = control.getAccessibilityDescription();
		if(tmpAccessibilityDescription == null ) {
			tmpAccessibilityDescription = "";
		}
		String tmpTooltip = control.getTooltip();
		if(tmpTooltip == null ) {
			tmpTooltip = "";
		}
		// Every argument comes from the adapter. Direct callers of renderTableViewFragment must
		// pass the same non-null strings themselves.
		renderTableViewFragment((IUIElement) control, pContext, 
			control.getDesign(), 
			tmpId, 
			control.getHeaderVisible(),
			control.getFooterVisible(),
			control.getSelectionMode(), 
			tmpHeaderText, 
			control.getIsTextTitle(),
			control.getTitleContent(),
			control.getNavigationMode(), 
			control.getVisibleFirstRow(),
			control.getVisibleRowCount(),
			control.getRowCount(),
			control.getColCount(),
			tmpWidth, 
			control.getHeader(),
			control.getRows(),
			control.getIsStandardFooter(), 
			control.getFooterContent(),
			control.getInvisibleDataBefore(),
			control.getInvisibleDataAfter(), 
			tmpSummary,
			control.getHasTitleCaption(),
			control.getTitleCaption(),
			control.getHeaderRowVisible(),
			control.getHasToolbar(),
			control.getToolbar(),
			tmpAccessibilityDescription, 
			control.getVisibility(),
			tmpTooltip);
		
	}

	/**
	 * Renders the HTML table (without visible borders) that provides the
	 * outer frame for the table view, and the title, toolbar, header row,
	 * rows and footer inside it.
	 */

public void renderTableViewFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, com.torberel.htmlb.unifiedrendering.enums.TableViewDesign pDesign, java.lang.String pId, boolean pHeaderVisible, boolean pFooterVisible, com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode pSelectionMode, java.lang.String pHeaderText, boolean pIsTextTitle, com.torberel.htmlb.unifiedrendering.IUIElement pTitleContent, com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode pNavigationMode, int pVisibleFirstRow, int pVisibleRowCount, int pRowCount, int pColCount, java.lang.String pWidth, com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow pHeader, com.torberel.htmlb.unifiedrendering.IURCollection pRows, boolean pIsStandardFooter, com.torberel.htmlb.unifiedrendering.IUIElement pFooterContent, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter, java.lang.String pSummary, boolean pHasTitleCaption, com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pTitleCaption, boolean pHeaderRowVisible, boolean pHasToolbar, com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar pToolbar, java.lang.String pAccessibilityDescription, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, java.lang.String pTooltip)
		
		{
// The outer table comes first, then its children in a fixed order: title row, toolbar row, and one
// content row holding the inner data table with its header, rows and footer. Each child fragment
// writes to the same writer, so the call order below is the document order.
PrintWriter out = (PrintWriter) pContext.getWriter();
			com.torberel.htmlb.table.TableView htmlbControl = null;
// The outer frame has no border, padding or spacing, so its look comes only from the CSS class.
out.write("<table");
TagRenderer.writeAttribute(out, "border", "0", false);
TagRenderer.writeAttribute(out, "cellpadding", "0", false);
TagRenderer.writeAttribute(out, "cellspacing", "0", false);
TagRenderer.writeAttribute(out, "class", "urSTbvStd", false);
/*
	*
	* 1) pnlTableView +++++
	*
	*/
		StringBuffer style = new StringBuffer();
// BLANK visibility hides the table with visibility:hidden, which keeps its space in the layout
// instead of removing it. The declaration is collected here and written near the end of the start
// tag.
if((pVisibility == Visibility.BLANK)) {
final String hiddenValue = "hidden";
		style.append("visibility:");
		style.append(hiddenValue);
		style.append(";");
}
final String width = pWidth;
if(!"".equals(width)){
TagRenderer.writeAttribute(out, "width", width, false);
}
// The id is the table id plus "-skipstart". Comparing against the bare suffix leaves the attribute
// out exactly when pId is empty. Example: pId "t1" gives id "t1-skipstart", and pId "" gives no
// id.
final String idValue = pId+"-skipstart";
if(!"-skipstart".equals(idValue)){
TagRenderer.writeAttribute(out, "id", idValue, false);
}
// In accessibility (508) mode the outer table becomes focusable with tabindex 0 and carries the
// component type, the accessible text and the row and column counts as custom attributes. The
// inner table repeats the same set further down.
if(pContext.getIs508()){
final int tiValue = 0;
TagRenderer.writeAttribute(out, "ti", tiValue, false);
final int tabIndexValue = 0;
TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
final String componentType = "TBV";
TagRenderer.writeAttribute(out, "ct", componentType, false);
StringBuffer accessibleText = new StringBuffer();
// A non-empty accessibility description wins; otherwise the header text is used. After the
// normalisation in render both are non-null.
if(!pAccessibilityDescription.equals("")){
accessibleText.append(pAccessibilityDescription);
}
else{
accessibleText.append(pHeaderText);
}
TagRenderer.writeAttribute(out, "t", accessibleText, true);
final int colCnt = pColCount;
TagRenderer.writeAttribute(out, "colCnt", colCnt, true);
final int visibleRCnt = pVisibleRowCount;
TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);
final int rowCnt = pRowCount;
TagRenderer.writeAttribute(out, "rowCnt", rowCnt, true);
final int visibleFRow = pVisibleFirstRow;
TagRenderer.writeAttribute(out, "visibleFRow", visibleFRow, true);
}
// Client handlers are optional: a null or empty script from getJSEventFunction writes no
// attribute. The same guard is used for every event attribute in this class.
String keyDownScript = pControl.getJSEventFunction(ClientEvent.TABLEKEYDOWN, pContext);
if(keyDownScript != null && keyDownScript.length()>0){
pContext.write(" onkeydown=\"");
pContext.write(keyDownScript);
pContext.write("\" ");
}
String activateScript = pControl.getJSEventFunction(ClientEvent.TABLEACTIVATE, pContext);
if(activateScript != null && activateScript.length()>0){
pContext.write(" onactivate=\"");
pContext.write(activateScript);
pContext.write("\" ");
}
// The style attribute appears only if something was collected, which for this tag means only BLANK
// visibility.
if(style.length() > 0){
TagRenderer.writeAttribute(out, "style", style, false);
}
// (char)62 writes the '>' that ends the start tag, so every attribute of this element must be
// written before it. The same call ends start tags throughout the class.
out.write((char)62);
/*
	*
	* 2) pnlTableViewRows +++++
	*
	*/
out.write("<tbody");
out.write((char)62);
/*
	*
	* 3) pnlTitle +++++
	*
	*/
if(pHeaderVisible){
// The title row also receives the design, selection mode and column count, along with the caption
// data.
renderTableViewTitleFragment(pControl, pContext, 
	pDesign, 
	pSelectionMode, 
	pColCount, 
	pHeaderText, 
	pIsTextTitle, 
	pTitleContent, 
	pHasTitleCaption, 
	pTitleCaption);
}

/*
	*
	* 4) pnlToolbar +++++
	*
	*/


			

		if(pHasToolbar)
	  		{

			
				// The toolbar gets its own row and cell inside the outer table, between the title
				// and the grid.
				out.write("<tr");
				out.write((char)62);
				out.write("<td");
				out.write((char)62);
				
				
			
  				// The toolbar comes from the wrapped htmlb table view. pControl must wrap a
  				// com.torberel.htmlb.table.TableView, or this cast throws ClassCastException.
  				htmlbControl = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
	  			pContext.render(htmlbControl.getToolbar());
	 				
			
				out.write("</td>");
				out.write("</tr>");
			
	  		}
	  	
			
/*
	*
	* 5) pnlTableViewCtnt +++++
	*
	*/
out.write("<tr");
out.write((char)62);
out.write("<td");
out.write((char)62);
/*
	*
	* 5.1) pnlTablecontent +++++
	*
	*/
out.write("<table");
TagRenderer.writeAttribute(out, "cellpadding", "0", false);
TagRenderer.writeAttribute(out, "cellspacing", "0", false);
				// A fresh buffer, so the outer table's visibility declaration does not carry over
				// to the inner table. empty-cells:show keeps borders on empty cells, and
				// border-collapse:collapse merges the borders of neighbouring cells.
				style = new StringBuffer();
final String emptyCells = "show";
		style.append("empty-cells:");
		style.append(emptyCells);
		style.append(";");
final String borderCollapse = "collapse";
		style.append("border-collapse:");
		style.append(borderCollapse);
		style.append(";");
// The table-level click handler sits on the inner table that holds the header, data and footer
// rows.
String clickScript = pControl.getJSEventFunction(ClientEvent.TABLECLICK, pContext);
if(clickScript != null && clickScript.length()>0){
pContext.write(" onclick=\"");
pContext.write(clickScript);
pContext.write("\" ");
}
// The inner table carries the plain pId while the outer one carries pId + "-skipstart", so the two
// ids stay distinct. Both are left out when pId is empty.
final String tableId = pId;
if(!"".equals(tableId)){
TagRenderer.writeAttribute(out, "id", tableId, false);
}
final String componentType = "TBV";
TagRenderer.writeAttribute(out, "ct", componentType, false);
// The same 508 attribute set as on the outer table: accessible text with the same fallback, then
// the column count, visible row count, row count and first visible row.
if(pContext.getIs508()){
StringBuffer accessibleText = new StringBuffer();
if(!pAccessibilityDescription.equals("")){
accessibleText.append(pAccessibilityDescription);
}
else{
accessibleText.append(pHeaderText);
}
TagRenderer.writeAttribute(out, "t", accessibleText, true);
final int colCnt = pColCount;
TagRenderer.writeAttribute(out, "colCnt", colCnt, true);
final int visibleRCnt = pVisibleRowCount;
TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);
final int rowCnt = pRowCount;
TagRenderer.writeAttribute(out, "rowCnt", rowCnt, true);
final int visibleFRow = pVisibleFirstRow;
TagRenderer.writeAttribute(out, "visibleFRow", visibleFRow, true);
}
// The inner table always fills its cell. The caller's width was already applied to the outer
// table.
final String tableWidth = "100%";
TagRenderer.writeAttribute(out, "width", tableWidth, false);
final String summary = pSummary;
if(!"".equals(summary)){
TagRenderer.writeAttribute(out, "summary", summary, true);
}
// nmi is 1 whenever a selection column exists, meaning any mode other than NONE, and 0 otherwise.
if(pSelectionMode != TableViewSelectionMode.NONE){
final int nmiValue = 1;
TagRenderer.writeAttribute(out, "nmi", nmiValue, false);
}
else{
final int nmiValue = 0;
TagRenderer.writeAttribute(out, "nmi", nmiValue, false);
}
if(style.length() > 0){
TagRenderer.writeAttribute(out, "style", style, false);
}
out.write((char)62);
/*
	*
	* 5.1.1) pnlHeaderRow +++++
	*
	*/
if(pHeaderRowVisible){
// The header row is wrapped in thead only when it is visible, and pHeader must then be non-null
// because its cells are read. The last argument is true when the caller gave a table width; for
// non-sortable cells that makes the last column's width "*".
out.write("<thead");
out.write((char)62);
renderTableViewHeaderRowFragment(pControl, pContext, 
	pId, 
	pDesign, 
	pSelectionMode, 
	pHeader.getHeaderCells(), 
	pColCount, 
	!pWidth.equals(""));
}

/*
	*
	* 5.1.2) pnlRows +++++
	*
	*/
out.write("<tbody");
out.write((char)62);
// Each row uses the index the collection reports after next(). That index sets the rr attribute,
// the even/odd flag (index % 2 == 0 is true for 0, 2, 4 …) and the cutoff for the selection cell.
// pId is passed both as the id and as the table id.
final ListIterator iter = pRows.getListIterator();
while (iter.hasNext()){
ITableViewRow pTableRow = (ITableViewRow) iter.next();
renderTableViewRowFragment(pControl, pContext, 
	pId, 
	pId, 
	pTableRow, 
	pTableRow.getCells(), 
	(pRows.getCurrentIndex() % 2) == 0, 
	pSelectionMode, 
	pNavigationMode, 
	pDesign, 
	pRows.getCurrentIndex(), 
	pRowCount, 
	pVisibleFirstRow, 
	pColCount);
}
/*
	*
	* 5.1.3) pnlFooterRow +++++
	*
	*/
if(pFooterVisible){
// The footer is written inside the inner table after all rows and receives the paging values:
// visible first row, visible row count and total row count.
renderTableViewFooterFragment(pControl, pContext, 
	pId, 
	pColCount, 
	pDesign, 
	pRows, 
	pNavigationMode, 
	pInvisibleDataBefore, 
	pInvisibleDataAfter, 
	pIsStandardFooter,
	pFooterContent, 
	pVisibleFirstRow, 
	pVisibleRowCount, 
	pRowCount);
}

// Closes the inner table. In 508 mode an empty focusable span tagged END follows it, so the tab
// order has a stop right after the grid.
out.write("</table>");

if(pContext.getIs508())
{
out.write("<span");
final int tabIndexValue = 0;
TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
final int tiValue = 0;
TagRenderer.writeAttribute(out, "ti", tiValue, false);
final String tpValue = "END";
TagRenderer.writeAttribute(out, "tp", tpValue, true);
out.write((char)62);
out.write("</span>");
}

// Closes the content cell, the content row and the outer frame table, in that order.
out.write("</td>");
out.write("</tr>");
out.write("</table>");
		}

	/**
	 * Renders the table title within the table view.
	 * 
	 * Either writes the header text, an empty caption span, or delegates to
	 * the header renderer of the htmlb table view.
	 */
	public void renderTableViewTitleFragment(IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, 
		TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, int pColCount, String pHeaderText, boolean pIsTextTitle, IUIElement pTitleContent, boolean pHasTitleCaption, ICaption pTitleCaption) {
		
		// The title sits in its own full-width nested table inside a row and cell of the outer
		// table.
		PrintWriter out = (PrintWriter) pContext.getWriter();
		out.write("<tr");
		out.write((char)62);
		out.write("<td");
		out.write((char)62);
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		final String width = "100%";
		TagRenderer.writeAttribute(out, "width", width, false);
		final String title = pHeaderText;
		final boolean isTextTitle = pIsTextTitle;
		StringBuffer classes = new StringBuffer();
		final TableViewDesign design = pDesign;
		// Design ordinal 2 selects the transparent header class, and any other ordinal the
		// standard one. A null design leaves the buffer empty, so an empty class attribute is
		// written.
		if(design != null) {
			switch(design.ordinalValue()){
		case 2: // transparent
			{
			classes.append("urSTbvHdrTransStd");
			break;
			}
		default:
			{
			classes.append("urSTbvHdrStd");
			break;
			}
		  }
		}
		TagRenderer.writeAttribute(out, "class", classes, false);
		out.write((char)62);
		out.write("<tr");
		out.write((char)62);
		out.write("<td");
		final String trClasses = "urSTbvTit";
		TagRenderer.writeAttribute(out, "class", trClasses, false);
		TagRenderer.writeAttribute(out, "width", "100%", false);
		// nowrap keeps the title cell on one line, and width 100% lets it take the whole title
		// row.
		out.write(" nowrap");
		out.write((char)62);
		// Three cases, in priority order. A text title is written as-is, and String.valueOf turns
		// a null title into the text "null". Otherwise a title caption gives a nowrap span.
		// Otherwise the htmlb header renderer fills a urFontStd span.
		if(isTextTitle){
			out.write(String.valueOf(title));
		}
		else if(pHasTitleCaption) {
			out.write("<span");
			StringBuffer style = new StringBuffer();
			final String whiteSpace = "nowrap";
			style.append("white-space:");
			style.append(whiteSpace);
			style.append(";");
			if(style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}
			out.write((char)62);
			
				
			out.write("</span>");
			
		}
		else {
			out.write("<span");
			final String spanClasses = "urFontStd";
			TagRenderer.writeAttribute(out, "class", spanClasses, false);
			out.write((char) 62);
			// This needs the same htmlb TableView wrapper as the toolbar. The header renderer
			// writes straight into the page inside the span.
			com.torberel.htmlb.table.TableView control = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
			control.getHeaderRenderer().renderHeader(control, pContext);
			out.write("</span>");
		}
		out.write("</td>");
		out.write("</tr>");
		out.write("</table>");
		out.write("</td>");
		out.write("</tr>");
}

	/**
	 * Renders the header row of the table, including the selection column
	 * header and all header cells.
	 */

	public void renderTableViewHeaderRowFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pTableId, com.torberel.htmlb.unifiedrendering.enums.TableViewDesign pDesign, com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode pSelectionMode, com.torberel.htmlb.unifiedrendering.IURCollection pHeaderCells, int pColCount, boolean pHasWidth) {
		
		// Writes one tr: an optional selection-column header, then one th per header cell in
		// collection order.
		PrintWriter out = (PrintWriter) pContext.getWriter();
		out.write("<tr");
		out.write((char)62);
		// The selection column header is fixed at 16px. With MULTISELECTWITHOPTIONS it becomes
		// focusable and holds a menu button; any other non-NONE mode gives it a non-breaking
		// space.
		if(pSelectionMode != TableViewSelectionMode.NONE)
				{
					out.write("<th");
					StringBuffer style = new StringBuffer();
					final String width = "16px";
					style.append("width:");
					style.append(width);
					style.append(";");
					if(pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS) {
						final int tabIndexValue = 0;
						TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
						final int tiValue = 0;
						TagRenderer.writeAttribute(out, "ti", tiValue, false);
					}
				StringBuffer classes = new StringBuffer();
					// This cell always takes a "First" class. That is why data header cells use
					// "Std" rather than "First" at index 0 when a selection column exists.
					if(pDesign == TableViewDesign.TRANSPARENT)
					  {
					  classes.append("urSTbvColHdrLvl1TransFirst");
					  }
					  
					  else
					  {
					  classes.append("urSTbvColHdrLvl1First");
					  }
				
					TagRenderer.writeAttribute(out, "class", classes, false);
					
					
					if ( style.length() > 0 )
					{
						TagRenderer.writeAttribute(out,"style",style, false);
					}
	  				out.write((char)62);
					if(pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS)
					{
					out.write("<button");
					StringBuffer menuButtonClasses = new StringBuffer();
					menuButtonClasses.append("urSTbvColHdrSelPopupIcon");
					TagRenderer.writeAttribute(out, "class", menuButtonClasses, false);
					TagRenderer.writeAttribute(out, "type", "button", false);
					// The menu button id is the table id plus "_ur_selmenu", and it is left out
					// when the table id is empty. Example: "t1" gives "t1_ur_selmenu".
					final String menuId = pTableId + "_ur_selmenu";
					if(!"_ur_selmenu".equals(menuId)){
					TagRenderer.writeAttribute(out, "id", menuId, false);
					}
					final String tpValue = "MNU";
					TagRenderer.writeAttribute(out, "tp", tpValue, true);
					
					
					// Both the click and the keydown attribute of the menu button are bound to the
					// TABLEOPENSELECTMENU handler, each written only if the script is non-empty.
					String menuClickScript = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, pContext);
					if(menuClickScript != null && menuClickScript.length()>0){
	pContext.write(" onclick=\"");
	pContext.write(menuClickScript);
	pContext.write("\" ");
	}
					
					String menuKeyScript = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, pContext);
					if(menuKeyScript != null && menuKeyScript.length()>0){
	pContext.write(" onkeydown=\"");
	pContext.write(menuKeyScript);
	pContext.write("\" ");
	}
					
					
					out.write((char)62);
					out.write("</button>");
					}
				else
				{
				out.write("&nbsp;");
				}
				out.write("</th>");
				}
			
				// Each cell is given its collection index, the collection length (used for the
				// "Last" class), the column count (used for the last-column width) and its own id.
				for (final ListIterator iter = pHeaderCells.getListIterator(); iter.hasNext();)
		  		{
					final ITableViewHeaderCell pHeaderCell = (ITableViewHeaderCell) iter.next();
					
					renderTableViewHeaderCellFragment(pControl, pContext, 
	pTableId, 
	pDesign, 
	pSelectionMode, 
	pHeaderCell, 
	pHeaderCells.getCurrentIndex(), 
	pHeaderCells.getLength(), 
	pColCount, 
	pHeaderCell.getId(), 
	pHasWidth);
		  		}
		  		
				out.write("</tr>");
	}

	/**
	 * Renders one header cell; sortable cells get an additional sort icon
	 * button.
	 */
		public void renderTableViewHeaderCellFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, 
	java.lang.String pTableId, 
	com.torberel.htmlb.unifiedrendering.enums.TableViewDesign pDesign, 
	com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode pSelectionMode, 
	com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderCell pHeaderCell, 
	int pCellIndex, int pLength, int pColCount, java.lang.String pId, boolean pHasWidth) {
		// Writes one th. Which layout it gets depends on whether the column can be sorted.
		PrintWriter out = (PrintWriter) pContext.getWriter();
		com.torberel.htmlb.table.TableView control = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
		// Sets the htmlb column index to pCellIndex + 1, making it 1-based, before anything else,
		// so the header-cell renderer called further down sees the right column. Example: cell
		// index 0 sets column 1.
		control.setCurrentColumnIndex(pCellIndex +1);
		// Cells whose sort state is DISABLED get a single th with the content inline. Every other
		// state, including null, takes the else branch, which nests a table with a title cell and
		// a sort button.
		if(pHeaderCell.getSortState() == SortState.DISABLED)
		{
				out.write("<th");
				StringBuffer style = new StringBuffer();
				final String cellId = pHeaderCell.getId();
				if(!"".equals(cellId))
				{
					TagRenderer.writeAttribute(out,"id", cellId, false);
				}
				// Header cells are always focusable, whether or not 508 mode is on.
				final int tabIndexValue = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
				final int tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);
				final String tpValue = "HC";
				TagRenderer.writeAttribute(out, "tp", tpValue, true);
				// 508 attributes: t holds the caption and tt the tooltip, each only when
				// non-empty, and cl holds the clickable flag as "true" or "false".
				if(pContext.getIs508())
				{
					
					
					
				final String title = pHeaderCell.getCaption();
				if(!"".equals(title))
				{
					TagRenderer.writeAttribute(out,"t", title, true);
				}
				final String tooltip = pHeaderCell.getTooltip();
				if(!"".equals(tooltip))
				{
					TagRenderer.writeAttribute(out,"tt", tooltip, true);
				}
				final boolean clickable = pHeaderCell.getIsClickable();
				TagRenderer.writeAttribute(out,"cl", String.valueOf(clickable), true);
				}
				// Only the last column (index pColCount - 1) gets a width attribute. It is "*"
				// when the table has an explicit width, so the column takes the remaining space,
				// and otherwise the cell's own width. Other columns put a non-empty width into the
				// style. Example: with 4 columns, index 3 is last.
				if(pCellIndex == (pColCount - 1))

				{
					if(pHasWidth)
					{
						final String width = "*";
						TagRenderer.writeAttribute(out, "width", width, false);
						
					}
					else
					{
						final String width = pHeaderCell.getWidth();
						TagRenderer.writeAttribute(out, "width", width, false);
						
					}
				}
				else
				
				{
					final String width = pHeaderCell.getWidth();
					if(!"".equals(width))
					{
						style.append("width:");
						style.append(width);
						style.append(";");
					}
				}
				// Wrapping maps to white-space normal, and no wrapping to nowrap, so exactly one
				// white-space declaration is always added.
				final boolean wrap = pHeaderCell.getWrapping();
				if(wrap)
				{
					final String whiteSpace = "normal";
					style.append("white-space:");
					style.append(whiteSpace);
					style.append(";");
				}
				else
				{
					final String whiteSpace = "nowrap";
					style.append("white-space:");
					style.append(whiteSpace);
					style.append(";");
				}
				final String clickScript = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLCLICK, pContext);
				if(clickScript != null && clickScript.length()>0) {
pContext.write(" onclick=\"");
pContext.write(clickScript);
pContext.write("\" ");
					}
				// The tooltip also becomes the standard title attribute, with or without 508 mode.
				final String tooltip = pHeaderCell.getTooltip();
				if(!"".equals(tooltip))
				{
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}
				// The class is the base name, plus "Trans" for the transparent design, plus a
				// position suffix. Index 0 takes "First" only when there is no selection column;
				// the last index takes "Last"; anything else takes "Std". With a single cell the
				// index-0 rule wins. Example: transparent, index 0, NONE gives
				// "urSTbvColHdrLvl1TransFirst".
				StringBuffer classes = new StringBuffer();
					classes.append("urSTbvColHdrLvl1");
					if(pDesign == TableViewDesign.TRANSPARENT)
  					{
      					classes.append("Trans");
 					 }
					if(pCellIndex == 0)
					  {
					  	if(pSelectionMode == TableViewSelectionMode.NONE )
					  	{
					  		classes.append("First");
					  	}
					  	else
					  	{
					  		classes.append("Std");
					  	}
					  }
					  else if(pCellIndex == (pLength - 1))
					  {
					  	classes.append("Last");
					  }
					  else
					  {
					  	classes.append("Std");
					  }
				
					TagRenderer.writeAttribute(out,"class",classes, false);
				
				// Clickable header cells get cursor:hand in their style.
				if(pHeaderCell.getIsClickable())
				  {
				String cursor = "hand";
				style.append("cursor:");
				style.append(cursor);
				style.append(";");
  					}
  				// text-align is written only where the code asks for it. Ordinal 0 writes left
  				// only in RTL. Ordinals 3 and 7 write right only in LTR. Ordinals 2 and 5 always
  				// write center or justify. Ordinal 8 writes right in RTL and left otherwise, and
  				// ordinal 4 writes the reverse. A null alignment or any other ordinal writes
  				// nothing.
  				final CellHAlign alignValue = pHeaderCell.getHAlign();
  				if(alignValue != null)
				{
					switch(alignValue.ordinalValue())
					{
	   					case 0: // left
						if(pContext.getIsRTL())
						{
						style.append("text-align:");
						String left="left";
						style.append(left);
						style.append(";");
						}
						break;
	   				case 2: // center
						style.append("text-align:");
						String center="center";
						style.append(center);
						style.append(";");
					
	  					break;
	  					case 3: // right
						if(!pContext.getIsRTL())
						{
						style.append("text-align:");
						String right="right";
						style.append(right);
						style.append(";");
						}
						break;
						case 5: // justify
						style.append("text-align:");
						String justify="justify";
						style.append(justify);
						style.append(";");
						break;
						case 8: // start of line
						if(pContext.getIsRTL())
						{
						style.append("text-align:");
						String right="right";
						style.append(right);
						style.append(";");
						}
						else
						{
						style.append("text-align:");
						String left="left";
						style.append(left);
						style.append(";");
						}
						break;
						case 4: // end of line
						if(pContext.getIsRTL())
						{
						style.append("text-align:");
						String left="left";
						style.append(left);
						style.append(";");
						}
						else
						{
						style.append("text-align:");
						String right="right";
						style.append(right);
						style.append(";");
						}
						break;
						case 7: // right, left untouched in RTL
						if(!pContext.getIsRTL())
						{
						style.append("text-align:");
						String right="right";
						style.append(right);
						style.append(";");
						}
						break;
	 					default:
	  					break;
					}
				}
				if(style.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", style, false);
				}
	  				out.write((char)62);
	  				// The content follows the same three-way choice as the title: text caption, an
	  				// empty nowrap caption span, or the htmlb header-cell renderer.
	  				if(pHeaderCell.getIsTextHeader())
					  {
					  out.write(String.valueOf(pHeaderCell.getCaption()));
					  }
					  else if(pHeaderCell.getHasHeaderCaption()) {
					out.write("<span");
					StringBuffer captionStyle = new StringBuffer();
					final String whiteSpace = "nowrap";
					captionStyle.append("white-space:");
					captionStyle.append(whiteSpace);
					captionStyle.append(";");
					if(captionStyle.length() > 0) {
						TagRenderer.writeAttribute(out, "style", captionStyle, false);
					}
					out.write((char)62);
					
						
	
			
					out.write("</span>");
					
					}
					else {
						out.write("<span");
						final String spanClasses = "urFontStd";
						TagRenderer.writeAttribute(out, "class", spanClasses, false);
						out.write((char)62);
						control = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
					    // The renderer is looked up and called with the 1-based column number,
					    // matching setCurrentColumnIndex at the top of this method.
					    control.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1, control, pContext);
						out.write("</span>");
					}
	  				
	  				out.write("</th>");
		}
		else
		{
			// Sortable layout: the th holds a nested table with a title cell and a sort button
			// cell.
			out.write("<th");
				StringBuffer style = new StringBuffer();
				final String tpValue = "HC";
				TagRenderer.writeAttribute(out, "tp", tpValue, true);
				
				// In 508 mode this path also writes st from the sort state: ordinal 2 gives 2,
				// ordinal 3 gives 3 and ordinal 1 gives 4. Any other ordinal, or a null state,
				// writes no st.
				if(pContext.getIs508())
				{
					
					
					
				String title = pHeaderCell.getCaption();
				if(!"".equals(title))
				{
					TagRenderer.writeAttribute(out,"t", title, true);
				}
				final String tooltip = pHeaderCell.getTooltip();
				if(!"".equals(tooltip))
				{
					TagRenderer.writeAttribute(out,"tt", tooltip, true);
				}
				final boolean clickable = pHeaderCell.getIsClickable();
				TagRenderer.writeAttribute(out,"cl", String.valueOf(clickable), true);
				final SortState sortState =  pHeaderCell.getSortState();
				if(sortState != null)
				{
					switch(sortState.ordinalValue())
	 					{
							case 2: // ascending
							final int ascendingSt = 2;
							TagRenderer.writeAttribute(out,"st", ascendingSt, true);
							break;
							case 3: // descending
							final int descendingSt = 3;
							TagRenderer.writeAttribute(out,"st", descendingSt, true);
							break;
							case 1:
							final int unsortedSt = 4;
							TagRenderer.writeAttribute(out,"st", unsortedSt, true);
							break;
							default:
							break;
	   					}
				}
				}
				final String cellId = pHeaderCell.getId();
				if(!"".equals(cellId))
				{
					TagRenderer.writeAttribute(out,"id", cellId, false);
				}
				// The whole th is bound to the sort handler, and the sort button below binds the
				// same TABLEHEADERCELLSORT event.
				final String clickScript = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, pContext);
				if(clickScript != null && clickScript.length()>0) {
		pContext.write(" onclick=\"");
		pContext.write(clickScript);
		pContext.write("\" ");
	
	}
				final int tabIndexValue = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
				final int tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);
				// Here the last column always gets width "*", whether or not the table has an
				// explicit width. Earlier columns put a non-empty width into the style.
				if(pCellIndex == (pColCount-1))
		  					{
	  						final String width = "*";
	  						
								TagRenderer.writeAttribute(out, "width", width, false);
							
						}
	  					else
	  					{
							final String width = pHeaderCell.getWidth();
							if(!"".equals(width))
							{
								style.append("width:");
								style.append(width);
								style.append(";");
							}
	  					}
				final String tooltip = pHeaderCell.getTooltip();
				if(!"".equals(tooltip))
				{
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}
				StringBuffer classes = new StringBuffer();
					classes.append("urSTbvColHdrLvl1");
					if(pDesign == TableViewDesign.TRANSPARENT)
  					{
      					classes.append("Trans");
 					 }
					if(pCellIndex == 0)
					  {
					  	if(pSelectionMode == TableViewSelectionMode.NONE )
					  	{
					  		classes.append("First");
					  	}
					  	else
					  	{
					  		classes.append("Std");
					  	}
					  }
					  else if(pCellIndex == (pLength - 1))
					  {
					  	classes.append("Last");
					  }
					  else
					  {
					  	classes.append("Std");
					  }
				
					TagRenderer.writeAttribute(out,"class",classes, false);
					
					if(pHeaderCell.getIsClickable())
				  {
				String cursor = "hand";
				style.append("cursor:");
				style.append(cursor);
				style.append(";");
	  				}
	  				
		
					if ( style.length() > 0 )
					{
						TagRenderer.writeAttribute(out,"style",style, false);
					}
	  				out.write((char)62);
					// The nested table splits the header into a full-width title cell and a narrow
					// cell for the sort icon.
					out.write("<table");
					TagRenderer.writeAttribute(out, "cellpadding", "0", false);
					TagRenderer.writeAttribute(out, "cellspacing", "0", false);
					TagRenderer.writeAttribute(out, "width", "100%", false);
					out.write((char)62);
					out.write("<tr");
					out.write((char)62);
					out.write("<td");
					final String trClasses = "urSTbvColHdrTtl";
					TagRenderer.writeAttribute(out, "class", trClasses, false);
					TagRenderer.writeAttribute(out, "width", "100%", false);
					// A new buffer, so the th's width and cursor declarations are not repeated on
					// the title cell. This cell's style holds only alignment and wrapping.
					style = new StringBuffer();
					final CellHAlign alignValue = pHeaderCell.getHAlign();
  				// Same direction rules as the non-sortable branch for ordinals 0, 2, 3, 5 and 4.
  				// Any other ordinal writes no text-align here.
  				if(alignValue != null)
				{
					switch(alignValue.ordinalValue())
					{
	   					case 0: // left
						if(pContext.getIsRTL())
						{
						style.append("text-align:");
						String left="left";
						style.append(left);
						style.append(";");
						}
						break;
	   				case 2: // center
						style.append("text-align:");
						String center="center";
						style.append(center);
						style.append(";");
					
	  					break;
	  					case 3: // right
						if(!pContext.getIsRTL())
						{
						style.append("text-align:");
						String right="right";
						style.append(right);
						style.append(";");
						}
						break;
						case 5: // justify
						style.append("text-align:");
						String justify="justify";
						style.append(justify);
						style.append(";");
						break;
						case 4: // end of line
						if(pContext.getIsRTL())
						{
						style.append("text-align:");
						String left="left";
						style.append(left);
						style.append(";");
						}
						else
						{
						style.append("text-align:");
						String right="right";
						style.append(right);
						style.append(";");
						}
						break;
	 					default:
	  					break;
					}
				}		
					final boolean wrap = pHeaderCell.getWrapping();
				if(wrap)
				{
					final String whiteSpace = "normal";
					style.append("white-space:");
					style.append(whiteSpace);
					style.append(";");
				}
				else
				{
					final String whiteSpace = "nowrap";
					style.append("white-space:");
					style.append(whiteSpace);
					style.append(";");
				}
					if ( style.length() > 0 )
					{
						TagRenderer.writeAttribute(out,"style",style, false);
					}
	  				out.write((char)62);
		  				if(pHeaderCell.getIsTextHeader())
					  {
					  out.write(String.valueOf(pHeaderCell.getCaption()));
					  }
					  else if(pHeaderCell.getHasHeaderCaption()) {
					// The caption case writes an empty nobr element.
					out.write("<nobr");
					
					out.write((char)62);
					
					out.write("</nobr>");
					
					}
					else {
						out.write("<span");
						final String spanClasses = "urFontStd";
						TagRenderer.writeAttribute(out, "class", spanClasses, false);
						out.write((char)62);
						control = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
					    control.getHeaderCellRenderer(pCellIndex+1).renderHeaderCell(pCellIndex+1, control, pContext);
						out.write("</span>");
					}
    			out.write("</td>");
    			out.write("<td");
final String sortIconCellClasses = "urSTbvSortIconCell";
TagRenderer.writeAttribute(out, "class", sortIconCellClasses, false);
out.write((char)62);
out.write("<button");
TagRenderer.writeAttribute(out, "type", "button", false);
// In 508 mode the sort button gets tabindex -1, which takes it out of the tab order and leaves the
// focusable th as the keyboard target.
if(pContext.getIs508()){
final int sortButtonTabIndex = -1;
TagRenderer.writeAttribute(out, "tabindex", sortButtonTabIndex, false);
final int sortButtonTi = -1;
TagRenderer.writeAttribute(out, "ti", sortButtonTi, false);
}
// Icon class: ordinal 2 gives the ascending icon, 3 the descending icon, and anything else the
// unsorted icon. A null sort state leaves the class attribute empty.
StringBuffer sortButtonClasses = new StringBuffer();
final SortState sortState = pHeaderCell.getSortState();
if(sortState != null)
{
switch(sortState.ordinalValue()){
case 2: // ascending
{
sortButtonClasses.append("urSTbvIconSortAsc");
break;
}
case 3: // descending
{
sortButtonClasses.append("urSTbvIconSortDesc");
break;
}

default:
{
sortButtonClasses.append("urSTbvIconUnsorted");
break;
}
}
}
TagRenderer.writeAttribute(out, "class", sortButtonClasses, false);
final String sortButtonClickScript = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, pContext);
if(sortButtonClickScript != null && sortButtonClickScript.length()>0) {
pContext.write(" onclick=\"");
pContext.write(sortButtonClickScript);
pContext.write("\" ");
}
out.write((char)62);
out.write("</button>");
out.write("</td>");
out.write("</tr>");
out.write("</table>");
	  				out.write("</th>");

			}
			

		}
				

	/**
	 * Renders one individual table row: the selection cell, if any, and either
	 * the standard cells or the row renderer of the htmlb table view.
	 */
	public void renderTableViewRowFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pId, java.lang.String pTableId, com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewRow pRow, com.torberel.htmlb.unifiedrendering.IURCollection pCells, boolean pOddRow, com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode pSelectionMode, com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode pNavigationMode, com.torberel.htmlb.unifiedrendering.enums.TableViewDesign pDesign, int pIndex, int pRowCount, int pVisibleFirstRow, int pColCount) {
		
		PrintWriter out = (PrintWriter) pContext.getWriter();
		// Sets the htmlb current row to the row's own index before any output. The htmlb renderers
		// and the checkbox fragment's hidden field read it back.
		com.torberel.htmlb.table.TableView control = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
	  		final int row = pRow.getIndex();
	  		control.setCurrentRowIndex(row);
	  		
			out.write("<tr");
			
			final int rowNumber = pIndex;
			// rr holds the position within the rendered collection, which may differ from the
			// row's own index set just above.
			TagRenderer.writeAttribute(out, "rr", rowNumber, false);
			out.write((char)62);
			// Selection cell: centred, 16px wide and focusable.
			if ( pSelectionMode != TableViewSelectionMode.NONE )
			{
out.write("<td");
final String alignment = "center";
TagRenderer.writeAttribute(out, "align", alignment, false);
StringBuffer style = new StringBuffer();
final String width = "16px";
style.append("width:");
style.append(width);
style.append(";");
final int tabIndexValue = 0;
TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
final int tiValue = 0;
TagRenderer.writeAttribute(out, "ti", tiValue, false);
StringBuffer classes = new StringBuffer();
// "First urSTbvCellFirstSel" is appended directly after any design suffix. Alternating design with
// the flag true gives "urBorderBox urSTbvCellAltFirst urSTbvCellFirstSel". Transparent gives
// "urBorderBox urSTbvCellTransFirst urSTbvCellFirstSel". Other designs give "urBorderBox
// urSTbvCellFirst urSTbvCellFirstSel".
classes.append("urBorderBox urSTbvCell");
final TableViewDesign design = pDesign;
if(design != null) {
switch(design.ordinalValue()){
case 1: // alternating
{
if(pOddRow) {
classes.append("Alt");
}
break;
}
case 2: // transparent
{
classes.append("Trans");
break;
}
default:
{
break;
}
}
}
classes.append("First urSTbvCellFirstSel");
TagRenderer.writeAttribute(out, "class", classes, false);
if(style.length() > 0){
TagRenderer.writeAttribute(out, "style", style, false);
}
out.write((char)62);
// A selection control is drawn only for positions that map to an existing row. Example: first
// visible row 11 and 12 rows in total; position 0 (11) and position 1 (12) get a control, and
// position 2 (13) gets a non-breaking space.
if((pVisibleFirstRow + pIndex) <= pRowCount){
// SINGLESELECT gives a radio button, and any other non-NONE mode a checkbox. The position becomes
// pRowIndex and the row's own index becomes pIndex. pId also serves as the name, and the tooltip
// is empty.
if(pSelectionMode == TableViewSelectionMode.SINGLESELECT){
renderTableViewRadioButtonFragment(pControl, pContext, 
	pId, 
	pTableId, 
	pIndex, 
	pRow.getIndex(), 
	pId, 
	pRow.getIsSelected(), 
	pRow.getIsSelectable(), 
	"",
	pRow.getRowDescription());
}
else{
renderTableViewCheckBoxFragment(pControl, pContext, 
	pId, 
	pTableId, 
	pIndex, 
	pRow.getIndex(), 
	pId, 
	pRow.getIsSelected(), 
	pRow.getIsSelectable(), 
	"",
	pRow.getRowDescription());
}
}
else{
out.write("&nbsp;");
}
out.write("</td>");
			}
			// Standard rows are written cell by cell. Any other row goes whole to the htmlb row
			// renderer with the 1-based position pIndex + 1, and that renderer must write the
			// row's cells itself.
			if(pRow.getIsStandardRow())
	  		{
			
				for (final ListIterator iter = pCells.getListIterator(); iter.hasNext();)
		  		{
					final ITableViewCell pRowCell = (ITableViewCell) iter.next();
					renderTableViewCellFragment(pControl, pContext, 
	pTableId, 
	pRowCell, 
	pOddRow, 
	pSelectionMode, 
	pNavigationMode, 
	pDesign, 
	pCells.getCurrentIndex(), 
	pCells.getLength(), 
	pIndex, 
	pRow.getIsSelected(), 
	pColCount);
		
		  		}
		  	}
	  		else
	  		{
	  			control = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
	  			control.getRowRenderer(pIndex+1).renderRow(pIndex+1, control, pContext);
	  		}
		  	
				out.write("</tr>");
	}

	/**
	 * Renders a table cell. The cell content is rendered by the cell renderer
	 * of the htmlb table view.
	 */
	public void renderTableViewCellFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pTableId, com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell pCell, boolean pOddRow, com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode pSelectionMode, com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode pNavigationMode, com.torberel.htmlb.unifiedrendering.enums.TableViewDesign pDesign, int pIndex, int pLength, int pRowIndex, boolean pIsSelected, int pColCount) {
	
		
		PrintWriter out = (PrintWriter) pContext.getWriter();
		com.torberel.htmlb.table.TableView control = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
	  		// Sets the 1-based htmlb column index before the cell renderer further down is called.
	  		control.setCurrentColumnIndex(pIndex + 1);
	  		
			out.write("<td");
			StringBuffer style = new StringBuffer();
			// The last column by pColCount gets width="*" as an attribute. Other columns put a
			// non-empty width into the style.
			if(pIndex == (pColCount - 1))

				{
						final String width = "*";
						TagRenderer.writeAttribute(out, "width", width, false);
						
				}
				else
				{
					final String width = pCell.getWidth();
					if(!"".equals(width))
					{
						style.append("width:");
						style.append(width);
						style.append(";");
					}
				}
				if(pCell.getIsClickable())
				  {
				String cursor = "hand";
				style.append("cursor:");
				style.append(cursor);
				style.append(";");
				String pointer = "pointer";
				style.append("cursor:");
				style.append(pointer);
				style.append(";");
	  				}
				// Each data cell carries the TABLECELLCLICK handler when its script is non-empty.
				final String clickScript = pControl.getJSEventFunction(ClientEvent.TABLECELLCLICK, pContext);
				if(clickScript != null && clickScript.length()>0) {
pContext.write(" onclick=\"");
pContext.write(clickScript);
pContext.write("\" ");
}
				final String tooltip = pCell.getTooltip();
				if(!"".equals(tooltip))
				{
					TagRenderer.writeAttribute(out, "title", tooltip, true);
				}
				// Same text-align rules as the sortable header title cell: ordinals 0, 2, 3, 5 and
				// 4 only.
				final CellHAlign hAlign = pCell.getHAlign();
  				if(hAlign != null)
				{
					switch(hAlign.ordinalValue())
					{
	   					case 0: // left
						if(pContext.getIsRTL())
						{
						style.append("text-align:");
						String left="left";
						style.append(left);
						style.append(";");
						}
						break;
	   				case 2: // center
						style.append("text-align:");
						String center="center";
						style.append(center);
						style.append(";");
					
	  					break;
	  					case 3: // right
						if(!pContext.getIsRTL())
						{
						style.append("text-align:");
						String right="right";
						style.append(right);
						style.append(";");
						}
						break;
						case 5: // justify
						style.append("text-align:");
						String justify="justify";
						style.append(justify);
						style.append(";");
						break;
						case 4: // end of line
						if(pContext.getIsRTL())
						{
						style.append("text-align:");
						String left="left";
						style.append(left);
						style.append(";");
						}
						else
						{
						style.append("text-align:");
						String right="right";
						style.append(right);
						style.append(";");
						}
						break;
						
				
	 					default:
	  					break;
					}
					
				}
				// valign is written, as the enum's string form, whenever the value is not MIDDLE.
				final CellVAlign vAlign = pCell.getVAlign();
  				if(vAlign != CellVAlign.MIDDLE)
				{
					TagRenderer.writeAttribute(out,"valign", String.valueOf(vAlign), false);
				}
  				// colspan and rowspan are written only when they differ from 1, so a default
  				// single cell carries neither.
  				if((pCell.getColspan() != 1) && (pCell.getColspan() != 1))
				{
					final int colspanValue = pCell.getColspan();
					TagRenderer.writeAttribute(out, "colspan", colspanValue, false);
				}
				if((pCell.getRowspan() != 1) && (pCell.getRowspan() != 1))
				{
					final int rowspanValue = pCell.getRowspan();
					TagRenderer.writeAttribute(out, "rowspan", rowspanValue, false);
				}
				// Every data cell is focusable, whether or not 508 mode is on.
				final int tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);
				final int tabIndexValue = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
				// 508 attributes: headers lists the header cell ids when non-empty, colIndex is
				// the 0-based position, and rowIndex is left out when it is -1.
				if(pContext.getIs508())
				{
				String headers = pCell.getHeaderCellIds();
				if(!"".equals(headers))
				{
					TagRenderer.writeAttribute(out, "headers", headers, false);
				}
				final int colIndexValue = pIndex;
				TagRenderer.writeAttribute(out, "colIndex", colIndexValue, true);
				final int rowIndexValue = pRowIndex;
				if(rowIndexValue != -1)
				{
					TagRenderer.writeAttribute(out, "rowIndex", rowIndexValue, true);
				}
				}
				
				// The class is built as base, design suffix, position suffix, an optional
				// semantic-colour pair and an optional edit class. Example: alternating design
				// with the flag true, index 0, no selection, colour ordinal 2, EDIT type gives
				// "urBorderBox urSTbvCellAltFirst urPos urPosIconBar urSTbvCellEdit".
				StringBuffer classes = new StringBuffer();
				classes.append("urBorderBox urSTbvCell");
				final TableViewDesign design = pDesign;
				if(design != null) {
					switch(design.ordinalValue()){
					case 1: // alternating
						{
							if(pOddRow) {
								classes.append("Alt");
							}
							break;
						}
					case 2: // transparent
						{
							classes.append("Trans");
							break;
						}
	  				default:
						{
	  					break;
						}
					}
				}
				if(pIndex == 0)
					  {
					  	if(pSelectionMode == TableViewSelectionMode.NONE )
					  	{
					  		classes.append("First");
					  	}
					  	else
					  	{
					  		classes.append("Std");
					  	}
					  }
					  else if(pIndex == (pLength - 1))
					  {
					  	classes.append("Last");
					  }
					  else
					  {
					  	classes.append("Std");
					  }

					  final TableViewCellSemanticColor semanticColorValue = pCell.getSemanticColor();
					  // Any non-STANDARD colour first appends a space separator. Ordinals 1 to 20
					  // then each add a base class and its IconBar variant; any other ordinal adds
					  // nothing after the space.
					  if(semanticColorValue != TableViewCellSemanticColor.STANDARD)
					  {
					  		// map each semantic color to its CSS classes
					  		classes.append(" ");
							final TableViewCellSemanticColor semanticColor = pCell.getSemanticColor();
  							if(semanticColor != null)
							{
								switch(semanticColor.ordinalValue())
								{
	   								
									case 1:
									classes.append("urNeg urNegIconBar");
	  								break;
									case 2:
									classes.append("urPos urPosIconBar");
									break;
									case 3:
									classes.append("urTot urTotIconBar");
									break;
									case 4:
									classes.append("urSubtot urSubtotIconBar");
									break;
									case 5:
									classes.append("urSubtotLight urSubtotLightIconBar");
									break;
									case 6:
									classes.append("urBadDark urBadDarkIconBar");
									break;
									case 7:
									classes.append("urBadMedium urBadMediumIconBar");
									break;
									case 8:
									classes.append("urBadLight urBadLightIconBar");
									break;
									case 9:
									classes.append("urCritDark urCritDarkIconBar");
									break;
									case 10:
									classes.append("urCritMedium urCritMediumIconBar");
									break;
									case 11:
									classes.append("urCritLight urCritLightIconBar");
									break;
									
									case 12:
									classes.append("urGoodDark urGoodDarkIconBar");
									break;
									case 13:
									classes.append("urGoodMedium urGoodMediumIconBar");
									break;
									case 14:
									classes.append("urGoodLight urGoodLightIconBar");
									break;
									case 15:
									classes.append("urGrpHL urGrpHLIconBar");
									break;
									case 16:
									classes.append("urGrpHLLight urGrpHLLightIconBar");
									break;
									case 17:
									classes.append("urKeyMedium urKeyMediumIconBar");
									break;
									case 18:
									classes.append("urGrpLvl1 urGrpLvl1IconBar");
									break;
									case 19:
									classes.append("urGrpLvl2 urGrpLvl2IconBar");
									break;
									case 20:
									classes.append("urGrpLvl3 urGrpLvl3IconBar");
									break;
	 								default:
	  								break;
								}
							}
					  	
					  }
					  
					  final TableViewCellType cellType = pCell.getCellType();
					  if(cellType == TableViewCellType.EDIT)
					  	{
					  		classes.append(" ");
					  		classes.append("urSTbvCellEdit");
					  	}
				
					TagRenderer.writeAttribute(out,"class",classes, false);
					
					// A row with a single cell (index both first and last) gets a solid 1px border
					// on its trailing side, except in the transparent design: on the right in LTR
					// and on the left in RTL.
					if(pIndex == (pLength - 1))
					{
						if(pIndex == 0)
						{
							if(pDesign != TableViewDesign.TRANSPARENT)
  							{
							
				boolean isLTR = true;
				if(pContext.getIsRTL())
					isLTR = false;
  				if(isLTR){
String border = "solid 1px";
style.append("border-right:");
style.append(border);
style.append(";");
}
else{
String border = "solid 1px";
style.append("border-left:");
style.append(border);
style.append(";");
}
 								 }

						}
	  				}
				
		
					if ( style.length() > 0 )
					{
						TagRenderer.writeAttribute(out,"style",style, false);
					}
	  				out.write((char)62);
					
					com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl(); 
					// Turns the cell's 1-based position into an absolute htmlb row: current row +
					// first visible row - 1. Example: current row 3 with first visible row 11
					// gives row 13. The casts require the adapter's TableViewCell and the htmlb
					// TableView.
					final int row = ((TableViewCell) pCell).getCurrentRow() + htmlbTableView.getVisibleFirstRow() - 1;
					final int col = ((TableViewCell) pCell).getCurrentColumn();
					
					
	  						// The htmlb table view is pushed as an event modifier on the current
	  						// form while the cell content is rendered and popped straight after.
	  						// The pop must stay paired with this push.
	  						pContext.getCurrentForm().pushEventModifier(htmlbTableView);
		  						// Rows inside the model go to the cell renderer for (row, col).
		  						// Beyond the model the cell stays empty, except that an empty
		  						// table with empty-table text shows that text once, in cell (1,1).
		  						if( (row) <= htmlbTableView.getRowCount())
		  						{
		  							final ICellRenderer myCellRenderer = htmlbTableView.getCellRenderer(row, col);
									myCellRenderer.renderCell(row, col, htmlbTableView, pContext);
		  						}
								else {
									if(htmlbTableView.getRowCount() == 0 && row == 1 && col ==1 && htmlbTableView.getEmptyTableText() != null) {
										final TextView emptyText =
												new TextView(htmlbTableView.getEmptyTableText());
										pContext.render(emptyText);
									}
								}
								pContext.getCurrentForm().popEventModifier();
	  						out.write("</td>");
	
}

	/**
	 * Renders the table view footer: either the standard pagination and line
	 * indicator or the footer renderer of the htmlb table view.
	 */
	public void renderTableViewFooterFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pTableId, int pColCount, com.torberel.htmlb.unifiedrendering.enums.TableViewDesign pDesign, com.torberel.htmlb.unifiedrendering.IURCollection pRows, com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode pNavigationMode, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter, boolean pIsStandardFooter, com.torberel.htmlb.unifiedrendering.IUIElement pFooterContent, int pVisibleFirstRow, int pVisibleRowCount, int pRowCount) {
		
		PrintWriter out = (PrintWriter) pContext.getWriter();
		out.write("<tfoot");
		out.write((char)62);
out.write("<tr");
out.write((char)62);
out.write("<td");
out.write(" nowrap");
// The footer cell spans the data columns plus the selection column slot. Example: 3 columns give
// colspan 4; 0 columns give 1, and then no attribute is written.
final int colSpan = (pColCount + 1);
if(colSpan != 1){
TagRenderer.writeAttribute(out, "colspan", colSpan, false);
}
StringBuffer classes = new StringBuffer();
classes.append("urSTbvFtrCell");
final TableViewDesign design = pDesign;
if(design == TableViewDesign.TRANSPARENT){
classes.append("Trans");
}
TagRenderer.writeAttribute(out, "class", classes, false);
out.write((char)62);
out.write("<table");
TagRenderer.writeAttribute(out, "border", "0", false);
TagRenderer.writeAttribute(out, "cellpadding", "0", false);
TagRenderer.writeAttribute(out, "cellspacing", "0", false);
final String tableClasses = "urSTbvFtrStd";
TagRenderer.writeAttribute(out, "class", tableClasses, false);
out.write((char)62);
out.write("<tr");
out.write((char)62);
// Standard footer: a pagination cell, a full-width spacer cell that pushes the indicator to the
// far end, then the line or page indicator. Otherwise the htmlb footer renderer fills one cell.
if(pIsStandardFooter)
  {

renderTableViewPaginationFragment(pControl, pContext, 
	pTableId, 
	pNavigationMode, 
	pInvisibleDataBefore, 
	pInvisibleDataAfter);
		
		
out.write("<td");
final String width = "width: 100%";
TagRenderer.writeAttribute(out, "style", width, false);
out.write((char)62);
out.write("&nbsp;");
out.write("</td>");
renderTableViewLineIndicatorFragment(pControl, pContext, 
	pVisibleFirstRow, 
	pVisibleRowCount, 
	pNavigationMode, 
	pRowCount);
		
  }
  else
  	{
out.write("<td");
out.write((char)62);
// This needs the htmlb TableView wrapper; the footer renderer writes straight into the cell.
com.torberel.htmlb.table.TableView control = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
control.getFooterRenderer().renderFooter(control, pContext);
		
out.write("</td>");
}

out.write("</tr>");
out.write("</table>");
out.write("</td>");
out.write("</tr>");
	}

	/**
	 * Renders the pagination buttons at the bottom of the table view.
	 */
	public void renderTableViewPaginationFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pTableId, com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode pNavigationMode, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter) {
	
		
		// Buttons are space-gif images styled by CSS icon classes. The backward group (top, page
		// up, line up) is enabled when data is hidden before the visible range, and the forward
		// group (line down, page down, bottom) when data is hidden after it. Line buttons appear
		// only in BYLINE mode.
		PrintWriter out = (PrintWriter) pContext.getWriter();
		out.write("<td");
		final String classes = "urSTbvPagInd";
		TagRenderer.writeAttribute(out, "class", classes, false);
		out.write(" nowrap");
		out.write((char)62);
// Enabled variant: each button binds both click and keydown to its navigation event.
final boolean value = pInvisibleDataBefore;
if(value) {
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer topButtonStyle = new StringBuffer();
topButtonStyle.append("urPagDummy urBtnIco urSTbvBtnTop");
TagRenderer.writeAttribute(out, "class", topButtonStyle, false);
final int topTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", topTabIndex, false);
final int topTi = 0;
TagRenderer.writeAttribute(out, "ti", topTi, false);
String topSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", topSrc, true);
final String topTp = "TOPBTN";
TagRenderer.writeAttribute(out, "tp", topTp, true);
String topClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, pContext);
if(topClick != null && topClick.length()>0){
pContext.write(" onclick=\"");
pContext.write(topClick);
pContext.write("\" ");
}
String topKey = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, pContext);
if(topKey != null && topKey.length()>0){
pContext.write(" onkeydown=\"");
pContext.write(topKey);
pContext.write("\" ");
}
out.write((char)62);

out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer pageUpButtonStyle = new StringBuffer();
pageUpButtonStyle.append("urPagDummy urBtnIco urSTbvBtnPgUp");
TagRenderer.writeAttribute(out, "class", pageUpButtonStyle, false);
final int pageUpTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", pageUpTabIndex, false);
final int pageUpTi = 0;
TagRenderer.writeAttribute(out, "ti", pageUpTi, false);
final String pageUpSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", pageUpSrc, true);
final String pageUpTp = "PRVPG";
TagRenderer.writeAttribute(out, "tp", pageUpTp, true);
String pageUpClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, pContext);
if(pageUpClick != null && pageUpClick.length()>0){
pContext.write(" onclick=\"");
pContext.write(pageUpClick);
pContext.write("\" ");
}
String pageUpKey = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, pContext);
if(pageUpKey != null && pageUpKey.length()>0){
pContext.write(" onkeydown=\"");
pContext.write(pageUpKey);
pContext.write("\" ");
}
out.write((char)62);
final boolean byLine = pNavigationMode == TableViewNavigationMode.BYLINE;
if(byLine) {
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer rowUpButtonStyle = new StringBuffer();
rowUpButtonStyle.append("urPagDummy urBtnIco urSTbvBtnUp");
TagRenderer.writeAttribute(out, "class", rowUpButtonStyle, false);
final int rowUpTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", rowUpTabIndex, false);
final int rowUpTi = 0;
TagRenderer.writeAttribute(out, "ti", rowUpTi, false);
final String rowUpSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", rowUpSrc, true);
final String rowUpTp = "PRVROW";
TagRenderer.writeAttribute(out, "tp", rowUpTp, true);
String rowUpClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, pContext);
if(rowUpClick != null && rowUpClick.length()>0){
pContext.write(" onclick=\"");
pContext.write(rowUpClick);
pContext.write("\" ");
}
String rowUpKey = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, pContext);
if(rowUpKey != null && rowUpKey.length()>0){
pContext.write(" onkeydown=\"");
pContext.write(rowUpKey);
pContext.write("\" ");
}
out.write((char)62);
}
}
else {
// Disabled variant: Dsbl classes, st "d" and no handlers, but the buttons keep tabindex 0.
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer topButtonDisabledStyle = new StringBuffer();
topButtonDisabledStyle.append("urPagDummy urBtnIcoDsbl urSTbvBtnTopDsbl");
TagRenderer.writeAttribute(out, "class", topButtonDisabledStyle, false);
final int topTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", topTabIndex, false);
final int topTi = 0;
TagRenderer.writeAttribute(out, "ti", topTi, false);
String topSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", topSrc, true);
final String topTp = "TOPBTN";
TagRenderer.writeAttribute(out, "tp", topTp, true);
final String topSt = "d";
TagRenderer.writeAttribute(out, "st", topSt, true);
out.write((char)62);
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer pageUpButtonDisabledStyle = new StringBuffer();
pageUpButtonDisabledStyle.append("urPagDummy urBtnIcoDsbl urSTbvBtnPgUpDsbl");
TagRenderer.writeAttribute(out, "class", pageUpButtonDisabledStyle, false);
final int pageUpTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", pageUpTabIndex, false);
final int pageUpTi = 0;
TagRenderer.writeAttribute(out, "ti", pageUpTi, false);
final String pageUpSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", pageUpSrc, true);
final String pageUpTp = "PRVPG";
TagRenderer.writeAttribute(out, "tp", pageUpTp, true);
final String pageUpSt = "d";
TagRenderer.writeAttribute(out, "st", pageUpSt, true);
out.write((char)62);
final boolean byLine = pNavigationMode == TableViewNavigationMode.BYLINE;
if(byLine) {
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer rowUpButtonDisabledStyle = new StringBuffer();
rowUpButtonDisabledStyle.append("urPagDummy urBtnIcoDsbl urSTbvBtnUpDsbl");
TagRenderer.writeAttribute(out, "class", rowUpButtonDisabledStyle, false);
final int rowUpTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", rowUpTabIndex, false);
final int rowUpTi = 0;
TagRenderer.writeAttribute(out, "ti", rowUpTi, false);
final String width = "16";
TagRenderer.writeAttribute(out, "width", width, false);
final String rowUpSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", rowUpSrc, true);
final String rowUpTp = "PRVROW";
TagRenderer.writeAttribute(out, "tp", rowUpTp, true);
final String rowUpSt = "d";
TagRenderer.writeAttribute(out, "st", rowUpSt, true);
out.write((char)62);
}
}
// The forward group is written in the order line down, page down, bottom, so the pager runs from
// top to bottom in document order.
final boolean iValue = pInvisibleDataAfter;
if(iValue){	
final boolean byLine = pNavigationMode == TableViewNavigationMode.BYLINE;
if(byLine) {
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer rowDownButtonStyle = new StringBuffer();
rowDownButtonStyle.append("urPagDummy urBtnIco urSTbvBtnDown");
TagRenderer.writeAttribute(out, "class", rowDownButtonStyle, false);
final int rowDownTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", rowDownTabIndex, false);
final int rowDownTi = 0;
TagRenderer.writeAttribute(out, "ti", rowDownTi, false);
final String rowDownSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", rowDownSrc, true);
final String rowDownTp = "NXTROW";
TagRenderer.writeAttribute(out, "tp", rowDownTp, true);
String rowDownClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, pContext);
if(rowDownClick != null && rowDownClick.length()>0){
pContext.write(" onclick=\"");
pContext.write(rowDownClick);
pContext.write("\" ");
}
String rowDownKey = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, pContext);
if(rowDownKey != null && rowDownKey.length()>0){
pContext.write(" onkeydown=\"");
pContext.write(rowDownKey);
pContext.write("\" ");
}
out.write((char)62);
}
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer pageDownButtonStyle = new StringBuffer();
pageDownButtonStyle.append("urPagDummy urBtnIco urSTbvBtnPgDown");
TagRenderer.writeAttribute(out, "class", pageDownButtonStyle, false);
final int pageDownTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", pageDownTabIndex, false);
final int pageDownTi = 0;
TagRenderer.writeAttribute(out, "ti", pageDownTi, false);
final String pageDownSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", pageDownSrc, true);
final String pageDownTp = "NXTPG";
TagRenderer.writeAttribute(out, "tp", pageDownTp, true);
String pageDownClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, pContext);
if(pageDownClick != null && pageDownClick.length()>0){
pContext.write(" onclick=\"");
pContext.write(pageDownClick);
pContext.write("\" ");
}
String pageDownKey = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, pContext);
if(pageDownKey != null && pageDownKey.length()>0){
pContext.write(" onkeydown=\"");
pContext.write(pageDownKey);
pContext.write("\" ");
}
out.write((char)62);
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer bottomButtonStyle = new StringBuffer();
bottomButtonStyle.append("urPagDummy urBtnIco urSTbvBtnBottom");
TagRenderer.writeAttribute(out, "class", bottomButtonStyle, false);
final int bottomTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", bottomTabIndex, false);
final int bottomTi = 0;
TagRenderer.writeAttribute(out, "ti", bottomTi, false);
final String bottomSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", bottomSrc, true);
final String bottomTp = "BOTBTN";
TagRenderer.writeAttribute(out, "tp", bottomTp, true);
String bottomClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, pContext);
if(bottomClick != null && bottomClick.length()>0){
pContext.write(" onclick=\"");
pContext.write(bottomClick);
pContext.write("\" ");
}
String bottomKey = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, pContext);
if(bottomKey != null && bottomKey.length()>0){
pContext.write(" onkeydown=\"");
pContext.write(bottomKey);
pContext.write("\" ");
}
out.write((char)62);
out.write("&nbsp;");
	
}
else{
// Disabled forward group: the same buttons with Dsbl classes, st "d" and no handlers.
final boolean byLine = pNavigationMode == TableViewNavigationMode.BYLINE;
if(byLine) {
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer rowDownButtonDisabledStyle = new StringBuffer();
rowDownButtonDisabledStyle.append("urPagDummy urBtnIcoDsbl urSTbvBtnDownDsbl");
TagRenderer.writeAttribute(out, "class", rowDownButtonDisabledStyle, false);
final int rowDownTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", rowDownTabIndex, false);
final int rowDownTi = 0;
TagRenderer.writeAttribute(out, "ti", rowDownTi, false);
final String rowDownSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", rowDownSrc, true);
final String rowDownTp = "NXTROW";
TagRenderer.writeAttribute(out, "tp", rowDownTp, true);
final String rowDownSt = "d";
TagRenderer.writeAttribute(out, "st", rowDownSt, true);
out.write((char)62);
}
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer pageDownButtonDisabledStyle = new StringBuffer();
pageDownButtonDisabledStyle.append("urPagDummy urBtnIcoDsbl urSTbvBtnPgDownDsbl");
TagRenderer.writeAttribute(out, "class", pageDownButtonDisabledStyle, false);
final int pageDownTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", pageDownTabIndex, false);
final int pageDownTi = 0;
TagRenderer.writeAttribute(out, "ti", pageDownTi, false);
final String pageDownSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", pageDownSrc, true);
final String pageDownTp = "NXTPG";
TagRenderer.writeAttribute(out, "tp", pageDownTp, true);
final String pageDownSt = "d";
TagRenderer.writeAttribute(out, "st", pageDownSt, true);
out.write((char)62);
out.write("<img");
TagRenderer.writeAttribute(out, "border", "0", false);
StringBuffer bottomButtonDisabledStyle = new StringBuffer();
bottomButtonDisabledStyle.append("urPagDummy urBtnIcoDsbl urSTbvBtnBottomDsbl");
TagRenderer.writeAttribute(out, "class", bottomButtonDisabledStyle, false);
final int bottomTabIndex = 0;
TagRenderer.writeAttribute(out, "tabindex", bottomTabIndex, false);
final int bottomTi = 0;
TagRenderer.writeAttribute(out, "ti", bottomTi, false);
final String bottomSrc = pContext.getSpaceGif();
TagRenderer.writeAttribute(out, "src", bottomSrc, true);
final String bottomTp = "BOTBTN";
TagRenderer.writeAttribute(out, "tp", bottomTp, true);
final String bottomSt = "d";
TagRenderer.writeAttribute(out, "st", bottomSt, true);
out.write((char)62);
	
		}
		out.write("</td>");
		
	}

	/**
	 * Renders the line or page indicator.
	 */

	public void renderTableViewLineIndicatorFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, int pVisibleFirstRow, int pVisibleRowCount, com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode pNavigationMode, int pRowCount) {
	
		
		PrintWriter out = (PrintWriter) pContext.getWriter();
		// A single cell that holds the focusable indicator div.
		out.write("<td");
		final String spanClasses = "urFontStd";
		TagRenderer.writeAttribute(out, "class", spanClasses, false);
		final String width = "*";
		TagRenderer.writeAttribute(out, "width", width, false);
		out.write((char)62);
out.write("<div");
StringBuffer classes = new StringBuffer();
classes.append("urSTbvPagInd");
TagRenderer.writeAttribute(out, "class", classes, false);
final int tabIndexValue = 0;
TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
final int tiValue = 0;
TagRenderer.writeAttribute(out, "ti", tiValue, false);
final String tpValue = "INDICATOR";
TagRenderer.writeAttribute(out, "tp", tpValue, true);
out.write(" nowrap");
final boolean value = pNavigationMode == TableViewNavigationMode.BYLINE;
// BYLINE mode shows the first visible row, clamped to the row count, over the row count. Example:
// first row 5 with 3 rows shows "3 / 3", and 0 rows with first row 1 shows "0 / 0".
if(value) {
final String navi = "Line";
TagRenderer.writeAttribute(out, "navi", navi, true);
StringBuffer visibleRCnt = new StringBuffer();
if(pVisibleFirstRow > pRowCount)
{
	visibleRCnt.append(pRowCount);
}
else
{
	visibleRCnt.append(pVisibleFirstRow);
}
TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);
final int rCnt = pRowCount;
TagRenderer.writeAttribute(out, "rCnt", rCnt, true);
}
else {
final String navi = "Page";
TagRenderer.writeAttribute(out, "navi", navi, true);
StringBuffer visibleRCnt = new StringBuffer();
// Page mode shows the current page as first row divided by rows per page, rounded up. Example:
// first 11, 10 per page: 11 % 10 = 1, so 11 / 10 + 1 = 2. First 10 gives exactly 1.
// pVisibleRowCount must be non-zero because it is the divisor.
if(pVisibleFirstRow % pVisibleRowCount == 0)
{
	visibleRCnt.append(pVisibleFirstRow/pVisibleRowCount);
}
else
{
	visibleRCnt.append(pVisibleFirstRow/pVisibleRowCount + 1);
}
TagRenderer.writeAttribute(out, "visibleRCnt", visibleRCnt, true);
StringBuffer rCnt = new StringBuffer();
// Total pages is the row count divided by rows per page, rounded up, and at least 1. Example: 25
// rows at 10 per page gives 2 + 1 = 3, 20 rows gives 2, and 0 rows gives 0 / 10 + 1 = 1.
if(pRowCount % pVisibleRowCount == 0 && pRowCount != 0)
{
	rCnt.append(pRowCount/pVisibleRowCount);
}
else
{
	rCnt.append(pRowCount/pVisibleRowCount + 1);
}
TagRenderer.writeAttribute(out, "rCnt", rCnt, true);
}
out.write((char)62);
out.write("<nobr");
out.write((char)62);
final boolean value1 = pNavigationMode == TableViewNavigationMode.BYLINE;
if(value1) {
List paramList = new ArrayList();
// The label is looked up by key and translated through TagRenderer, then followed by the same
// numbers as the attributes.
TagRenderer.translate(out, "#SAPUR_TBV_LINE", paramList, pContext);
out.write("&nbsp;");
if(pVisibleFirstRow > pRowCount)
{
out.write(String.valueOf(pRowCount));
}
else
{
out.write(String.valueOf(pVisibleFirstRow));
}
out.write(String.valueOf(" / "));
out.write(String.valueOf(pRowCount));
}
else {
List paramList = new ArrayList();
TagRenderer.translate(out, "#SAPUR_TBV_PAGE", paramList, pContext);
out.write("&nbsp;");
// The visible text repeats the page arithmetic of the attributes above, so the two always agree.
if(pVisibleFirstRow % pVisibleRowCount == 0)
{
out.write(String.valueOf((pVisibleFirstRow/pVisibleRowCount)));
}
else
{
out.write(String.valueOf((pVisibleFirstRow/pVisibleRowCount + 1)));
}
out.write(String.valueOf(" / "));
if(pRowCount % pVisibleRowCount == 0 && pRowCount != 0)
{
out.write(String.valueOf((pRowCount/pVisibleRowCount)));
}
else
{
out.write(String.valueOf((pRowCount/pVisibleRowCount + 1)));
}
}
out.write("</nobr>");
out.write("</div>");
out.write("</td>");
		
	}

	/**
	 * Renders the implementation of the selection column (multi-select with
	 * checkbox)
	 */
	public void renderTableViewCheckBoxFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pId, java.lang.String pTableId, int pRowIndex, int pIndex, java.lang.String pName, boolean pChecked, boolean pEnabled, java.lang.String pTooltip, java.lang.String pRowDescription) {
	
		
		PrintWriter out = (PrintWriter) pContext.getWriter();
// Output order: a wrapper span, the checkbox input, a label holding the image, then a hidden input
// outside the span.
out.write("<span");
final String wrapperClasses = "urImgCbgWhl";
TagRenderer.writeAttribute(out, "class", wrapperClasses, false);
out.write((char)62);
out.write("<input");
final String cbxClasses = "urImgCbgCbx";
TagRenderer.writeAttribute(out, "class", cbxClasses, false);
final String cbxType = "checkbox";
TagRenderer.writeAttribute(out, "type", cbxType, false);
// Only enabled rows get the row-selection click handler; disabled rows get the disabled attribute
// below.
if(pEnabled)
{
String rowClickScript = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, pContext);
if(rowClickScript != null && rowClickScript.length()>0) {
pContext.write(" onclick=\"");
pContext.write(rowClickScript);
pContext.write("\" ");
}
}
// The name and id include the position, so each checkbox is independent. Example: pId "t1" at
// position 3 gives name "t1-name-3" and id "t1-itm-3". Both are left out when pId is empty.
final String cbxID = pId + "-name-" + pRowIndex;
if(!("-name-" + pRowIndex).equals(cbxID))
	{
		TagRenderer.writeAttribute(out,"name",cbxID, false);
	}
final String idValue = pId + "-itm-" + pRowIndex;
if(!("-itm-" + pRowIndex).equals(idValue))
	{
		TagRenderer.writeAttribute(out,"id",idValue, false);
	}
final String tpValue = "SC";
TagRenderer.writeAttribute(out, "tp", tpValue, true);
if(pChecked)
	{
	out.write(" checked");
	}
	if(! pEnabled)
	{
		final boolean disabledValue = true;
		TagRenderer.writeAttribute(out,"disabled", disabledValue, false);
	}
	// 508 mode writes st "s" when checked and "n" otherwise, and rd holds the row description or,
	// if that is empty, pIndex as text.
	if(pContext.getIs508())
	{
	StringBuffer stValue = new StringBuffer();
	if(pChecked)
	{
			stValue.append("s");
	}
	else
	{
			stValue.append("n");
	}
	TagRenderer.writeAttribute(out,"st", stValue, true);
	StringBuffer rdValue = new StringBuffer();
	if(!pRowDescription.equals(""))
	{
			rdValue.append(pRowDescription);
	}
	else
	{
			rdValue.append(pIndex + "");
	}
	TagRenderer.writeAttribute(out,"rd", rdValue, true);
	}
out.write((char)62);
out.write("<label");
out.write((char)62);
	// The image receives the input's id as its base, so its own id becomes that id plus "-img".
	renderTableViewCheckBoxImgFragment(pControl, pContext, 
	pId, 
	pRowIndex, 
	pId + "-itm-" + pRowIndex, 
	pChecked, 
	pEnabled, 
	pTooltip);
out.write("</label>");
out.write("</span>");
	// hidden field carrying the selection state of the current row
	TagRenderer.writeBeginTag(out, "input");
	TagRenderer.writeAttribute(out, "type", "hidden", false);
	// The hidden field is named from the page context's param id + "-chk" + the current row index
	// that the row fragment set. Its value comes from isRowSelected at the absolute row, current
	// row + first visible row - 1, as "true" or "false". Example: current row 2 with first visible
	// row 11 checks row 12.
	final com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView) pControl.getHtmlBControl();
							final String id = pContext.getParamIdForComponent(htmlbTableView) +"-chk" + htmlbTableView.getCurrentRowIndex();
							TagRenderer.writeAttribute(out, "name", id, false);
							TagRenderer.writeAttribute(out, "id", id, false);
							
							
							final String selected = "" + htmlbTableView.isRowSelected(htmlbTableView.getCurrentRowIndex() + htmlbTableView.getVisibleFirstRow() -1);

							TagRenderer.writeAttribute(out, "value", selected, false);
	TagRenderer.writeTagRightChar(out);
	TagRenderer.writeEndTag(out, "input");

	}

	/**
	 * Renders the selection column image of a multi-select checkbox
	 */
	public void renderTableViewCheckBoxImgFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pTableId, int pRowIndex, java.lang.String pId, boolean pChecked, boolean pEnabled, java.lang.String pTooltip) {
	
		
		PrintWriter out = (PrintWriter) pContext.getWriter();
		// A decorative image with the space gif as its source. In 508 mode it gets an empty alt.
		out.write("<img");
		StringBuffer classes = new StringBuffer();
		StringBuffer style = new StringBuffer();
		if(pContext.getIs508())
		{
		String altText = "";
		TagRenderer.writeAttribute(out, "alt", altText, true);
		}
		final String spaceGif = pContext.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", spaceGif, true);
		// An enabled image carries the same row-selection click handler as the input.
		if(pEnabled)
{
String clickScript = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, pContext);
if(clickScript != null && clickScript.length()>0) {
pContext.write(" onclick=\"");
pContext.write(clickScript);
pContext.write("\" ");
}
}
// Suffixes stack: checked and disabled gives "urImgCbgImgChkDsbl", and unchecked and enabled
// leaves "urImgCbgImg".
classes.append("urImgCbgImg");
if(pChecked)
{
		classes.append("Chk");
}
if(! pEnabled)

{
		classes.append("Dsbl");
}
TagRenderer.writeAttribute(out, "class", classes, false);
/*
						*
						*	--- avoid identical IDs in the id attribute ---
						*
						*/
						final String margin = "0";
						style.append("margin:");
						style.append(margin);
						style.append(";");
					// pId here is the composite input id, so a call from the checkbox fragment
					// gives, for example, "t1-itm-3-img". The guard leaves the id out only when
					// pId is empty.
					final String imgId = pId + "-img";
					if(!"-img".equals(imgId))
					{
						TagRenderer.writeAttribute(out, "id", imgId, false);
					}
					final String tooltip = pTooltip;
					if(!"".equals(tooltip))
					{
						TagRenderer.writeAttribute(out, "title", tooltip, true);
					}
					if ( style.length() > 0 )
					{
						TagRenderer.writeAttribute(out,"style",style, false);
					}
	out.write((char)62);

	}

	/**
	 * Renders the implementation of a selection column (single-select with
	 * radio buttons)
	 */
	public void renderTableViewRadioButtonFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pId, java.lang.String pTableId, int pRowIndex, int pIndex, java.lang.String pName, boolean pChecked, boolean pEnabled, java.lang.String pTooltip, java.lang.String pRowDescription) {
	
		
		PrintWriter out = (PrintWriter) pContext.getWriter();
// Same structure as the checkbox, but without the hidden selection field.
out.write("<span");
final String wrapperClasses = "urImgRbgWhl";
TagRenderer.writeAttribute(out, "class", wrapperClasses, false);
out.write((char)62);
out.write("<input");
final String rbClasses = "urImgRbgCbx";
TagRenderer.writeAttribute(out, "class", rbClasses, false);
final String rbType = "radio";
TagRenderer.writeAttribute(out, "type", rbType, false);
if(pEnabled)
{
String rowClickScript = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, pContext);
if(rowClickScript != null && rowClickScript.length()>0){
pContext.write(" onclick=\"");
pContext.write(rowClickScript);
pContext.write("\" ");
}
}
// Every radio in the table shares the name pId + "-name", so the browser treats them as one group
// and allows only one selection. Example: "t1-name". Checkboxes instead get a name per row.
final String rbNameID = pId + "-name";
if(!("-name").equals(rbNameID))
	{
	
		TagRenderer.writeAttribute(out,"name",rbNameID, false);
	}
final String idValue = pId + "-itm-" + pRowIndex;
if(!("-itm-" + pRowIndex).equals(idValue))
	{
		TagRenderer.writeAttribute(out,"id",idValue, false);
	}
	// The value is the row's position, which identifies the chosen row within the group.
	TagRenderer.writeAttribute(out,"value",pRowIndex, true);
final String tpValue = "SC";
TagRenderer.writeAttribute(out, "tp", tpValue, true);
final boolean isSingleSel = true;
// isSingleSel is always written as true for radio inputs.
TagRenderer.writeAttribute(out, "isSingleSel", isSingleSel, true);
if(pChecked)
	{
	out.write(" checked");
	}
	if(! pEnabled)
	{
		final boolean disabledValue = true;
		TagRenderer.writeAttribute(out,"disabled", disabledValue, false);
	}
	// 508 attributes as for the checkbox: st "s" or "n", and rd as the row description or pIndex.
	if(pContext.getIs508())
	{
	StringBuffer stValue = new StringBuffer();
	if(pChecked)
	{
			stValue.append("s");
	}
	else
	{
			stValue.append("n");
	}
	TagRenderer.writeAttribute(out,"st", stValue, true);
	StringBuffer rdValue = new StringBuffer();
	if(!pRowDescription.equals(""))
	{
			rdValue.append(pRowDescription);
	}
	else
	{
			rdValue.append(pIndex + "");
	}
	TagRenderer.writeAttribute(out,"rd", rdValue, true);
	}
out.write((char)62);
out.write("<label");
out.write((char)62);
	renderTableViewRadioButtonImgFragment(pControl, pContext, 
	pId, 
	pRowIndex, 
	pId + "-itm-" + pRowIndex, 
	pChecked, 
	pEnabled, 
	pTooltip);
out.write("</label>");
	
out.write("</span>");
	

	}

	/**
	 * Renders the selection column image of a single-select with radio buttons
	 * column.
	 */
	public void renderTableViewRadioButtonImgFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext pContext, java.lang.String pTableId, int pRowIndex, java.lang.String pId, boolean pChecked, boolean pEnabled, java.lang.String pTooltip) {
	
		
		PrintWriter out = (PrintWriter) pContext.getWriter();
		// The image mirrors the checkbox image, with radio classes and a margin of "0 2px 0 1px"
		// instead of 0.
		out.write("<img");
		StringBuffer classes = new StringBuffer();
		StringBuffer style = new StringBuffer();
		if(pContext.getIs508())
		{
		String altText = "";
		TagRenderer.writeAttribute(out, "alt", altText, true);
		}
		final String spaceGif = pContext.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", spaceGif, true);
		if(pEnabled)
{
String clickScript = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, pContext);
if(clickScript != null && clickScript.length()>0) {
pContext.write(" onclick=\"");
pContext.write(clickScript);
pContext.write("\" ");
}
}
// Example: a checked, enabled radio gives "urImgRbgImgChk", and an unchecked, disabled one gives
// "urImgRbgImgDsbl".
classes.append("urImgRbgImg");
if(pChecked)
{
		classes.append("Chk");
}
if(! pEnabled)

{
		classes.append("Dsbl");
}
TagRenderer.writeAttribute(out, "class", classes, false);
/*
						*
						*	--- avoid identical IDs in the id attribute ---
						*
						*/
						final String margin = "0 2px 0 1px";
						style.append("margin:");
						style.append(margin);
						style.append(";");
					// As with the checkbox, a non-empty composite id such as "t1-itm-3" gives the
					// image id "t1-itm-3-img".
					final String imgId = pId + "-img";
					if(!"-img".equals(imgId))
					{
						TagRenderer.writeAttribute(out, "id", imgId, false);
					}
					final String tooltip = pTooltip;
					if(!"".equals(tooltip))
					{
						TagRenderer.writeAttribute(out, "title", tooltip, true);
					}
					if ( style.length() > 0 )
					{
						TagRenderer.writeAttribute(out,"style",style, false);
					}
out.write((char)62);

	}

}
