/*
 * Builds the header row of the unified rendering table, one TableViewHeaderCell per htmlb column
 * in column order. For each column it decides horizontal alignment, the HTML-encoded title,
 * whether the header is plain text, clickability, tooltip, width and sort state, then adds the
 * cell to a collection that getHeaderCells returns. Cells also receive the table view id and their
 * 1-based column index.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.SortState;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTableViewHeaderRow;

import java.util.List;

/**
 * This class is the unified rendering representation of the table header
 * row.
 */
public class TableViewHeaderRow extends URTableViewHeaderRow {
	private List /* IUrElement */ headerCells;
	
	/**
	 * @param htmlbTableView the htmlb-table
	 * @param tvId the id of the unified rendering table view
	 */
	public TableViewHeaderRow(com.torberel.htmlb.table.TableView htmlbTableView, String tvId) {
		headerCells = new URCollection();
		
		int colCount = htmlbTableView.getColumnCount();
		// Column indices run from 1 to the column count inclusive, matching getColumn.
		for (int ii=1;ii<=colCount;ii++) {
			com.torberel.htmlb.table.TableColumn tableColumn = htmlbTableView.getColumn(ii);

			//get horizontal alignment for cell:
			CellHAlign cellHAlign;
			
			// BCD and INTEGER columns are always right-aligned. Otherwise an alignment set for the
			// whole column applies, mapped by its string form onto the CellHAlign of the same
			// name. Without either, the cell is left-aligned.
			if(tableColumn.getDataTypeExt() != null &&
				(tableColumn.getDataTypeExt().equals(DataType.BCD) ||
				 tableColumn.getDataTypeExt().equals(DataType.INTEGER)))
			{
				cellHAlign = CellHAlign.RIGHT;
			} else if(htmlbTableView.getCellHAlignmentExt(-1, ii) != null) //-1: alignment for all rows of the column
			{
				cellHAlign = CellHAlign.valueOf(htmlbTableView.getCellHAlignmentExt(-1, ii).toString());
			} else
			{
				cellHAlign = CellHAlign.LEFT;
			}
			
			com.torberel.htmlb.table.TableColumn column = tableColumn;
			String title = "";
			if(column.getTitle() != null) {
				title = RenderUtil.encodeForHtml(column.getTitle());
			}
			
			boolean isTextHeader = true;
			// Only a renderer whose class is exactly DefaultHeaderCellRenderer, or no renderer,
			// keeps the header as text.
			if (htmlbTableView.getHeaderCellRenderer(ii) != null
						&& htmlbTableView.getHeaderCellRenderer(ii).getClass() 
							 != com.torberel.htmlb.table.DefaultHeaderCellRenderer.class) {
				isTextHeader = false;
			}
			
			boolean isClickable;
			// Clickability comes from the table-wide header click handler, so every header cell in
			// the row gets the same value.
			if ((htmlbTableView.getOnHeaderClick() != null) && (htmlbTableView.getOnHeaderClick() != "")) {

				isClickable = true;
			} else {
				isClickable = false;
			}
			
			String tooltip = column.getTooltipForColumnHeader();

			SortState sortState;
			com.torberel.htmlb.enums.TableSortState tableSortState = tableColumn.getSortStateExt();

			
			
			// The sort state maps by name onto SortState; a column without one is shown as
			// DISABLED.
			if (tableSortState != null){
				sortState = SortState.valueOf( tableSortState.toString() );
			} else{
				sortState = SortState.DISABLED;
			}	
			TableViewHeaderCell cell =
				new TableViewHeaderCell(title, cellHAlign,CellVAlign.BASELINE, isTextHeader,isClickable, tooltip, column.getWidth(), sortState, htmlbTableView.isHeaderCellWrapping(), tvId, ii);
			headerCells.add(cell);
		}
	}
	
	public IURCollection getHeaderCells() {
		return (IURCollection)headerCells;
	}
}
