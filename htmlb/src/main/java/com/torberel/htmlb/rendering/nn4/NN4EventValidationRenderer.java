/*
 * Adds handling for disabled components to the generic event validation rendering. A disabled
 * component is registered with the current form so that it gets a JavaScript interface, and that
 * interface is rendered with the component's enabled flag.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.rendering.EventValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

import java.util.HashSet;

public abstract class NN4EventValidationRenderer extends EventValidationRenderer
{

	public void renderEventValidationHandlers(Class defaultEventClass, HashSet validationTriggers, boolean noFormValidation, EventValidationComponent component, IPageContext pageContext)
    {
        // Registration happens before the inherited handlers are written.
        if(!component.isEnabled())
            pageContext.getCurrentForm().addForceJavascriptInterface(component, pageContext.getParamIdForComponent(component));
        super.renderEventValidationHandlers(defaultEventClass, validationTriggers, noFormValidation, component, pageContext);
    }

    public void renderJavascriptInterface(IPageContext renderContext, Component component, String generatedId)
    {
        // Assumes the component is an EventValidationComponent; any other type fails the cast.
        RenderUtil.renderJavascriptInterface(renderContext, component, generatedId, ((EventValidationComponent)component).isEnabled());
    }


}
