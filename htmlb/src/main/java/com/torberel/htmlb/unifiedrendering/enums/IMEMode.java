package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Input Method Editor switch state in input controls
 */
public class IMEMode {

   // Array of all values
   private static IMEMode[] valuesByIndex = new IMEMode[4];

   /** Default value.*/
   public final static IMEMode AUTO = new IMEMode("AUTO", Ordinals.AUTO);
   static {
      // Each static block runs in declaration order during class initialization; the array must
      // exist first, so it stays declared above the constants.
      valuesByIndex[Ordinals.AUTO] = AUTO;
   }

   /** The input method editor is active.*/
   public final static IMEMode ACTIVE = new IMEMode("ACTIVE", Ordinals.ACTIVE);
   static {
      valuesByIndex[Ordinals.ACTIVE] = ACTIVE;
   }

   /** The input method editor is inactive.*/
   public final static IMEMode INACTIVE = new IMEMode("INACTIVE", Ordinals.INACTIVE);
   static {
      valuesByIndex[Ordinals.INACTIVE] = INACTIVE;
   }

   /** The input method editor is disabled.*/
   public final static IMEMode DISABLED = new IMEMode("DISABLED", Ordinals.DISABLED);
   static {
      valuesByIndex[Ordinals.DISABLED] = DISABLED;
   }

   /**
    * Ordinals double as indexes into valuesByIndex and must be a gap-free 0 to 3 for the array of
    * length 4. AUTO must keep ordinal 0 because valueOf returns slot 0 as its fallback.
    */
   public static class Ordinals {
      public static final byte AUTO = 0;
      public static final byte ACTIVE = 1;
      public static final byte INACTIVE = 2;
      public static final byte DISABLED = 3;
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
   private IMEMode(String stringValue, byte ordinalValue) {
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

         // Index -1 means nothing returned yet; the first next() reads slot 0.
         private int index = -1;

         public boolean hasNext() {
            // With 4 slots the iterator yields four values; an unfilled slot would be returned as
            // null.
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
    * Only exact, case-sensitive names match; null or unknown input returns AUTO.
    */
   public static IMEMode valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // The stored name is the receiver, so a null argument simply does not match.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
