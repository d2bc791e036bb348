/*
 * Defines five link type constants as a type-safe enumeration, each made of a name string and a
 * byte ordinal. The static block creates them and files each one in valuesByIndex under its
 * ordinal. valueOf turns a name back into a constant, and iterateValues yields the constants in
 * ordinal order from DEFAULT to DRAGRELATE.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LinkType {
    public static final LinkType DEFAULT;
    public static final LinkType FUNCTION;
    public static final LinkType REPORTING;
    public static final LinkType RESULT;
    public static final LinkType DRAGRELATE;


    public static class Ordinals {

        public static final byte DEFAULT = 0;
        public static final byte FUNCTION = 1;
        public static final byte REPORTING = 2;
        public static final byte RESULT = 3;
        public static final byte DRAGRELATE = 4;
    }

    private final String stringValue;
    private final byte ordinalValue;
    private static LinkType[] valuesByIndex = new LinkType[5];

    static {
        // Each line assigns the public final field and the array slot in one expression, so both
        // always refer to the same instance.
        valuesByIndex[Ordinals.DEFAULT] = DEFAULT = new LinkType("DEFAULT", Ordinals.DEFAULT);
        valuesByIndex[Ordinals.FUNCTION] = FUNCTION = new LinkType("FUNCTION", Ordinals.FUNCTION);
        valuesByIndex[Ordinals.REPORTING] = REPORTING = new LinkType("REPORTING", Ordinals.REPORTING);
        valuesByIndex[Ordinals.RESULT] = RESULT = new LinkType("RESULT", Ordinals.RESULT);
        valuesByIndex[Ordinals.DRAGRELATE] = DRAGRELATE = new LinkType("DRAGRELATE", Ordinals.DRAGRELATE);
    }

    private LinkType(String stringValue, byte ordinalValue) {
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
     * A fresh iterator is returned on each call with its own cursor at -1. After five next calls,
     * ending at DRAGRELATE in slot 4, hasNext turns false and further calls throw. Elements are
     * typed as Object.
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
     * Exact match on the name. "RESULT" returns RESULT, while a lower-case or unknown name, or
     * null, silently becomes DEFAULT.
     */
    public static LinkType valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}
