package com.torberel.htmlb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * List model that keeps its items in memory: key/text pairs in the order they were added, and the
 * keys of the selected items.
 * <p>
 * In single selection mode at most one key is selected; selecting another key replaces it.
 */
public class DefaultListModel implements IListModel {

  /** The keys, in the order the items were added. */
  private ArrayList keys = new ArrayList();
  /** Key to text. */
  private HashMap texts = new HashMap();
  /** The selected keys, in the order they were selected. */
  private ArrayList selection = new ArrayList();
  private boolean singleSelection;
  private String nameOfKeyColumn;
  private String nameOfTextColumn;

  public DefaultListModel() {
  }

  /**
   * Adds an item at the end of the list. Adding a key again replaces its text and keeps its
   * position.
   */
  public void addItem(String key, String text) {
    // The map is checked instead of the list because a map lookup does not scan. Both always hold
    // the same keys.
    if (!texts.containsKey(key)) {
      keys.add(key);
    }
    texts.put(key, text);
  }

  public int size() {
    return keys.size();
  }

  public String getKeyByIndex(final int index) {
    return (String) keys.get(index);
  }

  public String getTextByIndex(final int index) {
    // An index outside 0 to size() - 1 throws IndexOutOfBoundsException from the ArrayList.
    return (String) texts.get(keys.get(index));
  }

  /**
   * Returns the keys in the order the items were added.
   */
  public Iterator getKeys() {
    return keys.iterator();
  }

  /**
   * Returns the text of the item with the given key, or null when there is none.
   */
  public String getTextForKey(String key) {
    return (String) texts.get(key);
  }

  public boolean isSelected(final int index) {
    return isSelected(getKeyByIndex(index));
  }

  public boolean isSelected(final String key) {
    // Selected keys are not checked against the items, so a key can be selected without being in
    // the list.
    return selection.contains(key);
  }

  public String getNameOfKeyColumn() {
    return nameOfKeyColumn;
  }

  public void setNameOfKeyColumn(String nameOfKeyColumn) {
    this.nameOfKeyColumn = nameOfKeyColumn;
  }

  public String getNameOfTextColumn() {
    return nameOfTextColumn;
  }

  public void setNameOfTextColumn(String nameOfTextColumn) {
    this.nameOfTextColumn = nameOfTextColumn;
  }

  /**
   * Makes the given key the only selected one; null clears the selection.
   */
  public void setSelection(String key) {
    // The selection is cleared whatever the selection mode, so in multi selection mode this also
    // drops all other keys.
    selection.clear();
    if (key != null) {
      selection.add(key);
    }
  }

  public boolean isSingleSelection() {
    return singleSelection;
  }

  public void setSingleSelection(boolean singleSelection) {
    // Turning on single selection does not trim a selection that already has several keys;
    // getSingleSelection then returns the first of them.
    this.singleSelection = singleSelection;
  }

  /**
   * Returns the selected key, the first one selected when there are several, or null.
   */
  public String getSingleSelection() {
    if (selection.isEmpty()) {
      return null;
    }
    return (String) selection.get(0);
  }

  /**
   * Returns the selected keys, in the order they were selected.
   */
  public String[] getMultiSelection() {
    // The result is a new array, so changing it does not change the selection.
    return (String[]) selection.toArray(new String[selection.size()]);
  }

  /**
   * Adds a key to the selection; in single selection mode it replaces the selection.
   */
  public void addSelection(String key) {
    if (singleSelection) {
      // In single mode, null clears the selection, as in setSelection. In multi mode, null and
      // duplicate keys are ignored.
      setSelection(key);
    } else if (key != null && !selection.contains(key)) {
      selection.add(key);
    }
  }

  public void removeSelection(String key) {
    selection.remove(key);
  }
}
