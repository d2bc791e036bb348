package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.LabelRenderer;

/**
 * Provides HTMLB compatibility.
 */
public class HTMLBLabelRenderer extends LabelRenderer {
    /**
     * Labels get no event handlers; only the forced JavaScript interface is added when needed.
     */
    public void render(Component c, IPageContext mgr) {

        Label pControl = (Label) c;

        // A disabled label is enabled for this render and recorded as forced-enabled, so script
        // can read its properties.
        if (pControl.isJsObjectNeeded()) {
            // in order to know whether we have to add the respective jsobject for labels we use the isJsObjectNeeded method
            if (!pControl.isEnabled()) {
                // in order to allow script access to the properties we need
                // to enable the label so that the respective attributes get rendered
                //however, we will make sure that the label is disabled, at each rendering phase
                // by using the plb
                pControl.setEnabled(true);
                mgr.getCurrentForm().addForcedEnabledElement(mgr.getParamIdForComponent(pControl), pControl);
            }
            mgr.getCurrentForm().addForceJavascriptInterface(pControl, mgr.getParamIdForComponent(pControl));
        }
        super.render(c, mgr);
    }

}
