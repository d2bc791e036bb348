/*
 * Defines three breadcrumb size constants that can be found again by name.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class BreadCrumbSize extends Enum {
    /**
     * Declared before the constants because static fields initialize top to bottom; if it were
     * declared below them, the constructors would put into a null table.
     */
    private static Hashtable instances = new Hashtable();

    public static final BreadCrumbSize SMALL  = new BreadCrumbSize("SMALL");
    public static final BreadCrumbSize MEDIUM = new BreadCrumbSize("MEDIUM");
    public static final BreadCrumbSize LARGE  = new BreadCrumbSize("LARGE");

    private BreadCrumbSize(String value) {
        super(value);
        instances.put(value, this);
    }

    public static BreadCrumbSize getEnumByString(String value) {
        return (BreadCrumbSize) instances.get(value.toUpperCase());
    }

}
