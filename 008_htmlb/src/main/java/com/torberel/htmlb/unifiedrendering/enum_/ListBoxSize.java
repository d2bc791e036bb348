/*
 * List box size values with string-to-instance lookup, backed by a sorted map filled during class
 * initialization.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ListBoxSize {
   private static SortedMap instanceMap = new TreeMap();
   public static ListBoxSize DEFAULT = new ListBoxSize("DEFAULT");
   public static ListBoxSize SMALL = new ListBoxSize("SMALL");
   private String value;

   public String toString() {
      return this.value;
   }

   private ListBoxSize(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Unknown names return null, so callers have to handle a missing value themselves.
    */
   public static ListBoxSize valueOf(String type) {
      return (ListBoxSize)instanceMap.get(type);
   }
}
