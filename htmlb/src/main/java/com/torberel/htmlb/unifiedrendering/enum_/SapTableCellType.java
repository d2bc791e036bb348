/*
 * Five cell kinds are held as singleton instances with string names and byte ordinals 0 to 4. Each
 * constructor records its instance in valuesByIndex, which iterateValues walks by position and
 * valueOf searches by name. The array must be initialized before the constants, which its position
 * above them ensures.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableCellType
{
  
  /**
   * Length 5, one slot per constant.
   */
  private static SapTableCellType[] valuesByIndex = new SapTableCellType[5];
  
  public static final SapTableCellType TEXT = new SapTableCellType("TEXT",SapTableCellType.Ordinals.TEXT);
  public static final SapTableCellType EDIT = new SapTableCellType("EDIT",SapTableCellType.Ordinals.EDIT);
  public static final SapTableCellType EMPTYROW = new SapTableCellType("EMPTYROW",SapTableCellType.Ordinals.EMPTYROW);
  public static final SapTableCellType EMPTYCELL = new SapTableCellType("EMPTYCELL",SapTableCellType.Ordinals.EMPTYCELL);
  public static final SapTableCellType FORMAT = new SapTableCellType("FORMAT",SapTableCellType.Ordinals.FORMAT);
  private final String stringValue;
  private final byte ordinalValue;
  
  public static class Ordinals
  {
    public static final byte TEXT = 0;
    public static final byte EDIT = 1;
    public static final byte EMPTYROW = 2;
    public static final byte EMPTYCELL = 3;
    public static final byte FORMAT = 4;
  }
  
  private SapTableCellType(String stringValue, byte ordinalValue)
  {
     this.stringValue = stringValue;
     this.ordinalValue = ordinalValue;
     // Writing at the ordinal keeps array position and ordinalValue() in agreement.
     SapTableCellType.valuesByIndex[ordinalValue] = this;
  }
  
  public String toString()
  {
    return stringValue;
  }
  
  public byte ordinalValue()
  {
    return ordinalValue;
  }
  
  public static Iterator iterateValues()
  {
    return new Iterator()
    {
      // -1 since index starts with zero
      private int index = -1;
    
      public boolean hasNext()
      {
        // Equivalent to index < 4: true before each of the five next() calls, false after the
        // fifth.
        return !(index >= SapTableCellType.valuesByIndex.length - 1);
      }
    
      public Object next()
      {
        if (!hasNext())
          throw new NoSuchElementException();
        return SapTableCellType.valuesByIndex[++index];
      }
    
      public void remove()
      {
        throw new UnsupportedOperationException();
      }
    };
  }
  
  /**
   * Returns TEXT when nothing matches, including for null, because equals(null) is false for every
   * name.
   */
  public static SapTableCellType valueOf(String value)
  {
    for (int i = 0; i < valuesByIndex.length; i++)
    {
      if (valuesByIndex[i].toString().equals(value))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
  
}
