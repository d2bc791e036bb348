/*
 * Defines three ruler display constants, NONE, TOP and BOTTOM, as a type-safe enumeration, each
 * holding a name and a byte ordinal. The static block stores each constant in valuesByIndex at its
 * ordinal. valueOf resolves names through that array, and iterateValues yields them in the order
 * NONE, TOP, BOTTOM.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MessageBarRulerDisplay {
    public static final MessageBarRulerDisplay NONE;
    public static final MessageBarRulerDisplay TOP;
    public static final MessageBarRulerDisplay BOTTOM;


    public static class Ordinals {

        public static final byte NONE = 0;
        public static final byte TOP = 1;
        public static final byte BOTTOM = 2;
    }

    private final String stringValue;
    private final byte ordinalValue;
    /**
     * The length of 3 must match the number of constants, and every slot must be filled, because
     * valueOf calls toString on each slot without a null check.
     */
    private static MessageBarRulerDisplay[] valuesByIndex = new MessageBarRulerDisplay[3];

    static {
        valuesByIndex[Ordinals.NONE] = NONE = new MessageBarRulerDisplay("NONE", Ordinals.NONE);
        valuesByIndex[Ordinals.TOP] = TOP = new MessageBarRulerDisplay("TOP", Ordinals.TOP);
        valuesByIndex[Ordinals.BOTTOM] = BOTTOM = new MessageBarRulerDisplay("BOTTOM", Ordinals.BOTTOM);
    }

    private MessageBarRulerDisplay(String stringValue, byte ordinalValue) {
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
     * Exact name match over the three slots. An unmatched name such as "Top", or null, falls back
     * to NONE in slot 0.
     */
    public static MessageBarRulerDisplay valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}
