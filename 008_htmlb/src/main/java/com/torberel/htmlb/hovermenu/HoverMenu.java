/*
 * Holds an ordered list of HoverMenuItem objects, each of which can carry a sub-menu, so the menus
 * form a tree linked upward through parentItem and each item's parent menu. A click action set on
 * a menu is pushed down to items that lack one, and each item passes it on to its sub-menu, so it
 * spreads through the tree whether it is set before or after the items are added. For checkable
 * menus, getEncodedItems and getItemsStatus write item ids and checked flags out as strings, and
 * initFromPageContext reads them back to rebuild the items.
 */
package com.torberel.htmlb.hovermenu;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.rendering.IHoverMenuRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class HoverMenu extends Component {

  public static final String UI_ID ="HoverMenu";

  private String onHoverMenuClick;
  private String onItemsClicked;
  private HoverMenuTrigger menuTrigger;
  private HoverMenuItem parentItem; //item, where this hoverMenu is attached
  /**
   * Starts true in the constructor; it is set false when the menu becomes an item's sub-menu or is
   * attached to a LinkForHoverMenu.
   */
  private boolean firstLevelVisible;

  private IHoverMenuRootComponent rootComponent;
  private IHoverMenuRenderer renderer;
  private ArrayList menuItems = new ArrayList();
  private int[] indxCheckedItems;
  private String id;
  /**
   * requiresForm reads this only on the top-level menu of a tree, so a sub-menu's own value does
   * not change its answer.
   */
  private boolean isRequiresForm = true;


  /**
   * Construct a hover menu with ID
   *
   * @param id the HoverMenu's ID
   */
  public HoverMenu(String id) {
    super(id);
    firstLevelVisible = true;
  }

  public void setId(String id) {
      this.id = id;
  }

  public void setRenderer(IHoverMenuRenderer renderer) {
    this.renderer = renderer;
  }

  public void setOnHoverMenuClick(String onHoverMenuClick) {
    this.onHoverMenuClick = onHoverMenuClick;

    // Only items without their own action receive it; an item's setOnItemClick then forwards it to
    // that item's sub-menu, so it reaches every level that has none.
    int count = getMenuItemCount();
    for (int i = 0; i < count; i++) {
      HoverMenuItem item = getMenuItemAt(i);
      String onHoverMenuClicked = this.getOnHoverMenuClick();
      if (item.getOnItemClick() == null && onHoverMenuClicked != null)
        item.setOnItemClick(onHoverMenuClicked);
    }

  }

  public String getUI() {
    return UI_ID;
  }

  public String getId() {
    return id;
  }

  public HoverMenuItem getMenuItemAt(int i) {
    return (HoverMenuItem)menuItems.get(i);
  }

  public int getMenuItemCount() {
    return menuItems.size();
  }

  public Iterator getMenuItemsIterator() {
    return menuItems.iterator();
  }

  public IHoverMenuRenderer getRenderer() {
    return renderer;
  }

  public String getOnHoverMenuClick() {
    return onHoverMenuClick;
  }

  public IHoverMenuRootComponent getRootComponent() {
    return rootComponent;
  }

  public HoverMenuItem getParentItem() {
    return parentItem;
  }


  public void addMenuItem(HoverMenuItem item) {
    menuItems.add(item);
    item.setParentMenu(this);

    // The same defaulting as setOnHoverMenuClick, so an item added after the menu's action was set
    // still inherits it.
    String itemClick = this.getOnHoverMenuClick();
    if (item.getOnItemClick() == null && itemClick != null)
      item.setOnItemClick(itemClick);

  }

  public HoverMenuItem addMenuItem(String key, String title) {
    HoverMenuItem item = new HoverMenuItem(key, title);
    addMenuItem(item);
    return item;
  }

  public boolean hasRootComponent() {
    return (rootComponent != null);
  }

  public void setRootComponent(IHoverMenuRootComponent rootComponent) {
    this.rootComponent = rootComponent;
  }

  protected void setParentItem(HoverMenuItem parentItem) {
    this.parentItem = parentItem;
  }


  public HoverMenuTrigger getMenuTrigger() {
    return menuTrigger;
  }

  public void setMenuTrigger(HoverMenuTrigger trigger) {
    menuTrigger = trigger;
  }

  public boolean isFirstLevelInvisible() {
    return !firstLevelVisible;
  }

  public void setFirstLevelnvisible(boolean firstLevelInvisible) {
    firstLevelVisible = !firstLevelInvisible;
  }

  public boolean isFirstLevelVisible() {
    return firstLevelVisible;
  }

  public void setFirstLevelVisible(boolean firstLevelVisible) {
    this.firstLevelVisible = firstLevelVisible;
  }


  /**
   * Counts menu levels: 0 for an empty menu, 1 when no item has a sub-menu, and one more per
   * nested sub-menu. A menu with one item holding a sub-menu gives 2, even if that sub-menu is
   * empty.
   */
  public int getMenuDepth() {
      int depth = 0;
      int maxDepth = 0;

      if (! menuItems.isEmpty()) {
        return getMenuDepth(this, depth + 1 , maxDepth);
      }

      return maxDepth;
  }

  /**
   * Recursive walk where depth is the level of menu, and maxDepth is threaded through each call so
   * that siblings compare against the deepest level found so far.
   */
  private int getMenuDepth(HoverMenu menu, int depth, int maxDepth) {
    if (depth >= maxDepth)
      maxDepth = depth;

    Iterator menuIt = menu.getMenuItemsIterator();
    while (menuIt.hasNext()) {
      HoverMenuItem item = (HoverMenuItem) menuIt.next();
      HoverMenu subMenu = item.getSubMenu();
      if (subMenu != null) {
         maxDepth = getMenuDepth(subMenu, depth + 1, maxDepth);
      }
    }

    return maxDepth;
  }


  //********************************** for checkable menu ***************************************//
  protected void initFromPageContext(IPageContext pc, String baseId) {

    // Reads the two strings produced by getEncodedItems and getItemsStatus, posted under the same
    // baseId with the suffixes _itm and _chkitm.
    String items = pc.getParameter(baseId + "_itm");
    String checkedItems = pc.getParameter(baseId + "_chkitm");

    if (items != null && items.length() > 0)
    try {
      DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
      encoder.prepareDecoding(items);

      String itemId = null;
      itemId = encoder.getStringProperty();
      int i = 0;
      // Items are rebuilt in encoded order with empty titles, and position i matches the index
      // written by getItemsStatus, so "+0+2+" checks the first and third items. The "+" on both
      // sides stops 1 from matching inside "+12+". An IOException ends decoding but keeps the
      // items already added.
      while (itemId!=null) {
        HoverMenuItem item = addMenuItem(itemId, "");
        if (checkedItems != null && checkedItems.indexOf("+" + i + "+") >=0)
          item.setChecked(true);
        itemId = encoder.getStringProperty();
        i++;
      }
    }
    catch (IOException ex) {}
  }


  /**
   * Encodes every direct item id in list order; returns null if the encoder throws IOException.
   */
  public String getEncodedItems() {
    try {
      DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
      encoder.prepareEncoding();

      Iterator menuIt = getMenuItemsIterator();
      while (menuIt.hasNext()) {
        HoverMenuItem item = (HoverMenuItem) menuIt.next();
        encoder.addProperty(item.getId());
      }

      return encoder.getEncodedString();


    }
    catch (IOException ex) {
      return null;
    }
  }

  public String getItemsStatus() {
    // Writes "+" and then each checked index followed by "+": items 0 and 2 checked give "+0+2+",
    // and none give "+".
    StringBuffer checkedItems = new StringBuffer("+");

    Iterator  menuIt = getMenuItemsIterator();
    int i = 0;
    while (menuIt.hasNext()) {
      HoverMenuItem item = (HoverMenuItem) menuIt.next();
      if (item.isChecked())
        checkedItems.append(i + "+");
      i++;
    }

    return checkedItems.toString();
  }


  /**
   * Copies checked flags from menu onto items here with a matching id; flags are only ever set,
   * never cleared.
   */
  public void updateItemStatus(HoverMenu menu) {
    Iterator menuIt = menu.getMenuItemsIterator();
    while (menuIt.hasNext()) {
      HoverMenuItem item = (HoverMenuItem) menuIt.next();
      if (item.isChecked()) {
        HoverMenuItem myItem = getMenuItemById(item.getId());
        if (myItem != null)
          myItem.setChecked(true);
      }
    }
  }

  /**
   * Ids are compared ignoring case; the first match is returned, or null when none matches.
   */
  public HoverMenuItem getMenuItemById(String Id) {
    Iterator menuIt = this.getMenuItemsIterator();
    while (menuIt.hasNext()) {
      HoverMenuItem item = (HoverMenuItem) menuIt.next();
      if (item.getId().equalsIgnoreCase(Id))
        return item;
    }
    return null;
  }

  /**
   * Climbs through parent items to the top-level menu and returns that menu's flag, so every menu
   * in one tree gives the same answer.
   */
  public boolean requiresForm() {
    HoverMenu parentMenu = this;
    HoverMenuItem parentItem = this.getParentItem();

    while (parentItem != null) {
          parentMenu = parentItem.getParentMenu();
          parentItem = parentMenu.getParentItem();
    }

    return parentMenu.isRequiresForm;
  }

  public void setRequiresForm(boolean requiresForm) {
    isRequiresForm = requiresForm;
  }

  /**
   * Only direct items are examined; checkable items inside sub-menus are not.
   */
  public boolean hasCheckableItems() {
    Iterator menuIt = getMenuItemsIterator();
    while (menuIt.hasNext()) {
      if (((HoverMenuItem)menuIt.next()).isCheckable())
        return true;
    }
    return false;
  }
}
