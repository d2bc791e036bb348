/*
 * Builds one unified rendering table row for an htmlb row index, capturing its cells, selection
 * state, selectability, renderer kind and encoded description once at construction. Cells are
 * created left to right. Columns covered by a colspan are skipped, and cells covered by a rowspan
 * from an earlier row are left out. getIndex converts the absolute row index to a position within
 * the visible window.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTableViewRow;

import java.util.List;

/**
 * This class is the unified rendering representation of a table row.
 */
public class TableViewRow extends URTableViewRow {
	List /*UrElement*/ cells;
	int row;
	boolean isStandardRow;
	boolean isSelected;
	boolean isSelectable;
	/**
	 * Captured so getIndex can return a 1-based position inside the visible window.
	 */
	int visibleFirstRow;
	String rowDescription = "";

	/**
	 * @param htmlbTableView the htmlb-table, row the index of the row
	 */
	public TableViewRow(com.torberel.htmlb.table.TableView htmlbTableView, int row, String tvId) {
		cells = new URCollection();
		this.row = row;
		visibleFirstRow = htmlbTableView.getVisibleFirstRow();

		//For rows first add the data cells to cells-collection
		for (int colIdx = 0; colIdx <htmlbTableView.getColumnCount(); colIdx++) {
			com.torberel.htmlb.table.SpanInfo spanInfo =
				htmlbTableView.getSpanInfoForCell(row, colIdx + 1);

			if(spanInfo != null){
				// A cell with span info is created when it starts a rowspan greater than 1 in this
				// very row and column. On the first visible row it is always created, so a span
				// whose origin scrolled out of view still gets a cell.
				if((spanInfo.rowspan > 1 && spanInfo.originalRow == row && spanInfo.originalColumn == (colIdx + 1)) ||
					(row == htmlbTableView.getVisibleFirstRow())
				) {
					TableViewCell newCell =
					new TableViewCell(htmlbTableView, row, colIdx + 1, tvId);
					// Skipping ahead keeps covered columns from getting cells. A colspan of 3 at
					// column 2 moves colIdx from 1 to 3, and after the loop increment the next
					// cell is column 5.
					if(spanInfo.colspan > 1){ colIdx = colIdx + spanInfo.colspan - 1;}
					cells.add(newCell);
				} else {
					if(spanInfo.colspan > 1) {
						colIdx = colIdx + spanInfo.colspan - 1;
					}                          
				}
			} else {
				TableViewCell newCell =
					new TableViewCell(htmlbTableView, row, colIdx + 1, tvId);
				// The colspan the new cell reports is skipped in the same way.
				if(newCell.getColspan() > 1){colIdx = colIdx + newCell.getColspan() - 1;} //increase colIdx because colspan cells must not be rendered.
				cells.add(newCell);
			}
		}

		isSelected = htmlbTableView.isRowSelected(row);
		
		// The row counts as standard only if its renderer is null or exactly DefaultRowRenderer;
		// subclasses count as custom.
		if(htmlbTableView.getRowRenderer(row) != null &&
				htmlbTableView.getRowRenderer(row).getClass() 
					 != com.torberel.htmlb.table.DefaultRowRenderer.class){
			isStandardRow = false;
		} else
		{
			isStandardRow = true;
		}

		if(htmlbTableView.isRowSelectable(row)) {
			isSelectable = true;
		} else
		{
			isSelectable = false;
		}

		rowDescription = com.torberel.htmlb.rendering.RenderUtil.encodeForHtml(htmlbTableView.getRowDescription(row));

	}

	public boolean getIsSelected(){
		return isSelected;
	}

	public boolean getIsSelectable() {
		return isSelectable;
	}

	public IURCollection getCells() {
		return (IURCollection)cells;
	}

	public int getIndex() {
		// For a row of 11 with a visible first row of 11, this gives 1; a row of 13 gives 3.
		return row - visibleFirstRow + 1;
	}

	public boolean getIsStandardRow(){
		return isStandardRow;
	}

	public IUIElement getRowContent(){
		return null;
	}

	public String getRowDescription() {
		return rowDescription;
	}
}
