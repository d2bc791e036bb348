package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Renders the header text of the TableView as the title. The text is written as it is, so it may
 * hold markup.
 */
public class DefaultHeaderRenderer implements IHeaderRenderer {

	/**
	 * A title row is only wanted when there is a header text.
	 */
	public boolean willRenderHeader(TableView tableView, IPageContext rendererContext) {
		// getHeaderText never returns null (an unset text reads as ""), so no title row is asked
		// for until a text is set.
		return tableView.getHeaderText().length() > 0;
	}

	public void renderHeader(TableView tableView, IPageContext rendererContext) {
		rendererContext.write(tableView.getHeaderText());
	}
}
