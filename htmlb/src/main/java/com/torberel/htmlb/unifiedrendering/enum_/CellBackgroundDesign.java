/*
 * Seven background design constants for cells, registered by text in a static sorted map; valueOf
 * turns a stored string back into the shared instance, so callers can compare with ==.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class CellBackgroundDesign {

    /**
     * Declared ahead of the constants so it exists when their constructors call put; moved below
     * them, class initialization would fail with a NullPointerException.
     */
    private static SortedMap instanceMap = new TreeMap();
    public static CellBackgroundDesign HEADER = new CellBackgroundDesign("HEADER");
    public static CellBackgroundDesign FILL1 = new CellBackgroundDesign("FILL1");
    public static CellBackgroundDesign FILL2 = new CellBackgroundDesign("FILL2");
    public static CellBackgroundDesign FILL3 = new CellBackgroundDesign("FILL3");
    public static CellBackgroundDesign PLAIN = new CellBackgroundDesign("PLAIN");
    public static CellBackgroundDesign TRANSPARENT = new CellBackgroundDesign("TRANSPARENT");
    public static CellBackgroundDesign BORDER = new CellBackgroundDesign("BORDER");

    public String toString()
    {
        return value;
    }

    private CellBackgroundDesign(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    /**
     * Order is alphabetical by key, so BORDER comes first and TRANSPARENT last.
     */
    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    public static CellBackgroundDesign valueOf(String value)
    {
        return (CellBackgroundDesign)instanceMap.get(value);
    }

    private String value;
}
