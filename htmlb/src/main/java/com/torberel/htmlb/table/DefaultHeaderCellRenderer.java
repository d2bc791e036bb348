/*
 * Writes a table column's header title, either HTML-encoded or raw. The title is wrapped in nobr
 * when the column does not wrap. It is also wrapped in a urFontRel span when the table's header
 * renderer for that column is any class other than exactly DefaultHeaderCellRenderer, subclasses
 * included.
 */
package com.torberel.htmlb.table;

import com.torberel.htmlb.rendering.IPageContext;

public class DefaultHeaderCellRenderer implements IHeaderCellRenderer
{
  public void renderHeaderCell(int aColumnIndex, TableView aTableView, IPageContext aRendererContext)
  {
    TableColumn column = aTableView.getColumn(aColumnIndex);
    boolean isWrapping = column.isWrapping();
    boolean encodeTag = column.isEncodeHeaderCell();
    boolean hasCustomRenderer = false;

    // A non-default renderer of this column adds the relative-font span.
    if (aTableView.getHeaderCellRenderer(aColumnIndex) != null)
      if (aTableView.getHeaderCellRenderer(aColumnIndex).getClass() != DefaultHeaderCellRenderer.class)
        hasCustomRenderer = true;

    if (hasCustomRenderer)
      aRendererContext.write("<span class=\"urFontRel\">");

    if (!isWrapping)
      aRendererContext.write("<nobr>");

    // The column's encode flag chooses between escaping the title and writing it as markup.
    if (encodeTag)
      aRendererContext.writeEncoded(column.getTitle());
    else
      aRendererContext.write(column.getTitle());

    if (!isWrapping)
      aRendererContext.write("</nobr>");

    if (hasCustomRenderer)
      aRendererContext.write("</span>");
  }
}
