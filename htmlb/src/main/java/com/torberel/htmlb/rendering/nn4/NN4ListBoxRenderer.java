/*
 * Renders a ListBox as an HTML select. It first writes the JavaScript that ListSelectEvent
 * produces for the box, then the select tag with its attributes, then one option per key. When a
 * select handler is set, onchange uses the call that ListSelectEvent builds.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.Iterator;

public class NN4ListBoxRenderer extends AtomHtmlbRenderer {

	public void render(Component component, IPageContext renderContext) {
		if (component instanceof ListBox) {
			ListBox lb = (ListBox) component;
			String mySelect = lb.getOnSelect();
			String myClientScript = lb.getOnClientSelect();
			// The script is written before the select, so it is already in the page ahead of the
			// onchange handler that uses it.
			renderContext.write(ListSelectEvent.renderJSFunction(renderContext, lb));
			renderContext.write("<select ");
			renderContext.write(" size=\"");
			renderContext.write(lb.getSize());
			renderContext.write("\" name=\"");
			String componentId = renderContext.getParamIdForComponent(lb);
			renderContext.write(componentId);
			// Multiple selection is turned on whenever the model is not single-selection.
			if (!lb.getModel().isSingleSelection())
				renderContext.write("\" multiple =\"true");
			// Disabled boxes get no disabled attribute; focusing one reassigns its selected index
			// to itself and blurs it at once.
			if (!lb.isEnabled())
				renderContext.write("\" onFocus=\"this.selectedIndex=this.selectedIndex;this.blur();");

			String tooltip = lb.getTooltip();
			if (tooltip != null) {
				renderContext.write("\" title=\"");
				renderContext.writeEncoded(tooltip);
			}
			if (lb.isLabeled()) {
				renderContext.write("\" id=\"");
				renderContext.write(componentId);
			}
			// onchange is written when either a server-side select handler or a client script is
			// set.
			if (mySelect != null || myClientScript != null) {
				renderContext.write("\" onchange=\"");
				renderContext.write(ListSelectEvent.renderEventCall(renderContext, lb));
			}
			renderContext.write("\" class=\"sapSlbWhl");

			String myWidth = lb.getWidth();
			if (myWidth != null) {
				renderContext.write("\" style=\"width:");
				renderContext.write(myWidth + ";");
			}
			renderContext.write("\">");

			// Keys are cast to String; option values and texts are HTML-encoded, and a null
			// iterator yields an empty select.
			Iterator keys = lb.getKeys();
			if (keys != null) {
				while (keys.hasNext()) {
					String key = (String) keys.next();
					String val = lb.getTextForKey(key);
					renderContext.write("<option value=\"");
					renderContext.writeEncoded(key);
					renderContext.write("\"");
					if (lb.isSelected(key))
						renderContext.write(" selected ");
					renderContext.write(">");
					renderContext.writeEncoded(val);
					renderContext.write("</option>");
				}
			}
			renderContext.write("</select>");
		}
	}
}
