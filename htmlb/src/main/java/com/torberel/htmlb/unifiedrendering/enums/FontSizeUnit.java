/*
 * Lists four font size units, each a constant with a name and a byte ordinal that the constructor
 * stores in a static array at that index. Name lookup in valueOf and ordinal-ordered traversal in
 * iterateValues both walk that array, so its length of four must stay equal to the number of
 * constants.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FontSizeUnit {

  /**
   * Compile-time byte codes that can be used as switch labels on ordinalValue(); each must match
   * the slot its constant fills in valuesByIndex.
   */
  public static class Ordinals {
    public static final byte PT = 0;
    public static final byte PX = 1;
    public static final byte PC = 2;
    public static final byte PERCENT = 3;
  }

  private static FontSizeUnit[] valuesByIndex = new FontSizeUnit[4];

  /**
  * Unit points (e.g.,12pt). Equals to 1/72 inch
  */
  public static final FontSizeUnit PT = new FontSizeUnit("PT", Ordinals.PT);

  /**
  * Unit pixels (e.g.,12px)
  */
  public static final FontSizeUnit PX = new FontSizeUnit("PX", Ordinals.PX);

  /**
  * Unit picas (e. g 12pc). Equals 12pt
  */
  public static final FontSizeUnit PC = new FontSizeUnit("PC", Ordinals.PC);

  /**
  * percentage unit (e. g., 10%)
  */
  public static final FontSizeUnit PERCENT = new FontSizeUnit("PERCENT", Ordinals.PERCENT);

  private final String stringValue;
  private final byte ordinalValue;

  private FontSizeUnit(String stringValue,byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
    // register the constant under its ordinal for iteration and lookup
    valuesByIndex[ordinalValue] = this;
  }

  /**
   * Returns the upper-case constant name, such as "PERCENT", not a unit symbol such as "%".
   */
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

  /**
   * Exact, case-sensitive match; "pt", "%" or null all fall back to PT rather than failing.
   */
  public static FontSizeUnit valueOf(String value) {
    for(int i=0;i<valuesByIndex.length;i++) {
      if(valuesByIndex[i].toString().equals(value)) return valuesByIndex[i];
    }
    return valuesByIndex[Ordinals.PT];
  }

}
