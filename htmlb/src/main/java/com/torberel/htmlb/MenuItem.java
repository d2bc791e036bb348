package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.IHoverMenuRootComponent;

/**
 * One item of a {@link MenuBar}: a text that opens a hover menu. It is rendered by its menu bar.
 * An enabled item must have a hover menu; a disabled item is shown greyed and opens nothing.
 */
public class MenuItem extends Component implements IHoverMenuRootComponent {

  public static final String UI_ID = "MenuItem";

  private String text;
  private HoverMenu hoverMenu;
  private MenuBar menuBar;
  private boolean enabled = true;
  /**
   * No default here; null means the direction is inherited.
   */
  private ForcedTextDirection textDirection;

  /**
   * Creates an enabled menu item.
   *
   * @param id - the id of the item
   * @param text - the text shown in the menu bar
   */
  public MenuItem(String id, String text) {
    super(id);
    this.text = text;
  }

  public String getUI() {
    return UI_ID;
  }

  public String getText() {
    return text;
  }

  /**
   * Returns the hover menu the item opens, or null.
   */
  public HoverMenu getHoverMenu() {
    return hoverMenu;
  }

  /**
   * Sets the hover menu the item opens. The item becomes the root component of the menu, and the
   * menu's first level stays hidden until the item opens it.
   */
  public void setHoverMenu(HoverMenu hoverMenu) {
    this.hoverMenu = hoverMenu;
    // The menu must not be null. The item becomes the menu's root, so the menu opens from this
    // item.
    hoverMenu.setRootComponent(this);
    // The first level is hidden, so nothing shows until the item opens the menu.
    hoverMenu.setFirstLevelVisible(false);
  }

  /**
   * Returns the menu bar the item was added to, or null.
   */
  public MenuBar getMenuBar() {
    return menuBar;
  }

  /**
   * Called by MenuBar.addMenuItem.
   */
  void setMenuBar(MenuBar menuBar) {
    // Package-private, so the menu bar link is set only from inside the package when the item is
    // added to a bar.
    this.menuBar = menuBar;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Returns the writing direction of the text, or null to inherit it.
   */
  public ForcedTextDirection getTextDirectionExt() {
    return textDirection;
  }

  public void setTextDirectionExt(ForcedTextDirection textDirection) {
    this.textDirection = textDirection;
  }
}
