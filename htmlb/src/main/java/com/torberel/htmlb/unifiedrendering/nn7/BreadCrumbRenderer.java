/*
 * Renders a breadcrumb trail as HTML for a page context. render() builds a BreadCrumb control and
 * registers its standard texts and stylesheet. It replaces null strings with "" and hands
 * everything to renderBreadCrumbFragment, which writes the outer div. That method then takes one
 * of four layouts, chosen by SINGLELINK or not and by enabled or disabled. Each layout calls
 * renderBreadCrumbItemFragment for item text and renderBreadCrumbSeparatorFragment between items.
 * All three methods write to the same writer taken from the page context, so calls must follow the
 * opening and closing order of the tags.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumb;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumbItem;
import com.torberel.htmlb.unifiedrendering.controls.BreadCrumb;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class BreadCrumbRenderer extends AtomHtmlbRenderer
{
	/**
	 * Loaded once when the class is loaded and shared by every render call; each entry is cast to
	 * String when registered, so a non-String entry throws ClassCastException.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("BREADCRUMB");

	public void render(Component component, IPageContext manager)
	{
		IBreadCrumb pControl = new BreadCrumb(component, manager);

		for (int x = 0; x < textKeys.size(); x++)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");

		// Null strings become "" because the fragment methods test for emptiness with "".equals
		// and call equals on the separator strings; a null separator source or text would throw
		// NullPointerException in renderBreadCrumbSeparatorFragment.
		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
			tmpTooltip = "";
		String tmpImageSeparatorSrc = pControl.getImageSeparatorSrc();
		if (tmpImageSeparatorSrc == null)
			tmpImageSeparatorSrc = "";
		String tmpSeparatorText = pControl.getSeparatorText();
		if (tmpSeparatorText == null)
			tmpSeparatorText = "";

		renderBreadCrumbFragment(
			(IUIElement) pControl,
			manager,
			tmpId,
			pControl.getBehavior(),
			pControl.getSize(),
			tmpTooltip,
			pControl.getEnabled(),
			pControl.getItems(),
			tmpImageSeparatorSrc,
			tmpSeparatorText,
			pControl.getVisibility());
	}

	/**
	 * Render the breadcrumb.
	 * @param pControl
	 * @param manager		Page context
	 * @param pId			Id of the control
	 * @param pBehavior		Behavior of the breadcrumb control
	 * @param pSize			Size of the breadcrumb control
	 * @param pTooltip		Tooltip text for the breadcrumb control
	 * @param pEnabled		Enabled
	 * @param pItems		Collection containing the breadcrumb items
	 * @param pImageSeparatorSrc Image Separator source
	 * @param pSeparatorText Separator text
	 * @param pVisibility   Visibility Object
	 */
	public void renderBreadCrumbFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		BreadCrumbBehavior pBehavior,
		BreadCrumbSize pSize,
		String pTooltip,
		boolean pEnabled,
		IURCollection pItems,
		String pImageSeparatorSrc,
		String pSeparatorText,
		Visibility pVisibility)
	{
		// The context's writer must be a PrintWriter, or this cast throws ClassCastException.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<div");

		StringBuffer styleBuffer = new StringBuffer();
		StringBuffer classBuffer;
		String eventHandler;

		// The last item index is written as fidx; with an empty item collection this is -1.
		int lastIndex = pItems.getLength() - 1;
		TagRenderer.writeAttribute(out, "fidx", lastIndex, true);

		if (pBehavior == BreadCrumbBehavior.SINGLELINK)
		{
			String id;
			// The suffixed id only goes on the div for SINGLELINK. If pId is "", id is exactly
			// "-r" and is skipped; for pId "bc1" the div gets id "bc1-r", leaving the plain id
			// free for the inner link or span.
			id = pId + "-r";
			if (!"-r".equals(id))
				TagRenderer.writeAttribute(out, "id", id, false);
		}

		String width;
		width = "100%";
		// The style always starts with width:100%, so the style attribute below is always written.
		styleBuffer.append("width:");
		styleBuffer.append(width);
		styleBuffer.append(";");

		// BLANK adds visibility:hidden, which hides the trail but keeps its layout space; other
		// visibility values add nothing.
		if (pVisibility == Visibility.BLANK)
		{
			String hidden;
			hidden = "hidden";
			styleBuffer.append("visibility:");
			styleBuffer.append(hidden);
			styleBuffer.append(";");
		}

		String tooltip;
		tooltip = pTooltip;
		if (!"".equals(tooltip))
			TagRenderer.writeAttribute(out, "title", tooltip, true);

		// The keydown handler goes on the div for every behavior; it is written through manager
		// rather than out, and only when the handler is non-null and non-empty.
		eventHandler =
			pControl.getJSEventFunction(ClientEvent.BREADCRUMBKEYDOWN, manager);
		if (eventHandler != null && eventHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}

		if (pBehavior != BreadCrumbBehavior.SINGLELINK)
		{
			String deactivateHandler;
			deactivateHandler =
				pControl.getJSEventFunction(ClientEvent.BREADCRUMBDEACTIVATE, manager);
			if (deactivateHandler != null && deactivateHandler.length() > 0)
			{
				manager.write(" ondeactivate=\"");
				manager.write(deactivateHandler);
				manager.write("\" ");
			}
		}

		// Only DEFAULT puts id, ct, ic and the disabled state on the div. SINGLELINK writes these
		// on its inner link or span, and a behavior that is neither gets none of them.
		if (pBehavior == BreadCrumbBehavior.DEFAULT)
		{
			String id = pId;
			if (!"".equals(id))
				TagRenderer.writeAttribute(out, "id", id, false);

			String ct = "BRC";
			TagRenderer.writeAttribute(out, "ct", ct, false);

			int itemCount = pItems.getLength();
			TagRenderer.writeAttribute(out, "ic", itemCount, true);

			if (!pEnabled)
			{
				String st = "d";
				TagRenderer.writeAttribute(out, "st", st, true);
			}

			if (manager.getIs508())
			{
				String tt = tooltip;
				if (!"".equals(tt))
					TagRenderer.writeAttribute(out, "tt", tt, true);
			}
		}

		classBuffer = new StringBuffer();
		classBuffer.append("urBrcWhl");
		BreadCrumbSize size = pSize;
		if (size != null)
		{
			// Ordinal 0 gives urBrcWhlSml and 2 gives urBrcWhlLrg; any other ordinal, including 1,
			// and a null size leave plain urBrcWhl.
			switch (size.ordinalValue())
			{
				case 0 :
					classBuffer.append("Sml");
					break;
				case 2 :
					classBuffer.append("Lrg");
					break;
			}
		}
		TagRenderer.writeAttribute(out, "class", classBuffer, false);

		if (styleBuffer.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);

		out.write('>');

		// SINGLELINK makes the whole trail one element: an enabled trail is a single link holding
		// every item, a disabled one is a span with st="d".
		if (pBehavior == BreadCrumbBehavior.SINGLELINK)
		{
			if (pEnabled)
			{
				out.write("<a");

				TagRenderer.writeAttribute(out, "class", "urBrcIna", false);

				TagRenderer.writeAttribute(
					out,
					"href",
					"javascript:void(0);",
					true);

				String id = pId;
				if (!"".equals(id))
					TagRenderer.writeAttribute(out, "id", id, false);

				String ct;
				ct = "BRC";
				TagRenderer.writeAttribute(out, "ct", ct, false);

				int itemCount;
				itemCount = pItems.getLength();
				TagRenderer.writeAttribute(out, "ic", itemCount, true);

				if (manager.getIs508())
				{
					int tabIndex;
					tabIndex = 0;
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

					int tabOrder;
					tabOrder = 0;
					TagRenderer.writeAttribute(out, "ti", tabOrder, false);

					String tp;
					tp = "SL";
					TagRenderer.writeAttribute(out, "tp", tp, true);

					String tt;
					tt = tooltip;
					if (!"".equals(tt))
						TagRenderer.writeAttribute(out, "tt", tt, true);
				}
				String linkTitle;
				linkTitle = tooltip;
				if (!"".equals(linkTitle))
					TagRenderer.writeAttribute(out, "title", linkTitle, true);

				String clickHandler;
				clickHandler =
					pControl.getJSEventFunction(
						ClientEvent.BREADCRUMBSINGLELINKCLICK,
						manager);
				if (clickHandler != null && clickHandler.length() > 0)
				{
					manager.write(" onclick=\"");
					manager.write(clickHandler);
					manager.write("\" ");
				}

				out.write('>');

				// Inside the single link, an unselected item goes through the item fragment and is
				// followed by a separator. The selected item's text is written straight into its
				// span, so the dir handling above is done here instead of in the item fragment.
				ListIterator iter = pItems.getListIterator();
				while (iter.hasNext())
				{
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();

					out.write("<span");

					if (pItem.getSelected())
					{
						ForcedTextDirection textDirection = pItem.getTextDirection();
						if (textDirection != null)
						{
							// Direction 0 writes dir="ltr" only on a right-to-left page, and 1
							// writes dir="rtl" only on a left-to-right page, so dir appears only
							// when it differs from the page direction.
							switch (textDirection.ordinalValue())
							{
								case 0 :
									{
										if (manager.getIsRTL())
										{
											String dir = "ltr";
											TagRenderer.writeAttribute(out,"dir",dir,false);
										}
										break;
									}
								case 1 :
									{
										if (!manager.getIsRTL())
										{
											String dir = "rtl";
											TagRenderer.writeAttribute(out,"dir",dir,false);
										}
										break;
									}
							}
						}
					}

					out.write('>');

					if (!pItem.getSelected())
					{
						// The index passed is the collection's current index plus one, so a
						// current index of 0 is sent as 1.
						renderBreadCrumbItemFragment(
							pControl,
							manager,
							pItem.getId(),
							pItem.getKey(),
							pItem.getValue(),
							pItem.getSelected(),
							pItem.getTextDirection(),
							pItems.getCurrentIndex() + 1,
							pItems.getLength(),
							pEnabled,
							pTooltip,
							pItem.getTooltip());

						out.write("<span");

						TagRenderer.writeAttribute(out, "class", "urBrcDiv", false);

						// styleBuffer can be reused here because the div's style was already
						// written. The two cursor declarations are ordered so that hand, coming
						// later, takes effect in browsers that accept it and pointer remains
						// otherwise.
						styleBuffer = new StringBuffer();
						String pointer = "pointer";
						styleBuffer.append("cursor:");
						styleBuffer.append(pointer);
						styleBuffer.append(";");
						String hand = "hand";
						styleBuffer.append("cursor:");
						styleBuffer.append(hand);
						styleBuffer.append(";");
						if (styleBuffer.length() > 0)
							TagRenderer.writeAttribute(out, "style", styleBuffer, false);

						out.write('>');

						renderBreadCrumbSeparatorFragment(
							pControl,
							manager,
							pImageSeparatorSrc,
							pSeparatorText);

						out.write("</span>");
					}
					else
					{
						// A null item value would be written as the text "null", since
						// String.valueOf turns a null reference into that string.
						writeText(out, String.valueOf(pItem.getValue()));
					}

					out.write("</span>");
				}
				out.write("</a>");
			}
			else
			{
				out.write("<span");

				String id = pId;
				if (!"".equals(id))
					TagRenderer.writeAttribute(out, "id", id, false);

				String ct;
				ct = "BRC";
				TagRenderer.writeAttribute(out, "ct", ct, false);

				int itemCount;
				itemCount = pItems.getLength();
				TagRenderer.writeAttribute(out, "ic", itemCount, true);

				String st;
				st = "d";
				TagRenderer.writeAttribute(out, "st", st, true);

				if (manager.getIs508())
				{
					int tabIndex;
					tabIndex = 0;
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

					int tabOrder;
					tabOrder = 0;
					TagRenderer.writeAttribute(out, "ti", tabOrder, false);

					String tp;
					tp = "SL";
					TagRenderer.writeAttribute(out, "tp", tp, true);

					String tt;
					tt = tooltip;
					if (!"".equals(tt))
						TagRenderer.writeAttribute(out, "tt", tt, true);
				}

				out.write('>');

				// In a disabled single link every item, selected or not, goes through the item
				// fragment; because pEnabled is false there, the selected item gets no tabindex or
				// state attributes.
				ListIterator iter = pItems.getListIterator();
				while (iter.hasNext())
				{
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();

					out.write("<span");

					out.write('>');

					renderBreadCrumbItemFragment(
						pControl,
						manager,
						pItem.getId(),
						pItem.getKey(),
						pItem.getValue(),
						pItem.getSelected(),
						pItem.getTextDirection(),
						pItems.getCurrentIndex() + 1,
						pItems.getLength(),
						pEnabled,
						pTooltip,
						pItem.getTooltip());

					// Only unselected items get a trailing separator, so a selected last item ends
					// the trail without one.
					if (!pItem.getSelected())
					{
						out.write("<span");

						TagRenderer.writeAttribute(out, "class", "urBrcDiv", false);

						out.write('>');

						renderBreadCrumbSeparatorFragment(
							pControl,
							manager,
							pImageSeparatorSrc,
							pSeparatorText);

						out.write("</span>");
					}

					out.write("</span>");
				}

				out.write("</span>");
			}
		}
		else
		{
			// Outside SINGLELINK with the trail enabled, the selected item is plain active text
			// while each other item becomes its own link followed by a separator.
			if (pEnabled)
			{
				ListIterator iter = pItems.getListIterator();
				while (iter.hasNext())
				{
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();

					if (pItem.getSelected())
					{
						renderBreadCrumbItemFragment(
							pControl,
							manager,
							pItem.getId(),
							pItem.getKey(),
							pItem.getValue(),
							pItem.getSelected(),
							pItem.getTextDirection(),
							pItems.getCurrentIndex() + 1,
							pItems.getLength(),
							pEnabled,
							pTooltip,
							pItem.getTooltip());
					}
					else
					{
						out.write("<a");

						TagRenderer.writeAttribute(out, "class", "urBrcIna", false);

						TagRenderer.writeAttribute(
							out,
							"href",
							"javascript:void(0);",
							true);

						// Item links get tabindex and ti of -1, which takes them out of the tab
						// order; the selected item instead gets 0 from the item fragment.
						int tabIndex;
						tabIndex = -1;
						TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

						int tabOrder;
						tabOrder = -1;
						TagRenderer.writeAttribute(out, "ti", tabOrder, false);

						String st;
						st = "n";
						TagRenderer.writeAttribute(out, "st", st, true);

						int idx;
						idx = pItems.getCurrentIndex() + 1;
						TagRenderer.writeAttribute(out, "idx", idx, true);

						if (manager.getIs508())
						{
							String tt;
							tt = pItem.getTooltip();
							if (!"".equals(tt))
								TagRenderer.writeAttribute(out, "tt", tt, true);

							String tp;
							tp = "I";
							TagRenderer.writeAttribute(out, "tp", tp, true);
						}

						String itemTooltip;
						itemTooltip = pItem.getTooltip();
						if (!"".equals(itemTooltip))
							TagRenderer.writeAttribute(out, "title", itemTooltip, true);

						String clickHandler;
						// This cast requires pControl to be a BreadCrumb, which holds when called
						// from render(); the handler is built for this item's key so each link
						// reports which item was clicked.
						clickHandler =
							((BreadCrumb) pControl).getJSEventFunction(
								ClientEvent.BREADCRUMBITEMCLICK,
								pItem.getKey(),
								manager);
						if (clickHandler != null && clickHandler.length() > 0)
						{
							manager.write(" onclick=\"");
							manager.write(clickHandler);
							manager.write("\" ");
						}

						out.write('>');

						// pSelected is false on this path, so the fragment writes only the
						// urBidiEmbed text span inside the link.
						renderBreadCrumbItemFragment(
							pControl,
							manager,
							pItem.getId(),
							pItem.getKey(),
							pItem.getValue(),
							pItem.getSelected(),
							pItem.getTextDirection(),
							pItems.getCurrentIndex() + 1,
							pItems.getLength(),
							pEnabled,
							pTooltip,
							pItem.getTooltip());

						out.write("</a>");

						out.write("<span");

						TagRenderer.writeAttribute(out, "class", "urBrcDiv", false);

						out.write('>');

						renderBreadCrumbSeparatorFragment(
							pControl,
							manager,
							pImageSeparatorSrc,
							pSeparatorText);

						out.write("</span>");
					}
				}
			}
			else
			{
				// A disabled trail outside SINGLELINK wraps each item in a span whose state is
				// "sd" for the selected item and "nd" otherwise; only the selected one gets
				// tabindex and ti 0.
				ListIterator iter = pItems.getListIterator();
				while (iter.hasNext())
				{
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();

					out.write("<span");

					if (pItem.getSelected())
					{
						int tabIndex;
						tabIndex = 0;
						TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

						int tabOrder;
						tabOrder = 0;
						TagRenderer.writeAttribute(out, "ti", tabOrder, false);

						String state;
						state = "sd";
						TagRenderer.writeAttribute(out, "st", state, true);
					}
					else
					{
						String state;
						state = "nd";
						TagRenderer.writeAttribute(out, "st", state, true);
					}

					int idx;
					idx = pItems.getCurrentIndex() + 1;
					TagRenderer.writeAttribute(out, "idx", idx, true);

					if (manager.getIs508())
					{
						String tt;
						tt = pItem.getTooltip();
						if (!"".equals(tt))
							TagRenderer.writeAttribute(out, "tt", tt, true);

						String tp;
						tp = "I";
						TagRenderer.writeAttribute(out, "tp", tp, true);
					}

					String itemTooltip;
					itemTooltip = pItem.getTooltip();
					if (!"".equals(itemTooltip))
						TagRenderer.writeAttribute(out, "title", itemTooltip, true);

					out.write('>');

					renderBreadCrumbItemFragment(
						pControl,
						manager,
						pItem.getId(),
						pItem.getKey(),
						pItem.getValue(),
						pItem.getSelected(),
						pItem.getTextDirection(),
						pItems.getCurrentIndex() + 1,
						pItems.getLength(),
						pEnabled,
						pTooltip,
						pItem.getTooltip());

					out.write("</span>");

					if (!pItem.getSelected())
					{
						out.write("<span");

						TagRenderer.writeAttribute(out, "class", "urBrcDiv", false);

						out.write('>');

						renderBreadCrumbSeparatorFragment(
							pControl,
							manager,
							pImageSeparatorSrc,
							pSeparatorText);

						out.write("</span>");
					}
				}
			}
		}

		out.write("</div>");
	}

	/**
	 * Render breadcrumb item.
	 * @param pControl		IUIElement object  
	 * @param manager		Page context 
	 * @param pItemId		Id of the item
	 * @param pKey			Key of the item
	 * @param pValue		Text of the item
	 * @param pSelected		Indicates if this is the selected item
	 * @param pTextDirection	Text direction of the item
	 * @param pCurrentIndex	Index of the current item
	 * @param pItemCount	Count of items in the collection
	 * @param pEnabled		Enabled
	 * @param pTooltip   	Tooltip of the breadcrumb control
	 * @param pItemTooltip  Tooltip of the item
	 */
	public void renderBreadCrumbItemFragment(
		IUIElement pControl,
		IPageContext manager,
		String pItemId,
		String pKey,
		String pValue,
		boolean pSelected,
		ForcedTextDirection pTextDirection,
		int pCurrentIndex,
		int pItemCount,
		boolean pEnabled,
		String pTooltip,
		String pItemTooltip)
	{
		// A selected item becomes an active span that is focusable when enabled; an unselected
		// item becomes a plain text span. Both carry itemid and the same direction rule, and both
		// escape the value through writeText.
		PrintWriter out = (PrintWriter) manager.getWriter();

		if (pSelected)
		{
			out.write("<span");

			TagRenderer.writeAttribute(
				out,
				"class",
				"urBrcAct " + "urBidiEmbed",
				false);

			String itemId = pItemId;
			TagRenderer.writeAttribute(out, "itemid", itemId, true);

			// Tabindex, state "s", idx, title and the 508 attributes are written only when
			// enabled, so a disabled selected item is display-only.
			if (pEnabled)
			{
				int tabIndex;
				tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

				int tabOrder;
				tabOrder = 0;
				TagRenderer.writeAttribute(out, "ti", tabOrder, false);

				String st;
				st = "s";
				TagRenderer.writeAttribute(out, "st", st, true);

				int idx;
				idx = pCurrentIndex;
				TagRenderer.writeAttribute(out, "idx", idx, true);

				String itemTooltip;
				itemTooltip = pItemTooltip;
				if (!"".equals(itemTooltip))
					TagRenderer.writeAttribute(out, "title", itemTooltip, true);

				if (manager.getIs508())
				{
					String tt;
					tt = pItemTooltip;
					if (!"".equals(tt))
						TagRenderer.writeAttribute(out, "tt", tt, true);

					String tp;
					tp = "I";
					TagRenderer.writeAttribute(out, "tp", tp, true);
				}
			}

			ForcedTextDirection textDirection = pTextDirection;
			if (textDirection != null)
			{
				switch (textDirection.ordinalValue())
				{
					case 0 :
						{
							if (manager.getIsRTL())
							{
								String dir = "ltr";
								TagRenderer.writeAttribute(out,"dir",dir,false);
							}
							break;
						}
					case 1 :
						{
							if (!manager.getIsRTL())
							{
								String dir = "rtl";
								TagRenderer.writeAttribute(out,"dir",dir,false);
							}
							break;
						}
				}
			}

			out.write('>');

			// A null pValue is rendered as the text "null".
			writeText(out, String.valueOf(pValue));

			out.write("</span>");
		}
		else
		{
			out.write("<span");

			TagRenderer.writeAttribute(out, "class", "urBidiEmbed", false);

			String itemId = pItemId;
			TagRenderer.writeAttribute(out, "itemid", itemId, true);

			ForcedTextDirection textDirection = pTextDirection;
			if (textDirection != null)
			{
				switch (textDirection.ordinalValue())
				{
					case 0 :
						{
							if (manager.getIsRTL())
							{
								String dir = "ltr";
								TagRenderer.writeAttribute(out,"dir",dir,false);
							}
							break;
						}
					case 1 :
						{
							if (!manager.getIsRTL())
							{
								String dir = "rtl";
								TagRenderer.writeAttribute(out,"dir",dir,false);
							}
							break;
						}
				}
			}

			out.write('>');

			writeText(out, String.valueOf(pValue));

			out.write("</span>");
		}
	}

	/**
	 * Render breadcrumb item separator.
	 * @param pControl		IUIElement object 
	 * @param manager		Page context 
	 * @param pImageSeparatorSrc	Image separator source
	 * @param pSeparatorText		Separator text
	 */
	public void renderBreadCrumbSeparatorFragment(
		IUIElement pControl,
		IPageContext manager,
		String pImageSeparatorSrc,
		String pSeparatorText)
	{
		// Precedence is image, then text, then a literal ">": a non-empty image source wins even
		// if text is set. Each choice is padded with a non-breaking space on both sides. Both
		// arguments must be non-null, or equals throws NullPointerException.
		PrintWriter out = (PrintWriter) manager.getWriter();

		if (!pImageSeparatorSrc.equals(""))
		{
			out.write("&nbsp;");

			out.write("<img");

			TagRenderer.writeAttribute(out, "border", "0", false);

			if (manager.getIs508())
			{
				// In 508 mode the image gets an empty alt.
				String alt = "";
				TagRenderer.writeAttribute(out, "alt", alt, true);
			}

			String src = pImageSeparatorSrc;
			TagRenderer.writeAttribute(out, "src", src, true);

			out.write('>');

			out.write("&nbsp;");
		}
		else
		{
			if (!pSeparatorText.equals(""))
			{
				out.write("&nbsp;");

				writeText(out, String.valueOf(pSeparatorText));

				out.write("&nbsp;");
			}
			else
			{
				out.write("&nbsp;");

				out.write(String.valueOf(">"));

				out.write("&nbsp;");
			}
		}
	}

	/**
	 * Escapes the five HTML-special characters, so item text cannot break the markup. For example,
	 * a<b becomes a&lt;b. The text must be non-null.
	 */
	private static void writeText(PrintWriter out, String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&' :
					out.write("&amp;");
					break;
				case '<' :
					out.write("&lt;");
					break;
				case '>' :
					out.write("&gt;");
					break;
				case '"' :
					out.write("&quot;");
					break;
				case '\'' :
					out.write("&#39;");
					break;
				// Every other character, including non-ASCII ones, is written unchanged.
				default :
					out.write(c);
			}
		}
	}
}
