/*
 * Writes a column's title into its header cell, HTML-encoded when the column asks for it. The
 * title is wrapped in nobr when the column does not wrap, and in a relative-font span when the
 * column has its own header renderer.
 */
package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

public class DefaultHeaderCellRenderer implements IHeaderCellRenderer{

	public  void renderHeaderCell(int columnIndex, TableView tableView, IPageContext pc)
	{
           TableColumn column = tableView.getColumn(columnIndex);
           boolean wrapping = column.isWrapping();

           boolean encodeHeaderCell = column.isEncodeHeaderCell();

           // a header cell renderer other than this default one gets the relative font span
           boolean hasCustomRenderer = false;
           // The renderer of this column is checked.
           if (tableView.getHeaderCellRenderer(columnIndex) != null && tableView.getHeaderCellRenderer(columnIndex).getClass() != DefaultHeaderCellRenderer.class) {
              // The check compares exact classes, so a subclass of this renderer also counts as
              // custom.
              hasCustomRenderer = true;
           }

           if (hasCustomRenderer) {
	      pc.write("<span class=\"urFontRel\">");
           }
           // nobr opens inside the span and closes before it, so the tags nest properly.
           if (!wrapping) {
	      pc.write("<nobr>");
           }
           if (encodeHeaderCell)
             pc.writeEncoded (column.getTitle ());
           else
             pc.write(column.getTitle());
           if (!wrapping) {
	      pc.write("</nobr>");
           }
           if (hasCustomRenderer) {
	      pc.write("</span>");
           }
	}
}
