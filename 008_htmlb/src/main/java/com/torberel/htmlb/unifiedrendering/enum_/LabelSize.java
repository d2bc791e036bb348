/*
 * Label size values registered by name in a shared sorted map while the class initializes.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class LabelSize {
   private static SortedMap instanceMap = new TreeMap();
   public static LabelSize SMALL = new LabelSize("SMALL");
   public static LabelSize DEFAULT = new LabelSize("DEFAULT");
   private String value;

   public String toString() {
      return this.value;
   }

   /**
    * Each name must be unique, since a repeated name would replace the earlier entry in the map.
    */
   private LabelSize(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * DEFAULT comes first despite being declared after SMALL.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   public static LabelSize valueOf(String type) {
      return (LabelSize)instanceMap.get(type);
   }
}
