/*
 * Renders a text edit. When the component needs a client-side JS object, it registers the
 * component with the current form under its parameter id before the inherited renderer writes the
 * control.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.TextEdit;
import com.torberel.htmlb.unifiedrendering.sf3.TextEditRenderer;

public class HTMLBTextEditRenderer extends TextEditRenderer {

	public HTMLBTextEditRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		// Built only for the constructor's effect; the result is discarded.
		new TextEdit(pComponent, pContext);

		com.torberel.htmlb.TextEdit textEdit = (com.torberel.htmlb.TextEdit)pComponent;
		//check if we require the DOM js elements to be populated
		if(textEdit.isJsObjectNeeded()){
			pContext.getCurrentForm().addForceJavascriptInterface(textEdit,pContext.getParamIdForComponent(textEdit));
		}

		super.render(pComponent, pContext);
	}
}
