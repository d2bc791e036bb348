package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Used to write a column Header
 */
public class DefaultHeaderCellRenderer implements IHeaderCellRenderer {
    public void renderHeaderCell(int columnIndex, TableView tableView, IPageContext pc)
    {
        TableColumn column = tableView.getColumn(columnIndex);
        boolean wrapping = column.isWrapping();
        boolean encodeHeaderCell = column.isEncodeHeaderCell();
        
        // include style span for header cell only if a custom header cell renderer is set:
        boolean includeStyle = false;
        // Whether the style span is added depends on the renderer of this column.
        IHeaderCellRenderer headerCellRenderer = tableView.getHeaderCellRenderer(columnIndex);
        if ( headerCellRenderer != null &&
             !headerCellRenderer.getClass().equals(DefaultHeaderCellRenderer.class)){
            includeStyle = true;
        }
        
        // write opening style tag:
        if (includeStyle == true){
            pc.write("<span class=\"urFontRel\">");
        }
        
		// nobr stops the title from wrapping; it must close below under the same condition to keep
		// the markup balanced.
		if (wrapping == false){
			pc.write("<nobr>");
		}
		if (encodeHeaderCell){
			pc.writeEncoded(column.getTitle());
		}
		else{
			// The title is written raw here, so it must already be valid markup.
			pc.write(column.getTitle());
		}
		if (wrapping == false){
			pc.write("</nobr>");
		}
		
		// write closing style tag:
        if (includeStyle == true){
            pc.write("</span>");
        }
        
    }

}
