/*
 * Tests a page that opens a popup window and later refreshes itself. A GET builds a document with
 * a script that declares a global window variable, a header text, and a form whose grid holds two
 * buttons. Open Popup runs a browser script that opens the popup servlet and keeps the new window
 * in that variable; Refresh raises the doRefresh event. A POST that carries an event writes a
 * short page listing the event and every request parameter, HTML-escaped. A POST without an event
 * rebuilds the GET page.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OpenerTest extends HttpServlet
  {
    protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
      {
        IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
        Document myDocument = myContext.createDocument("Opener Test");
        // The script lines are added as raw text ahead of every component, so the variable is
        // declared before any button script uses it.
        myDocument.addRawText("<script language='JavaScript'>");
        // we need a global variable for the reference to a not closed window
        myDocument.addRawText("var neu = null;");
        myDocument.addRawText("</script>");
        TextView myTextView = new TextView();
        myTextView.setText("Opener Test");
        myTextView.setDesign(TextViewDesign.HEADER2);
        myDocument.addComponent(myTextView);
        Form myForm = new Form();
        GridLayout grid = new GridLayout();
        grid.setCellPadding(0);
        grid.setCellSpacing(5);     
		
		// PopupButton
		Button myButton = new Button("PopupButton");
		myButton.setText("Open Popup");
		// use full http address
		myButton.setOnClientClick("neu=window.open('http://localhost:8080/htmlb/mimes/servlet/com.torberel.htmlb.test.Popup','Fenster2','width=310,height=400,screenX=0,screenY=0');");
		grid.addComponent(2,2,myButton);
		
		// RefreshButton
		myButton = new Button("RefreshButton");
		myButton.setText("Refresh");
		myButton.setOnClick("doRefresh");
		grid.addComponent(2,4,myButton);
         
        grid.addRawText("<p>");
        myForm.addComponent(grid);
        myDocument.addComponent(myForm);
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
        
        // get the event
        Event myEvent = myContext.getCurrentEvent();
        PrintWriter out = theResponse.getWriter();
        // The parameter names are read once here, but the enumeration is walked only in the event
        // branch.
        Enumeration parameterNames = theRequest.getParameterNames();
	    out.write("<html><head><title></title></head><body>");	
	    out.write("<p>Hi!</p>");      
        if (myEvent != null)
		  {
		    out.write("Event: ");
		    out.write(myEvent.toString());
		    out.write("<table border=1>");
            while (parameterNames.hasMoreElements())
              {
		        // Each name and value passes through escapeHtml, so markup in a parameter shows as
		        // text in its cell.
		        String s = (String) parameterNames.nextElement();
		        out.write("<tr><td>");
		        out.write(escapeHtml(s));        
	            out.write("</td><td>");
		        out.write(escapeHtml(theRequest.getParameter(s)));
		        out.write("</td></tr>");
              }
		    out.write("</table></body></html>");
          
          return;
		  }
		// Without an event the page is rebuilt by doGet, and its output follows the greeting
		// already written.
		this.doGet(theRequest,theResponse);
        
      }

    /**
     * Escapes HTML special characters so that request data is written as plain text.
     */
    private static String escapeHtml(String text)
      {
        // A null input gives null back.
        if (text == null)
            return null;
        // Replaces the five characters < > & " and ' with entity references and copies every other
        // character; for example a<b&'c' becomes a&lt;b&amp;&#39;c&#39;. The buffer starts at the
        // input length and grows when entities make the text longer.
        StringBuffer result = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
          {
            char c = text.charAt(i);
            switch (c)
              {
                case '<': result.append("&lt;"); break;
                case '>': result.append("&gt;"); break;
                case '&': result.append("&amp;"); break;
                case '"': result.append("&quot;"); break;
                case '\'': result.append("&#39;"); break;
                default: result.append(c);
              }
          }
        return result.toString();
      }
  }
