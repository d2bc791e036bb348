/*
 * Renders a popup trigger. When the trigger has a popup menu, it hides that menu's first level and
 * registers the menu with the current form if the menu needs one, otherwise with the document. The
 * inherited renderer then writes the trigger.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;
import com.torberel.htmlb.unifiedrendering.sf3.PopupTriggerRenderer;

public class HTMLBPopupTriggerRenderer extends PopupTriggerRenderer {

	public HTMLBPopupTriggerRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		IPopupTrigger pControl = new PopupTrigger(pComponent, pContext);

		if (pControl.getHasPopupMenu()) {
			HoverMenu		htmlbPopupMenu		= (((com.torberel.htmlb.PopupTrigger)pComponent).getMenu());
			// Set before registration and before super.render, so the menu is registered with its
			// first level already hidden.
			htmlbPopupMenu.setFirstLevelVisible(false);

			//register the menu with the current form
			if (htmlbPopupMenu.requiresForm()) {//checks - if any of components need form - register with this.
				pContext.getCurrentForm().registerHoverMenu(htmlbPopupMenu);
			}
			else {
				pContext.getDocument().registerHoverMenu(htmlbPopupMenu);
			}
		}

		super.render(pComponent, pContext);
	}
}
