package com.torberel.htmlb;

import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.sap.mw.jco.JCO;
import com.torberel.htmlb.type.JCOTypeUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list model over a connector table: each row is an item, its key read from the key column and
 * its text from the text column (named with setNameOfKeyColumn and setNameOfTextColumn; without
 * names, the first field is the key and the second, if any, the text). The rows are read when the
 * items are asked for; the selection is kept as in DefaultListModel. Tables of the older connector
 * API (JCO.Table) are read through a copy in the newer one.
 */
public class JCOListModel extends DefaultListModel {
	private JCoTable table;

	public JCOListModel(JCoTable table) {
		this.table = table;
	}

	public JCOListModel(JCO.Table table) {
		this(JCOTypeUtil.toJCoTable(table));
	}

	public int size() {
		return table.getNumRows();
	}

	public String getKeyByIndex(final int index) {
		// setRow moves the table's single cursor, so every key or text read leaves the table on
		// that row. Code that relies on the current row must set it again.
		table.setRow(index);
		return table.getString(keyField());
	}

	public String getTextByIndex(final int index) {
		table.setRow(index);
		return table.getString(textField());
	}

	public Iterator getKeys() {
		ArrayList keys = new ArrayList();
		// size() is read on every pass, so rows appended during the loop would also be visited.
		for (int i = 0; i < size(); i++)
			keys.add(getKeyByIndex(i));
		return keys.iterator();
	}

	/**
	 * Returns the text of the first row with the given key, or null when there is none.
	 */
	public String getTextForKey(String key) {
		for (int i = 0; i < size(); i++)
			if (getKeyByIndex(i).equals(key))
				return getTextByIndex(i);
		return null;
	}

	/**
	 * Appends a row holding the key and the text.
	 */
	public void addItem(String key, String text) {
		// appendRow moves the cursor to the new row, so both setValue calls write into it.
		table.appendRow();
		table.setValue(keyField(), key);
		table.setValue(textField(), text);
	}

	private int keyField() {
		return fieldIndex(getNameOfKeyColumn(), 0);
	}

	private int textField() {
		// With a single column, key and text share index 0. With two or more, the text defaults to
		// index 1.
		return fieldIndex(getNameOfTextColumn(), table.getFieldCount() > 1 ? 1 : 0);
	}

	private int fieldIndex(String name, int defaultIndex) {
		if (name == null)
			return defaultIndex;
		JCoRecordMetaData metaData = table.getRecordMetaData();
		// indexOf returns -1 for an unknown name, and that becomes an IllegalArgumentException
		// naming the field and the table.
		int index = metaData.indexOf(name);
		if (index < 0)
			throw new IllegalArgumentException("Field " + name + " not a member of " + metaData.getName());
		return index;
	}
}
