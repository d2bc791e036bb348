/*
 * Defines standard and small dropdown list box designs, with lookup by name and a listing of the
 * instances themselves.
 */
package com.torberel.htmlb.enum_;

import java.util.Enumeration;
import java.util.Hashtable;

public class DropdownListBoxDesign extends Enum {
    private static Hashtable instances = new Hashtable();

    public static final DropdownListBoxDesign STANDARD = new DropdownListBoxDesign("STANDARD");
    public static final DropdownListBoxDesign SMALL = new DropdownListBoxDesign("SMALL");

    private DropdownListBoxDesign (String value){
        super(value);
        instances.put(value, this);
    }

    public static DropdownListBoxDesign getEnumByString (String value) {
        return (DropdownListBoxDesign) instances.get(value.toUpperCase());
    }
    /**
     * Unlike the stringValues methods of other constant classes, this enumerates the design
     * objects, not their strings, in Hashtable order.
     */
    public static Enumeration getEnums(){
        return instances.elements();
    }
}
