/*
 * Holds two label sizes as singleton instances, each with a name and a byte ordinal, and maps
 * ordinals back to instances through a static array. Ordinal 0 is SMALL here, so SMALL is both the
 * value iteration starts with and the value valueOf falls back to.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LabelSize {
    private LabelSize(String stringValue, byte ordinalValue) {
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

    /**
     * Each call gets a fresh cursor that yields SMALL and then DEFAULT, and after that next()
     * throws NoSuchElementException.
     */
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
     * Any unmatched name, including "default" in lower case or null, resolves to SMALL rather than
     * DEFAULT because index 0 holds SMALL.
     */
    public static LabelSize valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    private static LabelSize[] valuesByIndex = new LabelSize[2];

    public static class Ordinals {
        public static final byte SMALL = 0;
        public static final byte DEFAULT = 1;
    }

    public static final LabelSize SMALL = new LabelSize("SMALL", Ordinals.SMALL);
    public static final LabelSize DEFAULT = new LabelSize("DEFAULT", Ordinals.DEFAULT);

    // register the constants in ordinal order
    static {
        // The index equals the ordinal, which keeps valuesByIndex[Ordinals.DEFAULT] equal to
        // DEFAULT.
        valuesByIndex[Ordinals.SMALL] = SMALL;
        valuesByIndex[Ordinals.DEFAULT] = DEFAULT;
    }
}
