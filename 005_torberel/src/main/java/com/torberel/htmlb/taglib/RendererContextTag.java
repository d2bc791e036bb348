/*
 * Creates one renderer context per tag from the JSP request and response and shares it with nested
 * htmlb tags. Nested tags reach it through getTagRendererContext, which also points its writer at
 * the caller's current output. At the end tag, the writer is pointed back at this tag's output and
 * the buffered body is rendered as an HTML fragment.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.HtmlbRuntimeException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

public class RendererContextTag extends AbstractContainerTag
{
  /**
   * The renderer context used to render the body content
   */
  private IPageContext myContext;


  public IPageContext getRendererContext()
  {
    return myContext;
  }


  protected void setRendererContext(IPageContext newContext)
  {
    myContext = newContext;
  }


  /**
   * Finds the nearest enclosing RendererContextTag and returns its context. If there is none, it
   * throws a runtime exception instead of returning null.
   */
  public static IPageContext getTagRendererContext(TagSupport tagHandler, PageContext tagPageContext) throws JspTagException
  {
    RendererContextTag rendererContextTag = (RendererContextTag) TagSupport.findAncestorWithClass(tagHandler, RendererContextTag.class);

    if (rendererContextTag != null)
    {
      IPageContext rendererContext = rendererContextTag.getRendererContext();
      // The context is shared and changed in place: after this call it writes to the caller's
      // JspWriter, which may be a nested body buffer.
      rendererContext.setWriter(tagPageContext.getOut());
      return rendererContext;
    }
    else
      throw new HtmlbRuntimeException("No renderer context available (a htmlb tag without a rendererContext attribute must be nested within a RendererContext tag)");
  }


  /**
   * @see javax.servlet.jsp.tagext.Tag#doStartTag
   */
  public int doStartTag() throws JspException
  {
    // The request and response are read from the page-scope attributes under their standard JSP
    // names.
    Object myRequest = pageContext.getAttribute("javax.servlet.jsp.jspRequest");
    Object myResponse = pageContext.getAttribute("javax.servlet.jsp.jspResponse");

    myContext = PageContextFactory.createPageContext(myRequest, myResponse);
    myContext.setWriter(pageContext.getOut());

    if (getId() != null && getId().length() > 0)
    {
      pageContext.setAttribute(getId(), myContext);
    }

    return EVAL_BODY_TAG;
  }


  /**
   * @see javax.servlet.jsp.tagext.Tag#doEndTag
   */
  public int doEndTag() throws JspException
  {
    // Nested tags may have left the writer pointing at their own body buffers. Resetting it here
    // keeps the rendered body from going to a stale writer.
    myContext.setWriter(pageContext.getOut());

    BodyContent bc = getBodyContent();
    String htmlContent = null;

    if (bc != null)
      htmlContent = bc.getString();

    // An empty or missing body renders nothing.
    if (htmlContent != null && htmlContent.length() > 0)
    {
      HTMLFragment content = new HTMLFragment(htmlContent);
      myContext.render(content);
    }

    return EVAL_PAGE;
  }
}
