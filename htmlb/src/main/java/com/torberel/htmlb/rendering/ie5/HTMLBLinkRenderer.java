/*
 * Prepares link markup: a hover menu is registered with the current form or the document, and for
 * a plain Link the click function and click validation function are written, all before the
 * inherited renderer runs.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.LinkClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.ie5.LinkRenderer;

import java.util.HashSet;

public class HTMLBLinkRenderer extends LinkRenderer {

	public HTMLBLinkRenderer() {
	}

	public void render(Component pComponent, IPageContext pHandlerService) {
		ILink pControl = new Link(pComponent, pHandlerService);

		if (pControl.getHasPopupMenu()) {
			// This cast requires a component with a popup menu to be a LinkForHoverMenu; other
			// types throw ClassCastException.
			HoverMenu menu = ((LinkForHoverMenu) pComponent).getHoverMenu();

			if (menu.requiresForm()) {
				pHandlerService.getCurrentForm().registerHoverMenu(menu);
			} else {
				pHandlerService.getDocument().registerHoverMenu(menu);
			}
		}
		// Other link types skip the click function and validation entirely.
		if (pComponent instanceof com.torberel.htmlb.Link) {
			com.torberel.htmlb.Link link = (com.torberel.htmlb.Link) pComponent;
			// ONCLICK Event (JS) Rendering
			// Render the JS even function
			if ((link.getOnClick() != null) || (link.getOnClientClick() != null)) {
				pHandlerService.write(LinkClickEvent.renderJSFunction(pHandlerService, link));
			}

			HashSet needsValidation = new HashSet();

			needsValidation.add(EventTrigger.ON_CLICK);

			ComponentValidationRenderer.renderEventValidationFunction(needsValidation,
					(com.torberel.htmlb.Link) pComponent, pHandlerService);
		}

		super.render(pComponent, pHandlerService);
	}

}
