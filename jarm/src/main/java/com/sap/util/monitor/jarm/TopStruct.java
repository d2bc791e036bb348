package com.sap.util.monitor.jarm;

/**
 * Element of a TopList: an object with the value it is ranked by.
 */
class TopStruct {
  /** value the element is ranked by */
  protected long   value;
  /** name of the object, used by the name pattern of a search */
  protected String objName;
  /** stored object */
  protected Object obj;
  /** rank in the TopList (1 = greatest value, 0 = free entry) */
  protected int    rank;

  /**
   * A new element has rank 0, which marks it as a free entry.
   */
  protected TopStruct() {
  }
}
