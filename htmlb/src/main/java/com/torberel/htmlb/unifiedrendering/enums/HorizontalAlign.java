package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Horizontal alignment of contents.
 */
public class HorizontalAlign {

   // Array of all values
   private static HorizontalAlign[] valuesByIndex = new HorizontalAlign[7];

   /** LeftAlign of contents*/
   public final static HorizontalAlign FORCEDLEFT = new HorizontalAlign("FORCEDLEFT", Ordinals.FORCEDLEFT);
   static {
      // Constants are stored in declaration order; the array field must precede them or it would
      // still be null when this runs.
      valuesByIndex[Ordinals.FORCEDLEFT] = FORCEDLEFT;
   }

   /** Alignment depends on text directionality.*/
   public final static HorizontalAlign LEFT = new HorizontalAlign("LEFT", Ordinals.LEFT);
   static {
      valuesByIndex[Ordinals.LEFT] = LEFT;
   }

   /** Centered alignment of contents*/
   public final static HorizontalAlign CENTER = new HorizontalAlign("CENTER", Ordinals.CENTER);
   static {
      valuesByIndex[Ordinals.CENTER] = CENTER;
   }

   /** Alignment depends on text directionality.*/
   public final static HorizontalAlign RIGHT = new HorizontalAlign("RIGHT", Ordinals.RIGHT);
   static {
      valuesByIndex[Ordinals.RIGHT] = RIGHT;
   }

   /** ENDOFLINE*/
   public final static HorizontalAlign ENDOFLINE = new HorizontalAlign("ENDOFLINE", Ordinals.ENDOFLINE);
   static {
      valuesByIndex[Ordinals.ENDOFLINE] = ENDOFLINE;
   }

   /** RightAlign of contents*/
   public final static HorizontalAlign FORCEDRIGHT = new HorizontalAlign("FORCEDRIGHT", Ordinals.FORCEDRIGHT);
   static {
      valuesByIndex[Ordinals.FORCEDRIGHT] = FORCEDRIGHT;
   }

   /** BEGINOFLINE*/
   public final static HorizontalAlign BEGINOFLINE = new HorizontalAlign("BEGINOFLINE", Ordinals.BEGINOFLINE);
   static {
      valuesByIndex[Ordinals.BEGINOFLINE] = BEGINOFLINE;
   }

   /**
    * The ordinals are not in left-to-right visual order; they only fix each value's slot. They
    * must remain a gap-free 0 to 6 to match the array length of 7, and iterateValues follows this
    * ordinal order, not declaration meaning.
    */
   public static class Ordinals {
      public static final byte FORCEDLEFT = 0;
      public static final byte LEFT = 1;
      public static final byte CENTER = 2;
      public static final byte RIGHT = 3;
      public static final byte ENDOFLINE = 4;
      public static final byte FORCEDRIGHT = 5;
      public static final byte BEGINOFLINE = 6;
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
   private HorizontalAlign(String stringValue, byte ordinalValue) {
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

         // Starts at -1 so the first pre-incremented read hits slot 0.
         private int index = -1;

         public boolean hasNext() {
            // With 7 slots, next() succeeds seven times; any empty slot would come back as null.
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
    * Only exact upper-case names match; "left", null or unknown text returns FORCEDLEFT, not the
    * direction-dependent LEFT, since index 0 is the fallback.
    */
   public static HorizontalAlign valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // The stored string is the receiver, so null input just does not match.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
