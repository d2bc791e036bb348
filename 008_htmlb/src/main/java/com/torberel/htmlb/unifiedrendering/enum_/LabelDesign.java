/*
 * Two label design values, STANDARD and LIGHT, each kept in a name-keyed sorted map for reverse
 * lookup from a string.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class LabelDesign {
   private static SortedMap instanceMap = new TreeMap();
   public static LabelDesign STANDARD = new LabelDesign("STANDARD");
   public static LabelDesign LIGHT = new LabelDesign("LIGHT");
   private String value;

   public String toString() {
      return this.value;
   }

   private LabelDesign(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Sorted by name, so LIGHT comes before STANDARD even though it is declared second.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Returns null for any name not registered.
    */
   public static LabelDesign valueOf(String type) {
      return (LabelDesign)instanceMap.get(type);
   }
}
