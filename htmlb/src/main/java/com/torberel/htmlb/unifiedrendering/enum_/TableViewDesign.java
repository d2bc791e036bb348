/*
 * Keeps three table designs as name-keyed singletons. Each one is added to the sorted map by its
 * constructor, so the map must be declared before the constants.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TableViewDesign {
    public String toString() {
        return value;
    }
    
    private TableViewDesign(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Yields ALTERNATING, STANDARD, TRANSPARENT: sorted by name, not in the order declared below.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TableViewDesign valueOf(String value) {
        return (TableViewDesign) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TableViewDesign STANDARD = new TableViewDesign("STANDARD");
    public static TableViewDesign ALTERNATING = new TableViewDesign("ALTERNATING");
    public static TableViewDesign TRANSPARENT = new TableViewDesign("TRANSPARENT");
}
