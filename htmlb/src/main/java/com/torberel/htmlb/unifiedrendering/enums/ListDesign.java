/*
 * Defines two list design constants, HORIZONTAL and VERTICAL, as a type-safe enumeration. Each
 * constant keeps its name and byte ordinal, and sits in valuesByIndex at that ordinal. Unlike sets
 * that begin with a DEFAULT constant, the first slot here holds HORIZONTAL.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ListDesign {
    public static final ListDesign HORIZONTAL;
    public static final ListDesign VERTICAL;


    public static class Ordinals {

        public static final byte HORIZONTAL = 0;
        public static final byte VERTICAL = 1;
    }

    private final String stringValue;
    private final byte ordinalValue;
    private static ListDesign[] valuesByIndex = new ListDesign[2];

    static {
        valuesByIndex[Ordinals.HORIZONTAL] = HORIZONTAL = new ListDesign("HORIZONTAL", Ordinals.HORIZONTAL);
        valuesByIndex[Ordinals.VERTICAL] = VERTICAL = new ListDesign("VERTICAL", Ordinals.VERTICAL);
    }

    private ListDesign(String stringValue, byte ordinalValue) {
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
     * Returns the constant whose name equals the argument exactly. With no match, as with
     * "vertical" or null, it returns slot 0, which here is HORIZONTAL.
     */
    public static ListDesign valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}
