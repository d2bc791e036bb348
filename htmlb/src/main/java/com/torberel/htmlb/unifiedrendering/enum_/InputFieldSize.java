/*
 * Defines a hand-written type-safe enumeration of two size constants, each pairing its name as
 * text with a byte ordinal taken from Ordinals. A static array lists the constants in ordinal
 * order, and both valueOf and iterateValues work only from that array. The array is sized and
 * filled by hand, so a new constant needs a larger array, an Ordinals entry and its own slot in
 * the static block.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class InputFieldSize {

    /**
     * Declared before the constants, so it already exists when the static block fills it. Each
     * slot index equals the ordinal of the constant stored there.
     */
    private static InputFieldSize[] valuesByIndex = new InputFieldSize[2];

    public static final InputFieldSize DEFAULT = new InputFieldSize("DEFAULT", Ordinals.DEFAULT);
    public static final InputFieldSize SMALL = new InputFieldSize("SMALL", Ordinals.SMALL);

    private final String stringValue;
    private final byte ordinalValue;

    private InputFieldSize(String stringValue, byte ordinalValue){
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
    public static InputFieldSize valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            // Matching is exact and case-sensitive: "SMALL" gives SMALL, while "small" or null
            // matches nothing and falls through to DEFAULT.
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte DEFAULT = 0;
        public static final byte SMALL = 1;

    };

    static {

        valuesByIndex[0] = DEFAULT;
        valuesByIndex[1] = SMALL;

    };

}
