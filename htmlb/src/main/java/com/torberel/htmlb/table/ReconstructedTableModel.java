package com.torberel.htmlb.table;

import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.util.IndexedLinkedList;

/**
 * The model a TableView gets back from a request: the row count, the column identifiers and the
 * row keys the page sent, but no values.
 */
public class ReconstructedTableModel extends TableViewModel {
	/**
	 * Package-private: TableView sets this from the count the page sent, because there are no rows
	 * to count.
	 */
	int rowCount;
	private int visibleColumnCount;
	private IndexedLinkedList keyColumn = new IndexedLinkedList();

	public ReconstructedTableModel() {
	}

	public int getRowCount() {
		return rowCount;
	}

	/**
	 * This is the count the page sent, set apart from the columns added with addColumnName.
	 */
	public int getColumnCount() {
		return visibleColumnCount;
	}

	public void setVisibleColumnCount(int visibleColumnCount) {
		this.visibleColumnCount = visibleColumnCount;
	}

	/**
	 * Adds a column with the given identifier, in the order the page sent them.
	 */
	public void addColumnName(String identifier) {
		addColumn(identifier);
	}

	/**
	 * The values were not sent back, so there are none.
	 */
	public AbstractDataType getValueAt(int row, String columnName) {
		// Every cell reads null here, so TableColumn.getDataType falls back to STRING unless a
		// data type was set.
		return null;
	}

	public AbstractDataType getValueAt(int row, int column) {
		return null;
	}

	/**
	 * There are no values to change.
	 */
	public void setValueAt(Object value, int row, int column) {
		throw new UnsupportedOperationException("A reconstructed table model holds no values");
	}

	/**
	 * Returns the row keys sent back by the page, by row index; the TableView fills it.
	 */
	public IndexedLinkedList getKeyColumn() {
		return keyColumn;
	}
}
