/*
 * Three header levels are defined as singleton values with names and byte ordinals 0 to 2. They
 * are kept in a static array that the constructors fill as the constants initialize. The iterator
 * walks that array in order, and valueOf searches it, defaulting to LEVEL1HEADER.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableHeaderCellDesign
{
  
  /**
   * Sized 3 to match the three constants.
   */
  private static SapTableHeaderCellDesign[] valuesByIndex = new SapTableHeaderCellDesign[3];
  
  public static final SapTableHeaderCellDesign LEVEL1HEADER = new SapTableHeaderCellDesign("LEVEL1HEADER",SapTableHeaderCellDesign.Ordinals.LEVEL1HEADER);
  public static final SapTableHeaderCellDesign LEVEL2HEADER = new SapTableHeaderCellDesign("LEVEL2HEADER",SapTableHeaderCellDesign.Ordinals.LEVEL2HEADER);
  public static final SapTableHeaderCellDesign LEVEL3HEADER = new SapTableHeaderCellDesign("LEVEL3HEADER",SapTableHeaderCellDesign.Ordinals.LEVEL3HEADER);
  private final String stringValue;
  private final byte ordinalValue;
  
  public static class Ordinals
  {
    public static final byte LEVEL1HEADER = 0;
    public static final byte LEVEL2HEADER = 1;
    public static final byte LEVEL3HEADER = 2;
  }
  
  private SapTableHeaderCellDesign(String stringValue, byte ordinalValue)
  {
     this.stringValue = stringValue;
     this.ordinalValue = ordinalValue;
     // Because this runs during static initialization, the array is complete before any caller
     // reaches iterateValues or valueOf.
     SapTableHeaderCellDesign.valuesByIndex[ordinalValue] = this;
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
        // With a length of 3, this is true for index -1, 0 and 1.
        return !(index >= SapTableHeaderCellDesign.valuesByIndex.length - 1);
      }
    
      public Object next()
      {
        if (!hasNext())
          throw new NoSuchElementException();
        return SapTableHeaderCellDesign.valuesByIndex[++index];
      }
    
      public void remove()
      {
        throw new UnsupportedOperationException();
      }
    };
  }
  
  /**
   * "LEVEL3HEADER" matches at i = 2. Any other text, or null, returns LEVEL1HEADER.
   */
  public static SapTableHeaderCellDesign valueOf(String value)
  {
    for (int i = 0; i < valuesByIndex.length; i++)
    {
      if (valuesByIndex[i].toString().equals(value))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
  
}
