/*
 * Rule height values for a horizontal divider, stored by name in a static sorted map filled as the
 * constants initialize.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class HorizontalDividerRuleHeight {
   private static SortedMap instanceMap = new TreeMap();
   public static HorizontalDividerRuleHeight SMALL = new HorizontalDividerRuleHeight("SMALL");
   public static HorizontalDividerRuleHeight MEDIUM = new HorizontalDividerRuleHeight("MEDIUM");
   public static HorizontalDividerRuleHeight LARGE = new HorizontalDividerRuleHeight("LARGE");
   private String value;

   public String toString() {
      return this.value;
   }

   private HorizontalDividerRuleHeight(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Sorted by name, not by size: LARGE, MEDIUM, SMALL, so this order cannot stand in for a size
    * ranking.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Returns null when no constant has this exact name.
    */
   public static HorizontalDividerRuleHeight valueOf(String value) {
      return (HorizontalDividerRuleHeight)instanceMap.get(value);
   }
}
