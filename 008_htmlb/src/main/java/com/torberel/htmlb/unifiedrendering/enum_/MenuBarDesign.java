/*
 * Menu bar design values STANDARD and TRANSPARENT; the constructor is private, so the map holds
 * exactly these two instances.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class MenuBarDesign {
   private static SortedMap instanceMap = new TreeMap();
   public static MenuBarDesign STANDARD = new MenuBarDesign("STANDARD");
   public static MenuBarDesign TRANSPARENT = new MenuBarDesign("TRANSPARENT");
   private String value;

   public String toString() {
      return this.value;
   }

   private MenuBarDesign(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * STANDARD precedes TRANSPARENT by name order.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Returns the registered instance or null, never a new object.
    */
   public static MenuBarDesign valueOf(String type) {
      return (MenuBarDesign)instanceMap.get(type);
   }
}
