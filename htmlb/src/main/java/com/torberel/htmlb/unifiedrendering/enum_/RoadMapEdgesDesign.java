/*
 * Road map edge design values, registered under their names in a sorted map as class
 * initialization runs.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class RoadMapEdgesDesign {
   /**
    * Has to be initialized before the constants below, since each one's constructor puts itself
    * into it.
    */
   private static SortedMap instanceMap = new TreeMap();
   public static RoadMapEdgesDesign DEFAULT = new RoadMapEdgesDesign("DEFAULT");
   public static RoadMapEdgesDesign SELECTED = new RoadMapEdgesDesign("SELECTED");
   public static RoadMapEdgesDesign DISABLED = new RoadMapEdgesDesign("DISABLED");
   public static RoadMapEdgesDesign MORE = new RoadMapEdgesDesign("MORE");
   public static RoadMapEdgesDesign MORE_DISABLED = new RoadMapEdgesDesign("MORE_DISABLED");
   private String value;

   public String toString() {
      return this.value;
   }

   private RoadMapEdgesDesign(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Order: DEFAULT, DISABLED, MORE, MORE_DISABLED, SELECTED; MORE sorts before MORE_DISABLED
    * because it is a prefix of it.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   public static RoadMapEdgesDesign valueOf(String value) {
      return (RoadMapEdgesDesign)instanceMap.get(value);
   }
}
