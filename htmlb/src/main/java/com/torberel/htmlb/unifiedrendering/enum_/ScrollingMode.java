/*
 * Scrolling modes AUTO, BOTH, HIDE and NONE as named shared instances, looked up through a sorted
 * map.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ScrollingMode {
   private static SortedMap instanceMap = new TreeMap();
   public static ScrollingMode AUTO = new ScrollingMode("AUTO");
   public static ScrollingMode BOTH = new ScrollingMode("BOTH");
   public static ScrollingMode HIDE = new ScrollingMode("HIDE");
   public static ScrollingMode NONE = new ScrollingMode("NONE");
   private String value;

   public String toString() {
      return this.value;
   }

   private ScrollingMode(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Here name order matches declaration order.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Unregistered names give null.
    */
   public static ScrollingMode valueOf(String value) {
      return (ScrollingMode)instanceMap.get(value);
   }
}
