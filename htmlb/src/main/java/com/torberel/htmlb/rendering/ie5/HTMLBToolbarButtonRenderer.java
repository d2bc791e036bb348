/*
 * Prepares a toolbar button before the inherited render. It writes a click script function when a
 * server or client click handler is set, then emits a click validation function. If a JavaScript
 * object is needed, it registers the button with the current form under its generated id.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ToolbarButtonClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.ie5.ToolbarButtonRenderer;

import java.util.HashSet;

public class HTMLBToolbarButtonRenderer extends ToolbarButtonRenderer {
	
    public void render(Component component, IPageContext manager) {
	        ToolbarButton button = (ToolbarButton) component;
	        // Either handler alone is enough for the function to be written.
	        if (button.getOnClick() != null
	            || button.getOnClientClick() != null) {
	            manager.write(
	                ToolbarButtonClickEvent.renderJSFunction(manager, button));
	        }
	
	        HashSet validationTriggers = new HashSet();
	        validationTriggers.add(EventTrigger.ON_CLICK);
	        ComponentValidationRenderer.renderEventValidationFunction(
	            validationTriggers,
	            (ToolbarButton) component,
	            manager);
	        
	        if (button.isJsObjectNeeded())
	        {
	        	//force rendering of button
	        	String generatedId = manager.getParamIdForComponent(button);
	        	Form form = manager.getCurrentForm();
	        	// A disabled button is switched to enabled on the component itself and recorded as
	        	// forced-enabled, so the inherited render sees it as enabled.
	        	if(!button.isEnabled())
	        	{
	        		button.setEnabled(true);
	        		form.addForcedEnabledElement(generatedId,button);
	        	}
	        	form.addForceJavascriptInterface(button,generatedId);
	        }
	
	  	  super.render(component, manager);
   }
}
