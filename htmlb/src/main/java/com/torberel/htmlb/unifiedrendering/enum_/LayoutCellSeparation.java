/*
 * Defines seven layout cell separation constants, each with its name as text and a byte ordinal.
 * The private constructor confines the instances to those declared here, so == comparison is
 * enough. The static block fills a static array in ordinal order, and that array is the single
 * source for valueOf lookup and for the sequence iterateValues returns.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class LayoutCellSeparation {

    /**
     * Its length, 7, sets how many values the iterator yields and how far valueOf scans, so it
     * must match the number of constants stored below.
     */
    private static LayoutCellSeparation[] valuesByIndex = new LayoutCellSeparation[7];

    public static final LayoutCellSeparation DEFAULT = new LayoutCellSeparation("DEFAULT", Ordinals.DEFAULT);
    public static final LayoutCellSeparation SMALL = new LayoutCellSeparation("SMALL", Ordinals.SMALL);
    public static final LayoutCellSeparation SMALLWITHLINE = new LayoutCellSeparation("SMALLWITHLINE", Ordinals.SMALLWITHLINE);
    public static final LayoutCellSeparation LARGE = new LayoutCellSeparation("LARGE", Ordinals.LARGE);
    public static final LayoutCellSeparation LARGEWITHLINE = new LayoutCellSeparation("LARGEWITHLINE", Ordinals.LARGEWITHLINE);
    public static final LayoutCellSeparation XLARGE = new LayoutCellSeparation("XLARGE", Ordinals.XLARGE);
    public static final LayoutCellSeparation XLARGEWITHLINE = new LayoutCellSeparation("XLARGEWITHLINE", Ordinals.XLARGEWITHLINE);

    private final String stringValue;
    private final byte ordinalValue;

    private LayoutCellSeparation(String stringValue, byte ordinalValue){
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
                // Starts at -1 so that the first call to next pre-increments to slot 0. After
                // seven calls, index is 6 and hasNext turns false.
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
    public static LayoutCellSeparation valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Unmatched or null input falls back to DEFAULT in slot 0. For example, valueOf("MEDIUM")
        // returns DEFAULT, while valueOf("XLARGEWITHLINE") returns that constant.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte DEFAULT = 0;
        public static final byte SMALL = 1;
        public static final byte SMALLWITHLINE = 2;
        public static final byte LARGE = 3;
        public static final byte LARGEWITHLINE = 4;
        public static final byte XLARGE = 5;
        public static final byte XLARGEWITHLINE = 6;

    };

    static {

        // Slot i must hold the constant whose ordinal is i. A new constant needs a larger array,
        // an Ordinals entry and a line here, or lookup and iteration will not see it.
        valuesByIndex[0] = DEFAULT;
        valuesByIndex[1] = SMALL;
        valuesByIndex[2] = SMALLWITHLINE;
        valuesByIndex[3] = LARGE;
        valuesByIndex[4] = LARGEWITHLINE;
        valuesByIndex[5] = XLARGE;
        valuesByIndex[6] = XLARGEWITHLINE;

    };

}
