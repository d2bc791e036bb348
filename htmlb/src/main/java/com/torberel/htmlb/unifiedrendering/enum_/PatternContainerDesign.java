package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type to represent allowed values for the design attribute of PatternContainer.   Type-safe
   enumerated type pattern was used to define this class.   To obtain the set of all defined values
   for this enum type, invoke <code>iterateValues()</code>.   To obtain an enum instance by string
   name, invoke <code>valueOf(String)</code>. 
 * @see #iterateValues()
 * @see #valueOf(String)
 * 
 */
public class PatternContainerDesign {

  /**
   * The length, three, must equal the number of constants registered in the static block below.
   */
  private static PatternContainerDesign[] valuesByIndex = new PatternContainerDesign[3];

  /**
   * Enumeration value 'TRANSPARENT'.
   */
  public static final PatternContainerDesign TRANSPARENT = new PatternContainerDesign("TRANSPARENT", (byte) 0);
  /**
   * Enumeration value 'PLAIN'.
   */
  public static final PatternContainerDesign PLAIN = new PatternContainerDesign("PLAIN", (byte) 1);
  /**
   * Enumeration value 'FILL'.
   */
  public static final PatternContainerDesign FILL = new PatternContainerDesign("FILL", (byte) 2);

  // Registers the values by their ordinal.
  static {
    // Slot order must match ordinals; slot 0 makes TRANSPARENT the valueOf fallback.
    valuesByIndex[0] = TRANSPARENT;
    valuesByIndex[1] = PLAIN;
    valuesByIndex[2] = FILL;
  }

  private final String stringValue;
  private final byte ordinalValue;

  private PatternContainerDesign(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }

  /**
   * Return string representation.
   * 
   * @return A String representation of the enum value.
   * 
   */
  public String toString() {
    return stringValue;
  }

  /**
   * Return numeric representation.
   * 
   * @return A byte representation of the enum value.
   * 
   */
  public byte ordinalValue() {
    return ordinalValue;
  }

  /**
   * Provides iterator to iterate over all defined enum values.
   * 
   * @return An iterator over a set of defined enum values.
   * 
   */
  public static java.util.Iterator iterateValues() {
    return new java.util.Iterator() {
      // Begins at -1 so that the pre-increment in next() returns slot 0 first.
      private int index = -1;

      public boolean hasNext() {
        // With three values this becomes false once index reaches 2.
        return index < valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext())
          throw new java.util.NoSuchElementException();
        return valuesByIndex[++index];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Get enum instance by name.
   * 
   * @param stringValue Name of enum to retrieve.
   * 
   * @return enum whose name is specified in the method argument; if no match was found, defaults to the enum in position 0.
   * 
   */
  public static PatternContainerDesign valueOf(String stringValue) {
    // Names are compared case-sensitively, so "fill" does not match FILL.
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    // An unknown or null name silently yields TRANSPARENT.
    return valuesByIndex[0];
  }

  /**
   * Class to represent numeric equivalents of each enum value.
   * 
   * @see #ordinalValue()
   */
  public static class Ordinals {

    /** Numeric representation of enum value 'TRANSPARENT'. */
    public static final byte TRANSPARENT = 0;
    /** Numeric representation of enum value 'PLAIN'. */
    public static final byte PLAIN = 1;
    /** Numeric representation of enum value 'FILL'. */
    public static final byte FILL = 2;

  }
}
