package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type to represent allowed values for the design attribute of PatternContainerSequenceItem.   Type-safe
   enumerated type pattern was used to define this class.   To obtain the set of all defined values
   for this enum type, invoke <code>iterateValues()</code>.   To obtain an enum instance by string
   name, invoke <code>valueOf(String)</code>. 
 * @see #iterateValues()
 * @see #valueOf(String)
 * 
 */
public class PatternContainerSequenceItemDesign {

  /**
   * The length, four, must equal the number of constants registered in the static block below.
   */
  private static PatternContainerSequenceItemDesign[] valuesByIndex = new PatternContainerSequenceItemDesign[4];

  /**
   * Enumeration value 'DEFAULT'.
   */
  public static final PatternContainerSequenceItemDesign DEFAULT = new PatternContainerSequenceItemDesign("DEFAULT", (byte) 0);
  /**
   * Enumeration value 'INTERMEDIATE'.
   */
  public static final PatternContainerSequenceItemDesign INTERMEDIATE = new PatternContainerSequenceItemDesign("INTERMEDIATE", (byte) 1);
  /**
   * Enumeration value 'LASTBRANCH'.
   */
  public static final PatternContainerSequenceItemDesign LASTBRANCH = new PatternContainerSequenceItemDesign("LASTBRANCH", (byte) 2);
  /**
   * Enumeration value 'TERMINATOR'.
   */
  public static final PatternContainerSequenceItemDesign TERMINATOR = new PatternContainerSequenceItemDesign("TERMINATOR", (byte) 3);

  // Registers the values by their ordinal.
  static {
    // Slot order must match ordinals; slot 0 makes DEFAULT the valueOf fallback.
    valuesByIndex[0] = DEFAULT;
    valuesByIndex[1] = INTERMEDIATE;
    valuesByIndex[2] = LASTBRANCH;
    valuesByIndex[3] = TERMINATOR;
  }

  private final String stringValue;
  private final byte ordinalValue;

  private PatternContainerSequenceItemDesign(String stringValue, byte ordinalValue) {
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
  public static PatternContainerSequenceItemDesign valueOf(String stringValue) {
    // Names are compared case-sensitively, so "terminator" does not match TERMINATOR.
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    // An unknown or null name yields DEFAULT rather than throwing.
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
    /** Numeric representation of enum value 'INTERMEDIATE'. */
    public static final byte INTERMEDIATE = 1;
    /** Numeric representation of enum value 'LASTBRANCH'. */
    public static final byte LASTBRANCH = 2;
    /** Numeric representation of enum value 'TERMINATOR'. */
    public static final byte TERMINATOR = 3;

  }
}
