package com.torberel.htmlb.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An enumeration and iterator over no elements. One shared instance serves all callers.
 */
public final class EmptyEnumeration implements Enumeration, Iterator {

  private static final EmptyEnumeration instance = new EmptyEnumeration();

  /**
   * Private, so getInstance is the only way to obtain one.
   */
  private EmptyEnumeration() {
  }

  /**
   * Returns the shared instance.
   */
  public static EmptyEnumeration getInstance() {
    return instance;
  }

  public boolean hasMoreElements() {
    return false;
  }

  public Object nextElement() {
    throw new NoSuchElementException();
  }

  public boolean hasNext() {
    return false;
  }

  public Object next() {
    throw new NoSuchElementException();
  }

  public void remove() {
    // next never succeeds, so there is never an element to remove.
    throw new IllegalStateException();
  }
}
