/*
 * Link size values DEFAULT and SMALL, looked up by name through a static sorted map.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class LinkSize {
   /**
    * Created before the constants; below them it would still be null when their constructors run,
    * and class initialization would fail.
    */
   private static SortedMap instanceMap = new TreeMap();
   public static LinkSize DEFAULT = new LinkSize("DEFAULT");
   public static LinkSize SMALL = new LinkSize("SMALL");
   private String value;

   public String toString() {
      return this.value;
   }

   private LinkSize(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   public static LinkSize valueOf(String type) {
      return (LinkSize)instanceMap.get(type);
   }
}
