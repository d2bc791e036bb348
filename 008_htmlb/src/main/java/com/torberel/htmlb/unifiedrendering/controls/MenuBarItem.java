/*
 * Adapts one htmlb menu item inside a menu bar to the menu-bar-item interface used by unified
 * rendering. It turns the item's state into ids, captions and inline JavaScript handler strings.
 * The bar's id and the item's position are fixed at construction, and the page context supplies
 * the popup menu's id. Which handler string an event gets depends on the trigger setting of the
 * item's hover menu.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBarItem;

public class MenuBarItem implements IMenuBarItem {
    private com.torberel.htmlb.MenuItem htmlbMenuBarItem;
    private IPageContext pc;
    private int currentIndex;
    private String menuBarId;

    public MenuBarItem(MenuItem component, IPageContext pc, String menuBarId, int currentIndex) {
        this.htmlbMenuBarItem = component;
        this.pc = pc;
        this.menuBarId = menuBarId;
        this.currentIndex = currentIndex; // this is the index of the menu item in the collection
    }

    public String getId() {
        // The id is the bar id and the item id joined by an underscore, so bar "mb" and item
        // "file" give "mb_file"; each handler string passes this composed id first, not the bare
        // item id.
        return this.menuBarId + "_" + this.htmlbMenuBarItem.getId();
    }

    public boolean getEnabled() {
        return this.htmlbMenuBarItem.isEnabled();
    }

    public String getCaption() {
        if (this.htmlbMenuBarItem.getText() != null)
            return this.htmlbMenuBarItem.getText();
        else
            return "";
    }

    public String getTooltip() {
        return "";
    }

    public String getPopupMenuId() {
        return this.pc.getParamIdForComponent(this.htmlbMenuBarItem.getHoverMenu());
    }


    /**
     * Click, mouse-over and right-click read the hover menu's trigger, so for those events the
     * item needs a hover menu; any event not listed gives an empty string.
     */
    public String getJSEventFunction(ClientEvent event, IPageContext pc) {
        if (event == ClientEvent.MENUBARITEMCLICK) {
            // Click opens the popup for ONCLICK, ONLRCLICK or an unset trigger, so a menu with no
            // trigger chosen opens on click.
            if ((this.htmlbMenuBarItem.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONCLICK) || (this.htmlbMenuBarItem.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONLRCLICK) || (this.htmlbMenuBarItem.getHoverMenu().getMenuTrigger() == null))
                return "htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + this.htmlbMenuBarItem.getId() + "',event)";
            else
                return "";
        } else if (event == ClientEvent.MENUBARITEMMOUSEOVER) {
            // Mouse-over opens the popup only for ONMOUSEOVER; for every other trigger it falls
            // back to the bar's mouse toggle, the same call mouse-out makes.
            if (this.htmlbMenuBarItem.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONMOUSEOVER)
                return "htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + this.htmlbMenuBarItem.getId() + "',event)";
            else
                return "sapUrMapi_MenuBarMouseToggle('" + this.getId() + "',event)";
        } else if (event == ClientEvent.MENUBARITEMRIGHTCLICK) {
            // The trailing "return false;" keeps the browser's own context menu from opening when
            // this right-click handler runs.
            if ((this.htmlbMenuBarItem.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONCONTEXTMENU) || (this.htmlbMenuBarItem.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONLRCLICK))
                return "htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + this.htmlbMenuBarItem.getId() + "',event);return false;";
            else
                return "";
        } else if (event == ClientEvent.MENUBARITEMMOUSEOUT) {
            return "sapUrMapi_MenuBarMouseToggle('" + this.getId() + "',event)";
        } else if (event == ClientEvent.MENUBARITEMKEYDOWN) {
            // The key-down call passes the item's position in the bar's collection along with its
            // composed id.
            return "sapUrMapi_MenuBarItemKeyDown('" + this.getId() + "'," + this.currentIndex + ",event)";
        } else
            return "";
    }
}
