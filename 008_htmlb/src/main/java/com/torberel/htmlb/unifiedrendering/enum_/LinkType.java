/*
 * Link type values; each constructor call stores the instance under its name, so valueOf maps a
 * string back to the shared instance and == comparison against the constants holds.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class LinkType {
   private static SortedMap instanceMap = new TreeMap();
   public static LinkType DEFAULT = new LinkType("DEFAULT");
   public static LinkType FUNCTION = new LinkType("FUNCTION");
   public static LinkType REPORTING = new LinkType("REPORTING");
   public static LinkType RESULT = new LinkType("RESULT");
   public static LinkType DRAGRELATE = new LinkType("DRAGRELATE");
   private String value;

   public String toString() {
      return this.value;
   }

   private LinkType(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Name order: DEFAULT, DRAGRELATE, FUNCTION, REPORTING, RESULT.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   public static LinkType valueOf(String type) {
      return (LinkType)instanceMap.get(type);
   }
}
