/*
 * Replaces com.sap.conn.jco.JCo, the entry point of the business connector library. Real (in
 * memory): creates record meta data and tables that live in this JVM only; no backend is involved.
 */
package com.sap.conn.jco;

public final class JCo {

    private JCo() {
    }

    /**
     * Creates empty, unlocked meta data; fields are added with add(...) and fixed with lock().
     */
    public static JCoRecordMetaData createRecordMetaData(String name) {
        return new JCoRecordMetaData(name);
    }

    /**
     * Creates an empty table with the fields of the given meta data.
     */
    public static JCoTable createTable(JCoRecordMetaData metaData) {
        return new JCoTable(metaData);
    }
}
