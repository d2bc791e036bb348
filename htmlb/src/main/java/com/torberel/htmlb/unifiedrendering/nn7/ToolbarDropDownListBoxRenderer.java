/*
 * Renders a toolbar drop-down list as a span holding an optional label and a select element with
 * one option per item. render builds a ToolbarDropDownListBox view, registers text keys and the
 * stylesheet, replaces null strings with empty strings and calls the toolbar fragment. That
 * fragment writes the span and label, then calls renderDropDownListBoxFragment for the select,
 * which calls renderDropDownListBoxItemFragment once per item. All three write to the same page
 * writer in this nested order, so the markup nests correctly. The label's for attribute and the
 * select's id share the unsuffixed control id.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * The renderer of an UR toolbar DropdownListBox.
 */
public class ToolbarDropDownListBoxRenderer extends defaultJavaScriptRenderer
{
	/**
	 * Resolved once per class and registered with the page document on each render call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");

	public ToolbarDropDownListBoxRenderer()
	{
	}

	/**
	 * Renders this control to the given writer.
	 *
	 * @param component the control itself.
	 * @param manager the page context
	 */
	public void render(Component component, IPageContext manager)
	{
		IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(component, manager);

		for (int x = 0; x < textKeys.size(); x++)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		manager.registerStylesheet("ur_fcd");

		manager.registerStylesheet("ur_fcd");

		// fetch properties
		String tmpId = pControl.getId(); if (tmpId == null) tmpId = "";
		// Null strings become empty because the fragments call equals on the name, the label text
		// and the selected key, which would throw on null.
		String tmpName = pControl.getName(); if (tmpName == null) tmpName = "";
		String tmpWidth = pControl.getWidth(); if (tmpWidth == null) tmpWidth = "";
		String tmpSelectedKey = pControl.getSelectedKey(); if (tmpSelectedKey == null) tmpSelectedKey = "";
		String tmpLabelText = pControl.getLabelText(); if (tmpLabelText == null) tmpLabelText = "";

		// forward rendering of ToolbarDropDownlistbox to fragment
		renderToolbarDropDownListBoxFragment(	(IUIElement) pControl,
												manager,
												tmpId,
												tmpName,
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

	/**
	 * Renders this control to the given writer.
	 *
	 * @param pControl the control itself.
	 * @param manager the page context
	 */
	public void renderToolbarDropDownListBoxFragment(IUIElement pControl,
													 IPageContext manager,
													 String pId,
													 String pName,
													 String pWidth,
													 boolean pEnabled,
													 String pSelectedKey,
													 IURCollection pItems,
													 boolean pInvalid,
													 boolean pShowLabel,
													 String pLabelText,
													 boolean pHasShowAlwaysState,
							 						 boolean pShow,
							 						 Visibility pVisibility)
	{

		PrintWriter out = (PrintWriter) manager.getWriter();

		String tmpId = pId;

		out.write("<span");

		TagRenderer.writeAttribute(out, "class", "urTItm", false);

		// collect style attributes
		StringBuffer styleCollector = new StringBuffer();

		//visibility

		if (pVisibility == Visibility.BLANK)
		{
			String visibilityValue = "hidden";
			styleCollector.append("visibility:");
			styleCollector.append(visibilityValue);
			styleCollector.append(";");
		}

		// The span gets the control id with "-r" appended, leaving the plain id for the select.
		// For example, id ddl1 gives span id ddl1-r. An empty id yields just "-r", and then no id
		// attribute is written.
		String id = new StringBuffer().append(tmpId).append("-r").toString();

		if (!"-r".equals(id))
		{
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		// show is always written, as true or false. When false, the span is also removed from the
		// layout with display:none.
		if (pShow)
		{
			String showValue = "true";
			TagRenderer.writeAttribute(out,"show", showValue, false);
		}
		else
		{
			String showValue = "false";
			TagRenderer.writeAttribute(out,"show", showValue, false);
			String displayValue = "none";
			styleCollector.append("display:");
			styleCollector.append(displayValue);
			styleCollector.append(";");
		}

		// cancollapse is always written and is the inverse of pHasShowAlwaysState.
		if (pHasShowAlwaysState)
		{
			String cancollapseValue = "false";
			TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
		}
		else
		{
			String cancollapseValue = "true";
			TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
		}

		//style
		if (styleCollector.length() > 0)
		{
			TagRenderer.writeAttribute(out,"style", styleCollector, false);
		}

		out.write(62); // Span start tag end

		// A label appears only when requested and its text is non-empty. pLabelText must be
		// non-null whenever pShowLabel is true, since equals is called on it.
		if (pShowLabel && !pLabelText.equals(""))
		{
			out.write("<label");

			StringBuffer labelClasses = new StringBuffer();
			// The class value keeps the leading space as written. Invalid and disabled states add
			// their classes, so an invalid, disabled label gets " urTLbl urLBarInv urLBarDsbl".
			labelClasses.append(" urTLbl");

			if (pInvalid)
			{
				labelClasses.append(" urLBarInv");
			}

			if (!pEnabled)
			{
				labelClasses.append(" urLBarDsbl");
			}

			TagRenderer.writeAttribute(out,"class", labelClasses, false);
			String forId = tmpId;
			// Points at the select element, which carries the unsuffixed id.
			TagRenderer.writeAttribute(out, "for", forId, false);

			out.write(62); // Label start tag end

			out.write(encodeText(String.valueOf(pLabelText)));

			out.write("</label>");
		}

		// Writes the select while the span is still open, with the default size. The closing span
		// tag follows, so the select nests inside it.
		renderDropDownListBoxFragment(	pControl,
										manager,
										tmpId,
										pName,
										pWidth,
										pEnabled,
										pSelectedKey,
										DropDownListBoxSize.DEFAULT,
										pItems,
										pInvalid,
										pVisibility);

		out.write("</span>");

	}

	/**
	 * Renders this control to the given writer.
	 *
	 * @param pControl the control itself.
	 * @param manager the page context
	 */
	public void renderDropDownListBoxFragment(IUIElement pControl,
											  IPageContext manager,
											  String pId,
											  String pName,
											  String pWidth,
											  boolean pEnabled,
											  String pSelectedKey,
											  DropDownListBoxSize pSize,
											  IURCollection pItems,
											  boolean pInvalid,
											  Visibility pVisibility)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<select");

		// collect style attributes
		StringBuffer styleCollector = new StringBuffer();

		//visibility
		if (pVisibility == Visibility.BLANK)
		{
			String visibilityValue = "hidden";
			styleCollector.append("visibility:");
			styleCollector.append(visibilityValue);
			styleCollector.append(";");
		}

		//class
		String cssClass = "urDdlWhl";
		TagRenderer.writeAttribute(out, "class", cssClass, false);

		// A disabled list gets the disabled attribute and, further down, no event handlers at all.
		if (!pEnabled)
		{
			boolean disabled = true;
			TagRenderer.writeAttribute(out,"disabled", disabled, false);
		}

		String id = pId;
		if (!"".equals(id))
		{
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		String ct = "DDL";
		TagRenderer.writeAttribute(out,"ct", ct, false);

		// With no name, the id is used, so the select always has a name attribute; when both are
		// empty, it is written empty. pName must be non-null because equals is called on it.
		if (!pName.equals(""))
		{
			String nameValue = pName;
			TagRenderer.writeAttribute(out,"name", nameValue, false);
		}
		else
		{
			String nameValue = pId;
			TagRenderer.writeAttribute(out,"name", nameValue, false);
		}

		String width = pWidth;
		if (!"".equals(width))
		{
			// The width is copied as a raw CSS length with no unit added.
			styleCollector.append("width:");
			styleCollector.append(width);
			styleCollector.append(";");
		}

		// Handlers are written only for an enabled list, and each only when the control returns a
		// non-empty script for its event.
		if (pEnabled)
		{
			String eventHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE,manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onchange=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			String blurHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR,manager);
			if (blurHandler != null && blurHandler.length() > 0)
			{
				manager.write(" onblur=\"");
				manager.write(blurHandler);
				manager.write("\" ");
			}
			String focusHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS,manager);
			if (focusHandler != null && focusHandler.length() > 0)
			{
				manager.write(" onfocus=\"");
				manager.write(focusHandler);
				manager.write("\" ");
			}
			String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN,manager);
			if (keyDownHandler != null && keyDownHandler.length() > 0)
			{
				manager.write(" onkeydown=\"");
				manager.write(keyDownHandler);
				manager.write("\" ");
			}

		}

		//style
		if (styleCollector.length() > 0)
		{
			// Written only when visibility or width contributed a declaration.
			TagRenderer.writeAttribute(out,"style", styleCollector, false);
		}

		out.write(62); // select start tag end

		// Items are written in collection order, and an empty collection produces a select with no
		// options. pItems itself must be non-null.
		ListIterator iter = pItems.getListIterator();
		while (iter.hasNext())
		{
			// iterate through this collection
			IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();

			renderDropDownListBoxItemFragment(pControl,
											  manager,
											  pItem.getKey(),
											  pItem.getValue(),
											  pSelectedKey);
		}

		out.write("</select>");
	}

	/**
	 * Renders this control to the given writer.
	 *
	 * @param pControl the control itself.
	 * @param manager the page context
	 */
	public void renderDropDownListBoxItemFragment(IUIElement pControl,
												  IPageContext manager,
												  String pKey,
												  String pValue,
												  String pSelectedKey)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<option");

		// The item key becomes the option value.
		String value = pKey;
		TagRenderer.writeAttribute(out,"value", value,true);

		// Every item whose key equals the selected key is marked selected. With an empty selected
		// key, only items with an empty key are selected. pSelectedKey must be non-null.
		if (pSelectedKey.equals(pKey))
		{
			out.write(" selected");
		}

		out.write(62);

		// Only the display text is escaped here; a null value is printed as the text null by
		// String.valueOf.
		out.write(encodeText(String.valueOf(pValue)));
	}

	/**
	 * Turns &, <, > and the double quote into HTML entities and copies all other characters
	 * unchanged. For example, A&B "x" becomes A&amp;B &quot;x&quot;. A null argument throws at
	 * text.length().
	 */
	private static String encodeText(String text)
	{
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
