package com.torberel.htmlb.table;

import com.torberel.htmlb.event.EventModifierData;

/**
 * Event modifier data of a TableView: the row in which the event was fired. The row travels to the
 * client and back as its decimal string.
 */
public class TableViewEventData extends EventModifierData {
	private int row;

	public TableViewEventData() {
	}

	/**
	 * Surrounding whitespace is trimmed. Non-numeric text throws NumberFormatException, and null
	 * data throws NullPointerException.
	 */
	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setDataAsString(String data) {
		row = Integer.parseInt(data.trim());
	}

	public String getDataAsString() {
		return Integer.toString(row);
	}
}
