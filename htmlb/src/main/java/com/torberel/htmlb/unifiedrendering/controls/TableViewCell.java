/*
 * Adapts one cell of an htmlb TableView to the unified rendering cell interface. Only the table,
 * the row, the column and the table id are stored, and every getter queries the table on demand,
 * so results follow the table's state at render time. Explicit per-cell settings win over column
 * data-type defaults, and enum values are mapped between the two libraries by constant name.
 * SpanInfo takes precedence over the table's own rowspan and colspan lookups.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.enums.TableColumnType;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.table.SpanInfo;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellPosition;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellType;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTableViewCell;

/**
 * Implementation of IURControl for a {@link TableView} cell.
 * 
 * @see IUIElement
 * @see com.torberel.htmlb.table.TableView
 */
public class TableViewCell extends URTableViewCell
{

  private com.torberel.htmlb.table.TableView htmlbTableView;
  private int row;
  private int column;
  private String tableViewId = "";

  public TableViewCell(com.torberel.htmlb.table.TableView table, int row, int column,
      String tvId)
  {
    htmlbTableView = table;
    this.row = row;
    this.column = column;
    this.tableViewId = tvId;
  }

  public TableViewCellPosition getPosition()
  {
    return TableViewCellPosition.STANDARD;
  }

  public TableViewCellSemanticColor getSemanticColor()
  {
    TableViewCellSemanticColor semanticColor;
    if (htmlbTableView.getStyleForCellExt(row, column) != null)
    {
      // valueOf maps by the toString name and throws IllegalArgumentException if the UR enum lacks
      // that constant. A null style gives STANDARD.
      semanticColor = TableViewCellSemanticColor.valueOf(htmlbTableView.getStyleForCellExt(
          row, column).toString());
    }
    else
    {
      semanticColor = TableViewCellSemanticColor.STANDARD;
    }
    return semanticColor;
  }

  public IUIElement getContent()
  {
    //TODO should a spanned cell return null
    return null;
  }

  public CellHAlign getHAlign()
  {
    CellHAlign hAlignment;
    // Precedence is explicit cell alignment first, then RIGHT for BCD and INTEGER columns, then
    // LEFT for every other case, including a column without a data type.
    if (htmlbTableView.getCellHAlignmentExt(row, column) != null)
    {
      hAlignment = CellHAlign.valueOf(htmlbTableView.getCellHAlignmentExt(row, column)
          .toString());
    }
    else
    {
      if (htmlbTableView.getColumn(column).getDataTypeExt() != null)
      {
        if (htmlbTableView.getColumn(column).getDataTypeExt().equals(DataType.BCD)
            || htmlbTableView.getColumn(column).getDataTypeExt().equals(DataType.INTEGER))
        {
          hAlignment = CellHAlign.RIGHT;
        }
        else
        {
          hAlignment = CellHAlign.LEFT;
        }
      }
      else
      {
        //Default
        hAlignment = CellHAlign.LEFT;
      }
    }
    return hAlignment;
  }

  public CellVAlign getVAlign()
  {
    // Uses MIDDLE unless an explicit vertical alignment is set, whereas header cells are given
    // BASELINE by the header row.
    CellVAlign vAlignment = CellVAlign.MIDDLE; //standard;
    if (htmlbTableView.getCellVAlignmentExt(row, column) != null)
    {
      vAlignment = CellVAlign.valueOf(htmlbTableView.getCellVAlignmentExt(row, column)
          .toString());
    }
    return vAlignment;
  }

  public int getCurrentRow()
  {
    // Uses the same numbering as TableViewRow.getIndex, relative to the first visible row and
    // starting at 1: row 12 with first visible row 11 gives 2.
    return this.row - htmlbTableView.getVisibleFirstRow() + 1;
  }

  public int getCurrentColumn()
  {
    return this.column;
  }

  public int getRowspan()
  {
    int rowspan = 1;
    // SpanInfo's rowspan wins, and the table's own rowspan lookup is used only when there is no
    // SpanInfo.
    SpanInfo spanInfo = htmlbTableView.getSpanInfoForCell(row, column);
    if (spanInfo != null)
    {
      rowspan = spanInfo.rowspan;
    }
    else
    {
      rowspan = htmlbTableView.getRowspanForCell(row, column);
    }
    return rowspan;
  }

  public int getColspan()
  {
    // For an empty table that has empty-table text, cell (1,1) spans all columns, so 5 columns
    // give colspan 5. TableViewRow relies on this to emit a single cell, and getWidth returns ""
    // for the same cell.
    if (row == 1 && column == 1 && htmlbTableView.getEmptyTableText() != null
        && htmlbTableView.getRowCount() == 0)
    {
      //Merge all cells together but only for the first cell
      return htmlbTableView.getColumnCount();
    }
    int colspan = 1;
    SpanInfo spanInfo = htmlbTableView.getSpanInfoForCell(row, column);
    if (spanInfo != null)
    {
      colspan = spanInfo.colspan;
    }
    else
    {
      colspan = htmlbTableView.getColspanForCell(row, column);
    }
    return colspan;
  }

  public String getWidth()
  {
    if (row == 1 && column == 1 && htmlbTableView.getEmptyTableText() != null
        && htmlbTableView.getRowCount() == 0)
    {
      return ""; //for colspan no width should be
    }
    // The width comes from the column definition and is "" when the column or its width is null.
    if (htmlbTableView.getColumn(column) != null)
    {
      if (htmlbTableView.getColumn(column).getWidth() != null)
      {
        return htmlbTableView.getColumn(column).getWidth();
      }
    }
    return "";
  }

  public TableViewCellType getCellType()
  {
    TableViewCellType type;
    TableColumnType columntype = htmlbTableView.getCellTypeExt(row, column);
    if (columntype != null)
    {
      // TEXT and LINK columns are display-only. Any other non-null column type renders as EDIT,
      // and null (automatic) renders as DISPLAY.
      if (columntype == TableColumnType.TEXT || columntype == TableColumnType.LINK)
      {
        type = TableViewCellType.DISPLAY;
      }
      else
      {
        type = TableViewCellType.EDIT;
      }
    }
    else
    {
      //auto
      type = TableViewCellType.DISPLAY;
    }
    return type;
  }

  public String getTooltip()
  {
    String tooltip = "";
    // The tooltip is this row's value in the column named by the tooltip column key. It is read
    // only when this row and the table's current row index are within getRowCount() and the key is
    // non-empty, and the result is HTML-encoded, with "" in every other case.
    String tooltipColumn = htmlbTableView.getColumn(column).getTooltipColumnKey();
    if (row <= htmlbTableView.getRowCount()
        && htmlbTableView.getCurrentRowIndex() <= htmlbTableView.getRowCount()
        && tooltipColumn != null && tooltipColumn.length() > 0)
    {
      tooltip = htmlbTableView.getValueAt(row, tooltipColumn).toString();
    }
    return RenderUtil.encodeForHtml(tooltip);
  }

  public boolean getIsClickable()
  {
    boolean isClickable = false;
    String onCellClick = htmlbTableView.getColumn(column).getOnCellClick();
    String onClientCellClick = htmlbTableView.getColumn(column).getOnClientCellClick();

    // The cell is clickable when either a server-side or a client-side cell click handler on the
    // column is non-empty.
    if ((onCellClick != null && onCellClick.length() > 0)
        || (onClientCellClick != null && onClientCellClick.length() > 0))
    {
      isClickable = true;
    }
    return isClickable;
  }

  public String getHeaderCellIds()
  {
    // Produces the same string as TableViewHeaderCell.getId for this column, linking the cell to
    // its header: table id "tv1" and column 3 give "tv1H3".
    return this.tableViewId + "H" + this.column;
  }

}
