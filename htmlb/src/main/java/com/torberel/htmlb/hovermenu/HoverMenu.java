package com.torberel.htmlb.hovermenu;

import com.torberel.htmlb.enums.HoverMenuTrigger;
import com.torberel.htmlb.rendering.IHoverMenuRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;
import com.torberel.htmlb.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The Hover menu component.
 *
 */
public class HoverMenu extends com.torberel.htmlb.Component {

    /**
     * This is the UI id getUI returns for every hover menu.
     */
    public static final String UI_ID = "HoverMenu";

    private String id;
    private IHoverMenuRenderer renderer;
    private ArrayList menuItems;
    private String onItemsClicked;
    private int indxCheckedItems[];
    private String onHoverMenuClick;
    private IHoverMenuRootComponent rootComponent;
    private HoverMenuItem parentItem;
    private HoverMenuTrigger menuTrigger;
    private boolean firstLevelVisible;
    private boolean isRequiresForm;

    /**
     * Creates a new HoverMenu object.
     *
     * @param id The ID of the HoverMenu
     */
    public HoverMenu(String id) {
        super(id);
        menuItems = new ArrayList();
        // A new menu shows its first level until a root link or parent item hides it.
        this.firstLevelVisible = true;
        // Menus require a surrounding form by default; only the root menu's flag is consulted, see
        // requiresForm.
        isRequiresForm = true;
    }

    /**
     * Sets the id of the component.
     *
     * @param id The supplied id
     */

    public void setId(String id) {
        this.id = id;

    }

    /**
     * sets a renderer
     *
     * @param renderer - Any custom renderer other than the default renderer
     */

    public void setRenderer(IHoverMenuRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * defines the JS function that will be called when an item is clicked
     *
     * @param onHoverMenuClick the click handler
     */
    public void setOnHoverMenuClick(String onHoverMenuClick) {
        this.onHoverMenuClick = onHoverMenuClick;
        // Items added earlier get the handler now; items added later get it in addMenuItem.
        int menuItemCount = getMenuItemCount();
        for (int i = 0; i < menuItemCount; i++) {
            HoverMenuItem item = getMenuItemAt(i);
            // An item that already has its own handler keeps it, so only a null handler is
            // overwritten.
            String onClicked = getOnHoverMenuClick();
            // If item doesn't have an item click handler but the component has, then sets it also to item.
            if (item.getOnItemClick() == null && onClicked != null)
                item.setOnItemClick(onClicked);
        }
    }

    /**
     * The default UI of the HoverMenu component
     *
     * @return the default UI of the HoverMenu component
     */

    public String getUI() {

        return UI_ID;

    }

    /**
     * gets the id of this Hover menu component
     *
     * @return the id
     */

    public String getId() {

        return id;

    }

    /**
     * gets the HoverMenuItem object for the supplied index
     *
     * @param i Index of the HoverMenu item
     * @return the HoverMenuItem object
     */

    public HoverMenuItem getMenuItemAt(int i) {

        return (HoverMenuItem) this.menuItems.get(i);
    }

    /**
     * Gets the number of items present in the HoverMenu Component
     *
     * @return int the number of items
     */

    public int getMenuItemCount() {

        return this.menuItems.size();

    }

    /**
     * gets an iterator object for the Menu items
     *
     * @return Iterator the Iterator object for the HoverMenuItems
     */

    public Iterator getMenuItemsIterator() {

        return this.menuItems.iterator();

    }

    /**
     * gets the renderer for the Hover Menu
     *
     * @return IHoverMenuRenderer renderer object
     */

    public IHoverMenuRenderer getRenderer() {

        return this.renderer;

    }

    /**
     * This method returns the javaScript function being called when an item is clicked.
     *
     * @return String the JS function being called when an item is clicked
     */

    public String getOnHoverMenuClick() {

        return this.onHoverMenuClick;

    }

    /**
     * Returns the root component this menu is attached to.
     *
     * @return IHoverMenuRootComponent the root component
     */

    public IHoverMenuRootComponent getRootComponent() {

        return this.rootComponent;

    }

    /**
     * If the menu is a sub menu, this method returns the parent item.
     *
     * @return HoverMenuItem the parent menu item in this sub menu
     */

    public HoverMenuItem getParentItem() {

        return this.parentItem;

    }

    /**
     * Add a HoverMenuItem in this Menu.
     *
     * @param item HoverMeunItem to be added
     */

    public void addMenuItem(HoverMenuItem item) {

        menuItems.add(item);
        // The back link to this menu lets requiresForm walk up from sub menus to the root.
        item.setParentMenu(this);
        String onClicked = getOnHoverMenuClick();
        // This is the same handler inheritance as setOnHoverMenuClick, applied to items added
        // after the handler was set.
        if (item.getOnItemClick() == null && onClicked != null) {
            item.setOnItemClick(onClicked);
        }
    }

    /**
     * Add a HoverMenuItem in this Menu.
     *
     * @param itemId   String
     * @param itemText string
     * @return HoverMenuItem menu item being added
     */

    public HoverMenuItem addMenuItem(String itemId, String itemText) {

        HoverMenuItem item = new HoverMenuItem(itemId, itemText);
        this.addMenuItem(item);
        return item;

    }

    /**
     * checks if the hover menu has a root component
     *
     * @return boolean true or false
     */

    public boolean hasRootComponent() {

        return this.rootComponent != null;
    }

    /**
     * sets the root component for the hover menu item
     *
     * @param rootComponent IHoverMenuRootComponent
     */

    public void setRootComponent(IHoverMenuRootComponent rootComponent) {

        this.rootComponent = rootComponent;

    }

    /**
     * sets the parent item of this hover menu
     *
     * @param parentItem the parent item
     */

    protected void setParentItem(HoverMenuItem parentItem) {

        this.parentItem = parentItem;

    }


    /**
     * Returns the menu actuation mode (trigger).
     *
     * @return The menu trigger
     */
    public com.torberel.htmlb.enum_.HoverMenuTrigger getMenuTrigger() {
        // An unset trigger stays null instead of being mapped through the extended enum.
        if (menuTrigger == null)
            return null;

        return com.torberel.htmlb.enum_.HoverMenuTrigger.getEnumByString(getMenuTriggerExt().getStringValue());
    }

    /**
     * sets the trigger for the hovermenu
     *
     * @param menuTrigger the menuTrigger
     */

    public void setMenuTrigger(com.torberel.htmlb.enum_.HoverMenuTrigger menuTrigger) {

        // A null argument throws NullPointerException here, so the trigger cannot be cleared
        // through this setter.
        setMenuTriggerExt(menuTrigger.getEnumExt());
    }

    /**
     * Returns the menu actuation mode (trigger) extended.
     *
     * @return The menu trigger extended
     */
    public HoverMenuTrigger getMenuTriggerExt() {

        return this.menuTrigger;

    }

    /**
     * sets the trigger for the hovermenu for the extended enum
     *
     * @param menuTrigger the menuTrigger
     */
    public void setMenuTriggerExt(HoverMenuTrigger menuTrigger) {

        this.menuTrigger = menuTrigger;

    }

    /**
     * checks if the first level is invisible
     *
     * @return boolean
     */

    public boolean isFirstLevelInvisible() {

        return !this.firstLevelVisible;
    }

    /**
     * sets the first level of the item invisible
     *
     * @param firstLevelInvisible True means first level is invisible
     */

    public void setFirstLevelnvisible(boolean firstLevelInvisible) {

        // Both visibility setters write the single flag firstLevelVisible, so the last call wins.
        this.firstLevelVisible = !firstLevelInvisible;
    }

    /**
     * checks if the first level is visible
     *
     * @return boolean true or false
     */

    public boolean isFirstLevelVisible() {

        return this.firstLevelVisible;
    }

    /**
     * sets the first level item visible
     *
     * @param firstLevelVisible True means first level is visible
     */
    public void setFirstLevelVisible(boolean firstLevelVisible) {

        this.firstLevelVisible = firstLevelVisible;
    }

    /**
     * gets the Depth of the menu
     *
     * @return int Menu depth
     */

    public int getMenuDepth() {
        int maxDepth = 0;
        int currentDepth = 0;
        // An empty menu has depth 0; otherwise the top level counts as 1.
        if (menuItems.isEmpty()) return maxDepth;
        return this.getMenuDepth(this, currentDepth + 1, maxDepth);
    }

    /**
     * Each nesting level adds one. For example, a menu whose item has a sub menu, which in turn
     * has a sub menu, gives depth 3.
     */
    private int getMenuDepth(HoverMenu menu, int currentDepth, int maxDepth) {
        // The running maximum is passed down and returned, so a deeper sibling branch is never
        // lowered by a shallower one.
        if (currentDepth >= maxDepth) {
            maxDepth = currentDepth;
        }
        Iterator menuIt = menu.getMenuItemsIterator();
        while (menuIt.hasNext()) {
            HoverMenuItem currItem = (HoverMenuItem) menuIt.next();
            HoverMenu subMenu = currItem.getSubMenu();
            if (subMenu != null) {
                maxDepth = getMenuDepth(subMenu, currentDepth + 1, maxDepth);
            }
        }
        return maxDepth;
    }

    /**
     * initializes the hovermenu with the available items
     *
     * @param pc     IPageContext
     * @param baseId String
     */

    protected void initFromPageContext(IPageContext pc, String baseId) {
        // Item ids come from the request parameter baseId + "_itm" and checked indices from baseId
        // + "_chkitm", the formats written by getEncodedItems and getItemsStatus.
        String items = pc.getParameter(baseId + "_itm");
        String checkedItems = pc.getParameter(baseId + "_chkitm");
        if ((items != null) && (items.length() > 0)) {
            try {
                DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
                encoder.prepareDecoding(items);
                String item = null;
                int itemCount = 0;
                item = encoder.getStringProperty();
                while (item != null) {
                    // Restored items get empty text, and they are appended after any items already
                    // in the menu while the index count starts from 0.
                    HoverMenuItem currItem = this.addMenuItem(item, "");
                    // The indices are wrapped in plus signs, so "+1+" matches only index 1 and not
                    // 11. For example, "+0+2+" checks the first and third items.
                    if ((checkedItems != null) && (checkedItems.indexOf("+" + itemCount + "+") >= 0)) {
                        currItem.setChecked(true);
                    }
                    item = encoder.getStringProperty();
                    itemCount++;
                }
            } catch (IOException ex) {
                Log.getLogLocation(false).debugT("Should not happen: HoverMenu", "initFromPageContext");
            }
        }
    }

    /**
     * gets the encoded items in the form of a string
     *
     * @return string encoded items
     */

    public String getEncodedItems() {
        // This returns null if encoding throws an IOException.
        String ret = null;
        try {
            DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
            encoder.prepareEncoding();
            HoverMenuItem currItem = null;
            Iterator menuIt = this.getMenuItemsIterator();
            while (menuIt.hasNext()) {
                currItem = (HoverMenuItem) menuIt.next();
                // Only ids are encoded; text, images and checked state are not carried.
                encoder.addProperty(currItem.getId());
            }
            ret = encoder.getEncodedString();
        } catch (IOException ex) {
            Log.getLogLocation(false).debugT("Should not happen: HoverMenu", "getEncodedItems");
        }

        return ret;

    }

    /**
     * fetches the indices of the checked items in the hovermenu
     *
     * @return String checked items
     */

    public String getItemsStatus() {
        // The leading "+" and one "+" after each index let a search for "+n+" match exactly. For
        // example, if items 0 and 2 are checked the result is "+0+2+"; if none are checked it is
        // just "+".
        StringBuffer checkedItems = new StringBuffer("+");
        HoverMenuItem currItem = null;
        Iterator menuIt = this.getMenuItemsIterator();
        int itemCount = 0;
        while (menuIt.hasNext()) {
            currItem = (HoverMenuItem) menuIt.next();
            if (currItem.isChecked()) {
                checkedItems.append(itemCount + "+");
            }
            itemCount++;
        }
        return checkedItems.toString();
    }

    /**
     * updates the checked status of all the items in the hover menu
     *
     * @param menu HoverMenu
     */
    public void updateItemStatus(HoverMenu menu) {
        // Only the top level of the passed menu is matched. Checks are only ever set, never
        // cleared, and ids missing here are ignored.
        HoverMenuItem passedItem = null;
        Iterator menuIt = menu.getMenuItemsIterator();
        while (menuIt.hasNext()) {
            passedItem = (HoverMenuItem) menuIt.next();
            if (passedItem.isChecked()) {
                HoverMenuItem currItem = this.getMenuItemById(passedItem.getId());
                if (currItem != null) {
                    currItem.setChecked(true);
                }
            }
        }

    }

    /**
     * gets the menu item by the id
     *
     * @param Id String Id of the item that is being looked for
     * @return HoverMenuItem menu item
     */
    public HoverMenuItem getMenuItemById(String Id) {
        HoverMenuItem currItem = null;
        Iterator menuIt = this.getMenuItemsIterator();
        while (menuIt.hasNext()) {
            currItem = (HoverMenuItem) menuIt.next();
            // Ids match case-insensitively and the first match wins. An item with a null id throws
            // NullPointerException.
            if (currItem.getId().equalsIgnoreCase(Id))
                return currItem;
        }
        return null;

    }

    /**
     * checks if this hover menu requires a form
     *
     * @return boolean true or false
     */

    public boolean requiresForm() {
        // The flag is taken from the topmost menu reached through parent items, so a sub menu's
        // own setting is ignored.
        HoverMenuItem parent;
        HoverMenu rootMenu = this;
        parent = this.getParentItem();
        while (parent != null) {
            rootMenu = parent.getParentMenu();
            // If a parent item has no parent menu, rootMenu becomes null and the next step throws
            // NullPointerException.
            parent = rootMenu.getParentItem();
        }
        return rootMenu.isRequiresForm;
    }

    /**
     * Tells whether this hovermenu requires a form surrounding it.
     *
     * @param isRequiresForm default is true, which means that the hovermenu requires a surrounding form
     */
    public void setRequiresForm(boolean isRequiresForm) {
        this.isRequiresForm = isRequiresForm;
    }

    /**
     * checks if a hover menu has checkable items
     *
     * @return boolean True if the menu is checkable else returns false.
     */

    public boolean hasCheckableItems() {
        HoverMenuItem currItem = null;
        Iterator menuIt = this.getMenuItemsIterator();
        while (menuIt.hasNext()) {
            currItem = (HoverMenuItem) menuIt.next();
            if (currItem.isCheckable())
                return true;
        }
        return false;
    }

}
