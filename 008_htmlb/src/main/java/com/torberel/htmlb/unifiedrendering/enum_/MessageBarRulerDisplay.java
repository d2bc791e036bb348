/*
 * Three ruler display values, NONE, TOP and BOTTOM, each registered by name so strings convert
 * back to the shared instances.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class MessageBarRulerDisplay {
   private static SortedMap instanceMap = new TreeMap();
   public static MessageBarRulerDisplay NONE = new MessageBarRulerDisplay("NONE");
   public static MessageBarRulerDisplay TOP = new MessageBarRulerDisplay("TOP");
   public static MessageBarRulerDisplay BOTTOM = new MessageBarRulerDisplay("BOTTOM");
   private String value;

   public String toString() {
      return this.value;
   }

   private MessageBarRulerDisplay(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Iteration runs BOTTOM, NONE, TOP, sorted by name rather than declared order.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Case-sensitive, so "top" returns null.
    */
   public static MessageBarRulerDisplay valueOf(String type) {
      return (MessageBarRulerDisplay)instanceMap.get(type);
   }
}
