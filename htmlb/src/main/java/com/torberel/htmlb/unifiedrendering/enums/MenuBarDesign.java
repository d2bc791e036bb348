/*
 * Defines two menu bar design constants, STANDARD and TRANSPARENT, as a type-safe enumeration.
 * Each constant carries a name and a byte ordinal, and is stored by ordinal in valuesByIndex.
 * valueOf and iterateValues both read from that array.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MenuBarDesign {
    public static final MenuBarDesign STANDARD;
    public static final MenuBarDesign TRANSPARENT;


    public static class Ordinals {

        public static final byte STANDARD = 0;
        public static final byte TRANSPARENT = 1;
    }

    private final String stringValue;
    private final byte ordinalValue;
    private static MenuBarDesign[] valuesByIndex = new MenuBarDesign[2];

    static {
        valuesByIndex[Ordinals.STANDARD] = STANDARD = new MenuBarDesign("STANDARD", Ordinals.STANDARD);
        valuesByIndex[Ordinals.TRANSPARENT] = TRANSPARENT = new MenuBarDesign("TRANSPARENT", Ordinals.TRANSPARENT);
    }

    private MenuBarDesign(String stringValue, byte ordinalValue) {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString() {
        return stringValue;
    }

    public byte ordinalValue() {
        return ordinalValue;
    }

    /**
     * Walks the array from slot 0. The first next returns STANDARD and the second returns
     * TRANSPARENT, then next throws NoSuchElementException. remove is not supported.
     */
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
     * Exact, case-sensitive name match. Any unmatched string or null yields STANDARD from slot 0.
     */
    public static MenuBarDesign valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}
