/*
 * Renders a MenuBar as a span holding one span per menu item. The markup is built in a
 * StringBuffer and written in a single call at the end. An enabled item gets a handler that calls
 * htmlbShowFirstMenu with the parameter id of its hover menu. That menu is registered with the
 * current form when it requires one, and with the document otherwise. A disabled item suppresses
 * the context menu and uses the disabled CSS classes. Item text is HTML-escaped by a local helper.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.hovermenu.HoverMenu;

public class DefaultMenuBarRenderer 
    extends AtomHtmlbRenderer
{
    public void render(Component component, IPageContext renderContext) 
	{
		if (component instanceof MenuBar) 
		{
			MenuBar menuBar = (MenuBar)component;
			// Because of the buffering, nothing reaches the page if rendering fails partway, for
			// example on the IllegalStateException for an enabled item with no hover menu.
			StringBuffer result = new StringBuffer();
			String menuBarWidth = menuBar.getWidth();
			result.append("<span ");
			result.append("class=\"sapMenuBarWhl\" ");
			result.append("id=\"");
 			result.append(menuBar.getId());
			// The style attribute is left out when the width is null or empty.
			if(menuBarWidth != null && !menuBarWidth.equals(""))
			{
				result.append("\" style=\"");
				result.append("width:");
				result.append(menuBarWidth);
				result.append(";");
			}
			result.append("\"><nobr>");
			int number = menuBar.getNumberOfMenuItems();
			for(int i= 0; i < number; i++)
			{
				MenuItem item		= menuBar.getMenuItemAt(i);
				result.append("<span ");
				result.append("tabindex=\"0\" ");
				result.append("class=\"sapMenuItemWhl\" ");	
				result.append("id=\"");
				result.append(item.getId());
				// Only enabled items need a hover menu; a disabled item never asks for one.
				if(item.isEnabled())
				{
					HoverMenu menu = item.getHoverMenu();
					if (menu == null) {
						throw new IllegalStateException("The menu item "+item.getId()+" must contain a hover menu");	
					}
					String id	= renderContext.getParamIdForComponent(menu);
					// Registration happens during rendering, so each enabled item's menu is
					// registered each time the bar is rendered.
					if (menu.requiresForm()) {
						renderContext.getCurrentForm().registerHoverMenu(menu);
					} else {
						renderContext.getDocument().registerHoverMenu(menu);
					}
					HoverMenuTrigger trigger = menuBar.getMenuTrigger();
					// A non-null trigger other than ONLRCLICK supplies the event attribute name
					// through its toString text. Null or ONLRCLICK falls back to onMouseOver.
					if (trigger!=null && !trigger.equals(HoverMenuTrigger.ONLRCLICK)) {
						result.append("\" ");
						result.append(trigger.toString());
						result.append("=\"");
						result.append("htmlbShowFirstMenu(");
						result.append("'");
					} else {
						//Default
						result.append("\" ");
						result.append("onMouseOver=\"");
						result.append("htmlbShowFirstMenu(");
						result.append("'");
					}
					// Completes the handler as htmlbShowFirstMenu('<id>', this,
					// 1);window.event.cancelBubble = true; return false; which stops the event
					// from reaching enclosing elements.
					result.append(id);
					result.append("'");
					result.append(", ");
					result.append("this");
					result.append(",");
					result.append(" ");
					result.append("1");
					result.append(");");
					result.append("window.event.cancelBubble = true;");
					result.append(" ");
					result.append("return false;");
					result.append("\">");
					result.append("<span ");
					result.append("class=\"sapMenuItemTxt\" id=\"");
					// The item text serves as both the id and the visible content of the text
					// span, escaped both times.
					appendEncoded(result, item.getText());
					result.append("\">");
					result.append("&nbsp;");
					appendEncoded(result, item.getText());
					result.append("</span>");
					result.append("<span ");
					result.append("class=\"sapMenuItemBtn\" id=\"menuitembtn\">");
					result.append("&nbsp;&nbsp;");
					result.append("</span>");
					result.append("</span>");
				}
				else
				{
					// Disabled items get no hover-menu handler at all, only a context-menu handler
					// that returns false.
					result.append("\" onContextMenu=\"return false;");
					result.append("\">");
					result.append("<span ");
					result.append("class=\"sapMenuItemTxtDsbl\""); 
					result.append(" id=\"");
					appendEncoded(result, item.getText());
					result.append("\">");
					result.append("&nbsp;");
					appendEncoded(result, item.getText());
					result.append("</span>");
					result.append("<span ");
					result.append("class=\"sapMenuItemBtnDsbl\" id=\"menuitembtn\">");
					result.append("&nbsp;&nbsp;");
					result.append("</span>");
					result.append("</span>");
				}
			}
			result.append("</nobr>");
			result.append("</span>");
			renderContext.write(result.toString());	
		}
	}

	/**
	 * Replaces & < > " and ' with entities, so Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;.
	 * A null text makes StringBuffer append the four characters null.
	 */
	private static void appendEncoded(StringBuffer sb, String text)
	{
		if (text == null)
		{
			sb.append(text);
			return;
		}
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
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
	}



}
