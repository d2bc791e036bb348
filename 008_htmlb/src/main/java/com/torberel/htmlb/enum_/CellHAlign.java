/*
 * Names the horizontal alignments a table cell can take, including justify and char, as singletons
 * found by name.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class CellHAlign extends Enum 
{
    private static Hashtable instances = new Hashtable();
    
    public static final CellHAlign LEFT = new CellHAlign("LEFT");
    public static final CellHAlign CENTER = new CellHAlign("CENTER");
    public static final CellHAlign RIGHT = new CellHAlign("RIGHT");
    public static final CellHAlign JUSTIFY = new CellHAlign("JUSTIFY");
    public static final CellHAlign CHAR = new CellHAlign("CHAR");
    
    private CellHAlign(String value) 
    {
        super(value);
        instances.put(value, this);
    }
    	
    /**
     * Matching ignores case through toUpperCase, so "center" yields CENTER; a null argument throws
     * NullPointerException before the table is read.
     */
    public static CellHAlign getEnumByString (String value)
    {
        return (CellHAlign) instances.get(value.toUpperCase());
	}
}
