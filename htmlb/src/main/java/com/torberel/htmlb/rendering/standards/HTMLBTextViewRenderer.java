package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextView;
import com.torberel.htmlb.unifiedrendering.controls.TextView;
import com.torberel.htmlb.unifiedrendering.standards.TextViewRenderer;

/**
 * Registers a TextView hover menu, with the form or the document, before the unified renderer
 * draws the text.
 */
public class HTMLBTextViewRenderer extends TextViewRenderer {
	
	

	public void render( Component component, IPageContext manager ) {

		ITextView tv = new TextView( component, manager );
		boolean rendersPopupMenu = tv.getHasPopupMenu();
		if (rendersPopupMenu) {
			// Convert the underlying component to the correct type
			com.torberel.htmlb.TextView textView = (com.torberel.htmlb.TextView) component;
			HoverMenu hoverMenu = textView.getHoverMenu();
			// Menus that need form submission belong to the form; all others go to the document,
			// so the page still works when the text has no enclosing form.
			if (hoverMenu.requiresForm()) {
				// Register the menu with the current form
				manager.getCurrentForm().registerHoverMenu(hoverMenu);
			} else {
				//Register the menu with the current document - only if the requires_form is false
				manager.getDocument().registerHoverMenu(hoverMenu);
			}
		}

		super.render( component, manager );
	}

}
