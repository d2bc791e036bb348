/*
 * Offers two list box sizes, DEFAULT and SMALL, as constants that register themselves by ordinal
 * in a static array while the class initializes. Both valueOf and iterateValues read that array,
 * so its length of two must match the number of constants.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DropDownListBoxSize {

  public static class Ordinals {
    public static final byte DEFAULT = 0;
    public static final byte SMALL = 1;
  }

  /**
   * Must stay above the constants, because static initializers run in textual order and the
   * constructors write into this array.
   */
  private static DropDownListBoxSize[] valuesByIndex = new DropDownListBoxSize[2];

  /**
  * Size for rendering the drop down list box
  */
  public static final DropDownListBoxSize DEFAULT = new DropDownListBoxSize("DEFAULT", Ordinals.DEFAULT);

  /**
  * Size for rendering the drop down list box with small size
  */
  public static final DropDownListBoxSize SMALL = new DropDownListBoxSize("SMALL", Ordinals.SMALL);

  private final String stringValue;
  private final byte ordinalValue;

  private DropDownListBoxSize(String stringValue,byte ordinalValue) {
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
        // With two slots the index moves from -1 to 0 and then to 1, after which this returns
        // false.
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
   * Case-sensitive exact match on the name; null or any other text, such as "small", yields
   * DEFAULT.
   */
  public static DropDownListBoxSize valueOf(String value) {
    for(int i=0;i<valuesByIndex.length;i++) {
      if(valuesByIndex[i].toString().equals(value)) return valuesByIndex[i];
    }
    return valuesByIndex[Ordinals.DEFAULT];
  }

}
