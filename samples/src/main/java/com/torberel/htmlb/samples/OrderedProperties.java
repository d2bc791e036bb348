package com.torberel.htmlb.samples;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Properties that remember the order in which their keys were first put,
 * so that keys loaded from a file come back in file order.
 */
public class OrderedProperties extends Properties {

  /**
   * Only put adds to this list, and nothing removes from it.
   */
  private final List keys = new ArrayList();

  public synchronized Object put(Object key, Object value) {
    Object old = super.put(key, value);
    // A put over an existing key returns the old value, so the key keeps its first position and is
    // not listed twice.
    if (old == null) {
      keys.add(key);
    }
    return old;
  }

  /**
   * Returns the keys in the order they were first put (file order after load).
   */
  public Iterator keyIterator() {
    return keys.iterator();
  }
}
