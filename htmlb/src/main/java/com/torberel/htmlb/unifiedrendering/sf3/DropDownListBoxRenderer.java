/*
 * Renders a drop-down list box as an HTML select element. render wraps the component in a
 * DropDownListBox, registers the DDLISTBOX standard texts and the "ur_fcd" stylesheet, replaces a
 * null id, name, width or selected key with an empty string and calls
 * renderDropDownListBoxFragment. That method writes the select's attributes, a combined style and,
 * for enabled boxes, the event handlers, then walks the item collection and calls
 * renderDropDownListBoxItemFragment for each item. Each option is marked selected when its key
 * equals the selected key, and its label text is escaped with escapeHtml.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.DropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class DropDownListBoxRenderer extends defaultJavaScriptRenderer {

	/**
	 * Looked up once when the class loads and shared by every render call.
	 */
	private static List textKeys     = UrUtil.getUrTextKeys("DDLISTBOX");

	public void render(Component component, IPageContext manager) {
		IDropDownListBox pControl = new DropDownListBox(component, manager);

		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		manager.registerStylesheet("ur_fcd");

		/* control properties are converted into parameters for the call */

		String tmpId = pControl.getId();
		// Empty-string defaults matter because later code calls equals on the name and on the
		// selected key.
		if (tmpId == null) {
			tmpId = "";
		}

		String tmpName = pControl.getName();
		if (tmpName == null) {
			tmpName = "";
		}

		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) {
			tmpWidth = "";
		}

		String tmpSelectedKey = pControl.getSelectedKey();
		if (tmpSelectedKey == null) {
			tmpSelectedKey = "";
		}

		renderDropDownListBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), tmpSelectedKey, pControl.getSize(), pControl.getItems(), pControl.getInvalid(), pControl.getVisibility());
	}

	public void renderDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, String pSelectedKey, DropDownListBoxSize pSize, IURCollection pItems, boolean pInvalid, Visibility pVisibility) {

		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<select");

		StringBuffer styleBuffer = new StringBuffer();

		// The style buffer gathers both the hidden visibility and the width, and is written as one
		// style attribute after the handlers.
		if (pVisibility == Visibility.BLANK) {

			String hiddenValue = "hidden";

			styleBuffer.append("visibility:");
			styleBuffer.append(hiddenValue);
			styleBuffer.append(";");
		}

		String cssClass = "urDdlWhl";

		TagRenderer.writeAttribute(out, "class", cssClass, false);

		// A disabled select gets the disabled attribute here and, further down, no event handlers
		// at all.
		if (pEnabled == false) {

			boolean disabledValue = true;

			TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
		}

		String idValue = pId;
		if (!"".equals(idValue)) {
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}

		String ctValue = "DDL";

		TagRenderer.writeAttribute(out, "ct", ctValue, false);

		// fall back to the id when no name is given
		if (!pName.equals("")) {

			String nameValue = pName;

			TagRenderer.writeAttribute(out, "name", nameValue, false);
		}
		else {

			// With id "ddl1" and no name the select is written with name="ddl1"; with both empty
			// an empty name attribute is still written.
			String nameValue = pId;

			TagRenderer.writeAttribute(out, "name", nameValue, false);
		}

		// Width is copied verbatim into CSS, so it needs its unit; "120px" gives width:120px;.
		String widthValue = pWidth;
		if (!"".equals(widthValue)) {

			styleBuffer.append("width:");
			styleBuffer.append(widthValue);
			styleBuffer.append(";");
		}

		if (pEnabled == true) {

			String eventHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);
			if (eventHandler != null) {
				if (eventHandler.length() > 0) {
					manager.write(" onchange=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}

			String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager);
			if (blurHandler != null) {
				if (blurHandler.length() > 0) {
					manager.write(" onblur=\"");
					manager.write(blurHandler);
					manager.write("\" ");
				}
			}

			String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager);
			if (focusHandler != null) {
				if (focusHandler.length() > 0) {
					manager.write(" onfocus=\"");
					manager.write(focusHandler);
					manager.write("\" ");
				}
			}

			String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager);
			if (keyDownHandler != null) {
				if (keyDownHandler.length() > 0) {
					manager.write(" onkeydown=\"");
					manager.write(keyDownHandler);
					manager.write("\" ");
				}
			}
		}

		if (styleBuffer.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		}

		out.write('>');

		{

			IURCollection thisColl = pItems;

			// Options are written in the collection's iteration order; an empty collection yields
			// a select with no options.
			ListIterator iter = thisColl.getListIterator();
			while (iter.hasNext()) {
				IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();
				renderDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
			}
		}

		out.write("</select>");
	}

	public void renderDropDownListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, String pSelectedKey) {

		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<option");

		String keyValue = pKey;

		TagRenderer.writeAttribute(out, "value", keyValue, true);

		// Selection is an exact, case-sensitive string match; several items sharing the selected
		// key are all marked, and if none matches, no option is marked.
		if (pSelectedKey.equals(pKey) == true) {

			out.write(" selected");
		}

		out.write('>');

		// The key goes through writeAttribute with escaping on, while the visible label is escaped
		// here.
		out.write(escapeHtml(String.valueOf(pValue)));

	}

	/**
	 * Replaces &, <, >, double quote and single quote with entities, so "R&D" becomes "R&amp;D";
	 * all other characters pass through unchanged.
	 */
	private static String escapeHtml(String text) {
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				buffer.append("&amp;");
				break;
			case '<':
				buffer.append("&lt;");
				break;
			case '>':
				buffer.append("&gt;");
				break;
			case '"':
				buffer.append("&quot;");
				break;
			case '\'':
				buffer.append("&#39;");
				break;
			default:
				buffer.append(c);
				break;
			}
		}
		return buffer.toString();
	}

}
