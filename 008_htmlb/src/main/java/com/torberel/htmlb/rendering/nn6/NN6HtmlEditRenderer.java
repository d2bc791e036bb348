/*
 * Renders an HtmlEdit as a single HTML textarea, taking its size from the component's height and
 * width, its field name from the page context's parameter id and its body from its text.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.HtmlEdit;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

public class NN6HtmlEditRenderer extends AtomHtmlbRenderer {
    
	public void render (Component component, IPageContext renderContext) {
		if (component instanceof HtmlEdit) {
			HtmlEdit myHtmlEdit = (HtmlEdit)component;
			renderContext.write("<textarea class=\"sapTedWhl");
			renderContext.write("\" style=\"height:");
			renderContext.write(myHtmlEdit.getHeight());
			renderContext.write(";width:");
			renderContext.write(myHtmlEdit.getWidth());
			renderContext.write(";\" wrap=\"physical");
			renderContext.write("\" name=\"");
				String compid = renderContext.getParamIdForComponent(myHtmlEdit);
				renderContext.write(compid);
			renderContext.write("\">");
			// Text is written encoded, so markup inside it shows as characters in the textarea
			// instead of closing the element.
			renderContext.writeEncoded(myHtmlEdit.getText());
			renderContext.write("</textarea>");
		}
	}
}
