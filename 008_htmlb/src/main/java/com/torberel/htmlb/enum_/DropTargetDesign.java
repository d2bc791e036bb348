/*
 * Defines bordered, underlined and no-decoration drop target designs as singletons findable by
 * name.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class DropTargetDesign extends Enum {
    private static Hashtable instances = new Hashtable();

    public static final DropTargetDesign BORDERED = new DropTargetDesign("BORDERED");
    public static final DropTargetDesign UNDERLINED = new DropTargetDesign("UNDERLINED");
    public static final DropTargetDesign NONE = new DropTargetDesign("NONE");

    private DropTargetDesign(String value) {
        super(value);
        instances.put(value, this);
    }

    /**
     * Upper-cases before the lookup, so "none" gives NONE; unknown names give null, and null input
     * throws NullPointerException.
     */
    public static DropTargetDesign getEnumByString(String value) {
        return (DropTargetDesign) instances.get(value.toUpperCase());
    }

}
