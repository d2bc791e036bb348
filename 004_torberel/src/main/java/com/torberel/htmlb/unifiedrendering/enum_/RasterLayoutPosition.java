package com.torberel.htmlb.unifiedrendering.enum_;

/**
 * Enumerated type for the positioning of the items of a raster layout.
 * The ordinal values are those of the class of the same name in the enums package.
 */
public class RasterLayoutPosition {

  /**
   * Slot i holds the constant whose ordinal is i; declared before the constants.
   */
  private static RasterLayoutPosition[] valuesByIndex = new RasterLayoutPosition[2];

  /**
   * Enumeration value 'ABSOLUTE'.
   */
  public static final RasterLayoutPosition ABSOLUTE = new RasterLayoutPosition("ABSOLUTE", (byte) 0);
  /**
   * Enumeration value 'RELATIVE'.
   */
  public static final RasterLayoutPosition RELATIVE = new RasterLayoutPosition("RELATIVE", (byte) 1);

  private final String stringValue;
  private final byte ordinalValue;

  private RasterLayoutPosition(String stringValue, byte ordinalValue) {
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
   * Get enum instance by name; exact match. An unknown or null name gives ABSOLUTE.
   */
  public static RasterLayoutPosition valueOf(String stringValue) {
    for (int i = 0; i < valuesByIndex.length; ++i) {
      if (valuesByIndex[i].toString().equals(stringValue))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
}
