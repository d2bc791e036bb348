/*
 * Defines four color ordering constants for charts; besides lookup by name, stringValues lists
 * every registered name.
 */
package com.torberel.htmlb.enum_;

import java.util.Enumeration;
import java.util.Hashtable;

public class ChartColorOrder extends Enum {
    private static Hashtable instances = new Hashtable();
    public static final String CLASS_NAME = "ChartColorOrder";
    public static final String PACKAGE_NAME = "com.torberel.htmlb.enum";

    public static final ChartColorOrder DEFAULT = new ChartColorOrder("DEFAULT");
    public static final ChartColorOrder SNAKE = new ChartColorOrder("SNAKE");
    public static final ChartColorOrder STRAIGHT = new ChartColorOrder("STRAIGHT");
    public static final ChartColorOrder REVERSE = new ChartColorOrder("REVERSE");

    private ChartColorOrder (String value) {
        super(value);
        instances.put(value, this);
    }

    public static ChartColorOrder getEnumByString (String value) {
        return (ChartColorOrder) instances.get(value.toUpperCase());
    }

    /**
     * Wraps the live table in StringEnumeration, which hands out each constant's string, such as
     * "SNAKE", not the instance; the order follows Hashtable iteration, not declaration order.
     */
    public static Enumeration stringValues() {
        return new StringEnumeration(instances);
    }
}
