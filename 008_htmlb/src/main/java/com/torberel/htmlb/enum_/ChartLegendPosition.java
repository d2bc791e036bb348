/*
 * Defines where a chart legend goes: none, a default, or one of the four compass sides. Each
 * constant is kept in a table keyed by its name.
 */
package com.torberel.htmlb.enum_;

import java.util.Enumeration;
import java.util.Hashtable;

public class ChartLegendPosition extends Enum {
    private static Hashtable instances = new Hashtable();
    public static final String CLASS_NAME = "ChartLegendPosition";
    public static final String PACKAGE_NAME = "com.torberel.htmlb.enum";

    public static final ChartLegendPosition DEFAULT = new ChartLegendPosition("DEFAULT");
    public static final ChartLegendPosition NONE = new ChartLegendPosition("NONE");
    public static final ChartLegendPosition NORTH = new ChartLegendPosition("NORTH");
    public static final ChartLegendPosition EAST = new ChartLegendPosition("EAST");
    public static final ChartLegendPosition SOUTH = new ChartLegendPosition("SOUTH");
    public static final ChartLegendPosition WEST = new ChartLegendPosition("WEST");

    private ChartLegendPosition (String value) {
        super(value);
        instances.put(value, this);
    }

    /**
     * A lookup of "north" finds NORTH after upper-casing; since every key is already upper case,
     * any spelling that differs only in case matches.
     */
    public static ChartLegendPosition getEnumByString (String value) {
        return (ChartLegendPosition) instances.get(value.toUpperCase());
    }

    /**
     * Yields the six position names as strings, in table order.
     */
    public static Enumeration stringValues() {
        return new StringEnumeration(instances);
    }
}
