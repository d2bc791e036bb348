package com.torberel.htmlb;

import com.torberel.htmlb.enums.BreadCrumbBehavior;
import com.torberel.htmlb.enums.BreadCrumbSize;

import java.util.Iterator;

/**
 * BreadCrumb.
 */
public class BreadCrumb extends Component {

  public static final String UI_ID = "BreadCrumb";

  private String tooltip;

  private String onClick;
  /**
   * BreadCrumb model
   */
  IListModel model;

  /**
   * Blocks creation without an id, which would also leave the model unset.
   */
  private BreadCrumb() {
    //not allowed
  }

  public BreadCrumb(String id) {
    super(id);
    // Every BreadCrumb starts with a model that passes the setModel check.
    setModel(createDefaultModel());
  }

  /**
   * @return String The tooltip
   */
  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public String getOnClick() {
    return this.onClick;
  }

  public void setOnClick(String onClick) {
    this.onClick = onClick;
  }
 
  /**
   * @return IListModel A new IListModel with single-selection set to false.
   * The ListModel returned is compatible with the BreadCrumb, the BreadCrumb does
   * not support selection so the SingleSelection is always set to false
   */
  protected IListModel createDefaultModel() {
    final IListModel myModel= new DefaultListModel();
    // Single selection must be off, or setModel would reject this model.
    myModel.setSingleSelection(false);
    return myModel;
  }

  public IListModel getModel() {
    return model;
  }

  /**
   * @param model a model without single selection
   * @throws IllegalArgumentException if the model uses single selection
   */
  public void setModel(IListModel model) {
    // A null model throws NullPointerException here rather than IllegalArgumentException.
    if (model.isSingleSelection())
      throw new IllegalArgumentException("BreadCrumb doesn't support selection models");
    this.model= model;
  }
  
  /**
   * @return String The name of the key column
   */
  public String getNameOfKeyColumn() {
	// Delegates to the model, so a model swapped in later changes the key column.
	return model.getNameOfKeyColumn();
  } 
  
  /**
   * @param nameOfKeyColumn The name of the key column
   */
  public void setNameOfKeyColumn(String nameOfKeyColumn) {
	 model.setNameOfKeyColumn(nameOfKeyColumn);
  }
  
  /**
   * The UI name for this UI component
   */
  public String getUI() {
    return UI_ID;
  }

  /**
   * <p>
   * Adds an item with a key and a text.
   * This method calls {@link IListModel#addItem} method
   * on this component's model.
   * @param key the search key to find row with
   * @param text the text of the item
   */
  public void addItem(String key, String text) {
    model.addItem(key, text);
  }

  /**
   * <p>
   * Return the text-value for a specified key.
   * @param key the key to be looked for
   * @return the text for the key that was specified
   */
  public String getTextForKey(String key)  {
    return model.getTextForKey(key);
  }

  /**
   * Returns an iterator that iterates through all keys in the list.
   */
  public Iterator getKeys() {
    return model.getKeys();
  }
  
  /** The size of the rendering. */
  BreadCrumbSize size = BreadCrumbSize.MEDIUM ;
  
  /**
   * 
   * The size of the rendering
   * 
   * <p>
   * <b>Note:</b> Please use getSizeExt() instead.
   * </p>
   * 
   * @return size The size of the rendering. One of <code>com.torberel.htmlb.enum_.BreadCrumbSize</code> final constants.
   */ 
  public com.torberel.htmlb.enum_.BreadCrumbSize getSize() {
    // Converts the enums value to the enum_ type by its string value; null only after
    // setSizeExt(null).
    if ( (this.size == null) ) { return null; } 
    else { return com.torberel.htmlb.enum_.BreadCrumbSize.getEnumByString(getSizeExt().getStringValue()); } 
  }
  
  /**
   * @return the size of the rendering
   */
  public BreadCrumbSize getSizeExt(){
    return this.size;
  }

  /**
   * 
   * The size of the rendering
   * 
   * <p>
   * <b>Note:</b> Please use setSizeExt() instead.
   * </p>
   * 
   * @param size The size of the rendering. One of <code>com.torberel.htmlb.enum_.BreadCrumbSize</code> final constants.
   */
  public void setSize( com.torberel.htmlb.enum_.BreadCrumbSize size ) {
    // Throws NullPointerException on null; use setSizeExt(null) to clear.
    this.setSizeExt(size.getEnumExt());
  }
  
  public void setSizeExt(BreadCrumbSize size) {
    this.size = size;
  }

  /**
   * The behavior (focus, switch color, show leading paths) of the bread crumb ancestors.
   * Can be one of {@link BreadCrumbBehavior}
   */
  BreadCrumbBehavior behavior = BreadCrumbBehavior.DEFAULT;


  /**
   * 
   * The behavior (focus, switch color, show leading paths) of the bread crumb ancestors.
   * Can be one of {@link BreadCrumbBehavior}
   * 
   * <p>
   * <b>Note:</b> Please use getBehaviorExt() instead.
   * </p>
   * 
   * @return behavior The behavior. One of <code>com.torberel.htmlb.enum_.BreadCrumbBehavior</code> final constants.
   */
  public com.torberel.htmlb.enum_.BreadCrumbBehavior getBehavior() {
    // Converts by string value; null only after setBehaviorExt(null).
    if ( (this.behavior == null) ) { return null; } 
    else { return com.torberel.htmlb.enum_.BreadCrumbBehavior.getEnumByString(getBehaviorExt().getStringValue()); } 
  }
  
  public BreadCrumbBehavior getBehaviorExt(){
    return this.behavior;
  }
  
  /**
   * 
   * The behavior (focus, switch color, show leading paths) of the bread crumb ancestors.
   * Can be one of {@link BreadCrumbBehavior}
   * 
   * <p>
   * <b>Note:</b> Please use setBehaviorExt() instead.
   * </p>
   * 
   * @param behavior The behavior. One of <code>com.torberel.htmlb.enum_.BreadCrumbBehavior</code> final constants.
   */
  public void setBehavior( com.torberel.htmlb.enum_.BreadCrumbBehavior behavior ) {
    this.setBehaviorExt(behavior.getEnumExt());
  }
  
  public void setBehaviorExt(BreadCrumbBehavior behavior){
    this.behavior = behavior;
  }

  public boolean requiresForm() {
    // A form is needed only when a non-empty server click handler is set.
    return this.onClick != null && this.onClick.length() > 0;
  }

}
