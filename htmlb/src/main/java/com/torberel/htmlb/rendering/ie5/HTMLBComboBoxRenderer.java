/*
 * Combo box renderer that adds nothing of its own: render hands the component and page context
 * straight to the inherited renderer.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.ComboBoxRenderer;

public class HTMLBComboBoxRenderer extends ComboBoxRenderer {
	public HTMLBComboBoxRenderer() {
	}

	public void render(Component pComponent, IPageContext pHandlerService) {

		super.render(pComponent, pHandlerService);
	}

}
