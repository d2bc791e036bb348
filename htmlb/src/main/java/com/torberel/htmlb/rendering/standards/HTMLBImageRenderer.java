/*
 * Before the base image renderer runs, registers the image's hover menu and renders its image map,
 * when either exists.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IImage;
import com.torberel.htmlb.unifiedrendering.controls.Image;
import com.torberel.htmlb.unifiedrendering.standards.ImageRenderer;

/**
 * Provides backward compatible functionality
 */
public class HTMLBImageRenderer extends ImageRenderer {
    public void render(Component c, IPageContext mgr) {

        IImage pControl = new Image(c, mgr);
        // A menu that requires a form is registered on the current form, otherwise on the
        // document, so it is tracked in the scope it needs.
        if (pControl.getHasPopupMenu()) {
            HoverMenu hovermenu = ((com.torberel.htmlb.Image) c).getHoverMenu();
            if (hovermenu.requiresForm()) {
                mgr.getCurrentForm().registerHoverMenu(hovermenu);
            } else {
                mgr.getDocument().registerHoverMenu(hovermenu);
            }
        }

        // The image map is rendered before the image itself.
        if (((com.torberel.htmlb.Image) c).getImageMap() != null) {
            mgr.render(((com.torberel.htmlb.Image) c).getImageMap());
        }

        super.render(c, mgr);
    }
}
