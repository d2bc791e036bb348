/*
 * Enumerates four scrolling modes as fixed objects, each with a name string and a byte ordinal
 * mirrored in Ordinals. The static block registers them in an array at their ordinal positions.
 * iterateValues walks that array in order, and valueOf searches it by name.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ScrollingMode
{
    /**
     * The length of 4 must match the number of constants the static block registers. Otherwise the
     * iterator and valueOf would meet a null slot or miss a mode.
     */
    private static ScrollingMode[] valuesByIndex = new ScrollingMode[4];
    
    public final static ScrollingMode AUTO = new ScrollingMode("AUTO", Ordinals.AUTO);
    public final static ScrollingMode BOTH = new ScrollingMode("BOTH", Ordinals.BOTH);
    public final static ScrollingMode HIDE = new ScrollingMode("HIDE", Ordinals.HIDE);
    public final static ScrollingMode NONE = new ScrollingMode("NONE", Ordinals.NONE);

    static
    {
        valuesByIndex[0] = AUTO;
        valuesByIndex[1] = BOTH;
        valuesByIndex[2] = HIDE;
        valuesByIndex[3] = NONE;
    }

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * Codes equal array positions, AUTO at 0 through NONE at 3. Being constant expressions, they
     * can serve as case labels in a switch on ordinalValue().
     */
    public static class Ordinals
    {
        public final static byte AUTO = 0;
        public final static byte BOTH = 1;
        public final static byte HIDE = 2;
        public final static byte NONE = 3;
    }

    private ScrollingMode(String stringValue, byte ordinalValue)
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
     * Returns the mode whose toString equals the argument exactly. Inputs such as "auto", "" or
     * null match nothing and yield AUTO from slot 0.
     */
    public static ScrollingMode valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return ScrollingMode.valuesByIndex[0];   
    }
}
