/*
 * Field help kinds for an input field, each a shared instance registered by name so a configured
 * string maps back to its constant.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class InputFieldFieldHelp {
   private static SortedMap instanceMap = new TreeMap();
   public static InputFieldFieldHelp DEFAULT = new InputFieldFieldHelp("DEFAULT");
   public static InputFieldFieldHelp CALENDAR = new InputFieldFieldHelp("CALENDAR");
   public static InputFieldFieldHelp F4LOOKUP = new InputFieldFieldHelp("F4LOOKUP");
   public static InputFieldFieldHelp CALCULATOR = new InputFieldFieldHelp("CALCULATOR");
   private String value;

   public String toString() {
      return this.value;
   }

   private InputFieldFieldHelp(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   /**
    * Order: CALCULATOR, CALENDAR, DEFAULT, F4LOOKUP.
    */
   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Returns null for names outside these four.
    */
   public static InputFieldFieldHelp valueOf(String value) {
      return (InputFieldFieldHelp)instanceMap.get(value);
   }
}
