/*
 * Four fixed instances stand in for an enumeration: each constant registers itself in a shared
 * static array at its ordinal, and both the iterator and the lookup by name read that array. The
 * array must be declared before the constants, because static initializers run in text order and
 * the constructor writes into it.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RoadMapStepDesign
{
  
  /**
   * Slot i holds the constant whose ordinal is i. The length 4 must match the number of constants,
   * or iteration yields null entries.
   */
  private static RoadMapStepDesign[] valuesByIndex = new RoadMapStepDesign[4];
  
  public static final RoadMapStepDesign DEFAULT = new RoadMapStepDesign("DEFAULT",RoadMapStepDesign.Ordinals.DEFAULT);
  public static final RoadMapStepDesign SELECTED = new RoadMapStepDesign("SELECTED",RoadMapStepDesign.Ordinals.SELECTED);
  public static final RoadMapStepDesign DISABLED = new RoadMapStepDesign("DISABLED",RoadMapStepDesign.Ordinals.DISABLED);
  public static final RoadMapStepDesign ROUNDTRIP = new RoadMapStepDesign("ROUNDTRIP",RoadMapStepDesign.Ordinals.ROUNDTRIP);
  private final String stringValue;
  private final byte ordinalValue;
  
  public static class Ordinals
  {
    public static final byte DEFAULT = 0;
    public static final byte SELECTED = 1;
    public static final byte DISABLED = 2;
    public static final byte ROUNDTRIP = 3;
  }
  
  private RoadMapStepDesign(String stringValue, byte ordinalValue)
  {
     this.stringValue = stringValue;
     this.ordinalValue = ordinalValue;
     // Self-registration. An ordinal at or above the array length would throw during class
     // initialization.
     RoadMapStepDesign.valuesByIndex[ordinalValue] = this;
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
        return !(index >= RoadMapStepDesign.valuesByIndex.length - 1);
      }
    
      public Object next()
      {
        if (!hasNext())
          throw new NoSuchElementException();
        return RoadMapStepDesign.valuesByIndex[++index];
      }
    
      public void remove()
      {
        throw new UnsupportedOperationException();
      }
    };
  }
  
  /**
   * Case-sensitive linear search. An unknown or null string falls back to DEFAULT in slot 0 rather
   * than failing.
   */
  public static RoadMapStepDesign valueOf(String value)
  {
    for (int i = 0; i < valuesByIndex.length; i++)
    {
      if (valuesByIndex[i].toString().equals(value))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
  
}
