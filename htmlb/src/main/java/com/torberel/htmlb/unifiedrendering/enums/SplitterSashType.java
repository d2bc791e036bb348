/*
 * Lists three sash kinds, RESIZABLE, FIX and INVISIBLE, as the only instances of this class. Each
 * pairs a name with a byte ordinal equal to its index in a static array. iterateValues walks that
 * array, and valueOf searches it by name.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SplitterSashType
{
    /**
     * Has three slots, one per constant. Class initialization runs the static block that fills
     * them before any static method can use the array.
     */
    private static SplitterSashType[] valuesByIndex = new SplitterSashType[3];
    
    public final static SplitterSashType RESIZABLE = new SplitterSashType("RESIZABLE", Ordinals.RESIZABLE);
    public final static SplitterSashType FIX = new SplitterSashType("FIX", Ordinals.FIX);
    public final static SplitterSashType INVISIBLE = new SplitterSashType("INVISIBLE", Ordinals.INVISIBLE);

    static
    {
        valuesByIndex[0] = RESIZABLE;
        valuesByIndex[1] = FIX;
        valuesByIndex[2] = INVISIBLE;
    }

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * Values 0 to 2 match the slots, so within this class valuesByIndex[x.ordinalValue()] returns
     * x.
     */
    public static class Ordinals
    {
        public final static byte RESIZABLE = 0;
        public final static byte FIX = 1;
        public final static byte INVISIBLE = 2;
    }

    private SplitterSashType(String stringValue, byte ordinalValue)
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
    	    // The index starts at -1, so three calls to next() return indices 0, 1 and 2.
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
     * An unrecognized name such as "FIXED" returns RESIZABLE from slot 0.
     */
    public static SplitterSashType valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return SplitterSashType.valuesByIndex[0];   
    }
}
