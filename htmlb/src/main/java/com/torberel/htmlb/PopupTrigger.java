package com.torberel.htmlb;

import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.unifiedrendering.enums.PopUpTriggerIndicator;

/**
 * Opens a hover menu from its content, for example a text view, an image or a button (see
 * {@link IPopupTriggerContent}).
 */
public class PopupTrigger extends Component {

  public static final String UI_ID = "PopupTrigger";

  private HoverMenu menu;
  private Component content;
  private String tooltip;
  private boolean interactive;
  private PopUpTriggerIndicator triggerIndicator;

  /**
   * Creates a popup trigger without content.
   *
   * @param id the id of the component
   * @param menu the menu the trigger opens
   */
  public PopupTrigger(String id, HoverMenu menu) {
    super(id);
    // Content and tooltip stay null until they are set.
    this.menu = menu;
  }

  /**
   * Creates a popup trigger.
   *
   * @param id the id of the component
   * @param tooltip the tooltip of the trigger
   * @param content the component the menu opens from
   * @param menu the menu the trigger opens
   */
  public PopupTrigger(String id, String tooltip, Component content, HoverMenu menu) {
    super(id);
    this.tooltip = tooltip;
    this.content = content;
    this.menu = menu;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Returns the menu the trigger opens.
   */
  public HoverMenu getMenu() {
    return menu;
  }

  /**
   * Returns the component the menu opens from, or null.
   */
  public Component getContent() {
    return content;
  }

  /**
   * Sets the component the menu opens from.
   */
  public void setContent(Component content) {
    this.content = content;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Returns whether the content is interactive; the default is false.
   */
  public boolean isInteractive() {
    // False unless set.
    return interactive;
  }

  public void setInteractive(boolean interactive) {
    this.interactive = interactive;
  }

  /**
   * Returns when the indicator is shown, or null for the default (permanently).
   */
  public PopUpTriggerIndicator getTriggerIndicatorExt() {
    // Null means the indicator is shown permanently.
    return triggerIndicator;
  }

  public void setTriggerIndicatorExt(PopUpTriggerIndicator triggerIndicator) {
    this.triggerIndicator = triggerIndicator;
  }
}
