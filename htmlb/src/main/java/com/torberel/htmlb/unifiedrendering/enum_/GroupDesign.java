/*
 * Group design values registered by name in a shared sorted map, so a string can be turned back
 * into its instance and all values listed.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class GroupDesign {
   private static SortedMap instanceMap = new TreeMap();
   public static GroupDesign SAPCOLOR = new GroupDesign("SAPCOLOR");
   public static GroupDesign PRIMARYCOLOR = new GroupDesign("PRIMARYCOLOR");
   public static GroupDesign SECONDARYCOLOR = new GroupDesign("SECONDARYCOLOR");
   public static GroupDesign SECONDARYBOX = new GroupDesign("SECONDARYBOX");
   public static GroupDesign SECONDARYBOXCOLOR = new GroupDesign("SECONDARYBOXCOLOR");
   private String value;

   public String toString() {
      return this.value;
   }

   private GroupDesign(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Sorted by name, and a shorter name sorts before its extensions, so SECONDARYBOX precedes
    * SECONDARYBOXCOLOR, which precedes SECONDARYCOLOR.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Returns null when no constant has exactly this name.
    */
   public static GroupDesign valueOf(String value) {
      return (GroupDesign)instanceMap.get(value);
   }
}
