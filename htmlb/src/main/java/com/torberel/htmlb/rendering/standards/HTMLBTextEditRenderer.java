package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.standards.TextEditRenderer;

/**
 * Adds the JavaScript interface registration on top of the unified TextEdit rendering.
 */
public class HTMLBTextEditRenderer extends TextEditRenderer {
    /**
     * Registers the JavaScript interface of the TextEdit with the current form
     * if it is needed, then renders the component.
     *
     * @param      component
     *            a component of the type being handled by this renderer
     * @param      manager
     *            the rendering context for this request
     */
	public void render( Component component, IPageContext manager ) {
		TextEdit textEdit = (TextEdit)component;
		// Registration has to happen before super.render so the form knows about the interface
		// while the control is written.
		if (textEdit.isJsObjectNeeded())
			manager.getCurrentForm().addForceJavascriptInterface(textEdit, manager.getParamIdForComponent( textEdit ));
		super.render( component, manager );
	}
}
