package com.torberel.htmlb;

/**
 * The data of a Chart: rows of the fields GROUPID, X, Y, EXTENSION and COLOR, read through a row
 * cursor. The renderer starts with firstRow() and reads the current row until nextRow() returns
 * false.
 */
public interface IChartModel {

	/**
	 * Returns the index of the current row, 0 being the first.
	 */
	public int getRow();

	/**
	 * Makes the given row the current one and returns its index.
	 */
	public int getRow(int which);

	/**
	 * Moves to the first row and returns its index; call it before reading any field of a row.
	 */
	public int firstRow();

	/**
	 * Moves to the next row; returns false if there is none.
	 */
	public boolean nextRow();

	public String getFieldName(int which);

	public String getFieldValue(int which);

	public String getGroupId();

	public String getX();

	public String getY();

	public String getExtension();

	public String getColor();

	public int getNumColumns();

	public int getNumRows();
}
