package com.torberel.htmlb.samples;

import com.torberel.htmlb.Image;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.IFooterRenderer;
import com.torberel.htmlb.table.TableView;

/**
 * Writes a table footer: the table view's render call 13, then a cell holding the text "test" and
 * an image, then the table view's render call 14.
 */
public class MyFooterRenderer implements IFooterRenderer {

	/**
	 * @see com.torberel.htmlb.table.IFooterRenderer#renderFooter(TableView, IPageContext)
	 */
	public void renderFooter(TableView tableView, IPageContext rendererContext) 
	  {
			
			// ---- render Table row stuff
			rendererContext.render(tableView,13);
			// The cell opened here is closed only after the image has been rendered, so both the
			// text and the image sit inside it.
			rendererContext.write("<td>test");
		
			Image myImage = new Image("http://www.teamone.de/selfhtml/xhtml32.gif","Image");
			
			myImage.render(rendererContext);
				
			rendererContext.write("</td>");
			rendererContext.render(tableView,14);
		
	  }

}
