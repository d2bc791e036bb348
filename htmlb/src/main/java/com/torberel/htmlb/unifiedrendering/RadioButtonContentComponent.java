/*
 * Adapts a Component to IUIElement: getHtmlBControl returns the component given to the
 * constructor, and getJSEventFunction returns an empty string for every event.
 */
package com.torberel.htmlb.unifiedrendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;

public class RadioButtonContentComponent implements IUIElement {

    private Component htmlbComponent = null;
    
    public RadioButtonContentComponent(Component c) {
        this.htmlbComponent = c;
    }

	public Component getHtmlBControl() {
		return this.htmlbComponent;
	}

	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) {
	    return "";
	}
}
