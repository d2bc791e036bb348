package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type to represent allowed values for the linkType attribute.   Type-safe
   enumerated type pattern was used to define this class.   To obtain the set of all defined values
   for this enum type, invoke <code>iterateValues()</code>.   To obtain an enum instance by string
   name, invoke <code>valueOf(String)</code>. 
 * @see #iterateValues()
 * @see #valueOf(String)
 * 
 */
public class LinkType {

  /**
   * The array length must equal the number of constants, or the static block or the iterator fails
   * at class load or iteration.
   */
  private static LinkType[] valuesByIndex = new LinkType[5];

  /**
   * Enumeration value 'DEFAULT'.
   */
  public static final LinkType DEFAULT = new LinkType("DEFAULT", (byte) 0);
  /**
   * Enumeration value 'FUNCTION'.
   */
  public static final LinkType FUNCTION = new LinkType("FUNCTION", (byte) 1);
  /**
   * Enumeration value 'REPORTING'.
   */
  public static final LinkType REPORTING = new LinkType("REPORTING", (byte) 2);
  /**
   * Enumeration value 'RESULT'.
   */
  public static final LinkType RESULT = new LinkType("RESULT", (byte) 3);
  /**
   * Enumeration value 'DRAGRELATE'.
   */
  public static final LinkType DRAGRELATE = new LinkType("DRAGRELATE", (byte) 4);

  // Registers the values by their ordinal.
  static {
    // Each slot index must match the constant's ordinal, since valueOf falls back to slot 0 and
    // Ordinals.DEFAULT is 0.
    valuesByIndex[0] = DEFAULT;
    valuesByIndex[1] = FUNCTION;
    valuesByIndex[2] = REPORTING;
    valuesByIndex[3] = RESULT;
    valuesByIndex[4] = DRAGRELATE;
  }

  private final String stringValue;
  private final byte ordinalValue;

  private LinkType(String stringValue, byte ordinalValue) {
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
      // Starts before the first slot so the first next() call, which pre-increments, returns index
      // 0.
      private int index = -1;

      public boolean hasNext() {
        // True while one slot remains; after all five values are returned, index is 4 and this is
        // false.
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
  public static LinkType valueOf(String stringValue) {
    // Matching is exact and case-sensitive: "default" does not match "DEFAULT".
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    // An unknown or null name returns DEFAULT instead of throwing, so a typo is silently read as
    // DEFAULT.
    return valuesByIndex[0];
  }

  /**
   * Class to represent numeric equivalents of each enum value.
   * 
   * @see #ordinalValue()
   */
  public static class Ordinals {

    /** Numeric representation of enum value 'DEFAULT'. */
    public static final byte DEFAULT = 0;
    /** Numeric representation of enum value 'FUNCTION'. */
    public static final byte FUNCTION = 1;
    /** Numeric representation of enum value 'REPORTING'. */
    public static final byte REPORTING = 2;
    /** Numeric representation of enum value 'RESULT'. */
    public static final byte RESULT = 3;
    /** Numeric representation of enum value 'DRAGRELATE'. */
    public static final byte DRAGRELATE = 4;

  }
}
