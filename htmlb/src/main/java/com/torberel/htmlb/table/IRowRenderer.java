package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Renders the cells of one row of a TableView; the table view writes the row tag and the selection
 * cell around it.
 */
public interface IRowRenderer {
	/**
	 * @param row the row index in the model, starting at 1; rows that fill up the visible area may
	 *        lie beyond the model's row count
	 * @return true when the renderer has written the whole row content itself
	 */
	public boolean renderRow(int row, TableView tableView, IPageContext rendererContext);
}
