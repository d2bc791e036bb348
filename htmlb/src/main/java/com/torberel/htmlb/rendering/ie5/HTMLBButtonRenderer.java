/*
 * Adds setup before the inherited button markup: the client click function when a server or client
 * click handler is set, the click validation function, and registration of the JavaScript
 * interface with the current form. super.render runs last, so it sees any change made here.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.ButtonRenderer;

import java.util.HashSet;

public class HTMLBButtonRenderer extends ButtonRenderer {
    public HTMLBButtonRenderer()
    {
    }

    @Override
    public void render(Component pComponent, IPageContext pHandlerService) {
        Button button = (Button) pComponent;
        // ONCLICK Event (JS) Rendering
        // Render the JS even function
        if (button.getOnClick() != null || button.getOnClientClick() != null)
            pHandlerService.write(ButtonClickEvent.renderJSFunction(pHandlerService, button));
        
        // Only the click trigger gets a validation function.
        HashSet needsValidation = new HashSet();
        needsValidation.add(EventTrigger.ON_CLICK);
        ComponentValidationRenderer.renderEventValidationFunction(needsValidation, (Button) pComponent, pHandlerService);
        // Javascript Interface Rendering.
        if (button.isJsObjectNeeded()) {
            String paramId = pHandlerService.getParamIdForComponent(button);
            Form form = pHandlerService.getCurrentForm();
            // Check if the component is disabled and add the id
            if (!button.isEnabled()) {
                // A disabled button is switched to enabled before super.render, and the form
                // records it by parameter id as forcibly enabled; nothing here switches it back.
                button.setEnabled(true);
                form.addForcedEnabledElement(paramId, button);

            }

            // Add the component to the collection in the form
            form.addForceJavascriptInterface(button, paramId);
        }
        super.render(pComponent, pHandlerService);
    }
}
