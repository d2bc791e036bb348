package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Renders the footer area of a TableView.
 */
public interface IFooterRenderer {
	/**
	 * Writes the footer content for the given table view to the page context.
	 */
	public void renderFooter(TableView tableView, IPageContext rendererContext);
}
