/*
 * Supplies the text display designs as singleton instances, each added by its constructor to a map
 * sorted by name. valueOf finds an instance from its exact name or returns null. The map field has
 * to precede the constants so it is already built when they register.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TextViewDesign {
    public String toString() {
        return value;
    }
    
    private TextViewDesign(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Alphabetical key order gives EMPHASIZED, HEADER1 to HEADER4, LABEL, LABEL_SMALL, LEGEND,
     * MONOSPACE, REFERENCE, STANDARD. LABEL comes before LABEL_SMALL because a string sorts ahead
     * of any longer string it begins.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    /**
     * Exact match only, so "Label" or "label " returns null.
     */
    public static TextViewDesign valueOf(String value) {
        return (TextViewDesign) instanceMap.get(value);
    }
    
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TextViewDesign EMPHASIZED = new TextViewDesign("EMPHASIZED");
    public static TextViewDesign STANDARD = new TextViewDesign("STANDARD");
    public static TextViewDesign LABEL_SMALL = new TextViewDesign("LABEL_SMALL");
    public static TextViewDesign LABEL = new TextViewDesign("LABEL");
    public static TextViewDesign HEADER1 = new TextViewDesign("HEADER1");
    public static TextViewDesign HEADER2 = new TextViewDesign("HEADER2");
    public static TextViewDesign HEADER3 = new TextViewDesign("HEADER3");
    public static TextViewDesign HEADER4 = new TextViewDesign("HEADER4");
    public static TextViewDesign LEGEND = new TextViewDesign("LEGEND");
    public static TextViewDesign REFERENCE = new TextViewDesign("REFERENCE");
    public static TextViewDesign MONOSPACE = new TextViewDesign("MONOSPACE");
}
