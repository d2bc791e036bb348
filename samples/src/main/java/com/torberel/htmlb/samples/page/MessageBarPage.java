/*
 * Builds a demo page with a titled group holding a date field, a validated Ok button, three text
 * views sharing one hover menu, and a message bar that is also registered as the form's message
 * bar. doProcessBeforeOutput fills a flow layout inside the group, then writes the current event
 * to the page writer on every rendering. buildHoverMenu creates the nested menu with menuClick as
 * its server handler.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.MessageBar;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.MessageType;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;
import com.torberel.htmlb.validation.OKButtonValidator;
import com.torberel.htmlb.validation.Validator;

import java.io.IOException;

public class MessageBarPage extends DynPage
{
	public MessageBarPage()
	{
	}

	/* 
	 * @see com.torberel.htmlb.page.DynPage#doInitialization()
	 */
	public void doInitialization() throws PageException
	{
	}

	/*
	 *  @see com.torberel.htmlb.page.DynPage#doProcessAfterInput()
	 */
	public void doProcessAfterInput() throws PageException
	{
	}

	/*
	 *  @see com.torberel.htmlb.page.DynPage#doProcessBeforeOutput()
	 */
	public void doProcessBeforeOutput() throws PageException
	{
		Group group = new Group(); 
		group.setTitle("Text with HoverMenu");
		group.setWidth("50%");
		group.setHeight("100%");
		FlowLayout fl = new FlowLayout();
		// The layout is attached before it is filled; components added to fl later still belong to
		// the group because fl is the same object.
		group.addComponent(fl);

		TextView textView = new TextView("Sample Text");
		textView.setId( "text1" );
		TextView textView2 = new TextView("Sample Text 2");
		textView2.setId( "text2" );
		TextView textView3 = new TextView("Sample Text3");
		textView3.setId( "text2" );

////-------------  just for date testing
		InputField input = new InputField("input");
		input.setType( DataType.DATE);
		fl.addComponent(input);

		Button button = new Button("bt", "Ok");
		button.setOnClick("onClick" );
		Validator validator = new OKButtonValidator();
		// Validation for the Ok click is delegated to OKButtonValidator; onClick itself does
		// nothing.
		button.setValidator( validator);
		fl.addComponent( button );
		fl.addComponent( textView );
		// Raw text goes into the layout between components: three non-breaking spaces separate the
		// first two text views, and a line break puts the third on its own line.
		fl.addRawText("&nbsp;&nbsp;&nbsp;");
		fl.addComponent( textView2 );
		fl.addRawText("<BR>" );
		fl.addComponent( textView3 );
		

		// One menu instance is attached to all three text views, so its items and the menuClick
		// handler are the same for each.
		HoverMenu menu = buildHoverMenu("menu1");
		textView.setHoverMenu( menu );
		textView.setDesign( TextViewDesign.EMPHASIZED );
		textView2.setHoverMenu( menu );
		textView3.setDesign( TextViewDesign.HEADER1 );
		textView3.setHoverMenu( menu );
		Form form = getForm();
		// Adding the group to the form before the message bar exists is fine here, because bar and
		// tx are added to fl, which the group already holds.
		form.addComponent(group );
		
		MessageBar bar = new MessageBar("myMessageBar");
		fl.addComponent( bar );
		TextView tx = new TextView("ashdjshdjsdhjsh");
		fl.addComponent(tx);
		bar.setMessageText("This is a test program of the message Bar");
		bar.setMessageType(MessageType.INFO);
		// The same bar is both placed in the layout and set as the form's message bar.
		form.setMessageBar(bar);
		try{
		   // An IOException while writing the event is printed and does not stop the page build.
		   TestUtil.renderEvent( getPageContext().getCurrentEvent(), getPageContext().getWriter());
		}
		catch( IOException ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * @param event
	 */
	public void menuClick( Event event) throws PageException
	{
	}

	/**
	 * Event handler of the Ok button; the page is rendered again with the posted values.
	 */
	public void onClick( Event event) throws PageException
	{
	}

	private HoverMenu buildHoverMenu( String menuId)
	{
		HoverMenu hover = new HoverMenu(menuId);
		HoverMenuItem item1 = hover.addMenuItem("key1", "Projects" );
		HoverMenu menu =item1.addSubHoverMenu( "sub1");
		// menuClick names the empty handler above; renaming either side breaks the link between
		// them.
		hover.setOnHoverMenuClick( "menuClick");

		menu.addMenuItem( "key11", "HTMLB");
		menu.addMenuItem("key12", "Bingo");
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
		item41.setOnItemClick( "itemClicked");
		item41.setLinkReference( "http://www.sap.com");
		item41 = menu4.addMenuItem( "key42", "String42");
		

		return hover;
	}
}
