/*
 * Defines three font weights, BOLD, NORMAL and PREDEFINED, as constants with a name and a byte
 * ordinal. Each constructor call fills the static array slot at its ordinal, and valueOf and
 * iterateValues read the filled array.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FontWeight {

  public static class Ordinals {
    /**
     * BOLD holds code zero, which also makes it the fallback result of valueOf.
     */
    public static final byte BOLD = 0;
    public static final byte NORMAL = 1;
    public static final byte PREDEFINED = 2;
  }

  private static FontWeight[] valuesByIndex = new FontWeight[3];

  /**
  * Bolder than the normal font
  */
  public static final FontWeight BOLD = new FontWeight("BOLD", Ordinals.BOLD);

  /**
  * Normally weighted font
  */
  public static final FontWeight NORMAL = new FontWeight("NORMAL", Ordinals.NORMAL);

  /**
  * Predefined font weight
  */
  public static final FontWeight PREDEFINED = new FontWeight("PREDEFINED", Ordinals.PREDEFINED);

  private final String stringValue;
  private final byte ordinalValue;

  private FontWeight(String stringValue,byte ordinalValue) {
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

  /**
   * Yields BOLD, NORMAL and PREDEFINED in ordinal order as raw Objects that callers cast back to
   * FontWeight.
   */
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

  /**
   * A case-sensitive scan over the three names; for example "Bold" matches nothing and, like null,
   * returns BOLD through the fallback.
   */
  public static FontWeight valueOf(String value) {
    for(int i=0;i<valuesByIndex.length;i++) {
      if(valuesByIndex[i].toString().equals(value)) return valuesByIndex[i];
    }
    return valuesByIndex[Ordinals.BOLD];
  }

}
