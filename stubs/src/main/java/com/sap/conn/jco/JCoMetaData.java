/*
 * Replaces com.sap.conn.jco.JCoMetaData, the field description of a record or table in the
 * business connector library. Real (in memory): holds name, type code and length of each field.
 */
package com.sap.conn.jco;

import java.util.ArrayList;

public class JCoMetaData {

    public static final int TYPE_CHAR = 0;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_BCD = 2;
    public static final int TYPE_TIME = 3;
    public static final int TYPE_STRING = 29;

    private final String name;
    final ArrayList names = new ArrayList();
    final ArrayList types = new ArrayList();
    final ArrayList lengths = new ArrayList();

    JCoMetaData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getFieldCount() {
        return names.size();
    }

    public String getName(int index) {
        return (String) names.get(index);
    }

    public int getType(int index) {
        return ((Integer) types.get(index)).intValue();
    }

    public int getLength(int index) {
        return ((Integer) lengths.get(index)).intValue();
    }

    /**
     * Returns the position of the named field, or -1 if there is no such field.
     */
    public int indexOf(String fieldName) {
        return names.indexOf(fieldName);
    }
}
