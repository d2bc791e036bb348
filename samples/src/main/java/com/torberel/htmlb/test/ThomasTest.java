/*
 * Handles GET and POST alike by building a form with a heading, a three-tab TabStrip, raw HTML
 * containing a script button, and a standalone TextEdit, and then rendering it. The selected tab
 * is taken from the current event when that event is a tab selection, so a tab switch posted back
 * to the server shows the tab the user picked.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.enum_.TextViewLayout;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TabSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ThomasTest extends HttpServlet {
  /**
   * Set on the response before rendering.
   */
  private static final String CONTENT_TYPE = "text/html";

  //Process the HTTP Get request
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    // GET carries no extra logic; both methods build the same page.
    doPost(request,response);
  }

  //Process the HTTP POST request
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {

    IPageContext myContext = PageContextFactory.createPageContext(request,response);
		Form myForm = myContext.createFormDocument("My Document");
		Event myEvent = myContext.getCurrentEvent();

		// Defaults to the first tab, since tabs are added with indices 1 to 3; only a
		// TabSelectEvent changes it, and any other event or no event keeps 1.
		int selIndex=1;
		if (myEvent!=null)
			if (myEvent instanceof TabSelectEvent)
			{
				TabSelectEvent event = (TabSelectEvent) myEvent;
				selIndex = event.getSelectedIndex();
			}

    response.setContentType(CONTENT_TYPE);

    TextView tv = new TextView();
    tv.setDesign(TextViewDesign.HEADER2);
    tv.setLayout(TextViewLayout.BLOCK);
    tv.setText("This Tabstrip may be toggled with Netscape 4 but does that make sense?");
    myForm.addComponent(tv);
    myForm.addRawText("<br><br>");
    //TabStrip
    TabStrip myTabStrip = new TabStrip("myTabStrip");
    // Applies the chosen index before the tabs are added.
    myTabStrip.setSelection(selIndex);
    String tooltip="tabstrip";
    String title="tabstrip";

    // 1. Tab
    TabStripItem myItem = myTabStrip.addTab(1);
    myItem.setTooltip(tooltip + " 1");
    myItem.setTitle(title + " 1");
    // Only tab 1 is given an onSelect handler.
    myItem.setOnSelect("TabSelectionChanged");
    TextEdit  myTextEdit = new TextEdit("TEXT_EDIT1");
    myTextEdit.setText("This is the text of the \"FIRST\" Textedit.\nThis is nonsense.\n");
    myItem.setBody(myTextEdit);

    // 2. Tab
    myItem = myTabStrip.addTab(2);
    myItem.setTooltip(tooltip + " 2");
    myItem.setTitle(title + " 2");
    myTextEdit  = new TextEdit("TEXT_EDIT2");
    myTextEdit.setText("This is the text of the \"SECOND\" Textedit.\nThis is nonsense too.\n");
    myItem.setBody(myTextEdit);

    // 3. Tab
    myItem = myTabStrip.addTab(3);
    myItem.setTooltip(tooltip + " 3");
    myItem.setTitle(title+" 3");
    TextView myTextView = new TextView();
    myTextView.setText("TabStrip Content No 3 ");
    myItem.setBody(myTextView);

    myForm.addComponent(myTabStrip);

		// The button script walks the first form from element index 1 while the index is below
		// length minus 1, so element 0 and the last element are left out of the alert.
		String q = "<br><br><br><input type=\"button\" value=\"click me to alert all input fields of the documents forms\" onclick=\" for (x=1;x<document.forms[0].length-1;x++){v+=document.forms[0].elements[x].name + '= ' + document.forms[0].elements[x].value + '\\n '}\n alert(v);\">";
		q += "<br><br><br>\n\nNS6 does not submit the none-displayed input fields of the tabstrip to to the server!!!<br><br>The value of the visible textedit cannot be changed (no eventhandler can handle it because it is not persistent on the server)<br><br>The value could be read by request.getParameter() (the toggling target is _self) but what's the input field's name/ID?<br><br><br>";

		myForm.addRawText(q);

		// Placed outside the TabStrip, so it is rendered no matter which tab is selected.
		TextEdit newInp = new TextEdit("inpID");
		newInp.setText("What will happen to this input field \n when tabstrip is toggling by a server request"); 
	
		myForm.addComponent(newInp);
		

		
		// Renders the form built on this context.
		myContext.render();
  }


}
