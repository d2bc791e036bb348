/*
 * Encodes four column sort states as fixed objects, each with a name and a byte ordinal, and
 * registers them in a static array in ordinal order. DISABLED occupies slot 0, so it is both the
 * first value iterated and the result of any failed name lookup.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SortState
{
    /**
     * The static block fills the array's four slots after all the constants are constructed.
     */
    private static SortState[] valuesByIndex = new SortState[4];
    
    /**
     * DISABLED and NONE are separate instances with codes 0 and 1, so a test for equality with one
     * does not match the other.
     */
    public final static SortState DISABLED = new SortState("DISABLED", Ordinals.DISABLED);
    public final static SortState NONE = new SortState("NONE", Ordinals.NONE);
    public final static SortState ASCENDING = new SortState("ASCENDING", Ordinals.ASCENDING);
    public final static SortState DESCENDING = new SortState("DESCENDING", Ordinals.DESCENDING);

    static
    {
        valuesByIndex[0] = DISABLED;
        valuesByIndex[1] = NONE;
        valuesByIndex[2] = ASCENDING;
        valuesByIndex[3] = DESCENDING;
    }

    private final String stringValue;
    private final byte ordinalValue;

    public static class Ordinals
    {
        public final static byte DISABLED = 0;
        public final static byte NONE = 1;
        public final static byte ASCENDING = 2;
        public final static byte DESCENDING = 3;
    }

    private SortState(String stringValue, byte ordinalValue)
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
    	    // Starting at -1, the iterator yields DISABLED, NONE, ASCENDING and DESCENDING, in
    	    // that order.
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
     * Needs an exact, case-sensitive match against toString. Input such as "ascending", or null,
     * returns DISABLED rather than NONE, because the fallback is slot 0.
     */
    public static SortState valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return SortState.valuesByIndex[0];   
    }
}
