package com.torberel.portal.htmlb;

import com.torberel.htmlb.rendering.IContextCondition;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * PrtContextCondition is a class that implements the IContextCondition.
 * It tests the context for necessary conditions. If the first or the second parameter
 * is an instance of the corresponding portal object the method returns true.
 * If the first parameter is a servlet request it is checked for the presence of a portal request,
 * and the response is checked whether it is a portal response.
 * Returns true for positive checks.
 */
public class PrtContextCondition implements IContextCondition
{
  /**
   * Returns true if the request or the response is of portal type or the request carries a portal request,
   * false otherwise
   * @param request the request object
   * @param response the response object
   * @return boolean 
   */
  public boolean fulfills(Object request, Object response)
  {
    // check for portlet objects...
    if ( request instanceof IPortalComponentRequest || response instanceof IPortalComponentResponse ) {
        // Either portal object on its own is enough, and the other argument is not inspected.
        return true;
    }
    // or if the request may be encoded to become portal type...
    else if ( request instanceof HttpServletRequest )
    {
        HttpServletRequest myRequest = (HttpServletRequest) request;
        // A plain servlet request can still carry the portal request as an attribute under the
        // interface's fully qualified name.
        Object portletRequest = myRequest.getAttribute("com.torberel.portal.prt.component.IPortalComponentRequest");
        if(portletRequest instanceof IPortalComponentRequest && response instanceof IPortalComponentResponse) {
                return true;
        }
    }
    // if nothing fits...
    return false;
  }
}
