/*
 * Two size constants held in a static sorted map keyed by their text.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class DropDownListBoxSize {

    private static SortedMap instanceMap = new TreeMap();
    public static DropDownListBoxSize DEFAULT = new DropDownListBoxSize("DEFAULT");
    public static DropDownListBoxSize SMALL = new DropDownListBoxSize("SMALL");

    public String toString()
    {
        return value;
    }

    private DropDownListBoxSize(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    public static Iterator iterateValues()
    {
        // Gives DEFAULT then SMALL.
        return instanceMap.values().iterator();
    }

    /**
     * Returns the registered constant for an exact match such as "SMALL"; any other text gives
     * null, meaning no constant has that text.
     */
    public static DropDownListBoxSize valueOf(String value)
    {
        return (DropDownListBoxSize)instanceMap.get(value);
    }

    private String value;
}
