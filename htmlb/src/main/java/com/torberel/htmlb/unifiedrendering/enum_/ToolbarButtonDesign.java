/*
 * Defines three toolbar button designs as singletons registered by name when the constants below
 * initialize. Instances can be compared with == and round-trip through toString and valueOf.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ToolbarButtonDesign {
    public String toString() {
        return value;
    }
    
    private ToolbarButtonDesign(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Yields NEXT, PREVIOUS, STANDARD, in alphabetical order of name.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    /**
     * Returns null when no constant has exactly this name.
     */
    public static ToolbarButtonDesign valueOf(String value) {
        return (ToolbarButtonDesign) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static ToolbarButtonDesign STANDARD = new ToolbarButtonDesign("STANDARD");
    public static ToolbarButtonDesign PREVIOUS = new ToolbarButtonDesign("PREVIOUS");
    public static ToolbarButtonDesign NEXT = new ToolbarButtonDesign("NEXT");
}
