/*
 * Renders a toolbar drop-down list box, optionally labelled, as HTML written to the page context's
 * writer. render wraps the component in a ToolbarDropDownListBox, registers its stylesheet and
 * replaces null strings with "". renderToolbarDropDownListBoxFragment writes the container span
 * with show and collapse state, plus a label when requested. It then hands off to
 * renderDropDownListBoxFragment with the default size, which writes the select element. That
 * method calls renderDropDownListBoxItemFragment once per item to write each option, in iterator
 * order.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

public class ToolbarDropDownListBoxRenderer extends defaultJavaScriptRenderer {

	/** 
	 * Wraps the given component in a toolbar drop-down list box control and renders it.
	 * 
	 * @param component The component containing the control to be rendered
	 * @param manager The page context
	 */
	public void render(Component component, IPageContext manager) {
		IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(component, manager);

		manager.registerStylesheet("ur_fcd");
		manager.registerStylesheet("ur_fcd");

		// Get properties of control
		String tmpId = pControl.getId();
		if (tmpId == null) {
			tmpId = "";
		}
		String tmpName = pControl.getName();
		if (tmpName == null) {
			tmpName = "";
		}
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) {
			tmpTooltip = "";
		}
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) {
			tmpWidth = "";
		}
		String tmpSelectedKey = pControl.getSelectedKey();
		// The selected key must be non-null because each option compares it with equals.
		if (tmpSelectedKey == null) {
			tmpSelectedKey = "";
		}
		String tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null) {
			tmpLabelText = "";
		}

		// Render control
		renderToolbarDropDownListBoxFragment(
			(IUIElement) pControl,
			manager,
			tmpId,
			tmpName,
			tmpTooltip,
			tmpWidth,
			pControl.getEnabled(),
			tmpSelectedKey,
			pControl.getItems(),
			pControl.getInvalid(),
			pControl.getShowLabel(),
			tmpLabelText,
			pControl.getHasShowAlwaysState(),
			pControl.getShow(),
			pControl.getVisibility());
	}

	public void renderToolbarDropDownListBoxFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		String pName,
		String pTooltip,
		String pWidth,
		boolean pEnabled,
		String pSelectedKey,
		IURCollection pItems,
		boolean pInvalid,
		boolean pShowLabel,
		String pLabelText,
		boolean pHasShowAlwaysState,
		boolean pShow,
		Visibility pVisibility) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		// BEGIN RENDER: ToolbarDropDownListBox
		out.write("<span");
		TagRenderer.writeAttribute(out, "class", "urTItm", false);
		StringBuffer _style_collector = new StringBuffer();
		if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
			String visibilityValue = "hidden";
			_style_collector.append("visibility:").append(visibilityValue).append(";");
		}
		// As with the button, the container id is pId plus "-r", and it is omitted when pId is
		// empty.
		String containerId = new StringBuffer().append(pId).append("-r").toString();
		if (!"-r".equals(containerId)) {
			TagRenderer.writeAttribute(out, "id", containerId, false);
		}
		if (pShow) {
			String showValue = "true";
			TagRenderer.writeAttribute(out, "show", showValue, false);
		} else {
			String showValue = "false";
			TagRenderer.writeAttribute(out, "show", showValue, false);
			String displayValue = "none";
			_style_collector.append("display:").append(displayValue).append(";");
		}
		// cancollapse is written as the inverse of pHasShowAlwaysState.
		if (pHasShowAlwaysState) {
			String collapseValue = "false";
			TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
		} else {
			String collapseValue = "true";
			TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
		}
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		//BEGIN RENDER: Label
		if ((pShowLabel) && !(pLabelText.equals(""))) {
			out.write("<label");
			StringBuffer labelClass = new StringBuffer();
			labelClass.append(" urTLbl");
			if (pInvalid) {
				labelClass.append(" urLBarInv");
			}
			if (!pEnabled) {
				labelClass.append(" urLBarDsbl");
			}
			TagRenderer.writeAttribute(out, "class", labelClass, false);
			String forValue = pId;
			// The for attribute is pId, the same value written as the select's id, which links the
			// label to the list.
			TagRenderer.writeAttribute(out, "for", forValue, false);
			out.write('>');
			out.write(encodeText(String.valueOf(pLabelText)));
			out.write("</label>");
		}
		//END RENDER: Label
		renderDropDownListBoxFragment(
			pControl,
			manager,
			pId,
			pName,
			pTooltip,
			pWidth,
			pEnabled,
			pSelectedKey,
			DropDownListBoxSize.DEFAULT,
			pItems,
			pInvalid,
			pVisibility);
		// END RENDER: ToolbarDropDownListBox
		{
			out.write("</span>");
		}
	}

	public void renderDropDownListBoxFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		String pName,
		String pTooltip,
		String pWidth,
		boolean pEnabled,
		String pSelectedKey,
		DropDownListBoxSize pSize,
		IURCollection pItems,
		boolean pInvalid,
		Visibility pVisibility) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<select");
		StringBuffer _style_collector = new StringBuffer();
		// BLANK visibility is applied again on the select itself, in addition to the container
		// span.
		if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
			String visibilityValue = "hidden";
			_style_collector.append("visibility:").append(visibilityValue).append(";");
		}
		String classValue = "urDdlWhl";
		TagRenderer.writeAttribute(out, "class", classValue, false);
		if (!pEnabled) {
			// The disabled attribute is written only for a disabled box; the same flag also
			// suppresses the onchange handler below.
			boolean disabledValue = true;
			TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
		}
		String idValue = pId;
		if (!"".equals(idValue)) {
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}
		String ctValue = "DDL";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);
		// Fall back to the id when no name is set
		if (!(pName.equals(""))) {
			String nameValue = pName;
			TagRenderer.writeAttribute(out, "name", nameValue, false);
		} else {
			// For example, an empty name with id "ddl1" produces name="ddl1".
			String nameValue = pId;
			TagRenderer.writeAttribute(out, "name", nameValue, false);
		}
		String widthValue = pWidth;
		if (!"".equals(widthValue)) {
			_style_collector.append("width:").append(widthValue).append(";");
		}
		if ((pEnabled)) {
			// The selection-change handler is fetched and written only for an enabled list, and
			// only when it is non-empty.
			String eventHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE, manager);
			// BEGIN RENDER: DropDownListBox - JS - Start
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onchange=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			// END RENDER: DropDownListBox - JS - Start
		}
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		//BEGIN RENDER: Items
		{
			// Every element of the collection must be an IDropDownListBoxItem, or the cast throws
			// ClassCastException.
			ListIterator iter = pItems.getListIterator();
			while (iter.hasNext()) {
				IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();
				renderDropDownListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pSelectedKey);
			}
		}
		//END RENDER: Items
		{
			out.write("</select>");
		}
	}

	/**
	 * Writes one option whose value is the item key and whose text is the escaped item value.
	 */
	public void renderDropDownListBoxItemFragment(
		IUIElement pControl,
		IPageContext manager,
		String pKey,
		String pValue,
		String pSelectedKey) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<option");
		String valueAttr = pKey;
		TagRenderer.writeAttribute(out, "value", valueAttr, true);
		// An option is marked selected by plain string equality. If several items share the
		// selected key, each of them is marked, and an empty selected key matches an item whose
		// key is "".
		if (pSelectedKey.equals(pKey)) {
			out.write(" selected");
		}
		// BEGIN RENDER: DropDownListBoxItem
		{
			out.write('>');
			out.write(encodeText(String.valueOf(pValue)));
		}
		// END RENDER: DropDownListBoxItem
	}

	/**
	 * Escapes &, <, >, double and single quotes as entities, e.g. "a&b" becomes "a&amp;b". A null
	 * argument throws on text.length(), so callers wrap values in String.valueOf.
	 */
	private static String encodeText(String text) {
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&' :
					sb.append("&amp;");
					break;
				case '<' :
					sb.append("&lt;");
					break;
				case '>' :
					sb.append("&gt;");
					break;
				case '"' :
					sb.append("&quot;");
					break;
				case '\'' :
					sb.append("&#39;");
					break;
				default :
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
