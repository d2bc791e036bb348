package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Implemented by components that write their own client-side script interface during rendering.
 */
public interface IJavascriptComponent 
{

    /**
     * Write the Javascript function for this components custom event handlers on client side to
     * the {@link IPageContext}.
     * <p/>
     * @param jspCtx the intermediate {@link IPageContext} object.
     */
    public void renderJavascriptInterface(IPageContext jspCtx,String parameterUID);	
}
