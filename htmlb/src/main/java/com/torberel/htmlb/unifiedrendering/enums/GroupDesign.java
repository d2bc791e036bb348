package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Controls the graphical design of a Group.
 */
public class GroupDesign {

   // Array of all values
   private static GroupDesign[] valuesByIndex = new GroupDesign[5];

   /** SAPCOLOR*/
   public final static GroupDesign SAPCOLOR = new GroupDesign("SAPCOLOR", Ordinals.SAPCOLOR);
   static {
      // Static blocks and constant initializers run top to bottom, so the array declared above
      // already exists when each constant is stored into its ordinal slot.
      valuesByIndex[Ordinals.SAPCOLOR] = SAPCOLOR;
   }

   /** PRIMARYCOLOR*/
   public final static GroupDesign PRIMARYCOLOR = new GroupDesign("PRIMARYCOLOR", Ordinals.PRIMARYCOLOR);
   static {
      valuesByIndex[Ordinals.PRIMARYCOLOR] = PRIMARYCOLOR;
   }

   /** SECONDARYCOLOR*/
   public final static GroupDesign SECONDARYCOLOR = new GroupDesign("SECONDARYCOLOR", Ordinals.SECONDARYCOLOR);
   static {
      valuesByIndex[Ordinals.SECONDARYCOLOR] = SECONDARYCOLOR;
   }

   /** SECONDARYBOX*/
   public final static GroupDesign SECONDARYBOX = new GroupDesign("SECONDARYBOX", Ordinals.SECONDARYBOX);
   static {
      valuesByIndex[Ordinals.SECONDARYBOX] = SECONDARYBOX;
   }

   /** SECONDARYBOXCOLOR*/
   public final static GroupDesign SECONDARYBOXCOLOR = new GroupDesign("SECONDARYBOXCOLOR", Ordinals.SECONDARYBOXCOLOR);
   static {
      valuesByIndex[Ordinals.SECONDARYBOXCOLOR] = SECONDARYBOXCOLOR;
   }

   /**
    * Ordinals are array indexes: they must cover 0 to 4 exactly once for the array of length 5.
    * Adding a design means bumping the array size too, or this store throws
    * ArrayIndexOutOfBoundsException.
    */
   public static class Ordinals {
      public static final byte SAPCOLOR = 0;
      public static final byte PRIMARYCOLOR = 1;
      public static final byte SECONDARYCOLOR = 2;
      public static final byte SECONDARYBOX = 3;
      public static final byte SECONDARYBOXCOLOR = 4;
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
   private GroupDesign(String stringValue, byte ordinalValue) {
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

         // Pre-increment in next() moves from -1 to the first slot, 0.
         private int index = -1;

         public boolean hasNext() {
            // For 5 slots this is true while index is 3 or less, so next() yields exactly five
            // values, in ordinal order.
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
    * Exact, case-sensitive search; null or any unmatched name falls back to SAPCOLOR at index 0,
    * so a typo silently becomes the default design.
    */
   public static GroupDesign valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // Comparing from the stored name keeps a null argument from throwing.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
