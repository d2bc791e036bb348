/*
 * Holds two breadcrumb behavior values as singleton instances with a name and a byte ordinal. The
 * ordinals index a private two-slot array that backs both iteration and lookup by name. DEFAULT
 * sits in slot 0, so it comes first when iterating and is returned for any name that fails to
 * match.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BreadCrumbBehavior
{
    /**
     * The length 2 must equal the number of constants; a larger value leaves a null slot that
     * valueOf would dereference.
     */
    private static BreadCrumbBehavior[] valuesByIndex = new BreadCrumbBehavior[2];

    public static final BreadCrumbBehavior DEFAULT = new BreadCrumbBehavior("DEFAULT", Ordinals.DEFAULT);
    public static final BreadCrumbBehavior SINGLELINK = new BreadCrumbBehavior("SINGLELINK", Ordinals.SINGLELINK);

    static
    {
        valuesByIndex[Ordinals.DEFAULT] = DEFAULT;
        valuesByIndex[Ordinals.SINGLELINK] = SINGLELINK;
    }

    public static class Ordinals
    {
        public static final byte DEFAULT = 0;
        public static final byte SINGLELINK = 1;
    }

    private final String stringValue;
    private final byte ordinalValue;

    private BreadCrumbBehavior(String stringValue, byte ordinalValue)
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

    /**
     * Compares against each name in ordinal order: "SINGLELINK" matches at index 1, while
     * "singlelink" or null runs past both slots without a match.
     */
    public static BreadCrumbBehavior valueOf(String value)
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
