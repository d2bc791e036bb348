/*
 * Configures a NonIsolatedHtmlContainer through its attribute setters, publishes it as a page
 * attribute under its id at the start tag, and renders it at the end tag. The container is created
 * once with the handler, so a reused handler keeps earlier values that the new use does not set.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.htmlcontainer.NonIsolatedHtmlContainer;
import com.torberel.htmlb.rendering.IPageContext;

import java.io.InputStream;

import javax.servlet.jsp.JspException;

public final class NonIsolatedHtmlContainerTag extends AbstractComponentTag {
    IPageContext myContext = null;
    NonIsolatedHtmlContainer container = new NonIsolatedHtmlContainer(null);

    public void setId(String id) {
        container.setId(id);
    }

    public void setWidth(String width) {
        container.setWidth(width);
    }

    public void setSrcUrl(String srcUrl) {
        container.setSrcURL(srcUrl);
    }

    public void setBordered(String bordered) {
        container.setBordered(convertToBoolean("isolatedHtmlContainer", "bordered", bordered));
    }


    public void setHtmlStream(InputStream htmlStream) {
        container.setHtmlStream(htmlStream);
    }

    public int doStartTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        if (container.getId() != null && container.getId().length() > 0) {
            pageContext.setAttribute(container.getId(), container);
        }

        // The body is written straight to the page output and is not captured into the container.
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        myContext.render(container);

        return super.doEndTag();
    }

}
