/*
 * Feeds the buffered body of a JSP tag into the tray of an enclosing tray tag. doStartTag resolves
 * the renderer context and takes the Tray from the parent TrayTag, failing if there is none.
 * doEndTag wraps a non-empty body as an HTMLFragment and adds it to that tray. This child then
 * keeps the tray tag's own doEndTag from using its own body.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

public final class TrayBodyTag extends AbstractContainerTag
{
    private IPageContext myContext;

    private Tray myTray;

    /**
     * Creates a new TrayBodyTag object.
     */
    public TrayBodyTag()
    {
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        this.myContext = RendererContextTag.getTagRendererContext(this,pageContext);

        //get parent tray
        Tag parentTagHandler = getParent();

        // A null parent also fails this test and ends in the JspException.
        if( parentTagHandler instanceof TrayTag )
        {
            TrayTag trayTagHandler = (TrayTag)parentTagHandler;
            this.myTray = trayTagHandler.getTray();
        }
        else
        {
            throw new JspException("A trayBody must be nested in an Tray !");
        }

		return super.doStartTag();
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
		BodyContent bc = getBodyContent();
		String htmlContent = null;
        if (bc != null)
            htmlContent = bc.getString();
        
		// Any non-empty body, whitespace included, becomes a fragment; only a missing or
		// zero-length body adds nothing.
		if ((htmlContent != null) && (htmlContent.length() > 0)) {
			HTMLFragment component = new HTMLFragment(htmlContent);
            this.myTray.addComponent(component);
		}

        return super.doEndTag();
    }
}
