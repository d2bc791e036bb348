/*
 * Four grid line modes are represented as fixed instances. Each registers itself by ordinal in a
 * static array during class initialization, and both iteration and lookup by name read only from
 * that array.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableGridMode
{
  
  /**
   * Must be long enough for the highest ordinal, 3, and no longer, or iteration returns null.
   */
  private static SapTableGridMode[] valuesByIndex = new SapTableGridMode[4];
  
  public static final SapTableGridMode BOTH = new SapTableGridMode("BOTH",SapTableGridMode.Ordinals.BOTH);
  public static final SapTableGridMode NONE = new SapTableGridMode("NONE",SapTableGridMode.Ordinals.NONE);
  public static final SapTableGridMode VERTICAL = new SapTableGridMode("VERTICAL",SapTableGridMode.Ordinals.VERTICAL);
  public static final SapTableGridMode HORIZONTAL = new SapTableGridMode("HORIZONTAL",SapTableGridMode.Ordinals.HORIZONTAL);
  private final String stringValue;
  private final byte ordinalValue;
  
  public static class Ordinals
  {
    public static final byte BOTH = 0;
    public static final byte NONE = 1;
    public static final byte VERTICAL = 2;
    public static final byte HORIZONTAL = 3;
  }
  
  private SapTableGridMode(String stringValue, byte ordinalValue)
  {
     this.stringValue = stringValue;
     this.ordinalValue = ordinalValue;
     SapTableGridMode.valuesByIndex[ordinalValue] = this;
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
        return !(index >= SapTableGridMode.valuesByIndex.length - 1);
      }
    
      // Throws NoSuchElementException once all four values have been returned, instead of reading
      // past the array end.
      public Object next()
      {
        if (!hasNext())
          throw new NoSuchElementException();
        return SapTableGridMode.valuesByIndex[++index];
      }
    
      public void remove()
      {
        throw new UnsupportedOperationException();
      }
    };
  }
  
  /**
   * Lookup is exact. "BOTH" gives slot 0, while "vertical" finds no match and falls back to BOTH,
   * as does any other unrecognised text.
   */
  public static SapTableGridMode valueOf(String value)
  {
    for (int i = 0; i < valuesByIndex.length; i++)
    {
      if (valuesByIndex[i].toString().equals(value))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
  
}
