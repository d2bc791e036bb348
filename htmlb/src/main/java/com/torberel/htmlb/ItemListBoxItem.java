package com.torberel.htmlb;

import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBoxItem;

/**
 * One entry of an {@link ItemListBox}: a key, two display values, a tooltip, and icons for the
 * enabled and disabled states.
 */
public class ItemListBoxItem implements IItemListBoxItem {

  /**
   * This id is separate from the key; ItemListBox matches items only by key.
   */
  private String id;
  private String key;
  private String iconSrc;
  private String disabledIconSrc;
  private String tooltip;
  private String value1;
  private String value2;
  /**
   * Written by ItemListBox.setSelection, but it can also be set directly, without updating the
   * box's selection field.
   */
  private boolean selected;
  private String iconToolTip;

  /**
   * All fields start null and selected starts false, so the item matches no selection until a key
   * is set.
   */
  public ItemListBoxItem() {
  }

  /**
   * Creates an item with the given key and display values.
   */
  public ItemListBoxItem(String key, String value1, String value2) {
    // The key is what ItemListBox.setSelection compares with equals; an item with a null key is
    // never selected by key.
    this.key = key;
    this.value1 = value1;
    this.value2 = value2;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Returns the key passed in events for this item.
   */
  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  /**
   * Returns the URL of the icon shown while the list is enabled.
   */
  public String getIconSrc() {
    return iconSrc;
  }

  public void setIconSrc(String iconSrc) {
    this.iconSrc = iconSrc;
  }

  /**
   * Returns the URL of the icon shown while the list is disabled.
   */
  public String getDisabledIconSrc() {
    return disabledIconSrc;
  }

  public void setDisabledIconSrc(String disabledIconSrc) {
    this.disabledIconSrc = disabledIconSrc;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public String getValue1() {
    return value1;
  }

  public void setValue1(String value1) {
    this.value1 = value1;
  }

  public String getValue2() {
    return value2;
  }

  public void setValue2(String value2) {
    this.value2 = value2;
  }

  public boolean getSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * Returns the tooltip of the icon, used when screen reader support is on.
   */
  public String getIconToolTip() {
    return iconToolTip;
  }

  public void setIconToolTip(String iconToolTip) {
    this.iconToolTip = iconToolTip;
  }
}
