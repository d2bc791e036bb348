package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Renders the title area of a TableView.
 */
public interface IHeaderRenderer {
	/**
	 * Tells whether there is a title to render; the table view writes the title row only then.
	 */
	public boolean willRenderHeader(TableView tableView, IPageContext rendererContext);

	/**
	 * Writes the title content for the given table view to the page context.
	 */
	public void renderHeader(TableView tableView, IPageContext rendererContext);
}
