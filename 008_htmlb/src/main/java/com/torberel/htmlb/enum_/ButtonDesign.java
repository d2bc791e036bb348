/*
 * Defines five button design constants, among them previous and next designs, registered under
 * their names for case-insensitive lookup.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class ButtonDesign extends Enum {
    private static Hashtable instances = new Hashtable();

    public static final ButtonDesign SMALL = new ButtonDesign("SMALL");
    public static final ButtonDesign EMPHASIZED = new ButtonDesign("EMPHASIZED");
    public static final ButtonDesign STANDARD = new ButtonDesign("STANDARD");
    public static ButtonDesign PREVIOUS = new ButtonDesign("PREVIOUS");
    public static ButtonDesign NEXT = new ButtonDesign("NEXT");

    private ButtonDesign (String value){
        super(value);
        instances.put(value, this);
    }

    /**
     * Returns the registered instance, so comparing the result with == against a constant works;
     * any name outside the five gives null.
     */
    public static ButtonDesign getEnumByString(String value) {
        return (ButtonDesign)instances.get(value.toUpperCase());
    }

}
