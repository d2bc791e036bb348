/*
 * Defines a fixed set of thirty day designs as an enumeration built from plain classes. Each
 * constant pairs a name string with a byte ordinal, and while the class initializes it stores
 * itself in a static array at that ordinal. That array serves both lookup by name through valueOf
 * and ordered traversal through iterateValues, so each ordinal doubles as an array index. The byte
 * codes in Ordinals are compile-time constants, which lets callers switch on ordinalValue() while
 * the instances themselves are compared by identity.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Instances come only from the private constructor below, so the thirty static constants are the
 * only values and one design is always one object.
 */
public class DateNavigatorDayDesign {

  /**
   * Holds the raw byte codes apart from the instances so they can serve as case labels; each code
   * must equal the index its constant occupies in valuesByIndex.
   */
  public static class Ordinals {
    /**
     * Zero is also the slot valueOf falls back to when no name matches, so NONE is the default
     * design.
     */
    public static final byte NONE = 0;
    public static final byte DISABLED = 1;
    public static final byte TODAY = 2;
    public static final byte SELECTED1 = 3;
    public static final byte SELECTED2 = 4;
    public static final byte SELECTED3 = 5;
    public static final byte SELECTED4 = 6;
    public static final byte SELECTED5 = 7;
    public static final byte STANDARD = 8;
    public static final byte NEGATIVE = 9;
    public static final byte POSITIVE = 10;
    public static final byte TOTAL = 11;
    public static final byte SUBTOTAL = 12;
    public static final byte SUBTOTAL_LIGHT = 13;
    public static final byte BADVALUE_DARK = 14;
    public static final byte BADVALUE_MEDIUM = 15;
    public static final byte BADVALUE_LIGHT = 16;
    public static final byte CRITICALVALUE_DARK = 17;
    public static final byte CRITICALVALUE_MEDIUM = 18;
    public static final byte CRITICALVALUE_LIGHT = 19;
    public static final byte GOODVALUE_DARK = 20;
    public static final byte GOODVALUE_MEDIUM = 21;
    public static final byte GOODVALUE_LIGHT = 22;
    public static final byte GROUP_HIGHLIGHTED = 23;
    public static final byte GROUP_HIGHLIGHTED_LIGHT = 24;
    public static final byte KEY_MEDIUM = 25;
    public static final byte GROUP_LEVEL1 = 26;
    public static final byte GROUP_LEVEL2 = 27;
    public static final byte GROUP_LEVEL3 = 28;
    /**
     * MARKED has the highest code, 29, which is why the array below has 30 slots; adding a design
     * needs a new code here, a larger array and a new constant.
     */
    public static final byte MARKED = 29;
  }

  /**
   * Must be declared before the constants because static initializers run in textual order; if it
   * followed them, the constructors would write into a null array and class initialization would
   * fail. Its length must equal the number of constants, because both the iterator and valueOf
   * visit every slot and expect none to be empty.
   */
  private static DateNavigatorDayDesign[] valuesByIndex = new DateNavigatorDayDesign[30];

  /**
  * does not use a special day design
  */
  public static final DateNavigatorDayDesign NONE = new DateNavigatorDayDesign("NONE", Ordinals.NONE);

  /**
  * date is disabled
  */
  public static final DateNavigatorDayDesign DISABLED = new DateNavigatorDayDesign("DISABLED", Ordinals.DISABLED);

  /**
  * design for today
  */
  public static final DateNavigatorDayDesign TODAY = new DateNavigatorDayDesign("TODAY", Ordinals.TODAY);

  /**
  * design for first selected date
  */
  public static final DateNavigatorDayDesign SELECTED1 = new DateNavigatorDayDesign("SELECTED1", Ordinals.SELECTED1);

  /**
  * design for second selected date
  */
  public static final DateNavigatorDayDesign SELECTED2 = new DateNavigatorDayDesign("SELECTED2", Ordinals.SELECTED2);

  /**
  * design for third selected date
  */
  public static final DateNavigatorDayDesign SELECTED3 = new DateNavigatorDayDesign("SELECTED3", Ordinals.SELECTED3);

  /**
  * design for fourth selected date
  */
  public static final DateNavigatorDayDesign SELECTED4 = new DateNavigatorDayDesign("SELECTED4", Ordinals.SELECTED4);

  /**
  * design for fifth selected date
  */
  public static final DateNavigatorDayDesign SELECTED5 = new DateNavigatorDayDesign("SELECTED5", Ordinals.SELECTED5);

  /**
  * standard font and no background color
  */
  public static final DateNavigatorDayDesign STANDARD = new DateNavigatorDayDesign("STANDARD", Ordinals.STANDARD);

  /**
  * negative value design
  */
  public static final DateNavigatorDayDesign NEGATIVE = new DateNavigatorDayDesign("NEGATIVE", Ordinals.NEGATIVE);

  /**
  * positive value design
  */
  public static final DateNavigatorDayDesign POSITIVE = new DateNavigatorDayDesign("POSITIVE", Ordinals.POSITIVE);

  /**
  * Total value design
  */
  public static final DateNavigatorDayDesign TOTAL = new DateNavigatorDayDesign("TOTAL", Ordinals.TOTAL);

  /**
  * Subtotal design
  */
  public static final DateNavigatorDayDesign SUBTOTAL = new DateNavigatorDayDesign("SUBTOTAL", Ordinals.SUBTOTAL);

  /**
  * Subtotal design (light)
  */
  public static final DateNavigatorDayDesign SUBTOTAL_LIGHT = new DateNavigatorDayDesign("SUBTOTAL_LIGHT", Ordinals.SUBTOTAL_LIGHT);

  /**
  * Bad text design
  */
  public static final DateNavigatorDayDesign BADVALUE_DARK = new DateNavigatorDayDesign("BADVALUE_DARK", Ordinals.BADVALUE_DARK);

  /**
  * Bad text design (medium)
  */
  public static final DateNavigatorDayDesign BADVALUE_MEDIUM = new DateNavigatorDayDesign("BADVALUE_MEDIUM", Ordinals.BADVALUE_MEDIUM);

  /**
  * Bad text design (light)
  */
  public static final DateNavigatorDayDesign BADVALUE_LIGHT = new DateNavigatorDayDesign("BADVALUE_LIGHT", Ordinals.BADVALUE_LIGHT);

  /**
  * Critical design (dark)
  */
  public static final DateNavigatorDayDesign CRITICALVALUE_DARK = new DateNavigatorDayDesign("CRITICALVALUE_DARK", Ordinals.CRITICALVALUE_DARK);

  /**
  * Critical design (medium)
  */
  public static final DateNavigatorDayDesign CRITICALVALUE_MEDIUM = new DateNavigatorDayDesign("CRITICALVALUE_MEDIUM", Ordinals.CRITICALVALUE_MEDIUM);

  /**
  * Critical design (light)
  */
  public static final DateNavigatorDayDesign CRITICALVALUE_LIGHT = new DateNavigatorDayDesign("CRITICALVALUE_LIGHT", Ordinals.CRITICALVALUE_LIGHT);

  /**
  * Good design (dark)
  */
  public static final DateNavigatorDayDesign GOODVALUE_DARK = new DateNavigatorDayDesign("GOODVALUE_DARK", Ordinals.GOODVALUE_DARK);

  /**
  * Good design (medium)
  */
  public static final DateNavigatorDayDesign GOODVALUE_MEDIUM = new DateNavigatorDayDesign("GOODVALUE_MEDIUM", Ordinals.GOODVALUE_MEDIUM);

  /**
  * Good design (light)
  */
  public static final DateNavigatorDayDesign GOODVALUE_LIGHT = new DateNavigatorDayDesign("GOODVALUE_LIGHT", Ordinals.GOODVALUE_LIGHT);

  /**
  * Design for background highlighting
  */
  public static final DateNavigatorDayDesign GROUP_HIGHLIGHTED = new DateNavigatorDayDesign("GROUP_HIGHLIGHTED", Ordinals.GROUP_HIGHLIGHTED);

  /**
  * Design for background highlighting (light)
  */
  public static final DateNavigatorDayDesign GROUP_HIGHLIGHTED_LIGHT = new DateNavigatorDayDesign("GROUP_HIGHLIGHTED_LIGHT", Ordinals.GROUP_HIGHLIGHTED_LIGHT);

  /**
  * Key design (medium)
  */
  public static final DateNavigatorDayDesign KEY_MEDIUM = new DateNavigatorDayDesign("KEY_MEDIUM", Ordinals.KEY_MEDIUM);

  /**
  * Group design level 1
  */
  public static final DateNavigatorDayDesign GROUP_LEVEL1 = new DateNavigatorDayDesign("GROUP_LEVEL1", Ordinals.GROUP_LEVEL1);

  /**
  * Group design level 2
  */
  public static final DateNavigatorDayDesign GROUP_LEVEL2 = new DateNavigatorDayDesign("GROUP_LEVEL2", Ordinals.GROUP_LEVEL2);

  /**
  * Group design level 3
  */
  public static final DateNavigatorDayDesign GROUP_LEVEL3 = new DateNavigatorDayDesign("GROUP_LEVEL3", Ordinals.GROUP_LEVEL3);

  /**
  * design to mark date
  */
  public static final DateNavigatorDayDesign MARKED = new DateNavigatorDayDesign("MARKED", Ordinals.MARKED);

  /**
   * The exact text that valueOf compares against, case-sensitively, and the result of toString.
   */
  private final String stringValue;
  private final byte ordinalValue;

  /**
   * An ordinal outside 0 to 29 would throw ArrayIndexOutOfBoundsException during class
   * initialization, and a repeated ordinal would overwrite the slot of the earlier constant.
   */
  private DateNavigatorDayDesign(String stringValue,byte ordinalValue) {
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
   * Returns a raw Iterator, so callers cast each element back to DateNavigatorDayDesign; the order
   * is by ordinal, NONE first and MARKED last.
   */
  public static Iterator iterateValues() {
    return new Iterator() {
      // Starts one before the first slot because next() increments before reading; with 30 slots
      // next() yields indexes 0 through 29, and at 29 hasNext() reports false.
      private int index = -1;
      public boolean hasNext() {
        return index < valuesByIndex.length-1;
      }
      public Object next() {
        if(hasNext()) return valuesByIndex[++index];
        else throw new NoSuchElementException();
      }
      // The set of designs is fixed, so removal is refused.
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Scans the slots in ordinal order and returns the first constant whose name equals the argument
   * exactly, so "marked" does not find MARKED. A null or unknown name matches nothing, since
   * equals(null) is false, and NONE is returned instead of an exception.
   */
  public static DateNavigatorDayDesign valueOf(String value) {
    for(int i=0;i<valuesByIndex.length;i++) {
      if(valuesByIndex[i].toString().equals(value)) return valuesByIndex[i];
    }
    return valuesByIndex[Ordinals.NONE];
  }

}
