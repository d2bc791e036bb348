package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * This class represents the <code>HeadInclude</code>  tag. Use this tag to add attributes and
 * elements to the HTML head element.
 * This class extends {@link com.torberel.htmlb.taglib.AbstractComponentTag}.<p>
 *
 * The tag must not be nested into other tags.
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>headInclude</code>
 *
 */
public final class HeadIncludeTag extends AbstractComponentTag {

    IPageContext myContext = null;

    /**
     * doStartTag.
     *
     * @return int
     * @exception javax.servlet.jsp.JspException
     */
    public int doStartTag() throws JspException {
        this.myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        // A new document is created with a null title, and it is rendered at the start tag, before
        // any body.
        Document myDoc = myContext.createDocument( null );
        myDoc.render( 2, myContext );

        return super.doStartTag();
    }
}
