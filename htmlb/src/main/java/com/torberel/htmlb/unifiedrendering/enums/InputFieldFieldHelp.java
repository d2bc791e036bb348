/*
 * Defines four fixed field help values as privately constructed singletons, each holding a display
 * name and a byte ordinal. The Ordinals constants give the same numbers as compile-time bytes, so
 * callers can switch on ordinalValue(). A static lookup array, indexed by ordinal, backs both name
 * lookup through valueOf and ordered iteration.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class InputFieldFieldHelp {
    private InputFieldFieldHelp(String stringValue, byte ordinalValue) {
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
     * Each call returns a fresh iterator with its own cursor, walking DEFAULT, CALENDAR, F4LOOKUP
     * and CALCULATOR in array order; remove() is refused because the set is fixed.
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
     * Scans linearly and compares names case-sensitively; an unknown or null name yields DEFAULT,
     * the instance at index 0.
     */
    public static InputFieldFieldHelp valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    /**
     * Sized to the number of Ordinals; an ordinal of 4 or more would throw
     * ArrayIndexOutOfBoundsException in the static block.
     */
    private static InputFieldFieldHelp[] valuesByIndex = new InputFieldFieldHelp[4];

    public static class Ordinals {
        public static final byte DEFAULT = 0;
        public static final byte CALENDAR = 1;
        public static final byte F4LOOKUP = 2;
        public static final byte CALCULATOR = 3;
    }

    public static final InputFieldFieldHelp DEFAULT = new InputFieldFieldHelp("DEFAULT", Ordinals.DEFAULT);
    public static final InputFieldFieldHelp CALENDAR = new InputFieldFieldHelp("CALENDAR", Ordinals.CALENDAR);
    public static final InputFieldFieldHelp F4LOOKUP = new InputFieldFieldHelp("F4LOOKUP", Ordinals.F4LOOKUP);
    public static final InputFieldFieldHelp CALCULATOR = new InputFieldFieldHelp("CALCULATOR", Ordinals.CALCULATOR);

    // register the constants in ordinal order
    static {
        valuesByIndex[Ordinals.DEFAULT] = DEFAULT;
        valuesByIndex[Ordinals.CALENDAR] = CALENDAR;
        valuesByIndex[Ordinals.F4LOOKUP] = F4LOOKUP;
        valuesByIndex[Ordinals.CALCULATOR] = CALCULATOR;
    }
}
