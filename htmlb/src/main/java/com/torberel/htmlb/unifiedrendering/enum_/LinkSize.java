package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Type-safe enumeration of two link sizes, with DEFAULT first.
 */
public class LinkSize {

    /**
     * Two slots. The static block fills them after the constants are constructed.
     */
    private static LinkSize[] valuesByIndex = new LinkSize[2];

    public static final LinkSize DEFAULT = new LinkSize("DEFAULT", Ordinals.DEFAULT);
    public static final LinkSize SMALL = new LinkSize("SMALL", Ordinals.SMALL);

    private final String stringValue;
    private final byte ordinalValue;

    private LinkSize(String stringValue, byte ordinalValue){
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
                    // Yields DEFAULT and then SMALL, then stops.
                    return index < (valuesByIndex.length - 1);
                }

                public Object next() {
                    if (hasNext()) {
                        return valuesByIndex[++index];
                    } else {
                        throw new java.util.NoSuchElementException();
                    }
                }

                // The enumeration is fixed, so removal is rejected.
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
    public static LinkSize valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            // The match is exact and case-sensitive.
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Null or unknown input falls back to DEFAULT, the slot-0 value.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte DEFAULT = 0;
        public static final byte SMALL = 1;

    };

    static {

        // Slots match ordinals DEFAULT = 0 and SMALL = 1.
        valuesByIndex[0] = DEFAULT;
        valuesByIndex[1] = SMALL;

    };

}
