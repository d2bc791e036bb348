/*
 * Prepares page state for a radio button and then delegates to the inherited renderer. It first
 * emits a validation function for blur and click. When a JavaScript object is needed, it registers
 * the button's generated parameter id with the current form. Finally it registers the standard
 * texts the radio markup uses.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.RadioButtonRenderer;

import java.util.HashSet;

public class HTMLBRadioButtonRenderer extends RadioButtonRenderer {

    public void render(Component component, IPageContext manager) {

        // Validation is attached to both blur and click; as a set, each trigger is held once.
        HashSet validationTriggers = new HashSet();
        validationTriggers.add(EventTrigger.ON_BLUR);
        validationTriggers.add(EventTrigger.ON_CLICK);
        ComponentValidationRenderer.renderEventValidationFunction(
            validationTriggers,
            (RadioButton) component,
            manager);

        RadioButton rb = (RadioButton) component;
        if (rb.isJsObjectNeeded()) {
            // register js interface => force
            String generatedId = manager.getParamIdForComponent(rb);
            Form form = manager.getCurrentForm();
            // A disabled button is also recorded under its generated id as forced-enabled; an
            // enabled one only gets the interface registration that follows.
            if (!rb.isEnabled()) {
                form.addForcedEnabledElement(generatedId, rb);
            }
            form.addForceJavascriptInterface(rb, generatedId);
        }

        // All six texts are registered on the document before the inherited render writes the
        // button markup.
        manager.getDocument().registerStandardText(
            "SAPUR_RADIO_CHECKED");
        manager.getDocument().registerStandardText(
            "SAPUR_RADIO_CHK_TUTOR");
        manager.getDocument().registerStandardText(
            "SAPUR_RADIO_NOTCHECKED");
        manager.getDocument().registerStandardText(
            "SAPUR_RADIO_NCHK_TUTOR");
        manager.getDocument().registerStandardText(
            "SAPUR_RADIO");
        manager.getDocument().registerStandardText(
            "SAPUR_RADIO_TUTOR");
        super.render(component, manager);
    }

}
