package com.torberel.htmlb.mmparser;

import java.util.HashMap;
import java.util.Iterator;

public class HeaderFields extends HashMap {
  /** Returns a set iterator over the keys of this hashmap. */
  public Iterator getIterator() {
    return this.keySet().iterator();
  }

  /**
   * Names are lowercased on store and lookup, so header names match case-insensitively; a null
   * name throws.
   */
  public void setHeaderField(String name, String value) {
    put(name.toLowerCase(), value);
  }

  public String getHeaderField(String name) {
    return (String)get(name.toLowerCase());
  }
}
