package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Renders the content of one column header cell of a TableView.
 */
public interface IHeaderCellRenderer {
	/**
	 * @param columnIndex the column index, starting at 1
	 */
	public void renderHeaderCell(int columnIndex, TableView tableView, IPageContext rendererContext);
}
