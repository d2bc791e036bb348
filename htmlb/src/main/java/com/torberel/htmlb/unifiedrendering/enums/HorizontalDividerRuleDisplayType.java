package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type of display of the horizontal divider element.
 */
public class HorizontalDividerRuleDisplayType {

   // Array of all values
   private static HorizontalDividerRuleDisplayType[] valuesByIndex = new HorizontalDividerRuleDisplayType[3];

   /** NONE*/
   public final static HorizontalDividerRuleDisplayType NONE = new HorizontalDividerRuleDisplayType("NONE", Ordinals.NONE);
   static {
      // Filled in declaration order during class initialization, which needs valuesByIndex
      // declared above these constants.
      valuesByIndex[Ordinals.NONE] = NONE;
   }

   /** AREADIVIDER*/
   public final static HorizontalDividerRuleDisplayType AREADIVIDER = new HorizontalDividerRuleDisplayType("AREADIVIDER", Ordinals.AREADIVIDER);
   static {
      valuesByIndex[Ordinals.AREADIVIDER] = AREADIVIDER;
   }

   /** PAGEDIVIDER*/
   public final static HorizontalDividerRuleDisplayType PAGEDIVIDER = new HorizontalDividerRuleDisplayType("PAGEDIVIDER", Ordinals.PAGEDIVIDER);
   static {
      valuesByIndex[Ordinals.PAGEDIVIDER] = PAGEDIVIDER;
   }

   /**
    * These ordinals double as array indexes and must stay 0 to 2 with no gaps or repeats for the
    * array of length 3; a new type needs a larger array as well.
    */
   public static class Ordinals {
      public static final byte NONE = 0;
      public static final byte AREADIVIDER = 1;
      public static final byte PAGEDIVIDER = 2;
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
   private HorizontalDividerRuleDisplayType(String stringValue, byte ordinalValue) {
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

         // Index -1 marks the position before the first value; next() increments first.
         private int index = -1;

         public boolean hasNext() {
            // True while index is 1 or less, so exactly three values come back in ordinal order.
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
    * Exact, case-sensitive lookup; null, an empty string or any unknown name returns NONE, so a
    * bad input hides the divider rather than raising an error.
    */
   public static HorizontalDividerRuleDisplayType valueOf(String stringValue) {
      // falls back to the first value if nothing matches
      for (int i = 0; i < valuesByIndex.length; i++) {
         // Comparing via the stored name keeps a null argument from throwing.
         if (valuesByIndex[i].toString().equals(stringValue)) {
            return valuesByIndex[i];
         }
      }
      return valuesByIndex[0];
   }
}
