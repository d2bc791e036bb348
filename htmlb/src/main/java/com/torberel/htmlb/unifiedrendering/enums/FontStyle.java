/*
 * Defines three font styles as constants, each storing itself during class initialization in a
 * static array at its byte ordinal. valueOf searches that array by name, and iterateValues walks
 * it from ITALIC to PREDEFINED.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FontStyle {

  public static class Ordinals {
    public static final byte ITALIC = 0;
    public static final byte NORMAL = 1;
    public static final byte PREDEFINED = 2;
  }

  /**
   * Must come before the constants, whose constructors write into it. Its length must equal the
   * number of constants so that no slot read by valueOf or the iterator is empty.
   */
  private static FontStyle[] valuesByIndex = new FontStyle[3];

  /**
  * showing the symbols in italic
  */
  public static final FontStyle ITALIC = new FontStyle("ITALIC", Ordinals.ITALIC);

  /**
  * showing the symbols in normal orientation
  */
  public static final FontStyle NORMAL = new FontStyle("NORMAL", Ordinals.NORMAL);

  /**
  * Predefined font style
  */
  public static final FontStyle PREDEFINED = new FontStyle("PREDEFINED", Ordinals.PREDEFINED);

  private final String stringValue;
  private final byte ordinalValue;

  private FontStyle(String stringValue,byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
    // register the constant under its ordinal for iteration and lookup
    valuesByIndex[ordinalValue] = this;
  }

  public String toString() {
    return stringValue;
  }

  public byte ordinalValue() {
    return ordinalValue;
  }

  public static Iterator iterateValues() {
    return new Iterator() {
      private int index = -1;
      public boolean hasNext() {
        return index < valuesByIndex.length-1;
      }
      public Object next() {
        if(hasNext()) return valuesByIndex[++index];
        else throw new NoSuchElementException();
      }
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public static FontStyle valueOf(String value) {
    for(int i=0;i<valuesByIndex.length;i++) {
      if(valuesByIndex[i].toString().equals(value)) return valuesByIndex[i];
    }
    // Unknown or null names map to ITALIC, the style at ordinal zero, not to NORMAL.
    return valuesByIndex[Ordinals.ITALIC];
  }

}
