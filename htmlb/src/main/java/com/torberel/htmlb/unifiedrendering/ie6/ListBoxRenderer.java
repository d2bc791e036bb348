/*
 * Turns a list box component into an HTML select element with one option per item, writing
 * straight to the page context's writer. render wraps the component in a ListBox control,
 * registers the LISTBOX standard texts and the ur_fcd stylesheet, replaces a null id, width,
 * height or name with an empty string, and then hands every value to renderListBoxFragment. That
 * method writes the select's attributes, gathers visibility, height and width into one style
 * attribute, and attaches JavaScript event handlers only when the box is enabled. It then calls
 * renderListBoxItemFragment for each item in collection order. Throughout, an empty string means
 * "not set".
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ListBox;
import com.torberel.htmlb.unifiedrendering.enums.ListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class ListBoxRenderer extends defaultJavaScriptRenderer
{
	/**
	 * The keys are fetched once when the class loads and are shared by every render call; each
	 * call registers all of them again with the page document.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("LISTBOX");

	public void render(Component component, IPageContext manager)
	{
		IListBox pControl = new ListBox(component, manager);
		for (int x = 0; x < textKeys.size(); ++x)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fcd");

		String tmpId = pControl.getId();
		// The fragment method treats "" as unset and never checks for null, so each null has to be
		// turned into an empty string before the call.
		if (tmpId == null) tmpId = "";
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) tmpWidth = "";
		String tmpHeight = pControl.getHeight();
		if (tmpHeight == null) tmpHeight = "";
		String tmpName = pControl.getName();
		if (tmpName == null) tmpName = "";

		renderListBoxFragment((IUIElement) pControl, manager, tmpId, tmpWidth, tmpHeight, pControl.getEnabled(), pControl.getSize(), pControl.getVisibleItems(), pControl.getItems(), pControl.getMultipleSelection(), pControl.getInvalid(), tmpName, pControl.getVisibility());
	}

	public void renderListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, boolean pEnabled, ListBoxSize pSize, int pVisibleItems, IURCollection pItems, boolean pMultipleSelection, boolean pInvalid, String pName, Visibility pVisibility)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<select");
		// Style entries collect here and are written as a single style attribute just before the
		// tag closes, and only if something was added. For example, BLANK visibility with height
		// 100px and width 50% gives "visibility:hidden;height:100px;width:50%;".
		StringBuffer _style_collector = new StringBuffer();

		if (pVisibility == Visibility.BLANK)
		{
			String hidden = "hidden";
			_style_collector.append("visibility:");
			_style_collector.append(hidden);
			_style_collector.append(";");
		}
		String cssClass = "urSlbWhl";
		TagRenderer.writeAttribute(out, "class", cssClass, false);
		if (pMultipleSelection)
		{
			boolean multiple = true;
			TagRenderer.writeAttribute(out, "multiple", multiple, true);
		}
		if (!pEnabled)
		{
			boolean disabled = true;
			TagRenderer.writeAttribute(out, "disabled", disabled, false);
		}

		// A disabled box gets the disabled attribute and no handlers at all. An enabled one gets
		// onchange, onblur, onkeydown and onfocus, each only when getJSEventFunction returns a
		// non-empty string.
		if (pEnabled)
		{
			String eventHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXSELECTIONCHANGE, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onchange=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXBLUR, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onblur=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXKEYDOWN, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onkeydown=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXFOCUS, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onfocus=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
		}

		// The visible-item count is always written as size, even when it is zero.
		int size = pVisibleItems;
		TagRenderer.writeAttribute(out, "size", size, false);
		String id = pId;
		if (!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);
		String ct = "LB";
		TagRenderer.writeAttribute(out, "ct", ct, false);
		String name = pName;
		if (!"".equals(name)) TagRenderer.writeAttribute(out, "name", name, false);
		String idAsName = pId;
		if (!"".equals(idAsName)) TagRenderer.writeAttribute(out, "name", idAsName, false);
		String height = pHeight;
		if (!"".equals(height))
		{
			_style_collector.append("height:");
			_style_collector.append(height);
			_style_collector.append(";");
		}
		String width = pWidth;
		if (!"".equals(width))
		{
			_style_collector.append("width:");
			_style_collector.append(width);
			_style_collector.append(";");
		}

		if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');

		// Options are written in the order the collection's list iterator yields them; an empty
		// collection leaves an empty select.
		ListIterator iter = pItems.getListIterator();
		while (iter.hasNext())
		{
			IListBoxItem pItem = (IListBoxItem) iter.next();
			renderListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected());
		}
		out.write("</select>");
	}

	/**
	 * Writes one option: the key as its value attribute, a bare selected flag when pSelected is
	 * true, then the display text escaped by encodeText.
	 */
	public void renderListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, boolean pSelected)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<option");
		String key = pKey;
		TagRenderer.writeAttribute(out, "value", key, true);
		if (pSelected) out.write(" selected");
		out.write('>');
		// String.valueOf turns a null value into the text "null", so encodeText never receives
		// null.
		out.write(encodeText(String.valueOf(pValue)));
	}

	/**
	 * Escapes the five characters that are significant in HTML. For example, a<b & "c" becomes
	 * a&lt;b &amp; &quot;c&quot;.
	 */
	private static String encodeText(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); ++i)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
