package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Horizontal scroll behavior within the container
 */
public class HorizontalScrollingMode {

   // Array of all values
   private static HorizontalScrollingMode[] valuesByIndex = new HorizontalScrollingMode[4];

   /** AUTO*/
   public final static HorizontalScrollingMode AUTO = new HorizontalScrollingMode("AUTO", Ordinals.AUTO);
   static {
      // Constants are stored into their ordinal slot as the class initializes top to bottom; the
      // array field must come before them.
      valuesByIndex[Ordinals.AUTO] = AUTO;
   }

   /** SHOW*/
   public final static HorizontalScrollingMode SHOW = new HorizontalScrollingMode("SHOW", Ordinals.SHOW);
   static {
      valuesByIndex[Ordinals.SHOW] = SHOW;
   }

   /** HIDE*/
   public final static HorizontalScrollingMode HIDE = new HorizontalScrollingMode("HIDE", Ordinals.HIDE);
   static {
      valuesByIndex[Ordinals.HIDE] = HIDE;
   }

   /** NONE*/
   public final static HorizontalScrollingMode NONE = new HorizontalScrollingMode("NONE", Ordinals.NONE);
   static {
      valuesByIndex[Ordinals.NONE] = NONE;
   }

   /**
    * Ordinals are array indexes and must run 0 to 3 with no gaps, matching the array length of 4;
    * changing a number moves the value's slot and its iteration position.
    */
   public static class Ordinals {
      public static final byte AUTO = 0;
      public static final byte SHOW = 1;
      public static final byte HIDE = 2;
      public static final byte NONE = 3;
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
   private HorizontalScrollingMode(String stringValue, byte ordinalValue) {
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

         // Starts at -1; each next() increments before reading.
         private int index = -1;

         public boolean hasNext() {
            // Stops after index 3, so iteration returns four values in ordinal order.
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
    * Exact, case-sensitive match; null or an unmatched string falls back to AUTO at index 0, never
    * raising an error.
    */
   public static HorizontalScrollingMode valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // Calling equals on the stored string means null input does not throw.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
