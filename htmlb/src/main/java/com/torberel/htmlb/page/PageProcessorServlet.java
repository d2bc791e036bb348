/*
 * Serves GET and POST alike: each request gets a page from getPage, a PageProcessor runs that
 * page's lifecycle, and the request is then forwarded if the page set a forward URL. A
 * PageException is rethrown as a ServletException.
 */
package com.torberel.htmlb.page;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* This is settingas servlet against a request. It creates the pageprocess that invokes 
* the dynpage to make it produce html
*/

public abstract class PageProcessorServlet extends HttpServlet {

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
	  throws ServletException, IOException {
		handleRequest(request, response);
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
	  throws ServletException, IOException {
		handleRequest(request, response);
	}

	public void destroy() {
	}

	public abstract DynPage getPage();

	/**
	 * By default this ignores the request and response and returns getPage(); a subclass can
	 * override it to pick a page per request.
	 */
	protected DynPage getPage(HttpServletRequest request, HttpServletResponse response) {
		return getPage();
	}

  private void handleRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    try {

      // The content type is set before processing because the page renders into the response
      // during handleRequest.
      response.setContentType("text/html");
      DynPage tmpPage = getPage(request, response);
      PageProcessor processor = new PageProcessor(request, response, tmpPage);
      if (processor != null) {
        processor.handleRequest();
      }

      // check for forward
      String forward = tmpPage.getForward();
      // PageProcessor skips doOutput when a forward is set, so the response is still unwritten
      // when it is dispatched here.
      if (forward != null) {
        RequestDispatcher dispatcher = request.getRequestDispatcher(forward);
        if (dispatcher != null) {
          dispatcher.forward(request, response);
        }
      }
    }

    catch (PageException e) {
      // Exception from htmlb
      Throwable ee = e.getEmbeddedException();
      // The embedded exception becomes the cause when there is one; otherwise the PageException
      // itself is wrapped.
      if (ee != null) {
        throw new ServletException(ee);
      }
      else {
        throw new ServletException(e);
      }
    }
  }

}
