package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Interaction behavior of the map for changing the zoom (scale) of the map.
 */
public class GeoMapZoomBehavior {

   // Array of all values
   private static GeoMapZoomBehavior[] valuesByIndex = new GeoMapZoomBehavior[4];

   /** NONE*/
   public final static GeoMapZoomBehavior NONE = new GeoMapZoomBehavior("NONE", Ordinals.NONE);
   static {
      // These blocks run in declaration order during class initialization, after the array field
      // above has been created; reordering the array below the constants would make these
      // assignments throw.
      valuesByIndex[Ordinals.NONE] = NONE;
   }

   /** PANEL*/
   public final static GeoMapZoomBehavior PANEL = new GeoMapZoomBehavior("PANEL", Ordinals.PANEL);
   static {
      valuesByIndex[Ordinals.PANEL] = PANEL;
   }

   /** MOUSE*/
   public final static GeoMapZoomBehavior MOUSE = new GeoMapZoomBehavior("MOUSE", Ordinals.MOUSE);
   static {
      valuesByIndex[Ordinals.MOUSE] = MOUSE;
   }

   /** PANEL_PLUS_MOUSE*/
   public final static GeoMapZoomBehavior PANEL_PLUS_MOUSE = new GeoMapZoomBehavior("PANEL_PLUS_MOUSE", Ordinals.PANEL_PLUS_MOUSE);
   static {
      valuesByIndex[Ordinals.PANEL_PLUS_MOUSE] = PANEL_PLUS_MOUSE;
   }

   /**
    * Every ordinal is also an index into valuesByIndex, so the set must stay contiguous from 0 to
    * 3 and match the array length of 4.
    */
   public static class Ordinals {
      public static final byte NONE = 0;
      public static final byte PANEL = 1;
      public static final byte MOUSE = 2;
      public static final byte PANEL_PLUS_MOUSE = 3;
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
   private GeoMapZoomBehavior(String stringValue, byte ordinalValue) {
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

         // Index -1 means nothing returned yet; next() increments before reading.
         private int index = -1;

         public boolean hasNext() {
            // Assumes all 4 slots are filled; an unfilled slot would be returned as null.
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
    * Case-sensitive exact name match; null, an empty string or an unknown name all yield NONE, the
    * value at index 0, without any error.
    */
   public static GeoMapZoomBehavior valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // Using the stored name as receiver means a null argument cannot throw here.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
