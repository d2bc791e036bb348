/*
 * Defines three tree node selection states as singleton objects pairing a name with a byte
 * ordinal. Static blocks place each one at its ordinal index in a shared array, which valueOf
 * scans by name and iterateValues walks in order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The array is declared on the class line, ahead of the constants. This matters because the static
 * blocks write into it as the class initializes.
 */
public class TreeNodeSelection { private static TreeNodeSelection[] valuesByIndex = new TreeNodeSelection[3];

  public static class Ordinals
  {
    public static final byte NONE = 0;
    public static final byte PRIMARYSELECTION = 1;
    public static final byte SECONDARYSELECTION = 2;
  }

  /**
   * At slot 0, so NONE is also what valueOf returns for unknown or null names.
   */
  public static final TreeNodeSelection NONE = new TreeNodeSelection("NONE", (byte)0);
  static { valuesByIndex[0] = NONE; }

  public static final TreeNodeSelection PRIMARYSELECTION = new TreeNodeSelection("PRIMARYSELECTION", (byte)1);
  static { valuesByIndex[1] = PRIMARYSELECTION; }

  public static final TreeNodeSelection SECONDARYSELECTION = new TreeNodeSelection("SECONDARYSELECTION", (byte)2);
  static { valuesByIndex[2] = SECONDARYSELECTION; }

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
        return this.index < TreeNodeSelection.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        // Pre-increment moves from -1 to 0 on the first call, so three calls return NONE,
        // PRIMARYSELECTION and SECONDARYSELECTION in that order.
        return TreeNodeSelection.valuesByIndex[(++this.index)];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static TreeNodeSelection valueOf(String value) {
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  private TreeNodeSelection(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
