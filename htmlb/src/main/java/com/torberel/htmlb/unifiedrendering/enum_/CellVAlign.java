/*
 * Four vertical alignment constants registered by text in a static sorted map.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class CellVAlign {

    private static SortedMap instanceMap = new TreeMap();
    public static CellVAlign TOP = new CellVAlign("TOP");
    public static CellVAlign MIDDLE = new CellVAlign("MIDDLE");
    public static CellVAlign BOTTOM = new CellVAlign("BOTTOM");
    public static CellVAlign BASELINE = new CellVAlign("BASELINE");

    public String toString()
    {
        // Returns the registration key, so valueOf(x.toString()) gives back x.
        return value;
    }

    private CellVAlign(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    public static Iterator iterateValues()
    {
        // Lists BASELINE, BOTTOM, MIDDLE, TOP, which is sorted key order rather than the order of
        // declaration.
        return instanceMap.values().iterator();
    }

    public static CellVAlign valueOf(String value)
    {
        return (CellVAlign)instanceMap.get(value);
    }

    private String value;
}
