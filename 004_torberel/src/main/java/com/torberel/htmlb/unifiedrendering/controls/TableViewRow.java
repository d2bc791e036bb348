/*
 * Builds one data row of an htmlb TableView for unified rendering. It creates a TableViewCell for
 * each column position that starts a cell and skips the positions covered by column spans or by
 * row spans from earlier rows. Selection, selectability, renderer kind and an HTML-encoded row
 * description are captured from the table at construction time, while the cells read their own
 * values from the table lazily.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.table.DefaultRowRenderer;
import com.torberel.htmlb.table.SpanInfo;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTableViewRow;

import java.util.List;

/**
 * Implementation of IURControl for a {@link TableView} row.
 * 
 * @see IUIElement
 * @see com.torberel.htmlb.table.TableView
 */
public class TableViewRow extends URTableViewRow
{

  List cells = new URCollection();
  int row;
  boolean isStandardRow;
  boolean isSelected;
  boolean isSelectable;
  int visibleFirstRow;

  String rowDescription = "";

  public TableViewRow(com.torberel.htmlb.table.TableView tableView, int row, String tvId)
  {
    this.row = row;
    this.visibleFirstRow = tableView.getVisibleFirstRow();
    // The loop index i is zero-based while table columns are one-based, hence every call uses i +
    // 1. Advancing i by colspan - 1 skips the columns the cell covers.
    for (int i = 0; i < tableView.getColumnCount(); i++)
    {
      SpanInfo spanInfo = tableView.getSpanInfoForCell(row, (i + 1));
      if (spanInfo != null)
      {
        //only create the cell at the first position of the row or if it
        //is the first cell in the spanned column in each row
        if (((spanInfo.rowspan > 1) && (spanInfo.originalRow == row)
            && spanInfo.originalColumn == (i + 1))
            || (row == tableView.getVisibleFirstRow()))
        {
          TableViewCell urTvc = new TableViewCell(tableView, row, (i + 1), tvId);
          if (spanInfo.colspan > 1)
          {
            i = (i + (spanInfo.colspan - 1));
          }
          cells.add(urTvc);
        }
        else
        {
          if (spanInfo.colspan > 1)
          {
            i = (i + (spanInfo.colspan - 1));
          }
        }
      }
      else
      {
        // Without SpanInfo, the cell's own colspan decides the skip. For an empty table that has
        // empty-table text, cell (1,1) reports the full column count, so with 5 columns i jumps
        // from 0 to 4 and one cell covers the row.
        TableViewCell urTvc = new TableViewCell(tableView, row, (i + 1), tvId);
        if (urTvc.getColspan() > 1)
        {
          i = i + urTvc.getColspan() - 1;
        }
        cells.add(urTvc);
      }
    }
    this.isSelected = tableView.isRowSelected(row);
    // Any row renderer class other than DefaultRowRenderer makes the row non-standard, and a null
    // renderer counts as standard.
    if (tableView.getRowRenderer(row) != null)
    {
      if (tableView.getRowRenderer(row).getClass() != DefaultRowRenderer.class)
      {
        this.isStandardRow = false;
      }
      else
      {
        this.isStandardRow = true;
      }
    }
    else
    {
      this.isStandardRow = true;
    }
    if (tableView.isRowSelectable(row))
    {
      this.isSelectable = true;
    }
    else
    {
      this.isSelectable = false;
    }
    this.rowDescription = RenderUtil.encodeForHtml(tableView.getRowDescription(row));
  }

  /**
   * Gives the position relative to the first visible row, starting at 1: row 12 with
   * visibleFirstRow 11 gives 2.
   */
  public int getIndex()
  {
    return this.row - visibleFirstRow + 1;
  }

  public boolean getIsSelected()
  {
    return this.isSelected;
  }

  public boolean getIsSelectable()
  {
    return this.isSelectable;
  }

  public IUIElement getRowContent()
  {
    return null;
  }

  public boolean getIsStandardRow()
  {
    return this.isStandardRow;
  }

  public IURCollection getCells()
  {
    return (IURCollection)this.cells;
  }

  public String getRowDescription()
  {
    return this.rowDescription;
  }

}
