package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * An enumeration with a single value. Lookup and iteration still follow the same scheme as the
 * multi-value types.
 */
public class InputTokenizerWrapping {

    /**
     * Length 1, so iteration yields exactly one element.
     */
    private static InputTokenizerWrapping[] valuesByIndex = new InputTokenizerWrapping[1];

    public static final InputTokenizerWrapping SOFT = new InputTokenizerWrapping("SOFT", Ordinals.SOFT);

    private final String stringValue;
    private final byte ordinalValue;

    private InputTokenizerWrapping(String stringValue, byte ordinalValue){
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
                    // With one value, hasNext is true only while the index is -1.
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
    public static InputTokenizerWrapping valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            // Only the exact string "SOFT" matches.
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Every input, including null and unknown names, yields SOFT, because it is the only
        // value.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte SOFT = 0;

    };

    static {

        // SOFT occupies slot 0, matching its ordinal 0.
        valuesByIndex[0] = SOFT;

    };

}
