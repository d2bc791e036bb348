/*
 * Adapts one htmlb menu item to the unified-rendering menu bar item, which the menu bar builds
 * with its own id and the item's position. Captions are HTML-encoded, and the item's id is
 * prefixed with the menu bar id. For each client event, it builds a JavaScript call string.
 * Whether a click, mouse-over or right-click opens the item's hover menu depends on the trigger
 * setting of the owning menu bar.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.enums.HoverMenuTrigger;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URMenuBarItem;

/**
 * Implementation of URMenuBarItem
 */
public class MenuBarItem extends URMenuBarItem
{
    /**
     * The wrapped htmlb item; every getter reads from it, so it must be non-null before any getter
     * runs.
     */
    private MenuItem htmlbMenuBarItem;
    private IPageContext pc;
    private String menuBarId;
    /**
     * Position of this item in its menu bar, passed unchanged into the key-down script.
     */
    private int currentIndex;

	public MenuBarItem(MenuItem component, IPageContext pageContext, String menuBarId, int currentIndex){
		this.htmlbMenuBarItem = component;
		this.pc = pageContext;
		this.menuBarId = menuBarId;
		this.currentIndex = currentIndex;
	}

	public String getId()
	{
		// Prefixing keeps item ids unique across menu bars, e.g. menu bar "mb1" with item "file"
		// yields "mb1_file"; the scripts below pass this id to the client.
		return menuBarId + "_" + this.htmlbMenuBarItem.getId();
	}
	public boolean getEnabled()
	{
		return this.htmlbMenuBarItem.isEnabled();	
	}
	public String getCaption()
	{
		// A null text renders as an empty caption rather than failing inside the encoder.
		if (this.htmlbMenuBarItem.getText() != null)
			return RenderUtil.encodeForHtml(this.htmlbMenuBarItem.getText());
		return "";	
	}
	public String getTooltip()
	{
		return "";	
	}
	public String getPopupMenuId()
	{
		// Resolves the client id of the item's hover menu through the page context, so the popup
		// opened by the scripts matches the id under which that menu is rendered.
		return this.pc.getParamIdForComponent(this.htmlbMenuBarItem.getHoverMenu());	
	}
	public String getJSEventFunction(ClientEvent event, IPageContext pc)
    {
        if (ClientEvent.MENUBARITEMCLICK.equals(event))
        {
			// A click opens the popup for the ONCLICK, ONLRCLICK and ONMOUSEOVER triggers and also
			// when no trigger is set; any other trigger setting makes the click produce no script.
			if (HoverMenuTrigger.ONCLICK.equals(this.htmlbMenuBarItem.getMenuBar().getMenuTriggerExt()) || HoverMenuTrigger.ONLRCLICK.equals(this.htmlbMenuBarItem.getMenuBar().getMenuTriggerExt()) || HoverMenuTrigger.ONMOUSEOVER.equals(this.htmlbMenuBarItem.getMenuBar().getMenuTriggerExt()) || ((this.htmlbMenuBarItem.getMenuBar().getMenuTriggerExt()) == null))
				return  "htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + this.htmlbMenuBarItem.getId() + "',event)";
			return "";
        }
		if (ClientEvent.MENUBARITEMMOUSEOVER.equals(event))
		{
			// Only the ONMOUSEOVER trigger opens the popup on hover; every other setting just
			// calls the hover handler with the item id.
			if (HoverMenuTrigger.ONMOUSEOVER.equals(this.htmlbMenuBarItem.getMenuBar().getMenuTriggerExt()))
				return  "htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + this.htmlbMenuBarItem.getId() + "',event)";
			return  "sapUrMapi_MenuBar_hover('" + this.getId() + "',event)";
		}
		if (ClientEvent.MENUBARITEMRIGHTCLICK.equals(event))
		{
			// The trailing "return false;" in an inline handler suppresses the browser's own
			// context menu, so only ONCONTEXTMENU and ONLRCLICK menus take the right mouse button.
			if (HoverMenuTrigger.ONCONTEXTMENU.equals(this.htmlbMenuBarItem.getMenuBar().getMenuTriggerExt()) || HoverMenuTrigger.ONLRCLICK.equals(this.htmlbMenuBarItem.getMenuBar().getMenuTriggerExt()))
				return  "htmlb_ShowPopupMenu('" + this.getId() + "','"+this.getPopupMenuId()+"','"+this.htmlbMenuBarItem.getId()+"',event);return false;";
			return "";
		}
		if (ClientEvent.MENUBARITEMMOUSEOUT.equals(event))
        {
            return  "sapUrMapi_MenuBar_hover('" + this.getId() + "',event)" ;
        }	
		if (ClientEvent.MENUBARITEMKEYDOWN.equals(event))
		{
			// The key-down handler receives the item's position and its popup id so the client can
			// navigate between items and open the menu from the keyboard.
			return "sapUrMapi_MenuBarItem_keyDown('" + this.getId() + "'," + this.currentIndex + ",'" + this.getPopupMenuId() + "',event)";
		}
		else
		{
			// Logs through the page context passed as a parameter, which shadows the field of the
			// same name; unknown events yield an empty script.
			pc.getLogLocation().debugT("MenuBarItem getJsEventFunction: ", "Event " + event.toString() + " not handled");
			return "";
		}
	}
	public ForcedTextDirection getTextDirection()
	{
		return UrUtil.matchAlignmentExt(htmlbMenuBarItem.getTextDirectionExt());   
	}
}
