/*
 * Adds a positioned item to the RasterLayout of an enclosing raster layout tag and fills it with
 * the tag body as an HTML fragment. The item is created and attached at the start tag, before its
 * content exists. doEndTag then sets the content on the same object, so the layout, which renders
 * only at its own end tag, sees the filled item.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.RasterLayout;
import com.torberel.htmlb.RasterLayoutItem;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class RasterLayoutItemTag extends AbstractContainerTag {
    private RasterLayoutItem rasterLayoutItem;
    private RasterLayout rasterLayout;

    private int top;
    private int left;
    private int height;
    private int width;

    public void setTop(int top) {
        this.top = top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int doStartTag() throws JspException {
        TagSupport parentTagHandler = (TagSupport) getParent();
        rasterLayoutItem = new RasterLayoutItem();
        rasterLayoutItem.setTop(top);
        rasterLayoutItem.setLeft(left);
        // A width or height of 0, the int default when the attribute is absent, leaves that size
        // of the item unset; top and left are applied in every case, 0 included.
        if (width != 0)
            rasterLayoutItem.setWidth(width);
        if (height != 0)
            rasterLayoutItem.setHeight(height);
        if (parentTagHandler instanceof RasterLayoutTag) {
            RasterLayoutTag rasterLayoutTag = (RasterLayoutTag) parentTagHandler;
            rasterLayout = rasterLayoutTag.getRasterLayout();
            rasterLayout.addRasterLayoutItem(rasterLayoutItem);
        }
        else
            throw new JspException("A raster layout item must be nested in a raster layout!");
        return EVAL_BODY_TAG;
    }

    public int doEndTag() throws JspException {
                getBodyContent();
                String htmlContent = getBodyContent().getString();
                // An empty body leaves the item without a component.
                if (htmlContent != null && htmlContent.length() > 0) {
                    rasterLayoutItem.setComponent(new HTMLFragment(htmlContent));
                }
                RendererContextTag.getTagRendererContext(this, pageContext);
                return EVAL_PAGE;
    }
}
