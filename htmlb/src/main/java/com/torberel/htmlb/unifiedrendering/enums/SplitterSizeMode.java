/*
 * Holds two size modes, RELATIVE and ABSOLUTE, as the only instances, each with a name and a byte
 * ordinal. A static array keyed by ordinal backs both iteration and parsing by name.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SplitterSizeMode
{
    /**
     * Declared before the constants so that the static block can fill it once they exist.
     */
    private static SplitterSizeMode[] valuesByIndex = new SplitterSizeMode[2];
    
    public final static SplitterSizeMode RELATIVE = new SplitterSizeMode("RELATIVE", Ordinals.RELATIVE);
    public final static SplitterSizeMode ABSOLUTE = new SplitterSizeMode("ABSOLUTE", Ordinals.ABSOLUTE);

    static
    {
        valuesByIndex[0] = RELATIVE;
        valuesByIndex[1] = ABSOLUTE;
    }

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * RELATIVE at 0 and ABSOLUTE at 1 equal their array slots.
     */
    public static class Ordinals
    {
        public final static byte RELATIVE = 0;
        public final static byte ABSOLUTE = 1;
    }

    private SplitterSizeMode(String stringValue, byte ordinalValue)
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
    	    // The iterator yields RELATIVE and then ABSOLUTE, after which hasNext is false.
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
     * Returns RELATIVE for any name other than the two exact upper-case strings, so "Absolute"
     * parses as RELATIVE.
     */
    public static SplitterSizeMode valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return SplitterSizeMode.valuesByIndex[0];   
    }
}
