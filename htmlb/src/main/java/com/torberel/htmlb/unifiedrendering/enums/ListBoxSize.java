/*
 * Defines the two list box size constants, DEFAULT and SMALL, as a type-safe enumeration of name
 * and byte ordinal pairs. They are held in valuesByIndex by ordinal, and valueOf and iterateValues
 * work from that array.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ListBoxSize {
    public static final ListBoxSize DEFAULT;
    public static final ListBoxSize SMALL;


    public static class Ordinals {

        public static final byte DEFAULT = 0;
        public static final byte SMALL = 1;
    }

    private final String stringValue;
    private final byte ordinalValue;
    private static ListBoxSize[] valuesByIndex = new ListBoxSize[2];

    static {
        valuesByIndex[Ordinals.DEFAULT] = DEFAULT = new ListBoxSize("DEFAULT", Ordinals.DEFAULT);
        valuesByIndex[Ordinals.SMALL] = SMALL = new ListBoxSize("SMALL", Ordinals.SMALL);
    }

    /**
     * Private, so no code outside this class can create further instances. That allows constants
     * to be compared with ==.
     */
    private ListBoxSize(String stringValue, byte ordinalValue) {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString() {
        return stringValue;
    }

    public byte ordinalValue() {
        return ordinalValue;
    }

    public static Iterator iterateValues() {
        return new Iterator() {
            private int index = -1;

            public boolean hasNext() {
                return index < valuesByIndex.length - 1;
            }

            public Object next() {
                if (hasNext())
                    return valuesByIndex[++index];
                throw new NoSuchElementException();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Scans both slots for an exact name match. For example, "SMALL" gives SMALL, while "Small" or
     * null give DEFAULT.
     */
    public static ListBoxSize valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}
