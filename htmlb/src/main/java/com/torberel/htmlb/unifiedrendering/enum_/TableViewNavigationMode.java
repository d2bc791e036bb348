/*
 * Provides two navigation modes as singletons registered by name, so a stored string maps back to
 * the same instance through valueOf, or to null if no such name exists.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TableViewNavigationMode {
    public String toString() {
        return value;
    }
    
    private TableViewNavigationMode(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TableViewNavigationMode valueOf(String value) {
        return (TableViewNavigationMode) instanceMap.get(value);
    }
    
    /**
     * Declared before the constants so it exists when their constructors call put.
     */
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TableViewNavigationMode BYPAGE = new TableViewNavigationMode("BYPAGE");
    public static TableViewNavigationMode BYLINE = new TableViewNavigationMode("BYLINE");
}
