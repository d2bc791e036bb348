/*
 * Writes an input of type button for a Button component, with a CSS class built from its design
 * and enabled state, click validation handlers from the parent renderer, and an optional title,
 * width and label. The ButtonClickEvent class is resolved by name on first use and then cached in
 * a static field.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.HashSet;

public class NN4ButtonRenderer extends NN4EventValidationRenderer {
	private static HashSet validationTriggers;
	static {
		validationTriggers = new HashSet();
		validationTriggers.add(EventTrigger.ON_CLICK);
	}

	public void render(Component c, IPageContext rc) {
		if (!(c instanceof Button)) {
			return;
		};

		Button myButton = (Button) c;

		// Class suffixes concatenate, so an emphasized disabled button gets sapBtnEmphDsbl; any
		// design other than emphasized or small yields Std.
		rc.write("<input type=\"button\" class=\"sapBtn");

		ButtonDesign myButtonDesign = myButton.getDesign();
		if (myButtonDesign.equals(ButtonDesign.EMPHASIZED)) {
			rc.write("Emph");
		}
		else if (myButtonDesign.equals(ButtonDesign.SMALL)) {
			rc.write("Sml");
		}
		else {
			rc.write("Std");
		}

		if (!myButton.isEnabled()) {
			rc.write("Dsbl");
		}

		rc.write("\"");

		renderEventValidationHandlers(buttonClickEventClass != null ? buttonClickEventClass
				: (buttonClickEventClass = classForName("com.torberel.htmlb.event.ButtonClickEvent")), validationTriggers, true, myButton, rc);

		String tooltip = myButton.getTooltip();
		if (tooltip != null) {
			rc.write(" title=\"");
			rc.writeEncoded(tooltip);
			rc.write("\"");
		}

		String value = myButton.getWidth();
		if (value != null) {
			rc.write(" style=\"width:");
			rc.write(value);
			rc.write("\"");
		}

		rc.write(" value=\"");
		if (myButton.isEncode())
			rc.writeEncoded(myButton.getText());
		else
			rc.write(myButton.getText());
		rc.write("\"/>");
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookups in
	 * render need no checked handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException wrapped) {
			throw new NoClassDefFoundError(wrapped.getMessage());
		}
	}

	static Class buttonClickEventClass; // for lazy initialization only
}
