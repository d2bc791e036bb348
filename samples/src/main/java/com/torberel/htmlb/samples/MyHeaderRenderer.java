package com.torberel.htmlb.samples;

import com.torberel.htmlb.Image;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.IHeaderRenderer;
import com.torberel.htmlb.table.TableView;

/**
 * Renders a table header as the table view's header text, written straight to the page context,
 * followed by an image.
 */
public class MyHeaderRenderer implements IHeaderRenderer {

	/**
	 * @see com.torberel.htmlb.table.IHeaderRenderer#renderHeader(TableView, IPageContext)
	 */
	public void renderHeader(TableView tableView, IPageContext rc) {
		
		String headerText = tableView.getHeaderText();
		// The header text is written as it is, with nothing escaping it first.
		rc.write(headerText);
		
		Image myImage = new Image("http://www.teamone.de/selfhtml/xhtml32.gif","Image"); 
		myImage.render(rc);
				
	}

	/**
	 * @see com.torberel.htmlb.table.IHeaderRenderer#willRenderHeader(TableView, IPageContext)
	 */
	public boolean willRenderHeader(TableView tableView, IPageContext rendererContext) {
		// Answers true for every table and every context, so this renderer never declines to
		// render the header.
		return true;
	}
}
