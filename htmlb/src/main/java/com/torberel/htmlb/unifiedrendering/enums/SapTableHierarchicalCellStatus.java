/*
 * Defines ten hierarchical table cell states as fixed objects. Each one pairs its upper-case name
 * with a byte code from the nested Ordinals class. The static block places every constant in a
 * lookup array at the position equal to its code, and both iterateValues and valueOf read only
 * that array. The constructor is private, so these ten constants are the only instances and
 * callers may compare them with ==.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableHierarchicalCellStatus
{
    /**
     * The array is declared before the constants, so it already exists when the static block fills
     * it. Its length of 10 bounds both iteration and lookup, so adding a state needs a larger
     * size, a new constant and a new slot.
     */
    private static SapTableHierarchicalCellStatus[] valuesByIndex = new SapTableHierarchicalCellStatus[10];
    
    public final static SapTableHierarchicalCellStatus NONE = new SapTableHierarchicalCellStatus("NONE", Ordinals.NONE);
    public final static SapTableHierarchicalCellStatus INDENT = new SapTableHierarchicalCellStatus("INDENT", Ordinals.INDENT);
    public final static SapTableHierarchicalCellStatus EXPANDED = new SapTableHierarchicalCellStatus("EXPANDED", Ordinals.EXPANDED);
    public final static SapTableHierarchicalCellStatus COLLAPSED = new SapTableHierarchicalCellStatus("COLLAPSED", Ordinals.COLLAPSED);
    public final static SapTableHierarchicalCellStatus COLLAPSEDPLUS = new SapTableHierarchicalCellStatus("COLLAPSEDPLUS", Ordinals.COLLAPSEDPLUS);
    public final static SapTableHierarchicalCellStatus EXPANDEDMINUS = new SapTableHierarchicalCellStatus("EXPANDEDMINUS", Ordinals.EXPANDEDMINUS);
    public final static SapTableHierarchicalCellStatus EXPANDEDTOP = new SapTableHierarchicalCellStatus("EXPANDEDTOP", Ordinals.EXPANDEDTOP);
    public final static SapTableHierarchicalCellStatus MARKTOTALS = new SapTableHierarchicalCellStatus("MARKTOTALS", Ordinals.MARKTOTALS);
    public final static SapTableHierarchicalCellStatus LEAF = new SapTableHierarchicalCellStatus("LEAF", Ordinals.LEAF);
    public final static SapTableHierarchicalCellStatus ICON = new SapTableHierarchicalCellStatus("ICON", Ordinals.ICON);

    static
    {
        // Each slot index equals the constant's code: for example, LEAF sits at 8 and
        // Ordinals.LEAF is 8. valueOf calls toString on every slot it visits, so all slots must be
        // filled.
        valuesByIndex[0] = NONE;
        valuesByIndex[1] = INDENT;
        valuesByIndex[2] = EXPANDED;
        valuesByIndex[3] = COLLAPSED;
        valuesByIndex[4] = COLLAPSEDPLUS;
        valuesByIndex[5] = EXPANDEDMINUS;
        valuesByIndex[6] = EXPANDEDTOP;
        valuesByIndex[7] = MARKTOTALS;
        valuesByIndex[8] = LEAF;
        valuesByIndex[9] = ICON;
    }

    private final String stringValue;
    private final byte ordinalValue;

    /**
     * These are constant expressions, so a switch on ordinalValue() can use them as case labels.
     */
    public static class Ordinals
    {
        public final static byte NONE = 0;
        public final static byte INDENT = 1;
        public final static byte EXPANDED = 2;
        public final static byte COLLAPSED = 3;
        public final static byte COLLAPSEDPLUS = 4;
        public final static byte EXPANDEDMINUS = 5;
        public final static byte EXPANDEDTOP = 6;
        public final static byte MARKTOTALS = 7;
        public final static byte LEAF = 8;
        public final static byte ICON = 9;
    }

    private SapTableHierarchicalCellStatus(String stringValue, byte ordinalValue)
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
    	    // The index starts one before the first slot, and each next() pre-increments it,
    	    // giving indices 0 through 9. After that, hasNext is false and next() throws
    	    // NoSuchElementException.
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
     * Compares the argument case-sensitively with each name in slot order and returns the first
     * exact match. A null, unknown or differently cased name such as "leaf" falls through to slot
     * 0 and yields NONE.
     */
    public static SapTableHierarchicalCellStatus valueOf(String value)
    {
        for (int i=0; i < valuesByIndex.length; ++i)
        {
            if (valuesByIndex[i].toString().equals(value))
            {
                return valuesByIndex[i];
            }
        }
        return SapTableHierarchicalCellStatus.valuesByIndex[0];   
    }
    
}
