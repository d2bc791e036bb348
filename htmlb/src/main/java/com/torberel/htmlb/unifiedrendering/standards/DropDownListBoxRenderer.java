/*
 * Renders a drop-down list box as an HTML select element. render wraps the component in a
 * DropDownListBox control, registers the standard texts and the ur_fcd stylesheet, replaces null
 * id, name, width and selected key with empty strings, and passes everything to
 * renderDropDownListBoxFragment. That method writes the select start tag and its attributes, then
 * calls renderDropDownListBoxItemFragment once per item to write an option. All three write to the
 * page context's writer in sequence, so the item calls must come after the start tag is closed and
 * before the closing tag.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
	 * Looked up once when the class loads and shared by every render call; each key is registered
	 * with the page document on every render.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");

	/**
	 * Constructor for the DropDownListBoxRenderer object
	 */
	public DropDownListBoxRenderer() {
		super();
	}

	/**
	 *  This method renders the DropDownListBox.
	 *
	 *@param  component The DropDownListBox component to render
	 *@param  manager The current page context manager
	 */
	public void render(Component component, IPageContext manager) {
		IDropDownListBox pControl = new DropDownListBox(component, manager);

		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		manager.registerStylesheet("ur_fcd");

		// Nulls become empty strings because the fragment methods call equals on these values, for
		// example pName.equals("") and pSelectedKey.equals(pKey), which would throw on null.
		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";

		String tmpName = pControl.getName();
		if (tmpName == null)
			tmpName = "";

		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
			tmpWidth = "";

		String tmpSelectedKey = pControl.getSelectedKey();
		if (tmpSelectedKey == null)
			tmpSelectedKey = "";

		renderDropDownListBoxFragment(
			(IUIElement) pControl,
			manager,
			tmpId,
			tmpName,
			tmpWidth,
			pControl.getEnabled(),
			tmpSelectedKey,
			pControl.getSize(),
			pControl.getItems(),
			pControl.getInvalid(),
			pControl.getVisibility());

	}

	public void renderDropDownListBoxFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		String pName,
		String pWidth,
		boolean pEnabled,
		String pSelectedKey,
		DropDownListBoxSize pSize,
		IURCollection pItems,
		boolean pInvalid,
		Visibility pVisibility) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<select");
		// Visibility and width are collected here and written as one style attribute only if
		// something was added; for example BLANK visibility with width "100px" yields
		// "visibility:hidden;width:100px;".
		StringBuffer styleCollector = new StringBuffer();

		if (pVisibility == Visibility.BLANK) {
			String hiddenValue = "hidden";

			styleCollector.append("visibility:");
			styleCollector.append(hiddenValue);
			styleCollector.append(";");
		}

		String cssClass = "urDdlWhl";
		TagRenderer.writeAttribute(out, "class", cssClass, false);

		if (!pEnabled) {
			boolean disabled = true;
			TagRenderer.writeAttribute(out, "disabled", disabled, false);
		}

		String id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);

		String ct = "DDL";
		TagRenderer.writeAttribute(out, "ct", ct, false);

		// An empty name falls back to the id, so name="box1" is written for id "box1"; if both are
		// empty, an empty name attribute is still written.
		if (!pName.equals("")) {
			String name = pName;
			TagRenderer.writeAttribute(out, "name", name, false);
		} else {
			String name = pId;
			TagRenderer.writeAttribute(out, "name", name, false);
		}

		String width = pWidth;
		if (!"".equals(width)) {
			styleCollector.append("width:");
			styleCollector.append(width);
			styleCollector.append(";");
		}

		// Event handlers are attached only for an enabled list, and each one is written only when
		// the control returns a non-null, non-empty script.
		if (pEnabled) {

			String changeHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);

			if ((changeHandler != null) && (changeHandler.length() > 0)) {
				manager.write(" onchange=\"");
				manager.write(changeHandler);
				manager.write("\" ");
			}

			String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager);

			if ((blurHandler != null) && (blurHandler.length() > 0)) {
				manager.write(" onblur=\"");
				manager.write(blurHandler);
				manager.write("\" ");
			}

			String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager);

			if ((focusHandler != null) && (focusHandler.length() > 0)) {
				manager.write(" onfocus=\"");
				manager.write(focusHandler);
				manager.write("\" ");
			}

			String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager);

			if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
				manager.write(" onkeydown=\"");
				manager.write(keyDownHandler);
				manager.write("\" ");
			}

		}

		if (styleCollector.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleCollector, false);

		out.write(62);

		// Render all items as options
		ListIterator iter = pItems.getListIterator();

		// Items are written in the collection's iteration order; an empty collection gives a
		// select with no options.
		while (iter.hasNext()) {
			IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();
			renderDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
		}
		out.write("</select>");
	}

	public void renderDropDownListBoxItemFragment(
		IUIElement pControl,
		IPageContext manager,
		String pKey,
		String pValue,
		String pSelectedKey) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<option");
		String key = pKey;
		TagRenderer.writeAttribute(out, "value", key, true);

		// Every item whose key equals the selected key is marked, so duplicate keys mark several
		// options; an empty selected key matches only items whose key is also empty.
		if (pSelectedKey.equals(pKey)) {
			out.write(" selected");
		}

		out.write(62);
		// String.valueOf turns a null item value into the text "null" before escaping, since
		// encodeText would throw on null.
		out.write(encodeText(String.valueOf(pValue)));

	}

	/**
	 * Escapes the four characters <, >, & and " as entities and copies every other character
	 * unchanged; for example "a<b&c" becomes "a&lt;b&amp;c".
	 */
	private static String encodeText(String text) {
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<' :
					buf.append("&lt;");
					break;
				case '>' :
					buf.append("&gt;");
					break;
				case '&' :
					buf.append("&amp;");
					break;
				case '"' :
					buf.append("&quot;");
					break;
				default :
					buf.append(c);
			}
		}
		return buf.toString();
	}

} // end of DropDownListBoxRenderer
