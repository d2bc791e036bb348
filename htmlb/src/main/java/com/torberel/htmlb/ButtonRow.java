package com.torberel.htmlb;

/**
 * A row of buttons, rendered side by side in the order they were added.
 */
public class ButtonRow extends Container {

  public static final String UI_ID = "ButtonRow";

  /**
   * Creates an empty button row.
   */
  public ButtonRow() {
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Adds a button at the end of the row.
   *
   * @param button the button to add
   */
  public void addButton(Button button) {
    addComponent(button);
  }
}
