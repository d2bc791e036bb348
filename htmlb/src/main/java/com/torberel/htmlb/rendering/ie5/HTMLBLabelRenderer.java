/*
 * Before the inherited label markup, a label that needs a JavaScript object is registered with the
 * current form; if it is disabled, it is first switched to enabled and recorded as forcibly
 * enabled under its parameter id.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.LabelRenderer;

public class HTMLBLabelRenderer extends LabelRenderer {

	public HTMLBLabelRenderer() {
	}

	public void render(Component pComponent, IPageContext pHandlerService) {

		Label label = (Label) pComponent;

		if (label.isJsObjectNeeded()) {
			if (!label.isEnabled()) {
				label.setEnabled(true);
				pHandlerService.getCurrentForm().addForcedEnabledElement(pHandlerService.getParamIdForComponent(label),
						label);
			}

			pHandlerService.getCurrentForm().addForceJavascriptInterface(label,
					pHandlerService.getParamIdForComponent(label));
		}

		super.render(pComponent, pHandlerService);
	}
}
