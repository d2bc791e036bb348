/*
 * Keeps three text wrapping values as singletons in a name-sorted map that their constructors
 * fill. valueOf returns null for any other string.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TextWrapping {
    public String toString() {
        return value;
    }
    
    private TextWrapping(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Iterates HARD, OFF, SOFT, sorted by name rather than following declaration order.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TextWrapping valueOf(String value) {
        return (TextWrapping) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TextWrapping OFF = new TextWrapping("OFF");
    public static TextWrapping SOFT = new TextWrapping("SOFT");
    public static TextWrapping HARD = new TextWrapping("HARD");
}
