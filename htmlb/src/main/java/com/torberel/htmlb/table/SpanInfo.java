package com.torberel.htmlb.table;

/**
 * Span information for one cell that lies inside a rowspan (and possibly colspan) area of a
 * TableView. The TableView keeps one SpanInfo per covered cell; rowspan and colspan count the rows
 * and columns of the area from this cell on, and originalRow and originalColumn name the top left
 * cell of the area.
 */
public class SpanInfo {
	/**
	 * Counts the rows left in the area, this cell's row included. A rowspan of 3 gives its cells
	 * 3, 2 and 1 from top to bottom.
	 */
	public int rowspan;
	/**
	 * Counts the columns left to the right, this one included; it is 1 for an area that only spans
	 * rows.
	 */
	public int colspan;
	public int originalRow;
	public int originalColumn;

	public SpanInfo(int rowspan, int colspan, int originalRow, int originalColumn) {
		this.rowspan = rowspan;
		this.colspan = colspan;
		this.originalRow = originalRow;
		this.originalColumn = originalColumn;
	}
}
