package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;

/**
 * Renderers with Javascript interfaces need to implement this interface.
 */
public interface IJavascriptRenderer {

    /**
     * @param cx A page context.
     * @param c A component which needs a Javascript interface (as page fragment).
     * @param instanceName The name of the script instance when rendered on the client.
     */
    public void renderJavascriptInterface(IPageContext cx, Component c, String instanceName);
}
