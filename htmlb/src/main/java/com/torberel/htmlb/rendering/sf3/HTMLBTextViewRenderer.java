/*
 * Renders a text view. When the control reports a popup menu, it registers the component's hover
 * menu with the current form if the menu needs a form, otherwise with the document, then leaves
 * the markup to the inherited renderer.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextView;
import com.torberel.htmlb.unifiedrendering.controls.TextView;
import com.torberel.htmlb.unifiedrendering.sf3.TextViewRenderer;

public class HTMLBTextViewRenderer extends TextViewRenderer {

	public HTMLBTextViewRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		ITextView pControl = new TextView(pComponent, pContext);

		// The check is read from the control wrapper, while the menu itself comes from the text
		// view component.
		if (pControl.getHasPopupMenu()) {
			//register the menu with the current form
			HoverMenu menu = ((com.torberel.htmlb.TextView)pComponent).getHoverMenu();
			if (menu.requiresForm()) { // checks - if any of components need form
				pContext.getCurrentForm().registerHoverMenu(menu);
			}
			else {
				pContext.getDocument().registerHoverMenu(menu);
			}
		}

		super.render(pComponent, pContext);
	}

}
