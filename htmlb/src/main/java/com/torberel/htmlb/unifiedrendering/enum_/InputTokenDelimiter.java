/*
 * Defines three token delimiter constants, each holding its own constant name as text and a byte
 * ordinal. The stored text is the constant's name, not a delimiter character, and nothing here
 * maps a constant to a character. Lookup by name and ordered iteration both go through the static
 * array that the static block fills.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class InputTokenDelimiter {

    /**
     * The length, 3, bounds both the lookup loop and the iterator. It must match the number of
     * slots the static block writes, because a smaller array fails with an index error during
     * class initialisation.
     */
    private static InputTokenDelimiter[] valuesByIndex = new InputTokenDelimiter[3];

    public static final InputTokenDelimiter SEMICOLON = new InputTokenDelimiter("SEMICOLON", Ordinals.SEMICOLON);
    public static final InputTokenDelimiter DASH = new InputTokenDelimiter("DASH", Ordinals.DASH);
    public static final InputTokenDelimiter COMMA = new InputTokenDelimiter("COMMA", Ordinals.COMMA);

    private final String stringValue;
    private final byte ordinalValue;

    private InputTokenDelimiter(String stringValue, byte ordinalValue){
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    /**
     * Returns the stored name, which is exactly what valueOf compares against, so
     * valueOf(COMMA.toString()) returns COMMA.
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
    public static InputTokenDelimiter valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Unmatched input falls back to SEMICOLON in slot 0. Because matching is on the name,
        // valueOf(",") returns SEMICOLON, not COMMA.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte SEMICOLON = 0;
        public static final byte DASH = 1;
        public static final byte COMMA = 2;

    };

    static {

        valuesByIndex[0] = SEMICOLON;
        valuesByIndex[1] = DASH;
        valuesByIndex[2] = COMMA;

    };

}
