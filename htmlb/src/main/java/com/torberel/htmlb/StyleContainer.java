package com.torberel.htmlb;

/**
 * A container that wraps its content in an element carrying a style class. Without a style the
 * content is rendered as it is.
 */
public class StyleContainer extends Container {

  /**
   * Returned by getUI as the name of the UI element.
   */
  public static final String UI_ID = "StyleContainer";

  /** The style class; null when none is set. */
  private String style;

  public StyleContainer() {
  }

  public String getUI() {
    return UI_ID;
  }

  public String getStyle() {
    return style;
  }

  /**
   * Sets the style class the content is wrapped in.
   */
  public void setStyle(String style) {
    // Null is accepted. The content is then rendered without a wrapper.
    this.style = style;
  }
}
