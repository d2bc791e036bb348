/*
 * Holds three text layout values as singletons keyed by name. Each constructor call registers its
 * instance, so valueOf and iterateValues see every declared constant.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TextViewLayout {
    public String toString() {
        return value;
    }
    
    private TextViewLayout(String value) {
        this.value = value;        
        instanceMap.put(value, this);
    } 
    
    /**
     * Yields BLOCK, NATIVE, PARAGRAPH; here alphabetical order happens to match declaration order.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }
    
    public static TextViewLayout valueOf(String value) {
        return (TextViewLayout) instanceMap.get(value);
    }
    
    /**
     * Must be declared above the constants, or their constructors would find it still null.
     */
    private static SortedMap instanceMap = new TreeMap();
    private String value;
    
    public static TextViewLayout BLOCK = new TextViewLayout("BLOCK");
    public static TextViewLayout NATIVE = new TextViewLayout("NATIVE");
    public static TextViewLayout PARAGRAPH = new TextViewLayout("PARAGRAPH");
}
