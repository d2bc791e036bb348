/*
 * Eight day design constants for a date navigator, each put into a static sorted map under its
 * text when created; valueOf maps text back to the shared instance and iterateValues lists them.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class DateNavigatorDayDesign {

    /**
     * Initialized before the constants below, which is required because each constructor stores
     * itself here.
     */
    private static SortedMap instanceMap = new TreeMap();
    public static DateNavigatorDayDesign NONE = new DateNavigatorDayDesign("NONE");
    public static DateNavigatorDayDesign DISABLED = new DateNavigatorDayDesign("DISABLED");
    public static DateNavigatorDayDesign TODAY = new DateNavigatorDayDesign("TODAY");
    public static DateNavigatorDayDesign SELECTED1 = new DateNavigatorDayDesign("SELECTED1");
    public static DateNavigatorDayDesign SELECTED2 = new DateNavigatorDayDesign("SELECTED2");
    public static DateNavigatorDayDesign SELECTED3 = new DateNavigatorDayDesign("SELECTED3");
    public static DateNavigatorDayDesign SELECTED4 = new DateNavigatorDayDesign("SELECTED4");
    public static DateNavigatorDayDesign SELECTED5 = new DateNavigatorDayDesign("SELECTED5");

    public String toString()
    {
        return value;
    }

    private DateNavigatorDayDesign(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    /**
     * Keys sort as strings, giving DISABLED, NONE, SELECTED1 through SELECTED5, then TODAY.
     */
    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    public static DateNavigatorDayDesign valueOf(String value)
    {
        return (DateNavigatorDayDesign)instanceMap.get(value);
    }

    private String value;
}
