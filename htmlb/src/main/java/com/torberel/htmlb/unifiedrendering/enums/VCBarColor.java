package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type-safe enumeration of six fixed instances; the private constructor keeps == comparison valid.
 */
public class VCBarColor
{
  /**
   * NEUTRAL1
   */
  public static final VCBarColor NEUTRAL1;

  /**
   * NEUTRAL2
   */
  public static final VCBarColor NEUTRAL2;

  /**
   * NEUTRAL3
   */
  public static final VCBarColor NEUTRAL3;

  /**
   * POSITIVE
   */
  public static final VCBarColor POSITIVE;

  /**
   * NEGATIVE
   */
  public static final VCBarColor NEGATIVE;

  /**
   * CRITICAL
   */
  public static final VCBarColor CRITICAL;


  private static VCBarColor[] valuesByIndex = new VCBarColor[6];
  private final String stringValue;
  private final byte ordinalValue;

  static
  {
    // Each constant sits at the index of its ordinal, so valuesByIndex[x.ordinalValue()] == x for
    // all six; ordinals 0 to 5 must stay dense to fill the array of size 6.
    valuesByIndex[Ordinals.NEUTRAL1] = NEUTRAL1 = new VCBarColor( "NEUTRAL1", Ordinals.NEUTRAL1 );
    valuesByIndex[Ordinals.NEUTRAL2] = NEUTRAL2 = new VCBarColor( "NEUTRAL2", Ordinals.NEUTRAL2 );
    valuesByIndex[Ordinals.NEUTRAL3] = NEUTRAL3 = new VCBarColor( "NEUTRAL3", Ordinals.NEUTRAL3 );
    valuesByIndex[Ordinals.POSITIVE] = POSITIVE = new VCBarColor( "POSITIVE", Ordinals.POSITIVE );
    valuesByIndex[Ordinals.NEGATIVE] = NEGATIVE = new VCBarColor( "NEGATIVE", Ordinals.NEGATIVE );
    valuesByIndex[Ordinals.CRITICAL] = CRITICAL = new VCBarColor( "CRITICAL", Ordinals.CRITICAL );
  }
  
  /**
   * Prevent direct instantiating from other classes.
   */
  private VCBarColor( final String stringValue, final byte ordinalValue )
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
   * @return Iterator on the values of VCBarColor
   */
  public static Iterator iterateValues()
  {
    return new Iterator()
    {
      // Starts at -1 and pre-increments in next(), so six calls return indices 0 to 5 in ordinal
      // order, NEUTRAL1 first.
      private int index = -1;
      
      public boolean hasNext()
      {
        // With length 6, hasNext() is true while index is at most 4.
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
   * @param value a value of VCBarColor as string
   * @return Requested value as VCBarColor
   */
  public static VCBarColor valueOf( final String value )
  {
    for( int i = 0; i < valuesByIndex.length; i++ )
    {
      // Case-sensitive comparison against the constant name; null or an unknown name never
      // matches.
      if( valuesByIndex[i].toString().equals( value ) )
      {
        return valuesByIndex[i];
      }
    }
    // No match, including null, returns NEUTRAL1 instead of failing.
    return valuesByIndex[ Ordinals.NEUTRAL1 ];
  }

  /**
   * Available values of VCBarColor
   */
  public static class Ordinals
  {
    /**
     * NEUTRAL1
     */
    public final static byte NEUTRAL1 = 0;
    
    /**
     * NEUTRAL2
     */
    public final static byte NEUTRAL2 = 1;
    
    /**
     * NEUTRAL3
     */
    public final static byte NEUTRAL3 = 2;
    
    /**
     * POSITIVE
     */
    public final static byte POSITIVE = 3;
    
    /**
     * NEGATIVE
     */
    public final static byte NEGATIVE = 4;
    
    /**
     * CRITICAL
     */
    public final static byte CRITICAL = 5;
    
  }
}
