/*
 * Shows a text, a button and an image whose hover menu is a four-level item tree, and writes back
 * the key of a clicked item. Menu clicks go to onHoverClicked, which is named on the root menu.
 * The deepest item, key41, names itemClicked. Both handlers escape the item key before writing it
 * to the page context, and both log to standard output. After the form is built,
 * doProcessBeforeOutput hands the current event and writer to TestUtil.renderEvent.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.HoverItemClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

public class HoverMenuPage extends DynPage{

	public void doInitialization() throws PageException {
		
	}

	public void doProcessAfterInput() throws PageException {
		
	}

	/**
	 * Any event that is not a HoverItemClickEvent is ignored, so a different event type produces
	 * no output and no ClassCastException.
	 */
	public void itemClicked(Event event) throws PageException {
		if(event instanceof HoverItemClickEvent){
			HoverItemClickEvent hoverEvent = (HoverItemClickEvent)event;
			// The key is escaped before it reaches the page. A null key passes through escapeHtml
			// as null.
			this.getPageContext().write(escapeHtml(hoverEvent.getItemKey()));
			System.out.println("ItemClicked" + hoverEvent.getItemKey());
		}
	}
	
	/**
	 * Does the same escaped write as itemClicked, then prints the component name, root component
	 * key, item key and the event's toString, one per line.
	 */
	public void onHoverClicked(Event event) throws PageException {
		if(event instanceof HoverItemClickEvent){
			HoverItemClickEvent hoverEvent = (HoverItemClickEvent)event;
			this.getPageContext().write(escapeHtml(hoverEvent.getItemKey()));
			System.out.println(hoverEvent.getComponentName());
			System.out.println(hoverEvent.getRootComponentKey());
			System.out.println(hoverEvent.getItemKey());
			System.out.println(event.toString());
		}
	}
	
	/**
	 * Escapes the five HTML-significant characters and keeps null as null. Example: a<b&"c"
	 * becomes a&lt;b&amp;&quot;c&quot;.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		// Capacity starts at the input length. Each escaped character makes the text longer, for
		// example '&' becomes five characters.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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

	
	public void doProcessBeforeOutput() throws PageException {
		
		
		
		GridLayout grid = new GridLayout();
		grid.addComponent(1, 1, new TextView("qjjqwejwejwehjwehj"));
		Button button = new Button("button", "button");
		grid.addComponent(2, 1, button);
		
		HoverMenu hover = new HoverMenu("hover");
		
		// Level 1 of the tree: key1 Projects opens sub1, which holds key11 and key12.
		HoverMenuItem item1 = hover.addMenuItem("key1", "Projects");
		
		Image image = new Image("http://www.google.de/images/hp0.gif", "google");

		
		image.setHoverMenu(hover);
		HoverMenu menu = item1.addSubHoverMenu("sub1");
		hover.setOnHoverMenuClick("onHoverClicked");
		menu.addMenuItem("key11", "HTMLB");
		menu.addMenuItem("key12", "Bingo");
		
		// addMenuItem also accepts an already built item. These two items have no submenu.
		hover.addMenuItem(new HoverMenuItem("Key2", "Portals"));
		hover.addMenuItem(new HoverMenuItem("Key3", "Hover3"));
		
		// key4 carries a divider and opens sub2. Inside sub2, key21 carries a divider and opens
		// sub3, whose key33 opens sub4.
		HoverMenuItem item21 = hover.addMenuItem("key4", "My Favorites");
		item21.setHoverItemDivider(true);
		HoverMenu menu2 = item21.addSubHoverMenu("sub2");
		
		HoverMenuItem item2231 = menu2.addMenuItem("key21", "Google");
		item2231.setHoverItemDivider(true);
		menu2.addMenuItem("key22", "mySAP.com");
		
		HoverMenu menu3 = item2231.addSubHoverMenu("sub3");
		
		menu3.addMenuItem("key31", "String31");
		
		menu3.addMenuItem("key32", "String32");
		HoverMenuItem item210 = menu3.addMenuItem("key33", "String33");
		
		HoverMenu menu4 = item210.addSubHoverMenu("sub4");
		HoverMenuItem item2110 = menu4.addMenuItem("key41", "String41");
		// key41 is the only item that names its own click handler and a link reference.
		item2110.setOnItemClick("itemClicked");
		item2110.setLinkReference("http://www.sap.com");
		menu4.addMenuItem("key42", "String42");
		
		// The image sits in row 3, below the text in row 1 and the button in row 2.
		grid.addComponent(3, 1, image);
		this.getForm().addComponent(grid);
		
		try {
			// This runs after the form is built. An IOException from the writer is only printed,
			// not rethrown.
			TestUtil.renderEvent(this.getPageContext().getCurrentEvent(), this.getPageContext().getWriter());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
	}

}
