/*
 * Two named constants that register themselves by text in a sorted map, giving string lookup
 * through valueOf and enumeration through iterateValues.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class BreadCrumbBehavior {

    private static SortedMap instanceMap = new TreeMap();
    public static BreadCrumbBehavior DEFAULT = new BreadCrumbBehavior("DEFAULT");
    public static BreadCrumbBehavior SINGLELINK = new BreadCrumbBehavior("SINGLELINK");

    public String toString()
    {
        return value;
    }

    private BreadCrumbBehavior(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    /**
     * Lookup is exact and case-sensitive; an unknown text such as "default" returns null rather
     * than a constant.
     */
    public static BreadCrumbBehavior valueOf(String value)
    {
        return (BreadCrumbBehavior)instanceMap.get(value);
    }

    private String value;
}
