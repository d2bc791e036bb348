package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Direction of the text in HTMLB controls
 */
public class ForcedTextDirection {

  /**
   * The ordinals index valuesByIndex and must stay contiguous from 0.
   */
  public static class Ordinals {
    public static final byte LTR = 0;
    public static final byte RTL = 1;
    public static final byte INHERIT = 2;
  }

  /**
   * Declared before the constants so the constructor can fill it. Its length of 3 is INHERIT (2)
   * plus one.
   */
  private static ForcedTextDirection[] valuesByIndex = new ForcedTextDirection[3];

  /**
  * Text of the control is rendered from left to right
  */
  public static final ForcedTextDirection LTR = new ForcedTextDirection("LTR", Ordinals.LTR);

  /**
  * Text of the control is rendered from right to left
  */
  public static final ForcedTextDirection RTL = new ForcedTextDirection("RTL", Ordinals.RTL);

  /**
  * Text of the control is rendered in the direction inherited from the parent control.
  */
  public static final ForcedTextDirection INHERIT = new ForcedTextDirection("INHERIT", Ordinals.INHERIT);

  private final String stringValue;
  private final byte ordinalValue;

  private ForcedTextDirection(String stringValue,byte ordinalValue) {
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
   * Iterates LTR, RTL, INHERIT in ordinal order.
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
   * Case-sensitive match on the constant name. Unknown or null input yields LTR, not INHERIT.
   */
  public static ForcedTextDirection valueOf(String value) {
    for(int i=0;i<valuesByIndex.length;i++) {
      if(valuesByIndex[i].toString().equals(value)) return valuesByIndex[i];
    }
    return valuesByIndex[Ordinals.LTR];
  }

}
