/*
 * Provides a closed set of cell color values as shared singleton objects, each registered under
 * its own name in one static sorted map as the constants below are built. The private constructor
 * means no other instances exist, so callers can compare values with ==. toString returns the same
 * name that valueOf accepts, so a value can be written out and later looked up again.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TableViewCellSemanticColor {
    public String toString() {
        return value;
    }
    
    /**
     * Registering here keeps the map in step with the constants. A second instance built with an
     * existing name would replace the first one in the map, and valueOf would then return the
     * newer object.
     */
    private TableViewCellSemanticColor(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Gives instances in alphabetical order of name, not declaration order: BADVALUE_DARK comes
     * first, TOTAL last.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    /**
     * Returns null for an unknown or differently cased name, because the lookup matches keys
     * exactly. A null argument throws NullPointerException, since the TreeMap orders String keys
     * naturally.
     */
    public static TableViewCellSemanticColor valueOf(String value) {
        return (TableViewCellSemanticColor) instanceMap.get(value);
    }
    
    /**
     * Must stay above the constants. Static fields initialize in text order, so a constant
     * declared first would call put on a null map and class initialization would fail.
     */
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TableViewCellSemanticColor STANDARD = new TableViewCellSemanticColor("STANDARD");
    public static TableViewCellSemanticColor NEGATIVE = new TableViewCellSemanticColor("NEGATIVE");
    public static TableViewCellSemanticColor POSITIVE = new TableViewCellSemanticColor("POSITIVE");
    public static TableViewCellSemanticColor TOTAL = new TableViewCellSemanticColor("TOTAL");
    public static TableViewCellSemanticColor SUBTOTAL = new TableViewCellSemanticColor("SUBTOTAL");
    public static TableViewCellSemanticColor SUBTOTAL_LIGHT = new TableViewCellSemanticColor("SUBTOTAL_LIGHT");
    public static TableViewCellSemanticColor BADVALUE_DARK = new TableViewCellSemanticColor("BADVALUE_DARK");
    public static TableViewCellSemanticColor BADVALUE_MEDIUM = new TableViewCellSemanticColor("BADVALUE_MEDIUM");
    public static TableViewCellSemanticColor BADVALUE_LIGHT = new TableViewCellSemanticColor("BADVALUE_LIGHT");
    public static TableViewCellSemanticColor CRITICALVALUE_DARK = new TableViewCellSemanticColor("CRITICALVALUE_DARK");
    public static TableViewCellSemanticColor CRITICALVALUE_MEDIUM = new TableViewCellSemanticColor("CRITICALVALUE_MEDIUM");
    public static TableViewCellSemanticColor CRITICALVALUE_LIGHT = new TableViewCellSemanticColor("CRITICALVALUE_LIGHT");
    public static TableViewCellSemanticColor GOODVALUE_DARK = new TableViewCellSemanticColor("GOODVALUE_DARK");
    public static TableViewCellSemanticColor GOODVALUE_MEDIUM = new TableViewCellSemanticColor("GOODVALUE_MEDIUM");
    public static TableViewCellSemanticColor GOODVALUE_LIGHT = new TableViewCellSemanticColor("GOODVALUE_LIGHT");
    public static TableViewCellSemanticColor GROUP_HIGHLIGHTED = new TableViewCellSemanticColor("GROUP_HIGHLIGHTED");
    public static TableViewCellSemanticColor GROUP_HIGHLIGHTED_LIGHT = new TableViewCellSemanticColor("GROUP_HIGHLIGHTED_LIGHT");
    public static TableViewCellSemanticColor KEY_MEDIUM = new TableViewCellSemanticColor("KEY_MEDIUM");
    public static TableViewCellSemanticColor GROUP_LEVEL1 = new TableViewCellSemanticColor("GROUP_LEVEL1");
    public static TableViewCellSemanticColor GROUP_LEVEL2 = new TableViewCellSemanticColor("GROUP_LEVEL2");
    public static TableViewCellSemanticColor GROUP_LEVEL3 = new TableViewCellSemanticColor("GROUP_LEVEL3");
    public static TableViewCellSemanticColor MARKED = new TableViewCellSemanticColor("MARKED");
}
