package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type-safe enumeration of two fixed instances; the private constructor keeps == comparison valid.
 */
public class VCMarkerType
{
  /**
   * NEUTRAL
   */
  public static final VCMarkerType NEUTRAL;

  /**
   * CRITICAL
   */
  public static final VCMarkerType CRITICAL;


  private static VCMarkerType[] valuesByIndex = new VCMarkerType[2];
  private final String stringValue;
  private final byte ordinalValue;

  static
  {
    // Array slot and ordinal come from the same Ordinals constant, keeping
    // valuesByIndex[x.ordinalValue()] == x.
    valuesByIndex[Ordinals.NEUTRAL] = NEUTRAL = new VCMarkerType( "NEUTRAL", Ordinals.NEUTRAL );
    valuesByIndex[Ordinals.CRITICAL] = CRITICAL = new VCMarkerType( "CRITICAL", Ordinals.CRITICAL );
  }
  
  /**
   * Prevent direct instantiating from other classes.
   */
  private VCMarkerType( final String stringValue, final byte ordinalValue )
  {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
  }

  /**
   * Return the enumeration as string.
   */
  public String toString()
  {
    return this.stringValue;
  }

  /**
   * Return the value in a byte representation.
   *
   * @return ordinal value
   */
  public byte ordinalValue()
  {
    return ordinalValue;
  }
  
  /**
   * Iterate over available constants.
   *
   * @return Iterator on the values of VCMarkerType
   */
  public static Iterator iterateValues()
  {
    return new Iterator()
    {
      // Pre-increment from -1 yields indices 0 and 1, then hasNext() is false.
      private int index = -1;
      
      public boolean hasNext()
      {
        return index < valuesByIndex.length - 1;
      }
      
      public Object next()
      {
        if( ! hasNext() )
        {
          throw new NoSuchElementException();
        }
        return valuesByIndex[ ++index ];
      }
      
      public void remove()
      {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Create an enumeration instance by providing its string value.
   *
   * @param value a value of VCMarkerType as string
   * @return Requested value as VCMarkerType
   */
  public static VCMarkerType valueOf( final String value )
  {
    for( int i = 0; i < valuesByIndex.length; i++ )
    {
      // Exact, case-sensitive name match; null never matches.
      if( valuesByIndex[i].toString().equals( value ) )
      {
        return valuesByIndex[i];
      }
    }
    // Any unmatched input, including null, yields NEUTRAL, so a misspelled name is not reported.
    return valuesByIndex[ Ordinals.NEUTRAL ];
  }

  /**
   * Available values of VCMarkerType
   */
  public static class Ordinals
  {
    /**
     * NEUTRAL
     */
    public final static byte NEUTRAL = 0;
    
    /**
     * CRITICAL
     */
    public final static byte CRITICAL = 1;
    
  }
}
