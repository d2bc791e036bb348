/*
 * Four horizontal scrolling modes, each registered by name in a shared sorted map for conversion
 * from strings and for listing.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class HorizontalScrollingMode {
   /**
    * Must precede the constants; otherwise their constructors would see null and class
    * initialization would fail.
    */
   private static SortedMap instanceMap = new TreeMap();
   public static HorizontalScrollingMode AUTO = new HorizontalScrollingMode("AUTO");
   public static HorizontalScrollingMode SHOW = new HorizontalScrollingMode("SHOW");
   public static HorizontalScrollingMode HIDE = new HorizontalScrollingMode("HIDE");
   public static HorizontalScrollingMode NONE = new HorizontalScrollingMode("NONE");
   private String value;

   public String toString() {
      return this.value;
   }

   private HorizontalScrollingMode(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Yields AUTO, HIDE, NONE, SHOW.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   public static HorizontalScrollingMode valueOf(String value) {
      return (HorizontalScrollingMode)instanceMap.get(value);
   }
}
