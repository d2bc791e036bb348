package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.TableCellStyle;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TableViewDesign;
import com.torberel.htmlb.event.TableCellClickEvent;
import com.torberel.htmlb.event.TableHeaderClickEvent;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.event.TableRowSelectionEvent;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.table.IFooterRenderer;
import com.torberel.htmlb.table.IHeaderCellRenderer;
import com.torberel.htmlb.table.IHeaderRenderer;
import com.torberel.htmlb.table.IRowRenderer;
import com.torberel.htmlb.table.SpanInfo;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;

/** Renderer for the TableView component in Netscape 6 
 *  */ 
public class NN6TableViewRenderer implements HtmlbRenderer  {
    /**
     * Renders the complete TableView: header, content rows and footer.
     */
    public void render(Component component, IPageContext rc) {
    // Any component that is not a TableView produces no output at all.
    if (component instanceof TableView) {
      TableView myTableView = (TableView)component;
      
      int myColCount = myTableView.getColumnCount();
      int myRowCount = myTableView.getRowCount();
      int myVisibleRowCount = myTableView.getVisibleRowCount();
      int myVisibleFirstRow = myTableView.getVisibleFirstRow();
      boolean myFillUpEmptyRows = myTableView.isFillUpEmptyRows();

      // The outer wrapper table is always generated here, so renderEnd below must also be called
      // with true to close it.
      renderBegin(myTableView, rc, true); 
      // Header
      renderHeadBegin(myTableView, rc);
      // Render header info
      if (myTableView.isHeaderVisible()) {
        // Called only when the header is visible. willRenderHeader decides whether the title row
        // exists at all, so the title row's opening and closing tags are written only around a
        // header that will really be rendered.
        IHeaderRenderer myTBVHeaderRndr= myTableView.getHeaderRenderer();
        
        if (myTBVHeaderRndr.willRenderHeader(myTableView, rc)== true) {
          renderHeadBeginTitle(myTableView, rc);
          myTBVHeaderRndr.renderHeader(myTableView, rc);
          renderHeadEndTitle(myTableView, rc);
        }
      }
      
      // Column headers use 1-based column indexes, from 1 to getColumnCount() inclusive.
      if (myTableView.isCellHeaderVisible()) {
        renderBeginColumnHeaders(myTableView, rc);

        // Each header cell runs through renderHeadCellBegin and then renderHeadCellEnd. Begin
        // increments the table's current column index and End reads it back, so this pairing and
        // order must be kept.
        for (int i=1; i<=myColCount; i++) {
          renderHeadCellBegin(myTableView, rc);
          IHeaderCellRenderer myHeaderCellRenderer = myTableView.getHeaderCellRenderer(i);
          myHeaderCellRenderer.renderHeaderCell(i, myTableView, rc);
          renderHeadCellEnd(myTableView, rc);
        }
        renderEndColumnHeaders(myTableView, rc);
      }
      renderHeadEnd(myTableView, rc);      

      // Content
      renderContentBegin(myTableView, rc);

      // The visible window uses 1-based row numbers. The last row is clipped to the row count. For
      // example, with first row 11, 10 visible rows and 15 rows in total, rows 11 to 15 are
      // painted.
      int iFirstRowToPaint = myVisibleFirstRow;
      int iLastRowToPaint  = iFirstRowToPaint + myVisibleRowCount -1;
      if(iLastRowToPaint > myRowCount) {
        iLastRowToPaint = myRowCount;
      }
      
      if(myRowCount != 0)
      {
        for (int i=iFirstRowToPaint; i<=iLastRowToPaint; i++) {
          renderContRowBegin(myTableView, rc);
          
          IRowRenderer myTBVRowRenderer = myTableView.getRowRenderer(i);
          myTBVRowRenderer.renderRow(i, myTableView, rc);
          
          renderContRowEnd(myTableView, rc);
        }
        if (myFillUpEmptyRows == true) {
          // Fill-up continues after the last real row up to first + visibleRowCount, exclusive.
          // With first row 11, 10 visible rows and 15 rows in total, this paints indexes 16 to 20.
          // The row renderer is then asked for indexes beyond the model's row count.
          int iOldFirstRowToPaint = iFirstRowToPaint;
          iFirstRowToPaint = iLastRowToPaint + 1;
          iLastRowToPaint  = iOldFirstRowToPaint + myVisibleRowCount;
          for (int i=iFirstRowToPaint; i<iLastRowToPaint; i++) {
            renderContRowBegin(myTableView, rc);

            IRowRenderer myTBVRowRenderer = myTableView.getRowRenderer(i);
            myTBVRowRenderer.renderRow(i, myTableView, rc);

            renderContRowEnd(myTableView, rc);
          }
        }
      } else {
        // With no rows and no fill-up, only the empty-table text is written. That happens only if
        // the text is non-null and non-empty; otherwise the body stays empty.
        if (myFillUpEmptyRows == false) {
          // get the empty table text from the table view for display
          String sEmptyTableText = myTableView.getEmptyTableText();

          if (sEmptyTableText != null && !sEmptyTableText.equals("")) {
            // if the text is not empty, show it in a single row
            renderEmptyTableText(myTableView, rc, sEmptyTableText);
          }
        }
        else {
          // With no rows and fill-up on, indexes run from 1 up to, but excluding, visibleRowCount.
          // With 10 visible rows this paints indexes 1 to 9.
          iFirstRowToPaint = 1;
          iLastRowToPaint  = myVisibleRowCount;
          for (int i=iFirstRowToPaint; i<iLastRowToPaint; i++) {
            renderContRowBegin(myTableView, rc);

            IRowRenderer myTBVRowRenderer = myTableView.getRowRenderer(i);
            myTBVRowRenderer.renderRow(i, myTableView, rc);

            renderContRowEnd(myTableView, rc);
          }
        }
      }
      
      // The body is closed before the footer, because the footer row is written after </tbody>
      // inside the same inner table.
      renderContentEnd(myTableView, rc);      
      
      // Render footer
      if (myTableView.isFooterVisible()) {
        // now render the user specific part
        renderFooterBegin(myTableView, rc);
        IFooterRenderer myTBVFooterRenderer = myTableView.getFooterRenderer();
        myTBVFooterRenderer.renderFooter(myTableView, rc);
        
        renderFooterEnd(myTableView, rc);
      }
      renderEnd(myTableView, rc, true);
    }
  }

  /**
   * Renders a single fragment chosen by selector, from 1 to 20. Any other value writes nothing.
   * The unchecked cast throws ClassCastException if the component is not a TableView.
   */
  public void render(Component component, int selector, IPageContext rc) 
  {
  	TableView myTableView = (TableView)component;
  	switch (selector)
  	{
  		case 1 :
        // As in render(Component, IPageContext), the outer table is always opened here, so
        // selector 16 closes it.
        renderBegin(myTableView, rc, true); 
  			break;

  		case 2 :
        renderHeadBegin(myTableView, rc);
  			break;

  		case 3 :
        renderHeadCellBegin(myTableView, rc);
  		  break;
  			
  		case 4 :
        renderHeadCellEnd(myTableView, rc);
  			break;

  		case 5 :
        renderHeadEnd(myTableView, rc);
  			break;

  		case 6 :
        renderContentBegin(myTableView, rc);
  			break;

  		case 7 :
        renderContRowBegin(myTableView, rc);
  			break;

  		case 8 :
        renderContCellBegin(myTableView, rc);
  			break;

  		case 9 :
        renderContCellEnd(myTableView, rc);
  			break;

  		case 10 :
        renderContRowEnd(myTableView, rc);
  			break;

  		case 11 :
        renderContentEnd(myTableView, rc);
  			break;

  		case 12 :
        renderFooterBegin(myTableView, rc);
  			break;

  		case 13 :
        renderFooterNavigation(myTableView, rc);
  			break;

  		case 14 :
        renderFooterPositionIndicator(myTableView, rc);
  			break;

  		case 15 :
        renderFooterEnd(myTableView, rc);
  			break;

  		case 16 :
        renderEnd(myTableView, rc, true);
  			break;

  		case 17 :
        renderHeadBeginTitle(myTableView, rc);
  			break;

  		case 18 :
        renderHeadEndTitle(myTableView, rc);
  			break;

  		case 19 :
        renderBeginColumnHeaders(myTableView, rc);
  			break;

  		case 20 :
        renderEndColumnHeaders(myTableView, rc);
  			break;

  		default :
  			break;
  	}
  }

  /**
   * Checks if the given TableView contains at least one column with an
   * onCellClick handler registered.
   *
   * @param theTableView
   *
   * @return true if the given table contains at least one column with
   *         an onCellClick handler registered, otherwise false
   */
  public boolean tableRequiresOnClickHandler(TableView theTableView) {
    int i;
    int columnCount = theTableView.getColumnCount();

    // Columns are 1-based. Only a non-null, non-empty onCellClick name counts as a handler.
    for (i = 1; i <= columnCount; i++) {
       String eventName = theTableView.getColumn(i).getOnCellClick();

       if ((eventName != null) && (eventName.length() > 0)) {
          return true;
       }
    }
    return false;
  }

  /**
   * Renders the opening <table>-element for the TableView.
   *
   * @param theTableView  The TableView instance that is being rendered at
   *                      the moment.
   * @param rc  The rendering context.
   * @param generateOuterTable  True, if the sourrounding outer table should
   *                      be generated.
   */
	public void renderBegin(TableView theTableView, IPageContext rc, boolean generateOuterTable)
	{
		// Look for the design
		TableViewDesign design = theTableView.getDesign();
		// Look for the width
		String width = theTableView.getWidth();
		
		// When this is true, the inner table sits in the single cell of an outer layout table.
		// renderEnd must be given the same flag so the extra tags are balanced.
		if (generateOuterTable)
		{
      // Render outer table tag
      rc.write("<table ");
      // Look for the design is alternating
      if (design.equals(TableViewDesign.ALTERNATING)) {
      	rc.write(" class=\"sapTbvAlt\"");
      }				
      // Look for the design is transparent
      else if (design.equals(TableViewDesign.TRANSPARENT)) {
      	rc.write(" class=\"sapTbvTrans\"");
      }
      else {
      	rc.write(" class=\"sapTbvStd\"");
      }
      if (width != null) {
      	rc.write(" width=\"");
      	rc.write(width);
      	rc.write("\"");
      }
      // Render some extra table attributes
      rc.write(" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr><td>");
		}
		
    // Render inner table tag
    rc.write("<table");

    if (theTableView.getSummary() != null) {
		  rc.write(" summary=\"" + theTableView.getSummary() + "\"");
    }

    // Render onClick-Handler for all cells of that table.
    // Do this only, if at least one column is contained in
    // in the table with an onCellClick handler registered.
    rc.write(" onclick=\"");
    // The table-wide onclick gets an event call only if some column has a cell-click event.
    if (tableRequiresOnClickHandler(theTableView)) {
       rc.write(TableCellClickEvent.renderEventCall(rc, theTableView));
       rc.write("\"");
    } else {
       rc.write("\"");
    }

    // render the custom event name for every column
    int columnCount = theTableView.getColumnCount();
    // Each clickable column gets its own attribute colEvt<i>, where i is the 1-based column index,
    // holding the form's id for that column's event name. For example, column 3 writes colEvt3.
    for (int i = 1; i <= columnCount; i++) {
       String eventName = theTableView.getColumn(i).getOnCellClick();

       // render only if the respective column contains a non-null and non-empty
       // event-attribute
       if ( (eventName != null) && (eventName.length() > 0)) {
          rc.write(" colEvt");
          rc.write(i);
          rc.write("=\"");
          rc.write(rc.getCurrentForm().getIdForEvent(eventName));
          rc.write("\"");
       }
    }

    rc.write(" height=\"\"");

    if (width != null) {
      rc.write(" width=\"");
      rc.write(width);
      rc.write("\"");
    }
    
    // Render some extra table attributes
    rc.write(" cellspacing=\"1\">");
    rc.getParamIdForComponent(theTableView); 
	}

  /**
    * The begin tag &lt;thead&gt; is written to the stream
    */
	
	public void renderHeadBegin(TableView theTableView,IPageContext rc)
	{
		rc.write("<thead>");
	}

	
	public void renderHeadBeginTitle(TableView theTableView,IPageContext rc)
	{
		// The title cell spans every data column plus one for the selection column when the
		// selection mode is not NONE. For example, 4 columns with MULTISELECT give colspan 5.
		rc.write("<tr>");
		// Render colspan
		rc.write("<td colspan=\"");

		// Look for the selection mode
		if (theTableView.getSelectionMode().equals(TableSelectionMode.NONE)) {
			rc.write(theTableView.getColumnCount());
		}
		else {
			rc.write(theTableView.getColumnCount()+1);
		}

		TableViewDesign design = theTableView.getDesign();
		
		// Look for the design is alternating
		if (design.equals(TableViewDesign.ALTERNATING)) {
			rc.write("\" class=\"sapTbvTitAlt\" align=\"left\">");
		}				
		// Look for the design is transparent
		else if (design.equals(TableViewDesign.TRANSPARENT)) {
			rc.write("\" class=\"sapTbvTitTrans\" align=\"left\">");
		}
		else {
			rc.write("\" class=\"sapTbvTitStd\" align=\"left\">");
		}
	}
	
	public void renderHeadEndTitle(TableView theTableView,IPageContext rc)
	{
		rc.write("</td></tr>");
	}

	public void renderBeginColumnHeaders(TableView theTableView,IPageContext rc)
	{
		rc.write("<tr>");

    // The placeholder header cell is written only when rows will carry a selection cell: the
    // selection mode is not NONE, and there are rows or fill-up is on. This matches the test in
    // renderContRowBegin, which keeps header and body column counts equal.
    if (!(theTableView.getSelectionMode().equals(TableSelectionMode.NONE)) && // no selection
        !((theTableView.getRowCount() == 0) && !(theTableView.isFillUpEmptyRows()))) { // no data
      // empty header cell above the selection column, just to get a symmetric table frame
      renderHeadCellBegin(theTableView, rc);
      // renderHeadCellBegin advanced the column index to 1 for this placeholder. The reset below
      // gives the first real column index 1 again.
      rc.write("&nbsp;");
      renderHeadCellEnd(theTableView, rc);
    }
    // reset currentColumnIndex
    theTableView.setCurrentColumnIndex(0);
  }

	public void renderEndColumnHeaders(TableView theTableView,IPageContext rc)
	{
		rc.write("</tr>");
	}
	
  /**
    * The end tag &lt;/thead&gt; is written to the stream
    */

	public void renderHeadEnd(TableView theTableView,IPageContext rc)
	{
		rc.write("</thead>");
	}
	
	/**
   *  The renderHeadCellBegin() method render the opening element of the cell header
   */
	
	public void renderHeadCellBegin(TableView theTableView,IPageContext rc)
	{
  	// The index is advanced before it is used, so after a reset to 0 the first header cell gets
  	// column 1. The header-click event receives that 1-based index.
  	int currentColumnIndex = theTableView.getCurrentColumnIndex();
  	currentColumnIndex++;
  	// Get the TableView design
  	TableViewDesign design = theTableView.getDesign();
  	// write the header cell beginning tag
		theTableView.setCurrentColumnIndex(currentColumnIndex);
  	rc.write("<td");
  	String evtName = theTableView.getOnHeaderClick();

    // treat onHeaderClick event
  	if (evtName != null) {
  		rc.write(" style=\"cursor:pointer\" onClick=\"");		
  		rc.write(TableHeaderClickEvent.renderEventCall(rc, theTableView, currentColumnIndex));
  		rc.write("\"");
  	}
  	// Look for the design is alternating
  	if (design.equals(TableViewDesign.ALTERNATING)) {
			rc.write(" class=\"sapTbvHdrAlt\">");  		
  	}  	  	  	
		// Look for the design is transparent	  
    else if (design.equals(TableViewDesign.TRANSPARENT)) {
			rc.write(" class=\"sapTbvHdrTrans\">");  		
  	}
    else {
			rc.write(" class=\"sapTbvHdrStd\">");  		
    }
	}
	
	/**
   *  The renderHeadCellEnd() method render the closing element of the cell header
   */
	
	public void renderHeadCellEnd(TableView theTableView,IPageContext rc)
	{
		// Depends on renderHeadCellBegin having set the index for this same cell. Columns with no
		// name get a 1x1 spacer image so the cell keeps its height.
		int currentCol = theTableView.getCurrentColumnIndex();

		String columnName = theTableView.getColumnName(currentCol);
		if(columnName == null || columnName.length() == 0) {
			RenderUtil.renderOneByOneGif(rc);
		}
		rc.write("</td>");
	}

  /**
   * Resets the per-table counters before any row. Row index 0 means the first renderContRowBegin
   * yields row 1.
   */
  public void renderContentBegin(TableView tablePV, IPageContext rc){
    // reset indices and colspan info
    tablePV.setCurrentColumnIndex(0);
    tablePV.setColspanForCurrentColumn(1);
    tablePV.setCurrentRowIndex(0);
    tablePV.getColumnCount();


    // Span information must be prepared before any cell asks for colspans, rowspans or SpanInfo.
    tablePV.prepareSpanInfoBuffer();
    rc.write("<tbody>");
  }

  /**
   *  The renderContRowBegin() method renders the opening row tag and, depending
   *  on the selection mode, the selection cell of the row
   */
  
  public void renderContRowBegin(TableView tablePV, IPageContext rc){
  	// Increment row count	
  	int currentRow = tablePV.getCurrentRowIndex();
    // The row index counts rows within the visible block, starting at 1, not rows in the model.
    currentRow++;
    tablePV.setCurrentRowIndex(currentRow);
    // reset the current column index and the colspan
    tablePV.setCurrentColumnIndex(1);
    // The column index is set to 1 and the colspan to 0, so the first renderContCellBegin computes
    // 1 + 0 = column 1.
    tablePV.setColspanForCurrentColumn(0);
  	// Look for the design
  	TableViewDesign design = tablePV.getDesign();
  	// Get the scrolling offset
		int firstVisibleRow = tablePV.getVisibleFirstRow();

  	// Render row tag  
	  rc.write("<TR rr=\"");
	  rc.write(currentRow + "\">");
  	// Look for the selection mode
  	TableSelectionMode mySelectionMode = tablePV.getSelectionMode();
      // Get the total rows and check if the table is filled up with empty rows
      int iRowCount = tablePV.getRowCount();

      // No selection cell is written when there are no rows and no fill-up, which matches the
      // header placeholder logic.
      if (iRowCount != 0 || tablePV.isFillUpEmptyRows()) {
          // The records in the table are not empty , show the selection cell
          int rowIndexInModel = currentRow + firstVisibleRow - 1;
          if (mySelectionMode.equals(TableSelectionMode.MULTISELECT))
          {
              String formVariable = rc.getParamIdForComponent(tablePV);	  
              rc.write("<td style=\"width:1\"");
              // Table cells only for selection mode multi
              if (design.equals(TableViewDesign.ALTERNATING)) {
                  // Alternating shading uses the parity of firstVisibleRow + currentRow. With
                  // first row 1, visible row 1 gives 2, which is even, so it gets the Alt class.
                  // Shading therefore follows model rows while scrolling.
                  if ( (firstVisibleRow + currentRow) % 2 == 0) {
                      rc.write(" class=\"sapTbvCellAlt\">");
                  } else {
                      rc.write(" class=\"sapTbvCellStd\">");
                  }
              } else if (design.equals(TableViewDesign.TRANSPARENT)) {
                  rc.write(" class=\"sapTbvCellTrans\">");
              } else {
                  rc.write(" class=\"sapTbvCellStd\">");
              }
		    
              // Checkbox names carry the visible row number. For example, for visible row 3 the
              // name is <param>-chk3.
              rc.write("<input type='checkbox' name='");
              rc.write(formVariable);
              rc.write("-chk");
              rc.write(currentRow);
              rc.write("'");
              // Rows past the model's row count (fill-up rows) and rows that are not selectable
              // are rendered disabled and never checked.
              if (tablePV.isRowSelectable(rowIndexInModel) && rowIndexInModel <= iRowCount) {
                  if (tablePV.isRowSelected(rowIndexInModel)) {
                      rc.write(" checked=\"\"");
                  }
              } else {
                  rc.write(" disabled=\"\"");
              }
              rc.write("></td>");
		    
          } else if (mySelectionMode.equals(TableSelectionMode.SINGLESELECT)) {
		    
              String formVariable = rc.getParamIdForComponent(tablePV);	  
              rc.write("<td style=\"width:1\"");
              // Table cells only for selection mode single
              currentRow = tablePV.getCurrentRowIndex();
              if (design.equals(TableViewDesign.ALTERNATING)) {
                  if ( (firstVisibleRow + currentRow) % 2 == 0) {
                      rc.write(" class=\"sapTbvCellAlt\">");
                  } else {
                      rc.write(" class=\"sapTbvCellStd\">");
                  }
              } else if (design.equals(TableViewDesign.TRANSPARENT)) {
                  rc.write(" class=\"sapTbvCellTrans\">");
              } else {
                  rc.write(" class=\"sapTbvCellStd\">");
              }
		    
              // All radios share the name <param>-chk and carry the visible row as their value, so
              // only one row per table can be selected.
              rc.write("<input type='radio' name='");
              rc.write(formVariable);
              rc.write("-chk' value='");
              rc.write(currentRow);
              rc.write("'");
              if (tablePV.isRowSelectable(rowIndexInModel) && rowIndexInModel <= iRowCount) {
		        
                  String evtName = tablePV.getOnRowSelection();
		        
                  if (evtName != null && evtName.length() > 0) {
                      rc.write(" onClick=\"");
                      rc.write(TableRowSelectionEvent.renderEventCall(rc, tablePV, currentRow));
                      rc.write("\"");
                  }
                  if (tablePV.isRowSelected(rowIndexInModel)) {
                      rc.write(" checked=\"\"");
                  }
              } else {
                  rc.write(" disabled=\"\"");
              }
              rc.write("></td>");
          }
      }

      // Each row pushes the table as event modifier, and renderContRowEnd pops it. Begin and end
      // must stay paired per row.
      rc.getCurrentForm().pushEventModifier(tablePV);
  }

  /**
   *  The renderContCellBegin() method render the opening element of the cell
   */
  
	public void renderContCellBegin(TableView tablePV, IPageContext rc)
	{
    // current row index, used for the alternating cell style
    int currentRow   = tablePV.getCurrentRowIndex();
    // This incremented value is used only for shading parity in this method. The stored row index
    // is not changed.
    currentRow++;

    // increment column index
    int columnIndex = tablePV.getCurrentColumnIndex() + tablePV.getColspanForCurrentColumn();

    // store visible first row for later use
    int firstVisibleRow = tablePV.getVisibleFirstRow();

    // set the new column index in the table view renderer
    tablePV.setCurrentColumnIndex(columnIndex);

    // compute the actual row index of the table (the current row index is relative to the currently visible block of rows)
    int rowIndex =  tablePV.getCurrentRowIndex() + tablePV.getVisibleFirstRow() - 1;

    // retrieve the column span and the row span
    int colSpan = tablePV.getColspanForCell(rowIndex,columnIndex);
    int rowSpan = tablePV.getRowspanForCell(rowIndex,columnIndex);

    // retrieve span info for the given cell
    SpanInfo spanInfo = tablePV.getSpanInfoForCell(rowIndex,columnIndex);

    // retrieve the horizontal and vertical alignment for this cell
    CellHAlign horizontalAlignment = tablePV.getCellHAlignment(rowIndex,columnIndex);
    // A cell covered by a span without its own alignment takes the horizontal alignment of the
    // span's origin cell.
    if ((horizontalAlignment == null) && (spanInfo != null)) {
      horizontalAlignment = tablePV.getCellHAlignment(spanInfo.originalRow,spanInfo.originalColumn);
    }
    CellVAlign verticalAlignment = tablePV.getCellVAlignment(rowIndex,columnIndex);

    // set the column span for the current column
    tablePV.setColspanForCurrentColumn(colSpan);

    // retrieve the column object for this column
    TableColumn currentColumn = tablePV.getColumn(columnIndex);

    // write the cell tag
    rc.write("<td ");

    if (!(currentColumn.isWrapping())) {
       rc.write("nowrap=\"\" ");
    }

		TableColumnType type = currentColumn.getType();
    DataType dataType = currentColumn.getDataType();

    // An explicit alignment wins. Otherwise, non-USER columns of type BCD or INTEGER are
    // right-aligned and all others are left-aligned.
    if (horizontalAlignment != null) {
       rc.write("align=\"" + horizontalAlignment + "\" ");
    } else {
      // set the default value for alignment in dependency of the data type
      if ((type != TableColumnType.USER)
          && (dataType.equals(DataType.BCD))) {
           // right align
           rc.write("align=\"right\" ");
       } else if ((type != TableColumnType.USER)
           && (dataType.equals(DataType.INTEGER))) {
           // right align
           rc.write("align=\"right\" ");
       } else {
           // default
           rc.write("align=\"left\" ");
       }
    }
    if (verticalAlignment != null) {
      rc.write("valign=\"" + verticalAlignment + "\" ");
    }

    // A colspan or rowspan from SpanInfo is written only when the model row equals the first
    // visible row. Otherwise only the cell's own span values above 1 are written.
    if (colSpan > 1) {
      rc.write("colspan=\"" + colSpan + "\"");
    } else if ((spanInfo != null)
                && (spanInfo.colspan > 1)
                && (rowIndex == tablePV.getVisibleFirstRow())) {
      rc.write("colspan=\"" + spanInfo.colspan + "\"");
    }
    if (rowSpan > 1) {
      rc.write(" rowspan=\"" + rowSpan +"\"");
    } else if ((spanInfo != null)
                && (spanInfo.rowspan > 1)
                && (rowIndex == tablePV.getVisibleFirstRow())) {
      rc.write(" rowspan=\"" + spanInfo.rowspan +"\"");
    }

    TableCellStyle cellStyle = tablePV.getStyleForCell(rowIndex, columnIndex);
    // Cell styles NEGATIVE, POSITIVE, SUBTOTAL and TOTAL replace the design-based class. Only
    // unstyled cells get the design and alternating shading.
    if (TableCellStyle.NEGATIVE.equals(cellStyle))
    {
      rc.write(" class=\"sapTbvCellNeg\"");
    }
    else if (TableCellStyle.POSITIVE.equals(cellStyle))
    {
      rc.write(" class=\"sapTbvCellPos\"");
    }
    else if (TableCellStyle.SUBTOTAL.equals(cellStyle))
    {
      rc.write(" class=\"sapTbvCellSubtot\"");
    }
    else if (TableCellStyle.TOTAL.equals(cellStyle))
    {
      rc.write(" class=\"sapTbvCellTot\"");
    }
    else
    {
	    // Look for the design
    	TableViewDesign design = tablePV.getDesign();
      // Set the cell style according to the background
      if (design.equals(TableViewDesign.ALTERNATING)) {
        if ( (firstVisibleRow + currentRow) % 2 == 0) {
           rc.write(" class=\"sapTbvCellAlt\"");
        } else {
           rc.write(" class=\"sapTbvCellStd\"");
        }
      } else if (design.equals(TableViewDesign.TRANSPARENT)) {
        rc.write(" class=\"sapTbvCellTrans\"");
      } else {
        rc.write(" class=\"sapTbvCellStd\"");
      }
    }

   String evtName = currentColumn.getOnCellClick();
   String columnWidth = currentColumn.getWidth();

   // clickable cells get a pointer cursor and their column index;
   // image columns are kept as narrow as possible

    if (evtName != null) {		
      // Clickable cells carry cc with their 1-based column index. Image and image-link columns
      // always get width 1 so they stay as narrow as the image, and they ignore the column width.
      rc.write(" style=\"cursor:pointer;");				

      if ((type == TableColumnType.IMAGE) || (type == TableColumnType.IMAGELINK)) {	
        rc.write("width:1;");	
      } else if ((columnWidth != null) && (columnWidth.length() > 0)) {
          rc.write("width:" + columnWidth + ";");				
      }

      rc.write("\" cc=\"");
      rc.write(columnIndex);			  		
      rc.write("\"");
    }
    else {
      if ((type == TableColumnType.IMAGE) || (type == TableColumnType.IMAGELINK)) {	
        rc.write(" style=\"width:1;\"");	
      } else {
        if ((columnWidth != null) && (!columnWidth.equals(""))) {
          rc.write(" style=\"width:" + columnWidth +";\"");
        }
      }
    }

    rc.write(">");
  }

  /**
   *  The renderContCellEnd() method render the closing element of the cell
   */
  
  public void renderContCellEnd(TableView tablePV, IPageContext rc){
    // write if value = null (empty cell; empty gif)
    if( tablePV.getModel().getValueAt(tablePV.getCurrentRowIndex(), tablePV.getCurrentColumnIndex()) == null ){
      RenderUtil.renderOneByOneGif(rc);
    }
    rc.write("</td>");
  }

  public void renderContRowEnd(TableView tablePV, IPageContext rc){
      rc.write("</tr>");
      // Pops the modifier pushed in renderContRowBegin.
      rc.getCurrentForm().popEventModifier();
  }

  /**
   *  The renderContentEnd() method render the closing element of the table body
   */

  public void renderContentEnd(TableView tablePV,  IPageContext rc) {
    rc.write("</tbody>");
  }

  /**
   *  The renderFooterBegin() method render the opening element of the cell footer
   */

  public void renderFooterBegin(TableView tablePV, IPageContext rc) {
    // Get the TableView design
    TableViewDesign design = tablePV.getDesign();
    
    // Look for the design is alternating
    if (design.equals(TableViewDesign.ALTERNATING)) 
    {
      rc.write("<tr><td align=\"left\" class=\"sapTbvHdrAlt\" colspan=\"");  		
    }
    // Look for the design is transparent  
    else if (design.equals(TableViewDesign.TRANSPARENT)) 
    {
      rc.write("<tr><td align=\"left\" class=\"sapTbvHdrTrans\" colspan=\"");  		
    }
    else 
    {
      rc.write("<tr><td align=\"left\" class=\"sapTbvHdrStd\" colspan=\"");  		
    }
    
    // Look for the selection mode
    if (tablePV.getSelectionMode().equals(TableSelectionMode.NONE)) 
    {
      rc.write(tablePV.getColumnCount());
    }
    else 
    {
      rc.write(tablePV.getColumnCount()+1);
    }
    
    rc.write("\" nowrap>");
    
    // begin table for the navigation buttons
    rc.write("<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr>");    
  }
  
  /**
   *  The renderFooterNavigation() method render the navigation element of the footer
   */
  
  public void renderFooterNavigation(TableView tablePV, IPageContext rc) {
    // Get row count
    int rowCount = tablePV.getRowCount();
    // Get visible rows
    int visibleCount = tablePV.getVisibleRowCount();
    // Look for the navigation mode is by line
    boolean navByLine = tablePV.getNavigationMode().equals(TableNavigationMode.BYLINE);
    // Look for the page end is shown
    boolean lastPageShown = visibleCount == rowCount;
    // Look for the first row visible
    boolean firstRowVisible = tablePV.getVisibleFirstRow() == 1;
    // Look for the last row visible
    boolean lastRowVisible = (tablePV.getVisibleLastRow()) >= rowCount;
    // Render button top
    // If the first row is visible, the button is disabled

    rc.write("<TD class=\"sapTbvBtnTop");
    // Top and page-up are disabled only when row 1 is the first visible row.
    if (firstRowVisible) 
    {
      rc.write("Dsbl\">&nbsp;</TD>");
    }
    else 
    {
      rc.write("\" onClick=\"");
      rc.write(TableNavigationEvent.renderEventCall(rc, tablePV, "top"));
      rc.write("\">&nbsp;</TD>");
    }
    // Render button page up
    // If the first row is visible, the button is disabled
    rc.write("<td class=\"sapTbvBtnPgUp");
    if (firstRowVisible) 
    {
      rc.write("Dsbl\">&nbsp;</td>");
    }
    else
    {
      rc.write("\" onClick=\"");
      rc.write(TableNavigationEvent.renderEventCall(rc, tablePV, "pageUp"));
      rc.write("\">&nbsp;</td>");
    }	    
    // Look for the navigation mode is by line
    if (navByLine) 
    {
      // Render button line up
      // If the first row is visible, the button is disabled	
      if (firstRowVisible) 
      {
        rc.write("<td class=\"sapTbvBtnUpDsbl\"></td>");
      }
      else
      {
        rc.write("<td class=\"sapTbvBtnUp\" onClick=\"");
        rc.write(TableNavigationEvent.renderEventCall(rc, tablePV, "lineUp"));
        rc.write("\">&nbsp;</td>");
      }            
      // Render button line down
      // If the last row is visible, the button is disabled	
      if (lastRowVisible) 
      {
        rc.write("<td class=\"sapTbvBtnDownDsbl\"></td>");     
      }  
      else
      {
        rc.write("<td class=\"sapTbvBtnDown\" onClick=\"");
        rc.write(TableNavigationEvent.renderEventCall(rc, tablePV, "lineDown"));
        rc.write("\">&nbsp;</TD>");    
      }     
    }
    // Render button page down
    // If the last page is visible, the button is disabled	
    if (lastPageShown || lastRowVisible) 
    {
      rc.write("<TD class=\"sapTbvBtnPgDownDsbl\"></TD>");      
    }
    else 
    {
      rc.write("<TD class=\"sapTbvBtnPgDown\" onClick=\"");
      rc.write(TableNavigationEvent.renderEventCall(rc, tablePV, "pageDown"));
      rc.write("\">&nbsp;</TD>");
    }
    // If the last page is visible, the button is disabled
    if (lastPageShown || lastRowVisible) 
    {
      rc.write("<TD class=\"sapTbvBtnBottomDsbl\">&nbsp;</TD>");
    }
    else 
    {
      rc.write("<TD class=\"sapTbvBtnBottom\" onClick=\"");
      rc.write(TableNavigationEvent.renderEventCall(rc, tablePV, "bottom"));
      rc.write("\">&nbsp;</TD>");
    }	                
  }
  
  /**
   *  The renderFooterPositionIndicator() method render the position indicator element of the footer
   */
    
  public void renderFooterPositionIndicator(TableView tablePV, IPageContext rc)
  {
    // Index of the current page
    int currentPageIndex = 0;
    // Get the visible count
    int visibleCount = tablePV.getVisibleRowCount();
    // Set the visible first row
    int visibleFirstRow = tablePV.getVisibleFirstRow();    
    // Get the TableView design
    TableViewDesign design = tablePV.getDesign();
    
    // Look for the design is alternating
    if (design.equals(TableViewDesign.ALTERNATING)) 
    {
      rc.write("<TD align=\"right\" class=\"sapTbvHdrAlt\">");  		
    }
    // Look for the design is transparent
    else if (design.equals(TableViewDesign.TRANSPARENT)) 
    {
      rc.write("<TD align=\"right\" class=\"sapTbvHdrTrans\">");  		
    }
    else {
      rc.write("<TD align=\"right\" class=\"sapTbvHdrStd\">");  		
    }
    
    // Look for the navigation mode
    TableNavigationMode navigationMode = tablePV.getNavigationMode();
    // If the navigation mode is line
    if (navigationMode.equals(TableNavigationMode.BYLINE)) 
    {       
      // First line of the current visibility
      if (tablePV.getRowCount() != 0)
        rc.write(visibleFirstRow);
      else
        rc.write("0");
      rc.write("/");
      // Total of lines
      rc.write(tablePV.getRowCount());
    }
    // The navigation mode is page
    else 
    {
      // check for visible count equals 0, to avoid an exception
      if (visibleCount != 0) {
        // Last page index
        int lastPageIndex = 0;
        // If the remnant is different that zero, adds one to the last page index
        if (tablePV.getRowCount()%visibleCount != 0) 
        {
          lastPageIndex = tablePV.getRowCount()/visibleCount + 1;
        }
        // The remnant is equals to zero, only divides the total count by the visible count
        else 
        {
          lastPageIndex = tablePV.getRowCount()/visibleCount;
        }
        // Get the current page index
        currentPageIndex = tablePV.getCurrentPageIndex();
        rc.write(currentPageIndex);
        rc.write("/");
        rc.write(lastPageIndex);
      }
    }
    
    // End of position indicator
    rc.write("</TD>");
  }
  
  /**
   *  The renderFooterEnd() method render the closing elment of the table footer 
   */
    
  public void renderFooterEnd(TableView tablePV, IPageContext rc) 
  {
    rc.write("</tr></table></td></tr>");
  }
	
  /**
   *  The renderEnd() method render the closing elment of the table
   */
  
  public void renderEnd(TableView tablePV, IPageContext rc, boolean closeOuterTable) 
  {
    // Closes the inner table and, when the flag is set, the outer wrapper opened by renderBegin.
    rc.write("</table>");

    if (closeOuterTable)
    {
    	rc.write("</td></tr></table>");
    }

    // here we store the necessary internal informations to a hidden input field of the table.
    String keys = tablePV.encodeInternalData();
    rc.write("<input type=\"hidden\" name=\"");
    rc.write(rc.getParamIdForComponent(tablePV));
    rc.write("-keys\" value=\"");
    rc.write(keys);   
    rc.write("\">");
  }

  /**
   *  The renderEmptyTableText() method render the empty text the table
   */
  
  public void renderEmptyTableText(TableView tablePV, IPageContext rc, String emptyTableText)
  {

    // The empty text spans all columns plus the selection column when the selection mode is not
    // NONE.
    rc.write("<tr class=\"sapTbvCellAlt\">");
    rc.write("<td colspan=\"");
    if (tablePV.getSelectionMode().equals(TableSelectionMode.NONE)) {
      rc.write(tablePV.getColumnCount());
    }
    else {
      rc.write(tablePV.getColumnCount() + 1);
    }
    rc.write("\">");
    rc.write(emptyTableText);
    rc.write("</td></tr>");
   
  }

}
