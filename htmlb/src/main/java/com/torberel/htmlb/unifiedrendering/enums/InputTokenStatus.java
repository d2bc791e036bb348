/*
 * Defines three token validation statuses as singleton instances, each carrying a name and a byte
 * ordinal. A static array filled by ordinal supports valueOf lookups by name and iteration in
 * ordinal order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class InputTokenStatus {
    private InputTokenStatus(String stringValue, byte ordinalValue) {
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
     * Iteration order follows the array, so the values come out as VALID, INVALID, UNVALIDATED;
     * remove() throws UnsupportedOperationException.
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
     * Unmatched input, including null, maps to VALID at index 0, so valueOf("PENDING") returns
     * VALID rather than UNVALIDATED.
     */
    public static InputTokenStatus valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    private static InputTokenStatus[] valuesByIndex = new InputTokenStatus[3];

    /**
     * These byte constants equal each instance's ordinalValue() and are compile-time constants, so
     * they can serve as case labels when switching on that value.
     */
    public static class Ordinals {
        public static final byte VALID = 0;
        public static final byte INVALID = 1;
        public static final byte UNVALIDATED = 2;
    }

    public static final InputTokenStatus VALID = new InputTokenStatus("VALID", Ordinals.VALID);
    public static final InputTokenStatus INVALID = new InputTokenStatus("INVALID", Ordinals.INVALID);
    public static final InputTokenStatus UNVALIDATED = new InputTokenStatus("UNVALIDATED", Ordinals.UNVALIDATED);

    // register the constants in ordinal order
    static {
        // The ordinal is the array index, so a mismatched or duplicate ordinal here would
        // overwrite one slot and leave another null.
        valuesByIndex[Ordinals.VALID] = VALID;
        valuesByIndex[Ordinals.INVALID] = INVALID;
        valuesByIndex[Ordinals.UNVALIDATED] = UNVALIDATED;
    }
}
