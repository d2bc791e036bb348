/*
 * Enumerates four token delimiter choices as fixed singleton instances, each with a name and a
 * byte ordinal. The static block fills a four-slot array by ordinal. After that, valueOf maps a
 * name to its instance and iterateValues returns SEMICOLON, DASH, COMMA and NONE in that order.
 * The names are the constant names themselves, not delimiter characters, so toString() of COMMA is
 * "COMMA".
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class InputTokenDelimiter {
    private InputTokenDelimiter(String stringValue, byte ordinalValue) {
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

            // Throws NoSuchElementException once all four values have been returned, instead of
            // reading past the end of the array.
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
     * Compares against the stored names exactly, so an input such as "," or "comma" matches
     * nothing and falls back to SEMICOLON at index 0.
     */
    public static InputTokenDelimiter valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    private static InputTokenDelimiter[] valuesByIndex = new InputTokenDelimiter[4];

    public static class Ordinals {
        public static final byte SEMICOLON = 0;
        public static final byte DASH = 1;
        public static final byte COMMA = 2;
        public static final byte NONE = 3;
    }

    public static final InputTokenDelimiter SEMICOLON = new InputTokenDelimiter("SEMICOLON", Ordinals.SEMICOLON);
    public static final InputTokenDelimiter DASH = new InputTokenDelimiter("DASH", Ordinals.DASH);
    public static final InputTokenDelimiter COMMA = new InputTokenDelimiter("COMMA", Ordinals.COMMA);
    /**
     * The instances must be created before the static block below runs, because that block stores
     * these fields into the array.
     */
    public static final InputTokenDelimiter NONE = new InputTokenDelimiter("NONE", Ordinals.NONE);

    // register the constants in ordinal order
    static {
        valuesByIndex[Ordinals.SEMICOLON] = SEMICOLON;
        valuesByIndex[Ordinals.DASH] = DASH;
        valuesByIndex[Ordinals.COMMA] = COMMA;
        valuesByIndex[Ordinals.NONE] = NONE;
    }
}
