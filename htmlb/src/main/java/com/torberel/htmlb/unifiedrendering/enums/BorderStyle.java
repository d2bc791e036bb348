/*
 * Lists five border styles as fixed instances, each pairing a name with a byte ordinal that is
 * also its index in a private lookup array. The static block fills that array once the constants
 * exist. The iterator and the name lookup both walk it, so SOLID is both the first value iterated
 * and the result for any unmatched name.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BorderStyle
{
    private static BorderStyle[] valuesByIndex = new BorderStyle[5];

    public static final BorderStyle SOLID = new BorderStyle("SOLID", Ordinals.SOLID);
    public static final BorderStyle DASHED = new BorderStyle("DASHED", Ordinals.DASHED);
    public static final BorderStyle DOTTED = new BorderStyle("DOTTED", Ordinals.DOTTED);
    public static final BorderStyle NONE = new BorderStyle("NONE", Ordinals.NONE);
    public static final BorderStyle PREDEFINED = new BorderStyle("PREDEFINED", Ordinals.PREDEFINED);

    static
    {
        valuesByIndex[Ordinals.SOLID] = SOLID;
        valuesByIndex[Ordinals.DASHED] = DASHED;
        valuesByIndex[Ordinals.DOTTED] = DOTTED;
        valuesByIndex[Ordinals.NONE] = NONE;
        valuesByIndex[Ordinals.PREDEFINED] = PREDEFINED;
    }

    /**
     * The ordinals must stay 0 to 4 without gaps, since each one is used as an array index and the
     * array holds exactly five slots.
     */
    public static class Ordinals
    {
        public static final byte SOLID = 0;
        public static final byte DASHED = 1;
        public static final byte DOTTED = 2;
        public static final byte NONE = 3;
        public static final byte PREDEFINED = 4;
    }

    private final String stringValue;
    private final byte ordinalValue;

    private BorderStyle(String stringValue, byte ordinalValue)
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

    public static Iterator iterateValues()
    {
        return new Iterator()
        {
            private int index = -1;

            public boolean hasNext()
            {
                return index < valuesByIndex.length - 1;
            }

            // The first call moves the index from -1 to 0 and returns SOLID. The fifth returns
            // PREDEFINED, and a sixth throws NoSuchElementException.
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
     * The name match is exact and case-sensitive: "DOTTED" returns DOTTED on the third comparison,
     * while "dotted" and null match nothing.
     */
    public static BorderStyle valueOf(String value)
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
