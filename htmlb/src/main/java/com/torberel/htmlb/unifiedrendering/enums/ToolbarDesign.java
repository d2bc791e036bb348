/*
 * Models three toolbar design values as singleton objects pairing a name with a byte ordinal.
 * Static blocks store each one at its ordinal index in a shared array, which valueOf searches by
 * name and iterateValues walks in order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ToolbarDesign
{
  private static ToolbarDesign[] valuesByIndex = new ToolbarDesign[3];

  /**
   * Ordinal bytes as compile-time constants for switch labels on ordinalValue(). Each must match
   * the ordinal given to the constant of the same name.
   */
  public static class Ordinals
  {
    public static final byte EMPHASIZED = 0;

    public static final byte STANDARD = 1;

    public static final byte TRANSPARENT = 2;
  }

  public static final ToolbarDesign EMPHASIZED = new ToolbarDesign("EMPHASIZED", (byte)0);
  static { valuesByIndex[0] = EMPHASIZED; }

  public static final ToolbarDesign STANDARD = new ToolbarDesign("STANDARD", (byte)1);
  static { valuesByIndex[1] = STANDARD; }

  public static final ToolbarDesign TRANSPARENT = new ToolbarDesign("TRANSPARENT", (byte)2);
  static { valuesByIndex[2] = TRANSPARENT; }

  private final String stringValue;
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
        // With three slots, next() returns indexes 0, 1 and 2; then index is 2 and hasNext becomes
        // false.
        return this.index < ToolbarDesign.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return ToolbarDesign.valuesByIndex[(++this.index)];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static ToolbarDesign valueOf(String value) {
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  /**
   * Private, so the three constants are the only instances.
   */
  private ToolbarDesign(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
