/*
 * Renders a menu bar as a div holding one span per item, and each item span holds a caption span
 * and a button span. render wraps the component in a MenuBar control, registers the MENUBAR
 * standard texts and the ur_efc stylesheet, turns a null id, width or tooltip into an empty
 * string, and passes the values to renderMenuBarFragment. That method writes the container's
 * attributes, its design and device classes, and its keydown and focus handlers. It then calls
 * renderMenuBarItemFragment once per item, handing over the collection's current index, which
 * becomes a 1-based idx. When the page context reports 508 mode, extra tt, t and tp attributes and
 * a closing END span are written. Both fragment methods cast pControl to MenuBar, so it must be
 * one.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBar;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBarItem;
import com.torberel.htmlb.unifiedrendering.controls.MenuBar;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.MenuBarDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class MenuBarRenderer extends AtomHtmlbRenderer
{
	/**
	 * The keys are loaded once per class and reused on every render call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("MENUBAR");

	public void render(Component component, IPageContext manager)
	{
		IMenuBar pControl = new MenuBar(component, manager);
		for (int x = 0; x < textKeys.size(); ++x)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_efc");

		String tmpId = pControl.getId();
		// The fragment methods test for "" rather than null, so a missing id or tooltip counts as
		// unset only after this substitution.
		if (tmpId == null) tmpId = "";
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) tmpWidth = "";
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) tmpTooltip = "";

		renderMenuBarFragment((IUIElement) pControl, manager, tmpId, pControl.getDesign(), tmpWidth, pControl.getItems(), pControl.getVisibility(), tmpTooltip);
	}

	public void renderMenuBarFragment(IUIElement pControl, IPageContext manager, String pId, MenuBarDesign pDesign, String pWidth, IURCollection pItems, Visibility pVisibility, String pTooltip)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<div");
		StringBuffer _style_collector = new StringBuffer();

		// Only BLANK visibility adds "visibility:hidden;" to the style; every other visibility
		// value adds nothing.
		if (pVisibility == Visibility.BLANK)
		{
			String hidden = "hidden";
			_style_collector.append("visibility:");
			_style_collector.append(hidden);
			_style_collector.append(";");
		}
		String id = pId;
		if (!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);
		String ct = "MNB";
		TagRenderer.writeAttribute(out, "ct", ct, false);
		int tabIndex = 0;
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
		int ti = 0;
		TagRenderer.writeAttribute(out, "ti", ti, false);
		// ic carries the collection's item count, so an empty collection gives ic="0" and no item
		// spans.
		int itemCount = pItems.getLength();
		TagRenderer.writeAttribute(out, "ic", itemCount, true);
		String tooltip = pTooltip;
		if (!"".equals(tooltip)) TagRenderer.writeAttribute(out, "title", tooltip, true);

		// The tooltip is written as tt when the page context reports 508 mode and as title
		// otherwise, in each case only when it is non-empty.
		if (manager.getIs508())
		{
			String tooltipTt = pTooltip;
			if (!"".equals(tooltipTt)) TagRenderer.writeAttribute(out, "tt", tooltipTt, true);
		}
		else
		{
			String tooltipTitle = pTooltip;
			if (!"".equals(tooltipTitle)) TagRenderer.writeAttribute(out, "title", tooltipTitle, true);
		}

		String width = pWidth;
		// Only the exact string 100% is left out of the style. Any other value, including the
		// empty string that render puts in place of null, adds a width entry.
		if (!"100%".equals(width))
		{
			_style_collector.append("width:");
			_style_collector.append(width);
			_style_collector.append(";");
		}

		StringBuffer cssClasses = new StringBuffer();
		MenuBarDesign _tmpMenuBarDesign = pDesign;
		if (_tmpMenuBarDesign != null)
		{
			// The design's ordinal picks the container class: 0 gives urMenuItemWhl and 1 gives
			// urMenuItemTrn. Any other ordinal, or a null design, adds no design class.
			switch (_tmpMenuBarDesign.ordinalValue())
			{
				case 0:
					cssClasses.append("urMenuItemWhl");
					break;
				case 1:
					cssClasses.append("urMenuItemTrn");
			}
		}

		// The leading space separates the two classes, so design 1 on the standards device yields
		// "urMenuItemTrn urBorderBox".
		if (manager.getDevice().equals("standards"))
		{
			cssClasses.append(" urBorderBox");
		}
		TagRenderer.writeAttribute(out, "class", cssClasses, false);
		// The keydown handler is fetched through a cast to MenuBar, so a pControl of any other
		// type throws ClassCastException here. The focus handler below is fetched through the
		// interface.
		String eventHandler = ((MenuBar) pControl).getJSEventFunction(ClientEvent.MENUBARKEYDOWN, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		eventHandler = pControl.getJSEventFunction(ClientEvent.MENUBARFOCUS, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		{
			manager.write(" onfocus=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');

		// The collection's current index is read on each pass and handed to the item fragment,
		// which adds one to it for idx.
		ListIterator iter = pItems.getListIterator();
		while (iter.hasNext())
		{
			IMenuBarItem pMenuItem = (IMenuBarItem) iter.next();
			renderMenuBarItemFragment(pControl, manager, pMenuItem.getId(), pMenuItem.getEnabled(), pMenuItem.getCaption(), pMenuItem.getTooltip(), pDesign, pMenuItem.getPopupMenuId(), pItems.getCurrentIndex(), pMenuItem.getTextDirection());
		}
		// In 508 mode a focusable empty span with tp END follows the last item inside the div.
		if (manager.getIs508())
		{
			out.write("<span");
			int spanTabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", spanTabIndex, false);
			int spanTi = 0;
			TagRenderer.writeAttribute(out, "ti", spanTi, false);
			String spanTp = "END";
			TagRenderer.writeAttribute(out, "tp", spanTp, true);
			out.write('>');
			out.write("</span>");
		}
		out.write("</div>");
	}

	/**
	 * Writes one item: an outer span carrying the state, the idx, the handlers and the design
	 * classes, wrapping a caption span whose id ends in -txt and a button span whose id ends in
	 * -btn. Item handlers come from the item that MenuBar.getItem returns for pId.
	 */
	public void renderMenuBarItemFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, String pCaption, String pTooltip, MenuBarDesign pDesign, String pPopupMenuId, int pCurrentIndex, ForcedTextDirection pTextDirection)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<span");
		StringBuffer _style_collector = new StringBuffer();

		// Every item gets white-space:nowrap. On the standards device, inline-block display and
		// 2px top padding follow, giving
		// "white-space:nowrap;display:inline-block;padding-top:2px;".
		String whiteSpace = "nowrap";
		_style_collector.append("white-space:");
		_style_collector.append(whiteSpace);
		_style_collector.append(";");

		if (manager.getDevice().equals("standards"))
		{
			String display = "inline-block";
			_style_collector.append("display:");
			_style_collector.append(display);
			_style_collector.append(";");
			String paddingTop = "2px";
			_style_collector.append("padding-top:");
			_style_collector.append(paddingTop);
			_style_collector.append(";");
		}

		// A disabled item is marked st="d", and each of its three class names later gets the Dsbl
		// suffix.
		if (!pEnabled)
		{
			String st = "d";
			TagRenderer.writeAttribute(out, "st", st, true);
		}
		// idx is 1-based, so a current index of 0 is written as idx="1".
		int idx = pCurrentIndex + 1;
		TagRenderer.writeAttribute(out, "idx", idx, true);
		String title = pTooltip;
		if (!"".equals(title)) TagRenderer.writeAttribute(out, "title", title, true);

		// 508 mode adds the tooltip as tt and the caption as t, each only when non-empty, plus a
		// fixed tp of I.
		if (manager.getIs508())
		{
			String tt = pTooltip;
			if (!"".equals(tt)) TagRenderer.writeAttribute(out, "tt", tt, true);
			String t = pCaption;
			if (!"".equals(t)) TagRenderer.writeAttribute(out, "t", t, true);
			String tp = "I";
			TagRenderer.writeAttribute(out, "tp", tp, true);
		}

		// Click, mouse-over, mouse-out and context-menu handlers go only on enabled items. The
		// keydown handler after this block is attached whether or not the item is enabled.
		if (pEnabled)
		{
			String eventHandler = ((MenuBar) pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onclick=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = ((MenuBar) pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMMOUSEOVER, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onmouseover=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = ((MenuBar) pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMMOUSEOUT, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onmouseout=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = ((MenuBar) pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMRIGHTCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" oncontextmenu=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
		}
		String eventHandler = ((MenuBar) pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMKEYDOWN, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		// The focus handler comes from the bar itself under MENUITEMFOCUS, not from the item.
		eventHandler = pControl.getJSEventFunction(ClientEvent.MENUITEMFOCUS, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		{
			manager.write(" onfocus=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		// The class is urMenuItem plus a design suffix: 0 or any unknown ordinal adds Whl, 1 adds
		// Trn, and a null design adds none. For example, a disabled item with design 1 on the
		// standards device gets "urMenuItemTrnDsbl urBorderBox".
		StringBuffer cssClass = new StringBuffer();
		cssClass.append("urMenuItem");
		MenuBarDesign _tmpMenuBarDesign = pDesign;
		if (_tmpMenuBarDesign != null)
		{
			switch (_tmpMenuBarDesign.ordinalValue())
			{
				case 0:
					cssClass.append("Whl");
					break;
				case 1:
					cssClass.append("Trn");
					break;
				default:
					cssClass.append("Whl");
			}
		}

		if (!pEnabled) cssClass.append("Dsbl");
		if (manager.getDevice().equals("standards"))
		{
			cssClass.append(" urBorderBox");
		}
		TagRenderer.writeAttribute(out, "class", cssClass, false);
		String id = pId;
		if (!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);
		if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		out.write("<span");
		// With an empty pId the result is exactly "-txt", and the check then leaves out the id
		// attribute; a pId of m1 gives m1-txt.
		String textId = new StringBuffer().append(pId).append("-txt").toString();
		if (!"-txt".equals(textId)) TagRenderer.writeAttribute(out, "id", textId, false);
		// Enabled items name their design's hover class in usedclasses: Std for ordinal 0 and Trn
		// for 1. Other ordinals and a null design write nothing.
		if (pEnabled)
		{
			MenuBarDesign _tmpMenuBarDesign1 = pDesign;
			if (_tmpMenuBarDesign1 != null)
			{
				switch (_tmpMenuBarDesign1.ordinalValue())
				{
					case 0:
						String hoverClass = "urMenuItemTxtStdHover";
						TagRenderer.writeAttribute(out, "usedclasses", hoverClass, true);
						break;
					case 1:
						hoverClass = "urMenuItemTxtTrnHover";
						TagRenderer.writeAttribute(out, "usedclasses", hoverClass, true);
				}
			}
		}
		// The caption class is urMenuItemTxt plus Std or Trn, with Std for unknown ordinals, then
		// Dsbl when disabled. For example, an enabled item with design 0 gets urMenuItemTxtStd.
		StringBuffer textClass = new StringBuffer();
		textClass.append("urMenuItemTxt");
		MenuBarDesign _tmpMenuBarDesign1 = pDesign;
		if (_tmpMenuBarDesign1 != null)
		{
			switch (_tmpMenuBarDesign1.ordinalValue())
			{
				case 0:
					textClass.append("Std");
					break;
				case 1:
					textClass.append("Trn");
					break;
				default:
					textClass.append("Std");
			}
		}

		if (!pEnabled) textClass.append("Dsbl");
		TagRenderer.writeAttribute(out, "class", textClass, false);
		// dir is written only when the forced direction differs from the page. Ordinal 0 writes
		// ltr on a right-to-left page and ordinal 1 writes rtl on a left-to-right page; otherwise
		// the caption takes the page's direction.
		ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
		if (_tmpForcedTextDirection != null)
		{
			switch (_tmpForcedTextDirection.ordinalValue())
			{
				case 0:
					if (manager.getIsRTL())
					{
						String dir = "ltr";
						TagRenderer.writeAttribute(out, "dir", dir, false);
					}
					break;
				case 1:
					if (!manager.getIsRTL())
					{
						String dir = "rtl";
						TagRenderer.writeAttribute(out, "dir", dir, false);
					}
			}
		}
		out.write('>');
		// The caption is HTML-escaped, and a null caption shows as the text "null".
		out.write(encodeText(String.valueOf(pCaption)));
		out.write("</span>");

		// The button span follows the caption span's pattern, with urMenuItemBtn classes and
		// button hover classes in place of the text ones.
		out.write("<span");
		if (pEnabled)
		{
			MenuBarDesign _tmpMenuBarDesign2 = pDesign;
			if (_tmpMenuBarDesign2 != null)
			{
				switch (_tmpMenuBarDesign2.ordinalValue())
				{
					case 0:
						String btnHoverClass = "urMenuItemBtnStdHover";
						TagRenderer.writeAttribute(out, "usedclasses", btnHoverClass, true);
						break;
					case 1:
						btnHoverClass = "urMenuItemBtnTrnHover";
						TagRenderer.writeAttribute(out, "usedclasses", btnHoverClass, true);
				}
			}
		}
		StringBuffer btnClass = new StringBuffer();
		btnClass.append("urMenuItemBtn");
		MenuBarDesign _tmpMenuBarDesign2 = pDesign;
		if (_tmpMenuBarDesign2 != null)
		{
			switch (_tmpMenuBarDesign2.ordinalValue())
			{
				case 0:
					btnClass.append("Std");
					break;
				case 1:
					btnClass.append("Trn");
					break;
				default:
					btnClass.append("Std");
			}
		}

		if (!pEnabled) btnClass.append("Dsbl");
		TagRenderer.writeAttribute(out, "class", btnClass, false);
		// As with the caption id, an empty pId gives just "-btn", and the id attribute is then
		// skipped.
		String btnId = new StringBuffer().append(pId).append("-btn").toString();
		if (!"-btn".equals(btnId)) TagRenderer.writeAttribute(out, "id", btnId, false);
		out.write('>');
		// The button span's only content is a non-breaking space.
		out.write("&nbsp;");
		out.write("</span>");
		out.write("</span>");
	}

	/**
	 * This is the same escaping as in the list box renderer. For example, Tom's becomes Tom&#39;s.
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
