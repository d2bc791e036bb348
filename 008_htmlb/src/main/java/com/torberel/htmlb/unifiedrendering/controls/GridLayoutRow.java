/*
 * Builds one unified grid row by wrapping each cell of the given htmlb grid row in a
 * GridLayoutCell, asking the grid for the cell at that row and column. Both paddings are always
 * empty.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutRow;

import java.util.List;

public class GridLayoutRow implements IGridLayoutRow
{

	private List cells = new URCollection();

	public GridLayoutRow(com.torberel.htmlb.GridLayout grid, int row, Object[] columns)
	{
		GridLayoutCell cell = null;

		int cellPadding = 0;
		int cellSpacing = 0;
		int colSpan = 1;
		// first column is empty
		for (int i = 1; i < columns.length; i++)
		{
			cell = new GridLayoutCell(grid.getCell(row, i), cellPadding, cellSpacing, row, i);
			cells.add(cell);

			// skip the columns covered by this cell's colspan
			if (cell != null)
			{
				// With 5 columns and colspan 2 at column 1, i becomes 2 and the loop step moves it
				// to 3.
				colSpan = cell.getColSpan();
				if (colSpan > 1)
				{
					colSpan--;
					i += colSpan;
				}
			}
		}
	}

	public IURCollection getCells()
	{
		return (IURCollection) cells;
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
