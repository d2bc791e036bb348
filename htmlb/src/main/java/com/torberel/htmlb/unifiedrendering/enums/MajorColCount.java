/*
 * Defines five constants, ONE through FIVE, as a type-safe enumeration, each pairing its name with
 * a byte ordinal. The static block registers each constant in valuesByIndex under its ordinal.
 * valueOf maps names back to constants, and iterateValues yields them from ONE to FIVE.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MajorColCount {
    public static final MajorColCount ONE;
    public static final MajorColCount TWO;
    public static final MajorColCount THREE;
    public static final MajorColCount FOUR;
    public static final MajorColCount FIVE;


    /**
     * Ordinals start at zero, so each is one below the number in its name. For example, THREE has
     * ordinal 2, and ordinalValue() + 1 gives 3.
     */
    public static class Ordinals {

        public static final byte ONE = 0;
        public static final byte TWO = 1;
        public static final byte THREE = 2;
        public static final byte FOUR = 3;
        public static final byte FIVE = 4;
    }

    private final String stringValue;
    private final byte ordinalValue;
    private static MajorColCount[] valuesByIndex = new MajorColCount[5];

    static {
        valuesByIndex[Ordinals.ONE] = ONE = new MajorColCount("ONE", Ordinals.ONE);
        valuesByIndex[Ordinals.TWO] = TWO = new MajorColCount("TWO", Ordinals.TWO);
        valuesByIndex[Ordinals.THREE] = THREE = new MajorColCount("THREE", Ordinals.THREE);
        valuesByIndex[Ordinals.FOUR] = FOUR = new MajorColCount("FOUR", Ordinals.FOUR);
        valuesByIndex[Ordinals.FIVE] = FIVE = new MajorColCount("FIVE", Ordinals.FIVE);
    }

    private MajorColCount(String stringValue, byte ordinalValue) {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString() {
        return stringValue;
    }

    public byte ordinalValue() {
        return ordinalValue;
    }

    public static Iterator iterateValues() {
        return new Iterator() {
            private int index = -1;

            public boolean hasNext() {
                return index < valuesByIndex.length - 1;
            }

            public Object next() {
                if (hasNext())
                    return valuesByIndex[++index];
                throw new NoSuchElementException();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Matches spelled-out names only. "TWO" returns TWO, while "2", "two" or null fall back to ONE
     * in slot 0.
     */
    public static MajorColCount valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}
