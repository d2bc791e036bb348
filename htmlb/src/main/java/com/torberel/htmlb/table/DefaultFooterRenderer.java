package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Renders the footer as two page-context render steps on the table view, in a fixed order.
 */
public class DefaultFooterRenderer implements IFooterRenderer{

	/**
	 * default constructor for the default footer renderer
	 */
	public DefaultFooterRenderer(){
	}
	
	/**
	 * renders the footer with the given table view
	 * @param tableView the tableView which should be rendered
	 * @param rendererContext the renderer context to render to
	 */
	public void renderFooter(TableView tableView, IPageContext rendererContext)
	{
           // The codes 13 and 14 are handed to the page context, which decides what each one
           // renders.
           rendererContext.render(tableView,13);
           rendererContext.render(tableView,14);
	}
}
