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
           // Only the renderer of column 0 is checked, so one custom renderer there wraps every
           // header cell in the relative font span.
           if (tableView.getHeaderCellRenderer(0) != null && tableView.getHeaderCellRenderer(0).getClass() != DefaultHeaderCellRenderer.class) {
              hasCustomRenderer = true;
           }

           if (hasCustomRenderer) {
	      pc.write("<span class=\"urFontRel\">");
           }
           // Without wrapping, the title is kept on one line by nobr, which is closed in reverse
           // order before the span.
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
