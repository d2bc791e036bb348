/*
 * Builds a grid row from an htmlb form layout row, wrapping each form cell in a FormLayoutCell and
 * exposing the row's top and bottom padding. Entries that are not form cells add nothing.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URGridLayoutRow;

import java.util.List;

public class FormLayoutRow extends URGridLayoutRow
{
  private List cells;
  private com.torberel.htmlb.FormLayoutRow formLayoutRow;


  public FormLayoutRow(com.torberel.htmlb.FormLayoutRow row)
  {
    cells = new URCollection();
    Object[] components = row.getCells();
    this.formLayoutRow=row;

    for (int i = 0; i < components.length; i++) {
        int colspan = 1;
        if (components[i] instanceof com.torberel.htmlb.FormLayoutCell)
        {
            FormLayoutCell formLayoutCell = new FormLayoutCell((com.torberel.htmlb.FormLayoutCell)components[i] );
            cells.add(formLayoutCell);
            if (formLayoutCell != null)
            {
                colspan = formLayoutCell.getColSpan();
                // A spanning cell consumes the next colspan-1 entries. With cells [A span 3, B, C,
                // D], i jumps from 0 to 2, then the loop step makes it 3, so B and C are skipped
                // and D follows A.
                if(colspan > 1){
                  --colspan;
                  i += colspan;
                }
            }
        }
    }

  }


  public IURCollection getCells()
  {
    return (IURCollection)cells;
  }

  public String getPaddingTop()
  {
    if(formLayoutRow.getPaddingTop() != null)
    	return formLayoutRow.getPaddingTop();
	else
		return "";
  }

  public String getPaddingBottom()
  {
    if(formLayoutRow.getPaddingBottom() != null)
      return formLayoutRow.getPaddingBottom();
    else
      return "";
  }
}
