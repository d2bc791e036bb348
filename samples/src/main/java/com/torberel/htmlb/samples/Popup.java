/*
 * Serves the popup window that the opener test page opens. A GET builds a document with a header
 * text and a form holding a Close button. When an opener window exists, the button's browser
 * script reloads that window by setting its address to its current address and then closes the
 * popup. A POST writes a short page with the current event, if there is one, followed by a table
 * of every request parameter name and value, HTML-escaped.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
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

public class Popup extends HttpServlet
  {
    protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
      {
        IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
        Document myDocument = myContext.createDocument("Popup");
        TextView myTextView = new TextView();
        myTextView.setText("Popup");
        myTextView.setDesign(TextViewDesign.HEADER2);
        myDocument.addComponent(myTextView);
        Form myForm = new Form();
         
		// CloseButton
		Button myButton = new Button("CloseButton");
		myButton.setText("Close");
		// Setting opener.location.href to itself reloads the opener; the check skips both the
		// reload and the close when the popup has no opener.
		myButton.setOnClientClick("if(opener){opener.location.href=opener.location.href;self.close();}");
		myForm.addComponent(myButton);			
         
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
        // The response writer is used directly, so this page is built by hand rather than rendered
        // from a document.
        PrintWriter out = theResponse.getWriter();
        Enumeration parameterNames = theRequest.getParameterNames();
	    out.write("<html><head><title></title></head><body>");	
	    out.write("<p>Hi!</p>");      
        if (myEvent != null)
		  {
		    out.write("Event: ");
		    out.write(myEvent.toString());
		  }
		// The table is written whether or not an event arrived; with no parameters it stays empty.
		out.write("<table border=1>");
        while (parameterNames.hasMoreElements())
          {
		    String s = (String) parameterNames.nextElement();
		    out.write("<tr><td>");
		    out.write(escapeHtml(s));        
	        out.write("</td><td>");
		    out.write(escapeHtml(theRequest.getParameter(s)));
		    out.write("</td></tr>");
          }
		out.write("</table></body></html>");
        
      }

    /**
     * Escapes HTML special characters so that request data is written as plain text.
     */
    private static String escapeHtml(String text)
      {
        // A null input gives null back.
        if (text == null)
            return null;
        // Each of < > & " and ' becomes its entity reference and every other character is copied;
        // for example x"y becomes x&quot;y.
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
