/*
 * Models two label designs, STANDARD and LIGHT, as fixed singleton instances with a name and a
 * byte ordinal. Class initialization registers them in a two-slot array by ordinal, and valueOf
 * and iterateValues read only that array.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LabelDesign {
    private LabelDesign(String stringValue, byte ordinalValue) {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    private final String stringValue;
    private final byte ordinalValue;

    public String toString() {
        return this.stringValue;
    }

    public byte ordinalValue() {
        return this.ordinalValue;
    }

    public static Iterator iterateValues() {
        return new Iterator() {
            private int index = -1;

            public boolean hasNext() {
                return this.index < valuesByIndex.length-1;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return valuesByIndex[++this.index];
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Returns STANDARD for any unmatched or null name because it sits at index 0; valueOf("LIGHT")
     * returns LIGHT, while valueOf("Light") returns STANDARD.
     */
    public static LabelDesign valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    /**
     * Static fields initialize in textual order, so this array is allocated before the constants
     * and before the static block that writes into it.
     */
    private static LabelDesign[] valuesByIndex = new LabelDesign[2];

    public static class Ordinals {
        public static final byte STANDARD = 0;
        public static final byte LIGHT = 1;
    }

    public static final LabelDesign STANDARD = new LabelDesign("STANDARD", Ordinals.STANDARD);
    public static final LabelDesign LIGHT = new LabelDesign("LIGHT", Ordinals.LIGHT);

    // register the constants in ordinal order
    static {
        valuesByIndex[Ordinals.STANDARD] = STANDARD;
        valuesByIndex[Ordinals.LIGHT] = LIGHT;
    }
}
