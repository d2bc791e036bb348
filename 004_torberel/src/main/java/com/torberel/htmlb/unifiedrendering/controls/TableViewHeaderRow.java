/*
 * Builds the header row of an htmlb TableView for unified rendering by walking columns 1 to
 * getColumnCount() and turning each into a TableViewHeaderCell whose values are all computed once,
 * here. Column data type, explicit header alignment, header cell renderer, header click handler
 * and column sort state are read from the table and its column and frozen into the cell. The cells
 * are kept in column order and handed out through getHeaderCells.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.enums.TableSortState;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.table.DefaultHeaderCellRenderer;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.SortState;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTableViewHeaderRow;

import java.util.List;

/**
 * Implementation of IURControl for a {@link TableView} header row.
 * 
 * @see IUIElement
 * @see com.torberel.htmlb.table.TableView
 */
public class TableViewHeaderRow extends URTableViewHeaderRow
{

  /**
   * Declared as List but created as a URCollection, which is what lets getHeaderCells cast it to
   * IURCollection.
   */
  private List headerCells = new URCollection();

  public TableViewHeaderRow(com.torberel.htmlb.table.TableView tableView, String tvId)
  {

    for (int i = 1; i <= tableView.getColumnCount(); i++)
    {
      TableColumn column = tableView.getColumn(i);

      CellHAlign cellHAlign;
      // BCD and INTEGER columns are right-aligned even when an explicit header alignment (row -1)
      // is set. Otherwise that alignment is mapped by constant name, and LEFT is used when there
      // is none.
      if (column.getDataTypeExt() != null
          && (column.getDataTypeExt().equals(DataType.BCD)
              || column.getDataTypeExt().equals(DataType.INTEGER)))
      {
        cellHAlign = CellHAlign.RIGHT;
      }
      else if (tableView.getCellHAlignmentExt(-1, i) != null)
      {
        cellHAlign = CellHAlign.valueOf(tableView.getCellHAlignmentExt(-1, i).toString());
      }
      else
      {
        cellHAlign = CellHAlign.LEFT;
      }

      String title = "";
      if ((((TableColumn)column).getTitle()) != null)
      {
        title = RenderUtil.encodeForHtml(((TableColumn)column).getTitle());
      }
      boolean isTextHeader = true;
      boolean isClickable = false;
      if (tableView.getHeaderCellRenderer(i) != null)
      {
        // Any renderer class other than DefaultHeaderCellRenderer, a subclass included, marks the
        // header as non-text.
        if (tableView.getHeaderCellRenderer(i).getClass() != DefaultHeaderCellRenderer.class)
        {
          isTextHeader = false;
        }
      }
      if (tableView.getOnHeaderClick() != null && !"".equals(tableView.getOnHeaderClick()))
      {
        isClickable = true;
      }
      String tooltip = ((TableColumn)column).getTooltipForColumnHeader();

      SortState sortState;
      // A null sort state maps to DISABLED. Otherwise the constant is matched by name, so both
      // enums must share that name or valueOf throws IllegalArgumentException.
      TableSortState tableSortState = column.getSortStateExt();
      if (tableSortState != null)
      {
        sortState = SortState.valueOf(tableSortState.toString());
      }
      else
      {
        sortState = SortState.DISABLED; //default
      }
      // The column index i becomes part of the header id tvId + "H" + i, which data cells
      // reproduce in getHeaderCellIds.
      TableViewHeaderCell urTvhc = new TableViewHeaderCell(title, cellHAlign,
          CellVAlign.BASELINE, isTextHeader, isClickable, tooltip, column.getWidth(),
          sortState, tableView.isHeaderCellWrapping(), tvId, i);

      headerCells.add(urTvhc);
    }

  }

  public IURCollection getHeaderCells()
  {
    return (IURCollection)this.headerCells;
  }

}
