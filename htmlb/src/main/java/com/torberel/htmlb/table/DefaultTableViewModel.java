package com.torberel.htmlb.table;

import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataBCD;
import com.torberel.htmlb.type.DataBoolean;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.type.DataInteger;
import com.torberel.htmlb.type.DataString;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * A TableViewModel over rows of plain objects: a Vector of rows, each a Vector of values, and a
 * Vector of column names. Values are turned into data types when they are read, so rows may be
 * changed in place: AbstractDataType values are given as they are, BigDecimal, Long values beyond
 * the int range and other non-integral numbers become DataBCD, Integer, Short, Byte and other
 * Long values become DataInteger,
 * java.util.Date becomes DataDate, Boolean becomes DataBoolean and anything else a DataString of
 * its text.
 */
public class DefaultTableViewModel extends TableViewModel {
	/**
	 * Each row is a Vector of raw values at the place of its column name; a row may be shorter
	 * than the names.
	 */
	protected Vector dataVector = new Vector();
	protected Vector columnIdentifiers = new Vector();

	public DefaultTableViewModel() {
	}

	public DefaultTableViewModel(Object[][] data, Object[] columnNames) {
		setDataVector(data, columnNames, true);
	}

	public DefaultTableViewModel(Vector data, Vector columnNames) {
		setDataVector(data, columnNames, true);
	}

	public void setDataVector(Object[][] data, Object[] columnNames, boolean createColumns) {
		Vector rows = new Vector();
		if (data != null)
			for (int i = 0; i < data.length; i++)
				rows.addElement(toVector(data[i]));
		setDataVector(rows, toVector(columnNames), createColumns);
	}

	/**
	 * Takes the rows and column names; with createColumns the visible columns are made anew, one
	 * for each column name.
	 */
	public void setDataVector(Vector data, Vector columnNames, boolean createColumns) {
		// A null data or name vector is replaced by an empty one, so the counts read 0.
		dataVector = data != null ? data : new Vector();
		columnIdentifiers = columnNames != null ? columnNames : new Vector();
		if (createColumns) {
			// The old visible columns are dropped. columnIdentifiers is assigned above first
			// because addColumn only accepts identifiers found in it.
			columns = new Vector();
			for (int i = 0; i < columnIdentifiers.size(); i++)
				addColumn(String.valueOf(columnIdentifiers.elementAt(i)));
		}
	}

	public int getRowCount() {
		return dataVector.size();
	}

	/**
	 * Adds a visible column only for a data column of the model, as its cells show that column's
	 * values; for any other identifier nothing is added and null is returned.
	 */
	public TableColumn addColumn(String identifier) {
		return indexOfColumnName(identifier) < 0 ? null : super.addColumn(identifier);
	}

	public AbstractDataType getValueAt(int row, String columnName) {
		// An unknown name gives -1 + 1 = 0, which the int version turns into null.
		return getValueAt(row, indexOfColumnName(columnName) + 1);
	}

	/**
	 * Returns the value in the row at the place of the data column, the column's place among the
	 * column names.
	 */
	public AbstractDataType getValueAt(int row, int column) {
		// Rows and columns start at 1. Rows out of range, columns below 1 and places past the end
		// of a short row all give null.
		if (row < 1 || row > dataVector.size() || column < 1)
			return null;
		Vector rowData = (Vector) dataVector.elementAt(row - 1);
		if (column > rowData.size())
			return null;
		return toDataType(rowData.elementAt(column - 1));
	}

	/**
	 * Stores the value in the row at the place of the data column; a short row is filled up.
	 */
	public void setValueAt(Object value, int row, int column) {
		// Precondition: row lies in 1..getRowCount() and column is at least 1; otherwise Vector
		// throws ArrayIndexOutOfBoundsException.
		Vector rowData = (Vector) dataVector.elementAt(row - 1);
		// setSize pads with nulls. A row of 2 values set at column 5 grows to 5 places, and places
		// 3 and 4 then read as null.
		if (rowData.size() < column)
			rowData.setSize(column);
		rowData.setElementAt(value, column - 1);
	}

	private int indexOfColumnName(String columnName) {
		for (int i = 0; i < columnIdentifiers.size(); i++)
			if (String.valueOf(columnIdentifiers.elementAt(i)).equals(columnName))
				return i;
		return -1;
	}

	private static Vector toVector(Object[] array) {
		Vector vector = new Vector();
		if (array != null)
			for (int i = 0; i < array.length; i++)
				vector.addElement(array[i]);
		return vector;
	}

	private static AbstractDataType toDataType(Object value) {
		// null passes through the cast and stays null.
		if (value == null || value instanceof AbstractDataType)
			return (AbstractDataType) value;
		if (value instanceof BigDecimal)
			return new DataBCD((BigDecimal) value);
		// A Long that changes when cast to int, such as 3000000000, does not fit DataInteger and
		// becomes DataBCD instead.
		if (value instanceof Long && ((Long) value).longValue() != ((Long) value).intValue())
			return new DataBCD(BigDecimal.valueOf(((Long) value).longValue()));
		// Only Longs within the int range reach this point; larger ones were taken above.
		if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte)
			return new DataInteger(((Number) value).intValue());
		// Other Number types, for example Double, Float and BigInteger, go through doubleValue.
		if (value instanceof Number)
			return new DataBCD(((Number) value).doubleValue());
		if (value instanceof java.util.Date)
			return new DataDate((java.util.Date) value);
		if (value instanceof Boolean)
			return new DataBoolean(((Boolean) value).booleanValue());
		return new DataString(value.toString());
	}
}
