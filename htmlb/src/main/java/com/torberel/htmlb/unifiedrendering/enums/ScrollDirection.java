/*
 * Models the two scroll directions, VERTICAL and HORIZONTAL, as the only instances of a class with
 * a private constructor. Each instance carries its name and a byte ordinal. A static array indexed
 * by ordinal backs both the iteration order and the lookup by name.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ScrollDirection
{
    /**
     * The static block fills this array after both constants exist, and its length of 2 bounds
     * iteration and lookup.
     */
    private static ScrollDirection[] valuesByIndex = new ScrollDirection[2];
    
    public final static ScrollDirection VERTICAL = new ScrollDirection("VERTICAL", Ordinals.VERTICAL);
    public final static ScrollDirection HORIZONTAL = new ScrollDirection("HORIZONTAL", Ordinals.HORIZONTAL);

    static
    {
        valuesByIndex[0] = VERTICAL;
        valuesByIndex[1] = HORIZONTAL;
    }

    private final String stringValue;
    private final byte ordinalValue;

    public static class Ordinals
    {
        public final static byte VERTICAL = 0;
        public final static byte HORIZONTAL = 1;
    }

    private ScrollDirection(String stringValue, byte ordinalValue)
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
    	    // With two slots, next() returns index 0 and then index 1. A third call finds 1 < 1
    	    // false and throws NoSuchElementException.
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
     * Needs an exact, case-sensitive match on the name. Anything else, including null, returns
     * VERTICAL from slot 0.
     */
    public static ScrollDirection valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return ScrollDirection.valuesByIndex[0];   
    }
}
