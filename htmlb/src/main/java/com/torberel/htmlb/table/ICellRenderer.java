package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Renders the content of one cell of a TableView.
 */
public interface ICellRenderer {
	/**
	 * @param row the row index in the model, starting at 1
	 * @param column the column index, starting at 1
	 */
	public void renderCell(int row, int column, TableView tableView, IPageContext rendererContext);
}
