/*
 * Keeps the two toolbar designs as name-keyed singleton instances. The constructor registers each
 * one in the sorted map that valueOf reads.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ToolbarDesign {
    public String toString() {
        return value;
    }
    
    private ToolbarDesign(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Yields EMPHASIZED, then STANDARD.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static ToolbarDesign valueOf(String value) {
        return (ToolbarDesign) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static ToolbarDesign EMPHASIZED = new ToolbarDesign("EMPHASIZED");
    public static ToolbarDesign STANDARD = new ToolbarDesign("STANDARD");
}
