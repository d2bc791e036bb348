/*
 * Keeps three wrapping settings for text editing as singletons registered by name in a sorted map,
 * filled as the constants below initialize.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TextEditWrapping {
    public String toString() {
        return value;
    }
    
    private TextEditWrapping(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Iterates HARD, OFF, SOFT, by alphabetical key order rather than declaration order.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TextEditWrapping valueOf(String value) {
        return (TextEditWrapping) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TextEditWrapping OFF = new TextEditWrapping("OFF");
    public static TextEditWrapping HARD = new TextEditWrapping("HARD");
    public static TextEditWrapping SOFT = new TextEditWrapping("SOFT");
}
