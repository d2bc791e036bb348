/*
 * Adapts one cell of an htmlb table, addressed by absolute 1-based row and column, to the
 * ITableViewCell interface. Each getter queries the wrapped table live for that position, maps
 * htmlb styles and alignments onto the unified enums by constant name, and supplies defaults when
 * the table gives null. Span values come from the table's prepared span info when it is present,
 * otherwise from its per-cell rowspan and colspan methods.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.table.SpanInfo;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell;
import com.torberel.htmlb.unifiedrendering.enum_.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enum_.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enum_.TableViewCellPosition;
import com.torberel.htmlb.unifiedrendering.enum_.TableViewCellSemanticColor;
import com.torberel.htmlb.unifiedrendering.enum_.TableViewCellType;

/**
 *
 * wraps a cell of a <code>com.torberel.htmlb.table.TableView</code> and implements
 * the <code>ITableViewCell</code> interface
 *
 */

public class TableViewCell implements ITableViewCell {

  private com.torberel.htmlb.table.TableView htmlbTableView;
  /**
   * Absolute table row, not relative to the visible window; getCurrentRow converts it.
   */
  private int row;
  private int column;

  /*
   *creates a cell for the given row and column of the table
   */
  public TableViewCell(com.torberel.htmlb.table.TableView table, int row, int column) {
    this.htmlbTableView = table;
    this.row = row;
    this.column = column;
  }

  /*
   *returns the position of the Cell
   */
  public TableViewCellPosition getPosition() {
    return TableViewCellPosition.STANDARD;
  }

  /*
   *returns the semantic color of the cell
   */
  public TableViewCellSemanticColor getSemanticColor() {
    if (this.htmlbTableView.getStyleForCell(this.row, this.column) != null) {
      // The style's name is matched by valueOf, so every style the table returns needs a
      // TableViewCellSemanticColor constant of the same name, or valueOf throws
      // IllegalArgumentException.
      return TableViewCellSemanticColor.valueOf(this.htmlbTableView.getStyleForCell(this.row, this.column).toString());
    } else {
      return TableViewCellSemanticColor.STANDARD;
    }
  }

  /*
   *returns the content of the cell
   */
  public IUIElement getContent() {
    return null;
  }

  /*
   *returns the horizontal alignment of the cell
   */
  public CellHAlign getHAlign() {
    if (this.htmlbTableView.getCellHAlignment(this.row, this.column) != null) {
      // An explicit cell alignment wins and is matched by constant name. Without one, BCD and
      // INTEGER columns align right, and all other columns, including those without a data type,
      // align left.
      return CellHAlign.valueOf(this.htmlbTableView.getCellHAlignment(this.row, this.column).toString());
    }
    if (this.htmlbTableView.getColumn(this.column).getDataType() != null) {
      if (this.htmlbTableView.getColumn(this.column).getDataType().equals(DataType.BCD)
          || this.htmlbTableView.getColumn(this.column).getDataType().equals(DataType.INTEGER)) {
        return CellHAlign.RIGHT;
      }
    }
    return CellHAlign.LEFT;
  }

  /*
   *returns the vertical alignment of the cell
   */
  public CellVAlign getVAlign() {
    // Matched by constant name as in getHAlign; MIDDLE is used when the cell sets no vertical
    // alignment.
    if (this.htmlbTableView.getCellVAlignment(this.row, this.column) != null) {
      return CellVAlign.valueOf(this.htmlbTableView.getCellVAlignment(this.row, this.column).toString());
    }
    return CellVAlign.MIDDLE;
  }

  /*
   *returns the current row
   */
  public int getCurrentRow() {
    // Position within the visible window, counted from 1: absolute row 23 with a first visible row
    // of 21 gives 3.
    return (this.row - this.htmlbTableView.getVisibleFirstRow() + 1);

  }

  /*
   *returns the current column
   */
  public int getCurrentColumn() {
    return this.column;
  }

  /*
   *returns the rowspan of the cell
   */
  public int getRowspan() {
    // Prepared span info takes precedence over the table's per-cell rowspan.
    SpanInfo spanInfo = this.htmlbTableView.getSpanInfoForCell(this.row, this.column);
    if (spanInfo != null) {
      return spanInfo.rowspan;
    } else {
      return this.htmlbTableView.getRowspanForCell(this.row, this.column);
    }
  }

  /*
   *returns the colspan of the cell
   */
  public int getColspan() {
    // In a table with no data rows, the empty-table text sits in cell (1,1) and spans every
    // column, for example 5 in a five-column table.
    if (this.row == 1 && this.column == 1 && this.htmlbTableView.getEmptyTableText() != null
        && this.htmlbTableView.getRowCount() == 0) {
      return this.htmlbTableView.getColumnCount();
    } else {
      SpanInfo spanInfo = this.htmlbTableView.getSpanInfoForCell(this.row, this.column);
      if (spanInfo != null) {
        return spanInfo.colspan;
      } else {
        return this.htmlbTableView.getColspanForCell(this.row, this.column);
      }
    }
  }

  /*
   *returns the width of the cell
   */
  public String getWidth() {
    if (this.htmlbTableView.getColumn(this.column) != null) {
      if (this.htmlbTableView.getColumn(this.column).getWidth() != null) {
        return this.htmlbTableView.getColumn(this.column).getWidth();
      } else {
        return "";
      }
    } else {
      return "";
    }
  }

  /*
   *returns the type of the cell
   */
  public TableViewCellType getCellType() {
    // TEXT, LINK and an unset type render as DISPLAY; any other column type is treated as
    // editable.
    TableColumnType type = this.htmlbTableView.getCellType(this.row, this.column);
    if (type != null) {
      if (type == TableColumnType.TEXT || type == TableColumnType.LINK) {
        return TableViewCellType.DISPLAY;
      } else {
        return TableViewCellType.EDIT;
      }
    } else {
      return TableViewCellType.DISPLAY;
    }
  }

  /*
   *returns the tooltip of the cell
   */
  public String getTooltip() {
    String tooltip = "";
    // The tooltip text comes from another column of the same row, named by this column's tooltip
    // column key.
    String tooltipColumn = this.htmlbTableView.getColumn(this.column).getTooltipColumnKey();
    // The value is read only for a data row and only when the current row index is within the row
    // count; otherwise the tooltip is the encoded empty string. HTML encoding applies to every
    // result.
    if ((this.row <= this.htmlbTableView.getRowCount())
        && (this.htmlbTableView.getCurrentRowIndex() <= this.htmlbTableView.getRowCount())
        && (tooltipColumn != null && tooltipColumn.length() > 0)) {
      tooltip = this.htmlbTableView.getValueAt(this.row, tooltipColumn).toString();
    }
    return (RenderUtil.encodeForHtml(tooltip));
  }

  /*
   *returns if the cell is clickable
   */
  public boolean getIsClickable() {
    // Same handler test that TableView applies table-wide for TABLECLICK, restricted to this
    // cell's column.
    String onCellClick = this.htmlbTableView.getColumn(this.column).getOnCellClick();
    String onClientCellClick = this.htmlbTableView.getColumn(this.column).getOnClientCellClick();
    if ((onCellClick != null && onCellClick.length() > 0) || (onClientCellClick != null && onClientCellClick.length() > 0)) {
      return true;
    } else {
      return false;
    }
  }

}
