package com.torberel.portal.htmlb;

import com.torberel.htmlb.rendering.IContextCondition;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the IContextCondition interface. It is used to
 * figure out if HTMLB is running inside portals.
 */
public class PrtContextCondition implements IContextCondition {

	/**
     * This method will determine if the HTMLB context will be encapsulated in a PrtContext
     * @param request request
	 * @param response response
	 * @return <code>true</code> if context will be instance of PrtContext
	 */
	public boolean fulfills(Object request, Object response) {
		// Either portal object alone is enough to mark the context as a portal context.
		if ((request instanceof IPortalComponentRequest) || (response instanceof IPortalComponentResponse)) {
			return true;
		}
		if (request instanceof HttpServletRequest) {
			HttpServletRequest myRequest = (HttpServletRequest) request;			
			Object attribute = myRequest.getAttribute("com.torberel.portal.prt.component.IPortalComponentRequest");
			if (attribute instanceof IPortalComponentRequest) {
				// A servlet request with an attached portal request qualifies only if it is paired
				// with a portal response.
				return response instanceof IPortalComponentResponse;
			}
		}
		return false;
	}

}
