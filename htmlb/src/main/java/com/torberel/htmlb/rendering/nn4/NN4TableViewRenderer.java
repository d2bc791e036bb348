package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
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

/**
 * Internal class providing the rendering capabilities for {@link TableView} for a UA of type NN4.
 * 
 * Currently the way of rendering the TableView is as follows:
 * The whole table is wrapped with a DIV.
 * The header area is wrapped with a THEAD tag.
 * All cells of the footer are combined into one TD by creating a sub-table.
 * In the body area, the cells are clickable if a column click eventhandler is registered.
 * If no cell content is available, a onebyone.gif is put out to get the table to render correctly.
 * Optionally in the body area a checkbox or radiobutton is rendered, depending on the selection mode.
 * 
 * The empty table text is rendered in a single cell spanning the whole table.
 */

public class NN4TableViewRenderer implements HtmlbRenderer
{

  public void render(Component c, IPageContext rendererContext)
  {
    if (c instanceof TableView)
    {
      TableView tableView = (TableView) c;
      int numCols = tableView.getColumnCount();
      int numRows = tableView.getRowCount();
      int visibleRows = tableView.getVisibleRowCount();
      int firstVisibleRow = tableView.getVisibleFirstRow();
      boolean isEmptyRowsVisible = tableView.isFillUpEmptyRows();

      //borders of table
      renderBegin(tableView, rendererContext);
      //HEADER

      renderHeadBegin(tableView, rendererContext);

      //if headerRenderer was set and header is visible, render title
      if (tableView.isHeaderVisible())
      {
        IHeaderRenderer hr = tableView.getHeaderRenderer();
        if (hr.willRenderHeader(tableView, rendererContext)) //returns whether table header should be displayed
        {
          renderHeadBeginTitle(tableView, rendererContext);
          hr.renderHeader(tableView, rendererContext);
          renderHeadEndTitle(tableView, rendererContext);
        }
      }

      if (tableView.isCellHeaderVisible())
      {
        //column headers bar
        renderBeginColumnHeaders(tableView, rendererContext);

        for (int i = 1; i <= numCols; i++)
        {
          renderHeadCellBegin(tableView, rendererContext);
          //render the current columnHeaderCell
          IHeaderCellRenderer hr = tableView.getHeaderCellRenderer(i);
          hr.renderHeaderCell(i, tableView, rendererContext);

          renderHeadCellEnd(tableView, rendererContext);
        }
        //end row
        renderEndColumnHeaders(tableView, rendererContext);
      }

      renderHeadEnd(tableView, rendererContext);
      //BODY

      renderContentBegin(tableView, rendererContext);

      int firstRow = firstVisibleRow;
      // Rows are addressed from 1, so the window is firstRow..firstRow+visibleRows-1; e.g. first
      // row 11 with 10 visible rows gives rows 11 to 20.
      int numRendered = visibleRows;

      //calculate last row to be rendered
      int lastRow = firstRow + numRendered - 1;
      // Clamp to the real row count so the last page renders only existing rows; e.g. 25 rows,
      // first row 21, 10 visible gives 21 to 25 instead of 21 to 30.
      if (lastRow > numRows)
      { //not so many rows in table (at the last page for example)
        lastRow = numRows;
      }

      // Empty text is shown only when there are no rows and filling up is off; a filled-up empty
      // table shows blank rows instead.
      if (numRows != 0)
      {
        //render all relevant rows
        for (int i = firstRow; i <= lastRow; i++) //call the rowrendere for each row
        {
          // The row begin must precede the row renderer because it advances the current row index,
          // resets the column cursor and pushes the event modifier that the row end pops.
          renderContRowBegin(tableView, rendererContext);
          IRowRenderer rr = tableView.getRowRenderer(i);
          rr.renderRow(i, tableView, rendererContext);
          renderContRowEnd(tableView, rendererContext);
        }

        // fill the rest of the visible area with empty rows
        if (isEmptyRowsVisible)
        {
          // Filler rows continue after the last real row up to the end of the visible window; e.g.
          // first row 21, 10 visible, last real row 25 gives filler indices 26 to 30, because the
          // loop bound is exclusive (21 + 10 = 31).
          int tmpfirst = firstRow;
          firstRow = lastRow + 1;
          lastRow = tmpfirst + visibleRows;
          for (int i = firstRow; i < lastRow; i++) //call the rowrendere for each row
          {
            renderContRowBegin(tableView, rendererContext);
            // Filler rows still go through the row renderer, with indices past getRowCount(); the
            // row renderer has to accept them.
            IRowRenderer rr = tableView.getRowRenderer(i);
            rr.renderRow(i, tableView, rendererContext);
            renderContRowEnd(tableView, rendererContext);
          }
        }
      }
      else if (isEmptyRowsVisible) // display empty rows?
      {
        // if so, render all rows
        firstRow = 1;
        // With no data rows the window starts at 1 and covers exactly visibleRows filler rows.
        lastRow = visibleRows;
        for (int i = firstRow; i <= lastRow; i++) //call the rowrendere for each row
        {
          renderContRowBegin(tableView, rendererContext);
          IRowRenderer rr = tableView.getRowRenderer(i);
          rr.renderRow(i, tableView, rendererContext);
          renderContRowEnd(tableView, rendererContext);
        }
      }
      else
      {
        //the table content is empty: display empty table text
        String emptyText = tableView.getEmptyTableText();
        // An empty string is treated like null, so no empty-text row is written at all.
        if (emptyText != null && ! emptyText.equals(""))
        {
          renderEmptyTableText(tableView, rendererContext, emptyText);
        }
      }


      // This runs on every branch, so tbody is closed even when nothing was written inside it.
      renderContentEnd(tableView, rendererContext);

      // table footer. contains currently links for navigation and the current position
      // (see renderFooterNavigation() + renderFooterPositionIndicator())

      if (tableView.isFooterVisible())
      {
        renderFooterBegin(tableView, rendererContext);
        IFooterRenderer fr = tableView.getFooterRenderer();
        fr.renderFooter(tableView, rendererContext);

        renderFooterEnd(tableView, rendererContext);
      }

      //end row
      renderEnd(tableView, rendererContext);
    }
  }

  /**
   * Entry point for renderers that drive the table piece by piece; callType selects one fragment,
   * 1 to 20, and any other value writes nothing. The component must be a TableView, or the cast
   * throws.
   */
  public void render(Component c, int callType, IPageContext rendererContext)
  {
    TableView myTableView = (TableView) c;
    switch (callType)
    {

      case 1:
        this.renderBegin(myTableView, rendererContext);
        break;
      case 2:
        this.renderHeadBegin(myTableView, rendererContext);
        break;
      case 3:
        this.renderHeadCellBegin(myTableView, rendererContext);
        break;
      case 4:
        this.renderHeadCellEnd(myTableView, rendererContext);
        break;
      case 5:
        this.renderHeadEnd(myTableView, rendererContext);
        break;
      case 6:
        this.renderContentBegin(myTableView, rendererContext);
        break;
      case 7:
        this.renderContRowBegin(myTableView, rendererContext);
        break;
      case 8:
        this.renderContCellBegin(myTableView, rendererContext);
        break;
      case 9:
        this.renderContCellEnd(myTableView, rendererContext);
        break;
      case 10:
        this.renderContRowEnd(myTableView, rendererContext);
        break;
      case 11:
        this.renderContentEnd(myTableView, rendererContext);
        break;
      case 12:
        this.renderFooterBegin(myTableView, rendererContext);
        break;
      case 13:
        this.renderFooterNavigation(myTableView, rendererContext);
        break;
      case 14:
        this.renderFooterPositionIndicator(myTableView, rendererContext);
        break;
      case 15:
        this.renderFooterEnd(myTableView, rendererContext);
        break;
      case 16:
        this.renderEnd(myTableView, rendererContext);
        break;
      case 17:
        this.renderHeadBeginTitle(myTableView, rendererContext);
        break;
      case 18:
        this.renderHeadEndTitle(myTableView, rendererContext);
        break;
      case 19:
        this.renderBeginColumnHeaders(myTableView, rendererContext);
        break;
      case 20:
        this.renderEndColumnHeaders(myTableView, rendererContext);
        break;
      default:
        //default behaviour for all other call types
        break;
    }
  }

  /**
   * checks whether a cellEventhandler was added to the specified table.
   * @param tableView	TableView
   * @return 				true if a cellEventhandler is used in one of the columns, false otherwise
   */
  public boolean tableRequiresOnClickHandler(TableView tableView)
  {
    // Columns are numbered from 1 to getColumnCount(), the same as everywhere else in this
    // renderer.
    int numCols = tableView.getColumnCount();
    for (int i = 1; i <= numCols; i++)
    {
      TableColumn currentCol = tableView.getColumn(i);
      String evt = currentCol.getOnCellClick();
      // Only a non-empty handler name counts; an empty string is treated the same as null.
      if (evt != null && evt.length() > 0)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * renders the begin of the table
   * initializes the table tag
   *
   * @param tableView		TableView
   * @param rc			IPageContext
   */
  public void renderBegin(TableView tableView, IPageContext rc)
  {
    TableViewDesign design = tableView.getDesign();
    rc.write("<div");

    // The same design-to-class mapping is written again on the inner table below; both places must
    // stay in step when a design is added.
    if (design.equals(TableViewDesign.ALTERNATING))
    {
      rc.write(" class=\"sapTbvAlt\"");
    }
    else if (design.equals(TableViewDesign.TRANSPARENT))
    {
      rc.write(" class=\"sapTbvTrans\"");
    }
    else
    {
      rc.write(" class=\"sapTbvStd\"");
    }

    String _width = tableView.getWidth();

    // A width attribute is written only when one is set; otherwise the browser sizes the DIV.
    if (_width != null)
    {
      rc.write(" width=\"");
      rc.write(_width);
      rc.write("\"");
    }

    rc.write(">");


    rc.write("<table cellspacing=\"1px\" cellpadding=\"0\" border=\"0\"");
    //summary can be used to hold text that is only shown for screen reader software
    if (tableView.getSummary() != null)
      rc.write(" summary=\"" + tableView.getSummary() + "\"");

    rc.write(" onclick=\"");
    // When no column has a cell handler, the attribute is closed at once and ends up as an empty
    // onclick.
    if (tableRequiresOnClickHandler(tableView))
    {
      rc.write(TableCellClickEvent.renderEventCall(rc, tableView));
      rc.write("\"");
    }
    else
      rc.write("\"");
    //add parameters holding columnspecific click events tableView/ entrynumber/ event

    int numCols = tableView.getColumnCount();
    // Each column with a cell handler gets a colEvtN attribute holding the form's event id for
    // that handler; e.g. handler only on column 3 gives colEvt3="<id>".
    for (int i = 1; i <= numCols; i++)
    {
      TableColumn currentCol = tableView.getColumn(i);
      String evt = currentCol.getOnCellClick();
      if (evt != null && evt.length() > 0)
      {
        rc.write(" colEvt");
        rc.write(i);
        rc.write("=\"");
        rc.write(rc.getCurrentForm().getIdForEvent(evt));
        rc.write("\"");
      }
    }

    if (design.equals(TableViewDesign.ALTERNATING))
    {
      rc.write(" class=\"sapTbvAlt\"");
    }
    else if (design.equals(TableViewDesign.TRANSPARENT))
    {
      rc.write(" class=\"sapTbvTrans\"");
    }
    else
    {
      rc.write(" class=\"sapTbvStd\"");
    }


    rc.write(" height=\"\"");

    if (_width != null)
    {
      rc.write(" width=\"");
      rc.write(_width);
      rc.write("\"");
    }
    rc.write(">");


    // Called for its effect only; the returned id is discarded, and the same id is fetched again
    // where the selection inputs and the keys field are named.
    rc.getParamIdForComponent(tableView);

  }

  /**
   * renders the begin of the table head.
   */
  public void renderHeadBegin(TableView tableView, IPageContext rc)
  {
    rc.write("<thead>");
  }

  /**
   * renders the begin of the header title
   */
  public void renderHeadBeginTitle(TableView tableView, IPageContext rc)
  {
    //create new tr
    rc.write("<tr>");
    // The title cell spans all columns plus one when a selection column is present, so it lines up
    // with the body rows.
    rc.write("<td colspan=\"");

    //if there's a selectable column, incremente colspan by 1
    if (tableView.getSelectionMode().equals(TableSelectionMode.NONE))
    {
      rc.write(tableView.getColumnCount());
    }
    else
    {
      rc.write((tableView.getColumnCount() + 1));
    }

    TableViewDesign design = tableView.getDesign();

    if (design.equals(TableViewDesign.ALTERNATING))
    {
      rc.write("\" class=\"sapTbvTitAlt\" align=\"left\">");
    }
    else if (design.equals(TableViewDesign.TRANSPARENT))
    {
      rc.write("\" class=\"sapTbvTitTrans\" align=\"left\">");
    }
    else
    {
      rc.write("\" class=\"sapTbvTitStd\" align=\"left\">");
    }
  }

  /**
   * renders the end of the header title
   */
  public void renderHeadEndTitle(TableView tableView, IPageContext rc)
  {
    rc.write("</td></tr>");
  }
  /**
   * renders the begin of the column header
   */
  public void renderBeginColumnHeaders(TableView tableView, IPageContext rc)
  {
    /**
     * @todo there is a diffrent design for simple table with no selection
     */
    TableViewDesign design = tableView.getDesign();

    if (design.equals(TableViewDesign.ALTERNATING))
    {
      rc.write("<tr class=\"sapTbvHdrAlt\">");
    }
    else if (design.equals(TableViewDesign.TRANSPARENT))
    {
      rc.write("<tr class=\"sapTbvHdrTrans\">");
    }
    else
    {
      rc.write("<tr class=\"sapTbvHdrStd\">");
    }


    //if header for selection column needed
    if (! tableView.getSelectionMode().equals(TableSelectionMode.NONE) && (tableView.getRowCount() != 0 || tableView.isFillUpEmptyRows()))
    {

      // Calling renderHeadCellBegin here also advances the column index, which is why it is reset
      // to 0 just after.
      renderHeadCellBegin(tableView, rc);
      rc.write("&nbsp;");
      renderHeadCellEnd(tableView, rc);

    }


    // the selection column header must not be counted as a data column
    tableView.setCurrentColumnIndex(0);

  }

  /**
   * renders the end of the column header
   */
  public void renderEndColumnHeaders(TableView tableView, IPageContext rc)
  {
    rc.write("</tr>");
  }

  /**
   * renders the end of the table head
   */
  public void renderHeadEnd(TableView tableView, IPageContext rc)
  {
    rc.write("</thead>");
  }

  /**
   * render begins of column header cell
   */
  public void renderHeadCellBegin(TableView tableView, IPageContext rc)
  {
    // The column index is advanced here, so each header cell sees 1, 2, ... in order after
    // renderBeginColumnHeaders has reset it to 0.
    int currentCol = tableView.getCurrentColumnIndex() + 1;
    tableView.setCurrentColumnIndex(currentCol);

    rc.write("<th class=\"sapTbvHdrStd\"");

    String tableViewOnHeaderClick = tableView.getOnHeaderClick();
    if (tableViewOnHeaderClick != null)
    {
      // The anchor is opened inside the th tag; the closing quote and '>' that follow finish both
      // the onClick and the anchor, and renderHeadCellEnd closes it.
      rc.write("><a href=\"#\" style=\"text-decoration:none;\" class=\"sapTbvHdrStd\" onClick=\"");
      rc.write(TableHeaderClickEvent.renderEventCall(rc, tableView, currentCol));
      rc.write("\"");
    }


    rc.write(">");
  }

  /**
   * render end of header cell
   */
  public void renderHeadCellEnd(TableView tableView, IPageContext rc)
  {
    int currentCol = tableView.getCurrentColumnIndex();

    // A header without a column name gets a 1x1 image so that the cell is not collapsed.
    if ("".equals(tableView.getColumnName(currentCol)) || tableView.getColumnName(currentCol) == null)
    {
      RenderUtil.renderOneByOneGif(rc);
    }
    String tableViewOnHeaderClick = tableView.getOnHeaderClick();
    // This must mirror the check in renderHeadCellBegin so that the anchor opened there is closed.
    if (tableViewOnHeaderClick != null)
    {
      rc.write("</a>");
    }
    rc.write("</th>");
  }

  /**
   * initialize the settings for the body content
   */
  public void renderContentBegin(TableView tableView, IPageContext rc)
  {
    // A column index of 0 plus a colspan of 1 resets the cell cursor; each row begin sets them to
    // 1 and 0 again.
    tableView.setCurrentColumnIndex(0);
    tableView.setColspanForCurrentColumn(1);

    // The row index counts rendered rows from 1 within the visible page, not absolute row numbers.
    tableView.setCurrentRowIndex(0);

    tableView.getColumnCount();

    //SpanFields
    tableView.prepareSpanInfoBuffer();

    rc.write("<tbody>");

  }
  /**
   * renders the begin of a row
   */
  public void renderContRowBegin(TableView tableView, IPageContext rc)
  {
    /**
     * every row has an rr attribute holding its index so we can find 'em
     */
    int currentRow = tableView.getCurrentRowIndex() + 1;
    // The column index is set to 1 with colspan 0 so that the first renderContCellBegin computes 1
    // + 0 = column 1.
    tableView.setCurrentRowIndex(currentRow);
    tableView.setCurrentColumnIndex(1);
    tableView.setColspanForCurrentColumn(0);

    int firstVisibleRow = tableView.getVisibleFirstRow();

    //@todo first element should be alternatly colored

    TableViewDesign design = tableView.getDesign();

    if (design.equals(TableViewDesign.ALTERNATING))
    {
      // Colouring alternates on firstVisibleRow + currentRow; e.g. first row 1 gives row 1 -> sum
      // 2 -> Alt, row 2 -> Std. The same rule appears again in renderContCellBegin.
      if (((firstVisibleRow + currentRow) % 2) == 0)
      {
        rc.write("<TR class=\"sapTbvCellAlt\" rr=\"");
      }
      else
      {
        rc.write("<TR class=\"sapTbvCellStd\" rr=\"");
      }

    }
    else if (design.equals(TableViewDesign.TRANSPARENT))
    {
      rc.write("<TR class=\"sapTbvCellTrans\" rr=\"");
    }
    else
    {
      rc.write("<TR class=\"sapTbvCellStd\" rr=\"");
    }


    rc.write(currentRow + "\">");

    TableSelectionMode mySelectionMode = tableView.getSelectionMode();
    int numRows = tableView.getRowCount();

    // The selection cell is written under the same condition as the header's blank selection cell.
    if (numRows != 0 || tableView.isFillUpEmptyRows())
    {
      //which row is this? calculated from visible first row and current row
      int rowNo = currentRow + firstVisibleRow - 1; //-1 cause both indices start at 1

      //todo: this is getting kinda complicated can we do it in another way?
      //render checkbox or radiobox
      if (mySelectionMode.equals(TableSelectionMode.MULTISELECT))
      {
        String tableParamId = rc.getParamIdForComponent(tableView);
        rc.write("<td style=\"width:1\">");
        rc.write("<input type='checkbox' name='");
        rc.write(tableParamId);
        rc.write("-chk");
        // Checkbox names use the page-relative row number, e.g. "<id>-chk3", not the absolute row.
        rc.write(currentRow);
        rc.write("'");
        
        //checkbox is disabled if row is not selectable or fillUpEmpty rows is in effect
        if (!tableView.isRowSelectable(rowNo) || rowNo > numRows)
        {
          rc.write(" disabled=\"\"");
        }
        else //row is selectable
        {
          //and row is currently selected check checkbox
          if (tableView.isRowSelected(rowNo))
          {
            rc.write(" checked=\"\"");
          }
        }

        rc.write("></td>");
      }
      else if (mySelectionMode.equals(TableSelectionMode.SINGLESELECT))
      {
        String tableParamId = rc.getParamIdForComponent(tableView);
        rc.write("<td style=\"width:1\">");
        rc.write("<input type='radio' name='");
        rc.write(tableParamId);
        // All radios share one name, so the browser allows only one selection; the value carries
        // the page-relative row.
        rc.write("-chk' ");
        rc.write("value='");
        rc.write(currentRow);
        rc.write("'");
        if (!tableView.isRowSelectable(rowNo) || rowNo > numRows)
        {
          rc.write(" disabled=\"\"");

        }

        else
        {
          String evt = tableView.getOnRowSelection();
          if (evt != null && evt.length() > 0)
          {
            rc.write(" onClick=\"");
            rc.write(TableRowSelectionEvent.renderEventCall(rc, tableView, currentRow));
            rc.write("\"");
          }
          if (tableView.isRowSelected(rowNo))
          {
            rc.write(" checked=\"\"");
          }
        }
        rc.write("></td>");
      }
    }

    // Pushed for each row and popped in renderContRowEnd; the two must always be called in pairs.
    rc.getCurrentForm().pushEventModifier(tableView); //set the tableview as modifier
  }

  /**
   * renders the start of a cell within the body section
   * retrieves span, alignment and style information about the cell to render from the tableview
   */
  public void renderContCellBegin(TableView tableView, IPageContext rc)
  {
    // The index skips ahead by the previous cell's colspan; e.g. column 2 with colspan 3 moves the
    // next cell to column 5.
    int currentCol = tableView.getCurrentColumnIndex() + tableView.getColspanForCurrentColumn();
    tableView.setCurrentColumnIndex(currentCol);
    // Absolute row of the cell, computed the same way as rowNo in renderContRowBegin.
    int currentRow = tableView.getCurrentRowIndex() + tableView.getVisibleFirstRow() - 1;
    int colspan = tableView.getColspanForCell(currentRow, currentCol);
    int rowspan = tableView.getRowspanForCell(currentRow, currentCol);
    SpanInfo spanInfo = tableView.getSpanInfoForCell(currentRow, currentCol);
    //for spanned cells the alignment will set at the first cell with this id
    //but will be retrieved for each cell of the span until the alignment list is cleared
    CellHAlign cellAlign = tableView.getCellHAlignment(currentRow, currentCol);
    // A cell covered by a span may have no alignment of its own, so the alignment of the span's
    // origin cell is used.
    if (cellAlign == null && spanInfo != null)
    { //check if this cell is part of a +span
      cellAlign = tableView.getCellHAlignment(spanInfo.originalRow, spanInfo.originalColumn);
    }

    CellVAlign valign = tableView.getCellVAlignment(currentRow, currentCol);
    tableView.setColspanForCurrentColumn(colspan);

    TableColumn column = tableView.getColumn(currentCol);


    rc.write("<td ");

    if (! column.isWrapping()) rc.write("nowrap=\"\" ");

    TableViewDesign design = tableView.getDesign();

    int firstRow = tableView.getVisibleFirstRow();
    int currentRowIndex = tableView.getCurrentRowIndex();

    //style for the cell; a cell with a style gets the style's class below instead of the design's
    TableCellStyle style = tableView.getStyleForCell(currentRow, currentCol);
    if (style == null || TableCellStyle.STANDARD.equals(style))
    {
      if (design.equals(TableViewDesign.ALTERNATING))
      {
        if (((firstRow + currentRowIndex) % 2) == 0)
        {
          rc.write(" class=\"sapTbvCellAlt\" ");
        }
        else
        {
          rc.write(" class=\"sapTbvCellStd\" ");
        }

      }
      else if (design.equals(TableViewDesign.TRANSPARENT))
      {
        rc.write(" class=\"sapTbvCellTrans\" ");
      }
      else
      {
        rc.write(" class=\"sapTbvCellStd\" ");
      }
    }

    TableColumnType ct = column.getType();
    DataType dt = column.getDataType();
    // Explicit alignment wins; otherwise BCD and INTEGER data in non-USER columns align right, and
    // everything else aligns left.
    if (cellAlign != null)
    {
      rc.write("align=\"" + cellAlign + "\" ");
    }
    else if (ct != TableColumnType.USER && dt.equals(DataType.BCD))
    {
      rc.write("align=\"right\" ");
    }
    else if (ct != TableColumnType.USER && dt.equals(DataType.INTEGER))
    {
      rc.write("align=\"right\" ");
    }
    else
    {
      rc.write("align=\"left\" ");
    }

    if (valign != null)
    {
      rc.write("valign=\"" + valign + "\" ");
    }

    if (colspan > 1)
    { //first cell spans span the whole width
      rc.write("colspan=\"" + colspan + "\"");
    }
    else if (spanInfo != null)
    {


      // A span's colspan is written from SpanInfo only on the first visible row. This presumably
      // lets a span cut off by paging still cover its cells.
      if (spanInfo.colspan > 1 && (currentRow == tableView.getVisibleFirstRow()))
      {
        rc.write("colspan=\"" + spanInfo.colspan + "\"");
      }
    }

    if (rowspan > 1)
    { //first cell spans span the whole width
      rc.write(" rowspan=\"" + rowspan + "\"");
    }
    else if (spanInfo != null)
    {
      if (spanInfo.rowspan > 1 && (currentRow == tableView.getVisibleFirstRow()))
      {
        rc.write(" rowspan=\"" + spanInfo.rowspan + "\"");
      }
    }

    // These class attributes stand in place of the design class, which is left out above.
    if(TableCellStyle.NEGATIVE.equals(style))   rc.write(" class=\"sapTbvCellNeg\"");
    else if(TableCellStyle.POSITIVE.equals(style))   rc.write(" class=\"sapTbvCellPos\"");
    else if(TableCellStyle.MARKED.equals(style))   rc.write(" class=\"sapTbvCellMarked\"");
    else if(TableCellStyle.SUBTOTAL.equals(style))   rc.write(" class=\"sapTbvCellSubtot\"");
    else if(TableCellStyle.SUBTOTAL_LIGHT.equals(style))   rc.write(" class=\"sapTbvCellSubtotLight\"");
    else if(TableCellStyle.TOTAL.equals(style))   rc.write(" class=\"sapTbvCellTot\"");
    else if(TableCellStyle.BADVALUE_DARK.equals(style))   rc.write(" class=\"sapTbvCellBadDark\"");
    else if(TableCellStyle.BADVALUE_MEDIUM.equals(style))   rc.write(" class=\"sapTbvCellBadMedium\"");
    else if(TableCellStyle.BADVALUE_LIGHT.equals(style))   rc.write(" class=\"sapTbvCellBadLight\"");
    else if(TableCellStyle.CRITICALVALUE_DARK.equals(style))   rc.write(" class=\"sapTbvCellCritDark\"");
    else if(TableCellStyle.CRITICALVALUE_MEDIUM.equals(style))   rc.write(" class=\"sapTbvCellCritMedium\"");
    else if(TableCellStyle.CRITICALVALUE_LIGHT.equals(style))   rc.write(" class=\"sapTbvCellCritLight\"");
    else if(TableCellStyle.GOODVALUE_DARK.equals(style))   rc.write(" class=\"sapTbvCellGoodDark\"");
    else if(TableCellStyle.GOODVALUE_MEDIUM.equals(style))   rc.write(" class=\"sapTbvCellGoodMedium\"");
    else if(TableCellStyle.GOODVALUE_LIGHT.equals(style))   rc.write(" class=\"sapTbvCellGoodLight\"");
    else if(TableCellStyle.GROUP_HIGHLIGHTED.equals(style))   rc.write(" class=\"sapTbvCellGrpHL\"");
    else if(TableCellStyle.GROUP_HIGHLIGHTED_LIGHT.equals(style))   rc.write(" class=\"sapTbvCellGrpHLLight\"");
    else if(TableCellStyle.GROUP_LEVEL1.equals(style))   rc.write(" class=\"sapTbvCellGrpLvl1\"");
    else if(TableCellStyle.GROUP_LEVEL2.equals(style))   rc.write(" class=\"sapTbvCellGrpLvl2\"");
    else if(TableCellStyle.GROUP_LEVEL3.equals(style))   rc.write(" class=\"sapTbvCellGrpLvl3\"");
    else if(TableCellStyle.KEY_MEDIUM.equals(style))   rc.write(" class=\"sapTbvCellKeyMedium\"");

    /** @todo get this directly from the cell? e.g. the cells are components so it beeing a link
     * shouldn't be hard
     */

    String onClick = column.getOnCellClick();
    String width = column.getWidth();
    // Any non-null handler, even an empty one, makes the cell clickable and writes a cc attribute
    // with its column number.
    if (onClick != null)
    {
      rc.write(" style=\"cursor:hand;");
      // Image columns are forced to width 1 so they shrink to the image, and the column width is
      // ignored.
      if (ct == TableColumnType.IMAGE || ct == TableColumnType.IMAGELINK)
      {
        rc.write("width:1;");
      }
      else
      {
        if (width != null && width.length() > 0)
        {
          rc.write("width:" + width + ";");
        }
      }
      rc.write("\" cc=\"");
      rc.write(currentCol);
      rc.write("\"");
    }//if click
    else
    {
      if (ct == TableColumnType.IMAGE || ct == TableColumnType.IMAGELINK)
      {
        rc.write(" style=\"width:1;\"");
      }
      else
      {

        if (width != null && ! width.equals(""))
        {
          rc.write(" style=\"width:" + width + ";\"");
        }
      }
    }

    rc.write(">");



    if (onClick != null)
    {
      rc.write("<a href=\"#\" onClick=\"");

      rc.write("htmlbTbvCellClick(");

      // The call arguments are column, absolute row, form id, element index in the form, the
      // cell-click event id and the column handler's event id.
      String tmp = currentCol + ", ";

      rc.write(tmp);

      tmp = currentRow + ", '";

      rc.write(tmp);

      rc.write(rc.getCurrentFormId());

      tmp = "', ";
      rc.write(tmp);

      Form myForm = rc.getCurrentForm();

      rc.write(myForm.getIndexOfElement(tableView));

      tmp = ", ";
      rc.write(tmp);

      rc.write(myForm.getIdForEvent(TableCellClickEvent.class.getName()));

      tmp = ", ";
      rc.write(tmp);

      String onCellClick = tableView.getColumn(currentCol).getOnCellClick();
      if (onCellClick != null)
      {
        int eventId = rc.getCurrentForm().getIdForEvent(onCellClick);
        rc.write(eventId);
      }

      rc.write(")\">");
    }

  }

  /**
   * render end of table cell
   */
  public void renderContCellEnd(TableView tableView, IPageContext rc)
  {
    //bit uggly here we are just checking if there isn't a value for this cell,
    if (tableView.getModel().getValueAt(tableView.getCurrentRowIndex(), tableView.getCurrentColumnIndex()) == null)
    {
      RenderUtil.renderOneByOneGif(rc);
    }

    int currentCol = tableView.getCurrentColumnIndex();

    TableColumn currentColObj = tableView.getColumn(currentCol);
    String evt = currentColObj.getOnCellClick();
    // This must match the onClick check in renderContCellBegin so that the anchor opened there is
    // closed.
    if (evt != null)
    {
      rc.write("</a>");

    }

    rc.write("</td>");
  }


  /**
   * renders the end of a row
   */
  public void renderContRowEnd(TableView tableView, IPageContext rc)
  {
    rc.write("</tr>");

    // Pops the modifier pushed in renderContRowBegin.
    rc.getCurrentForm().popEventModifier(); //remove current modifier in envent tracking stack
  }

  /**
   * renders the end of the table body
   */
  public void renderContentEnd(TableView tableView, IPageContext rc)
  {
    rc.write("</tbody>");


  }

  /**
   * renders the begin of the table footer
   */
  public void renderFooterBegin(TableView tableView, IPageContext rc)
  {

    TableViewDesign design = tableView.getDesign();

    if (design.equals(TableViewDesign.ALTERNATING))
    {
      rc.write("<tr><td align=\"left\" class=\"sapTbvHdrAlt\" colspan=\"");
    }
    else if (design.equals(TableViewDesign.TRANSPARENT))
    {
      rc.write("<tr><td align=\"left\" class=\"sapTbvHdrTrans\" colspan=\"");
    }
    else
    {
      rc.write("<tr><td align=\"left\" class=\"sapTbvHdrStd\" colspan=\"");
    }

    // The footer spans the selection column too, like the title row.
    if (tableView.getSelectionMode().equals(TableSelectionMode.NONE))
    {
      rc.write(tableView.getColumnCount());
    }
    else
    {
      rc.write((tableView.getColumnCount() + 1));
    }

    rc.write("\" nowrap>");
    // The inner table is closed by renderFooterEnd; navigation and position cells are written
    // between the two.
    rc.write("<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr>");
  }

  /**
   * renders the navigation element of the tablefooter
   * @param rc IPageContext
   */
  public void renderFooterNavigation(TableView tableView, IPageContext rc)
  {
    int rowCount = tableView.getRowCount();
    int visibleRows = tableView.getVisibleRowCount();
    boolean _isNavigationModeByLine = tableView.getNavigationMode().equals(TableNavigationMode.BYLINE);

    // When every row fits on one page, page down and bottom are disabled even if the last-row
    // check would allow them.
    boolean _isWholePageVisible = visibleRows == rowCount;
    boolean _isTopReached = tableView.getVisibleFirstRow() == 1;
    boolean _isBottomReached = (tableView.getVisibleLastRow() >= rowCount);


    rc.write("<td><table cellspacing=\"0\" cellpadding=\"2\" border=\"0\"><tr>");

    //first button

    rc.write("<td>");
    if (_isTopReached)
    {
      RenderUtil.renderGif(rc, "tableview", "top_off.gif", "", "");
      rc.write("</td>");
    }
    else
    {
      rc.write("<a href=\"#\" onClick=\"");

      rc.write(TableNavigationEvent.renderEventCall(rc, tableView, "top"));

      rc.write("\">");
      RenderUtil.renderGif(rc, "tableview", "top.gif", "", "");
      rc.write("</a></TD>");
    }
    //second button
    rc.write("<td>");
    if (_isTopReached)
    {
      RenderUtil.renderGif(rc, "tableview", "pageup_off.gif", "", "");
      rc.write("</td>");
    }
    else
    {
      rc.write("<a href=\"#\" onClick=\"");

      rc.write(TableNavigationEvent.renderEventCall(rc, tableView, "pageUp"));
      rc.write("\">");
      RenderUtil.renderGif(rc, "tableview", "pageup.gif", "", "");
      rc.write("</a></td>");
    }

    //third button only visible when navigation mode is by line
    if (_isNavigationModeByLine)
    {
      if (_isTopReached)
      {

        rc.write("<td>");
        RenderUtil.renderGif(rc, "tableview", "up_off.gif", "", "");
        rc.write("</td>");
      }
      else
      {
        // This anchor is left unclosed before its td ends, unlike the other buttons.
        rc.write("<td><a href=\"#\" onClick=\"");
        rc.write(TableNavigationEvent.renderEventCall(rc, tableView, "lineUp"));
        rc.write("\">");
        RenderUtil.renderGif(rc, "tableview", "up.gif", "", "");
        rc.write("</td>");
      }
      if (_isBottomReached)
      {
        rc.write("<td>");
        RenderUtil.renderGif(rc, "tableview", "down_off.gif", "", "");
        rc.write("</td>");
      }
      else
      {
        rc.write("<td><a href=\"#\" onClick=\"");
        rc.write(TableNavigationEvent.renderEventCall(rc, tableView, "lineDown"));
        rc.write("\">");
        RenderUtil.renderGif(rc, "tableview", "down.gif", "", "");
        rc.write("</a></TD>");
      }
    }

    //fourth button
    if (_isWholePageVisible || _isBottomReached)
    {
      rc.write("<td>");
      RenderUtil.renderGif(rc, "tableview", "pagedown_off.gif", "", "");
      rc.write("</td>");
    }
    else
    {
      rc.write("<td><a href=\"#\" onClick=\"");
      rc.write(TableNavigationEvent.renderEventCall(rc, tableView, "pageDown"));
      rc.write("\">");
      RenderUtil.renderGif(rc, "tableview", "pagedown.gif", "", "");
      rc.write("</a></TD>");
    }
    //fifth button
    if (_isWholePageVisible || _isBottomReached)
    {
      rc.write("<td>");
      RenderUtil.renderGif(rc, "tableview", "bottom_off.gif", "", "");
      rc.write("</td>");
    }
    else
    {
      rc.write("<td><a href=\"#\" onClick=\"");
      rc.write(TableNavigationEvent.renderEventCall(rc, tableView, "bottom"));
      rc.write("\">");
      RenderUtil.renderGif(rc, "tableview", "bottom.gif", "", "");
      rc.write("</a></td>");
    }
    rc.write("</tr></table></td>");
  }
  /**
   * renders the position indicator of the tablefooter
   */
  public void renderFooterPositionIndicator(TableView tableView, IPageContext rc)
  {
    int visibleRows = tableView.getVisibleRowCount();
    int firstRow = tableView.getVisibleFirstRow();

    TableViewDesign design = tableView.getDesign();

    if (design.equals(TableViewDesign.ALTERNATING))
    {
      rc.write("<TD align=\"right\" class=\"sapTbvHdrAlt\">");
    }
    else if (design.equals(TableViewDesign.TRANSPARENT))
    {
      rc.write("<TD align=\"right\" class=\"sapTbvHdrTrans\">");
    }
    else
    {
      rc.write("<TD align=\"right\" class=\"sapTbvHdrStd\">");
    }

    TableNavigationMode navigationMode = tableView.getNavigationMode();
    if (navigationMode.equals(TableNavigationMode.BYLINE))
    {
      if (tableView.getRowCount() != 0)
      {
        // In line mode the indicator shows first visible row / row count, or 0/0 for an empty
        // table.
        rc.write(firstRow);
      }
      else
      {
        rc.write("0");
      }


      rc.write("/");
      rc.write(tableView.getRowCount());
    }
    else // by page
    {
      // Guards the division; with 0 visible rows no page indicator is written.
      if (visibleRows != 0)
      {
        int pageCount;
        // Rounds the page count up; e.g. 25 rows at 10 per page gives 3 pages, and 20 rows gives
        // 2.
        if (tableView.getRowCount() % visibleRows != 0)
          pageCount = (tableView.getRowCount() / visibleRows) + 1;
        else
          pageCount = tableView.getRowCount() / visibleRows;

        int currentPage = tableView.getCurrentPageIndex();
        rc.write(currentPage);
        rc.write("/");
        rc.write(pageCount);
      }
    }
    rc.write("</TD>");
  }
  /**
   * renders the footer end
   */
  public void renderFooterEnd(TableView tableView, IPageContext rc)
  {
    rc.write("</tr></table></td></tr>");
  }

  /**
   * renders the end of the table
   */
  public void renderEnd(TableView tableView, IPageContext rc)
  {
    //close table
    rc.write("</table></div>");
    // The encoded table state is posted back in a hidden "<id>-keys" field after the table closes.
    String mapString = tableView.encodeInternalData();

    rc.write("<input type=\"hidden\" name=\"");
    rc.write(rc.getParamIdForComponent(tableView));
    rc.write("-keys\" value=\"");
    rc.write(mapString);
    rc.write("\">");
  }

  /**
   * rendering of the empty table text. this is triggered if
   * the table has no rows
   */
  public void renderEmptyTableText(TableView tableView, IPageContext rc, String et)
  {
    // The message row spans all columns, including the selection column when there is one.
    rc.write("<tr class=\"sapTbvCellAlt\">");
    rc.write("<td colspan=\"");

    //if there is a selectionBox-column, incr. colspan by one
    if (tableView.getSelectionMode().equals(TableSelectionMode.NONE))
    {
      rc.write(tableView.getColumnCount());
    }
    else
    {
      rc.write((tableView.getColumnCount() + 1));
    }

    rc.write("\">");
    // The text is written as given, without escaping.
    rc.write(et);
    rc.write("</td></tr>");

  }

}
