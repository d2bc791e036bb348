/*
 * Three table cell designs, STANDARD, ALTERNATING and TRANSPARENT, are fixed objects, each with a
 * name and a byte ordinal. They are registered by position in a static array, which gives the
 * iteration order and backs valueOf, whose fallback is STANDARD.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TableViewCellDesign
{
    /**
     * Its three slots are filled in ordinal order by the static block once all the constants
     * exist.
     */
    private static TableViewCellDesign[] valuesByIndex = new TableViewCellDesign[3];
    
    public final static TableViewCellDesign STANDARD = new TableViewCellDesign("STANDARD", Ordinals.STANDARD);
    public final static TableViewCellDesign ALTERNATING = new TableViewCellDesign("ALTERNATING", Ordinals.ALTERNATING);
    public final static TableViewCellDesign TRANSPARENT = new TableViewCellDesign("TRANSPARENT", Ordinals.TRANSPARENT);

    static
    {
        valuesByIndex[0] = STANDARD;
        valuesByIndex[1] = ALTERNATING;
        valuesByIndex[2] = TRANSPARENT;
    }

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * Each code equals the slot index of its instance and can serve as a case label in a switch on
     * ordinalValue().
     */
    public static class Ordinals
    {
        public final static byte STANDARD = 0;
        public final static byte ALTERNATING = 1;
        public final static byte TRANSPARENT = 2;
    }

    private TableViewCellDesign(String stringValue, byte ordinalValue)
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
    	    // Pre-incrementing from -1 yields STANDARD, ALTERNATING and TRANSPARENT. After that,
    	    // next() throws NoSuchElementException.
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
     * Matches names exactly and case-sensitively, so "transparent" or null returns STANDARD from
     * slot 0.
     */
    public static TableViewCellDesign valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return TableViewCellDesign.valuesByIndex[0];   
    }
}
