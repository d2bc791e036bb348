/*
 * Renders a menu bar component as a div that holds one group of spans per item. render wraps the
 * component in a MenuBar control, registers the menu bar's standard texts and the ur_efc
 * stylesheet, replaces a null id, width or tooltip with an empty string, and calls
 * renderMenuBarFragment. That method writes the div's attributes and handlers, then calls
 * renderMenuBarItemFragment for each item, and, when getIs508 is true, adds a closing marker span.
 * Each item becomes an outer container span with a text span and a button span inside it, whose
 * CSS classes are built from the design ordinal, the enabled flag and whether the device is
 * "standards". The item method casts pControl to MenuBar to look up each item's handlers, so it
 * needs a MenuBar control.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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

public class MenuBarRenderer extends AtomHtmlbRenderer
{
	/**
	 * Text keys read once at class load and shared by all calls; every render registers each of
	 * them with the document.
	 */
	private static java.util.List textKeys = UrUtil.getUrTextKeys("MENUBAR");
	public void render(Component component, IPageContext manager)
	{
		IMenuBar pControl = new MenuBar(component, manager);

		for (int x = 0; x < textKeys.size(); x++)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_efc");
		String tmpId = pControl.getId();
		if(tmpId == null) {tmpId = "";};
		String tmpWidth = pControl.getWidth();
		if(tmpWidth == null) {tmpWidth = "";};
		String tmpTooltip = pControl.getTooltip();
		if(tmpTooltip == null) {tmpTooltip = "";};
		// Null strings become empty strings because the fragment methods use "".equals to decide
		// whether to write the id and tooltip attributes.
		renderMenuBarFragment((IUIElement)pControl, manager, tmpId, pControl.getDesign(), tmpWidth, pControl.getItems(), pControl.getVisibility(), tmpTooltip);
	}

  public void renderMenuBarFragment(IUIElement pControl, IPageContext manager, String pId, MenuBarDesign pDesign, String pWidth, IURCollection pItems, Visibility pVisibility, String pTooltip)
  {
  	PrintWriter out = (PrintWriter)manager.getWriter();
		// Menu Bar
		out.write("<div");
		// Inline style for the div: visibility:hidden for BLANK, then a width entry unless the
		// width is exactly 100%. It is written only when non-empty.
		StringBuffer styleBuffer = new StringBuffer(); 
		if(pVisibility == Visibility.BLANK)
		{
			String visibilityValue = "hidden";
			styleBuffer
				.append("visibility:")
				.append(visibilityValue)
				.append(";");
		}
		String idValue = pId;
		if (!"".equals(idValue) ) { TagRenderer.writeAttribute(out, "id", idValue, false ); };
		String ctValue = "MNB";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);
		// tabindex 0 puts the div in the keyboard tab order; the ti attribute is written with the
		// same value.
		int tabindexValue = 0;
		TagRenderer.writeAttribute(out, "tabindex", tabindexValue, false);
		int tiValue = 0;
		TagRenderer.writeAttribute(out, "ti", tiValue, false);
		// ic carries the number of items in the collection.
		int icValue = pItems.getLength();
		TagRenderer.writeAttribute(out, "ic", icValue, true);
		String titleValue = pTooltip;
		if (!"".equals(titleValue) ) { TagRenderer.writeAttribute(out, "title", titleValue, true ); };
		// When getIs508 is true, the tooltip is also written as a tt attribute; otherwise it goes
		// to title.
		if(manager.getIs508())
		{
			String tooltipValue = pTooltip;
			if(   !"".equals(tooltipValue)  )
			{
				TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
			}
		}
		else
		{
			String tooltipValue = pTooltip;
			if (   !"".equals(tooltipValue) ) { TagRenderer.writeAttribute(out, "title", tooltipValue, true ); };
		}
		String widthValue = pWidth;
		// A width of 100% is treated as the default and left out of the style; any other value is
		// written, so 300px gives width:300px;.
		if(!"100%".equals(widthValue))
		{
			styleBuffer
				.append("width:")
				.append(widthValue)
				.append(";");
		}
		StringBuffer classBuffer = new StringBuffer(); 
		MenuBarDesign tmpDesign = pDesign;
		if (tmpDesign != null)
		{
			  // Ordinal 0 selects urMenuItemWhl and ordinal 1 selects urMenuItemTrn; other
			  // ordinals and a null design add no design class.
			  switch (tmpDesign.ordinalValue())
			  {
					case 0:
					{
						 classBuffer.append("urMenuItemWhl");
						 break;
					}
					case 1:
					{
						 classBuffer.append("urMenuItemTrn");
						 break;
					}
			  }
		}
		// On the standards device urBorderBox is appended, so ordinal 1 there yields the class
		// "urMenuItemTrn urBorderBox".
		if( manager.getDevice().equals("standards")) { classBuffer.append(" urBorderBox"); }; 
		TagRenderer.writeAttribute(out, "class", classBuffer, false);
		//write JavaScript eventcode to tag
		String eventHandler = ((MenuBar)pControl).getJSEventFunction(ClientEvent.MENUBARKEYDOWN, manager);
		if(eventHandler != null && eventHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		// The focus handler is read from pControl directly, while the keydown handler above goes
		// through the MenuBar cast; each is written only when non-empty.
		eventHandler = pControl.getJSEventFunction(ClientEvent.MENUBARFOCUS, manager);
		if(eventHandler != null && eventHandler.length() > 0)
		{
			manager.write(" onfocus=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		if (styleBuffer.length() > 0)
		{
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		}
		out.write( '>' );
		// Items are rendered in collection order after the div's opening tag is closed.
		java.util.ListIterator iter = pItems.getListIterator();
		while (iter.hasNext()) 
		{ 
			IMenuBarItem pMenuItem = (IMenuBarItem)iter.next();
			// getCurrentIndex is read after each next() call and passed on; the item writes it
			// plus one as idx, so index 0 gives idx 1.
			renderMenuBarItemFragment(pControl, manager, pMenuItem.getId(), pMenuItem.getEnabled(), pMenuItem.getCaption(), pMenuItem.getTooltip(), pDesign, pMenuItem.getPopupMenuId(), pItems.getCurrentIndex(), pMenuItem.getTextDirection() 
			); 
		}
		// When getIs508 is true, a final span with tp END and tabindex 0 is added after all items,
		// inside the div.
		if(manager.getIs508())
		{
			// If Accessible then add end tag
			out.write("<span");
			int spanTabindexValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", spanTabindexValue, false);
			int spanTiValue = 0;
			TagRenderer.writeAttribute(out, "ti", spanTiValue, false);
			String spanTpValue = "END";
			TagRenderer.writeAttribute(out, "tp", spanTpValue, true);
			out.write( '>' );
			out.write("</span>");
		};
		out.write("</div>");
  }


	public void renderMenuBarItemFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, String pCaption, String pTooltip, MenuBarDesign pDesign, String pPopupMenuId, int pCurrentIndex, ForcedTextDirection pTextDirection
	)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
			// Menu Item Container
			out.write("<span");
			// Every container span gets white-space:nowrap so its text and button stay on one
			// line; the standards device also adds display:inline-block and padding-top:2px.
			StringBuffer styleBuffer = new StringBuffer(); 
			String whiteSpaceValue = "nowrap";
			styleBuffer
				.append("white-space:")
				.append(whiteSpaceValue)
				.append(";");
			if( manager.getDevice().equals("standards"))
			{
				String displayValue = "inline-block";
				styleBuffer
					.append("display:")
					.append(displayValue)
					.append(";");
				String paddingTopValue = "2px";
				styleBuffer
					.append("padding-top:")
					.append(paddingTopValue)
					.append(";");
			}
			// Disabled items are marked with st="d" as well as a Dsbl class suffix below.
			if (!pEnabled)
			{
				String stateValue = "d";
				TagRenderer.writeAttribute( out, "st", stateValue, true );
			}
			int indexValue = pCurrentIndex + 1;
			TagRenderer.writeAttribute( out, "idx", indexValue, true );
			String titleValue = pTooltip;
			if (!"".equals(titleValue)) { TagRenderer.writeAttribute( out, "title", titleValue, true ); };
			// When getIs508 is true, the item also carries tt (tooltip), t (caption) and tp="I";
			// tt and t are written only when non-empty.
			if (manager.getIs508())
			{
				String tooltipValue = pTooltip;
				if(   !"".equals(tooltipValue)  )
				{
					TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
				}
				String captionValue = pCaption;
				if (!"".equals(captionValue))
				{
					TagRenderer.writeAttribute( out, "t", captionValue, true );
				}
				String typeValue = "I";
				TagRenderer.writeAttribute( out, "tp", typeValue, true );
			}
			// Click, mouse-over, mouse-out and context-menu handlers are attached only to enabled
			// items, and each is found by calling getItem(pId) on the control cast to MenuBar.
			if(pEnabled)
			{
			  //write JavaScript eventcode to the tag
				String eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMCLICK, manager);
				if(eventHandler != null && eventHandler.length() > 0)
				{
					manager.write(" onclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMMOUSEOVER, manager);
				if(eventHandler != null && eventHandler.length() > 0)
				{
					manager.write(" onmouseover=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMMOUSEOUT, manager);
				if(eventHandler != null && eventHandler.length() > 0)
				{
					manager.write(" onmouseout=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMRIGHTCLICK, manager);
				if(eventHandler != null && eventHandler.length() > 0)
				{
					manager.write(" oncontextmenu=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			//write JavaScript eventcode to the tag
			String eventHandler = ((MenuBar)pControl).getItem(pId).getJSEventFunction(ClientEvent.MENUBARITEMKEYDOWN, manager);
			// The keydown handler is written for enabled and disabled items alike, and the focus
			// handler below comes from the bar control rather than the item.
			if(eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onkeydown=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.MENUITEMFOCUS, manager);
			if(eventHandler != null && eventHandler.length() > 0)
			{
				manager.write(" onfocus=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			// The container class is urMenuItem plus Whl for ordinal 0 or any other non-null
			// ordinal, or Trn for ordinal 1, then Dsbl when disabled. For example, ordinal 1,
			// disabled, on the standards device gives "urMenuItemTrnDsbl urBorderBox". A null
			// design leaves just urMenuItem before Dsbl.
			StringBuffer classBuffer = new StringBuffer(); 
			classBuffer
				.append("urMenuItem");
			MenuBarDesign itemDesign = pDesign;
			if (itemDesign != null)
			{
			  switch (itemDesign.ordinalValue())
			  {
					case 0:
					{
						 classBuffer.append("Whl");
						 break;
					}
					case 1:
					{
						 classBuffer.append("Trn");
						 break;
					}
					default:
					{
						 classBuffer.append("Whl");
						 break;
					}
			  }
			}
			if (!pEnabled)
			{
				classBuffer
					.append("Dsbl");
			}
			if( manager.getDevice().equals("standards")) { classBuffer.append(" urBorderBox"); };
			TagRenderer.writeAttribute( out, "class", classBuffer, false );
			String idValue = pId;
			if (!"".equals(idValue)) { TagRenderer.writeAttribute( out, "id", idValue, false ); };

			if (styleBuffer.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}
			out.write( '>' );
			// Menu Item Text
			out.write("<span");
			// The text span's id is pId with -txt appended; an empty pId gives exactly -txt, which
			// is skipped, so no id is written.
			String textIdValue = new StringBuffer()
				.append(pId)
				.append("-txt")
				.toString();
			if (!"-txt".equals(textIdValue) ) { TagRenderer.writeAttribute(out, "id", textIdValue, false ); };
			// Only enabled items get a hover class via usedclasses, Std or Trn for design ordinal
			// 0 or 1; other ordinals write none.
			if (pEnabled)
			{
				MenuBarDesign textDesign = pDesign;
				if (textDesign != null)
				{
				  switch (textDesign.ordinalValue())
				  {
					case 0:
						{
							 String textHoverValue = "urMenuItemTxtStdHover";
							 TagRenderer.writeAttribute( out, "usedclasses", textHoverValue, true );
							 break;
						}
					case 1:
						{
							 String textHoverValue = "urMenuItemTxtTrnHover";
							 TagRenderer.writeAttribute( out, "usedclasses", textHoverValue, true );
							 break;
						}
				  }
				}
			}
			// The text class follows the same pattern with Std as the fallback: ordinal 0 gives
			// urMenuItemTxtStd when enabled and urMenuItemTxtStdDsbl when disabled.
			StringBuffer textClassBuffer = new StringBuffer(); 
			textClassBuffer
				.append("urMenuItemTxt");
			MenuBarDesign textDesign = pDesign;
			if (textDesign != null)
			{
			  switch (textDesign.ordinalValue())
			  {
					case 0:
					{
						 textClassBuffer
						 .append("Std");
						 break;
					}
					case 1:
					{
						 textClassBuffer
						 .append("Trn");
						 break;
					}
					default:
					{
						 textClassBuffer
						 .append("Std");
						 break;
					}
			  }
			}
			if (!pEnabled)
			{
				textClassBuffer.append("Dsbl");
			}
			TagRenderer.writeAttribute( out, "class", textClassBuffer, false );
			// dir is written only when the forced direction differs from the page: ordinal 0
			// writes ltr on right-to-left pages and ordinal 1 writes rtl on left-to-right pages. A
			// null direction or any other ordinal writes nothing.
			ForcedTextDirection tmpDirection = pTextDirection;
			if (tmpDirection != null)
			{
			  switch (tmpDirection.ordinalValue())
			  {
					case 0:
					{
						if (manager.getIsRTL())
						{
						 String dirValue = "ltr";
						 TagRenderer.writeAttribute( out, "dir", dirValue, false );
					  };
					 break;
					 }
					case 1:
					{
						if (!manager.getIsRTL())
						{
						 String dirValue = "rtl";
						 TagRenderer.writeAttribute( out, "dir", dirValue, false );
					  };
					 break;
					 }
			  }
			}
			out.write( '>' );
			// The caption is escaped, and String.valueOf makes a null caption print as null.
			out.write(encodeText(String.valueOf(pCaption)));
			out.write("</span>");
			// Menu Item Button
			out.write("<span");
			// The button span repeats the text span's scheme: a hover class only when enabled, the
			// class urMenuItemBtn plus Std or Trn and Dsbl, and the id pId-btn unless pId is
			// empty.
			if (pEnabled) {
			MenuBarDesign buttonDesign = pDesign;
			if (buttonDesign != null)
			{
			  switch (buttonDesign.ordinalValue())
			  {
					case 0:
						{
							 String btnHoverValue = "urMenuItemBtnStdHover";
							 TagRenderer.writeAttribute( out, "usedclasses", btnHoverValue, true );
							 break;
						}
					case 1:
						{
							 String btnHoverValue = "urMenuItemBtnTrnHover";
							 TagRenderer.writeAttribute( out, "usedclasses", btnHoverValue, true );
							 break;
						}
			  }
			}
			
			};
			StringBuffer btnClassBuffer = new StringBuffer(); 
			btnClassBuffer
				.append("urMenuItemBtn");
			MenuBarDesign buttonDesign = pDesign;
			if (buttonDesign != null)
			{
			  switch (buttonDesign.ordinalValue())
			  {
					case 0:
					{
						 btnClassBuffer
						 .append("Std");
						 break;
					}
					case 1:
					{
						 btnClassBuffer
						 .append("Trn");
						 break;
					}
					default:
					{
						 btnClassBuffer
						 .append("Std");
						 break;
					}
			  }
			}
			if (!pEnabled)
			{
				btnClassBuffer.append("Dsbl");
			}
			TagRenderer.writeAttribute( out, "class", btnClassBuffer, false );
			String btnIdValue = new StringBuffer()
				.append(pId)
				.append("-btn")
				.toString();
			if (!"-btn".equals(btnIdValue)){ TagRenderer.writeAttribute( out, "id", btnIdValue, false  ); }
			out.write( '>' );
			// A non-breaking space gives the button span content; the second closing tag ends the
			// item's container span.
			out.write("&nbsp;");
			out.write("</span>");
			out.write("</span>");
	}

	/**
	 * Escapes &, <, >, the double quote and the apostrophe as HTML entities; for example, "A&B"
	 * becomes &quot;A&amp;B&quot;.
	 */
	private static String encodeText(String text)
	{
		// Every character is visited once, and only the five listed characters grow the output.
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': buffer.append("&amp;"); break;
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '"': buffer.append("&quot;"); break;
				case '\'': buffer.append("&#39;"); break;
				default: buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
