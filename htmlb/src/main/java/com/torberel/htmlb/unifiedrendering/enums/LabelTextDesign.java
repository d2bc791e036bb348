/*
 * Defines two label text designs, STANDARD and EMPHASIZED, as singleton instances pairing a name
 * with a byte ordinal. A static array registered by ordinal drives both valueOf and iterateValues,
 * so lookups read the array only after class initialization has filled it.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LabelTextDesign {
    private LabelTextDesign(String stringValue, byte ordinalValue) {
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

            // With two values, hasNext() is true while the cursor is -1 or 0, which allows exactly
            // two next() calls.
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
     * Falls back to STANDARD at index 0 for unknown or null names; the match is case-sensitive
     * against the constant names.
     */
    public static LabelTextDesign valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    private static LabelTextDesign[] valuesByIndex = new LabelTextDesign[2];

    public static class Ordinals {
        public static final byte STANDARD = 0;
        public static final byte EMPHASIZED = 1;
    }

    public static final LabelTextDesign STANDARD = new LabelTextDesign("STANDARD", Ordinals.STANDARD);
    public static final LabelTextDesign EMPHASIZED = new LabelTextDesign("EMPHASIZED", Ordinals.EMPHASIZED);

    // register the constants in ordinal order
    static {
        // The registration slot is the ordinal, so valuesByIndex[EMPHASIZED.ordinalValue()] is
        // EMPHASIZED.
        valuesByIndex[Ordinals.STANDARD] = STANDARD;
        valuesByIndex[Ordinals.EMPHASIZED] = EMPHASIZED;
    }
}
