package com.torberel.htmlb;

/**
 * A chart model that keeps its rows in memory, filled with addItem. While it has no rows, every
 * field of the current row reads as an empty text, so a chart without data can still be rendered.
 */
public class DefaultChartModel extends VectorChartModel {

	public DefaultChartModel() {
	}

	public String getFieldValue(int which) {
		return hasRow() ? super.getFieldValue(which) : "";
	}

	public String getGroupId() {
		return hasRow() ? super.getGroupId() : "";
	}

	public String getX() {
		return hasRow() ? super.getX() : "";
	}

	public String getY() {
		return hasRow() ? super.getY() : "";
	}

	public String getExtension() {
		return hasRow() ? super.getExtension() : "";
	}

	public String getColor() {
		return hasRow() ? super.getColor() : "";
	}

	private boolean hasRow() {
		// A row index at or past the row count means there is no current row. With no rows, 0 < 0
		// is false, so every getter returns empty text.
		return getRow() < getNumRows();
	}
}
