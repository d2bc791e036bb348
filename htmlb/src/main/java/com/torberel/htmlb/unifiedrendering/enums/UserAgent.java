package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type-safe enumeration of three fixed instances; the private constructor keeps == comparison
 * valid.
 */
public class UserAgent
{
  /**
   * MSIE
   */
  public static final UserAgent MSIE;

  /**
   * GECKO
   */
  public static final UserAgent GECKO;

  /**
   * WEBKIT
   */
  public static final UserAgent WEBKIT;


  private static UserAgent[] valuesByIndex = new UserAgent[3];
  private final String stringValue;
  private final byte ordinalValue;

  static
  {
    // Array index and ordinal are the same Ordinals constant, so lookup by ordinal returns the
    // matching instance; adding a value also means growing the array.
    valuesByIndex[Ordinals.MSIE] = MSIE = new UserAgent( "MSIE", Ordinals.MSIE );
    valuesByIndex[Ordinals.GECKO] = GECKO = new UserAgent( "GECKO", Ordinals.GECKO );
    valuesByIndex[Ordinals.WEBKIT] = WEBKIT = new UserAgent( "WEBKIT", Ordinals.WEBKIT );
  }
  
  /**
   * Prevent direct instantiating from other classes.
   */
  private UserAgent( final String stringValue, final byte ordinalValue )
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
   * @return Iterator on the values of UserAgent
   */
  public static Iterator iterateValues()
  {
    return new Iterator()
    {
      // Index -1 means nothing returned yet; next() pre-increments, giving indices 0, 1, 2.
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
   * @param value a value of UserAgent as string
   * @return Requested value as UserAgent
   */
  public static UserAgent valueOf( final String value )
  {
    for( int i = 0; i < valuesByIndex.length; i++ )
    {
      // Exact, case-sensitive match on the constant name; null matches nothing.
      if( valuesByIndex[i].toString().equals( value ) )
      {
        return valuesByIndex[i];
      }
    }
    // Any unmatched string, including null, falls back to MSIE rather than failing.
    return valuesByIndex[ Ordinals.MSIE ];
  }

  /**
   * Available values of UserAgent
   */
  public static class Ordinals
  {
    /**
     * MSIE
     */
    public final static byte MSIE = 0;
    
    /**
     * GECKO
     */
    public final static byte GECKO = 1;
    
    /**
     * WEBKIT
     */
    public final static byte WEBKIT = 2;
    
  }
}
