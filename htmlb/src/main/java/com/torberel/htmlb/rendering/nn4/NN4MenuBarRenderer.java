/*
 * Builds the whole menu bar in a StringBuffer and writes it in one call at the end, so an item
 * that throws leaves nothing written to the page. Each enabled item becomes an anchor that sets
 * the client globals for its hover menu, and that menu is registered on the current form. Disabled
 * items show only their text and button spans. Item text is escaped by appendEncoded.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

public class NN4MenuBarRenderer extends AtomHtmlbRenderer {

	/** Renders the <code>menubar</code> with its menu items
	 @see com.torberel.htmlb.rendering.HtmlbRenderer#render(com.torberel.htmlb.Component, IPageContext)
	 */
	public void render(Component component, IPageContext renderContext) {
		if (component instanceof MenuBar) {
			MenuBar menuBar = (MenuBar) component;
			StringBuffer result = new StringBuffer();

			String menuBarWidth = menuBar.getWidth();
			result.append("<span class=\"sapMenuBarWhl\" id=\"");
			result.append(menuBar.getId());
			if (menuBarWidth != null && !menuBarWidth.equals("")) {
				result.append("\" style=\"width:");
				result.append(menuBarWidth);
				result.append(";");
			}
			result.append("\"><nobr>");

			// Items are visited by index, 0 to getNumberOfMenuItems minus one.
			int number = menuBar.getNumberOfMenuItems();
			for (int i = 0; i < number; i++) {

				MenuItem item = menuBar.getMenuItemAt(i);
				result.append("<span tabindex=\"0\" class=\"sapMenuItemWhl\" id=\"");
				result.append(item.getId());
				// Enabled items must carry a hover menu; without one an IllegalStateException
				// naming the item id is thrown.
				if (item.isEnabled()) {

					HoverMenu menu = item.getHoverMenu();
					result.append("\">");
					if (menu == null)
						throw new IllegalStateException(
							"The menu item " + item.getId() + " must contain a hover menu");
					String id = renderContext.getParamIdForComponent(menu);
					// Registration happens as each enabled item is visited, before the buffer is
					// written, so menus of earlier items stay registered if a later item throws.
					renderContext.getCurrentForm().registerHoverMenu(menu);

					result.append(
						"<a href=\"#\" onclick=\"htmlbIntCalledMenuLevel=1;"
							+ "htmlbHoverRootComponentId='");
					result.append(item.getId());
					result.append("';htmlbEventobj='");
					result.append(id);
					result.append("';\">");

					// The escaped item text is used both as the span's id and as its content.
					result.append("<span class=\"sapMenuItemTxt\" id=\"");
					appendEncoded(result, item.getText());
					result.append("\">");
					appendEncoded(result, item.getText());
					result.append("</span></a>");
					result.append("<span class=\"sapMenuItemBtn\" id=\"menuitembtn\">&nbsp;");
					result.append("</span>");
					result.append("</span>");
				} else {
					// Disabled items have no anchor, so clicking them opens no menu.
					result.append("\">");

					result.append("<span class=\"sapMenuItemTxt\" id=\"");
					appendEncoded(result, item.getText());
					result.append("\">");
					appendEncoded(result, item.getText());
					result.append("</span>");
					result.append("<span class=\"sapMenuItemBtn\" id=\"menuitembtn\">&nbsp;");
					result.append("</span>");
					result.append("</span>");
				}

			}
			result.append("</nobr></span>");
			renderContext.write(result.toString());
		}
	}

	/**
	 * Null text is appended as the four characters null, as StringBuffer.append does for a null
	 * String.
	 */
	private static void appendEncoded(StringBuffer buffer, String text) {
		if (text == null) {
			buffer.append(text);
			return;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Escapes the five HTML special characters, e.g. a<b becomes a&lt;b.
			switch (c) {
				case '&': buffer.append("&amp;"); break;
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '"': buffer.append("&quot;"); break;
				case '\'': buffer.append("&#39;"); break;
				default: buffer.append(c);
			}
		}
	}
}
