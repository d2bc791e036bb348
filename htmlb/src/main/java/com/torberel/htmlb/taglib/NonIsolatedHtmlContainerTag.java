/*
 * Configures a NonIsolatedHtmlContainer directly through the attribute setters, registers it in
 * page scope under its id in doStartTag and renders it through the enclosing renderer context in
 * doEndTag. The context fetched at the start tag is kept in a field, so doEndTag relies on
 * doStartTag having run first on the same handler.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.htmlcontainer.NonIsolatedHtmlContainer;
import com.torberel.htmlb.rendering.IPageContext;

import java.io.InputStream;

import javax.servlet.jsp.JspException;

/**
 * The NonIsolatedHtmlContainerTag renders a NonIsolatedHtmlContainer.
 *
 * @see NonIsolatedHtmlContainer
 */
public final class NonIsolatedHtmlContainerTag extends AbstractComponentTag
{

  IPageContext myContext = null;
  NonIsolatedHtmlContainer container = new NonIsolatedHtmlContainer(null);

  public void setId(String id)
  {
    this.container.setId(id);
  }

  public void setWidth(String width)
  {
    this.container.setWidth(width);
  }

  public void setSrcUrl(String srcUrl)
  {
    this.container.setSrcURL(srcUrl);
  }

  public void setBordered(String bordered)
  {
    boolean result = convertToBoolean("isolatedHtmlContainer", "bordered", bordered);
    this.container.setBordered(result);
  }

  public void setHtmlStream(InputStream htmlStream)
  {
    this.container.setHtmlStream(htmlStream);
  }

  public int doStartTag()
          throws JspException
  {

    myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    // Null or empty ids are not registered. For example, id "c1" makes the container reachable as
    // page attribute c1 by later tags.
    if (container.getId() != null)
    {
      if (container.getId().length() > 0)
      {
        pageContext.setAttribute(container.getId(), container);
      }
    }

    // The body is written straight to the page output rather than buffered, so it is not added to
    // the container.
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag()
          throws JspException
  {
    myContext.render(container);
    return super.doEndTag();
  }

}
