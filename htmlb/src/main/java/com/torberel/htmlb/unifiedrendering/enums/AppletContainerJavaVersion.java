/*
 * Represents four selectable Java version settings as fixed instances rather than a language enum,
 * each holding a name and a byte ordinal. The ordinal doubles as the index into a private array
 * that is filled once during class initialization. The iterator and the string lookup both read
 * that array, so iteration follows the ordinals, BROWSER first and V15 last.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class AppletContainerJavaVersion
{
    private static AppletContainerJavaVersion[] valuesByIndex = new AppletContainerJavaVersion[4];

    public static final AppletContainerJavaVersion BROWSER = new AppletContainerJavaVersion("BROWSER", Ordinals.BROWSER);
    public static final AppletContainerJavaVersion V13 = new AppletContainerJavaVersion("V13", Ordinals.V13);
    public static final AppletContainerJavaVersion V14 = new AppletContainerJavaVersion("V14", Ordinals.V14);
    public static final AppletContainerJavaVersion V15 = new AppletContainerJavaVersion("V15", Ordinals.V15);

    static
    {
        valuesByIndex[Ordinals.BROWSER] = BROWSER;
        valuesByIndex[Ordinals.V13] = V13;
        valuesByIndex[Ordinals.V14] = V14;
        valuesByIndex[Ordinals.V15] = V15;
    }

    /**
     * These bytes are compile-time constants, so callers can switch on ordinalValue() with them as
     * case labels. Each one must match the array index the static block uses.
     */
    public static class Ordinals
    {
        public static final byte BROWSER = 0;
        public static final byte V13 = 1;
        public static final byte V14 = 2;
        public static final byte V15 = 3;
    }

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * The constructor is private, so the four constants are the only instances and callers can
     * compare them with ==.
     */
    private AppletContainerJavaVersion(String stringValue, byte ordinalValue)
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
     * The match is exact and case-sensitive on the name: "V14" returns V14 after three
     * comparisons, while "v14" or null matches nothing.
     */
    public static AppletContainerJavaVersion valueOf(String value)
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
