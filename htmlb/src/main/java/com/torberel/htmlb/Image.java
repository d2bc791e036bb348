package com.torberel.htmlb;

import com.torberel.htmlb.hovermenu.HoverMenu;

/**
 * Non-interactive component displaying an image. An image can carry a hover menu, which opens
 * from the image, and an image map, whose areas link to other pages.
 */
public class Image extends Component implements IPopupTriggerContent {

  /**
   * Returned by getUI to identify the component type.
   */
  public static final String UI_ID = "Image";

  private String src;
  private String alt;
  private String tooltip;
  private String width;
  private String height;
  private ImageMap imageMap;
  private HoverMenu hoverMenu;
  /* nested Image (for example in a table cell or a link) */
  private boolean nested = false;

  /**
   * Creates an image.
   *
   * @param src the URL of the image
   * @param alt the alternative text, shown when the image cannot be displayed
   */
  public Image(String src, String alt) {
    // Width, height, tooltip, image map and hover menu start as null.
    this.src = src;
    this.alt = alt;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Returns the URL of the image.
   */
  public String getSrc() {
    return src;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  /**
   * Returns the alternative text of the image.
   */
  public String getAlt() {
    return alt;
  }

  public void setAlt(String alt) {
    this.alt = alt;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Returns the width as given, for example "300" (pixels) or "50%".
   */
  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  /**
   * Returns the height as given, for example "300" (pixels) or "50%".
   */
  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  /**
   * Returns the image map of the image, or null.
   */
  public ImageMap getImageMap() {
    return imageMap;
  }

  /**
   * Sets the image map whose areas are laid over the image.
   */
  public void setImageMap(ImageMap imageMap) {
    this.imageMap = imageMap;
  }

  public HoverMenu getHoverMenu() {
    return hoverMenu;
  }

  /**
   * The menu's first level is hidden, so it opens only from this image.
   */
  public void setHoverMenu(HoverMenu hoverMenu) {
    this.hoverMenu = hoverMenu;
    // A null menu throws NullPointerException here; detach a menu with removerHoverMenu rather
    // than passing null.
    hoverMenu.setFirstLevelVisible(false);
  }

  /**
   * Removes the hover menu of this image.
   */
  public void removerHoverMenu(HoverMenu menu) {
    // Compares by identity, so passing any other menu, or null while a menu is set, leaves the
    // current menu in place.
    if (hoverMenu == menu) {
      hoverMenu = null;
    }
  }

  /**
   * Marks the image as placed inside another component, for example a link or a table cell.
   */
  public void setNested(boolean nested) {
    this.nested = nested;
  }

  public boolean isNested() {
    return nested;
  }

  /**
   * An image does not need a form.
   */
  public boolean requiresForm() {
    return false;
  }
}
