/*
 * Provides six fixed input field data types as singleton instances, each with a name and a byte
 * ordinal from 0 to 5. Class initialization creates the lookup array, builds the instances, and
 * then registers each one at its ordinal index; valueOf and iterateValues only read that array
 * afterwards. The private constructor keeps the six constants as the only instances, so comparing
 * references with == identifies a type.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class InputFieldType {
    private InputFieldType(String stringValue, byte ordinalValue) {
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

            // The cursor holds the last returned index; with six values hasNext() stays true while
            // it is at most 4, so the sixth next() returns INTEGER at index 5.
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
     * Falls back to STRING at index 0 when nothing matches; the comparison calls toString() on
     * each stored instance, so every array slot has to be filled by the static block.
     */
    public static InputFieldType valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    private static InputFieldType[] valuesByIndex = new InputFieldType[6];

    public static class Ordinals {
        public static final byte STRING = 0;
        public static final byte BOOLEAN = 1;
        public static final byte TIME = 2;
        public static final byte DATE = 3;
        public static final byte BDC = 4;
        public static final byte INTEGER = 5;
    }

    public static final InputFieldType STRING = new InputFieldType("STRING", Ordinals.STRING);
    public static final InputFieldType BOOLEAN = new InputFieldType("BOOLEAN", Ordinals.BOOLEAN);
    public static final InputFieldType TIME = new InputFieldType("TIME", Ordinals.TIME);
    public static final InputFieldType DATE = new InputFieldType("DATE", Ordinals.DATE);
    public static final InputFieldType BDC = new InputFieldType("BDC", Ordinals.BDC);
    public static final InputFieldType INTEGER = new InputFieldType("INTEGER", Ordinals.INTEGER);

    // register the constants in ordinal order
    static {
        valuesByIndex[Ordinals.STRING] = STRING;
        valuesByIndex[Ordinals.BOOLEAN] = BOOLEAN;
        valuesByIndex[Ordinals.TIME] = TIME;
        valuesByIndex[Ordinals.DATE] = DATE;
        valuesByIndex[Ordinals.BDC] = BDC;
        valuesByIndex[Ordinals.INTEGER] = INTEGER;
    }
}
