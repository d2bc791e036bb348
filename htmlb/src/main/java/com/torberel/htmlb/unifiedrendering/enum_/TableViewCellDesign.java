/*
 * Table cell design values STANDARD, ALTERNATING and TRANSPARENT, stored by name in a sorted map.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TableViewCellDesign {
   private static SortedMap instanceMap = new TreeMap();
   public static TableViewCellDesign STANDARD = new TableViewCellDesign("STANDARD");
   public static TableViewCellDesign ALTERNATING = new TableViewCellDesign("ALTERNATING");
   public static TableViewCellDesign TRANSPARENT = new TableViewCellDesign("TRANSPARENT");
   private String value;

   public String toString() {
      return this.value;
   }

   private TableViewCellDesign(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Yields ALTERNATING, STANDARD, TRANSPARENT.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Round-trips with toString: valueOf(x.toString()) returns x itself.
    */
   public static TableViewCellDesign valueOf(String value) {
      return (TableViewCellDesign)instanceMap.get(value);
   }
}
