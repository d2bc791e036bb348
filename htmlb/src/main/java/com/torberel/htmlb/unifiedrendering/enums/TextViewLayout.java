/*
 * Defines three layout values as fixed singleton objects, each holding its name and a byte ordinal
 * that is also its index in the static array. Each slot is filled right after its constant is
 * created. valueOf turns a name back into a value, and iterateValues walks the array in ordinal
 * order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TextViewLayout
{
  private static TextViewLayout[] valuesByIndex = new TextViewLayout[3];

  public static class Ordinals
  {
    public static final byte BLOCK = 0;
    public static final byte NATIVE = 1;
    public static final byte PARAGRAPH = 2;
  }

  public static final TextViewLayout BLOCK = new TextViewLayout("BLOCK", (byte)0);
  static { valuesByIndex[0] = BLOCK; }

  public static final TextViewLayout NATIVE = new TextViewLayout("NATIVE", (byte)1);
  static { valuesByIndex[1] = NATIVE; }

  public static final TextViewLayout PARAGRAPH = new TextViewLayout("PARAGRAPH", (byte)2);
  static { valuesByIndex[2] = PARAGRAPH; }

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
      // Starting at -1 and pre-incrementing in next() yields indexes 0, 1 and 2 for this
      // three-slot array. After the third call index is 2, hasNext sees 2 < 2 as false, and next
      // throws.
      private int index = -1;

      public boolean hasNext() {
        return this.index < TextViewLayout.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return TextViewLayout.valuesByIndex[(++this.index)];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static TextViewLayout valueOf(String value) {
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  /**
   * Private, so only the three constants exist and identity comparison is enough.
   */
  private TextViewLayout(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
