package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.HtmlbRuntimeException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag: rendererContext<br>
 * Extends: AbstractContainerTag <br>
 * @see com.torberel.htmlb.taglib.AbstractComponentTag
 * @see com.torberel.htmlb.rendering.IPageContext
 */
public class RendererContextTag extends AbstractContainerTag
{
	private IPageContext myContext;
	//--------------------------------------------------------------------------------------
	//         properties
	//--------------------------------------------------------------------------------------
	/**
	 * Returns the context
	 * @return the context
	 */
	public IPageContext getRendererContext()
	{
		return myContext;
	}
	
	protected void setRendererContext(IPageContext newContext)
	{
		myContext = newContext;
	}
	
	/**
	 * Returns the context by the context tag handler 
	 * @param tagHandler tag handler
	 * @return renderer context
	 * @throws JspTagException JSP tag exception 
	 */
	
	public static IPageContext getTagRendererContext (TagSupport tagHandler, PageContext tagPageContext)
		throws JspTagException
	{
		// Finds the nearest enclosing RendererContextTag and caches its Class object in a static
		// field the first time; a racing thread at worst loads the same class again.
		Object obj = TagSupport.findAncestorWithClass(tagHandler,
				  rendererContextTagClass != null ? rendererContextTagClass :
				  	  (rendererContextTagClass = classForName("com.torberel.htmlb.taglib.RendererContextTag")));
		// A tag nested outside any rendererContext fails here at run time, not at page compile
		// time.
		if (obj == null) throw new HtmlbRuntimeException("No renderer context available (a htmlb tag without a rendererContext attribute must be nested within a RendererContext tag)");

		RendererContextTag ourContext = (RendererContextTag)obj;
		IPageContext myContext = ourContext.getRendererContext();
		// Points the shared context at this tag's current writer, because the JSP out can change
		// between nested body buffers; callers must render only after this call.
		myContext.setWriter(tagPageContext.getOut());
		return myContext;
				
	}

	//--------------------------------------------------------------------------------------
	//         public methods
	//--------------------------------------------------------------------------------------
	public int doStartTag() throws JspException
	{
		// Create the page context for this request
		Object myRequest = pageContext.getAttribute("javax.servlet.jsp.jspRequest");
		Object myResponse = pageContext.getAttribute("javax.servlet.jsp.jspResponse");
		// A new context is built on every start tag, so nested tags see the context of their
		// nearest rendererContext only.
		myContext = PageContextFactory.createPageContext(myRequest, myResponse);
		myContext.setWriter(pageContext.getOut());

		// If there is an id, store the  PageContext in the JSP variable space
		if (getId() != null && getId().length() > 0)
		{
			// Exposes the context under the id so scriptlets in the body can render through it
			// directly.
			pageContext.setAttribute(getId(), myContext);
		}
		// Buffers the body so it can be rendered as one HTML fragment in doEndTag instead of being
		// written straight out.
		return EVAL_BODY_BUFFERED;
	}	

	/**
	 * Renders the buffered body content.
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException
	{
		// Resets the writer because nested tags may have pointed the shared context at their own
		// body buffers.
		myContext.setWriter(pageContext.getOut());
		String htmlContent = getBodyContent().getString();
		// An empty or absent body renders nothing.
		if ((htmlContent != null) && (htmlContent.length() > 0)) 
		{
			HTMLFragment content = new HTMLFragment(htmlContent); 
			myContext.render(content);
		}
		return EVAL_PAGE;
	}
	
	static Class rendererContextTagClass;

    /**
     * Turns a missing class into an Error, so the lookup in getTagRendererContext needs no checked
     * exception.
     */
    private static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
