package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type-safe enumeration of two fixed instances; the private constructor keeps == comparison valid.
 */
public class Visibility
{
  /**
   * VISIBLE
   */
  public static final Visibility VISIBLE;

  /**
   * BLANK
   */
  public static final Visibility BLANK;


  private static Visibility[] valuesByIndex = new Visibility[2];
  private final String stringValue;
  private final byte ordinalValue;

  static
  {
    // Array slot equals the ordinal, so valuesByIndex[x.ordinalValue()] == x.
    valuesByIndex[Ordinals.VISIBLE] = VISIBLE = new Visibility( "VISIBLE", Ordinals.VISIBLE );
    valuesByIndex[Ordinals.BLANK] = BLANK = new Visibility( "BLANK", Ordinals.BLANK );
  }
  
  /**
   * Prevent direct instantiating from other classes.
   */
  private Visibility( final String stringValue, final byte ordinalValue )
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
   * @return Iterator on the values of Visibility
   */
  public static Iterator iterateValues()
  {
    return new Iterator()
    {
      // Pre-increment from -1 yields indices 0 and 1, VISIBLE then BLANK.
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
   * @param value a value of Visibility as string
   * @return Requested value as Visibility
   */
  public static Visibility valueOf( final String value )
  {
    for( int i = 0; i < valuesByIndex.length; i++ )
    {
      // Exact, case-sensitive name match; null matches nothing.
      if( valuesByIndex[i].toString().equals( value ) )
      {
        return valuesByIndex[i];
      }
    }
    // Unmatched input, including null, yields VISIBLE, so a wrong name never fails.
    return valuesByIndex[ Ordinals.VISIBLE ];
  }

  /**
   * Available values of Visibility
   */
  public static class Ordinals
  {
    /**
     * VISIBLE
     */
    public final static byte VISIBLE = 0;
    
    /**
     * BLANK
     */
    public final static byte BLANK = 1;
    
  }
}
