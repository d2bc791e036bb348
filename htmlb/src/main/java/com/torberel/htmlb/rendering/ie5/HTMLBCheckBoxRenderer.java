/*
 * Prepares a checkbox before the inherited markup: when enabled it writes the client click
 * function, it always writes the click validation function, it registers the JavaScript interface
 * with the current form when one is needed, and it registers five standard texts with the
 * document. Unlike the button path, a disabled checkbox is not forced enabled.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.CheckboxClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.CheckBoxRenderer;

import java.util.HashSet;

public class HTMLBCheckBoxRenderer extends CheckBoxRenderer
{

    public HTMLBCheckBoxRenderer()
    {
    }

    @Override
    public void render(Component pComponent, IPageContext pHandlerService)
    {
        Checkbox htmlbCheckbox = (Checkbox) pComponent;
        // ONCLICK Event (JS) Rendering
        if (htmlbCheckbox.isEnabled())
        {
            // Render the JS even function
            pHandlerService.write(CheckboxClickEvent.renderJSFunction(pHandlerService, htmlbCheckbox));
        }
        // Render the Client Function of the ClientSide Validation
        HashSet needsValidation = new HashSet();
        // Validation is rendered for disabled checkboxes too; only the click function depends on
        // the enabled state.
        needsValidation.add(EventTrigger.ON_CLICK);
        ComponentValidationRenderer.renderEventValidationFunction(needsValidation, (Checkbox) pComponent, pHandlerService);
        // Javascript Interface Rendering.
        if (htmlbCheckbox.isJsObjectNeeded())
        {
            // Add the component to the collection in the form
            pHandlerService.getCurrentForm().addForceJavascriptInterface(htmlbCheckbox, pHandlerService.getParamIdForComponent(htmlbCheckbox));
        }
        // The five text keys are registered on each render, before super.render, whatever the
        // checkbox state.
        pHandlerService.getDocument().registerStandardText("SAPUR_CHECKBOX_CHECKED");
        pHandlerService.getDocument().registerStandardText("SAPUR_CHECKBOX_CHK_TUTOR");
        pHandlerService.getDocument().registerStandardText("SAPUR_CHECKBOX_NOTCHECKED");
        pHandlerService.getDocument().registerStandardText("SAPUR_CHECKBOX_NCHK_TUTOR");
        pHandlerService.getDocument().registerStandardText("SAPUR_CHECKBOX");
        super.render(pComponent, pHandlerService);
    }
}
