package com.torberel.htmlb.samples;

import com.torberel.htmlb.Image;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.IHeaderCellRenderer;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;

/**
 * Renders one header cell for the given column index: the column's title, shown as an emphasized
 * TextView, followed by an image, both written through the same page context.
 */
public class MyHeaderCellRenderer implements IHeaderCellRenderer {

	/**
	 * @see com.torberel.htmlb.table.IHeaderCellRenderer#renderHeaderCell(int, TableView, IPageContext)
	 */
	public void renderHeaderCell(int column, TableView tableView, IPageContext rendererContext) {

		// render the column title followed by an image
		TableColumn myTableColumn = tableView.getColumn(column);
		
		TextView myTextView = new TextView();
		myTextView.setDesign(TextViewDesign.EMPHASIZED);
		myTextView.setText(myTableColumn.getTitle());
		myTextView.render(rendererContext);
		
		
		Image myImage = new Image("http://www.teamone.de/selfhtml/xhtml32.gif","Image"); 
		myImage.render(rendererContext);
		
		
	}

}
