/*
 * Six data type constants that register themselves by text in a static sorted map, so valueOf
 * recovers an instance from its text and iterateValues walks all six.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class DataType {

    private static SortedMap instanceMap = new TreeMap();
    public static DataType STRING = new DataType("STRING");
    public static DataType DATE = new DataType("DATE");
    public static DataType TIME = new DataType("TIME");
    public static DataType BCD = new DataType("BCD");
    public static DataType BOOLEAN = new DataType("BOOLEAN");
    public static DataType INTEGER = new DataType("INTEGER");

    public String toString()
    {
        return value;
    }

    private DataType(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    /**
     * Walks in key order, BCD, BOOLEAN, DATE, INTEGER, STRING, TIME, not declaration order.
     */
    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    /**
     * Unknown text returns null.
     */
    public static DataType valueOf(String value)
    {
        return (DataType)instanceMap.get(value);
    }

    private String value;
}
