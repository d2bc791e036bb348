/*
 * Four button design constants, each added to a static sorted map under its text by the private
 * constructor, so the set is closed and values compare by identity.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ButtonDesign {

    private static SortedMap instanceMap = new TreeMap();
    public static ButtonDesign EMPHASIZED = new ButtonDesign("EMPHASIZED");
    public static ButtonDesign STANDARD = new ButtonDesign("STANDARD");
    public static ButtonDesign PREVIOUS = new ButtonDesign("PREVIOUS");
    public static ButtonDesign NEXT = new ButtonDesign("NEXT");

    public String toString()
    {
        return value;
    }

    private ButtonDesign(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    /**
     * Yields EMPHASIZED, NEXT, PREVIOUS, STANDARD, the sorted order of the keys.
     */
    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    public static ButtonDesign valueOf(String value)
    {
        return (ButtonDesign)instanceMap.get(value);
    }

    private String value;
}
