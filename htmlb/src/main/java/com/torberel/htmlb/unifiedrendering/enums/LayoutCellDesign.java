/*
 * Defines a closed set of six cell design constants in the style of a type-safe enumeration, where
 * each constant pairs a name string with a byte ordinal. The static block builds every constant
 * and stores it in valuesByIndex at the slot given by its ordinal. This keeps the public fields,
 * the array and the Ordinals numbers in step. valueOf maps a name back to its constant by scanning
 * that array, and iterateValues walks the array in ordinal order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LayoutCellDesign {
    public static final LayoutCellDesign DEFAULT;
    public static final LayoutCellDesign LRNOPAD;
    public static final LayoutCellDesign LPAD;
    public static final LayoutCellDesign LRPAD;
    public static final LayoutCellDesign RPAD;
    public static final LayoutCellDesign PADLESS;


    /**
     * Byte copies of the ordinals held as compile-time constants, so callers can switch on
     * ordinalValue() with case labels such as Ordinals.LPAD.
     */
    public static class Ordinals {

        public static final byte DEFAULT = 0;
        public static final byte LRNOPAD = 1;
        public static final byte LPAD = 2;
        public static final byte LRPAD = 3;
        public static final byte RPAD = 4;
        public static final byte PADLESS = 5;
    }

    private final String stringValue;
    private final byte ordinalValue;
    /**
     * Indexed by ordinal. It must stay declared above the static block, because static
     * initializers run in text order and the block would otherwise store into a null array and
     * throw.
     */
    private static LayoutCellDesign[] valuesByIndex = new LayoutCellDesign[6];

    static {
        valuesByIndex[Ordinals.DEFAULT] = DEFAULT = new LayoutCellDesign("DEFAULT", Ordinals.DEFAULT);
        valuesByIndex[Ordinals.LRNOPAD] = LRNOPAD = new LayoutCellDesign("LRNOPAD", Ordinals.LRNOPAD);
        valuesByIndex[Ordinals.LPAD] = LPAD = new LayoutCellDesign("LPAD", Ordinals.LPAD);
        valuesByIndex[Ordinals.LRPAD] = LRPAD = new LayoutCellDesign("LRPAD", Ordinals.LRPAD);
        valuesByIndex[Ordinals.RPAD] = RPAD = new LayoutCellDesign("RPAD", Ordinals.RPAD);
        valuesByIndex[Ordinals.PADLESS] = PADLESS = new LayoutCellDesign("PADLESS", Ordinals.PADLESS);
    }

    private LayoutCellDesign(String stringValue, byte ordinalValue) {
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
     * Matching is exact and case-sensitive, so "LPAD" returns LPAD. "lpad", an unknown name or
     * null all fall through to slot 0, which is DEFAULT.
     */
    public static LayoutCellDesign valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}
