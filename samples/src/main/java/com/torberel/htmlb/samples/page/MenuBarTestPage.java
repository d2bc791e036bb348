/*
 * Builds a page with a transparent, full-width menu bar whose two items, one disabled, share one
 * nested hover menu, with the bar's trigger set to the context menu. buildHoverMenu makes the menu
 * tree and names onHoverClicked as its click handler, which writes the event to the page writer.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.MenuBarDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;

public class MenuBarTestPage extends DynPage
{




	/* (non-Javadoc)
	 * @see com.torberel.htmlb.page.DynPage#doInitialization()
	 */
	public void doInitialization() throws PageException
	{
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.page.DynPage#doProcessAfterInput()
	 */
	public void doProcessAfterInput() throws PageException
	{
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.page.DynPage#doProcessBeforeOutput()
	 */
	public void doProcessBeforeOutput() throws PageException
	{
		MenuBar menuBar = new MenuBar("myMenu");
		menuBar.setWidth( "100%" );
		menuBar.setDesign( MenuBarDesign.TRANSPARENT );
		menuBar.setMenuTrigger( HoverMenuTrigger.ONCONTEXTMENU );
		MenuItem item = new MenuItem("item1", "Text1");
		HoverMenu menu = buildHoverMenu();
		item.setHoverMenu( menu );
		menuBar.addMenuItem( item);
		MenuItem item2 = new MenuItem("item2", "Text2");
		item2.setEnabled( false );
		// item and item2 share one HoverMenu instance, so the menu tree is built once for both.
		item2.setHoverMenu( menu );
		menuBar.addMenuItem( item2);

		getForm().addComponent( menuBar );
		
	}
	
	/**
	 * @param event
	 * @exception PageException
	 */
	public void onHoverClicked( Event event ) throws PageException
	{
		try
		{
			// Any Exception is caught, not only IOException, so a failure while rendering is
			// printed and the handler returns normally.
			TestUtil.renderEvent( event, getPageContext().getWriter());
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public HoverMenu buildHoverMenu()
	{
		HoverMenu hover = new HoverMenu("hover");
		// Each addMenuItem returns the new item, and addSubHoverMenu on it attaches and returns a
		// child menu; the deepest branch runs hover, sub2, sub3, sub4, four levels.
		HoverMenuItem item1 = hover.addMenuItem("key1", "Projects" );
		HoverMenu menu =item1.addSubHoverMenu( "sub1");
		hover.setOnHoverMenuClick( "onHoverClicked");

		menu.addMenuItem( "key11", "HTMLB");
		menu.addMenuItem("key12", "Bingo");
		// Items can also be built first and passed in; the return value of this call is not used.
		hover.addMenuItem(new HoverMenuItem( "Key2", "Portals" ));
		hover.addMenuItem(new HoverMenuItem( "Key3", "Hover3" ));

		HoverMenuItem item2 =hover.addMenuItem("key4", "My Favorites" );
		item2.setHoverItemDivider(true );
		HoverMenu menu2 =item2.addSubHoverMenu( "sub2");
		HoverMenuItem item3 = menu2.addMenuItem( "key21", "Google");
		item3.setHoverItemDivider(true);
		menu2.addMenuItem( "key22", "mySAP.com");
		HoverMenu menu3 = item3.addSubHoverMenu( "sub3");
		menu3.addMenuItem( "key31", "String31");
		menu3.addMenuItem( "key32", "String32");
		HoverMenuItem item31 =menu3.addMenuItem( "key33", "String33");
		HoverMenu menu4 = item31.addSubHoverMenu("sub4");
		HoverMenuItem item41 = menu4.addMenuItem("key41", "String41");;
		// Only key41 gets an item-level click handler name and a link reference; the other items
		// have only the menu-wide onHoverClicked set above.
		item41.setOnItemClick( "itemClicked");
		item41.setLinkReference( "http://www.sap.com");
		// Reassigning item41 only changes the local variable; the key41 item and its settings were
		// already added.
		item41 = menu4.addMenuItem( "key42", "String42");
		

		return hover;
	}
}
