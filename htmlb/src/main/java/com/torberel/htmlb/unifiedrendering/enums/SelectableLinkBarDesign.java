/*
 * Two link bar designs, ICONPLUSTEXT and TEXTONLY, are the sole instances of this class. Each
 * holds its name and a byte ordinal equal to its slot in a static lookup array. That array drives
 * iteration and the reverse lookup from name to instance.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SelectableLinkBarDesign
{
    private static SelectableLinkBarDesign[] valuesByIndex = new SelectableLinkBarDesign[2];
    
    public final static SelectableLinkBarDesign ICONPLUSTEXT = new SelectableLinkBarDesign("ICONPLUSTEXT", Ordinals.ICONPLUSTEXT);
    public final static SelectableLinkBarDesign TEXTONLY = new SelectableLinkBarDesign("TEXTONLY", Ordinals.TEXTONLY);

    static
    {
        // Slot order defines the iteration order, and slot 0 is what valueOf returns when no name
        // matches.
        valuesByIndex[0] = ICONPLUSTEXT;
        valuesByIndex[1] = TEXTONLY;
    }

    private final String stringValue;
    private final byte ordinalValue;

    public static class Ordinals
    {
        public final static byte ICONPLUSTEXT = 0;
        public final static byte TEXTONLY = 1;
    }

    private SelectableLinkBarDesign(String stringValue, byte ordinalValue)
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
    	    // The iterator returns ICONPLUSTEXT and then TEXTONLY. Once the index reaches 1,
    	    // hasNext is false.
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
     * Looks up the exact name only, so "TEXT", "textonly" or null fall back to ICONPLUSTEXT.
     */
    public static SelectableLinkBarDesign valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return SelectableLinkBarDesign.valuesByIndex[0];   
    }
}
