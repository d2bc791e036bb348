package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * This class represents a container to display other components in a scrollable rectangular container.
 *
 */
public class ScrollContainer extends Container {

  public static final String UI_ID = "ScrollContainer";

  public static final int VAR_BEGIN = 0;
  public static final int VAR_END = 1;

  String width;
  String height;

  int hScrollPos = 0;
  int vScrollPos = 0;
  boolean scrollTo = false;

  private String accessibilityDescription = "";

  private String tooltip;

  /**
   * Creates a scroll container with a width of 100%.
   */
  public ScrollContainer() {
    super();
    // Width defaults to "100%" so that a container without explicit sizing fills its parent.
    // Height stays null.
    setWidth("100%");
  }

  public ScrollContainer(String id) {
    this();
    setId(id);
  }


  public String getWidth() {
    return width;
  }

  /**
   * Sets the width of the container.
   *
   * @param width The width must be specified in pixels (px) or percent (%)
   * @see #ScrollContainer(java.lang.String)
   */
  public void setWidth(String width) {
    this.width = width;
  }

  public String getHeight() {
    return height;
  }

  /**
   * Sets the height of the container.
   *
   * @param height  The height must be specified in pixels (px) or percent (%)
   * @see #ScrollContainer(java.lang.String)
   */
  public void setHeight(String height) {
    this.height = height;
  }

  public int getVerticalScrollPosition() {
    return vScrollPos;
  }

  public void setVerticalScrollPosition(int verticalPosition) {
    this.vScrollPos = verticalPosition;
  }

  public int getHorizontalScrollPosition() {
    return hScrollPos;
  }

  public void setHorizontalScrollPosition(int horizontalPosition) {
    this.hScrollPos = horizontalPosition;
  }

  public void setReturnsScrollPosition(boolean returnScrollPosition) {
    this.scrollTo = returnScrollPosition;
  }

  public boolean returnsScrollPosition() {
    return scrollTo;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * A form is needed only when scroll positions are to be sent back. Otherwise the container
   * renders without one.
   */
  public boolean requiresForm() {
    return scrollTo;
  }

  /**
 * Returns the HTML accessibility description.
 * 
 * @return the accessibility description
 * @see #setAccessibilityDescription(java.lang.String)
 * 
 */
  public String getAccessibilityDescription() {
    return accessibilityDescription;
  }

  /**
 * Sets the accessibility description for the object.
 * 
 * A null value is stored as an empty string.
 * 
 * @param accessibilityDescription
 *            the accessibility description to set
 */
  public void setAccessibilityDescription(String accessibilityDescription) {
    // The description is never null, so renderers can output it without a null check.
    if (accessibilityDescription == null)
      this.accessibilityDescription = "";
    else
      this.accessibilityDescription = accessibilityDescription;
  }


  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Implemented for reading form data.
   */
  protected void initFromPageContext(IPageContext pc, String baseId) {

    // The expected value looks like "120,45": the horizontal position comes first, then the
    // vertical one after the comma.
    String value = pc.getParameter(baseId + "_sc"); //$NON-NLS-1$

    if (value != null) {
      int pos = value.indexOf(',');
      // A value without a comma is ignored, and the previous positions are kept.
      if (pos > -1) {
        String hor = value.substring(0, pos);
        String ver = value.substring(pos + 1);
        // A non-numeric part makes parseInt throw NumberFormatException, which is not caught here.
        this.setHorizontalScrollPosition(Integer.parseInt(hor));
        this.setVerticalScrollPosition(Integer.parseInt(ver));
      }
    }
  }
}
