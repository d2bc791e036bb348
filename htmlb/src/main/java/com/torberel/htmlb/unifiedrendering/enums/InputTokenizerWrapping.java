/*
 * Exposes a single wrapping mode, SOFT, as a singleton instance with the name "SOFT" and ordinal
 * 0, stored in a one-slot lookup array. Because the fallback is index 0, valueOf returns SOFT for
 * every input, and the iterator yields exactly one value.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class InputTokenizerWrapping {
    private InputTokenizerWrapping(String stringValue, byte ordinalValue) {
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

            // With one element the bound is 0, so hasNext() is true only while the cursor is still
            // at -1.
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

    public static InputTokenizerWrapping valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    /**
     * The length of 1 matches the single ordinal; a second mode would need this length raised
     * along with a new ordinal and a new registration.
     */
    private static InputTokenizerWrapping[] valuesByIndex = new InputTokenizerWrapping[1];

    public static class Ordinals {
        public static final byte SOFT = 0;
    }

    public static final InputTokenizerWrapping SOFT = new InputTokenizerWrapping("SOFT", Ordinals.SOFT);

    // register the constants in ordinal order
    static {
        valuesByIndex[Ordinals.SOFT] = SOFT;
    }
}
