/*
 * Prepares a link before the base link renderer runs. When the control has a popup menu, it
 * registers the hover menu on the form or the document. For plain links it also writes a click
 * script function and click validation.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.LinkClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.standards.LinkRenderer;

import java.util.HashSet;

/**
 * Provides the HTMLB compatibility layer for a component
 */
public class HTMLBLinkRenderer extends LinkRenderer {
    public void render(Component c, IPageContext mgr) {

        ILink pControl = new Link(c, mgr);
        if (pControl.getHasPopupMenu()) {
            // Any component with a popup menu is cast to LinkForHoverMenu here, so a component
            // reaching this branch must be that type or the cast fails.
            HoverMenu hovermenu = ((LinkForHoverMenu) c).getHoverMenu();
            if (hovermenu.requiresForm()) {
                mgr.getCurrentForm().registerHoverMenu(hovermenu);
            } else {
                mgr.getDocument().registerHoverMenu(hovermenu);
            }
        }

        // Click script and validation apply only to Link instances; other components get just the
        // hover menu step.
        if (c instanceof com.torberel.htmlb.Link) {
            com.torberel.htmlb.Link myLink = (com.torberel.htmlb.Link) c;
            if (myLink.getOnClick() != null || myLink.getOnClientClick() != null) {
                mgr.write(LinkClickEvent.renderJSFunction(mgr, myLink));
            }
            HashSet eventSet = new HashSet();
            eventSet.add(EventTrigger.ON_CLICK);
            ComponentValidationRenderer.renderEventValidationFunction(eventSet, (com.torberel.htmlb.Link) c, mgr);
        }

        super.render(c, mgr);
    }
}
