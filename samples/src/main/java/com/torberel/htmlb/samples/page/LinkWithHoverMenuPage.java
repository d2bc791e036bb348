/*
 * Builds a demo page where two links and a popup trigger share one nested hover menu, and a menu
 * click is reported back to the page. doProcessBeforeOutput creates the components, fills the menu
 * tree, places everything in a grid and adds the grid to the form. onMenuClicked is the server
 * handler named on the menu: it prints the clicked keys to standard output, then writes the
 * current event to the page writer. The handler names passed as strings must match public methods
 * of this class.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.PopupTrigger;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.LinkFontSize;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.HoverItemClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

public class LinkWithHoverMenuPage extends DynPage
{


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
		GridLayout gl = new GridLayout();
			
		LinkForHoverMenu link = new LinkForHoverMenu("link", "Sample Link with HoverMenu");
		link.setFontSize(LinkFontSize.SMALL);
		link.setDesign(TextViewDesign.HEADER1);
		link.setWrapping( true );
		link.setTooltip( "Click mal here" );
		HoverMenu hover = new HoverMenu("myHoverMenu" );		
		link.setHoverMenu( hover );
		hover.setMenuTrigger( HoverMenuTrigger.ONLRCLICK );

		LinkForHoverMenu link2 = new LinkForHoverMenu("link2", "Sample Link with the same hover menu");
		// link2 gets the same HoverMenu object as link, so items added below appear under both
		// links.
		link2.setHoverMenu( hover );

// Adding a hoverMenu to another component		

		Link mylink = new Link("link", "myLink");
		// mylink reaches the page only through this trigger, which is also given hover; mylink is
		// never added to the grid directly.
		PopupTrigger trigger = new PopupTrigger( "123", "tooltip", mylink, hover );
		trigger.setContent( mylink );

// Montage of a hoverMenu
		hover.addMenuItem( "key1", "item1" );
		hover.addMenuItem( "key2", "item2");
		// addMenuItem returns the new item, which is how the tree nests: item3 gets submenu sub1,
		// whose second item gets sub4, giving three levels.
		HoverMenuItem menuItem3 =  hover.addMenuItem( "key3", "item3" );
		menuItem3.setHoverItemDivider( true );

		HoverMenu subMenu = menuItem3.addSubHoverMenu( "sub1" );
		subMenu.addMenuItem("key11", "Item11" );
		HoverMenuItem item4 = subMenu.addMenuItem("key12", "Item12");
		HoverMenu submenu3 = item4.addSubHoverMenu( "sub4" );
		submenu3.addMenuItem( "key11", "key31"  );
		submenu3.addMenuItem( "key21", "key32"  );

		HoverMenuItem item51 = hover.addMenuItem( "key4", "item4" );
		item51.setClientSideScript( "alert('hello world')");
		// Names onMenuClicked below as the server handler for menu clicks; renaming that method
		// means changing this string.
		hover.setOnHoverMenuClick( "onMenuClicked" );
		gl.addComponent(1,1, link);
		gl.addComponent(2,1, link2);
		gl.addComponent(3, 1, trigger);

		Button bt = new Button("bt", "Submit" );
		bt.setOnClick( "buttonClick" );
		gl.addComponent(4, 1, bt);

		getForm().addComponent(gl);
	}

	/**
	 * @param event
	 * @exception PageException
	 */
	public void onMenuClicked( Event event) throws PageException
	{
		if ( event != null)
		{
			// The cast requires a HoverItemClickEvent; any other event type throws
			// ClassCastException here.
			HoverItemClickEvent ev = (HoverItemClickEvent)event;
			System.out.println( "Root Component Key: " + ev.getRootComponentKey());
			System.out.println( "Clicked Item Key: " + ev.getItemKey() );
			System.out.println( "Hover Menu Id: "+ ev.getComponentName());
			try{
			   // An IOException while writing is only printed, so the handler returns normally.
			   TestUtil.renderEvent( getPageContext().getCurrentEvent(), getPageContext().getWriter());
			}
			catch( IOException ex)
			{
			  ex.printStackTrace();
			}
		
		}
	}

	/**
	 * @param event
	 * @exception PageException
	 */
	public void buttonClick( Event event) throws PageException
	{
		
	}
}
