package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type to represent allowed values for the paginatorNavigationType attribute.   Type-safe
   enumerated type pattern was used to define this class.   To obtain the set of all defined values
   for this enum type, invoke <code>iterateValues()</code>.   To obtain an enum instance by string
   name, invoke <code>valueOf(String)</code>. 
 * @see #iterateValues()
 * @see #valueOf(String)
 * 
 */
public class PaginatorNavigationType {

  /**
   * The length, three, must equal the number of constants registered in the static block below.
   */
  private static PaginatorNavigationType[] valuesByIndex = new PaginatorNavigationType[3];

  /**
   * Enumeration value 'COLUMN'.
   */
  public static final PaginatorNavigationType COLUMN = new PaginatorNavigationType("COLUMN", (byte) 0);
  /**
   * Enumeration value 'ITEM'.
   */
  public static final PaginatorNavigationType ITEM = new PaginatorNavigationType("ITEM", (byte) 1);
  /**
   * Enumeration value 'ROW'.
   */
  public static final PaginatorNavigationType ROW = new PaginatorNavigationType("ROW", (byte) 2);

  // Registers the values by their ordinal.
  static {
    // Ordinals differ from PaginatorNavigationText for the same names; for example ITEM is 1 here
    // and 3 there, so the two types' bytes must not be mixed.
    valuesByIndex[0] = COLUMN;
    valuesByIndex[1] = ITEM;
    valuesByIndex[2] = ROW;
  }

  private final String stringValue;
  private final byte ordinalValue;

  private PaginatorNavigationType(String stringValue, byte ordinalValue) {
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
  public static PaginatorNavigationType valueOf(String stringValue) {
    // Names are compared case-sensitively against the upper-case names.
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    // An unknown or null name, including "PAGE", yields COLUMN.
    return valuesByIndex[0];
  }

  /**
   * Class to represent numeric equivalents of each enum value.
   * 
   * @see #ordinalValue()
   */
  public static class Ordinals {

    /** Numeric representation of enum value 'COLUMN'. */
    public static final byte COLUMN = 0;
    /** Numeric representation of enum value 'ITEM'. */
    public static final byte ITEM = 1;
    /** Numeric representation of enum value 'ROW'. */
    public static final byte ROW = 2;

  }
}
