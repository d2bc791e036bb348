/*
 * Creates a RasterLayoutItem at the given top and left position and, at the opening tag, adds it
 * to the RasterLayout of the directly enclosing RasterLayoutTag. At the closing tag the buffered
 * body text becomes the item's component. The item is rendered as part of the layout, not by this
 * tag.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.RasterLayout;
import com.torberel.htmlb.RasterLayoutItem;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A RasterLayoutItemTag represents a layout item within the raster layout.
 * The layout item is placed by its top and left position.
 *
 * @see RasterLayoutTag
 */
public class RasterLayoutItemTag extends AbstractContainerTag
{

  private RasterLayoutItem rasterLayoutItem;
  private RasterLayout rasterLayout;
  /**
   * These int attributes default to 0. For width and height, 0 is treated as not given.
   */
  private int top;
  private int left;
  private int height;
  private int width;

  public void setTop(int top)
  {
    this.top = top;
  }

  public void setLeft(int left)
  {
    this.left = left;
  }

  public void setHeight(int height)
  {
    this.height = height;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }

  public int doStartTag()
          throws JspException
  {

    TagSupport parentTagHandler = (TagSupport) getParent();

    rasterLayoutItem = new RasterLayoutItem();
    rasterLayoutItem.setTop(top);
    rasterLayoutItem.setLeft(left);

    // A zero width or height skips the setter. For example, width 120 with no height calls only
    // setWidth(120).
    if (width != 0)
    {
      rasterLayoutItem.setWidth(width);
    }
    if (height != 0)
    {
      rasterLayoutItem.setHeight(height);
    }

    // Only the immediate parent is checked. Any other parent fails the tag with a JspException
    // after the item was built.
    if (parentTagHandler instanceof RasterLayoutTag)
    {
      RasterLayoutTag rasterLayoutTag = (RasterLayoutTag) parentTagHandler;
      rasterLayout = rasterLayoutTag.getRasterLayout();
      rasterLayout.addRasterLayoutItem(rasterLayoutItem);
    }
    else
    {
      throw new JspException("A raster layout item must be nested in a raster layout!");
    }

    return EVAL_BODY_TAG;
  }

  public int doEndTag()
          throws JspException
  {

    BodyContent bc = getBodyContent();
    String htmlContent = null;
    if (bc != null)
    {
      htmlContent = bc.getString();
    }
    // Null or empty bodies leave the item without a component.
    if (htmlContent != null)
    {
      if (htmlContent.length() > 0)
      {
        rasterLayoutItem.setComponent(new HTMLFragment(htmlContent));
      }
    }

    // Fails if no renderer context is available.
    RendererContextTag.getTagRendererContext(this, pageContext);

    return EVAL_PAGE;
  }
}
