/*
 * Five step kinds are modelled as fixed singleton objects, each with a string name and a byte
 * ordinal. Construction order matters: valuesByIndex is initialized first, then each constant's
 * constructor stores itself at its ordinal. By the end of class initialization, slots 0 to 4 are
 * filled and iterateValues and valueOf can read them.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RoadMapStepType
{
  
  private static RoadMapStepType[] valuesByIndex = new RoadMapStepType[5];
  
  public static final RoadMapStepType STANDARDSTEP = new RoadMapStepType("STANDARDSTEP",RoadMapStepType.Ordinals.STANDARDSTEP);
  public static final RoadMapStepType ROUNDTRIPCLOSED = new RoadMapStepType("ROUNDTRIPCLOSED",RoadMapStepType.Ordinals.ROUNDTRIPCLOSED);
  public static final RoadMapStepType ROUNDTRIPSTART = new RoadMapStepType("ROUNDTRIPSTART",RoadMapStepType.Ordinals.ROUNDTRIPSTART);
  public static final RoadMapStepType ROUNDTRIPEND = new RoadMapStepType("ROUNDTRIPEND",RoadMapStepType.Ordinals.ROUNDTRIPEND);
  public static final RoadMapStepType SUBSTEP = new RoadMapStepType("SUBSTEP",RoadMapStepType.Ordinals.SUBSTEP);
  private final String stringValue;
  private final byte ordinalValue;
  
  /**
   * These bytes are compile-time constants, so callers can switch on ordinalValue() and use them
   * as case labels.
   */
  public static class Ordinals
  {
    public static final byte STANDARDSTEP = 0;
    public static final byte ROUNDTRIPCLOSED = 1;
    public static final byte ROUNDTRIPSTART = 2;
    public static final byte ROUNDTRIPEND = 3;
    public static final byte SUBSTEP = 4;
  }
  
  private RoadMapStepType(String stringValue, byte ordinalValue)
  {
     this.stringValue = stringValue;
     this.ordinalValue = ordinalValue;
     RoadMapStepType.valuesByIndex[ordinalValue] = this;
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
    // Raw iterator over valuesByIndex in ordinal order. Callers receive Object and must cast.
    return new Iterator()
    {
      // -1 since index starts with zero
      private int index = -1;
    
      public boolean hasNext()
      {
        // With index starting at -1 and a length of 5, this stays true until next() has returned
        // slot 4.
        return !(index >= RoadMapStepType.valuesByIndex.length - 1);
      }
    
      public Object next()
      {
        if (!hasNext())
          throw new NoSuchElementException();
        return RoadMapStepType.valuesByIndex[++index];
      }
    
      public void remove()
      {
        throw new UnsupportedOperationException();
      }
    };
  }
  
  /**
   * For example, "ROUNDTRIPEND" matches at i = 3, while "roundtripend" matches nothing and
   * STANDARDSTEP is returned.
   */
  public static RoadMapStepType valueOf(String value)
  {
    for (int i = 0; i < valuesByIndex.length; i++)
    {
      if (valuesByIndex[i].toString().equals(value))
        return valuesByIndex[i];
    }
    return valuesByIndex[0];
  }
  
}
