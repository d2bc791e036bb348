/*
 * Provides two pagination modes as name-keyed singletons in a sorted map that the constructor
 * fills. Lookups are exact-match and return null on a miss.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TableViewPaginationMode {
    public String toString() {
        return value;
    }
    
    private TableViewPaginationMode(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Gives BYLINE before BYPAGE, by alphabetical key order, whatever the declaration order.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TableViewPaginationMode valueOf(String value) {
        return (TableViewPaginationMode) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TableViewPaginationMode BYLINE = new TableViewPaginationMode("BYLINE");
    public static TableViewPaginationMode BYPAGE = new TableViewPaginationMode("BYPAGE");
}
