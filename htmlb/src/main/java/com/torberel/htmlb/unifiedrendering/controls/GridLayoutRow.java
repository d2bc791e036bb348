/*
 * Builds one grid row from a row of an htmlb GridLayout, with one GridLayoutCell per starting
 * column.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URGridLayoutRow;

import java.util.List;

public class GridLayoutRow extends URGridLayoutRow {

  private List cells;

  public GridLayoutRow(com.torberel.htmlb.GridLayout htmlbGrid, int rowIndex, Object components[]) {
   super();
   this.cells = new URCollection();

   // Attention: cells start from 1!
   int colspan = 1;
   int i = 1;
   while (i < components.length) {

    // Cells are fetched from the grid by row and column; the array is used only for its length.
    // With length 5, a span of 2 at column 1 and span 1 elsewhere, columns 1, 3 and 4 get cells.
    GridLayoutCell cell = new GridLayoutCell( htmlbGrid.getCell( rowIndex, i ), 0, 0, rowIndex, i );
    cells.add(cell);
    if (cell != null)
    {
     colspan = cell.getColSpan();

     if(colspan > 1){
      --colspan;
      i += colspan;
     }
    }
    i++;
   }
  }

  public IURCollection getCells()
  {
   return (IURCollection)cells;
  }

  public String getPaddingTop()
  {
    return "";
  }

  public String getPaddingBottom()
  {
    return "";
  }

}
