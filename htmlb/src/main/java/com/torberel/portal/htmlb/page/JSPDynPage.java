package com.torberel.portal.htmlb.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.page.PageProcessor;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;
import com.torberel.portal.prt.component.PortalComponentContentType;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * A DynPage of a portal component whose output is a JSP: once a JSP name is set, the page
 * includes that JSP instead of rendering its document.
 */
public abstract class JSPDynPage extends DynPage {

  /** folder of the web application that holds a JSP named without a leading slash */
  private static final String JSP_FOLDER = "/jsp/";

  /**
   * Stays null until setJspName is called; while null, doOutput renders the document as any
   * DynPage does.
   */
  private String jspName = null;

  /**
   * Sets the JSP that renders the page, e.g. "Viewer.jsp" (in /jsp/) or a path from the root of
   * the web application.
   */
  public void setJspName(String jspName) {
    this.jspName = jspName;
  }

  /**
   * Includes the JSP into the component response; without a JSP name the document is rendered.
   */
  public void doOutput(PageProcessor theProcessor) throws PageException {
    if (jspName == null) {
      super.doOutput(theProcessor);
      return;
    }
    IPortalComponentRequest request = (IPortalComponentRequest) getRequest();
    IPortalComponentResponse response = (IPortalComponentResponse) getResponse();
    HttpServletRequest servletRequest = request.getServletRequest();
    // A name without a leading slash goes under JSP_FOLDER, e.g. "Viewer.jsp" becomes
    // "/jsp/Viewer.jsp". A name starting with "/" is used as given.
    String path = jspName.startsWith("/") ? jspName : JSP_FOLDER + jspName;
    RequestDispatcher dispatcher = servletRequest.getRequestDispatcher(path);
    // A servlet container returns null when it cannot give a dispatcher for the path.
    if (dispatcher == null) {
      throw new PageException("JSP not found: " + path);
    }
    // Set before the include, because an included resource cannot change the response headers.
    response.setContentType(PortalComponentContentType.HTML);
    // what the page wrote so far comes before the JSP
    response.getWriter().flush();
    // the JSP reaches the component request (its context and session) through this attribute
    servletRequest.setAttribute("com.torberel.portal.prt.component.IPortalComponentRequest", request);
    try {
      dispatcher.include(servletRequest, request.getServletResponse(true));
    }
    catch (ServletException e) {
      // The root cause is preferred, so the PageException carries the JSP's own error rather than
      // the servlet wrapper.
      throw new PageException(e.getRootCause() != null ? e.getRootCause() : e);
    }
    catch (IOException e) {
      throw new PageException(e);
    }
  }
}
