/*
 * Represents three text wrapping options as fixed singleton objects with a name and a byte
 * ordinal. Each is stored in a static array at its ordinal position, so name lookup and iteration
 * follow ordinal order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The array shares the class line but is still declared before the constants. The static blocks
 * need that order, since they write into the array during class initialization.
 */
public class TextWrapping { private static TextWrapping[] valuesByIndex = new TextWrapping[3];

  public static class Ordinals
  {
    public static final byte PREDEFINED = 0;
    public static final byte NOWRAP = 1;
    public static final byte WRAP = 2;
  }

  public static final TextWrapping PREDEFINED = new TextWrapping("PREDEFINED", (byte)0);
  static { valuesByIndex[0] = PREDEFINED; }

  public static final TextWrapping NOWRAP = new TextWrapping("NOWRAP", (byte)1);
  static { valuesByIndex[1] = NOWRAP; }

  public static final TextWrapping WRAP = new TextWrapping("WRAP", (byte)2);
  static { valuesByIndex[2] = WRAP; }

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
        return this.index < TextWrapping.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return TextWrapping.valuesByIndex[(++this.index)];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static TextWrapping valueOf(String value) {
    // An exact name like "WRAP" returns the constant at index 2. Any other string, including null
    // or "wrap", ends the loop and yields PREDEFINED.
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  private TextWrapping(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
