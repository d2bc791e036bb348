/*
 * Renders a hover menu straight into the form, with no anchor component. buildHoverMenu assembles
 * a four-level item tree under the given id and names menuClick as the handler for the whole menu.
 * menuClick passes the page context's current event and writer to TestUtil.renderEvent. The
 * initialization and input hooks do nothing.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

public class HoverMenuStandAlonePage extends DynPage{

	@Override
	public void doInitialization() throws PageException {
		
		
	}

	@Override
	public void doProcessAfterInput() throws PageException {
		
		
	}

	@Override
	public void doProcessBeforeOutput() throws PageException {
		// A new menu tree is built on every output pass.
		this.getForm().addComponent(buildHoverMenu("menu"));
		
	}
	
	/**
	 * menuId goes only to the root HoverMenu. The submenus use the fixed ids sub1 to sub4.
	 */
	private HoverMenu buildHoverMenu(String menuId){
		HoverMenu hover = new HoverMenu(menuId);
		
		HoverMenuItem item1 = hover.addMenuItem("key1", "Projects");
		
		HoverMenu menu = item1.addSubHoverMenu("sub1");
		// The handler is named on the root menu after sub1 already hangs under key1.
		hover.setOnHoverMenuClick("menuClick");
		menu.addMenuItem("key11", "HTMLB");
		menu.addMenuItem("key12", "Bingo");
		
		hover.addMenuItem(new HoverMenuItem("Key2", "Portals"));
		hover.addMenuItem(new HoverMenuItem("Key3", "Hover3"));
		
		HoverMenuItem item21 = hover.addMenuItem("key4", "My Favorites");
		item21.setHoverItemDivider(true);
		HoverMenu menu2 = item21.addSubHoverMenu("sub2");
		
		// key21 carries the divider here and also opens sub3.
		HoverMenuItem item2231 = menu2.addMenuItem("key21", "Google");
		item2231.setHoverItemDivider(true);
		menu2.addMenuItem("key22", "mySAP.com");
		
		HoverMenu menu3 = item2231.addSubHoverMenu("sub3");
		
		menu3.addMenuItem("key31", "String31");
		
		menu3.addMenuItem("key32", "String32");
		HoverMenuItem item210 = menu3.addMenuItem("key33", "String33");
		
		HoverMenu menu4 = item210.addSubHoverMenu("sub4");
		HoverMenuItem item2110 = menu4.addMenuItem("key41", "String41");
		item2110.setOnItemClick("itemClicked");
		item2110.setLinkReference("http://www.sap.com");
		// Compared with the other menu samples, key41 also sets a link target of _blank.
		item2110.setLinkTarget("_blank");
		menu4.addMenuItem("key42", "String42");
		
		return hover;
	}
	
	
	/**
	 * Unlike the try blocks in the other samples, an IOException from the writer propagates to the
	 * caller here.
	 */
	public void menuClick(Event e) throws PageException, IOException{
		TestUtil.renderEvent(this.getPageContext().getCurrentEvent(), this.getPageContext().getWriter());
	}
	
	
}
