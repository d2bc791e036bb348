/*
 * Defines two label size constants, each with its name as text and a byte ordinal. SMALL comes
 * first with ordinal 0. The static block fills a static array in ordinal order, and both valueOf
 * and iterateValues read that array.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class LabelSize {

    private static LabelSize[] valuesByIndex = new LabelSize[2];

    public static final LabelSize SMALL = new LabelSize("SMALL", Ordinals.SMALL);
    public static final LabelSize DEFAULT = new LabelSize("DEFAULT", Ordinals.DEFAULT);

    private final String stringValue;
    private final byte ordinalValue;

    private LabelSize(String stringValue, byte ordinalValue){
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
    public static LabelSize valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Unmatched input returns SMALL, because SMALL, not DEFAULT, sits in slot 0. For example,
        // valueOf("LARGE") returns SMALL.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte SMALL = 0;
        public static final byte DEFAULT = 1;

    };

    static {

        // Storing SMALL first makes it both the first value iterated and the fallback for valueOf,
        // so swapping these two lines changes both.
        valuesByIndex[0] = SMALL;
        valuesByIndex[1] = DEFAULT;

    };

}
