/*
 * Replaces com.torberel.portal.prt.service.laf.ILAFService, the portal's look-and-feel (theme)
 * service. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.service.laf;

import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;

public interface ILAFService {

    /**
     * @return the URL of the given part of the request's theme
     */
    String getLegacyThemePartURL(IPortalComponentRequest request, String themePart);

    /**
     * Adds the given part of the request's theme to the response.
     */
    void includeThemePartInResponse(String themePart, IPortalComponentRequest request, IPortalComponentResponse response);

    /**
     * @return true if the request's page is written right to left
     */
    boolean isRtl(IPortalComponentRequest request);
}
