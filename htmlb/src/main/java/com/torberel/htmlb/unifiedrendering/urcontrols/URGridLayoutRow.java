/*
 * Holds one grid layout row: an ordered list of cells plus top and bottom padding, with getCells
 * wrapping the list in a URCollection built once on first use, the same way URGridLayout handles
 * its rows.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutRow;

import java.util.ArrayList;
import java.util.Collection;

public class URGridLayoutRow implements IGridLayoutRow {

    public static String description = "Use the GridLayoutRow control to create a layout row in the GridLayoutCell control.";

    // 1 Cells

    private Collection Cells = new ArrayList();

    private IURCollection iteratorCells = null;

    public IURCollection getCells() {
        if (iteratorCells == null) {
            iteratorCells = new URCollection(Cells);
        }
        return iteratorCells;
    }

    public void addCells(IGridLayoutCell item) {
        Cells.add(item);
    }

    // 2 paddingTop

    public static String PaddingTop_description = "Top padding for the GridLayoutRow control. Default is '0px'.";
    /**
     * Padding defaults hold quote characters inside the string, as in URGridLayoutCell.
     */
    private String pPaddingTop = "'0px'";

    public void setPaddingTop(String lPaddingTop) { pPaddingTop = lPaddingTop;}

    public String getPaddingTop() { return pPaddingTop;}

    // 3 paddingBottom

    public static String PaddingBottom_description = "Bottom padding for the GridLayoutRow control. Default is '0px'.";
    private String pPaddingBottom = "'0px'";

    public void setPaddingBottom(String lPaddingBottom) { pPaddingBottom = lPaddingBottom;}

    public String getPaddingBottom() { return pPaddingBottom;}
}
