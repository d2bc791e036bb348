/*
 * Servlet that shows a button with both a client-side alert and a server click event, next to a
 * link. GET is handled exactly like POST, so every request rebuilds the same form. When the
 * request carries an event, its details are written out before the form is rendered.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Test servlet for a button with client and server click events.
 *
 */
public class ButtonTest extends HttpServlet {
/* Handle GET
 */
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException  {
    doPost(request, response); 
  }

/* Handle POST
 */
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException  { 
	IPageContext myContext = PageContextFactory.createPageContext(request, response); 
	
	Event myEvent=myContext.getCurrentEvent();
	
	if (myEvent != null)
		{
			// Event details go to the context writer before the form is created and rendered.
			TestUtil.renderEvent (myEvent, myContext.getWriter());
		}
		
	Form myForm = myContext.createFormDocument("ButtonTest");
	
	Link aLink = new Link("myLink");
	
    Button myButton = new Button("MyButton","Click me");
    // The client script runs in the browser on click, while setOnClick names the server event
    // onButtonClick that the next request reports.
    myButton.setClientEvent(EventTrigger.ON_CLICK, "alert('helllo')");
    myButton.setOnClick("onButtonClick");
    
    // The link is given only a target, which is "_blank".
    aLink.setTarget("_blank");
    myForm.addComponent(myButton);
	myForm.addComponent(aLink);
	myContext.render();
	
  }

}
