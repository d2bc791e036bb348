/*
 * Renders blur and click validation for a radio button and registers it for a script interface on
 * the current form when one is needed. It then registers the radio standard texts before the base
 * renderer writes the control.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.RadioButtonRenderer;

import java.util.HashSet;

/**
 * Adding functionality to the standards rendering for a <code>RadioButton</code>
 */
public class HTMLBRadioButtonRenderer extends RadioButtonRenderer {

    public void render(Component c, IPageContext mgr) {
        HashSet eventSet = new HashSet();
        eventSet.add(EventTrigger.ON_BLUR);
        eventSet.add(EventTrigger.ON_CLICK);
        ComponentValidationRenderer.renderEventValidationFunction(eventSet, (RadioButton) c, mgr);

        RadioButton rb = (RadioButton) c;
        if (rb.isJsObjectNeeded()) {
            String parId = mgr.getParamIdForComponent(rb);
            Form form = mgr.getCurrentForm();
            // A disabled button is recorded as a forced enabled element under its parameter id,
            // and the same id is then used for the script interface.
            if (!rb.isEnabled()) {
                form.addForcedEnabledElement(parId, rb);

            }
            form.addForceJavascriptInterface(rb, parId);
        }

        // Six standard text keys are registered on every render, whatever the button's state.
        mgr.getDocument().registerStandardText("SAPUR_RADIO_CHECKED");
        mgr.getDocument().registerStandardText("SAPUR_RADIO_CHK_TUTOR");
        mgr.getDocument().registerStandardText("SAPUR_RADIO_NOTCHECKED");
        mgr.getDocument().registerStandardText("SAPUR_RADIO_NCHK_TUTOR");
        mgr.getDocument().registerStandardText("SAPUR_RADIO");
        mgr.getDocument().registerStandardText("SAPUR_RADIO_TUTOR");
        super.render(c, mgr);
    }
}
