package com.torberel.htmlb;

import java.util.Iterator;

/**
 * The StatefulButtonGroupBase is the base class for components which are
 * intended to hold groups of StatefulButtonBase components.
 */
abstract class StatefulButtonGroupBase extends Container {

  // Constants
  public final static int VAR_BEGIN = 0;
  /**
   * VAR_BEGIN and VAR_END mark the start and end of the group output; the item constants start at
   * 3, so 2 is never used by these four.
   */
  public final static int VAR_END = 1;

  public final static int VAR_BEGIN_ITEM = 3;
  public final static int VAR_END_ITEM = 4;

  // Instance fields
  private int columnCount;
  /**
   * Transient, so it is not serialized and comes back as 0 after deserialization; it only holds
   * the position reached during one pass over the items.
   */
  private transient int currentItem;

  // ................................................
  /**
   * Constructor with parameter
   * @param name unique component id
   */
  public StatefulButtonGroupBase(final String name) {
    // Both constructors set one column, so a group lays out its buttons in a single column until
    // setColumnCount is called.
    super();
    setId(name);
    setColumnCount(1);
  }

  // ................................................
  /**
   * Empty Constructor
   */
  protected StatefulButtonGroupBase() {
    super();
    setColumnCount(1);
  }

  // ................................................
  /**
   * @return - Text of group item with the given key
   * @param key - group Key
   */
  public String getTextForKey(final String key) {
    // This throws a NullPointerException when no button has the key or the key is null, because
    // getComponentForKey then returns null.
    return getComponentForKey(key).getText();
  }

  // ................................................
  /**
   * Returns the contained St.Button Component with the given Key
   * @param key - Button's ID
   * @return - if component is found its returned otherwise it returens null
   */
  public StatefulButtonBase getComponentForKey(final String key) {
    if (key == null) {
      return null;
    }

    // Every element is cast to StatefulButtonBase, so adding any other component type makes this
    // lookup throw a ClassCastException.
    final Iterator it = elements.iterator();
    while (it.hasNext()) {
      final StatefulButtonBase msi = (StatefulButtonBase) it.next();
      // The call is made on the key, so a button with a null key is skipped here instead of
      // failing; the first match wins when keys repeat.
      if (key.equals(msi.getKey())) {
        return msi;
      }
    }
    return null;
  }

  // ................................................
  /**
   * Returns the count of the columns, which is used to layout the st. buttons
   * @return - the coulms count as an int value
   */
  public int getColumnCount() {
    return columnCount;
  }

  // ................................................
  /**
   * Define the count of the columns, which are used to layout the st. buttons
   * @param columnCount coulms count
   */
  public void setColumnCount(final int columnCount) {
    // The value is not checked, so zero or negative counts are stored as given.
    this.columnCount = columnCount;
  }

  // ................................................
  /**
   * Remove a ST.Button from GROUP
   * @param key - St.Button's ID
   */
  public void remove(final String key) {
    // Only the first button with a matching key is removed; later duplicates stay in the group.
    final Iterator it = elements.iterator();
    while (it.hasNext()) {
      final StatefulButtonBase msi = (StatefulButtonBase) it.next();
      // Unlike the lookup above, this calls equals on the button's key, so a button with a null
      // key throws a NullPointerException before a match is found.
      if (msi.getKey().equals(key)) {
        it.remove();
        return;
      }
    }
  }

  // ................................................
  /**
   * Returns index of the current element in GROUP
   * @return - the current element as an int value
   */
  public int getCurrentItem() {
    return currentItem;
  }

  // ................................................
  /**
   * Sets the current item of Groupbase
   * @param currentItem to set
   */
  public void setCurrentItem(final int currentItem) {
    this.currentItem = currentItem;
  }

}
