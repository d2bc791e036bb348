/*
 * Fixed set of input field size values, DEFAULT and SMALL, each registered under its name in a
 * shared sorted map that backs lookup by string and iteration.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class InputFieldSize {
   /**
    * Must stay above the constants, because each constructor call below writes into it during
    * class initialization.
    */
   private static SortedMap instanceMap = new TreeMap();
   public static InputFieldSize DEFAULT = new InputFieldSize("DEFAULT");
   public static InputFieldSize SMALL = new InputFieldSize("SMALL");
   private String value;

   public String toString() {
      return this.value;
   }

   private InputFieldSize(String el) {
      this.value = el;
      instanceMap.put(el, this);
   }

   /**
    * Yields DEFAULT then SMALL, ordered by name.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   public static InputFieldSize valueOf(String type) {
      return (InputFieldSize)instanceMap.get(type);
   }
}
