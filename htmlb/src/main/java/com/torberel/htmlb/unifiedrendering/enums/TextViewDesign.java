/*
 * Defines a fixed set of twelve text view design values as singleton objects. Each value carries a
 * name string and a byte ordinal equal to its slot in a shared static array. Static blocks fill
 * that array in declaration order, and valueOf, iterateValues and the Ordinals byte constants all
 * depend on the array position, the stored ordinal and the constant staying in step. Callers parse
 * a name with valueOf, walk all values with iterateValues, and compare ordinalValue against
 * Ordinals.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TextViewDesign
{
  /**
   * Lookup table indexed by ordinal. It must stay declared above the constants, because static
   * initializers run in textual order and each static block below writes into it; a null array at
   * that point would make class initialization fail.
   */
  private static TextViewDesign[] valuesByIndex = new TextViewDesign[12];

  /**
   * Byte copies of each ordinal as compile-time constants, so ordinalValue() results can be used
   * in switch case labels. Each must equal the ordinal passed to the matching constructor call.
   */
  public static class Ordinals
  {
    public static final byte EMPHASIZED = 0;
    public static final byte STANDARD = 1;
    public static final byte LABEL_SMALL = 2;
    public static final byte LABEL = 3;
    public static final byte HEADER1 = 4;
    public static final byte HEADER2 = 5;
    public static final byte HEADER3 = 6;
    public static final byte HEADER4 = 7;
    public static final byte GROUPTITLE = 8;
    public static final byte LEGEND = 9;
    public static final byte REFERENCE = 10;
    public static final byte MONOSPACE = 11;
  }

  public static final TextViewDesign EMPHASIZED = new TextViewDesign("EMPHASIZED", (byte)0);
  static { valuesByIndex[0] = EMPHASIZED; }

  public static final TextViewDesign STANDARD = new TextViewDesign("STANDARD", (byte)1);
  static { valuesByIndex[1] = STANDARD; }

  public static final TextViewDesign LABEL_SMALL = new TextViewDesign("LABEL_SMALL", (byte)2);
  static { valuesByIndex[2] = LABEL_SMALL; }

  public static final TextViewDesign LABEL = new TextViewDesign("LABEL", (byte)3);
  static { valuesByIndex[3] = LABEL; }

  public static final TextViewDesign HEADER1 = new TextViewDesign("HEADER1", (byte)4);
  static { valuesByIndex[4] = HEADER1; }

  public static final TextViewDesign HEADER2 = new TextViewDesign("HEADER2", (byte)5);
  static { valuesByIndex[5] = HEADER2; }

  public static final TextViewDesign HEADER3 = new TextViewDesign("HEADER3", (byte)6);
  static { valuesByIndex[6] = HEADER3; }

  public static final TextViewDesign HEADER4 = new TextViewDesign("HEADER4", (byte)7);
  static { valuesByIndex[7] = HEADER4; }

  public static final TextViewDesign GROUPTITLE = new TextViewDesign("GROUPTITLE", (byte)8);
  static { valuesByIndex[8] = GROUPTITLE; }

  public static final TextViewDesign LEGEND = new TextViewDesign("LEGEND", (byte)9);
  static { valuesByIndex[9] = LEGEND; }

  public static final TextViewDesign REFERENCE = new TextViewDesign("REFERENCE", (byte)10);
  static { valuesByIndex[10] = REFERENCE; }

  public static final TextViewDesign MONOSPACE = new TextViewDesign("MONOSPACE", (byte)11);
  static { valuesByIndex[11] = MONOSPACE; }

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
        return this.index < TextViewDesign.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return TextViewDesign.valuesByIndex[(++this.index)];
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static TextViewDesign valueOf(String value) {
    // Matches the exact, case-sensitive name. A null value never equals any name, so null also
    // gets the fallback.
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  private TextViewDesign(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
