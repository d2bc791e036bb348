/*
 * Emits blur and change validation for a list box, adds a script interface on the current form
 * when one is needed, then delegates to the base list box renderer.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.ListBoxRenderer;

import java.util.HashSet;

/**
 * Provides backward compatible functionality
 */
public class HTMLBListBoxRenderer extends ListBoxRenderer {
    public void render(Component c, IPageContext mgr) {
        HashSet eventSet = new HashSet();
        eventSet.add(EventTrigger.ON_BLUR);
        eventSet.add(EventTrigger.ON_CHANGE);
        ComponentValidationRenderer.renderEventValidationFunction(eventSet, (ListBox) c, mgr);


        if (c instanceof ListBox) {
            ListBox myListBox = (ListBox) c;
            // Unlike the input field, a disabled list box is not re-enabled here; only the
            // interface is registered.
            if (myListBox.isJsObjectNeeded()) {
                mgr.getCurrentForm().addForceJavascriptInterface(myListBox, mgr.getParamIdForComponent(myListBox));
            }
        }

        super.render(c, mgr);
    }
}
