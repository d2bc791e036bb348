package com.torberel.htmlb.table;

import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.util.IndexedLinkedList;

import java.util.Iterator;
import java.util.Vector;

/**
 * The model of a TableView: rows of values, read by row index (starting at 1) and column
 * identifier, and the visible columns (TableColumn objects) the table shows. All indices start at
 * 1. Values and key columns are numbered by data column, the place in the model's data whether
 * shown or not; getColumnAt, getColumnName and getColumnCount number the visible columns in display
 * order. Key columns make up the key of each row.
 */
public abstract class TableViewModel {
	protected Vector columns = new Vector();
	/** The indices (Integers) of the key data columns; null while no key column is set. */
	protected Vector keyColumns;

	/**
	 * Returns the number of rows.
	 */
	public abstract int getRowCount();

	/**
	 * Returns the value in the given row (starting at 1) of the data column with the given
	 * identifier, or null if there is none.
	 */
	public abstract AbstractDataType getValueAt(int row, String columnName);

	/**
	 * Returns the value in the given row (starting at 1) of the data column with the given index
	 * (starting at 1), or null if there is none.
	 */
	public abstract AbstractDataType getValueAt(int row, int column);

	/**
	 * Stores the value in the given row (starting at 1) of the data column with the given index
	 * (starting at 1).
	 */
	public abstract void setValueAt(Object value, int row, int column);

	/**
	 * Returns the visible columns, TableColumn objects in display order.
	 */
	public Vector getColumns() {
		return columns;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public TableColumn getColumnAt(int columnIndex) {
		// Positions start at 1, so position 1 reads element 0. Position 0, or a position past the
		// count, throws ArrayIndexOutOfBoundsException.
		return (TableColumn) columns.elementAt(columnIndex - 1);
	}

	/**
	 * Returns the visible column with the given identifier, or null.
	 */
	private TableColumn findColumn(String identifier) {
		// Identifiers are compared exactly. If two visible columns share an identifier, the first
		// one wins.
		for (Iterator it = columns.iterator(); it.hasNext();) {
			TableColumn column = (TableColumn) it.next();
			if (column.getIdentifier().equals(identifier))
				return column;
		}
		return null;
	}

	/**
	 * Returns the name shown for the column, its title.
	 */
	public String getColumnName(int columnIndex) {
		return getColumnAt(columnIndex).getTitle();
	}

	public void setColumnName(String columnName, int columnIndex) {
		getColumnAt(columnIndex).setTitle(columnName);
	}

	/**
	 * Adds a visible column showing the data column with the given identifier, at the end.
	 */
	public TableColumn addColumn(String identifier) {
		TableColumn column = new TableColumn(this, identifier);
		columns.addElement(column);
		return column;
	}

	/**
	 * Removes the visible column with the given identifier; its data stays in the model.
	 */
	public void removeColumn(String identifier) {
		// Only the first column with this identifier is removed. An unknown identifier is ignored.
		TableColumn column = findColumn(identifier);
		if (column != null)
			columns.removeElement(column);
	}

	/**
	 * Makes the data column with the given index the only key column.
	 */
	public void setKeyColumn(int columnIndex) {
		// Clearing the list first discards earlier key columns, so the given column becomes the
		// only one.
		keyColumns = null;
		addKeyColumn(columnIndex);
	}

	/**
	 * Adds the data column with the given index to the key columns; a row's key is the text of
	 * its key column values, joined in the order the key columns were added.
	 */
	public void addKeyColumn(int columnIndex) {
		if (keyColumns == null)
			keyColumns = new Vector();
		// Duplicates are kept, so adding a column twice repeats its text in every key.
		keyColumns.addElement(new Integer(columnIndex));
	}

	/**
	 * Returns the key of each row by row index, or null if no key column is set.
	 */
	public IndexedLinkedList getKeyColumn() {
		if (keyColumns == null)
			return null;
		// The list is rebuilt on every call, so it reflects the rows as they are now.
		IndexedLinkedList keys = new IndexedLinkedList();
		int rowCount = getRowCount();
		// Key parts are joined with no separator. For example, key values "A" and "BC" give "ABC",
		// the same key as "AB" and "C".
		for (int row = 1; row <= rowCount; row++) {
			StringBuffer key = new StringBuffer();
			for (Iterator it = keyColumns.iterator(); it.hasNext();) {
				AbstractDataType value = getValueAt(row, ((Integer) it.next()).intValue());
				// A null value adds nothing, so a row whose key values are all null gets the empty
				// key.
				if (value != null)
					key.append(value.toString());
			}
			// Keys are stored under row indices 1 to rowCount. With zero rows the list has no
			// entries.
			keys.put(row, key.toString());
		}
		return keys;
	}
}
