package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type for the text direction of a control.
 * The ordinal values are those of the class of the same name in the enums package.
 */
public class ForcedTextDirection {

  /**
   * Slot i holds the constant whose ordinal is i; declared before the constants.
   */
  private static ForcedTextDirection[] valuesByIndex = new ForcedTextDirection[3];

  /**
   * Text of the control is rendered from left to right.
   */
  public static final ForcedTextDirection LTR = new ForcedTextDirection("LTR", (byte) 0);
  /**
   * Text of the control is rendered from right to left.
   */
  public static final ForcedTextDirection RTL = new ForcedTextDirection("RTL", (byte) 1);
  /**
   * Text of the control is rendered in the direction inherited from the parent control.
   */
  public static final ForcedTextDirection INHERIT = new ForcedTextDirection("INHERIT", (byte) 2);

  private final String stringValue;
  private final byte ordinalValue;

  private ForcedTextDirection(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
    valuesByIndex[ordinalValue] = this;
  }

  /**
   * Return string representation.
   */
  public String toString() {
    return stringValue;
  }

  /**
   * Return numeric representation.
   */
  public byte ordinalValue() {
    return ordinalValue;
  }

  /**
   * Get enum instance by name; exact match. An unknown or null name gives LTR.
   */
  public static ForcedTextDirection valueOf(String stringValue) {
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
}
