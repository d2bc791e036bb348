/*
 * Replaces com.sap.conn.jco.JCoTable, a table of the business connector library. Real (in memory):
 * rows are kept in a list; a row cursor selects the row that setValue, getField and getString use.
 */
package com.sap.conn.jco;

import java.util.ArrayList;

public class JCoTable {

    private final JCoRecordMetaData metaData;
    private final ArrayList rows = new ArrayList();
    private int row = -1;

    JCoTable(JCoRecordMetaData metaData) {
        this.metaData = metaData;
    }

    public JCoRecordMetaData getRecordMetaData() {
        return metaData;
    }

    public int getFieldCount() {
        return metaData.getFieldCount();
    }

    public int getNumRows() {
        return rows.size();
    }

    /**
     * Appends an empty row and moves the cursor to it.
     */
    public void appendRow() {
        rows.add(new Object[metaData.getFieldCount()]);
        row = rows.size() - 1;
    }

    /**
     * Moves the cursor to the given row, 0 being the first.
     */
    public void setRow(int pos) {
        if (pos < 0 || pos >= rows.size())
            throw new IndexOutOfBoundsException("Row " + pos + " of " + rows.size());
        row = pos;
    }

    public int getRow() {
        return row;
    }

    public void setValue(int index, String value) {
        currentRow()[index] = value;
    }

    public void setValue(int index, java.util.Date value) {
        currentRow()[index] = value;
    }

    public void setValue(String name, String value) {
        currentRow()[indexOf(name)] = value;
    }

    public void setValue(String name, int value) {
        currentRow()[indexOf(name)] = new Integer(value);
    }

    public JCoField getField(int index) {
        return new JCoField(metaData, index, currentRow()[index]);
    }

    public String getString(int index) {
        return getField(index).getString();
    }

    private int indexOf(String name) {
        int index = metaData.indexOf(name);
        if (index < 0)
            throw new IllegalArgumentException("Field " + name + " not a member of " + metaData.getName());
        return index;
    }

    private Object[] currentRow() {
        if (row < 0)
            throw new IllegalStateException("Table " + metaData.getName() + " has no current row");
        return (Object[]) rows.get(row);
    }
}
