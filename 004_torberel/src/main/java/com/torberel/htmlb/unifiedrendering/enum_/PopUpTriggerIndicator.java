package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type for the indicator that shows a popup trigger.
 * The ordinal values are those of the class of the same name in the enums package.
 */
public class PopUpTriggerIndicator {

  /**
   * Slot i holds the constant whose ordinal is i; declared before the constants.
   */
  private static PopUpTriggerIndicator[] valuesByIndex = new PopUpTriggerIndicator[3];

  /**
   * Enumeration value 'PERMANENT'.
   */
  public static final PopUpTriggerIndicator PERMANENT = new PopUpTriggerIndicator("PERMANENT", (byte) 0);
  /**
   * Enumeration value 'HOVER'.
   */
  public static final PopUpTriggerIndicator HOVER = new PopUpTriggerIndicator("HOVER", (byte) 1);
  /**
   * Enumeration value 'BUTTON'.
   */
  public static final PopUpTriggerIndicator BUTTON = new PopUpTriggerIndicator("BUTTON", (byte) 2);

  private final String stringValue;
  private final byte ordinalValue;

  private PopUpTriggerIndicator(String stringValue, byte ordinalValue) {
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
   * Get enum instance by name; exact match. An unknown or null name gives PERMANENT.
   */
  public static PopUpTriggerIndicator valueOf(String stringValue) {
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
}
