package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.ScrollContainer;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * The ScrollContainerTag is a container providing a scrollbar.
 * When the container has a restricted width and/or height,
 * scrollbars allow to scroll through the container.
 */
public final class ScrollContainerTag extends AbstractContainerTag
{

  IPageContext myContext = null;
  /**
   * Setters write straight into this container, so the id is in place before doStartTag registers
   * it. A new one takes its place after each render.
   */
  ScrollContainer scrollContainer = new ScrollContainer();

  public void setId(String id)
  {
    this.scrollContainer.setId(id);
  }

  public void setWidth(String width)
  {
    this.scrollContainer.setWidth(width);
  }

  public void setHeight(String height)
  {
    this.scrollContainer.setHeight(height);
  }

  public int doStartTag()
          throws JspException
  {

    // Only a non-null, non-empty id puts the container in page scope.
    if (scrollContainer.getId() != null)
    {
      if (scrollContainer.getId().length() > 0)
      {
        pageContext.setAttribute(scrollContainer.getId(), scrollContainer);
      }
    }

    return super.doStartTag();
  }

  public int doEndTag()
          throws JspException
  {

    myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    BodyContent bc = getBodyContent();
    String htmlContent = null;
    if (bc != null)
    {
      htmlContent = bc.getString();
    }
    // An empty body adds no fragment; the container is rendered either way.
    if (htmlContent != null)
    {
      if (htmlContent.length() > 0)
      {
        scrollContainer.addComponent(new HTMLFragment(htmlContent));
      }
    }

    // Rendering waits for the end tag so that the body HTML is included.
    myContext.render(scrollContainer);
    // The next use of this handler starts from a fresh container with the same attributes.
    ScrollContainer rendered = scrollContainer;
    scrollContainer = new ScrollContainer();
    scrollContainer.setId(rendered.getId());
    scrollContainer.setWidth(rendered.getWidth());
    if (rendered.getHeight() != null)
    {
      scrollContainer.setHeight(rendered.getHeight());
    }

    return super.doEndTag();
  }
}
