package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type to represent allowed values for the messageType attribute.   Type-safe
   enumerated type pattern was used to define this class.   To obtain the set of all defined values
   for this enum type, invoke <code>iterateValues()</code>.   To obtain an enum instance by string
   name, invoke <code>valueOf(String)</code>. 
 * @see #iterateValues()
 * @see #valueOf(String)
 * 
 */
public class MessageType {

  /**
   * The length, seven, must equal the number of constants registered in the static block below.
   */
  private static MessageType[] valuesByIndex = new MessageType[7];

  /**
   * Enumeration value 'ERROR'.
   */
  public static final MessageType ERROR = new MessageType("ERROR", (byte) 0);
  /**
   * Enumeration value 'WARNING'.
   */
  public static final MessageType WARNING = new MessageType("WARNING", (byte) 1);
  /**
   * Enumeration value 'OK'.
   */
  public static final MessageType OK = new MessageType("OK", (byte) 2);
  /**
   * Enumeration value 'STOP'.
   */
  public static final MessageType STOP = new MessageType("STOP", (byte) 3);
  /**
   * Enumeration value 'LOADING'.
   */
  public static final MessageType LOADING = new MessageType("LOADING", (byte) 4);
  /**
   * Enumeration value 'NONE'.
   */
  public static final MessageType NONE = new MessageType("NONE", (byte) 5);
  /**
   * Enumeration value 'TEXT'.
   */
  public static final MessageType TEXT = new MessageType("TEXT", (byte) 6);

  // Registers the values by their ordinal.
  static {
    // Slot order must match ordinals. Slot 0 holds ERROR, so valueOf maps any unknown name to
    // ERROR, not NONE.
    valuesByIndex[0] = ERROR;
    valuesByIndex[1] = WARNING;
    valuesByIndex[2] = OK;
    valuesByIndex[3] = STOP;
    valuesByIndex[4] = LOADING;
    valuesByIndex[5] = NONE;
    valuesByIndex[6] = TEXT;
  }

  private final String stringValue;
  private final byte ordinalValue;

  private MessageType(String stringValue, byte ordinalValue) {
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
        // With seven values this becomes false once index reaches 6.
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
  public static MessageType valueOf(String stringValue) {
    // Names are compared case-sensitively, so "ok" does not match OK.
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    // An unknown or null name returns ERROR; a misspelled "NONE" or "TEXT" therefore comes back as
    // ERROR.
    return valuesByIndex[0];
  }

  /**
   * Class to represent numeric equivalents of each enum value.
   * 
   * @see #ordinalValue()
   */
  public static class Ordinals {

    /** Numeric representation of enum value 'ERROR'. */
    public static final byte ERROR = 0;
    /** Numeric representation of enum value 'WARNING'. */
    public static final byte WARNING = 1;
    /** Numeric representation of enum value 'OK'. */
    public static final byte OK = 2;
    /** Numeric representation of enum value 'STOP'. */
    public static final byte STOP = 3;
    /** Numeric representation of enum value 'LOADING'. */
    public static final byte LOADING = 4;
    /** Numeric representation of enum value 'NONE'. */
    public static final byte NONE = 5;
    /** Numeric representation of enum value 'TEXT'. */
    public static final byte TEXT = 6;

  }
}
