package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Group;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

/**
 * This class represents the <code>GroupHeader</code> tag.
 * This tag creates a new <code>HTMLFragment</code> from the tag body
 * and sets it as header component of the enclosing group.
 * It must be placed before the <code>groupBody</code>.<p>
 * This class extends {@link com.torberel.htmlb.taglib.AbstractContainerTag}<p>
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>groupHeader</code>
 *
 */
public final class GroupHeaderTag extends AbstractContainerTag {

    private IPageContext myContext = null;
    private Group myGroup = null;
    /**
     * Processes the start tag and looks up the group of the parent tag
     *
     * @return Include body after start
     * @exception javax.servlet.jsp.JspException
     */
    public int doStartTag() throws JspException {
        this.myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        Tag parentTagHandler = this.getParent();
        // Only the direct parent counts. A header wrapped in another tag is rejected.
        if (parentTagHandler instanceof GroupTag) {
            this.myGroup = ((GroupTag) parentTagHandler).getGroup();
        } else {
            throw new JspTagException("A groupHeader must be nested in a group !");
        }

        // The base class decides how the body is handled. The body is read back in doEndTag.
        return super.doStartTag();
    }

    /**
     * Sets the body content as header of the parent group
     *
     * @return Include rest of page
     * @exception javax.servlet.jsp.JspException
     */
    public int doEndTag() throws JspException {
        BodyContent bc = this.getBodyContent();
        String htmlContent = null;
        if (bc != null) {
            htmlContent = bc.getString();
        }
        // A child already in the group means a groupBody has run before this header. The header
        // must come first, so this throws.
        if ( this.myGroup.getChildCount() > 0 ) {
            throw new JspTagException("The group " + this.myGroup.getId() + ": The groupHeader must be located before the groupBody !");
        }
        // An empty or missing body sets no header. A header-less group is then treated as plain by
        // GroupTag.
        if (htmlContent != null && htmlContent.length() > 0) {
            HTMLFragment component = new HTMLFragment(htmlContent);
            this.myGroup.setHeaderComponent(component);
        }
        return super.doEndTag();
    }
}
