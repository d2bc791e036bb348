/*
 * Holds three input states as singleton instances that pair a name with a byte ordinal and are
 * registered in a static array by ordinal. Name lookup and iteration both read that array, in the
 * order ERROR, WARNING, NONE.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class InputState {
    private InputState(String stringValue, byte ordinalValue) {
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
     * An unrecognized or null name resolves to ERROR, not NONE, because the fallback is always the
     * instance stored at index 0.
     */
    public static InputState valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    /**
     * The fixed length of 3 bounds both iteration and valueOf; adding a state needs a larger
     * array, a new ordinal, a new constant and a registration line together.
     */
    private static InputState[] valuesByIndex = new InputState[3];

    public static class Ordinals {
        public static final byte ERROR = 0;
        public static final byte WARNING = 1;
        public static final byte NONE = 2;
    }

    public static final InputState ERROR = new InputState("ERROR", Ordinals.ERROR);
    public static final InputState WARNING = new InputState("WARNING", Ordinals.WARNING);
    public static final InputState NONE = new InputState("NONE", Ordinals.NONE);

    // register the constants in ordinal order
    static {
        // Storing each state at its ordinal keeps valuesByIndex[s.ordinalValue()] equal to s for
        // every state.
        valuesByIndex[Ordinals.ERROR] = ERROR;
        valuesByIndex[Ordinals.WARNING] = WARNING;
        valuesByIndex[Ordinals.NONE] = NONE;
    }
}
