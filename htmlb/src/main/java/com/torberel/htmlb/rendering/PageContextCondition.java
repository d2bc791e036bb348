/*
 * Accepts a request and response only when both are HTTP servlet objects and the User-Agent header
 * contains MSIE or MOZILLA in any case; a missing header or any other type does not match.
 */
package com.torberel.htmlb.rendering;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageContextCondition implements IContextCondition {
 
    public PageContextCondition()
    {
    }
    
     public boolean fulfills(Object request, Object response)
    {
        if(request instanceof HttpServletRequest && response instanceof HttpServletResponse)
        {
            String sAgent = ((HttpServletRequest)request).getHeader("User-Agent");
            if(sAgent == null) return false; // no user agent sent
            // The English locale keeps uppercasing independent of the server's default locale.
            sAgent = sAgent.toUpperCase(Locale.ENGLISH);
            if(sAgent.indexOf("MSIE") >=0) return true; // matching
            if(sAgent.indexOf("MOZILLA") >=0) return true; // matching
        }
        return false; // not matching
    }    
}
