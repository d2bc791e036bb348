package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.ButtonRenderer;

import java.util.HashSet;

/**
 * Default handler for rendering <code>Buttons</code>.
 */
public class HTMLBButtonRenderer extends ButtonRenderer {

    /**
     * Writes the click handler only when a server or client click action is set, then the onClick
     * validation function and any forced JavaScript interface, all before the base button markup.
     */
    public void render(Component c, IPageContext mgr) {
        Button myButton = (Button) c;
        if (myButton.getOnClick() != null || myButton.getOnClientClick() != null) {
            mgr.write(ButtonClickEvent.renderJSFunction(mgr, myButton));
        }
        HashSet eventSet = new HashSet();
        eventSet.add(EventTrigger.ON_CLICK);
        ComponentValidationRenderer.renderEventValidationFunction(eventSet, (Button) c, mgr);

        // A disabled button is enabled for this render so its attributes reach the page, and is
        // registered with the form as forced-enabled under its parameter id.
        if (myButton.isJsObjectNeeded()) {
            String id = mgr.getParamIdForComponent(myButton);
            Form form = mgr.getCurrentForm();
            if (!myButton.isEnabled()) {
                // in order to allow script access to the properties we need
                // to enable the button so that the respective attributes get rendered
                myButton.setEnabled(true);
                //however, we will make sure that the button is disabled, at each rendering phase
                // by using the plb
                form.addForcedEnabledElement(id, myButton);
            }
            form.addForceJavascriptInterface(myButton, id);
        }

        // Runs last, so the enabled flag set above is what the base renderer sees.
        super.render(c, mgr);
    }
}
