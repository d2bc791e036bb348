package com.torberel.htmlb;

/**
 * Base class of the buttons that keep a state, such as checkboxes and radio buttons. Each carries
 * a key, which identifies it within its group, and a caption: either a text or a component
 * element that is rendered in place of the text.
 */
public abstract class StatefulButtonBase extends EventValidationComponent {

  /**
   * The radio button group compares its selection key to this with equals, so a null key never
   * matches a non-null selection.
   */
  private String key;
  /**
   * Kept separately from a label element's own text. setText updates both.
   */
  private String text;
  private String tooltip;
  /** Whether the text is HTML encoded when rendered. */
  private boolean encode = true;
  /** Component shown as caption instead of the text; null when the text is used. */
  private Component element;

  /**
   * Default constructor.
   */
  protected StatefulButtonBase() {
  }

  /**
   * Returns the key of this button within its group.
   */
  public String getKey() {
    return key;
  }

  /**
   * Sets the key of this button within its group.
   */
  public void setKey(String key) {
    this.key = key;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
    // a button whose caption is a label (as a group builds it) shows the text through that label
    if (element instanceof Label)
      ((Label) element).setText(text);
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Returns true when a tooltip worth rendering is set, that is a non-empty one.
   */
  public boolean hasValidTooltip() {
    return tooltip != null && tooltip.length() > 0;
  }

  public boolean isEncode() {
    return encode;
  }

  /**
   * Set to false to render the text as HTML.
   */
  public void setEncode(boolean encode) {
    this.encode = encode;
  }

  /**
   * Returns the component rendered as the caption of this button, or null.
   */
  public Component getElement() {
    return element;
  }

  public void setElement(Component element) {
    // Setting a Label here does not copy the current text into it. Only a later setText does.
    this.element = element;
  }
}
