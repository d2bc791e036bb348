/*
 * Defines three tree node selection states as singleton instances that register themselves by
 * name. valueOf maps a stored name back to its instance.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TreeNodeSelection {
    public String toString() {
        return value;
    }
    
    private TreeNodeSelection(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Yields NONE, PRIMARYSELECTION, SECONDARYSELECTION, sorted by name.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    /**
     * A name that matches no constant exactly returns null; null itself throws
     * NullPointerException.
     */
    public static TreeNodeSelection valueOf(String value) {
        return (TreeNodeSelection) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TreeNodeSelection NONE = new TreeNodeSelection("NONE");
    public static TreeNodeSelection PRIMARYSELECTION = new TreeNodeSelection("PRIMARYSELECTION");
    public static TreeNodeSelection SECONDARYSELECTION = new TreeNodeSelection("SECONDARYSELECTION");
}
