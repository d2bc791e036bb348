/*
 * Provides three tray designs as singletons, each registered under its name in a sorted map as
 * class initialization creates it.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TrayDesign {
    public String toString() {
        return value;
    }
    
    private TrayDesign(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Iterates FILL, PLAIN, TRANSPARENT: the reverse of the order declared below.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TrayDesign valueOf(String value) {
        return (TrayDesign) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TrayDesign TRANSPARENT = new TrayDesign("TRANSPARENT");
    public static TrayDesign PLAIN = new TrayDesign("PLAIN");
    public static TrayDesign FILL = new TrayDesign("FILL");
}
