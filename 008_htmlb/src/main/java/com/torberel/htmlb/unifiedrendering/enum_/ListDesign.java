/*
 * Horizontal and vertical list designs as named shared instances, registered in a sorted map keyed
 * by name.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ListDesign {
   private static SortedMap instanceMap = new TreeMap();
   public static ListDesign HORIZONTAL = new ListDesign("HORIZONTAL");
   public static ListDesign VERTICAL = new ListDesign("VERTICAL");
   private String value;

   public String toString() {
      return this.value;
   }

   private ListDesign(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Alphabetical order, which here matches declaration order: HORIZONTAL, VERTICAL.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * toString gives back the same string that this method accepts.
    */
   public static ListDesign valueOf(String type) {
      return (ListDesign)instanceMap.get(type);
   }
}
