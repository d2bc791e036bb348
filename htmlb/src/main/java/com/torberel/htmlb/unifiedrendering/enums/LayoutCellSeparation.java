/*
 * Defines a closed set of seven cell separation constants in the type-safe enumeration style, each
 * holding its name and a byte ordinal. The static block creates each constant once and places it
 * in valuesByIndex at its ordinal. Every lookup and iteration goes through that array. Adding a
 * constant means touching the public field, the Ordinals entry, the array length and the static
 * block together.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LayoutCellSeparation {
    public static final LayoutCellSeparation DEFAULT;
    public static final LayoutCellSeparation SMALL;
    public static final LayoutCellSeparation SMALLWITHLINE;
    public static final LayoutCellSeparation LARGE;
    public static final LayoutCellSeparation LARGEWITHLINE;
    public static final LayoutCellSeparation XLARGE;
    public static final LayoutCellSeparation XLARGEWITHLINE;


    public static class Ordinals {

        public static final byte DEFAULT = 0;
        public static final byte SMALL = 1;
        public static final byte SMALLWITHLINE = 2;
        public static final byte LARGE = 3;
        public static final byte LARGEWITHLINE = 4;
        public static final byte XLARGE = 5;
        public static final byte XLARGEWITHLINE = 6;
    }

    private final String stringValue;
    private final byte ordinalValue;
    /**
     * The length of 7 has to equal the number of constants. A smaller array makes the static block
     * throw ArrayIndexOutOfBoundsException, and a larger one leaves null slots that valueOf would
     * dereference.
     */
    private static LayoutCellSeparation[] valuesByIndex = new LayoutCellSeparation[7];

    static {
        valuesByIndex[Ordinals.DEFAULT] = DEFAULT = new LayoutCellSeparation("DEFAULT", Ordinals.DEFAULT);
        valuesByIndex[Ordinals.SMALL] = SMALL = new LayoutCellSeparation("SMALL", Ordinals.SMALL);
        valuesByIndex[Ordinals.SMALLWITHLINE] = SMALLWITHLINE = new LayoutCellSeparation("SMALLWITHLINE", Ordinals.SMALLWITHLINE);
        valuesByIndex[Ordinals.LARGE] = LARGE = new LayoutCellSeparation("LARGE", Ordinals.LARGE);
        valuesByIndex[Ordinals.LARGEWITHLINE] = LARGEWITHLINE = new LayoutCellSeparation("LARGEWITHLINE", Ordinals.LARGEWITHLINE);
        valuesByIndex[Ordinals.XLARGE] = XLARGE = new LayoutCellSeparation("XLARGE", Ordinals.XLARGE);
        valuesByIndex[Ordinals.XLARGEWITHLINE] = XLARGEWITHLINE = new LayoutCellSeparation("XLARGEWITHLINE", Ordinals.XLARGEWITHLINE);
    }

    private LayoutCellSeparation(String stringValue, byte ordinalValue) {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString() {
        return stringValue;
    }

    public byte ordinalValue() {
        return ordinalValue;
    }

    /**
     * The cursor starts at -1 and next pre-increments it. The first call therefore returns DEFAULT
     * from slot 0 and the seventh returns XLARGEWITHLINE from slot 6, after which hasNext is false
     * and next throws NoSuchElementException. Items come back as Object, so callers must cast, and
     * remove is refused.
     */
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
     * Linear scan in ordinal order using exact string equality. For example, "LARGE" returns
     * LARGE, while "large", an unknown name or null return DEFAULT rather than failing.
     */
    public static LayoutCellSeparation valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}
