/*
 * Delegates to the base radio button group renderer without writing any extra markup or
 * registrations of its own.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.RadioButtonGroupRenderer;

public class HTMLBRadioButtonGroupRenderer extends RadioButtonGroupRenderer {

    public void render(Component c, IPageContext mgr) {

        RadioButtonGroup rbg = (RadioButtonGroup) c;

        if (rbg.isJsObjectNeeded()) {
            // no javascript interface is added for radio button groups
        }

        super.render(c, mgr);
    }
}
