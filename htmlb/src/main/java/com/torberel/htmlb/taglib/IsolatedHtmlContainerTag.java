package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enums.Scrolling;
import com.torberel.htmlb.htmlcontainer.IsolatedHtmlContainer;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * This class provides the htmlb tag used to add an isolatedHtmlContainer.
 * With the isolatedHtmlContainer an html file can be displayed
 * in a frame.
 *
 * @see com.torberel.htmlb.htmlcontainer.IsolatedHtmlContainer
 */
public final class IsolatedHtmlContainerTag extends AbstractComponentTag {

    IPageContext myContext = null;

    /**
     * Empty-name placeholder; setId supplies the real name.
     */
    IsolatedHtmlContainer container = new IsolatedHtmlContainer("");

    /**
     * Sets the component-specific id.
     * This id sets the component name. An id must not appear twice. If an id exists,
     * it is used by form tags to access the
     * contained tag.
     * Furthermore, the id is returned by the event.getComponent()
     * method. You can use this to determine the object that raised the event.
     *
     * @param id
     */
    public void setId(String id) {
        container.setId(id);
    }

    /**
     * sets the width of the container.
     *
     * @param width
     */
    public void setWidth(String width) {
        container.setWidth(width);
    }

    /**
     * sets the height of the container.
     *
     * @param height
     */
    public void setHeight(String height) {
        container.setHeight(height);
    }

    /**
     * sets the source URL.
     *
     * @param srcUrl
     */
    public void setSrcUrl(String srcUrl) {
        // The source URL is passed unchanged to the frame component.
        container.setSrcURL(srcUrl);
    }


    /**
     * @param scrolling
     */
    public void setScrolling(String scrolling) {
        container.setScrollingExt( (Scrolling) convertToEnum("isolatedHtmlContainer", "scrolling", scrolling, "com.torberel.htmlb.enums.Scrolling", this));
    }

    /**
     * @param bordered
     */
    public void setBordered(String bordered) {
        container.setBordered(convertToBoolean("isolatedHtmlContainer", "bordered", bordered));
    }


    /**
     * @param tooltip
     */
    public void setTooltip(String tooltip) {
        container.setTooltip(tooltip);
    }


    /**
     * Called by the container when the rendering of the container
     * is started.
     */
    public int doStartTag() throws JspException {
        // Context obtained at start and reused in doEndTag.
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        if ( (container.getId() != null) && (container.getId().length() > 0)) {
            pageContext.setAttribute(container.getId(), container);
        }

        // Body is included directly; super.doStartTag is bypassed.
        return super.EVAL_BODY_INCLUDE;
    }

    /**
     * Called by the container when the rendering of the container
     * is finished.
     */
    public int doEndTag() throws JspException {
        // Rendered after the body, so body output precedes the container.
        myContext.render(container);
        return super.doEndTag();
    }

}
