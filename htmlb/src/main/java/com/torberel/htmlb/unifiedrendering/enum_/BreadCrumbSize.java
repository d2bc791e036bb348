/*
 * Three size constants kept in a static sorted map keyed by their text, which valueOf and
 * iterateValues read.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class BreadCrumbSize {

    private static SortedMap instanceMap = new TreeMap();
    public static BreadCrumbSize SMALL = new BreadCrumbSize("SMALL");
    public static BreadCrumbSize MEDIUM = new BreadCrumbSize("MEDIUM");
    public static BreadCrumbSize LARGE = new BreadCrumbSize("LARGE");

    public String toString()
    {
        return value;
    }

    private BreadCrumbSize(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    /**
     * Iterates in the map's alphabetical key order, not declaration order: LARGE, MEDIUM, SMALL.
     */
    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    /**
     * Returns null for text not in the map.
     */
    public static BreadCrumbSize valueOf(String value)
    {
        return (BreadCrumbSize)instanceMap.get(value);
    }

    private String value;
}
