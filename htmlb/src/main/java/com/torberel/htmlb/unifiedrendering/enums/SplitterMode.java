/*
 * Offers two splitter modes, WEB and ITS, as fixed instances, each carrying a name and a byte
 * ordinal. They are stored at matching positions in a static array used for iteration and name
 * lookup.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SplitterMode
{
    private static SplitterMode[] valuesByIndex = new SplitterMode[2];
    
    /**
     * Constructing a constant does not register it; only the static block places it in
     * valuesByIndex.
     */
    public final static SplitterMode WEB = new SplitterMode("WEB", Ordinals.WEB);
    public final static SplitterMode ITS = new SplitterMode("ITS", Ordinals.ITS);

    static
    {
        valuesByIndex[0] = WEB;
        valuesByIndex[1] = ITS;
    }

    private final String stringValue;
    private final byte ordinalValue;

    public static class Ordinals
    {
        public final static byte WEB = 0;
        public final static byte ITS = 1;
    }

    private SplitterMode(String stringValue, byte ordinalValue)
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
    	    // Two slots give two results from next(): WEB and then ITS.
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
     * Any string other than exactly "WEB" or "ITS", including null, resolves to WEB.
     */
    public static SplitterMode valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return SplitterMode.valuesByIndex[0];   
    }
}
