/*
 * Adds compatibility steps before the base checkbox rendering. It writes a click script function
 * when the checkbox is enabled, emits validation for the click event, and registers a script
 * interface on the current form when one is needed. It also registers the standard texts the
 * checkbox uses. All of this runs before super.render, so the script and registrations are in
 * place when the base renderer writes the control's markup.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.CheckboxClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.CheckBoxRenderer;

import java.util.HashSet;

/**
 * Provides HTMLB compatibility
 */
public class HTMLBCheckBoxRenderer extends CheckBoxRenderer {
    public void render(Component c, IPageContext mgr) {
        Checkbox htmlbCheckbox = (Checkbox) c;
        // A disabled checkbox gets no click function, but the validation, interface and text
        // registration below still run for it.
        if (htmlbCheckbox.isEnabled()) {
            mgr.write(CheckboxClickEvent.renderJSFunction(mgr, htmlbCheckbox));
        }
        HashSet eventSet = new HashSet();
        eventSet.add(EventTrigger.ON_CLICK);
        ComponentValidationRenderer.renderEventValidationFunction(eventSet, (Checkbox) c, mgr);

        if (htmlbCheckbox.isJsObjectNeeded()) {
            Form currentForm = mgr.getCurrentForm();
            String id = mgr.getParamIdForComponent(htmlbCheckbox);
            currentForm.addForceJavascriptInterface(htmlbCheckbox, id);
        }

        mgr.getDocument().registerStandardText("SAPUR_CHECKBOX_CHECKED");
        mgr.getDocument().registerStandardText("SAPUR_CHECKBOX_CHK_TUTOR");
        mgr.getDocument().registerStandardText("SAPUR_CHECKBOX_NOTCHECKED");
        mgr.getDocument().registerStandardText("SAPUR_CHECKBOX_NCHK_TUTOR");
        mgr.getDocument().registerStandardText("SAPUR_CHECKBOX");

        super.render(c, mgr);
    }
}
