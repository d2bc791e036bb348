/*
 * Models a closed set of four alignment values as a class with fixed instances, each pairing a
 * name string with a byte ordinal that is also its slot in a shared private lookup array. Class
 * initialization creates the constants first and then files each one into that array. Both the
 * name lookup and the iterator read the array, so they see the constants in ordinal order from
 * LEFT to JUSTIFY.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class AlignmentStyle
{
    /**
     * The length must equal the number of constants, because the iterator and the name lookup walk
     * every slot and would hit null in an unfilled one.
     */
    private static AlignmentStyle[] valuesByIndex = new AlignmentStyle[4];

    public static final AlignmentStyle LEFT = new AlignmentStyle("LEFT", Ordinals.LEFT);
    public static final AlignmentStyle RIGHT = new AlignmentStyle("RIGHT", Ordinals.RIGHT);
    public static final AlignmentStyle CENTER = new AlignmentStyle("CENTER", Ordinals.CENTER);
    public static final AlignmentStyle JUSTIFY = new AlignmentStyle("JUSTIFY", Ordinals.JUSTIFY);

    /**
     * This block must come after the constant fields: static initializers run in textual order, so
     * placed earlier it would store nulls.
     */
    static
    {
        valuesByIndex[Ordinals.LEFT] = LEFT;
        valuesByIndex[Ordinals.RIGHT] = RIGHT;
        valuesByIndex[Ordinals.CENTER] = CENTER;
        valuesByIndex[Ordinals.JUSTIFY] = JUSTIFY;
    }

    public static class Ordinals
    {
        public static final byte LEFT = 0;
        public static final byte RIGHT = 1;
        public static final byte CENTER = 2;
        public static final byte JUSTIFY = 3;
    }

    private final String stringValue;
    private final byte ordinalValue;

    private AlignmentStyle(String stringValue, byte ordinalValue)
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

    public static AlignmentStyle valueOf(String value)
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
