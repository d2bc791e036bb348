package com.torberel.htmlb.page;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * PageProcessorServlet<br>
 * Servlet that handles the complete InputForm-event concept by running
 * a DynPage through a PageProcessor for GET and POST requests.
 */

public abstract class PageProcessorServlet extends HttpServlet { 

 private PageProcessor m_processor = null;
 
 /**
  * Implicitly called by the servlet environment<br>
  * Marks the overwritten doPost() or doGet()
  * @see javax.servlet.http.HttpServlet.doPost
  * @see javax.servlet.http.HttpServlet.doGet
  */
 protected void doPost (HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
 {
   handleRequest(request, response);
 }
 public void doGet (HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
 {
   handleRequest(request, response);
 }
 public void destroy() { }
 
 
 public abstract DynPage getPage();

  /**
   * Overloaded function to support individual DynPage for every http request.
   * This is necessary for concurrent usage of servlets.
   */
  protected DynPage getPage(HttpServletRequest request, HttpServletResponse response) {
    return getPage();
  }

 private void handleRequest(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
 {
   try
   {
   	 response.setContentType("text/html");
	 // a new page and processor for every request
	 DynPage tmpPage = getPage(request, response);
	 PageProcessor processor = new PageProcessor(request, response, tmpPage);
	 processor.handleRequest();
	 // forward to another location if the page asked for it
	 String forward = tmpPage.getForward();
	 // The processor renders nothing when a forward is set, so the forward writes the response.
	 // With no dispatcher, the response stays empty.
	 if (forward != null)
	 {
	 	RequestDispatcher dispatcher = request.getRequestDispatcher(forward);
	    if (dispatcher != null)
	    {
		   dispatcher.forward(request, response);
	    }
	 }
   }
   catch (PageException e)
   {
     Throwable ee = e.getEmbeddedException();
     // When present, the embedded exception is passed on instead of the PageException itself.
     if (ee != null)
     {
     	throw new ServletException(ee);
	 }
     throw new ServletException(e);
   }
 }
}
