/*
 * Renders a Checkbox as an input element plus optional content, either whole or in parts picked by
 * a selector. The whole form lays out the input and the content in a one-row table when there is
 * text or an embedded element, and writes the bare input otherwise. The group variants wrap each
 * part in its own table cell so that a caller can place them in its own row. Blur and click
 * validation handlers come from the parent renderer, with the CheckboxClickEvent class looked up
 * by name once and cached statically.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.CheckboxClickEvent;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.HashSet;

public class NN4CheckboxRenderer extends NN4EventValidationRenderer {
	private static HashSet validationTriggers;
	static {
		validationTriggers = new HashSet();

		validationTriggers.add(EventTrigger.ON_BLUR);
		validationTriggers.add(EventTrigger.ON_CLICK);
	}

	public void render(Component component, int selector, IPageContext renderContext) {
		if (!(component instanceof Checkbox)) {
			return;
		};

		Checkbox cb = (Checkbox) component;

		// Selector 0 writes the input and 1 its content, while 2 and 3 write the same parts
		// wrapped in td cells; any other value writes nothing.
		switch (selector) {
		case 0:
			renderElement(cb, renderContext);
			break;

		case 1:
			renderContent(cb, renderContext);
			break;

		case 2:
			renderElementForGroup(cb, renderContext);
			break;

		case 3:
			renderContentForGroup(cb, renderContext);
			break;

		}
	}

	public void render(Component component, IPageContext renderContext) {
		if (!(component instanceof Checkbox)) {
			return;
		};

		Checkbox cb = (Checkbox) component;

		// Content exists when text or an embedded element is set, and when both are set the
		// element takes precedence over the text.
		boolean hasContent = cb.getText() != null || cb.getElement() != null;

		if (hasContent) {
			renderContext.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"sapCbgWhl\"><tr>");
			renderElementForGroup(cb, renderContext);
			renderContentForGroup(cb, renderContext);
			renderContext.write("</tr></table>");
		}
		else {
			renderElement(cb, renderContext);
		}
	}

	public void renderElementForGroup(Checkbox cb, IPageContext renderContext) {
		renderContext.write("<td>");
		renderElement(cb, renderContext);
		renderContext.write("</td>");
	}

	public void renderElement(Checkbox cb, IPageContext renderContext) {
		if (cb.isEnabled()) {
			// The click script is written before the input and only for enabled boxes, so a
			// disabled box carries no click function.
			renderContext.write(CheckboxClickEvent.renderJSFunction(renderContext, cb));
		}

		// default is checkbox
		renderContext.write("<input type=\"checkbox\" name=\"");

		// Without a key, the name and value attributes are both written empty.
		if (cb.getKey() != null) {
			renderContext.write(renderContext.getParamIdForComponent(cb));
		}

		renderContext.write("\" value=\"");

		if (cb.getKey() != null) {
			renderContext.writeEncoded(cb.getKey());
		}

		renderContext.write("\"");

		if (cb.isChecked()) {
			renderContext.write(" checked");
		}

		// always render a checkbox
		if (!cb.isEnabled()) {
			// A disabled box still renders but cancels clicks; the attribute is closed here.
			renderContext.write(" onClick=\"return false;\"");
		}

		if (cb.hasValidTooltip()) {
			// Each attribute closes its own quote.
			renderContext.write(" title=\"");
			renderContext.writeEncoded(cb.getTooltip());
			renderContext.write("\"");
		}

		//render events
		renderEventValidationHandlers(
			checkboxClickEventClass != null ? checkboxClickEventClass : (checkboxClickEventClass = classForName("com.torberel.htmlb.event.CheckboxClickEvent")),
			validationTriggers,
			false,
			cb,
			renderContext);

		// finish
		renderContext.write(">");
	}

	public void renderContent(Checkbox cb, IPageContext renderContext) {
		// An embedded element renders itself in place of the text span and its tooltip.
		if (cb.getElement() != null) {
			cb.getElement().render(renderContext);
		}
		else {
			// default is text
			renderContext.write("<span class=\"sapTxtStd\" ");

			if (cb.hasValidTooltip()) {
				renderContext.write("title=\"");
				renderContext.writeEncoded(cb.getTooltip());
				renderContext.write("\" nowrap=\"\"");
			}

			renderContext.write(">");
			if (cb.isEncode())
				renderContext.writeEncoded(cb.getText());
			else
				renderContext.write(cb.getText());
			renderContext.write("</span>");
		}
	}

	public void renderContentForGroup(Checkbox cb, IPageContext renderContext) {
		// The title attribute is always present here and is left empty when the tooltip is not
		// valid.
		renderContext.write("<td align=\"left\" valign=\"middle\" title=\"");

		if (cb.hasValidTooltip()) {
			renderContext.writeEncoded(cb.getTooltip());
		}

		renderContext.write("\" class=\"sapCbgTxt\">");

		if (cb.getElement() != null) {
			cb.getElement().render(renderContext);
		}
		else if (cb.isEncode())
			renderContext.writeEncoded(cb.getText());
		else
			renderContext.write(cb.getText());

		renderContext.write("</td>");
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException wrapped) {
			throw new NoClassDefFoundError(wrapped.getMessage());
		}
	}

	static Class checkboxClickEventClass; // for lazy initialization only
}
