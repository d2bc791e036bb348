package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type to represent allowed values for the menuBarDesign attribute.   Type-safe
   enumerated type pattern was used to define this class.   To obtain the set of all defined values
   for this enum type, invoke <code>iterateValues()</code>.   To obtain an enum instance by string
   name, invoke <code>valueOf(String)</code>. 
 * @see #iterateValues()
 * @see #valueOf(String)
 * 
 */
public class MenuBarDesign {

  /**
   * The length, two, must equal the number of constants registered in the static block below.
   */
  private static MenuBarDesign[] valuesByIndex = new MenuBarDesign[2];

  /**
   * Enumeration value 'STANDARD'.
   */
  public static final MenuBarDesign STANDARD = new MenuBarDesign("STANDARD", (byte) 0);
  /**
   * Enumeration value 'TRANSPARENT'.
   */
  public static final MenuBarDesign TRANSPARENT = new MenuBarDesign("TRANSPARENT", (byte) 1);

  // Registers the values by their ordinal.
  static {
    // Slot order must match ordinals; slot 0 is also the valueOf fallback, so STANDARD is the
    // default.
    valuesByIndex[0] = STANDARD;
    valuesByIndex[1] = TRANSPARENT;
  }

  private final String stringValue;
  private final byte ordinalValue;

  private MenuBarDesign(String stringValue, byte ordinalValue) {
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
        // With two values this becomes false once index reaches 1.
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
  public static MenuBarDesign valueOf(String stringValue) {
    // Names are compared case-sensitively, so "transparent" falls through to the default.
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    // An unknown or null name yields STANDARD instead of throwing.
    return valuesByIndex[0];
  }

  /**
   * Class to represent numeric equivalents of each enum value.
   * 
   * @see #ordinalValue()
   */
  public static class Ordinals {

    /** Numeric representation of enum value 'STANDARD'. */
    public static final byte STANDARD = 0;
    /** Numeric representation of enum value 'TRANSPARENT'. */
    public static final byte TRANSPARENT = 1;

  }
}
