/*
 * Horizontal alignment values LEFT, CENTER and RIGHT as shared instances found by name through a
 * sorted map.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class HorizontalAlign {
   private static SortedMap instanceMap = new TreeMap();
   public static HorizontalAlign LEFT = new HorizontalAlign("LEFT");
   public static HorizontalAlign CENTER = new HorizontalAlign("CENTER");
   public static HorizontalAlign RIGHT = new HorizontalAlign("RIGHT");
   private String value;

   public String toString() {
      return this.value;
   }

   private HorizontalAlign(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Yields CENTER, LEFT, RIGHT by name, not in left-to-right order.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Unknown or lowercase names return null.
    */
   public static HorizontalAlign valueOf(String value) {
      return (HorizontalAlign)instanceMap.get(value);
   }
}
