/*
 * Servlet that shows a breadcrumb control on GET and lists every submitted request parameter on
 * POST. doGet builds a document holding a form with a two-item breadcrumb whose click raises the
 * server event "jump", then renders it. doPost makes no use of htmlb: it writes an HTML table of
 * parameter names and values straight to the response writer, passing both through escapeHtml.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BreadCrumbTest extends HttpServlet {
  protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException  {
      IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
        
      Document myDocument = myContext.createDocument("BreadCrumbTest");
      
      // The form is attached to the document before its components are added; rendering the
      // document then writes the form with everything in it.
      Form myForm = new Form();
      myDocument.addComponent(myForm);

      myForm.addRawText("Bread Crumb Example<br>");
      myForm.addRawText("<br>");

      BreadCrumb bc = new BreadCrumb ("BreadCrumb");
        bc.setOnClick("jump");
        bc.setTooltip("Hi");
        bc.addItem("Key1", "Text1");
        bc.addItem("Key2", "Text2");
        myForm.addComponent(bc);

      myDocument.render(myContext);
      
  }

  protected void doPost (HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException  { 
      PrintWriter out = theResponse.getWriter();
      
      // Get Enumeration that contains all parameter names
      Enumeration e = theRequest.getParameterNames();
      
      out.write("<html><head><title></title></head><body>");
      out.write("<p>Hi!</p>");

      out.write("<table border=1>");
      // getParameter gives only the first value of a parameter sent more than once, so any further
      // values are not listed.
      while (e.hasMoreElements()) {
        String s = (String) e.nextElement();
        out.write("<tr><td>" + escapeHtml(s) + "</td><td>" + escapeHtml(theRequest.getParameter(s)) + "</td></tr>");
      }
      out.write("</table></body></html>");
  
  }

  /**
   * Escapes HTML special characters of request values before writing them to the page.
   */
  private static String escapeHtml(String value) {
      // Escapes the same way as in Bastel: null stays null, the five markup characters become
      // entities, and every other char is copied.
      if (value == null) {
          return null;
      }
      StringBuffer result = new StringBuffer(value.length());
      for (int pos = 0; pos < value.length(); pos++) {
          char ch = value.charAt(pos);
          switch (ch) {
              case '<': result.append("&lt;"); break;
              case '>': result.append("&gt;"); break;
              case '&': result.append("&amp;"); break;
              case '"': result.append("&quot;"); break;
              case '\'': result.append("&#39;"); break;
              default: result.append(ch);
          }
      }
      return result.toString();
  }
}
