/*
 * Defines five layout cell design constants, each with its name as text and a byte ordinal from
 * Ordinals. The private constructor limits the instances to those declared here. The static block
 * places them in a static array by ordinal, and valueOf and iterateValues both work from that
 * array.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class LayoutCellDesign {

    /**
     * Length 5 bounds both the lookup loop and the iterator, so it must equal the number of slots
     * the static block fills.
     */
    private static LayoutCellDesign[] valuesByIndex = new LayoutCellDesign[5];

    public static final LayoutCellDesign DEFAULT = new LayoutCellDesign("DEFAULT", Ordinals.DEFAULT);
    public static final LayoutCellDesign LRNOPAD = new LayoutCellDesign("LRNOPAD", Ordinals.LRNOPAD);
    public static final LayoutCellDesign LPAD = new LayoutCellDesign("LPAD", Ordinals.LPAD);
    public static final LayoutCellDesign LRPAD = new LayoutCellDesign("LRPAD", Ordinals.LRPAD);
    public static final LayoutCellDesign PADLESS = new LayoutCellDesign("PADLESS", Ordinals.PADLESS);

    private final String stringValue;
    private final byte ordinalValue;

    private LayoutCellDesign(String stringValue, byte ordinalValue){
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
    public static LayoutCellDesign valueOf(String value) {
        // Scans the array in ordinal order and returns on the first match. Every stored name is
        // different, so at most one slot can match.
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte DEFAULT = 0;
        public static final byte LRNOPAD = 1;
        public static final byte LPAD = 2;
        public static final byte LRPAD = 3;
        public static final byte PADLESS = 4;

    };

    static {

        // Each slot index equals that constant's ordinalValue: DEFAULT goes in 0 and PADLESS in 4.
        // Keeping that match lets an ordinal be used directly as a position in this order.
        valuesByIndex[0] = DEFAULT;
        valuesByIndex[1] = LRNOPAD;
        valuesByIndex[2] = LPAD;
        valuesByIndex[3] = LRPAD;
        valuesByIndex[4] = PADLESS;

    };

}
