package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Available icon button function status values
 */
public class IconButtonFunctionStatus {

   // Array of all values
   private static IconButtonFunctionStatus[] valuesByIndex = new IconButtonFunctionStatus[3];

   /** Large size of the button.*/
   public final static IconButtonFunctionStatus LARGE = new IconButtonFunctionStatus("LARGE", Ordinals.LARGE);
   static {
      // The array above must already exist when these blocks run in declaration order during class
      // initialization.
      valuesByIndex[Ordinals.LARGE] = LARGE;
   }

   /** Small size of the button.*/
   public final static IconButtonFunctionStatus SMALL = new IconButtonFunctionStatus("SMALL", Ordinals.SMALL);
   static {
      valuesByIndex[Ordinals.SMALL] = SMALL;
   }

   /** Medium size of the button.*/
   public final static IconButtonFunctionStatus MEDIUM = new IconButtonFunctionStatus("MEDIUM", Ordinals.MEDIUM);
   static {
      valuesByIndex[Ordinals.MEDIUM] = MEDIUM;
   }

   /**
    * Ordinals are array slots and must be 0 to 2 with no gaps; they are not ordered by size, since
    * SMALL is 1 and MEDIUM is 2.
    */
   public static class Ordinals {
      public static final byte LARGE = 0;
      public static final byte SMALL = 1;
      public static final byte MEDIUM = 2;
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
   private IconButtonFunctionStatus(String stringValue, byte ordinalValue) {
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

         // Starts at -1 so the first pre-incremented read is slot 0.
         private int index = -1;

         public boolean hasNext() {
            // Three calls to next() succeed, in ordinal order LARGE, SMALL, MEDIUM.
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
    * Case-sensitive exact match; null or unknown text returns LARGE, the value at index 0, not a
    * medium default.
    */
   public static IconButtonFunctionStatus valueOf(String stringValue) {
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
