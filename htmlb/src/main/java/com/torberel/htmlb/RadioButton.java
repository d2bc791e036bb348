package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;

/**
 * One radio button of a {@link RadioButtonGroup}.
 * <br/><br/>
 * Radio buttons are created by their group (see {@link RadioButtonGroup#addItem(String, String)}
 * and {@link RadioButtonGroup#addComponent(Component, String)}); the group keeps the selection,
 * so at most one button of a group is selected. The caption is either the text or a component
 * element rendered in place of the text.
 * <br/><br/>
 * A click is reported as a {@link com.torberel.htmlb.event.RadioButtonClickEvent} carrying the key
 * of the button.
 */
public class RadioButton extends StatefulButtonBase implements LabeledComponent {

  public static final String UI_ID = "RadioButton";

  /** The group this button belongs to. */
  private RadioButtonGroup radioButtonGroup;

  private boolean selected = false;

  private boolean labeled;

  /** direction of text; default is ForcedTextDirection.INHERIT */
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;

  /**
   * Creates a radio button that belongs to the given group.
   *
   * @param group the group that holds the button
   */
  public RadioButton(RadioButtonGroup group) {
    this.radioButtonGroup = group;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Returns the group this radio button belongs to.
   */
  public RadioButtonGroup getRadioButtonGroup() {
    return radioButtonGroup;
  }

  /**
   * Checks whether the radio button is selected.
   */
  public boolean isSelected() {
    return selected;
  }

  /**
   * Selects or deselects the radio button. Selecting it moves the selection of its group to the
   * key of this button, so the other buttons of the group are deselected.
   *
   * @param selected the new selection state
   */
  public void setSelected(boolean selected) {
    if (selected && radioButtonGroup != null) {
      radioButtonGroup.setSelection(getKey());
    } else {
      setSelectedInternal(selected);
    }
  }

  /**
   * Sets the selection state of this button only; used by the group while it evaluates its
   * selection.
   */
  void setSelectedInternal(boolean selected) {
    this.selected = selected;
  }

  public void setLabeled(boolean isLabeled) {
    labeled = isLabeled;
  }

  public boolean isLabeled() {
    return labeled;
  }

  /**
   * Returns the direction of the text; the default is INHERIT, the direction of the parent.
   */
  public ForcedTextDirection getTextDirectionExt() {
    return textDirection;
  }

  public void setTextDirectionExt(ForcedTextDirection textDirection) {
    this.textDirection = textDirection;
  }

  /**
   * Returns a string representation of the radio button: its key and whether it is selected.
   */
  public String toString() {
    return "RadioButton (key='" + getKey() + "' selected=" + selected + ")";
  }
}
