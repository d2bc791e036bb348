/*
 * If the control reports a popup menu, the text view's hover menu is registered with the current
 * form when the menu requires one and with the document otherwise. Rendering then continues in the
 * inherited renderer.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextView;
import com.torberel.htmlb.unifiedrendering.controls.TextView;
import com.torberel.htmlb.unifiedrendering.ie5.TextViewRenderer;

public class HTMLBTextViewRenderer extends TextViewRenderer {
	
	 public void render(Component component, IPageContext manager) {
		ITextView pControl = new TextView(component, manager);
		if (pControl.getHasPopupMenu()) {
			HoverMenu menu = ((com.torberel.htmlb.TextView) component).getHoverMenu();
			if (menu.requiresForm())
				manager.getCurrentForm().registerHoverMenu(menu);
			else
				manager.getDocument().registerHoverMenu(menu);
		}
		super.render(component, manager);
	 }
}
