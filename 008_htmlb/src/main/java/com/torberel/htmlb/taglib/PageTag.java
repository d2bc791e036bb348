package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Represents the root tag of a htmlb rendered page
 * It also acts as a container for components
 */
public final class PageTag extends AbstractContainerTag {

    private IPageContext myContext;
    private Document myPage;
    private String title;

    public PageTag() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int doStartTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        // The document is created at the start tag so that nested components can be added to it
        // before it is rendered.
        myPage = myContext.createDocument(title);

        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        // The renderer context is looked up again rather than reusing the one captured at the
        // start.
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        // the embedded content of the tag is added to the page.
        String htmlContent = getBodyContent().getString();

        // All body content is wrapped as a single fragment, and only when it is non-empty.
        if (htmlContent != null && htmlContent.length() > 0) {
            myPage.addComponent(new HTMLFragment(htmlContent));
        }

        myContext.render(myPage);

        return super.doEndTag();
    }

}
