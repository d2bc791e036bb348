/*
 * Table cell position values FIRST, STANDARD and LAST, each registered under its name in a static
 * sorted map.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class TableViewCellPosition {
   private static SortedMap instanceMap = new TreeMap();
   public static TableViewCellPosition FIRST = new TableViewCellPosition("FIRST");
   public static TableViewCellPosition STANDARD = new TableViewCellPosition("STANDARD");
   public static TableViewCellPosition LAST = new TableViewCellPosition("LAST");
   private String value;

   public String toString() {
      return this.value;
   }

   private TableViewCellPosition(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Sorted by name: FIRST, LAST, STANDARD, so STANDARD comes last.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Unknown names return null.
    */
   public static TableViewCellPosition valueOf(String value) {
      return (TableViewCellPosition)instanceMap.get(value);
   }
}
