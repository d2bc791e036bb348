/*
 * Cell renderer that writes the fixed text "Hallo" into every cell it is asked to draw, whatever
 * the row, column or table.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.table.TableView;

import java.util.Hashtable;

public class TestCellRenderer implements ICellRenderer
{
  private static final Hashtable table = new Hashtable();

  public void renderCell(int row, int column, TableView tableView, IPageContext rendererContext)
  {
    rendererContext.write("Hallo");
  }
}
