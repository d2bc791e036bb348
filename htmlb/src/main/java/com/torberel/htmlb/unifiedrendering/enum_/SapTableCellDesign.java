/*
 * Thirty-five cell design values are provided as fixed singleton instances, each carrying a name
 * and a byte ordinal from 0 to 34. Every constant is created during class initialization and, from
 * its constructor, places itself into valuesByIndex at its ordinal. That array is the single
 * registry behind iteration and name lookup. Its declaration has to stay above the constants:
 * static fields initialize in text order, so moving it below would make the first constructor
 * write into a null array. Because the constructor is private and equals is not overridden, values
 * are compared by identity.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableCellDesign
{
  
  /**
   * Indexed by ordinal, and the length 35 equals the count of constants. A new constant needs both
   * a larger array and the next free ordinal. Otherwise iteration hits a null slot, or the
   * constructor throws ArrayIndexOutOfBoundsException.
   */
  private static SapTableCellDesign[] valuesByIndex = new SapTableCellDesign[35];
  
  /**
   * The name passed here is what toString returns and what valueOf matches. If two constants
   * shared a name, valueOf would always return the one with the lower ordinal.
   */
  public static final SapTableCellDesign STANDARD = new SapTableCellDesign("STANDARD",SapTableCellDesign.Ordinals.STANDARD);
  public static final SapTableCellDesign ALTERNATING = new SapTableCellDesign("ALTERNATING",SapTableCellDesign.Ordinals.ALTERNATING);
  public static final SapTableCellDesign TRANSPARENT = new SapTableCellDesign("TRANSPARENT",SapTableCellDesign.Ordinals.TRANSPARENT);
  public static final SapTableCellDesign NEGATIVE = new SapTableCellDesign("NEGATIVE",SapTableCellDesign.Ordinals.NEGATIVE);
  public static final SapTableCellDesign POSITIVE = new SapTableCellDesign("POSITIVE",SapTableCellDesign.Ordinals.POSITIVE);
  public static final SapTableCellDesign TOTAL = new SapTableCellDesign("TOTAL",SapTableCellDesign.Ordinals.TOTAL);
  public static final SapTableCellDesign SUBTOTAL = new SapTableCellDesign("SUBTOTAL",SapTableCellDesign.Ordinals.SUBTOTAL);
  public static final SapTableCellDesign SUBTOTAL_LIGHT = new SapTableCellDesign("SUBTOTAL_LIGHT",SapTableCellDesign.Ordinals.SUBTOTAL_LIGHT);
  public static final SapTableCellDesign BADVALUE_DARK = new SapTableCellDesign("BADVALUE_DARK",SapTableCellDesign.Ordinals.BADVALUE_DARK);
  public static final SapTableCellDesign BADVALUE_MEDIUM = new SapTableCellDesign("BADVALUE_MEDIUM",SapTableCellDesign.Ordinals.BADVALUE_MEDIUM);
  public static final SapTableCellDesign BADVALUE_LIGHT = new SapTableCellDesign("BADVALUE_LIGHT",SapTableCellDesign.Ordinals.BADVALUE_LIGHT);
  public static final SapTableCellDesign CRITICALVALUE_DARK = new SapTableCellDesign("CRITICALVALUE_DARK",SapTableCellDesign.Ordinals.CRITICALVALUE_DARK);
  public static final SapTableCellDesign CRITICALVALUE_MEDIUM = new SapTableCellDesign("CRITICALVALUE_MEDIUM",SapTableCellDesign.Ordinals.CRITICALVALUE_MEDIUM);
  public static final SapTableCellDesign CRITICALVALUE_LIGHT = new SapTableCellDesign("CRITICALVALUE_LIGHT",SapTableCellDesign.Ordinals.CRITICALVALUE_LIGHT);
  public static final SapTableCellDesign GOODVALUE_DARK = new SapTableCellDesign("GOODVALUE_DARK",SapTableCellDesign.Ordinals.GOODVALUE_DARK);
  public static final SapTableCellDesign GOODVALUE_MEDIUM = new SapTableCellDesign("GOODVALUE_MEDIUM",SapTableCellDesign.Ordinals.GOODVALUE_MEDIUM);
  public static final SapTableCellDesign GOODVALUE_LIGHT = new SapTableCellDesign("GOODVALUE_LIGHT",SapTableCellDesign.Ordinals.GOODVALUE_LIGHT);
  public static final SapTableCellDesign GROUP_HIGHLIGHTED = new SapTableCellDesign("GROUP_HIGHLIGHTED",SapTableCellDesign.Ordinals.GROUP_HIGHLIGHTED);
  public static final SapTableCellDesign GROUP_HIGHLIGHTED_LIGHT = new SapTableCellDesign("GROUP_HIGHLIGHTED_LIGHT",SapTableCellDesign.Ordinals.GROUP_HIGHLIGHTED_LIGHT);
  public static final SapTableCellDesign KEY_MEDIUM = new SapTableCellDesign("KEY_MEDIUM",SapTableCellDesign.Ordinals.KEY_MEDIUM);
  public static final SapTableCellDesign GROUP_LEVEL1 = new SapTableCellDesign("GROUP_LEVEL1",SapTableCellDesign.Ordinals.GROUP_LEVEL1);
  public static final SapTableCellDesign GROUP_LEVEL2 = new SapTableCellDesign("GROUP_LEVEL2",SapTableCellDesign.Ordinals.GROUP_LEVEL2);
  public static final SapTableCellDesign GROUP_LEVEL3 = new SapTableCellDesign("GROUP_LEVEL3",SapTableCellDesign.Ordinals.GROUP_LEVEL3);
  public static final SapTableCellDesign MARKED = new SapTableCellDesign("MARKED",SapTableCellDesign.Ordinals.MARKED);
  public static final SapTableCellDesign FILTER = new SapTableCellDesign("FILTER",SapTableCellDesign.Ordinals.FILTER);
  public static final SapTableCellDesign FILTERICON = new SapTableCellDesign("FILTERICON",SapTableCellDesign.Ordinals.FILTERICON);
  public static final SapTableCellDesign POPIN = new SapTableCellDesign("POPIN",SapTableCellDesign.Ordinals.POPIN);
  public static final SapTableCellDesign NONE = new SapTableCellDesign("NONE",SapTableCellDesign.Ordinals.NONE);
  public static final SapTableCellDesign DISABLED = new SapTableCellDesign("DISABLED",SapTableCellDesign.Ordinals.DISABLED);
  public static final SapTableCellDesign TODAY = new SapTableCellDesign("TODAY",SapTableCellDesign.Ordinals.TODAY);
  public static final SapTableCellDesign SELECTED1 = new SapTableCellDesign("SELECTED1",SapTableCellDesign.Ordinals.SELECTED1);
  public static final SapTableCellDesign SELECTED2 = new SapTableCellDesign("SELECTED2",SapTableCellDesign.Ordinals.SELECTED2);
  public static final SapTableCellDesign SELECTED3 = new SapTableCellDesign("SELECTED3",SapTableCellDesign.Ordinals.SELECTED3);
  public static final SapTableCellDesign SELECTED4 = new SapTableCellDesign("SELECTED4",SapTableCellDesign.Ordinals.SELECTED4);
  public static final SapTableCellDesign SELECTED5 = new SapTableCellDesign("SELECTED5",SapTableCellDesign.Ordinals.SELECTED5);
  private final String stringValue;
  private final byte ordinalValue;
  
  /**
   * The largest value, 34, fits easily in a byte. As compile-time constants, these can serve as
   * switch case labels against ordinalValue().
   */
  public static class Ordinals
  {
    public static final byte STANDARD = 0;
    public static final byte ALTERNATING = 1;
    public static final byte TRANSPARENT = 2;
    public static final byte NEGATIVE = 3;
    public static final byte POSITIVE = 4;
    public static final byte TOTAL = 5;
    public static final byte SUBTOTAL = 6;
    public static final byte SUBTOTAL_LIGHT = 7;
    public static final byte BADVALUE_DARK = 8;
    public static final byte BADVALUE_MEDIUM = 9;
    public static final byte BADVALUE_LIGHT = 10;
    public static final byte CRITICALVALUE_DARK = 11;
    public static final byte CRITICALVALUE_MEDIUM = 12;
    public static final byte CRITICALVALUE_LIGHT = 13;
    public static final byte GOODVALUE_DARK = 14;
    public static final byte GOODVALUE_MEDIUM = 15;
    public static final byte GOODVALUE_LIGHT = 16;
    public static final byte GROUP_HIGHLIGHTED = 17;
    public static final byte GROUP_HIGHLIGHTED_LIGHT = 18;
    public static final byte KEY_MEDIUM = 19;
    public static final byte GROUP_LEVEL1 = 20;
    public static final byte GROUP_LEVEL2 = 21;
    public static final byte GROUP_LEVEL3 = 22;
    public static final byte MARKED = 23;
    public static final byte FILTER = 24;
    public static final byte FILTERICON = 25;
    public static final byte POPIN = 26;
    public static final byte NONE = 27;
    public static final byte DISABLED = 28;
    public static final byte TODAY = 29;
    public static final byte SELECTED1 = 30;
    public static final byte SELECTED2 = 31;
    public static final byte SELECTED3 = 32;
    public static final byte SELECTED4 = 33;
    public static final byte SELECTED5 = 34;
  }
  
  /**
   * Being private, this constructor makes the constants above the only instances.
   */
  private SapTableCellDesign(String stringValue, byte ordinalValue)
  {
     this.stringValue = stringValue;
     this.ordinalValue = ordinalValue;
     // Runs once per constant during class initialization. A duplicate ordinal would overwrite the
     // earlier entry and leave it unreachable through iteration or valueOf.
     SapTableCellDesign.valuesByIndex[ordinalValue] = this;
  }
  
  /**
   * Returns the registered name, which valueOf compares against.
   */
  public String toString()
  {
    return stringValue;
  }
  
  public byte ordinalValue()
  {
    return ordinalValue;
  }
  
  /**
   * Each call returns a fresh iterator with its own position, so separate loops do not interfere.
   */
  public static Iterator iterateValues()
  {
    return new Iterator()
    {
      // -1 since index starts with zero
      private int index = -1;
    
      public boolean hasNext()
      {
        // Stays true until index reaches 34, so next() yields exactly 35 values in ordinal order,
        // STANDARD first and SELECTED5 last.
        return !(index >= SapTableCellDesign.valuesByIndex.length - 1);
      }
    
      public Object next()
      {
        if (!hasNext())
          throw new NoSuchElementException();
        // The pre-increment moves from -1 to 0 on the first call, then advances one slot per call.
        return SapTableCellDesign.valuesByIndex[++index];
      }
    
      public void remove()
      {
        // The registry is fixed, so removal is refused.
        throw new UnsupportedOperationException();
      }
    };
  }
  
  /**
   * Scans slots in ordinal order with a case-sensitive equals. For "GOODVALUE_LIGHT", the loop
   * stops at i = 16 after 17 comparisons.
   */
  public static SapTableCellDesign valueOf(String value)
  {
    for (int i = 0; i < valuesByIndex.length; i++)
    {
      if (valuesByIndex[i].toString().equals(value))
        return valuesByIndex[i];
    }
    // Unknown, misspelled or null names land here and yield STANDARD, so callers cannot tell a bad
    // input from an explicit "STANDARD".
    return valuesByIndex[0];
  }
  
}
