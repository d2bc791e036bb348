/*
 * Serves a list box test page. A GET builds a document holding a form with a list box of five
 * items (size 3, width 300), an alert script run on client selection and a Select button that
 * names the server event doInput, and then renders it. A POST, which the button sends, renders an
 * empty document in two calls and writes the current event and the request parameters between them
 * through TestUtil.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NetscapeTest extends HttpServlet
  {
    protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
      {
        IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
        Document myDocument = myContext.createDocument("Edi");
        Form myForm = new Form();
        myDocument.addComponent(myForm);
         
		ListBox myListBox = new ListBox("ListBox");
		myListBox.setSize(3);
		myListBox.addItem("first","Nummer eins");
		myListBox.addItem("second","Nummer zwei");
		myListBox.addItem("third","Nummer drei");
		myListBox.addItem("forth","Nummer vier");
		myListBox.addItem("fifth","Nummer elf");
		myListBox.setWidth("300");
		myListBox.isSelected("fifth");
		myListBox.setDisabled(false);
		// The selection handler is given as a script string, while the button below names a server
		// event instead.
		myListBox.setOnClientSelect("alert('hello');");
		
		myForm.addComponent(myListBox);
		
        // RawText
        myForm.addRawText("<br>");
        
		// InputButton
		Button myButton = new Button("InputButton");
		myButton.setText("Select");
		myButton.setTooltip("Get Input Field");
		myButton.setOnClick("doInput");
		myForm.addComponent(myButton);			
         
        // The whole document, with the form inside it, is rendered through the context created for
        // this request.
        myDocument.render(myContext);
      } 
    
    /**
     * Implements the necessary doPost method.
     * 
     * @param theRequest The servlet request object.
     * @param theResponse The servlet response object.
     * @exception ServletException
     * @exception IOException
     */
    protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
      {
        IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
        // -----------------------------------------------------------------
        // As we have a static document, we gain no advantage in using 
        // PageTemplates, so we use a simple document and parse its layout.
        // -----------------------------------------------------------------
        Document myDoc = myContext.createDocument("");
        
        // get the event
        Event myEvent = myContext.getCurrentEvent();
        PrintWriter out = theResponse.getWriter();
        theRequest.getParameterNames();
        // The document is rendered in two calls, index 0 before and index 1 after the event and
        // parameter dump, so these writes have to stay in this order.
        myDoc.render(0, myContext);
        // TestUtil writes the event through the response writer fetched above.
        TestUtil.renderEvent(myEvent, out);
		
        if( myEvent instanceof ButtonClickEvent ) {
          ButtonClickEvent event = (ButtonClickEvent)myEvent;
           
        }
        
        TestUtil.renderRequestParams(theRequest, out);
        myDoc.render(1, myContext);
        
      }
  }
