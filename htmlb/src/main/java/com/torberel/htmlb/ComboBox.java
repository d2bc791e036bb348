package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.enums.ComboBoxBehavior;

/**
 * An input field with a drop-down list. The entries of the list are the items of an
 * {@link ItemListBox}, which is rendered on its own and can serve several combo boxes.
 * <br/><br/>
 * The key of the selected entry is posted under the id of the combo box; a change of the
 * selection is reported as {@link com.torberel.htmlb.event.ListSelectEvent}.
 */
public class ComboBox extends EventValidationComponent {

  public static final String UI_ID = "ComboBox";

  private ItemListBox itemListBox;
  private String selection;
  private String width;
  private String tooltip;
  private boolean readOnly;
  private boolean invalid;
  private boolean required;
  private ComboBoxBehavior behavior = ComboBoxBehavior.DROPDOWNSELECT;
  private boolean hasIconColumn;
  private String iconSrc;
  private String disabledIconSrc;

  /**
   * Creates a combo box without a list.
   *
   * @param id the id of the component
   * @param pc the page context the combo box is created in; may be null, as when the combo box
   *           is rebuilt from a request
   */
  public ComboBox(String id, IPageContext pc) {
    setId(id);
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Returns the item list box holding the entries, or null.
   */
  public ItemListBox getItemListBox() {
    return itemListBox;
  }

  /**
   * Sets the item list box holding the entries.
   */
  public void setItemListBox(ItemListBox itemListBox) {
    this.itemListBox = itemListBox;
  }

  /**
   * Returns the number of entries, or -1 if the combo box has no list.
   */
  public int getItemCount() {
    return itemListBox == null ? -1 : itemListBox.getItems().size();
  }

  /**
   * Returns the key of the selected entry, or null.
   */
  public String getSelection() {
    return selection;
  }

  /**
   * Selects the entry with the given key, in the combo box and in its list.
   */
  public void setSelection(String key) {
    selection = key;
    if (itemListBox != null) {
      itemListBox.setSelection(key);
    }
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public boolean isInvalid() {
    return invalid;
  }

  public void setInvalid(boolean invalid) {
    this.invalid = invalid;
  }

  public boolean isRequired() {
    return required;
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  /**
   * Returns whether only the list's entries can be chosen (DROPDOWNSELECT, the default) or any
   * text can be typed (FREETEXT).
   */
  public ComboBoxBehavior getBehavior() {
    return behavior;
  }

  public void setBehavior(ComboBoxBehavior behavior) {
    this.behavior = behavior;
  }

  /**
   * Returns whether an icon is shown in front of the text.
   */
  public boolean hasIconColumn() {
    return hasIconColumn;
  }

  public void setHasIconColumn(boolean hasIconColumn) {
    this.hasIconColumn = hasIconColumn;
  }

  /**
   * Returns the URL of the icon shown while the combo box is enabled.
   */
  public String getIconSrc() {
    return iconSrc;
  }

  public void setIconSrc(String iconSrc) {
    this.iconSrc = iconSrc;
  }

  /**
   * Returns the URL of the icon shown while the combo box is disabled.
   */
  public String getDisabledIconSrc() {
    return disabledIconSrc;
  }

  public void setDisabledIconSrc(String disabledIconSrc) {
    this.disabledIconSrc = disabledIconSrc;
  }

  /**
   * On request the selection is taken from the parameter named by baseId; a missing parameter
   * leaves it unchanged.
   */
  protected void initFromPageContext(IPageContext pc, String baseId) {
    String key = pc.getParameter(baseId);
    if (key != null) {
      setSelection(key);
    }
  }
}
