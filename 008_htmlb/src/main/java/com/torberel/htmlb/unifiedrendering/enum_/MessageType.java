/*
 * Seven message type values, registered by name in a sorted map at class initialization to support
 * lookup by string and ordered iteration.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class MessageType {
   /**
    * Declared before the constants because every constructor writes into it.
    */
   private static SortedMap instanceMap = new TreeMap();
   public static MessageType ERROR = new MessageType("ERROR");
   public static MessageType WARNING = new MessageType("WARNING");
   public static MessageType OK = new MessageType("OK");
   public static MessageType STOP = new MessageType("STOP");
   public static MessageType LOADING = new MessageType("LOADING");
   public static MessageType NONE = new MessageType("NONE");
   public static MessageType TEXT = new MessageType("TEXT");
   private String value;

   public String toString() {
      return this.value;
   }

   private MessageType(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Order: ERROR, LOADING, NONE, OK, STOP, TEXT, WARNING.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   public static MessageType valueOf(String type) {
      return (MessageType)instanceMap.get(type);
   }
}
