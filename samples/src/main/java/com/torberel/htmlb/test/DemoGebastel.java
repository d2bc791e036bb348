/*
 * doGet writes a page by hand: a document, a tray and a form are each opened with render(0, ...),
 * child components are rendered between them, and the three are closed with render(1, ...) in
 * reverse order. The form posts back to this servlet. doPost bypasses the page context and writes
 * a table of the received request parameters straight to the response writer, escaping each name
 * and value with escapeHtml.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.enum_.TrayDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DemoGebastel extends HttpServlet {


  protected void doGet (HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
   
    IPageContext myContext = PageContextFactory.createPageContext(theRequest,theResponse);
    Document myDocument = myContext.createDocument("The first demonstration");
    // render(0, ...) opens an element, render(1, ...) closes it
    myDocument.render(0,myContext);
    Tray myTray = new Tray();
    myTray.setDesign(TrayDesign.FORM);
    myTray.setWidth("500 px");
    myTray.setTitle("A simple form in a tray");
    // The tray is opened inside the document and must be closed before the document is closed.
    myTray.render(0,myContext);
    Form myForm = new Form();
    // Posts to this same servlet, so submitting the form runs doPost below.
    myForm.setAction("/htmlb/servlet/com.torberel.htmlb.test.DemoGebastel");
    myForm.render(0,myContext);

    TextView myTextView = new TextView();
    myTextView.setDesign(TextViewDesign.LABEL);
    myTextView.setText("Enter something important");
    myTextView.setRequired(true);// marks the following input as required
    myTextView.render(myContext);
    
    InputField myInputField = new InputField("ImportantInput");
    myInputField.setValue("Important data");
    myInputField.render(myContext);
    // Raw markup goes out directly through the context, between the components.
    myContext.write("<br>");

    myTextView = new TextView();
    myTextView.setDesign(TextViewDesign.LABEL);
    myTextView.setText("and make a selection:");
    myTextView.render(myContext);
    
    DropdownListBox myListBox = new DropdownListBox("NamesBox");
    myListBox.addItem("KeyHelloWorld","Hallo Welt");
    myListBox.addItem("KeyBrick","Another brick in the wall");
    myListBox.addItem("KeyTest","Still testing");
    myListBox.render(myContext);
    myContext.write("<br><br>");
    
    Button myButton = new Button("SUBMIT_BUTTON");
    myButton.setText("Click me!");
    myButton.setTooltip("This is a simple button");
    myButton.setDesign(ButtonDesign.EMPHASIZED);
    // Clicking the button submits the form, which reaches doPost.
    myButton.setOnClick("CLICKED");
    myButton.render(myContext);
    // Closing happens in reverse order of opening: form, then tray, then document. Any other order
    // leaves the elements wrongly nested.
    myForm.render(1,myContext);
    myTray.render(1,myContext);
    myDocument.render(1,myContext);
  }


  protected void doPost (HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
    
    PrintWriter     out = theResponse.getWriter();
    // Each name is listed once, and getParameter returns only the first value of a repeated
    // parameter.
    Enumeration parameterNames = theRequest.getParameterNames();
    out.write("<html><head><title></title></head><body>");
    out.write("<p>Request parameters received: </p>");
    out.write("<table border=1>");
    while (parameterNames.hasMoreElements()){
      String s = (String)parameterNames.nextElement();
      out.write("<tr><td>");
      out.write(escapeHtml(s));
      out.write("</td><td>");
      out.write(escapeHtml(theRequest.getParameter(s)));
      out.write("</td></tr>");
    }
    out.write("</table></body></html>");

  }

  // escapes request data before it is written into the HTML page
  private static String escapeHtml (String text) {
    // A null input returns null instead of an empty string.
    if (text == null) {
      return null;
    }
    // The buffer starts at the input length; escaped characters make the output longer, for
    // example "<a>" becomes "&lt;a&gt;", nine characters.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Five characters are replaced by entities and every other character is copied as is. For
      // example, a'b becomes a&#39;b.
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }
  
  
}
