/*
 * Renders a portal node in place inside a page by delegating to the portal response's include.
 * setInclude must supply the node before render; otherwise nothing is written.
 */
package com.torberel.portal.htmlb;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;
import com.torberel.portal.prt.pom.INode;

public class PortalInclude extends Component {
    private INode portalComponent = null;
    private IPageContext pageContext = null;

    /**
     * Remembers the last page context even when nothing is included.
     */
    public void render(IPageContext pc) {        
        pageContext = pc;     
        // Includes only when both response and request are portal types; under any other
        // request/response pair this renders nothing.
        if (pc.getResponse() instanceof IPortalComponentResponse && pc.getRequest() instanceof IPortalComponentRequest ){
        
        IPortalComponentResponse res = (IPortalComponentResponse)pc.getResponse();
        IPortalComponentRequest req = (IPortalComponentRequest)pc.getRequest();                
        if (portalComponent != null) {
            res.include(req , portalComponent);
        }
        }
    }

    /**
     * Uses the runtime class name as the UI identifier, so a subclass reports its own name.
     */
    public String getUI()
        {return getClass().getName();}

    public INode getInclude() {
        return portalComponent;
    }

    public void setInclude(INode node) {
        this.portalComponent = node;
    }
}
