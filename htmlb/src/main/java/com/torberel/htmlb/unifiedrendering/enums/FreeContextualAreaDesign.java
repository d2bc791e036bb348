package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Design of the free contextual area.
 */
public class FreeContextualAreaDesign {

   // Array of all values
   private static FreeContextualAreaDesign[] valuesByIndex = new FreeContextualAreaDesign[2];

   /** Filled*/
   public final static FreeContextualAreaDesign FILL = new FreeContextualAreaDesign("FILL", Ordinals.FILL);
   static {
      // The array is filled by these static blocks in textual order, so each constant must be
      // declared after valuesByIndex; moving the array below the constants would leave it null
      // here and fail class initialization.
      valuesByIndex[Ordinals.FILL] = FILL;
   }

   /** Plain*/
   public final static FreeContextualAreaDesign PLAIN = new FreeContextualAreaDesign("PLAIN", Ordinals.PLAIN);
   static {
      valuesByIndex[Ordinals.PLAIN] = PLAIN;
   }

   /**
    * Each ordinal doubles as the slot index in valuesByIndex, so values must run 0 to 1 without
    * gaps or repeats to match the array size of 2.
    */
   public static class Ordinals {
      public static final byte FILL = 0;
      public static final byte PLAIN = 1;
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
   private FreeContextualAreaDesign(String stringValue, byte ordinalValue) {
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

         // Starts before the first slot so the first next() pre-increments to index 0.
         private int index = -1;

         public boolean hasNext() {
            // Relies on every slot being filled; a gap would make next() return null.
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
    * Matching is exact and case-sensitive; null or an unknown string gives FILL instead of an
    * error, so callers cannot tell a miss from a real FILL.
    */
   public static FreeContextualAreaDesign valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // Calling equals on the stored string keeps a null argument from throwing.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
