/*
 * Builds the unified row for an htmlb FormLayoutRow by wrapping its cells. Top and bottom padding
 * are read from the wrapped row, and a null padding is given as an empty string.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutRow;

import java.util.List;

public class FormLayoutRow implements IGridLayoutRow
{

	private List cells = new URCollection();
	private com.torberel.htmlb.FormLayoutRow formLayoutRow;

	public FormLayoutRow(com.torberel.htmlb.FormLayoutRow fRow)
	{
		FormLayoutCell cell = null;
		int colSpan = 1;
		Object[] cellObjects = fRow.getCells();
		formLayoutRow = fRow;

		// Entries that are not FormLayoutCell objects are skipped. After a cell with colspan 3 at
		// index 0, i rises by 2 and the loop step moves it to 3, so the covered slots get no cell.
		for (int i = 0; i < cellObjects.length; i++)
		{
			if (cellObjects[i] instanceof com.torberel.htmlb.FormLayoutCell)
			{
				cell =
					new FormLayoutCell((com.torberel.htmlb.FormLayoutCell)cellObjects[i]);
				cells.add(cell);
				if (cell != null)
				{
					colSpan = cell.getColSpan();
					if (colSpan > 1)
					{
						colSpan--;
						i += colSpan;
					}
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
		if (formLayoutRow.getPaddingTop() != null)
			return formLayoutRow.getPaddingTop();
		else
			return "";
	}

	public String getPaddingBottom()
	{
		if (formLayoutRow.getPaddingBottom() != null)
			return formLayoutRow.getPaddingBottom();
		else
			return "";
	}
}
