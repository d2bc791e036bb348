package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.urcontrols.URListBoxItem;

/**
 * One entry of a ListBox adapter: the key, its display text and whether it is selected, as read
 * from the htmlb list box when the adapter was built. The text is passed on unencoded.
 */
public class ListBoxItem extends URListBoxItem {

  /**
   * The key, text and flag go to the inherited setters in that order, unchanged.
   */
  public ListBoxItem(String key, String value, boolean selected) {
    setKey(key);
    setValue(value);
    setSelected(selected);
  }
}
