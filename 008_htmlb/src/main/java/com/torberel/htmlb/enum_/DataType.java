/*
 * Names six value types, registered under their names for case-insensitive lookup.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class DataType extends Enum {
    private static Hashtable instances = new Hashtable();

    public static final DataType STRING = new DataType("STRING");
    public static final DataType DATE =new DataType("DATE");
    public static final DataType TIME =new DataType("TIME");
    public static final DataType BCD = new DataType("BCD");
    public static final DataType BOOLEAN = new DataType("BOOLEAN");
    public static final DataType INTEGER = new DataType("INTEGER");

    /**
     * Public, so other code can create more data types; each one is added to the table and
     * replaces any entry with the same key.
     */
    public DataType(String value) {
        super(value);
        instances.put(value, this);
    }

    public static DataType getEnumByString(String value) {
        return (DataType)instances.get(value.toUpperCase());
    }

}
