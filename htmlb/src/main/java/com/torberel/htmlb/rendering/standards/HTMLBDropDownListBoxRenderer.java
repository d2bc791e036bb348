package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.DropDownListBoxRenderer;

import java.util.HashSet;

/**
 * Provides HTMLB compatibility
 */
public class HTMLBDropDownListBoxRenderer extends DropDownListBoxRenderer {

    /**
     * Always writes the select handler, even when disabled, then the onChange validation function.
     */
    public void render(Component c, IPageContext mgr) {
        DropdownListBox myDropDownListBox = (DropdownListBox) c;

        mgr.write(ListSelectEvent.renderJSFunction(mgr, myDropDownListBox));

        HashSet eventSet = new HashSet();
        eventSet.add(EventTrigger.ON_CHANGE);
        ComponentValidationRenderer.renderEventValidationFunction(eventSet, (DropdownListBox) c, mgr);

        if (myDropDownListBox.isJsObjectNeeded()) {
            String id = mgr.getParamIdForComponent(myDropDownListBox);
            Form form = mgr.getCurrentForm();
            // Registered as forced-enabled before being switched on, so the form gets the
            // component while its enabled flag is still false.
            if (!myDropDownListBox.isEnabled()) {
                // in order to allow script access to the properties we need
                // to enable the list box so that the respective attributes get rendered
                //however, we will make sure that the list box is disabled, at each rendering phase
                // by using the plb
                form.addForcedEnabledElement(id, myDropDownListBox);
                myDropDownListBox.setEnabled(true);

            }
            form.addForceJavascriptInterface(myDropDownListBox, id);
        }

        // The base renderer sees the list box as enabled when it was switched on above.
        super.render(c, mgr);
    }
}
