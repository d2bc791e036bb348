package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.ScrollContainer;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Tag: scrollContainer<br>
 * Extends: AbstractContainerTag <br>
 * @see com.torberel.htmlb.ScrollContainer
 */
public final class ScrollContainerTag extends AbstractContainerTag
{
  IPageContext myContext = null;

  /**
   * Body content is added to this container as one HTML fragment at the end tag. A new
   * container takes its place after each render.
   */
  ScrollContainer scrollContainer = new ScrollContainer();

  /**
   * @param newId id
   */
  public void setId(String newId)
  {
    scrollContainer.setId(newId);
  }

  /**
   * @param newWidth width
   */
  public void setWidth(String newWidth)
  {
    scrollContainer.setWidth(newWidth);
  }

  /**
   * @param newHeight height
   */
  public void setHeight(String newHeight)
  {
    scrollContainer.setHeight(newHeight);
  }


  /**
   * Stores the scrollContainer in the JSP variable space if it has an id.
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
   if ((scrollContainer.getId() != null) && (scrollContainer.getId().length() > 0))
   {
     // Publishes the container under its id so the body can reach it, for example to add
     // components.
     pageContext.setAttribute(scrollContainer.getId(), scrollContainer);
   }
   return super.doStartTag();
  }


  /**
   * Renders the scrollContainer with its body content.
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() throws JspException
  {
    // The context is looked up at the end tag so its writer points at the current output when
    // rendering.
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
    //retrieve the content of this container from the pagecontext
    String htmlContent = (getBodyContent() != null) ? getBodyContent().getString() : null;
    //if we have content(body)
    if ((htmlContent != null) && (htmlContent.length() > 0))
    {
      //create an htmlFragment for this container
      scrollContainer.addComponent( new HTMLFragment(htmlContent));
    }

    // Renders once, after the body is collected; without body content the container is rendered
    // empty.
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
