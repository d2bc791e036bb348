/*
 * Base for the named constant classes: it stores one string, returned by both getStringValue and
 * toString, and supplies StringEnumeration for listing a table's values as strings.
 */
package com.torberel.htmlb.enum_;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class Enum implements Serializable {

    String value;

    protected Enum(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }

    /**
     * Returns the string representation of this Enum.
     */
    public String toString() {
        return value;
    }

    protected static class StringEnumeration implements Enumeration {
        Enumeration enums;

        public StringEnumeration(Hashtable values) {
            enums = values.elements();
        }

        public boolean hasMoreElements() {
            return enums.hasMoreElements();
        }

        /**
         * Every table value must be an Enum; anything else makes this cast throw
         * ClassCastException.
         */
        public Object nextElement() {
            Enum x = (Enum) enums.nextElement();
            return x.getStringValue();
        }
    }
}
