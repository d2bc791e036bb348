/*
 * Represents three item list box visibility modes as singleton instances carrying a name and a
 * byte ordinal. A static array indexed by ordinal connects the instances to valueOf, which
 * resolves names, and to iterateValues, which lists NONE, VISIBLE and DESCRIPTIVE in that order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ItemListBoxVisibility {
    private ItemListBoxVisibility(String stringValue, byte ordinalValue) {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    private final String stringValue;
    private final byte ordinalValue;

    public String toString() {
        return this.stringValue;
    }

    public byte ordinalValue() {
        return this.ordinalValue;
    }

    public static Iterator iterateValues() {
        return new Iterator() {
            private int index = -1;

            public boolean hasNext() {
                return this.index < valuesByIndex.length-1;
            }

            // Pre-increments the cursor so the first call returns index 0; the check before it
            // keeps the index within 0 to 2.
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return valuesByIndex[++this.index];
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Uses an exact, case-sensitive comparison; a non-matching name or null resolves to NONE, so a
     * NONE result can come either from a matching name or from no match at all.
     */
    public static ItemListBoxVisibility valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    private static ItemListBoxVisibility[] valuesByIndex = new ItemListBoxVisibility[3];

    public static class Ordinals {
        public static final byte NONE = 0;
        public static final byte VISIBLE = 1;
        public static final byte DESCRIPTIVE = 2;
    }

    public static final ItemListBoxVisibility NONE = new ItemListBoxVisibility("NONE", Ordinals.NONE);
    public static final ItemListBoxVisibility VISIBLE = new ItemListBoxVisibility("VISIBLE", Ordinals.VISIBLE);
    public static final ItemListBoxVisibility DESCRIPTIVE = new ItemListBoxVisibility("DESCRIPTIVE", Ordinals.DESCRIPTIVE);

    // register the constants in ordinal order
    static {
        // Each instance goes into the slot given by its own ordinal, so the array order matches
        // the Ordinals numbering.
        valuesByIndex[Ordinals.NONE] = NONE;
        valuesByIndex[Ordinals.VISIBLE] = VISIBLE;
        valuesByIndex[Ordinals.DESCRIPTIVE] = DESCRIPTIVE;
    }
}
