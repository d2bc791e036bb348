/*
 * Delegates rendering unchanged to the base combo box renderer and adds no extra output or
 * registrations.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.ComboBoxRenderer;

/**
 * Provides HTMLB compatibility
 */
public class HTMLBComboBoxRenderer extends ComboBoxRenderer {
    public void render(Component c, IPageContext mgr) {
        super.render(c, mgr);
    }
}
