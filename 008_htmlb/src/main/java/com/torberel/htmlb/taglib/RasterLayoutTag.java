/*
 * Creates a RasterLayout with the width and height attributes at the start tag, lets nested item
 * tags add to it through getRasterLayout while the body is buffered, and renders the whole layout
 * at the end tag.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.RasterLayout;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

public class RasterLayoutTag extends AbstractContainerTag {
    private RasterLayout rasterLayout;
    private String width;
    private String height;

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public RasterLayout getRasterLayout() {
        return rasterLayout;
    }

    public int doStartTag() throws JspException {
        rasterLayout = new RasterLayout();
        // Width and height are passed on even when null, unlike the item tag, which skips zero
        // sizes.
        rasterLayout.setWidth(width);
        rasterLayout.setHeight(height);
        return EVAL_BODY_TAG;
    }

    public int doEndTag() throws JspException {
        IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        myContext.render(rasterLayout);
        return EVAL_PAGE;
    }
}
