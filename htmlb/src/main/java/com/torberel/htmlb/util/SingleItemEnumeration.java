package com.torberel.htmlb.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields one item once; a null item makes an empty enumeration.
 */
public class SingleItemEnumeration implements Enumeration, Iterator
{
  Object theItem = null;

  /**
   * Constructor
   *
   * @param theItem
   */
  public SingleItemEnumeration(Object theItem)
  {
    this.theItem = theItem;
  }

  /**
   * Implementation of Enumerations interface
   */
  public boolean hasMoreElements()
  {
    return (theItem != null);
  }

  /**
   * Implementation of Enumerations interface
   */
  public Object nextElement()
  {
    Object result = theItem;
    if (result == null) throw new NoSuchElementException();
    // Cleared after returning, so the second call throws NoSuchElementException.
    theItem = null;
    return result;
  }

  /**
   * implementation of Iterator interface
   */
  public boolean hasNext()
  {
    return hasMoreElements();
  }

  /**
   * Implementation of Iterator interface
   */
  public Object next()
  {
    return nextElement();
  }

  /**
   * Implementation of Iterator interface
   */
  public void remove()
  {
    throw new UnsupportedOperationException();
  }
}
