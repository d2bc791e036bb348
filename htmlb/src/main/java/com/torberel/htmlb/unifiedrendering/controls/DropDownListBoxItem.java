package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.urcontrols.URDropDownListBoxItem;

/**
 * One entry of a DropDownListBox or ToolbarDropDownListBox adapter: the key and its display text,
 * as read from the htmlb control when the adapter was built. The text is passed on unencoded.
 */
public class DropDownListBoxItem extends URDropDownListBoxItem {

  /**
   * The selected flag is not kept: a drop-down marks its selection by comparing each key with the
   * box's selected key.
   */
  public DropDownListBoxItem(String key, String value, boolean selected) {
    // Key and value come straight from the arguments; the third argument has no effect on the
    // item.
    setKey(key);
    setValue(value);
  }
}
