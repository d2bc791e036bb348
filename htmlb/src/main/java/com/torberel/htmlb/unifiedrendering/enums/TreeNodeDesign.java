/*
 * Represents two tree node design values as singleton objects with a name and a byte ordinal. A
 * static block stores each one at its ordinal index in a shared array used for name lookup and
 * iteration.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TreeNodeDesign
{
  private static TreeNodeDesign[] valuesByIndex = new TreeNodeDesign[2];

  public static class Ordinals
  {
    public static final byte EMPHASIZED = 0;
    public static final byte STANDARD = 1;
  }

  public static final TreeNodeDesign EMPHASIZED = new TreeNodeDesign("EMPHASIZED", (byte)0);
  static { valuesByIndex[0] = EMPHASIZED; }

  public static final TreeNodeDesign STANDARD = new TreeNodeDesign("STANDARD", (byte)1);
  static { valuesByIndex[1] = STANDARD; }

  private final String stringValue;
  /**
   * Matches the slot index in valuesByIndex.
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
      // Starts before the first slot. next() pre-increments, so the two calls return indexes 0 and
      // 1, after which hasNext sees 1 < 1 as false.
      private int index = -1;

      public boolean hasNext() {
        return this.index < TreeNodeDesign.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return TreeNodeDesign.valuesByIndex[(++this.index)];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static TreeNodeDesign valueOf(String value) {
    // Only "EMPHASIZED" and "STANDARD" match exactly; anything else, null included, gets
    // EMPHASIZED.
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  private TreeNodeDesign(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
