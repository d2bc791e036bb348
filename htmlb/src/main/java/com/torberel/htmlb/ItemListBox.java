package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.Iterator;

/**
 * A box showing a list of {@link ItemListBoxItem}s, each with up to two values and an icon; it
 * also serves as the list of a {@link ComboBox}.
 * <br/><br/>
 * The items are held in the collection returned by {@link #getItems()}. The key of the selected
 * item is posted in the hidden field "&lt;id&gt;_es"; a change of the selection is reported as
 * {@link com.torberel.htmlb.event.ListSelectEvent}.
 */
public class ItemListBox extends EventValidationComponent {

  public static final String UI_ID = "ItemListBox";

  private URCollection items = new URCollection();
  private String selection;

  private String width;
  private String height;
  private int visibleItems = 10;
  private boolean invalid;
  private boolean readonly;
  private boolean multipleSelection;
  private boolean isPopup;
  private boolean required;
  private ItemListBoxVisibility iconVisibility = ItemListBoxVisibility.NONE;
  private ItemListBoxVisibility firstValueVisibility = ItemListBoxVisibility.VISIBLE;
  private ItemListBoxVisibility secondValueVisibility = ItemListBoxVisibility.NONE;
  private ForcedTextDirection firstValueTextDirection = ForcedTextDirection.INHERIT;
  private ForcedTextDirection secondValueTextDirection = ForcedTextDirection.INHERIT;
  private Visibility visibility = Visibility.VISIBLE;
  private String labelText;
  private String tooltip;

  /**
   * Creates an empty item list box.
   *
   * @param id the id of the component
   */
  public ItemListBox(String id) {
    setId(id);
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Returns the items of the list, {@link ItemListBoxItem} objects in display order. Items are
   * added to and removed from this collection directly.
   */
  public URCollection getItems() {
    return items;
  }

  /**
   * Returns the key of the selected item, or null.
   */
  public String getSelection() {
    return selection;
  }

  /**
   * Selects the item with the given key; every other item is deselected.
   */
  public void setSelection(String key) {
    selection = key;
    Iterator it = items.iterator();
    while (it.hasNext()) {
      ItemListBoxItem item = (ItemListBoxItem) it.next();
      item.setSelected(key != null && key.equals(item.getKey()));
    }
  }

  /**
   * Returns the first value of the selected item, or null if no item is selected.
   */
  public String getSelectedValue() {
    Iterator it = items.iterator();
    while (it.hasNext()) {
      ItemListBoxItem item = (ItemListBoxItem) it.next();
      if (item.getSelected()) {
        return item.getValue1();
      }
    }
    return null;
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  /**
   * Returns the number of visible items; the default is 10.
   */
  public int getVisibleItems() {
    return visibleItems;
  }

  public void setVisibleItems(int visibleItems) {
    this.visibleItems = visibleItems;
  }

  public boolean getInvalid() {
    return invalid;
  }

  public void setInvalid(boolean invalid) {
    this.invalid = invalid;
  }

  public boolean getEnabled() {
    return isEnabled();
  }

  public boolean getReadonly() {
    return readonly;
  }

  public void setReadonly(boolean readonly) {
    this.readonly = readonly;
  }

  public boolean getMultipleSelection() {
    return multipleSelection;
  }

  public void setMultipleSelection(boolean multipleSelection) {
    this.multipleSelection = multipleSelection;
  }

  /**
   * Returns whether the list is shown as a popup, as in a combo box.
   */
  public boolean getIsPopup() {
    return isPopup;
  }

  public void setIsPopup(boolean isPopup) {
    this.isPopup = isPopup;
  }

  public boolean getRequired() {
    return required;
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  /**
   * Returns the visibility of the icon column; the default is NONE.
   */
  public ItemListBoxVisibility getIconVisibility() {
    return iconVisibility;
  }

  public void setIconVisibility(ItemListBoxVisibility iconVisibility) {
    this.iconVisibility = iconVisibility;
  }

  /**
   * Returns the visibility of the first value column; the default is VISIBLE.
   */
  public ItemListBoxVisibility getFirstValueVisibility() {
    return firstValueVisibility;
  }

  public void setFirstValueVisibility(ItemListBoxVisibility firstValueVisibility) {
    this.firstValueVisibility = firstValueVisibility;
  }

  /**
   * Returns the visibility of the second value column; the default is NONE.
   */
  public ItemListBoxVisibility getSecondValueVisibility() {
    return secondValueVisibility;
  }

  public void setSecondValueVisibility(ItemListBoxVisibility secondValueVisibility) {
    this.secondValueVisibility = secondValueVisibility;
  }

  public ForcedTextDirection getFirstValueTextDirection() {
    return firstValueTextDirection;
  }

  public void setFirstValueTextDirection(ForcedTextDirection firstValueTextDirection) {
    this.firstValueTextDirection = firstValueTextDirection;
  }

  public ForcedTextDirection getSecondValueTextDirection() {
    return secondValueTextDirection;
  }

  public void setSecondValueTextDirection(ForcedTextDirection secondValueTextDirection) {
    this.secondValueTextDirection = secondValueTextDirection;
  }

  public Visibility getVisibility() {
    return visibility;
  }

  public void setVisibility(Visibility visibility) {
    this.visibility = visibility;
  }

  /**
   * Returns the text of the label of the list, used for the accessible tooltip.
   */
  public String getLabelText() {
    return labelText;
  }

  public void setLabelText(String labelText) {
    this.labelText = labelText;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * On request the selection is taken from the hidden field "&lt;baseId&gt;_es"; a missing field
   * leaves the selection unchanged.
   */
  protected void initFromPageContext(IPageContext pc, String baseId) {
    String key = pc.getParameter(baseId + "_es");
    if (key != null) {
      setSelection(key);
    }
  }
}
