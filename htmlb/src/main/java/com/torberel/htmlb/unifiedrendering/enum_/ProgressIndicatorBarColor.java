/*
 * Bar color values for a progress indicator, stored by name in a static sorted map that backs
 * string lookup and iteration.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ProgressIndicatorBarColor {
   private static SortedMap instanceMap = new TreeMap();
   public static ProgressIndicatorBarColor NEUTRAL = new ProgressIndicatorBarColor("NEUTRAL");
   public static ProgressIndicatorBarColor POSITIVE = new ProgressIndicatorBarColor("POSITIVE");
   public static ProgressIndicatorBarColor CRITICAL = new ProgressIndicatorBarColor("CRITICAL");
   public static ProgressIndicatorBarColor NEGATIVE = new ProgressIndicatorBarColor("NEGATIVE");
   private String value;

   public String toString() {
      return this.value;
   }

   private ProgressIndicatorBarColor(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Yields CRITICAL, NEGATIVE, NEUTRAL, POSITIVE.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Exact match only, so unknown names return null and a null name throws NullPointerException.
    */
   public static ProgressIndicatorBarColor valueOf(String value) {
      return (ProgressIndicatorBarColor)instanceMap.get(value);
   }
}
