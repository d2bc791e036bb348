package com.torberel.htmlb;

import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.StringUtils;

import java.util.Iterator;

/**
 * A box showing a list of items, of which one or several can be selected. Keys, texts and the
 * selection are kept in a list model ({@link IListModel}); by default a {@link DefaultListModel}
 * with multiple selection.
 * <br/><br/>
 * A change of the selection is reported as {@link ListSelectEvent}.
 */
public class ListBox extends EventValidationComponent implements LabeledComponent {

  public static final String UI_ID = "ListBox";

  private IListModel model;
  /** The number of visible rows. */
  private int size = 4;
  private String width;
  private String tooltip;
  private boolean labeled;

  /**
   * Creates a list box with an empty multiple-selection model.
   *
   * @param id the id of the component
   */
  public ListBox(String id) {
    setId(id);
    setModel(createDefaultModel());
  }

  protected IListModel createDefaultModel() {
    IListModel myModel = new DefaultListModel();
    myModel.setSingleSelection(false);
    return myModel;
  }

  public String getUI() {
    return UI_ID;
  }

  public IListModel getModel() {
    return model;
  }

  /**
   * Sets the model holding the keys, texts and selection of the items. Whether one or several
   * items can be selected is the model's single selection property.
   */
  public void setModel(IListModel model) {
    this.model = model;
  }

  public void addItem(String key, String text) {
    model.addItem(key, text);
  }

  public Iterator getKeys() {
    return model.getKeys();
  }

  public String getTextForKey(String key) {
    return model.getTextForKey(key);
  }

  public boolean isSelected(String key) {
    return model.isSelected(key);
  }

  /**
   * Adds the item with the given key to the selection; in a single-selection model it replaces
   * the selection.
   */
  public void addSelection(String key) {
    model.addSelection(key);
  }

  /**
   * Returns the key of the selected item of a single selection, or null.
   */
  public String getSingleSelection() {
    return model.getSingleSelection();
  }

  /**
   * Returns the keys of all selected items.
   */
  public String[] getMultiSelection() {
    return model.getMultiSelection();
  }

  public String getNameOfKeyColumn() {
    return model.getNameOfKeyColumn();
  }

  public void setNameOfKeyColumn(String column) {
    model.setNameOfKeyColumn(column);
  }

  public String getNameOfValueColumn() {
    return model.getNameOfTextColumn();
  }

  public void setNameOfValueColumn(String column) {
    model.setNameOfTextColumn(column);
  }

  /**
   * Returns the number of visible rows; the default is 4.
   */
  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  /**
   * Get the width
   * @return The width including its unit.
   */
  public String getWidth() {
    return width;
  }

  /**
   * Set the width. If no unit (%, px, em) is added, px is automatically added.
   */
  public void setWidth(String width) {
    this.width = StringUtils.addUnit(width, "px");
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Returns the server event handler called when the selection changes.
   */
  public String getOnSelect() {
    Event event = getServerEventExt(EventTrigger.ON_CHANGE);
    return event == null ? null : event.getAction();
  }

  /**
   * Selection changes are sent as the ON_CHANGE trigger; a new event replaces any earlier one.
   */
  public void setOnSelect(String onSelect) {
    ListSelectEvent listSelectEvent = new ListSelectEvent();
    listSelectEvent.setAction(onSelect);
    setServerEventExt(EventTrigger.ON_CHANGE, listSelectEvent);
  }

  public String getOnClientSelect() {
    return getClientEventExt(EventTrigger.ON_CHANGE);
  }

  /**
   * Sets the client script that runs when the selection changes.
   */
  public void setOnClientSelect(String onClientSelect) {
    setClientEventExt(EventTrigger.ON_CHANGE, onClientSelect);
  }

  public void setLabeled(boolean isLabeled) {
    labeled = isLabeled;
  }

  public boolean isLabeled() {
    return labeled;
  }

  /**
   * On request every value posted under baseId is added to the selection.
   */
  protected void initFromPageContext(IPageContext pc, String baseId) {
    String[] values = pc.getParameterValues(baseId);
    if (values != null) {
      for (int i = 0; i < values.length; i++) {
        addSelection(values[i]);
      }
    }
  }
}
