/*
 * Enumerates chart kinds as shared constants registered under their names: area, bar, column and
 * line families with plain, stacked and 3D forms, pie variants, and gauge, pyramid, trend and
 * bitmap. stringValues lists those names, and getEnumByString maps a name back to its constant.
 */
package com.torberel.htmlb.enum_;

import java.util.Enumeration;
import java.util.Hashtable;

public class ChartType extends Enum {
    /**
     * Must stay above the constants: each constructor call in the static initializer puts into
     * this table, which would still be null if it were declared later.
     */
    private static Hashtable instances = new Hashtable();
    public static final String CLASS_NAME = "ChartType";
    public static final String PACKAGE_NAME = "com.torberel.htmlb.enum";

    public static final ChartType AREA                  = new ChartType("AREA");
    public static final ChartType AREA_3D               = new ChartType("AREA_3D");
    public static final ChartType AREA_STACKED          = new ChartType("AREA_STACKED");
    public static final ChartType AREA_STACKED_3D       = new ChartType("AREA_STACKED_3D");
    public static final ChartType BARS                  = new ChartType("BARS");
    public static final ChartType BARS_STACKED          = new ChartType("BARS_STACKED");
    public static final ChartType BARS_3D               = new ChartType("BARS_3D");
    public static final ChartType BARS_STACKED_3D       = new ChartType("BARS_STACKED_3D");
    public static final ChartType BITMAP                = new ChartType("BITMAP");
    public static final ChartType COLUMNS               = new ChartType("COLUMNS");
    public static final ChartType COLUMNS_STACKED       = new ChartType("COLUMNS_STACKED");
    public static final ChartType COLUMNS_3D            = new ChartType("COLUMNS_3D");
    public static final ChartType COLUMNS_STACKED_3D    = new ChartType("COLUMNS_STACKED_3D");
    public static final ChartType GAUGE                 = new ChartType("GAUGE");
    public static final ChartType LINES                 = new ChartType("LINES");
    public static final ChartType LINES_3D              = new ChartType("LINES_3D");
    public static final ChartType PIE                   = new ChartType("PIE");
    public static final ChartType PIE_3D                = new ChartType("PIE_3D");
    public static final ChartType PIE_EX                = new ChartType("PIE_EX");
    public static final ChartType PIE_EX_3D             = new ChartType("PIE_EX_3D");
    public static final ChartType PIE_SPLIT             = new ChartType("PIE_SPLIT");
    public static final ChartType PYRAMID               = new ChartType("PYRAMID");
    public static final ChartType TREND                 = new ChartType("TREND");

    /**
     * Private, so the 23 constants above are the only instances; since every name is distinct, the
     * table holds exactly 23 entries.
     */
    private ChartType (String value) {
        super(value);
        instances.put(value, this);
    }

    /**
     * "bars_3d" becomes "BARS_3D" and finds that constant; digits and underscores are unaffected
     * by upper-casing.
     */
    public static ChartType getEnumByString (String value) {
        return (ChartType) instances.get(value.toUpperCase());
    }

    /**
     * Each call makes a fresh enumeration over the table, yielding the 23 names as strings.
     */
    public static Enumeration stringValues() {
        return new StringEnumeration(instances);
    }
}
