package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type for the visibility of a control. BLANK hides the control but keeps its space.
 * The ordinal values are those of the class of the same name in the enums package.
 */
public class Visibility {

  /**
   * Slot i holds the constant whose ordinal is i; declared before the constants.
   */
  private static Visibility[] valuesByIndex = new Visibility[2];

  /**
   * The control is shown.
   */
  public static final Visibility VISIBLE = new Visibility("VISIBLE", (byte) 0);
  /**
   * The control is hidden; its space stays in the layout.
   */
  public static final Visibility BLANK = new Visibility("BLANK", (byte) 1);

  private final String stringValue;
  private final byte ordinalValue;

  private Visibility(String stringValue, byte ordinalValue) {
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
   * Get enum instance by name; exact match. An unknown or null name gives VISIBLE.
   */
  public static Visibility valueOf(String stringValue) {
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
}
