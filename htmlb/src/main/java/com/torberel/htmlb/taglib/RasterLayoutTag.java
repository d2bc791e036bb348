/*
 * Creates a new RasterLayout with the given width and height at each opening tag. Nested
 * RasterLayoutItemTags reach it through getRasterLayout while the body runs, and the layout is
 * rendered with all added items at the closing tag.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.RasterLayout;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * The RasterLayoutTag displays layout items in a raster.
 *
 * @see RasterLayoutItemTag
 */
public class RasterLayoutTag extends AbstractContainerTag
{

  private RasterLayout rasterLayout;

  private String width;
  private String height;

  public void setWidth(String width)
  {
    this.width = width;
  }

  public void setHeight(String height)
  {
    this.height = height;
  }

  public RasterLayout getRasterLayout()
  {
    // Returns null until doStartTag has run.
    return rasterLayout;
  }

  public int doStartTag()
          throws JspException
  {
    rasterLayout = new RasterLayout();
    rasterLayout.setWidth(width);
    rasterLayout.setHeight(height);

    return EVAL_BODY_TAG;
  }

  public int doEndTag()
          throws JspException
  {
    IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    myContext.render(rasterLayout);

    return EVAL_PAGE;
  }

}
