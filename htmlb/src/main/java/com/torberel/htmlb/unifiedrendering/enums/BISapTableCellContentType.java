/*
 * Defines five cell content kinds as singleton instances that carry a name and a byte ordinal. The
 * ordinal fixes each instance's slot in a private array that the static block fills after the
 * constants exist. Lookup by name and iteration both scan that array from index 0, so AUTO comes
 * first in iteration and is also what an unmatched lookup gives back.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BISapTableCellContentType
{
    /**
     * The length of 5 has to track the constant count. A larger array leaves null slots that break
     * valueOf with a NullPointerException and make the iterator yield null.
     */
    private static BISapTableCellContentType[] valuesByIndex = new BISapTableCellContentType[5];

    public static final BISapTableCellContentType AUTO = new BISapTableCellContentType("AUTO", Ordinals.AUTO);
    public static final BISapTableCellContentType INPUTFIELD = new BISapTableCellContentType("INPUTFIELD", Ordinals.INPUTFIELD);
    public static final BISapTableCellContentType COMBOBOX = new BISapTableCellContentType("COMBOBOX", Ordinals.COMBOBOX);
    public static final BISapTableCellContentType CELL_TEXT = new BISapTableCellContentType("CELL_TEXT", Ordinals.CELL_TEXT);
    public static final BISapTableCellContentType OTHER = new BISapTableCellContentType("OTHER", Ordinals.OTHER);

    static
    {
        valuesByIndex[Ordinals.AUTO] = AUTO;
        valuesByIndex[Ordinals.INPUTFIELD] = INPUTFIELD;
        valuesByIndex[Ordinals.COMBOBOX] = COMBOBOX;
        valuesByIndex[Ordinals.CELL_TEXT] = CELL_TEXT;
        valuesByIndex[Ordinals.OTHER] = OTHER;
    }

    public static class Ordinals
    {
        public static final byte AUTO = 0;
        public static final byte INPUTFIELD = 1;
        public static final byte COMBOBOX = 2;
        public static final byte CELL_TEXT = 3;
        public static final byte OTHER = 4;
    }

    private final String stringValue;
    private final byte ordinalValue;

    private BISapTableCellContentType(String stringValue, byte ordinalValue)
    {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString()
    {
        return stringValue;
    }

    public byte ordinalValue()
    {
        return ordinalValue;
    }

    /**
     * Each call returns a fresh raw Iterator over the lookup array. Its index starts at -1 and
     * next() pre-increments it, so the five calls yield ordinals 0 through 4, and hasNext() turns
     * false once the index reaches 4.
     */
    public static Iterator iterateValues()
    {
        return new Iterator()
        {
            private int index = -1;

            public boolean hasNext()
            {
                return index < valuesByIndex.length - 1;
            }

            public Object next()
            {
                if (!hasNext())
                {
                    throw new NoSuchElementException();
                }

                return valuesByIndex[++index];
            }

            // Removal is refused because the set of constants is fixed.
            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };
    }

    public static BISapTableCellContentType valueOf(String value)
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
