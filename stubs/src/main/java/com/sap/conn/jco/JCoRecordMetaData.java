/*
 * Replaces com.sap.conn.jco.JCoRecordMetaData, the buildable field description of a record or
 * table in the business connector library. Real (in memory): fields are added until lock().
 */
package com.sap.conn.jco;

public class JCoRecordMetaData extends JCoMetaData {

    private boolean locked;

    JCoRecordMetaData(String name) {
        super(name);
    }

    /**
     * Adds a field. Only name, type and byte length are kept; the offsets and the unicode
     * length describe the backend's memory layout, which an in-memory table does not have.
     */
    public void add(String name, int type, int byteLength, int byteOffset, int unicodeByteLength, int unicodeByteOffset) {
        if (locked)
            throw new IllegalStateException("Meta data " + getName() + " is locked");
        names.add(name);
        types.add(new Integer(type));
        lengths.add(new Integer(byteLength));
    }

    public void lock() {
        locked = true;
    }
}
