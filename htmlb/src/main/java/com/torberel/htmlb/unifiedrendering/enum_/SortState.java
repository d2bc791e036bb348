/*
 * Sort states, including DISABLED, each registered by name in a static sorted map for lookup and
 * listing.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class SortState {
   private static SortedMap instanceMap = new TreeMap();
   public static SortState DISABLED = new SortState("DISABLED");
   public static SortState NONE = new SortState("NONE");
   public static SortState ASCENDING = new SortState("ASCENDING");
   public static SortState DESCENDING = new SortState("DESCENDING");
   private String value;

   public String toString() {
      return this.value;
   }

   private SortState(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Yields ASCENDING, DESCENDING, DISABLED, NONE.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Returns the shared instance, so == against the constants works; unknown names give null.
    */
   public static SortState valueOf(String value) {
      return (SortState)instanceMap.get(value);
   }
}
