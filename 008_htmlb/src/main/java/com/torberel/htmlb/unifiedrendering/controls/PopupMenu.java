/*
 * Builds the renderer's popup menu from an htmlb hover menu, turning each hover item into a
 * PopupMenuItem with a position-based id at construction time. The item list is built once, so
 * items added to or removed from the hover menu afterwards do not show here. Lookups by id walk
 * that list. The page context gives the menu's own id and those of any submenus. The two handler
 * methods map client events onto inline script calls that all carry the menu id.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;

import java.util.Iterator;
import java.util.List;

public class PopupMenu implements IUIElement, IPopupMenu {
    private HoverMenu htmlbHoverMenu;
    /**
     * Holds a URCollection of PopupMenuItem objects in hover-menu order; getItems hands out this
     * same object as an IURCollection.
     */
    private List items;

    private IPageContext pc;


    public PopupMenu(Component component, IPageContext pc) {
        // For any other component type nothing is set, and the item list stays null.
        if (component instanceof HoverMenu) {
            this.htmlbHoverMenu = (HoverMenu) component;
            this.pc = pc;
            this.items = new URCollection();
            Iterator iter;
            // Item numbers start at 1 for ids, while the index passed to each item starts at 0:
            // with menu id "hm", the first two items get ids "hm_1" and "hm_2" and indexes 0 and
            // 1.
            int i = 1;
            String id, subMenuId, itemId;
            PopupMenuItem item;
            id = pc.getParamIdForComponent(this.htmlbHoverMenu);
            for (iter = this.htmlbHoverMenu.getMenuItemsIterator(); iter.hasNext();) {
                com.torberel.htmlb.hovermenu.HoverMenuItem hItem = (com.torberel.htmlb.hovermenu.HoverMenuItem) iter.next();
                // An item without a submenu gets an empty submenu id rather than null.
                if (hItem.getSubMenu() != null)
                    subMenuId = pc.getParamIdForComponent(hItem.getSubMenu());
                else
                    subMenuId = "";
                itemId = id + "_" + i;
                item = new PopupMenuItem(hItem, itemId, subMenuId, i - 1);
                items.add(item);
                i++;
            }
        }
    }

    public String getId() {
        return this.pc.getParamIdForComponent(this.htmlbHoverMenu);
    }

    public IURCollection getItems() {
        return (IURCollection) this.items;
    }

    public boolean getFirstLevelVisible() {
        return this.htmlbHoverMenu.isFirstLevelVisible();
    }

    /**
     * Linear search comparing composed ids such as "hm_2"; it returns null when no item matches,
     * which includes an empty list or a null id.
     */
    public PopupMenuItem getItem(String id) {
        Iterator iter;
        for (iter = this.items.iterator(); iter.hasNext();) {
            PopupMenuItem i = (PopupMenuItem) iter.next();
            if (i.getId().equals(id))
                return i;
        }
        return null;
    }

    public int getMaxVisibleItems() {
        // The maximum visible count equals the full item count.
        return this.getItems().getLength();
    }

    public int getFirstVisibleItemIdx() {
        // The first visible item is always reported as 1.
        return 1;
    }

    public Component getHtmlBControl() {
        return this.htmlbHoverMenu;
    }

    /**
     * Only the scroll event is handled; isUp is written into the call as a quoted string and
     * cancel as a bare boolean literal.
     */
    public String getJSEventFunction(ClientEvent event, IPageContext pc, String isUp, boolean cancel) {
        if (event == ClientEvent.POPUPMENUSCROLL)
            return "me.sapUrMapi_PopupMenu_timeScroll(window, '" + this.getId() + "','" + isUp + "'," + cancel + ",event)";
        else
            return "";
    }

    /**
     * Enter and focus both start the menu with the init call, and leave and blur both end it with
     * the exit call; the create call is the only one written without the "me." prefix.
     */
    public String getJSEventFunction(ClientEvent event, IPageContext pc) {
        if (event == ClientEvent.POPUPMENUITEMMOUSEOUT)
            return "me.htmlb_MnuToggle(window,'" + this.getId() + "',false,event)";
        else if (event == ClientEvent.POPUPMENUITEMMOUSEOVER)
            return "me.htmlb_MnuToggle(window,'" + this.getId() + "',true,event)";
        else if (event == ClientEvent.POPUPMENUENTERSTANDALONE)
            return "me.sapUrMapi_PopupMenu_init('" + this.getId() + "',event);";
        else if (event == ClientEvent.POPUPMENULEAVESTANDALONE)
            return "me.sapUrMapi_PopupMenu_exit('" + this.getId() + "',event);";
        else if (event == ClientEvent.POPUPMENUFOCUSSTANDALONE)
            return "me.sapUrMapi_PopupMenu_init('" + this.getId() + "',event);";
        else if (event == ClientEvent.POPUPMENUBLURSTANDALONE)
            return "me.sapUrMapi_PopupMenu_exit('" + this.getId() + "',event);";
        else if (event == ClientEvent.POPUPMENUKEYDOWN)
            return "me.sapUrMapi_PopupMenu_keyDown(window,'" + this.getId() + "',event);";
        else if (event == ClientEvent.POPUPMENUCREATE)
            return "sapUrMapi_PopupMenu_drawInit('" + this.getId() + "');";


        return "";
    }
}
