/*
 * Renders a toolbar button preceded by its client script. This is a click function when a server
 * or client click handler is set, a validation function for the click trigger, and, when a JS
 * object is needed, registration with the current form. The inherited renderer writes the button
 * afterwards.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.ToolbarButtonClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.sf3.ToolbarButtonRenderer;

import java.util.HashSet;
import java.util.Set;

public class HTMLBToolbarButtonRenderer extends ToolbarButtonRenderer {

	public HTMLBToolbarButtonRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		new ToolbarButton(pComponent, pContext);

		com.torberel.htmlb.toolbar.ToolbarButton htmlbButton = ((com.torberel.htmlb.toolbar.ToolbarButton)pComponent);
		// Either handler alone is enough for the click function to be written.
		if (htmlbButton.getOnClick() != null || htmlbButton.getOnClientClick() != null) {
			pContext.write(ToolbarButtonClickEvent.renderJSFunction(pContext, htmlbButton));
		}

		Set<EventTrigger> eventTriggers = new HashSet<EventTrigger>();
		eventTriggers.add(EventTrigger.ON_CLICK);
		ComponentValidationRenderer.renderEventValidationFunction(eventTriggers, (com.torberel.htmlb.toolbar.ToolbarButton)pComponent, pContext);

		//check if we require the DOM js elements to be populated
		com.torberel.htmlb.toolbar.ToolbarButton toolbarButton = (com.torberel.htmlb.toolbar.ToolbarButton)pComponent;
		if(toolbarButton.isJsObjectNeeded()){

		String domParentId =pContext.getParamIdForComponent(toolbarButton);
		Form htmlbForm = pContext.getCurrentForm();
			// A disabled button is switched to enabled on the component itself, then recorded on
			// the form as forced-enabled under its parameter id. Because this happens here, the
			// component is already enabled when super.render runs.
			if(!toolbarButton.isEnabled()){
				toolbarButton.setEnabled(true);
				htmlbForm.addForcedEnabledElement(domParentId,toolbarButton);
			}
			htmlbForm.addForceJavascriptInterface(toolbarButton, domParentId);
		}


		super.render(pComponent, pContext);
	}
}
