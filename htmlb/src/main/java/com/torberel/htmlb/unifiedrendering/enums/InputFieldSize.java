/*
 * Represents two input field sizes as fixed singleton instances carrying a name and a byte
 * ordinal, with a static array mapping each ordinal back to its instance. valueOf resolves a name
 * through that array, and iterateValues walks it from index 0 upward.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class InputFieldSize {
    private InputFieldSize(String stringValue, byte ordinalValue) {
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
     * Returns DEFAULT when no name matches, so valueOf("SMALL") gives SMALL but valueOf("small")
     * or valueOf(null) gives DEFAULT.
     */
    public static InputFieldSize valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    /**
     * Declared above the constants and the static block, so the array exists before the block
     * stores into it; static initializers run in textual order.
     */
    private static InputFieldSize[] valuesByIndex = new InputFieldSize[2];

    public static class Ordinals {
        public static final byte DEFAULT = 0;
        public static final byte SMALL = 1;
    }

    public static final InputFieldSize DEFAULT = new InputFieldSize("DEFAULT", Ordinals.DEFAULT);
    public static final InputFieldSize SMALL = new InputFieldSize("SMALL", Ordinals.SMALL);

    // register the constants in ordinal order
    static {
        valuesByIndex[Ordinals.DEFAULT] = DEFAULT;
        valuesByIndex[Ordinals.SMALL] = SMALL;
    }
}
