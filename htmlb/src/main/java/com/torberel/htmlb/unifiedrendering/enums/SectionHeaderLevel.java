/*
 * Represents six section header levels, HEADER1 to HEADER6, as fixed objects whose byte ordinal is
 * one below the digit in the name. A static array, filled after the constants are built, sets the
 * iteration order and maps names back to instances. No other instances can be created, so callers
 * can use identity comparison.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SectionHeaderLevel
{
    /**
     * Holds the six levels in ordinal order. It is declared before the constants so that it exists
     * when the static block fills it.
     */
    private static SectionHeaderLevel[] valuesByIndex = new SectionHeaderLevel[6];
    
    public final static SectionHeaderLevel HEADER1 = new SectionHeaderLevel("HEADER1", Ordinals.HEADER1);
    public final static SectionHeaderLevel HEADER2 = new SectionHeaderLevel("HEADER2", Ordinals.HEADER2);
    public final static SectionHeaderLevel HEADER3 = new SectionHeaderLevel("HEADER3", Ordinals.HEADER3);
    public final static SectionHeaderLevel HEADER4 = new SectionHeaderLevel("HEADER4", Ordinals.HEADER4);
    public final static SectionHeaderLevel HEADER5 = new SectionHeaderLevel("HEADER5", Ordinals.HEADER5);
    public final static SectionHeaderLevel HEADER6 = new SectionHeaderLevel("HEADER6", Ordinals.HEADER6);

    static
    {
        valuesByIndex[0] = HEADER1;
        valuesByIndex[1] = HEADER2;
        valuesByIndex[2] = HEADER3;
        valuesByIndex[3] = HEADER4;
        valuesByIndex[4] = HEADER5;
        valuesByIndex[5] = HEADER6;
    }

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * The codes are zero-based, so the digit in a name is the code plus one: HEADER3 maps to 2.
     */
    public static class Ordinals
    {
        public final static byte HEADER1 = 0;
        public final static byte HEADER2 = 1;
        public final static byte HEADER3 = 2;
        public final static byte HEADER4 = 3;
        public final static byte HEADER5 = 4;
        public final static byte HEADER6 = 5;
    }

    private SectionHeaderLevel(String stringValue, byte ordinalValue)
    {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString() 
    {
        return this.stringValue;
    }

    public byte ordinalValue() 
    {
        return this.ordinalValue;
    }

    public static Iterator iterateValues() 
    { 
    	return new Iterator()
    	{ 
    	    // Pre-incrementing from -1 yields indices 0 to 5, with HEADER1 first and HEADER6 last.
    	    // Each call to iterateValues gets its own counter over the shared array.
    	    private int index = -1; 
    	    public boolean hasNext()
    	    {
    	    	return (index<valuesByIndex.length-1);
    	    }
    	    public Object next()
    	    {
    	    	if (!hasNext())
    	    		throw new NoSuchElementException();
    	    	return valuesByIndex[++index];
    	    }
    	    public void remove()
    	    {
    	    	throw new UnsupportedOperationException();
    	    }
    	}; 
    }

    /**
     * Scans the six names in order using exact, case-sensitive equality. An unmatched string such
     * as "HEADER7", or null, yields HEADER1.
     */
    public static SectionHeaderLevel valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return SectionHeaderLevel.valuesByIndex[0];   
    }
}
