/*
 * Provides a fixed catalogue of 43 cell design values, each a singleton carrying its name and a
 * byte ordinal from 0 to 42. The ordinals in the nested holder decide where the static block
 * stores each constant in a private array sized to exactly 43. That array then serves two
 * consumers: the iterator, which hands the designs out in ordinal order from STANDARD to WHITE,
 * and valueOf, which turns a name back into an instance by linear scan. Adding a design takes four
 * coordinated edits: a new ordinal, a new constant, a new static-block assignment and a larger
 * array length.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BISapTableCellDesign
{
    /**
     * The size must be exactly 43, one slot per ordinal 0 to 42. A shorter array makes the static
     * block throw ArrayIndexOutOfBoundsException during class initialization. A longer one leaves
     * null slots that make valueOf fail and the iterator return null.
     */
    private static BISapTableCellDesign[] valuesByIndex = new BISapTableCellDesign[43];

    /**
     * Each constant's name string equals its field name. That makes toString() and valueOf
     * round-trip, so valueOf(X.toString()) returns X for every constant.
     */
    public static final BISapTableCellDesign STANDARD = new BISapTableCellDesign("STANDARD", Ordinals.STANDARD);
    public static final BISapTableCellDesign ALTERNATING = new BISapTableCellDesign("ALTERNATING", Ordinals.ALTERNATING);
    public static final BISapTableCellDesign TRANSPARENT = new BISapTableCellDesign("TRANSPARENT", Ordinals.TRANSPARENT);
    public static final BISapTableCellDesign NEGATIVE = new BISapTableCellDesign("NEGATIVE", Ordinals.NEGATIVE);
    public static final BISapTableCellDesign POSITIVE = new BISapTableCellDesign("POSITIVE", Ordinals.POSITIVE);
    public static final BISapTableCellDesign TOTAL = new BISapTableCellDesign("TOTAL", Ordinals.TOTAL);
    public static final BISapTableCellDesign SUBTOTAL = new BISapTableCellDesign("SUBTOTAL", Ordinals.SUBTOTAL);
    public static final BISapTableCellDesign SUBTOTAL_LIGHT = new BISapTableCellDesign("SUBTOTAL_LIGHT", Ordinals.SUBTOTAL_LIGHT);
    public static final BISapTableCellDesign BADVALUE_DARK = new BISapTableCellDesign("BADVALUE_DARK", Ordinals.BADVALUE_DARK);
    public static final BISapTableCellDesign BADVALUE_MEDIUM = new BISapTableCellDesign("BADVALUE_MEDIUM", Ordinals.BADVALUE_MEDIUM);
    public static final BISapTableCellDesign BADVALUE_LIGHT = new BISapTableCellDesign("BADVALUE_LIGHT", Ordinals.BADVALUE_LIGHT);
    public static final BISapTableCellDesign CRITICALVALUE_DARK = new BISapTableCellDesign("CRITICALVALUE_DARK", Ordinals.CRITICALVALUE_DARK);
    public static final BISapTableCellDesign CRITICALVALUE_MEDIUM = new BISapTableCellDesign("CRITICALVALUE_MEDIUM", Ordinals.CRITICALVALUE_MEDIUM);
    public static final BISapTableCellDesign CRITICALVALUE_LIGHT = new BISapTableCellDesign("CRITICALVALUE_LIGHT", Ordinals.CRITICALVALUE_LIGHT);
    public static final BISapTableCellDesign GOODVALUE_DARK = new BISapTableCellDesign("GOODVALUE_DARK", Ordinals.GOODVALUE_DARK);
    public static final BISapTableCellDesign GOODVALUE_MEDIUM = new BISapTableCellDesign("GOODVALUE_MEDIUM", Ordinals.GOODVALUE_MEDIUM);
    public static final BISapTableCellDesign GOODVALUE_LIGHT = new BISapTableCellDesign("GOODVALUE_LIGHT", Ordinals.GOODVALUE_LIGHT);
    public static final BISapTableCellDesign GROUP_HIGHLIGHTED = new BISapTableCellDesign("GROUP_HIGHLIGHTED", Ordinals.GROUP_HIGHLIGHTED);
    public static final BISapTableCellDesign GROUP_HIGHLIGHTED_LIGHT = new BISapTableCellDesign("GROUP_HIGHLIGHTED_LIGHT", Ordinals.GROUP_HIGHLIGHTED_LIGHT);
    public static final BISapTableCellDesign KEY_MEDIUM = new BISapTableCellDesign("KEY_MEDIUM", Ordinals.KEY_MEDIUM);
    public static final BISapTableCellDesign GROUP_LEVEL1 = new BISapTableCellDesign("GROUP_LEVEL1", Ordinals.GROUP_LEVEL1);
    public static final BISapTableCellDesign GROUP_LEVEL2 = new BISapTableCellDesign("GROUP_LEVEL2", Ordinals.GROUP_LEVEL2);
    public static final BISapTableCellDesign GROUP_LEVEL3 = new BISapTableCellDesign("GROUP_LEVEL3", Ordinals.GROUP_LEVEL3);
    public static final BISapTableCellDesign MARKED = new BISapTableCellDesign("MARKED", Ordinals.MARKED);
    public static final BISapTableCellDesign FILTER = new BISapTableCellDesign("FILTER", Ordinals.FILTER);
    public static final BISapTableCellDesign FILTERICON = new BISapTableCellDesign("FILTERICON", Ordinals.FILTERICON);
    public static final BISapTableCellDesign POPIN = new BISapTableCellDesign("POPIN", Ordinals.POPIN);
    public static final BISapTableCellDesign NONE = new BISapTableCellDesign("NONE", Ordinals.NONE);
    public static final BISapTableCellDesign DISABLED = new BISapTableCellDesign("DISABLED", Ordinals.DISABLED);
    public static final BISapTableCellDesign TODAY = new BISapTableCellDesign("TODAY", Ordinals.TODAY);
    public static final BISapTableCellDesign SELECTED1 = new BISapTableCellDesign("SELECTED1", Ordinals.SELECTED1);
    public static final BISapTableCellDesign SELECTED2 = new BISapTableCellDesign("SELECTED2", Ordinals.SELECTED2);
    public static final BISapTableCellDesign SELECTED3 = new BISapTableCellDesign("SELECTED3", Ordinals.SELECTED3);
    public static final BISapTableCellDesign SELECTED4 = new BISapTableCellDesign("SELECTED4", Ordinals.SELECTED4);
    public static final BISapTableCellDesign SELECTED5 = new BISapTableCellDesign("SELECTED5", Ordinals.SELECTED5);
    public static final BISapTableCellDesign LEVEL1HEADER = new BISapTableCellDesign("LEVEL1HEADER", Ordinals.LEVEL1HEADER);
    public static final BISapTableCellDesign LEVEL2HEADER = new BISapTableCellDesign("LEVEL2HEADER", Ordinals.LEVEL2HEADER);
    public static final BISapTableCellDesign LEVEL3HEADER = new BISapTableCellDesign("LEVEL3HEADER", Ordinals.LEVEL3HEADER);
    public static final BISapTableCellDesign LEVEL1TREE = new BISapTableCellDesign("LEVEL1TREE", Ordinals.LEVEL1TREE);
    public static final BISapTableCellDesign LEVEL2TREE = new BISapTableCellDesign("LEVEL2TREE", Ordinals.LEVEL2TREE);
    public static final BISapTableCellDesign LEVEL3TREE = new BISapTableCellDesign("LEVEL3TREE", Ordinals.LEVEL3TREE);
    public static final BISapTableCellDesign LEVEL4TREE = new BISapTableCellDesign("LEVEL4TREE", Ordinals.LEVEL4TREE);
    public static final BISapTableCellDesign WHITE = new BISapTableCellDesign("WHITE", Ordinals.WHITE);

    /**
     * This block runs after all 43 constant fields have been assigned, because static initializers
     * execute in textual order; moved above them, it would fill the array with nulls. Each
     * constant lands at the index given by its ordinal, which keeps array position and
     * ordinalValue() in agreement.
     */
    static
    {
        valuesByIndex[Ordinals.STANDARD] = STANDARD;
        valuesByIndex[Ordinals.ALTERNATING] = ALTERNATING;
        valuesByIndex[Ordinals.TRANSPARENT] = TRANSPARENT;
        valuesByIndex[Ordinals.NEGATIVE] = NEGATIVE;
        valuesByIndex[Ordinals.POSITIVE] = POSITIVE;
        valuesByIndex[Ordinals.TOTAL] = TOTAL;
        valuesByIndex[Ordinals.SUBTOTAL] = SUBTOTAL;
        valuesByIndex[Ordinals.SUBTOTAL_LIGHT] = SUBTOTAL_LIGHT;
        valuesByIndex[Ordinals.BADVALUE_DARK] = BADVALUE_DARK;
        valuesByIndex[Ordinals.BADVALUE_MEDIUM] = BADVALUE_MEDIUM;
        valuesByIndex[Ordinals.BADVALUE_LIGHT] = BADVALUE_LIGHT;
        valuesByIndex[Ordinals.CRITICALVALUE_DARK] = CRITICALVALUE_DARK;
        valuesByIndex[Ordinals.CRITICALVALUE_MEDIUM] = CRITICALVALUE_MEDIUM;
        valuesByIndex[Ordinals.CRITICALVALUE_LIGHT] = CRITICALVALUE_LIGHT;
        valuesByIndex[Ordinals.GOODVALUE_DARK] = GOODVALUE_DARK;
        valuesByIndex[Ordinals.GOODVALUE_MEDIUM] = GOODVALUE_MEDIUM;
        valuesByIndex[Ordinals.GOODVALUE_LIGHT] = GOODVALUE_LIGHT;
        valuesByIndex[Ordinals.GROUP_HIGHLIGHTED] = GROUP_HIGHLIGHTED;
        valuesByIndex[Ordinals.GROUP_HIGHLIGHTED_LIGHT] = GROUP_HIGHLIGHTED_LIGHT;
        valuesByIndex[Ordinals.KEY_MEDIUM] = KEY_MEDIUM;
        valuesByIndex[Ordinals.GROUP_LEVEL1] = GROUP_LEVEL1;
        valuesByIndex[Ordinals.GROUP_LEVEL2] = GROUP_LEVEL2;
        valuesByIndex[Ordinals.GROUP_LEVEL3] = GROUP_LEVEL3;
        valuesByIndex[Ordinals.MARKED] = MARKED;
        valuesByIndex[Ordinals.FILTER] = FILTER;
        valuesByIndex[Ordinals.FILTERICON] = FILTERICON;
        valuesByIndex[Ordinals.POPIN] = POPIN;
        valuesByIndex[Ordinals.NONE] = NONE;
        valuesByIndex[Ordinals.DISABLED] = DISABLED;
        valuesByIndex[Ordinals.TODAY] = TODAY;
        valuesByIndex[Ordinals.SELECTED1] = SELECTED1;
        valuesByIndex[Ordinals.SELECTED2] = SELECTED2;
        valuesByIndex[Ordinals.SELECTED3] = SELECTED3;
        valuesByIndex[Ordinals.SELECTED4] = SELECTED4;
        valuesByIndex[Ordinals.SELECTED5] = SELECTED5;
        valuesByIndex[Ordinals.LEVEL1HEADER] = LEVEL1HEADER;
        valuesByIndex[Ordinals.LEVEL2HEADER] = LEVEL2HEADER;
        valuesByIndex[Ordinals.LEVEL3HEADER] = LEVEL3HEADER;
        valuesByIndex[Ordinals.LEVEL1TREE] = LEVEL1TREE;
        valuesByIndex[Ordinals.LEVEL2TREE] = LEVEL2TREE;
        valuesByIndex[Ordinals.LEVEL3TREE] = LEVEL3TREE;
        valuesByIndex[Ordinals.LEVEL4TREE] = LEVEL4TREE;
        valuesByIndex[Ordinals.WHITE] = WHITE;
    }

    /**
     * The byte values run from 0 to 42 with no gaps or repeats. That matters because the static
     * block uses them directly as array indexes. They are compile-time constants, so they work as
     * case labels when switching on ordinalValue().
     */
    public static class Ordinals
    {
        public static final byte STANDARD = 0;
        public static final byte ALTERNATING = 1;
        public static final byte TRANSPARENT = 2;
        public static final byte NEGATIVE = 3;
        public static final byte POSITIVE = 4;
        public static final byte TOTAL = 5;
        public static final byte SUBTOTAL = 6;
        public static final byte SUBTOTAL_LIGHT = 7;
        public static final byte BADVALUE_DARK = 8;
        public static final byte BADVALUE_MEDIUM = 9;
        public static final byte BADVALUE_LIGHT = 10;
        public static final byte CRITICALVALUE_DARK = 11;
        public static final byte CRITICALVALUE_MEDIUM = 12;
        public static final byte CRITICALVALUE_LIGHT = 13;
        public static final byte GOODVALUE_DARK = 14;
        public static final byte GOODVALUE_MEDIUM = 15;
        public static final byte GOODVALUE_LIGHT = 16;
        public static final byte GROUP_HIGHLIGHTED = 17;
        public static final byte GROUP_HIGHLIGHTED_LIGHT = 18;
        public static final byte KEY_MEDIUM = 19;
        public static final byte GROUP_LEVEL1 = 20;
        public static final byte GROUP_LEVEL2 = 21;
        public static final byte GROUP_LEVEL3 = 22;
        public static final byte MARKED = 23;
        public static final byte FILTER = 24;
        public static final byte FILTERICON = 25;
        public static final byte POPIN = 26;
        public static final byte NONE = 27;
        public static final byte DISABLED = 28;
        public static final byte TODAY = 29;
        public static final byte SELECTED1 = 30;
        public static final byte SELECTED2 = 31;
        public static final byte SELECTED3 = 32;
        public static final byte SELECTED4 = 33;
        public static final byte SELECTED5 = 34;
        public static final byte LEVEL1HEADER = 35;
        public static final byte LEVEL2HEADER = 36;
        public static final byte LEVEL3HEADER = 37;
        public static final byte LEVEL1TREE = 38;
        public static final byte LEVEL2TREE = 39;
        public static final byte LEVEL3TREE = 40;
        public static final byte LEVEL4TREE = 41;
        public static final byte WHITE = 42;
    }

    /**
     * Both fields are final and set only by the constructor, so each instance's name and ordinal
     * never change after class initialization.
     */
    private final String stringValue;
    private final byte ordinalValue;

    /**
     * The constructor is private, so the 43 constants are the only instances and identity
     * comparison with == is enough to tell designs apart.
     */
    private BISapTableCellDesign(String stringValue, byte ordinalValue)
    {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    /**
     * Returns the stored name rather than a computed form; valueOf relies on this exact string to
     * find the instance again.
     */
    public String toString()
    {
        return stringValue;
    }

    /**
     * For example, WHITE returns 42 and STANDARD returns 0, which are the same numbers as its
     * slots in the lookup array.
     */
    public byte ordinalValue()
    {
        return ordinalValue;
    }

    /**
     * Each call creates an independent cursor, so separate loops do not interfere. The Iterator is
     * raw and next() returns Object, so callers cast each element to BISapTableCellDesign.
     */
    public static Iterator iterateValues()
    {
        return new Iterator()
        {
            private int index = -1;

            // With 43 slots this stays true until the index reaches 42, the slot of WHITE.
            public boolean hasNext()
            {
                return index < valuesByIndex.length - 1;
            }

            // The index is incremented before the read, which is why it starts at -1: the first
            // call reads slot 0 and the 43rd reads slot 42.
            public Object next()
            {
                if (!hasNext())
                {
                    throw new NoSuchElementException();
                }

                return valuesByIndex[++index];
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * The name lookup is a linear, case-sensitive scan in ordinal order, so "WHITE" takes all 43
     * comparisons while "STANDARD" matches on the first. A lowercase name such as "white", or
     * null, matches nothing; equals never succeeds against null, so null does not throw here.
     */
    public static BISapTableCellDesign valueOf(String value)
    {
        for (int i = 0; i < valuesByIndex.length; i++)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }

        // Unknown values fall back to the first constant
        return valuesByIndex[0];
    }
}
