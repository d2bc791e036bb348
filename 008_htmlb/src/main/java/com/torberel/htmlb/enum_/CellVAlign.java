/*
 * Names four vertical cell alignments, top, middle, bottom and baseline, as singletons kept in a
 * lookup table.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class CellVAlign extends Enum 
{
    private static Hashtable instances = new Hashtable();
    
    public static final CellVAlign TOP = new CellVAlign("TOP");
    public static final CellVAlign MIDDLE = new CellVAlign("MIDDLE");
    public static final CellVAlign BOTTOM = new CellVAlign("BOTTOM");
    public static final CellVAlign BASELINE = new CellVAlign("BASELINE");
    
    private CellVAlign(String value) 
    {
        super(value);
        instances.put(value, this);
    }
    	
    /**
     * Returns null for anything but those four names in any letter case, so a caller that uses the
     * result needs a null check.
     */
    public static CellVAlign getEnumByString (String value)
    {
        return (CellVAlign) instances.get(value.toUpperCase());
	}
}
