package com.torberel.htmlb;

import com.torberel.htmlb.enums.HoverMenuTrigger;
import com.torberel.htmlb.enums.MenuBarDesign;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The MenuBar component: a row of menu items, each of which opens its hover menu when the menu
 * trigger of the bar happens on it.
 *
 * @see com.torberel.htmlb.MenuItem
 * @see com.torberel.htmlb.hovermenu.HoverMenu
 */
public class MenuBar extends Component {

  public static final String UI_ID = "MenuBar";

  /** The menu items, in the order they were added. */
  private ArrayList menuItems = new ArrayList();

  private String width;
  private MenuBarDesign design;
  private HoverMenuTrigger menuTrigger;

  /**
   * Creates an empty menu bar.
   *
   * @param id - the id of the menu bar
   */
  public MenuBar(String id) {
    super(id);
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Adds a menu item at the end of the bar and makes this bar the item's menu bar.
   *
   * @param item - the item to add
   */
  public void addMenuItem(MenuItem item) {
    menuItems.add(item);
    item.setMenuBar(this);
  }

  /**
   * Returns the menu item at the given position, counted from 0.
   */
  public MenuItem getMenuItemAt(int index) {
    return (MenuItem) menuItems.get(index);
  }

  /**
   * Returns the number of menu items.
   */
  public int getNumberOfMenuItems() {
    return menuItems.size();
  }

  /**
   * Returns an iterator over the menu items, in the order they were added.
   */
  public Iterator getMenuItemsIterator() {
    return menuItems.iterator();
  }

  /**
   * Returns the width of the bar (for example "100%"), or null when the bar is as wide as its
   * items.
   */
  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  /**
   * Returns the design of the bar, or null for the standard design.
   */
  public com.torberel.htmlb.enum_.MenuBarDesign getDesign() {
    if (design == null)
      return null;
    return com.torberel.htmlb.enum_.MenuBarDesign.getEnumByString(design.getStringValue());
  }

  public void setDesign(com.torberel.htmlb.enum_.MenuBarDesign design) {
    setDesignExt(design == null ? null : design.getEnumExt());
  }

  public void setDesignExt(MenuBarDesign design) {
    this.design = design;
  }

  /**
   * Returns the event that opens the hover menus of the items, or null for the default.
   */
  public com.torberel.htmlb.enum_.HoverMenuTrigger getMenuTrigger() {
    if (menuTrigger == null)
      return null;
    return com.torberel.htmlb.enum_.HoverMenuTrigger.getEnumByString(menuTrigger.getStringValue());
  }

  public void setMenuTrigger(com.torberel.htmlb.enum_.HoverMenuTrigger menuTrigger) {
    setMenuTriggerExt(menuTrigger == null ? null : menuTrigger.getEnumExt());
  }

  public HoverMenuTrigger getMenuTriggerExt() {
    return menuTrigger;
  }

  public void setMenuTriggerExt(HoverMenuTrigger menuTrigger) {
    this.menuTrigger = menuTrigger;
  }
}
