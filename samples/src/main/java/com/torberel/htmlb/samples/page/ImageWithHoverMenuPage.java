/*
 * Attaches a hover menu to an image and sets the menu not to require a form, with trigger
 * HoverMenuTrigger.ONLRCLICK. buildHoverMenu builds the same four-level tree as the standalone
 * sample, except that the divider sits on key22 instead of key21. It names menuClick as the
 * handler for the whole menu. After the image is added, doProcessBeforeOutput passes the current
 * event and writer to TestUtil.renderEvent.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Image;
import com.torberel.htmlb.enums.HoverMenuTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

public class ImageWithHoverMenuPage extends DynPage {
	
	public void doInitialization() throws PageException {
		
	}

	public void doProcessAfterInput() throws PageException {
		
	}

	public void doProcessBeforeOutput() throws PageException {
		Image image = new Image("http://www.google.de/images/hp0.gif", "google");
		HoverMenu menu = buildHoverMenu("menu");
		// Each setting is applied to the same menu object, both before and after it is attached to
		// the image.
		menu.setRequiresForm(false);
		image.setHoverMenu(menu);
		menu.setMenuTriggerExt(HoverMenuTrigger.ONLRCLICK);
		// Only the image is added to the form. The menu reaches the page through the image.
		this.getForm().addComponent(image);
		
		try {
			// An IOException is caught and dropped, leaving no trace of the failure.
			TestUtil.renderEvent(this.getPageContext().getCurrentEvent(), this.getPageContext().getWriter());
		} catch (IOException ex) {
		}

		
	}
	
	public void onMenuClick(Event e) throws PageException{
		
	}
	
	/**
	 * menuId goes to the root menu. The submenus use the fixed ids sub1 to sub4.
	 */
	private HoverMenu buildHoverMenu(String menuId){
		HoverMenu hover = new HoverMenu(menuId);
		
		HoverMenuItem item1 = hover.addMenuItem("key1", "Projects");
		
		HoverMenu menu = item1.addSubHoverMenu("sub1");
		hover.setOnHoverMenuClick("menuClick");
		menu.addMenuItem("key11", "HTMLB");
		menu.addMenuItem("key12", "Bingo");
		
		hover.addMenuItem(new HoverMenuItem("Key2", "Portals"));
		hover.addMenuItem(new HoverMenuItem("Key3", "Hover3"));
		
		HoverMenuItem item21 = hover.addMenuItem("key4", "My Favorites");
		item21.setHoverItemDivider(true);
		HoverMenu menu2 = item21.addSubHoverMenu("sub2");
		
		HoverMenuItem item2231 = menu2.addMenuItem("key21", "Google");
		// Here the divider goes on key22, while key21 still opens sub3.
		HoverMenuItem item5 = menu2.addMenuItem("key22", "mySAP.com");
		item5.setHoverItemDivider(true);
		
		HoverMenu menu3 = item2231.addSubHoverMenu("sub3");
		
		menu3.addMenuItem("key31", "String31");
		
		menu3.addMenuItem("key32", "String32");
		HoverMenuItem item210 = menu3.addMenuItem("key33", "String33");
		
		HoverMenu menu4 = item210.addSubHoverMenu("sub4");
		HoverMenuItem item2110 = menu4.addMenuItem("key41", "String41");
		// key41 alone names a click handler, a link reference and a _blank target.
		item2110.setOnItemClick("itemClicked");
		item2110.setLinkReference("http://www.sap.com");
		item2110.setLinkTarget("_blank");
		menu4.addMenuItem("key42", "String42");
		
		return hover;
	}


}
