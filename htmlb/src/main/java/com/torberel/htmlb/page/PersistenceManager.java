package com.torberel.htmlb.page;

/**
 * Factory for persistence implementation.
 */
public class PersistenceManager {
  /**
  * Returns default persistence implementation
  */
  public static IPersistence getStore() throws PageException {
    // Every call creates a new store, so nothing is shared between requests.
    return new PagePersistence();
  }
}
