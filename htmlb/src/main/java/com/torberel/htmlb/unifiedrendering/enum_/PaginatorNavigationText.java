package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type to represent allowed values for the paginatorNavigationText attribute.   Type-safe
   enumerated type pattern was used to define this class.   To obtain the set of all defined values
   for this enum type, invoke <code>iterateValues()</code>.   To obtain an enum instance by string
   name, invoke <code>valueOf(String)</code>. 
 * @see #iterateValues()
 * @see #valueOf(String)
 * 
 */
public class PaginatorNavigationText {

  /**
   * The length, four, must equal the number of constants registered in the static block below.
   */
  private static PaginatorNavigationText[] valuesByIndex = new PaginatorNavigationText[4];

  /**
   * Enumeration value 'PAGE'.
   */
  public static final PaginatorNavigationText PAGE = new PaginatorNavigationText("PAGE", (byte) 0);
  /**
   * Enumeration value 'COLUMN'.
   */
  public static final PaginatorNavigationText COLUMN = new PaginatorNavigationText("COLUMN", (byte) 1);
  /**
   * Enumeration value 'ROW'.
   */
  public static final PaginatorNavigationText ROW = new PaginatorNavigationText("ROW", (byte) 2);
  /**
   * Enumeration value 'ITEM'.
   */
  public static final PaginatorNavigationText ITEM = new PaginatorNavigationText("ITEM", (byte) 3);

  // Registers the values by their ordinal.
  static {
    // Slot order must match ordinals. Slot 0 is the valueOf fallback, so an unknown name means
    // PAGE.
    valuesByIndex[0] = PAGE;
    valuesByIndex[1] = COLUMN;
    valuesByIndex[2] = ROW;
    valuesByIndex[3] = ITEM;
  }

  private final String stringValue;
  private final byte ordinalValue;

  private PaginatorNavigationText(String stringValue, byte ordinalValue) {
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
        // With four values this becomes false once index reaches 3.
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
  public static PaginatorNavigationText valueOf(String stringValue) {
    // Names are compared case-sensitively, so "row" does not match ROW.
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    // An unknown or null name returns PAGE; a name taken from PaginatorNavigationType keeps its
    // meaning only if it is also listed here.
    return valuesByIndex[0];
  }

  /**
   * Class to represent numeric equivalents of each enum value.
   * 
   * @see #ordinalValue()
   */
  public static class Ordinals {

    /** Numeric representation of enum value 'PAGE'. */
    public static final byte PAGE = 0;
    /** Numeric representation of enum value 'COLUMN'. */
    public static final byte COLUMN = 1;
    /** Numeric representation of enum value 'ROW'. */
    public static final byte ROW = 2;
    /** Numeric representation of enum value 'ITEM'. */
    public static final byte ITEM = 3;

  }
}
