/*
 * Servlet that renders a form holding a tab strip with two tabs, each given a link and a text
 * view.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *        displays a tabStrip
 */
public class TabStripTest extends HttpServlet
{
 
 /**
  * handles the HTTP request
  *
  * @param request the HTTP request
  * @param response the HTTP response
  * @exception IOException in case of prolems while writing to response
  */

 protected void service(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
 {
    // service is overridden rather than doGet or doPost, so every HTTP method gets the same page.
    IPageContext myContext = PageContextFactory.createPageContext(request, response);
    Form myForm = myContext.createFormDocument("Hello World");
    TabStrip myTabStrip = new TabStrip("TABSTRIP");

    Link myLink = new Link("LinkName","MyLinkText");
    myLink.setReference("http://www.vendor.example/");

    TextView myBody = new TextView("Hello World");
    // Each addTab call takes an index, a link and a text view; the two tabs use the indexes 1 and
    // 16.
    myTabStrip.addTab(1,myLink,myBody);

    // myLink and myBody are reassigned for the second tab, and the first tab keeps the objects it
    // was already given.
    myLink = new Link("NochnLink","MyOtherLink");
    myLink.setReference("http://www.apple.com/");

    myBody = new TextView("Just as boring as the other one...");

    myTabStrip.addTab(16,myLink,myBody);
    
    myForm.addComponent(myTabStrip);

    // Rendering is the last step, after the tab strip has been added to the form.
    myContext.render();
    
 }

}
