/*
 * Models three tray design values as singleton objects carrying a name and a byte ordinal. Each is
 * stored in a static array at its ordinal index, so valueOf and iterateValues follow ordinal
 * order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TrayDesign
{
  /**
   * Declared before the constants so it exists when each static block writes its slot during class
   * initialization.
   */
  private static TrayDesign[] valuesByIndex = new TrayDesign[3];

  /**
   * Byte ordinals as compile-time constants for switch labels. TRANSPARENT is 0, so it is also the
   * valueOf fallback.
   */
  public static class Ordinals
  {
    public static final byte TRANSPARENT = 0;
    public static final byte PLAIN = 1;
    public static final byte FILL = 2; }

  public static final TrayDesign TRANSPARENT = new TrayDesign("TRANSPARENT", (byte)0);
  static { valuesByIndex[0] = TRANSPARENT; }

  public static final TrayDesign PLAIN = new TrayDesign("PLAIN", (byte)1);
  static { valuesByIndex[1] = PLAIN; }

  public static final TrayDesign FILL = new TrayDesign("FILL", (byte)2);
  static { valuesByIndex[2] = FILL; }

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
        return this.index < TrayDesign.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return TrayDesign.valuesByIndex[(++this.index)];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static TrayDesign valueOf(String value) {
    // Exact, case-sensitive comparison against each name; null never matches.
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  /**
   * Private, so TRANSPARENT, PLAIN and FILL are the only instances.
   */
  private TrayDesign(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
