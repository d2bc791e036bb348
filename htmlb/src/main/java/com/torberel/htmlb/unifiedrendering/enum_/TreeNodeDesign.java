/*
 * Holds two tree node designs as singletons keyed by name in a sorted map, which the constructor
 * fills during class initialization.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TreeNodeDesign {
    public String toString() {
        return value;
    }
    
    private TreeNodeDesign(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TreeNodeDesign valueOf(String value) {
        return (TreeNodeDesign) instanceMap.get(value);
    }
    
    /**
     * Must precede the constants so it is already built when their constructors call put.
     */
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TreeNodeDesign EMPHASIZED = new TreeNodeDesign("EMPHASIZED");
    public static TreeNodeDesign STANDARD = new TreeNodeDesign("STANDARD");
}
