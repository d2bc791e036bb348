/*
 * Defines three visibility constants for an item list box, each with its name as text and a byte
 * ordinal. The static block lays them out in a static array by ordinal, and that array drives both
 * valueOf lookup and the order in which iterateValues returns them.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class ItemListBoxVisibility {

    /**
     * Its length, 3, must equal the number of constants the static block stores.
     */
    private static ItemListBoxVisibility[] valuesByIndex = new ItemListBoxVisibility[3];

    public static final ItemListBoxVisibility NONE = new ItemListBoxVisibility("NONE", Ordinals.NONE);
    public static final ItemListBoxVisibility VISIBLE = new ItemListBoxVisibility("VISIBLE", Ordinals.VISIBLE);
    public static final ItemListBoxVisibility DESCRIPTIVE = new ItemListBoxVisibility("DESCRIPTIVE", Ordinals.DESCRIPTIVE);

    private final String stringValue;
    private final byte ordinalValue;

    private ItemListBoxVisibility(String stringValue, byte ordinalValue){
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
        // The iterator is raw and next returns Object, so callers must cast each element to
        // ItemListBoxVisibility.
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
    public static ItemListBoxVisibility valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Any name that matches nothing falls back to NONE. For example, valueOf("HIDDEN") returns
        // NONE, and so does valueOf(null).
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte NONE = 0;
        public static final byte VISIBLE = 1;
        public static final byte DESCRIPTIVE = 2;

    };

    static {

        valuesByIndex[0] = NONE;
        valuesByIndex[1] = VISIBLE;
        valuesByIndex[2] = DESCRIPTIVE;

    };

}
