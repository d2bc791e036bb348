/*
 * Before the inherited renderer runs, the trigger's hover menu is registered when the control
 * reports one. Its first level is hidden first. The menu then goes to the current form if it
 * requires a form, and to the document otherwise.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;
import com.torberel.htmlb.unifiedrendering.ie5.PopupTriggerRenderer;

public class HTMLBPopupTriggerRenderer extends PopupTriggerRenderer {

    public void render(Component component, IPageContext manager) {
        IPopupTrigger pControl = new PopupTrigger(component, manager);
        if (pControl.getHasPopupMenu()) {
            HoverMenu menu = ((com.torberel.htmlb.PopupTrigger) component).getMenu();
            menu.setFirstLevelVisible(false);
            if (menu.requiresForm())
                manager.getCurrentForm().registerHoverMenu(menu);
            else
                manager.getDocument().registerHoverMenu(menu);
        }
        // Called last, so the menu is already registered and its first level hidden when the
        // inherited markup is written.
        super.render(component, manager);
    }
}
