package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Available display height of the horizontal divider element
 */
public class HorizontalDividerRuleHeight {

   // Array of all values
   private static HorizontalDividerRuleHeight[] valuesByIndex = new HorizontalDividerRuleHeight[4];

   /** Small sized horizontal divider element*/
   public final static HorizontalDividerRuleHeight SMALL = new HorizontalDividerRuleHeight("SMALL", Ordinals.SMALL);
   static {
      // These assignments run in declaration order during class initialization; the array must be
      // declared first or it would be null here.
      valuesByIndex[Ordinals.SMALL] = SMALL;
   }

   /** Medium sized horizontal divider element*/
   public final static HorizontalDividerRuleHeight MEDIUM = new HorizontalDividerRuleHeight("MEDIUM", Ordinals.MEDIUM);
   static {
      valuesByIndex[Ordinals.MEDIUM] = MEDIUM;
   }

   /** Large sized horizontal divider element*/
   public final static HorizontalDividerRuleHeight LARGE = new HorizontalDividerRuleHeight("LARGE", Ordinals.LARGE);
   static {
      valuesByIndex[Ordinals.LARGE] = LARGE;
   }

   /** RULEHEIGHT*/
   public final static HorizontalDividerRuleHeight RULEHEIGHT = new HorizontalDividerRuleHeight("RULEHEIGHT", Ordinals.RULEHEIGHT);
   static {
      valuesByIndex[Ordinals.RULEHEIGHT] = RULEHEIGHT;
   }

   /**
    * Each ordinal is the slot index in valuesByIndex, so the set must be exactly 0 to 3 to fit the
    * array of length 4; the order here is also the order iterateValues returns.
    */
   public static class Ordinals {
      public static final byte SMALL = 0;
      public static final byte MEDIUM = 1;
      public static final byte LARGE = 2;
      public static final byte RULEHEIGHT = 3;
   }

   // Represents the string value of a type-safe enumeration value.
   private final String stringValue;
   //Represents the ordinal value of a type-safe enumeration value.
   private final byte ordinalValue;

   /**
    * Constructor for the type safe enumeration pattern. This constructor is private and prevents the creation of new constants that are not specified.
    * @param stringValue represents the string value of a type safe enumeration
    * @param ordinalValue represents the ordinal value of a type safe enumeration
    */
   private HorizontalDividerRuleHeight(String stringValue, byte ordinalValue) {
      this.stringValue = stringValue;
      this.ordinalValue = ordinalValue;
   }

   /**
    * Returns a string representation of the type safe enumeration value
    * @return string representation of the type safe enumeration value.
    */
   public String toString() {
      return stringValue;
   }

   /**
    * Returns a ordinal representation of the type safe enumeration value
    * @return ordinal representation of the type safe enumeration value.
    */
   public byte ordinalValue() {
      return ordinalValue;
   }

   /**
    * Iterates through the values of the type safe enumeration
    * @return iterator with all known type safe enumeration values
    */
   public static Iterator iterateValues() {
      return new Iterator() {

         // Pre-increment in next() moves from -1 to slot 0 on the first call.
         private int index = -1;

         public boolean hasNext() {
            // For 4 slots, four calls to next() succeed and the fifth throws
            // NoSuchElementException.
            return (index < valuesByIndex.length - 1);
         }

         public Object next() {
            if (hasNext())
               return valuesByIndex[++index];
            else
               throw new NoSuchElementException();
         }

         public void remove() {
            throw new UnsupportedOperationException();
         }
      };
   }

   /**
    * Case-sensitive exact match only; null or an unknown name yields SMALL, the value at index 0,
    * so an unrecognised height silently becomes the smallest.
    */
   public static HorizontalDividerRuleHeight valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // With the stored name as receiver, a null argument only fails to match.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
