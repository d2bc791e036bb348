/*
 * When the text edit needs a JavaScript object, it is registered with the current form as a forced
 * script interface under its generated parameter id. The inherited renderer then runs.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ie5.TextEditRenderer;

public class HTMLBTextEditRenderer extends TextEditRenderer {
    public void render(Component component, IPageContext manager) {
        TextEdit textEdit = (TextEdit) component;
        if (textEdit.isJsObjectNeeded()) {
            manager.getCurrentForm().addForceJavascriptInterface(textEdit, manager.getParamIdForComponent(textEdit));
        }
        super.render(component, manager);
    }


}
