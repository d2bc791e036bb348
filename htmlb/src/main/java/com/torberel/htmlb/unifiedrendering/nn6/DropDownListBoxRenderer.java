/*
 * Renders a drop-down list box as an HTML select element. render adapts the component to the
 * drop-down control view, registers the control's standard texts and the ur_fcd stylesheet, turns
 * null strings into empty ones and passes everything to renderDropDownListBoxFragment. That method
 * writes the select tag with its class, disabled state, id, name and style, plus event handlers
 * for enabled controls only. It then walks the item collection in order and writes one option per
 * item through renderDropDownListBoxItemFragment, marking the item whose key equals the selected
 * key.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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

/**
 * Render Window Controls - DropDownListBox
 * 
 */
public class DropDownListBoxRenderer extends defaultJavaScriptRenderer {

	/**
	 * Standard text keys for the drop-down are read once, when the class loads, and registered on
	 * every render.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");
	public void render(Component component, IPageContext manager) {

		IDropDownListBox pControl = new DropDownListBox(component, 
			manager);
		for(int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fcd");
		String tmpId = pControl.getId();
		if (tmpId == null) tmpId = "";
		String tmpName = pControl.getName();
		if (tmpName == null) tmpName = "";
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) tmpWidth = "";
		// An absent selected key becomes empty, so only an item whose key is the empty string is
		// marked selected.
		String tmpSelectedKey = pControl.getSelectedKey();
		if (tmpSelectedKey == null) tmpSelectedKey = "";

		this.renderDropDownListBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), 
			tmpSelectedKey, pControl.getSize(), pControl.getItems(), pControl.getInvalid(), pControl.getVisibility());

	}

	public void renderDropDownListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, boolean pEnabled, 
		String pSelectedKey, DropDownListBoxSize pSize, IURCollection pItems, boolean pInvalid, Visibility pVisibility) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<select");
		// The style collects the hidden visibility and the width; it is written only after the
		// handlers, once both parts are known.
		StringBuffer style = new StringBuffer();
		if (pVisibility == Visibility.BLANK) {
			String hiddenValue = "hidden";
			style.append("visibility:");
			style.append(hiddenValue);
			style.append(";");
		}
		String cssClass = "urDdlWhl";
		TagRenderer.writeAttribute(out, "class", cssClass, false);
		if (!pEnabled) {
			boolean disabledValue = true;
			TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
		}
		String id = pId;
		if (!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);
		String ct = "DDL";
		TagRenderer.writeAttribute(out, "ct", ct, false);
		// The name falls back to the id when it is empty; with both empty, an empty name attribute
		// is written.
		if (!pName.equals("")) {
			String name = pName;
			TagRenderer.writeAttribute(out, "name", name, false);
		} else {
			String name = pId;
			TagRenderer.writeAttribute(out, "name", name, false);
		}
		String width = pWidth;
		// The width is copied into CSS as given, so "10em" gives width:10em; and no unit is added.
		if (!"".equals(width)) {
			style.append("width:");
			style.append(width);
			style.append(";");
		}
		// Disabled controls get no event handlers at all; each handler is written only when the
		// control returns a non-empty script.
		if (pEnabled) {
			String changeHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);
			if (changeHandler != null && changeHandler.length() > 0) {
				manager.write(" onchange=\"");
				manager.write(changeHandler);
				manager.write("\" ");
			}
			String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR, manager);
			if (blurHandler != null && blurHandler.length() > 0) {
				manager.write(" onblur=\"");
				manager.write(blurHandler);
				manager.write("\" ");
			}
			String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS, manager);
			if (focusHandler != null && focusHandler.length() > 0) {
				manager.write(" onfocus=\"");
				manager.write(focusHandler);
				manager.write("\" ");
			}
			String keydownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN, manager);
			if (keydownHandler != null && keydownHandler.length() > 0) {
				manager.write(" onkeydown=\"");
				manager.write(keydownHandler);
				manager.write("\" ");
			}
		}
		if (style.length() > 0) TagRenderer.writeAttribute(out, "style", style, false);
		out.write(">");

		// Options are written in the collection's iteration order.
		ListIterator iter = pItems.getListIterator();
		while(iter.hasNext()) {
			IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next() ; {
				this.renderDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
			}
		}

		out.write("</select>");
	}

	public void renderDropDownListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, String pSelectedKey) {
		PrintWriter out = (PrintWriter) manager.getWriter();
  
    out.write("<option");
    String key = pKey;
    TagRenderer.writeAttribute(out, "value", key,true);
    // Every item whose key equals pSelectedKey is marked, so duplicate keys give several selected
    // options.
    if ( pSelectedKey.equals( pKey )) {
      out.write(" selected");
    } 
  
  
		out.write(">");
		// The display text is escaped; a null value prints as the text null, because
		// String.valueOf maps null to that string.
		out.write(encodeText(String.valueOf(pValue)));
	
  
	}

	/**
	 * Escapes <, >, &, " and ' to entities, so Tom & Jerry becomes Tom &amp; Jerry.
	 */
	private static String encodeText(String text) {
		StringBuffer sb = new StringBuffer(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
