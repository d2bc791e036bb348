/*
 * Defines two label design constants, each with its name as text and a byte ordinal. valueOf and
 * iterateValues both work from a static array that the static block fills in ordinal order.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class LabelDesign {

    private static LabelDesign[] valuesByIndex = new LabelDesign[2];

    public static final LabelDesign STANDARD = new LabelDesign("STANDARD", Ordinals.STANDARD);
    public static final LabelDesign LIGHT = new LabelDesign("LIGHT", Ordinals.LIGHT);

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * The constructor is private and is called only for the two fields above, so those are the
     * only instances and == comparison is enough.
     */
    private LabelDesign(String stringValue, byte ordinalValue){
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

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
        // Each call returns an independent iterator starting before slot 0. It yields STANDARD and
        // then LIGHT.
        return
            new java.util.Iterator() {
                private int index = -1;

                public boolean hasNext() {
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
    public static LabelDesign valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Any unmatched input, including null, falls back to STANDARD.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte STANDARD = 0;
        public static final byte LIGHT = 1;

    };

    static {

        valuesByIndex[0] = STANDARD;
        valuesByIndex[1] = LIGHT;

    };

}
