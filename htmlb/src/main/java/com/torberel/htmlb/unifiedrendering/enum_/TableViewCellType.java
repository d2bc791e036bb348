/*
 * Holds the two cell modes as singleton instances keyed by name in a sorted map, which each
 * constructor call fills as the constants below initialize. valueOf returns null for any other
 * name.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TableViewCellType {
    public String toString() {
        return value;
    }
    
    private TableViewCellType(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Yields DISPLAY, then EDIT.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TableViewCellType valueOf(String value) {
        return (TableViewCellType) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TableViewCellType DISPLAY = new TableViewCellType("DISPLAY");
    public static TableViewCellType EDIT = new TableViewCellType("EDIT");
}
