package com.torberel.htmlb;

import java.util.Vector;

/**
 * The DropTarget component lets a {@link DragSource} with one of its flavours be dropped on its
 * content. A drop fires the server event named by getOnDrop as a
 * {@link com.torberel.htmlb.event.DropEvent}, which carries the value of the target and of the
 * dropped source.
 */
public class DropTarget extends Container {

  public static final String UI_ID = "DropTarget";

  /** The flavours (Strings) the target accepts, in the order they were added. */
  private Vector flavours = new Vector();

  private String value;
  private String width;
  private String onDrop;

  /**
   * Creates an empty drop target.
   *
   * @param id - the id of the drop target
   */
  public DropTarget(String id) {
    super(id);
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Adds a flavour; the target accepts the drag sources that have one of its flavours.
   */
  public void addFlavour(String flavour) {
    // Order is kept and duplicates are not removed.
    flavours.addElement(flavour);
  }

  /**
   * Replaces the flavours by the given ones (Strings).
   */
  public void setFlavours(Vector flavours) {
    // Copies the vector; a null argument throws NullPointerException in the Vector constructor.
    this.flavours = new Vector(flavours);
  }

  /**
   * Returns the flavours separated by commas, for example "F1,F2".
   */
  public String getFlavoursAsString() {
    StringBuffer result = new StringBuffer();
    // ["F1", "F2"] gives "F1,F2"; with no flavours the result is "".
    for (int i = 0; i < flavours.size(); i++) {
      if (i > 0)
        result.append(',');
      result.append(flavours.elementAt(i));
    }
    return result.toString();
  }

  /**
   * Returns the value sent to the server as the target value of a drop.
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
   * Returns the server event fired when a source is dropped on the target, or null.
   */
  public String getOnDrop() {
    return onDrop;
  }

  public void setOnDrop(String onDrop) {
    this.onDrop = onDrop;
  }
}
