/*
 * Prepares a toolbar button for rendering. It writes a click handler function when a server or
 * client click handler is set, and a validation function for the click trigger. When a JavaScript
 * interface object is needed, it enables a disabled button and registers the button with the
 * current form. The inherited renderer then writes the button markup.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ToolbarButtonClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.standards.ToolbarButtonRenderer;

import java.util.HashSet;

public class HTMLBToolbarButtonRenderer extends ToolbarButtonRenderer {
	
	

	public void render (Component component, IPageContext manager ) {
		ToolbarButton button = (ToolbarButton)component;
		if (button.getOnClick() != null || button.getOnClientClick() != null) {
			manager.write(ToolbarButtonClickEvent.renderJSFunction(manager, button));
		}

		HashSet jsEventTriggers = new HashSet();
		jsEventTriggers.add(EventTrigger.ON_CLICK);
		ComponentValidationRenderer.renderEventValidationFunction(jsEventTriggers,  (ToolbarButton) component, manager);

		if (button.isJsObjectNeeded()) {
			//Always enable the button, if it is disabled, and register it as force-enabled.
			String buttonId = manager.getParamIdForComponent(button);
			Form form = manager.getCurrentForm();
			// The component itself is switched to enabled, and the form's forced-enabled list
			// records the id and button that were disabled.
			if (!button.isEnabled()) {
				button.setEnabled(true);
				form.addForcedEnabledElement(buttonId,button);
			}
			form.addForceJavascriptInterface(button, buttonId);
		}

		super.render( component, manager );
	}
}
