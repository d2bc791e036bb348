package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type-safe enumeration of three fixed instances; compare with == since the constructor is private
 * and no other instances exist.
 */
public class TriStateCheckBoxState
{
  /**
   * CHECKED
   */
  public static final TriStateCheckBoxState CHECKED;

  /**
   * UNCHECKED
   */
  public static final TriStateCheckBoxState UNCHECKED;

  /**
   * INDETERMINATE
   */
  public static final TriStateCheckBoxState INDETERMINATE;


  private static TriStateCheckBoxState[] valuesByIndex = new TriStateCheckBoxState[3];
  private final String stringValue;
  private final byte ordinalValue;

  static
  {
    // Each constant is stored at the index equal to its ordinal, so
    // valuesByIndex[x.ordinalValue()] == x; a new constant needs a matching Ordinals entry and a
    // larger array.
    valuesByIndex[Ordinals.CHECKED] = CHECKED = new TriStateCheckBoxState( "CHECKED", Ordinals.CHECKED );
    valuesByIndex[Ordinals.UNCHECKED] = UNCHECKED = new TriStateCheckBoxState( "UNCHECKED", Ordinals.UNCHECKED );
    valuesByIndex[Ordinals.INDETERMINATE] = INDETERMINATE = new TriStateCheckBoxState( "INDETERMINATE", Ordinals.INDETERMINATE );
  }
  
  /**
   * Prevent direct instantiating from other classes.
   */
  private TriStateCheckBoxState( final String stringValue, final byte ordinalValue )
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
   * @return Iterator on the values of TriStateCheckBoxState
   */
  public static Iterator iterateValues()
  {
    return new Iterator()
    {
      // Starts at -1 so the first next() pre-increments to index 0; after three calls index is 2
      // and hasNext() turns false.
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
   * @param value a value of TriStateCheckBoxState as string
   * @return Requested value as TriStateCheckBoxState
   */
  public static TriStateCheckBoxState valueOf( final String value )
  {
    for( int i = 0; i < valuesByIndex.length; i++ )
    {
      // A null or unknown value matches nothing, because equals(null) is false; the comparison is
      // case-sensitive, so "checked" does not match.
      if( valuesByIndex[i].toString().equals( value ) )
      {
        return valuesByIndex[i];
      }
    }
    // Unmatched input never fails or returns null; it silently yields CHECKED.
    return valuesByIndex[ Ordinals.CHECKED ];
  }

  /**
   * Available values of TriStateCheckBoxState
   */
  public static class Ordinals
  {
    /**
     * CHECKED
     */
    public final static byte CHECKED = 0;
    
    /**
     * UNCHECKED
     */
    public final static byte UNCHECKED = 1;
    
    /**
     * INDETERMINATE
     */
    public final static byte INDETERMINATE = 2;
    
  }
}
