/*
 * Five horizontal alignment constants, each registered under its text in a static sorted map that
 * backs valueOf and iterateValues.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class CellHAlign {

    private static SortedMap instanceMap = new TreeMap();
    public static CellHAlign LEFT = new CellHAlign("LEFT");
    public static CellHAlign CENTER = new CellHAlign("CENTER");
    public static CellHAlign RIGHT = new CellHAlign("RIGHT");
    public static CellHAlign JUSTIFY = new CellHAlign("JUSTIFY");
    public static CellHAlign CHAR = new CellHAlign("CHAR");

    public String toString()
    {
        return value;
    }

    private CellHAlign(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    /**
     * Expects the exact upper-case text, so valueOf("CHAR") returns CHAR while valueOf("left")
     * returns null; a null argument makes the TreeMap throw NullPointerException.
     */
    public static CellHAlign valueOf(String value)
    {
        return (CellHAlign)instanceMap.get(value);
    }

    private String value;
}
