package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Interaction behavior of the map for changing the displayed area of the map.
 */
public class GeoMapMoveBehavior {

   // Array of all values
   private static GeoMapMoveBehavior[] valuesByIndex = new GeoMapMoveBehavior[4];

   /** NONE*/
   public final static GeoMapMoveBehavior NONE = new GeoMapMoveBehavior("NONE", Ordinals.NONE);
   static {
      // Filled during class initialization in declaration order; valuesByIndex must stay declared
      // above the constants or it is still null when these blocks run.
      valuesByIndex[Ordinals.NONE] = NONE;
   }

   /** BUTTON*/
   public final static GeoMapMoveBehavior BUTTON = new GeoMapMoveBehavior("BUTTON", Ordinals.BUTTON);
   static {
      valuesByIndex[Ordinals.BUTTON] = BUTTON;
   }

   /** MOUSE*/
   public final static GeoMapMoveBehavior MOUSE = new GeoMapMoveBehavior("MOUSE", Ordinals.MOUSE);
   static {
      valuesByIndex[Ordinals.MOUSE] = MOUSE;
   }

   /** BUTTON_PLUS_MOUSE*/
   public final static GeoMapMoveBehavior BUTTON_PLUS_MOUSE = new GeoMapMoveBehavior("BUTTON_PLUS_MOUSE", Ordinals.BUTTON_PLUS_MOUSE);
   static {
      valuesByIndex[Ordinals.BUTTON_PLUS_MOUSE] = BUTTON_PLUS_MOUSE;
   }

   /**
    * Ordinals are also the array indexes, so they must be 0 to 3 with no gaps or duplicates to fit
    * the array of length 4; a new value needs both a new ordinal and a larger array.
    */
   public static class Ordinals {
      public static final byte NONE = 0;
      public static final byte BUTTON = 1;
      public static final byte MOUSE = 2;
      public static final byte BUTTON_PLUS_MOUSE = 3;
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
   private GeoMapMoveBehavior(String stringValue, byte ordinalValue) {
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

         // Begins at -1 so the first next() pre-increments to slot 0.
         private int index = -1;

         public boolean hasNext() {
            // With 4 slots, hasNext is true while index is at most 2, giving exactly four calls to
            // next().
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
    * Exact, case-sensitive lookup by name; null, "mouse" or any unknown text returns NONE rather
    * than failing.
    */
   public static GeoMapMoveBehavior valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // The stored string is the receiver, so a null argument just fails to match.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
