/*
 * Defines four scrollbar settings as fixed objects, each with a name and a byte ordinal. The
 * static block registers them in an array at their ordinal positions. Iteration follows that
 * order, and lookup by name scans it, returning AUTO when nothing matches.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SplitterScrollbarType
{
    /**
     * Length 4 matches the four constants. Every slot must be filled, because valueOf calls
     * toString on each slot it visits.
     */
    private static SplitterScrollbarType[] valuesByIndex = new SplitterScrollbarType[4];
    
    public final static SplitterScrollbarType AUTO = new SplitterScrollbarType("AUTO", Ordinals.AUTO);
    public final static SplitterScrollbarType NONE = new SplitterScrollbarType("NONE", Ordinals.NONE);
    /**
     * These names contain underscores and valueOf compares them exactly, so the input must be
     * "VERTICAL_SCROLLBAR", not "VERTICAL".
     */
    public final static SplitterScrollbarType VERTICAL_SCROLLBAR = new SplitterScrollbarType("VERTICAL_SCROLLBAR", Ordinals.VERTICAL_SCROLLBAR);
    public final static SplitterScrollbarType HORIZONTAL_SCROLLBAR = new SplitterScrollbarType("HORIZONTAL_SCROLLBAR", Ordinals.HORIZONTAL_SCROLLBAR);

    static
    {
        valuesByIndex[0] = AUTO;
        valuesByIndex[1] = NONE;
        valuesByIndex[2] = VERTICAL_SCROLLBAR;
        valuesByIndex[3] = HORIZONTAL_SCROLLBAR;
    }

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * Each byte equals the slot its instance occupies. Because they are constant expressions, they
     * can serve as case labels in a switch on ordinalValue().
     */
    public static class Ordinals
    {
        public final static byte AUTO = 0;
        public final static byte NONE = 1;
        public final static byte VERTICAL_SCROLLBAR = 2;
        public final static byte HORIZONTAL_SCROLLBAR = 3;
    }

    private SplitterScrollbarType(String stringValue, byte ordinalValue)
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
    	    // The iterator yields AUTO, NONE, VERTICAL_SCROLLBAR and HORIZONTAL_SCROLLBAR. A fifth
    	    // call to next() throws NoSuchElementException.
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
     * A null or unlisted name reaches the final return and yields AUTO; bad input throws no
     * exception.
     */
    public static SplitterScrollbarType valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return SplitterScrollbarType.valuesByIndex[0];   
    }
}
