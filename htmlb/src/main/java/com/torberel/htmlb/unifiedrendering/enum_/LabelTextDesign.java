/*
 * Defines two label text design constants, each with its name as text and a byte ordinal. A static
 * array filled in ordinal order backs lookup by name in valueOf and ordered iteration in
 * iterateValues.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class LabelTextDesign {

    private static LabelTextDesign[] valuesByIndex = new LabelTextDesign[2];

    public static final LabelTextDesign STANDARD = new LabelTextDesign("STANDARD", Ordinals.STANDARD);
    public static final LabelTextDesign EMPHASIZED = new LabelTextDesign("EMPHASIZED", Ordinals.EMPHASIZED);

    private final String stringValue;
    private final byte ordinalValue;

    private LabelTextDesign(String stringValue, byte ordinalValue){
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    /**
     * The text returned here is the key valueOf matches on, so it must stay equal to the name
     * passed to the constructor.
     */
    public String toString() {
        return stringValue;
    }

    public byte ordinalValue(){
        return ordinalValue;
    }

    /**
     @return
     An iterator object for enumerating over all values of this enumeration
     */
    public static java.util.Iterator iterateValues() {
        return
            new java.util.Iterator() {
                private int index = -1;

                public boolean hasNext() {
                    // With two values, this stays true while index is -1 or 0, which allows
                    // exactly two successful calls to next.
                    return index < (valuesByIndex.length - 1);
                }

                public Object next() {
                    if (hasNext()) {
                        return valuesByIndex[++index];
                    } else {
                        throw new java.util.NoSuchElementException();
                    }
                }

                public void remove() {
                    throw new UnsupportedOperationException();
                }
            };
    };

    /**
     @return
     The enum value represented by the value, or the first value if none matches
     @param
     value   the value to be converted to the corresponding enum value
     */
    public static LabelTextDesign valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Any unmatched name falls back to STANDARD.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte STANDARD = 0;
        public static final byte EMPHASIZED = 1;

    };

    static {

        valuesByIndex[0] = STANDARD;
        valuesByIndex[1] = EMPHASIZED;

    };

}
