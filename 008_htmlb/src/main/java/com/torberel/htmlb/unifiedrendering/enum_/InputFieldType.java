/*
 * Closed set of input field type values; each constant registers itself under its name in a static
 * sorted map, which backs name lookup and iteration.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class InputFieldType {
   private static SortedMap instanceMap = new TreeMap();
   public static InputFieldType STRING = new InputFieldType("STRING");
   public static InputFieldType BOOLEAN = new InputFieldType("BOOLEAN");
   public static InputFieldType TIME = new InputFieldType("TIME");
   public static InputFieldType DATE = new InputFieldType("DATE");
   public static InputFieldType BDC = new InputFieldType("BDC");
   public static InputFieldType INTEGER = new InputFieldType("INTEGER");
   private String value;

   public String toString() {
      return this.value;
   }

   private InputFieldType(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Order follows the sorted names, not declaration: BDC, BOOLEAN, DATE, INTEGER, STRING, TIME.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Exact, case-sensitive match, so "date" gives null, and a null argument makes the TreeMap
    * throw NullPointerException.
    */
   public static InputFieldType valueOf(String type) {
      return (InputFieldType)instanceMap.get(type);
   }
}
