package com.torberel.htmlb;

import com.torberel.htmlb.enums.DropTargetDesign;
import com.torberel.htmlb.enums.Scope;

import java.util.Vector;

/**
 * The DragSource component makes its content draggable. It can be dropped on a {@link DropTarget}
 * that shares one of its flavours; the drop sends the source's id and value with the
 * {@link com.torberel.htmlb.event.DropEvent} of the target.
 */
public class DragSource extends Container {

  public static final String UI_ID = "DragSource";

  /** The flavours (Strings) of the source, in the order they were added. */
  private Vector flavours = new Vector();

  private String value;
  private String width;
  private String columnKey;
  private String sourceContainerName;
  private DropTargetDesign dropTargetDesign;
  /**
   * Defaults to Form, so a source only reaches the drop targets in its own form unless the scope
   * is widened.
   */
  private Scope scope = Scope.Form;

  /**
   * Creates an empty drag source.
   *
   * @param id - the id of the drag source
   */
  public DragSource(String id) {
    super(id);
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Adds a flavour; the source can only be dropped on targets that have one of its flavours.
   */
  public void addFlavour(String flavour) {
    // Duplicates are kept and appear twice in getFlavoursAsString.
    flavours.addElement(flavour);
  }

  /**
   * Replaces the flavours by the given ones (Strings).
   */
  public void setFlavours(Vector flavours) {
    // Copies the given vector, so later changes to the caller's vector do not affect the source. A
    // null argument throws NullPointerException in the Vector constructor.
    this.flavours = new Vector(flavours);
  }

  /**
   * Returns the flavours separated by commas, for example "F1,F2".
   */
  public String getFlavoursAsString() {
    StringBuffer result = new StringBuffer();
    // A comma comes before every flavour but the first: ["F1", "F2"] gives "F1,F2", and an empty
    // list gives "".
    for (int i = 0; i < flavours.size(); i++) {
      if (i > 0)
        result.append(',');
      result.append(flavours.elementAt(i));
    }
    return result.toString();
  }

  /**
   * Returns the value sent to the server when the source is dropped.
   */
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  /**
   * Returns the name of the table column the source stands in, or null outside a table.
   */
  public String getColumnKey() {
    return columnKey;
  }

  public void setColumnKey(String columnKey) {
    this.columnKey = columnKey;
  }

  /**
   * Returns the name of the component (for example a table) that holds the source, or null.
   */
  public String getSourceContainerName() {
    return sourceContainerName;
  }

  public void setSourceContainerName(String sourceContainerName) {
    this.sourceContainerName = sourceContainerName;
  }

  /**
   * Sets the design the drop targets take while this source is dragged; null keeps their own
   * design.
   */
  public void setDropTargetDesign(com.torberel.htmlb.enum_.DropTargetDesign dropTargetDesign) {
    // Null stays null; any other value is stored as its getEnumExt counterpart, the same field
    // getDropTargetDesignExt reads.
    setDropTargetDesignExt(dropTargetDesign == null ? null : dropTargetDesign.getEnumExt());
  }

  public DropTargetDesign getDropTargetDesignExt() {
    return dropTargetDesign;
  }

  public void setDropTargetDesignExt(DropTargetDesign dropTargetDesign) {
    this.dropTargetDesign = dropTargetDesign;
  }

  /**
   * Sets where the source can be dropped: on targets in its own form (the default) or anywhere
   * in the browser window.
   */
  public void setScope(com.torberel.htmlb.enum_.Scope scope) {
    // Stores the getEnumExt counterpart in the field that getScopeExt reads, so both setters share
    // one value.
    setScopeExt(scope.getEnumExt());
  }

  public Scope getScopeExt() {
    return scope;
  }

  public void setScopeExt(Scope scope) {
    this.scope = scope;
  }
}
