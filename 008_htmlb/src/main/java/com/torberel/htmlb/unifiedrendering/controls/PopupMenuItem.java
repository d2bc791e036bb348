/*
 * Presents one htmlb hover menu item as a popup menu entry, using the id, submenu id and
 * zero-based position supplied by the building PopupMenu. Most getters turn null or empty htmlb
 * values into empty strings or false, so the renderer gets plain values. The select handler builds
 * its script in one of three ways: from the item's own client-side script, as a server event call
 * when the parent menu needs a form, or as only a checked-state toggle. Checkable items put the
 * toggle call first, keyed by the parent menu's id and this item's index.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.HoverItemClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenuItem;

public class PopupMenuItem implements IUIElement, IPopupMenuItem {
    private com.torberel.htmlb.hovermenu.HoverMenuItem htmlbItem;
    private String id;
    private String subMenuId;
    private int index;  // tells us the index of this item in the array
    //but also the number, if we are concerned about dividers

    public PopupMenuItem(com.torberel.htmlb.hovermenu.HoverMenuItem item, String id, String subMenuId, int index) {
        this.htmlbItem = item;
        this.id = id;
        this.subMenuId = subMenuId;
        this.index = index;
    }

    public Component getHtmlBControl() {
        // The item reports no htmlb control of its own, so callers get null here.
        return null;
    }

    public String getJSEventFunction(ClientEvent event) {
        // The one-argument form gives no handler; all event handling lives in the two-argument
        // form.
        return "";
    }

    public String getId() {
        return this.id;
    }

    public String getSubMenuId() {
        // The stored submenu id is returned only while the htmlb item still has a submenu;
        // otherwise an empty string comes back.
        if (this.htmlbItem.getSubMenu() != null)
            return this.subMenuId;
        else
            return "";
    }

    public String getText() {
        if (this.htmlbItem.getText() != null)
            return this.htmlbItem.getText();
        else
            return "";
    }

    public boolean getChecked() {
        return this.htmlbItem.isChecked();
    }

    public boolean getHasSubMenu() {
        if (this.htmlbItem.getSubMenu() != null)
            return true;
        else
            return false;
    }

    public boolean getCanCheck() {
        return this.htmlbItem.isCheckable();
    }

    public boolean getHasSeperator() {
        // The first item never gets a separator, even with a divider set, because its index is 0.
        return (this.htmlbItem.hasHoverItemDivider() && (index > 0));
    }

    public boolean getEnabled() {
        return !this.htmlbItem.isDisabled();
    }

    public boolean getIsLink() {
        // A link needs a non-empty reference; null and "" both count as no link.
        if ((this.htmlbItem.getLinkReference() != null) && (this.htmlbItem.getLinkReference().length() > 0))
            return true;
        else
            return false;
    }

    public String getLinkReference() {
        if ((this.htmlbItem.getLinkReference() != null) && (this.htmlbItem.getLinkReference().length() > 0))
            return this.htmlbItem.getLinkReference();
        else
            return "";
    }

    public String getLinkTarget() {
        if ((this.htmlbItem.getLinkTarget() != null) && (this.htmlbItem.getLinkTarget().length() > 0))
            return this.htmlbItem.getLinkTarget();
        else
            return "";
    }

    public boolean getHasIcon() {
        if ((this.htmlbItem.getImgSrc() != null) && (this.htmlbItem.getImgSrc().length() > 0))
            return true;
        else
            return false;
    }

    public String getEnabledIconSrc() {
        if ((this.htmlbItem.getImgSrc() != null) && (this.htmlbItem.getImgSrc().length() > 0))
            return this.htmlbItem.getImgSrc();
        else
            return "";
    }

    public String getDisabledIconSrc() {
        // The disabled icon falls back to the enabled icon, and then to an empty string when
        // neither is set.
        if ((this.htmlbItem.getDisabledImgSrc() != null) && (this.htmlbItem.getDisabledImgSrc().length() > 0))
            return this.htmlbItem.getDisabledImgSrc();
        else if ((this.htmlbItem.getImgSrc() != null) && (this.htmlbItem.getImgSrc().length() > 0))
            return this.htmlbItem.getImgSrc();
        else
            return "";
    }

    public String getGroupId() {
        return "";
    }


    public String getJSEventFunction(ClientEvent event, IPageContext pc) {
        if (event == ClientEvent.POPUPMENUITEMSELECT) {
            if (this.htmlbItem.getClientSideScript() != null) {
                String str = this.htmlbItem.getClientSideScript();
                // A semicolon is added only to a non-empty script that lacks one, so "doX()"
                // becomes "doX();me.sapUrMapi_PopupMenu_hideAll()" and an empty script gives only
                // the hide call.
                if (str.length() > 0 && str.charAt(str.length() - 1) != ';')
                    str = str + ";";
                str += "me.sapUrMapi_PopupMenu_hideAll()";
                if (this.htmlbItem.isCheckable())
                    str = "me.htmlb_MnuItemToggleChecked('" + pc.getParamIdForComponent(this.htmlbItem.getParentMenu()) + "','" + this.index + "');" + str;
                return str;
            } else if (this.htmlbItem.getParentMenu().requiresForm()) {
                String str = HoverItemClickEvent.renderEventCall(pc, this.htmlbItem.getParentMenu(), this.htmlbItem);
                // In this branch a checkable item gets the toggle prefix instead of the hide-all
                // call, so this string contains no hide-all call for it.
                if (this.htmlbItem.isCheckable())
                    str = "me.htmlb_MnuItemToggleChecked('" + pc.getParamIdForComponent(this.htmlbItem.getParentMenu()) + "','" + this.index + "');" + str;
                else
                    str = "me.sapUrMapi_PopupMenu_hideAll();" + str;
                return str;
            } else {
                // With no script and no form, a checkable item only toggles its state, and any
                // other item gets no handler.
                if (this.htmlbItem.isCheckable())
                    return "me.htmlb_MnuItemToggleChecked('" + pc.getParamIdForComponent(this.htmlbItem.getParentMenu()) + "','" + this.index + "');";
                else
                    return "";
            }
        } else if (event == ClientEvent.POPUPMENUITEMLINKCLICK) {
            // A link click passes the composed item id to the link call and then calls the
            // hide-all function.
            return "me.sapUrMapi_PopupMenu_ExecuteLink('" + this.id + "');me.sapUrMapi_PopupMenu_hideAll();";
        } else {
            // Any other event gives the same toggle call for checkable items and an empty string
            // otherwise.
            if (this.htmlbItem.isCheckable())
                return "me.htmlb_MnuItemToggleChecked('" + pc.getParamIdForComponent(this.htmlbItem.getParentMenu()) + "','" + this.index + "');";
            else
                return "";
        }
    }
}
