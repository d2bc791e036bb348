/*
 * Defines four toolbar item separation values as singleton objects, each with a name and a byte
 * ordinal that doubles as its index in a static array. The static block after each constant fills
 * that slot. As a result, name lookup via valueOf and iteration via iterateValues see the values
 * in ordinal order from LARGEWITHLINE to SMALL.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ToolbarItemSeparation
{
  /**
   * Length 4 must match the number of constants. The iterator stops at length - 1, so an extra
   * empty slot would be returned as null.
   */
  private static ToolbarItemSeparation[] valuesByIndex = new ToolbarItemSeparation[4];

  public static class Ordinals
  {
    public static final byte LARGEWITHLINE = 0;
    public static final byte LARGE = 1;
    public static final byte MEDIUM = 2;
    public static final byte SMALL = 3;
  }

  public static final ToolbarItemSeparation LARGEWITHLINE = new ToolbarItemSeparation("LARGEWITHLINE", (byte)0);
  static { valuesByIndex[0] = LARGEWITHLINE; }

  public static final ToolbarItemSeparation LARGE = new ToolbarItemSeparation("LARGE", (byte)1);
  static { valuesByIndex[1] = LARGE; }

  public static final ToolbarItemSeparation MEDIUM = new ToolbarItemSeparation("MEDIUM", (byte)2);
  static { valuesByIndex[2] = MEDIUM; }

  public static final ToolbarItemSeparation SMALL = new ToolbarItemSeparation("SMALL", (byte)3);
  static { valuesByIndex[3] = SMALL; }

  private final String stringValue;
  /**
   * Equals the array index used for this value.
   */
  private final byte ordinalValue;

  public String toString() {
    return this.stringValue;
  }

  public byte ordinalValue() {
    return this.ordinalValue;
  }

  public static Iterator iterateValues() {
    return new Iterator() {
      private int index = -1;

      public boolean hasNext() {
        return this.index < ToolbarItemSeparation.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return ToolbarItemSeparation.valuesByIndex[(++this.index)];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static ToolbarItemSeparation valueOf(String value) {
    // "MEDIUM" returns the index 2 constant; an unmatched name such as "Medium" returns
    // LARGEWITHLINE.
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  private ToolbarItemSeparation(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
