package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;
import com.torberel.htmlb.unifiedrendering.standards.PopupTriggerRenderer;

/**
 * This class provides PopupTrigger functionality
 */
public class HTMLBPopupTriggerRenderer extends PopupTriggerRenderer {
    /**
     * The menu's first level is hidden before registration, so the trigger's own submenu setting
     * controls what is shown.
     */
    public void render(Component c, IPageContext mgr) {

        IPopupTrigger pControl = new PopupTrigger(c, mgr);
        if (pControl.getHasPopupMenu()) {
            HoverMenu hovermenu = ((com.torberel.htmlb.PopupTrigger) c).getMenu();
            // this method make sure that in a client PopupMenu the first level is not visible
            // so the property to set the popuptrigger submenu visible is the correct one to
            // set when working within a popuptrigger
            hovermenu.setFirstLevelVisible(false);
            // Form-bound menus register with the current form; all others register with the
            // document.
            if (hovermenu.requiresForm()) {
                mgr.getCurrentForm().registerHoverMenu(hovermenu);
            } else {
                mgr.getDocument().registerHoverMenu(hovermenu);
            }

        }
        super.render(c, mgr);
    }
}
