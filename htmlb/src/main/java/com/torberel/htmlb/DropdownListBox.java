package com.torberel.htmlb;

import com.torberel.htmlb.enums.DropdownListBoxDesign;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.util.StringUtils;

import java.util.Iterator;

/**
 * A drop-down list of items, of which one is selected. Keys, texts and the selection are kept in
 * a list model ({@link IListModel}); by default a {@link DefaultListModel} with single selection.
 * <br/><br/>
 * A change of the selection is reported as {@link ListSelectEvent}.
 */
public class DropdownListBox extends EventValidationComponent implements IUserDataComponent, LabeledComponent {

  public static final String UI_ID = "DropdownListBox";

  private IListModel model;
  private String width;
  private String tooltip;
  private DropdownListBoxDesign design = DropdownListBoxDesign.STANDARD;
  private boolean labeled;

  /**
   * Creates a drop-down list box with an empty single-selection model.
   *
   * @param id the id of the component
   */
  public DropdownListBox(String id) {
    // Every item, selection and column method below delegates to the model, so a model is
    // installed before the constructor returns.
    setId(id);
    setModel(createDefaultModel());
  }

  /**
   * Called from the constructor. An override therefore runs before the subclass's own fields are
   * initialised and must not rely on them.
   */
  protected IListModel createDefaultModel() {
    IListModel myModel = new DefaultListModel();
    // Single selection makes getSelection report one key.
    myModel.setSingleSelection(true);
    return myModel;
  }

  public String getUI() {
    return UI_ID;
  }

  public IListModel getModel() {
    return model;
  }

  /**
   * Sets the model holding the keys, texts and selection of the items.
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
   * Returns the key of the selected item, or null.
   */
  public String getSelection() {
    return model.getSingleSelection();
  }

  /**
   * Selects the item with the given key.
   */
  public void setSelection(String key) {
    model.setSelection(key);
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
    // "200" is stored as "200px".
    this.width = StringUtils.addUnit(width, "px");
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * <p>Returns the design; the default is <code>STANDARD</code>.</p>
   * <p><b>Note:</b> Please use getDesignExt() instead.</p>
   */
  public com.torberel.htmlb.enum_.DropdownListBoxDesign getDesign() {
    // Converts through the string value of the stored design, so both getters describe the same
    // field. A null design gives null.
    if (this.design == null) { return null; }
    else { return com.torberel.htmlb.enum_.DropdownListBoxDesign.getEnumByString(getDesignExt().getStringValue()); }
  }

  /**
   * <p><b>Note:</b> Please use setDesignExt() instead.</p>
   */
  public void setDesign(com.torberel.htmlb.enum_.DropdownListBoxDesign design) {
    setDesignExt(design.getEnumExt());
  }

  public DropdownListBoxDesign getDesignExt() {
    return design;
  }

  public void setDesignExt(DropdownListBoxDesign design) {
    this.design = design;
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
    // Each call binds a new event. A null onSelect still binds an event whose action is null;
    // setServerEventExt with a null event removes the binding.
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
    // Uses the same ON_CHANGE trigger as setOnSelect. Client and server bindings live in separate
    // maps, so both can be set at once.
    setClientEventExt(EventTrigger.ON_CHANGE, onClientSelect);
  }

  public void setLabeled(boolean isLabeled) {
    labeled = isLabeled;
  }

  public boolean isLabeled() {
    return labeled;
  }

  /**
   * On request the selection is taken from the parameter named by baseId.
   */
  protected void initFromPageContext(IPageContext pc, String baseId) {
    // baseId is the parameter name the component was rendered under. The selection follows
    // whatever the request sends under it.
    setSelection(pc.getParameter(baseId));
  }

  /**
   * Returns the key of the selected item as <code>DataString</code>.
   */
  public AbstractDataType getValueAsDataType() {
    return new DataString(getSelection());
  }
}
