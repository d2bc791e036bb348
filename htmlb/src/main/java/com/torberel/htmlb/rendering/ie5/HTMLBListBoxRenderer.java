/*
 * Adds blur and change validation functions for a list box and, when a JavaScript object is
 * needed, registers it with the current form, then defers to the inherited markup.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.ListBoxRenderer;

import java.util.HashSet;

public class HTMLBListBoxRenderer extends ListBoxRenderer {

	public HTMLBListBoxRenderer() {
	}

	@Override
	public void render(Component pComponent, IPageContext pHandlerService) {

		HashSet needsValidation = new HashSet();
		needsValidation.add(EventTrigger.ON_BLUR);
		needsValidation.add(EventTrigger.ON_CHANGE);

		// This cast runs before the instanceof check below, so the component must already be a
		// ListBox.
		ComponentValidationRenderer.renderEventValidationFunction(needsValidation, (ListBox) pComponent,
				pHandlerService);

		if (pComponent instanceof ListBox) {
			ListBox listBox = (ListBox) pComponent;
			// Javascript Interface Rendering.
			if (listBox.isJsObjectNeeded()) {
				// Unlike the dropdown path, a disabled list box is not forced enabled.
				pHandlerService.getCurrentForm().addForceJavascriptInterface(listBox,
						pHandlerService.getParamIdForComponent(listBox));
			}
		}
		super.render(pComponent, pHandlerService);
	}
}
