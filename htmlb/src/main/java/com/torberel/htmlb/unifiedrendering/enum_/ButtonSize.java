/*
 * Two button size constants looked up and listed through a static sorted map filled as each
 * constant is created.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ButtonSize {

    private static SortedMap instanceMap = new TreeMap();
    public static ButtonSize SMALL = new ButtonSize("SMALL");
    public static ButtonSize DEFAULT = new ButtonSize("DEFAULT");

    public String toString()
    {
        return value;
    }

    /**
     * Each construction puts its text into the map; a second instance with the same text would
     * replace the first entry.
     */
    private ButtonSize(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    public static ButtonSize valueOf(String value)
    {
        return (ButtonSize)instanceMap.get(value);
    }

    private String value;
}
