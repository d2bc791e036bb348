/*
 * Lists seven background designs a grid cell can use: header, three numbered fills, plain,
 * transparent and border. Each is kept once and found by name.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class GridCellBackgroundDesign extends Enum {
    private static Hashtable instances = new Hashtable();

    public static final GridCellBackgroundDesign HEADER = new GridCellBackgroundDesign("HEADER");
    public static final GridCellBackgroundDesign FILL1 = new GridCellBackgroundDesign("FILL1");
    public static final GridCellBackgroundDesign FILL2 = new GridCellBackgroundDesign("FILL2");
    public static final GridCellBackgroundDesign FILL3 = new GridCellBackgroundDesign("FILL3");
    public static final GridCellBackgroundDesign PLAIN = new GridCellBackgroundDesign("PLAIN");
    public static final GridCellBackgroundDesign TRANSPARENT = new GridCellBackgroundDesign("TRANSPARENT");
    public static final GridCellBackgroundDesign BORDER = new GridCellBackgroundDesign("BORDER");

    private GridCellBackgroundDesign (String value){
      	super(value);
	    instances.put(value, this);
	}

    /**
     * Matches case-insensitively against the seven upper-case keys, so "fill2" returns FILL2 while
     * "fill 2" returns null.
     */
    public static GridCellBackgroundDesign getEnumByString ( String value ){
	    return (GridCellBackgroundDesign)instances.get(value.toUpperCase());
	}

}
