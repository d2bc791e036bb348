/*
 * Defines four table selection modes as singletons, each registered by its constructor under its
 * name. valueOf and iterateValues both read that shared map.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TableViewSelectionMode {
    public String toString() {
        return value;
    }
    
    private TableViewSelectionMode(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Sorted by name, so the order is MULTISELECT, MULTISELECTWITHOPTIONS, NONE, SINGLESELECT; the
     * shorter prefix sorts first.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    /**
     * Case-sensitive: "none" returns null.
     */
    public static TableViewSelectionMode valueOf(String value) {
        return (TableViewSelectionMode) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TableViewSelectionMode NONE = new TableViewSelectionMode("NONE");
    public static TableViewSelectionMode SINGLESELECT = new TableViewSelectionMode("SINGLESELECT");
    public static TableViewSelectionMode MULTISELECT = new TableViewSelectionMode("MULTISELECT");
    public static TableViewSelectionMode MULTISELECTWITHOPTIONS = new TableViewSelectionMode("MULTISELECTWITHOPTIONS");
}
