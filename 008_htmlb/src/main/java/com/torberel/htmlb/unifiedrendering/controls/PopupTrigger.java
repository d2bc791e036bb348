/*
 * Wraps an htmlb popup trigger for unified rendering, giving its id, tooltip, interactivity and
 * the id of the menu it opens. At construction, if the content is an Image or a TextView, its own
 * hover menu is removed from the htmlb component itself. That change lasts beyond this wrapper.
 * The event method maps hover, open and create events to inline script calls built from the
 * trigger's id and its menu's id.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;

public class PopupTrigger implements IPopupTrigger, IUIElement {
    private com.torberel.htmlb.PopupTrigger htmlbPopupTrigger;
    private IPageContext pageContext;

    public PopupTrigger(Component component, IPageContext manager) {
        // Other component types leave the fields null, so the getters here expect a popup trigger.
        if (component instanceof com.torberel.htmlb.PopupTrigger) {
            this.htmlbPopupTrigger = (com.torberel.htmlb.PopupTrigger) component;
            this.pageContext = manager;
            IUIElement content;
            Component popupTriggerContent = htmlbPopupTrigger.getContent();

            if (popupTriggerContent instanceof com.torberel.htmlb.Image) {
                com.torberel.htmlb.Image image = (com.torberel.htmlb.Image) popupTriggerContent;
                HoverMenu menu = image.getHoverMenu();
                if (menu != null) {
                    // This removes the menu from the htmlb image itself, so the image no longer
                    // carries it after the trigger is built.
                    image.removerHoverMenu(menu);
                }
                content = new Image(image, manager);
            } else if (popupTriggerContent instanceof com.torberel.htmlb.TextView) {
                com.torberel.htmlb.TextView text = (com.torberel.htmlb.TextView) popupTriggerContent;
                HoverMenu menu = text.getHoverMenu();
                if (menu != null) {
                    // A TextView's hover menu is detached the same way; content of any other type
                    // is left unchanged.
                    text.removerHoverMenu(menu);
                }
                content = new TextView(text, manager);
            }
        }
    }

    public String getId() {
        return this.pageContext.getParamIdForComponent(this.htmlbPopupTrigger);
    }

    public String getTooltip() {
        return this.htmlbPopupTrigger.getTooltip();
    }


    public boolean getHasContent() {
        // Reads the content through getHtmlBControl, which returns the wrapped trigger, so this is
        // true whenever the trigger has content.
        if (((com.torberel.htmlb.PopupTrigger) this.getHtmlBControl()).getContent() != null)
            return true;
        else
            return false;
    }

    public IUIElement getContent() {
        return this;
    }

    public boolean getIsInteractive() {
        return this.htmlbPopupTrigger.isInteractive();
    }

    public boolean getHasPopupMenu() {
        return true;
    }

    public String getPopupMenuId() {
        // The popup menu id is the page-context id of the trigger's menu.
        return this.pageContext.getParamIdForComponent(this.htmlbPopupTrigger.getMenu());
    }

    public Component getHtmlBControl() {
        return this.htmlbPopupTrigger;
    }

    /**
     * The open call passes, in this order, the page-context id of the trigger, the menu's id and
     * the trigger's own htmlb id; any event not listed gives an empty string.
     */
    public String getJSEventFunction(ClientEvent event, IPageContext pc) {
        if (event == ClientEvent.POPUPTRIGGERHOVER)
            return "htmlbPopupTriggerOver('" + this.getId() + "', event);";
        else if (event == ClientEvent.POPUPTRIGGEROPENMENU)
            return "htmlb_ShowPopupMenu('" + this.getId() + "','" + this.getPopupMenuId() + "','" + this.htmlbPopupTrigger.getId() + "',event)";
        else if (event == ClientEvent.POPUPTRIGGERCREATE)
            return "sapUrMapi_PopupTrigger_init('" + this.getId() + "')";
        else
            return "";
    }
}
