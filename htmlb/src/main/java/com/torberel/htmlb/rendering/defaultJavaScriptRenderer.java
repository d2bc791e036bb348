package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;

/**
 * Base class of the renderers whose components can be reached from client script: besides the
 * markup they write the component's JavaScript object, which the form renders at its end for every
 * component that needs one.
 */
public abstract class defaultJavaScriptRenderer extends AtomHtmlbRenderer implements IJavascriptRenderer {

	/**
	 * Writes the script object under instanceName through the shared helper, with null as its last
	 * argument.
	 */
	public void renderJavascriptInterface(IPageContext cx, Component c, String instanceName) {
		RenderUtil.renderJavascriptInterface(cx, c, instanceName, null);
	}
}
