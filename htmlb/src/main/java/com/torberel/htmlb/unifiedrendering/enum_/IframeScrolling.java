package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class IframeScrolling {
   /**
    * Has to precede the constants. If moved below them, the first put would hit a null map.
    */
   private static SortedMap instanceMap = new TreeMap();
   public static IframeScrolling NO = new IframeScrolling("NO");
   public static IframeScrolling AUTO = new IframeScrolling("AUTO");
   public static IframeScrolling YES = new IframeScrolling("YES");
   private String value;

   public String toString() {
      return this.value;
   }

   private IframeScrolling(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Iterates AUTO, NO, YES, sorted by value.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Unknown or wrongly cased text returns null.
    */
   public static IframeScrolling valueOf(String type) {
      return (IframeScrolling)instanceMap.get(type);
   }
}
