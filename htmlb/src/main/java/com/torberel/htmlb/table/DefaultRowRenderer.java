package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Renders the cells of a row through the page context's cell begin and end steps and the table
 * view's cell renderer. Cells covered by a span that starts in an earlier row are left out, except
 * on the first visible row, where the span's origin may have been scrolled away. Rows beyond the
 * model's row count (filling up the visible area) get empty cells.
 */
public class DefaultRowRenderer implements IRowRenderer {

	public boolean renderRow(int row, TableView tableView, IPageContext rendererContext) {
		int columnCount = tableView.getColumnCount();
		// Rows start at 1, so a row equal to the row count still holds data; higher rows only fill
		// the visible area and get empty cells.
		boolean hasData = row <= tableView.getRowCount();
		int column = 1;
		while (column <= columnCount) {
			SpanInfo spanInfo = tableView.getSpanInfoForCell(row, column);
			int width = 1;
			if (spanInfo != null && spanInfo.colspan > 1)
				width = spanInfo.colspan;
			boolean covered = spanInfo != null
					&& !(spanInfo.originalRow == row && spanInfo.originalColumn == column)
					&& row != tableView.getVisibleFirstRow();
			if (!covered) {
				// the cell begin step moves on by the colspan of the cell before, so it is set up
				// to land on this column
				tableView.setCurrentColumnIndex(column);
				tableView.setColspanForCurrentColumn(0);
				rendererContext.render(tableView, TableView.VAR_BEGINCONTCELL);
				if (hasData)
					tableView.getCellRenderer(row, column).renderCell(row, column, tableView, rendererContext);
				rendererContext.render(tableView, TableView.VAR_ENDCONTCELL);
				// The cell renderer or the end step may raise the colspan, and the larger of that
				// and the span width decides the skip; a colspan of 3 at column 2 moves on to
				// column 5.
				if (tableView.getColspanForCurrentColumn() > width)
					width = tableView.getColspanForCurrentColumn();
			}
			column += width;
		}
		return true;
	}
}
