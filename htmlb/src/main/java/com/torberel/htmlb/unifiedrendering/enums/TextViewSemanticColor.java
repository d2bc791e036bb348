/*
 * Defines the twenty-one semantic color values for text views as fixed singleton objects, each
 * pairing its name with a byte ordinal. Every constant is created and then stored by a static
 * block at the slot equal to its ordinal, so the shared array holds them in ordinal order from
 * DEFAULT at 0 to LISTGROUPINTENSIV at 20. valueOf scans that array by name, iterateValues walks
 * it in order, and the nested Ordinals class repeats each ordinal as a byte constant for switch
 * labels.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TextViewSemanticColor
{
  /**
   * Sized to exactly the number of constants. Adding a value means growing this length and adding
   * both a matching Ordinals entry and a static block. A slot left empty would make valueOf throw
   * NullPointerException when it reaches that slot, and would make the iterator return null. The
   * array must also stay declared above the constants so it exists when the static blocks run.
   */
  private static TextViewSemanticColor[] valuesByIndex = new TextViewSemanticColor[21];

  /**
   * Compile-time byte constants mirroring ordinalValue(), usable as switch case labels. The values
   * are the array indexes, so they must stay contiguous from 0 with no gaps or repeats.
   */
  public static class Ordinals
  {
    public static final byte DEFAULT = 0;
    public static final byte DIMINISHED = 1;
    public static final byte POSITIVE = 2;
    public static final byte CRITICAL = 3;
    public static final byte NEGATIVE = 4;
    public static final byte MARKED1 = 5;
    public static final byte MARKED2 = 6;
    public static final byte LISTHEADING = 7;
    public static final byte LISTHEADINGINTENSIV = 8;
    public static final byte LISTNORMAL = 9;
    public static final byte LISTNORMALINTENSIV = 10;
    public static final byte LISTTOTAL = 11;
    public static final byte LISTTOTALINTENSIV = 12;
    public static final byte LISTKEY = 13;
    public static final byte LISTKEYINTENSIV = 14;
    public static final byte LISTPOSITIVE = 15;
    public static final byte LISTPOSITIVEINTENSIV = 16;
    public static final byte LISTNEGATIVE = 17;
    public static final byte LISTNEGATIVEINTENSIV = 18;
    public static final byte LISTGROUP = 19;
    public static final byte LISTGROUPINTENSIV = 20;
  }

  /**
   * Slot 0, so it is also what valueOf returns for a name that matches nothing.
   */
  public static final TextViewSemanticColor DEFAULT = new TextViewSemanticColor("DEFAULT", (byte)0);
  static { valuesByIndex[0] = DEFAULT; }

  public static final TextViewSemanticColor DIMINISHED = new TextViewSemanticColor("DIMINISHED", (byte)1);
  static { valuesByIndex[1] = DIMINISHED; }

  public static final TextViewSemanticColor POSITIVE = new TextViewSemanticColor("POSITIVE", (byte)2);
  static { valuesByIndex[2] = POSITIVE; }

  public static final TextViewSemanticColor CRITICAL = new TextViewSemanticColor("CRITICAL", (byte)3);
  static { valuesByIndex[3] = CRITICAL; }

  public static final TextViewSemanticColor NEGATIVE = new TextViewSemanticColor("NEGATIVE", (byte)4);
  static { valuesByIndex[4] = NEGATIVE; }

  public static final TextViewSemanticColor MARKED1 = new TextViewSemanticColor("MARKED1", (byte)5);
  static { valuesByIndex[5] = MARKED1; }

  public static final TextViewSemanticColor MARKED2 = new TextViewSemanticColor("MARKED2", (byte)6);
  static { valuesByIndex[6] = MARKED2; }

  public static final TextViewSemanticColor LISTHEADING = new TextViewSemanticColor("LISTHEADING", (byte)7);
  static { valuesByIndex[7] = LISTHEADING; }

  public static final TextViewSemanticColor LISTHEADINGINTENSIV = new TextViewSemanticColor("LISTHEADINGINTENSIV", (byte)8);
  static { valuesByIndex[8] = LISTHEADINGINTENSIV; }

  public static final TextViewSemanticColor LISTNORMAL = new TextViewSemanticColor("LISTNORMAL", (byte)9);
  static { valuesByIndex[9] = LISTNORMAL; }

  public static final TextViewSemanticColor LISTNORMALINTENSIV = new TextViewSemanticColor("LISTNORMALINTENSIV", (byte)10);
  static { valuesByIndex[10] = LISTNORMALINTENSIV; }

  public static final TextViewSemanticColor LISTTOTAL = new TextViewSemanticColor("LISTTOTAL", (byte)11);
  static { valuesByIndex[11] = LISTTOTAL; }

  public static final TextViewSemanticColor LISTTOTALINTENSIV = new TextViewSemanticColor("LISTTOTALINTENSIV", (byte)12);
  static { valuesByIndex[12] = LISTTOTALINTENSIV; }

  public static final TextViewSemanticColor LISTKEY = new TextViewSemanticColor("LISTKEY", (byte)13);
  static { valuesByIndex[13] = LISTKEY; }

  public static final TextViewSemanticColor LISTKEYINTENSIV = new TextViewSemanticColor("LISTKEYINTENSIV", (byte)14);
  static { valuesByIndex[14] = LISTKEYINTENSIV; }

  public static final TextViewSemanticColor LISTPOSITIVE = new TextViewSemanticColor("LISTPOSITIVE", (byte)15);
  static { valuesByIndex[15] = LISTPOSITIVE; }

  public static final TextViewSemanticColor LISTPOSITIVEINTENSIV = new TextViewSemanticColor("LISTPOSITIVEINTENSIV", (byte)16);
  static { valuesByIndex[16] = LISTPOSITIVEINTENSIV; }

  public static final TextViewSemanticColor LISTNEGATIVE = new TextViewSemanticColor("LISTNEGATIVE", (byte)17);
  static { valuesByIndex[17] = LISTNEGATIVE; }

  public static final TextViewSemanticColor LISTNEGATIVEINTENSIV = new TextViewSemanticColor("LISTNEGATIVEINTENSIV", (byte)18);
  static { valuesByIndex[18] = LISTNEGATIVEINTENSIV; }

  public static final TextViewSemanticColor LISTGROUP = new TextViewSemanticColor("LISTGROUP", (byte)19);
  static { valuesByIndex[19] = LISTGROUP; }

  public static final TextViewSemanticColor LISTGROUPINTENSIV = new TextViewSemanticColor("LISTGROUPINTENSIV", (byte)20);
  static { valuesByIndex[20] = LISTGROUPINTENSIV; }

  private final String stringValue;
  /**
   * Always equal to this value's index in valuesByIndex, which is what lets callers map between
   * ordinal and array position.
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

      // True while a slot beyond index remains; with 21 slots the last index reached is 20, and 20
      // < 20 is false.
      public boolean hasNext() {
        return this.index < TextViewSemanticColor.valuesByIndex.length - 1;
      }

      public Object next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return TextViewSemanticColor.valuesByIndex[(++this.index)];
      }

      // The value set is fixed, so removal is refused.
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static TextViewSemanticColor valueOf(String value) {
    // Linear, case-sensitive scan over all 21 names. "LISTKEY" stops at index 13 and returns that
    // constant, while "listkey" or null matches none.
    for (int i = 0; i < valuesByIndex.length; i++) {
      if (valuesByIndex[i].toString().equals(value)) {
        return valuesByIndex[i];
      }
    }

    // unknown names fall back to the first value
    return valuesByIndex[0];
  }

  private TextViewSemanticColor(String stringValue, byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }
}
