/*
 * Iframe scrolling values NO, AUTO and YES, kept in a sorted map keyed by name.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class IframeScrolling {
   private static SortedMap instanceMap = new TreeMap();
   public static IframeScrolling NO = new IframeScrolling("NO");
   public static IframeScrolling AUTO = new IframeScrolling("AUTO");
   public static IframeScrolling YES = new IframeScrolling("YES");
   private String value;

   public String toString() {
      return this.value;
   }

   private IframeScrolling(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Yields AUTO, NO, YES in name order.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Case-sensitive, so "yes" returns null; a null argument throws NullPointerException.
    */
   public static IframeScrolling valueOf(String value) {
      return (IframeScrolling)instanceMap.get(value);
   }
}
