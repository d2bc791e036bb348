package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type-safe enumeration of eight fixed instances; the private constructor keeps == comparison
 * valid.
 */
public class ViewSwitchIcon
{
  /**
   * NONE
   */
  public static final ViewSwitchIcon NONE;

  /**
   * BLANK
   */
  public static final ViewSwitchIcon BLANK;

  /**
   * CUSTOM
   */
  public static final ViewSwitchIcon CUSTOM;

  /**
   * NEWS
   */
  public static final ViewSwitchIcon NEWS;

  /**
   * OVERVIEW
   */
  public static final ViewSwitchIcon OVERVIEW;

  /**
   * REPORTS
   */
  public static final ViewSwitchIcon REPORTS;

  /**
   * SELFSERVICE
   */
  public static final ViewSwitchIcon SELFSERVICE;

  /**
   * WORK
   */
  public static final ViewSwitchIcon WORK;


  private static ViewSwitchIcon[] valuesByIndex = new ViewSwitchIcon[8];
  private final String stringValue;
  private final byte ordinalValue;

  static
  {
    // Every constant is stored at the index of its ordinal, so valuesByIndex[x.ordinalValue()] ==
    // x; ordinals 0 to 7 must stay dense to fill the array of size 8.
    valuesByIndex[Ordinals.NONE] = NONE = new ViewSwitchIcon( "NONE", Ordinals.NONE );
    valuesByIndex[Ordinals.BLANK] = BLANK = new ViewSwitchIcon( "BLANK", Ordinals.BLANK );
    valuesByIndex[Ordinals.CUSTOM] = CUSTOM = new ViewSwitchIcon( "CUSTOM", Ordinals.CUSTOM );
    valuesByIndex[Ordinals.NEWS] = NEWS = new ViewSwitchIcon( "NEWS", Ordinals.NEWS );
    valuesByIndex[Ordinals.OVERVIEW] = OVERVIEW = new ViewSwitchIcon( "OVERVIEW", Ordinals.OVERVIEW );
    valuesByIndex[Ordinals.REPORTS] = REPORTS = new ViewSwitchIcon( "REPORTS", Ordinals.REPORTS );
    valuesByIndex[Ordinals.SELFSERVICE] = SELFSERVICE = new ViewSwitchIcon( "SELFSERVICE", Ordinals.SELFSERVICE );
    valuesByIndex[Ordinals.WORK] = WORK = new ViewSwitchIcon( "WORK", Ordinals.WORK );
  }
  
  /**
   * Prevent direct instantiating from other classes.
   */
  private ViewSwitchIcon( final String stringValue, final byte ordinalValue )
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
   * @return Iterator on the values of ViewSwitchIcon
   */
  public static Iterator iterateValues()
  {
    return new Iterator()
    {
      // Starts at -1; next() pre-increments, so eight calls return NONE through WORK in ordinal
      // order.
      private int index = -1;
      
      public boolean hasNext()
      {
        // With length 8, hasNext() stays true while index is at most 6.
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
   * @param value a value of ViewSwitchIcon as string
   * @return Requested value as ViewSwitchIcon
   */
  public static ViewSwitchIcon valueOf( final String value )
  {
    for( int i = 0; i < valuesByIndex.length; i++ )
    {
      // Case-sensitive match on the constant name; null or unknown input matches nothing.
      if( valuesByIndex[i].toString().equals( value ) )
      {
        return valuesByIndex[i];
      }
    }
    // Unmatched input, including null, yields NONE instead of failing.
    return valuesByIndex[ Ordinals.NONE ];
  }

  /**
   * Available values of ViewSwitchIcon
   */
  public static class Ordinals
  {
    /**
     * NONE
     */
    public final static byte NONE = 0;
    
    /**
     * BLANK
     */
    public final static byte BLANK = 1;
    
    /**
     * CUSTOM
     */
    public final static byte CUSTOM = 2;
    
    /**
     * NEWS
     */
    public final static byte NEWS = 3;
    
    /**
     * OVERVIEW
     */
    public final static byte OVERVIEW = 4;
    
    /**
     * REPORTS
     */
    public final static byte REPORTS = 5;
    
    /**
     * SELFSERVICE
     */
    public final static byte SELFSERVICE = 6;
    
    /**
     * WORK
     */
    public final static byte WORK = 7;
    
  }
}
