/*
 * Road map step design values, each stored under its name in a static sorted map for lookup and
 * enumeration.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class RoadMapStepDesign {
   private static SortedMap instanceMap = new TreeMap();
   public static RoadMapStepDesign DEFAULT = new RoadMapStepDesign("DEFAULT");
   public static RoadMapStepDesign SELECTED = new RoadMapStepDesign("SELECTED");
   public static RoadMapStepDesign ROUNDTRIP = new RoadMapStepDesign("ROUNDTRIP");
   public static RoadMapStepDesign DISABLED = new RoadMapStepDesign("DISABLED");
   private String value;

   public String toString() {
      return this.value;
   }

   private RoadMapStepDesign(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Sorted by name: DEFAULT, DISABLED, ROUNDTRIP, SELECTED.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Missing or mistyped names yield null, and a null argument throws NullPointerException.
    */
   public static RoadMapStepDesign valueOf(String type) {
      return (RoadMapStepDesign)instanceMap.get(type);
   }
}
