/*
 * Adapts one htmlb hover menu item to the unified-rendering popup menu item, using the id, submenu
 * id and zero-based index that PopupMenu derives for it. Icon and link getters return empty
 * strings when the value is null or empty, so the renderer can skip checking for null. The
 * selection script combines up to three parts: toggling the checked state, closing all popups, and
 * either the item's own client script or a server event. Which parts appear depends on whether the
 * item is checkable, whether it has a client script, and whether its parent menu requires a form.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.HoverItemClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URPopupMenuItem;

/**
 * Implementation of URPopupMenuItem
 */
public class PopupMenuItem extends URPopupMenuItem implements IUIElement
{
    private HoverMenuItem htmlbItem;
    private String id;
	private String subMenuId; 
	/**
	 * The zero-based position within the parent menu; the separator test and the toggle-checked
	 * script use it.
	 */
	private int index;
	public PopupMenuItem(HoverMenuItem item, String id,String subMenuId, int index)
	{
		this.htmlbItem = item;
		this.id = id;
		this.subMenuId = subMenuId;
		this.index = index;
	}
	public String getId()
	{
		return this.id;	
	}
	public String getGroupId()
	{
		return "";	
	}
	public String getSubMenuId()
	{
		// The stored submenu id is returned only while the item still has a submenu; otherwise the
		// result is empty.
		if(this.htmlbItem.getSubMenu() != null)
			return this.subMenuId;
		else
			return "";
	} 
	public String getText()
	{
        if(this.htmlbItem.getText() != null)
			return RenderUtil.encodeForHtml(this.htmlbItem.getText());
		else
		return "";
	}
	public boolean getSelected()
	{
		return false;	
	} 
	public boolean getChecked()
	{
		return this.htmlbItem.isChecked();	
	} 
	public boolean getHasSubMenu()
	{
		if(this.htmlbItem.getSubMenu() != null)
		   return true;
		else
		   return false;
	}
	public boolean getHasEllipsis()
	{
		return false;	
	}
	public boolean getCanCheck()
	{
		return this.htmlbItem.isCheckable();
	}
	public boolean getHasSeparator()
	{
		// The first item (index 0) never gets a separator, even if a divider is set on it, so the
		// menu does not start with a line.
		return (this.htmlbItem.hasHoverItemDivider() && this.index > 0) ? true : false;	
	}
	public String getShortcutText()
	{
		return "";	
	}
	public boolean getEnabled()
	{
		return (! this.htmlbItem.isDisabled());	
	}
	public boolean getIsLink()
	{
		// A link requires a non-null, non-empty reference; getLinkReference applies the same test,
		// so the two agree.
		if (this.htmlbItem.getLinkReference() != null && this.htmlbItem.getLinkReference().length() > 0)
			return true;
		else
			return false;
	}
	public String getLinkReference()
	{
		if (this.htmlbItem.getLinkReference() != null && this.htmlbItem.getLinkReference().length() > 0)
			return this.htmlbItem.getLinkReference();
		else
			return ""; 
	}
	public String getLinkTarget()
	{
		if (this.htmlbItem.getLinkTarget() != null && this.htmlbItem.getLinkTarget().length() > 0)
			return this.htmlbItem.getLinkTarget();
		else
			return "";   
	}
	public boolean getHasIcon()
	{
		if (this.htmlbItem.getImgSrc() != null && this.htmlbItem.getImgSrc().length() > 0)
			return true;
		else
			return false;	
	}
	public String getEnabledIconSrc()
	{
		if (this.htmlbItem.getImgSrc() != null && this.htmlbItem.getImgSrc().length() > 0)
			return this.htmlbItem.getImgSrc();
		else
			 return ""; 	
	}
	public String getDisabledIconSrc()
    {
        // If no disabled icon is set, the enabled icon is reused; if neither is set, the result is
        // empty.
        if (this.htmlbItem.getDisabledImgSrc() != null && this.htmlbItem.getDisabledImgSrc().length() > 0)
                return this.htmlbItem.getDisabledImgSrc();
        else if (this.htmlbItem.getImgSrc() != null && this.htmlbItem.getImgSrc().length() > 0)
                return this.htmlbItem.getImgSrc();
        else
                return "";
	}
	public Component getHtmlBControl()
	{
		return null;	
	}
	public String getJSEventFunction(ClientEvent event) 
	{ 
		return "";	
	}
	public String getJSEventFunction(ClientEvent event, IPageContext pc)
	{
		if (event == ClientEvent.POPUPMENUITEMSELECT)
		{
			// A client script is preferred over a server event. Popups are closed and bubbling is
			// stopped before the item's script is appended.
			if(this.htmlbItem.getClientSideScript() != null)
			{
				String clientSideScript = null;
				clientSideScript = "me.sapUrMapi_PopupMenu_hideAll();event.cancelBubble=true;";
				clientSideScript += this.htmlbItem.getClientSideScript();
				if(this.htmlbItem.isCheckable())
					clientSideScript = "me.htmlb_MnuItemToggleChecked('" + pc.getParamIdForComponent(this.htmlbItem.getParentMenu()) + "','" + this.index + "');" + clientSideScript + ";event.cancelBubble=true;";
				return clientSideScript;	
			}
			else if(this.htmlbItem.getParentMenu().requiresForm())
			{
				// The server round trip is rendered by the click event class for the parent menu
				// and this item.
				String serverEvent = HoverItemClickEvent.renderEventCall(pc, this.htmlbItem.getParentMenu(), this.htmlbItem);
				if(this.htmlbItem.isCheckable())
					return "me.htmlb_MnuItemToggleChecked('" + pc.getParamIdForComponent(this.htmlbItem.getParentMenu()) + "','" + this.index + "');" + serverEvent;
				return "me.sapUrMapi_PopupMenu_hideAll();" + serverEvent;	
			}
			else
			{
				// With neither a script nor a form, a selection can only toggle the checked state;
				// otherwise it produces nothing.
				if(this.htmlbItem.isCheckable())
					return "me.htmlb_MnuItemToggleChecked('" + pc.getParamIdForComponent(this.htmlbItem.getParentMenu()) + "','" + this.index + "');";
				else
					return "";
			}
			
        }
		else if (event == ClientEvent.POPUPMENUITEMLINKCLICK)
		{
			// Closes all popups before the client follows the link identified by this item's id,
			// and stops the event from reaching enclosing handlers.
			return "me.sapUrMapi_PopupMenu_hideAll();me.sapUrMapi_PopupMenu_ExecuteLink('" + this.id + "');event.cancelBubble=true;";
		}
		else if (event == ClientEvent.POPUPMENUITEMMOUSEOVER)
		{
			return "me.sapUrMapi_PopupMenu_hoverItem(window,'" + this.getId() + "',true,event);";
		}
		else
			return "";
	}
	public ForcedTextDirection getTextDirection() {
		return UrUtil.matchAlignmentExt(this.htmlbItem.getTextDirectionExt());	
	} 
}
