package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Group;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.enums.GroupDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag represents the <code>Group</code> object.
 * A group is a named object that can group other components. The group splits or divides
 * these components logically and optically into a header and body.
 * You can set the following attributes: id, design, width, height, title, tooltip<p>
 *
 * Valid (nested) tags are: <code>groupHeader</code> (optional) and <code>groupBody</code>.
 * This class extends {@link com.torberel.htmlb.taglib.AbstractContainerTag}<p>
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>group</code>
 *
 */
public final class GroupTag extends AbstractContainerTag {

    /**
     * The group is created with the handler, and again after each render. The attribute setters
     * write straight into it, before doStartTag runs.
     */
    Group myGroup = new Group();

    IPageContext myContext;
    /**
     * Method to describe the setter function for the ID tag attribute.
     * Use this tag attribute to set the ID of the group.
     *
     * @param id String
     */
    public void setId(String id) {
        this.myGroup.setId(id);
    }

    /**
     * Method to describe the setter function for the design tag attribute
     * Use this tag attribute to set the design look of the group.
     * Valid values are defined by class {@link com.torberel.htmlb.enums.GroupDesign}
     *
     * @param design String
     */
    public void setDesign(String design) {
        // The design string is converted by class name into a GroupDesign value. The tag name and
        // attribute name are passed along as well.
        this.myGroup.setDesignExt((GroupDesign) convertToEnum("group", "design", design, "com.torberel.htmlb.enums.GroupDesign", this));
    }

    /**
     * Method to describe the setter function for the width tag attribute.
     * Use this tag attribute to set the width of the group.
     * Valid value is an integer as string value.
     *
     * @param width String
     */
    public void setWidth(String width) {
        this.myGroup.setWidth(width);
    }

    /**
     * Method to describe the setter function for the height tag attribute.
     * Use this tag attribute to set the height of the group.
     * Valid value is an integer as string value.
     *
     * @param height String
     */
    public void setHeight(String height) {
        this.myGroup.setHeight(height);
    }

    /**
     * Method to describe the setter function for the title tag attribute.
     *
     * Use this tag attribute to set the title of the group.
     *
     * @param title String
     */
    public void setTitle(String title) {
        this.myGroup.setTitle(title);
    }

    /**
     * Method to describe the setter function for the tooltip tag attribute.
     * Use this tag attribute to set the tooltip of the group.
     *
     * @param tooltip String
     */
    public void setTooltip(String tooltip) {
        this.myGroup.setTooltip(tooltip);
    }

    /**
     * This method provides access to the Java Native Control
     * associated with this tag.
     *
	 * @return The group object
	 */
    public Group getGroup(){
        return myGroup;
    }

    /**
     * Called from base class automatically
     * Makes the group java object accessible in the page context.
     *
     * @return Include body after start
     * @exception javax.servlet.jsp.JspException
     */
    public int doStartTag() throws JspException {

        this.myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        // An empty id counts as no id, and nothing is published to the page context.
        if ((this.myGroup.getId() != null) && (this.myGroup.getId().length() > 0)) {
            // make the control accessible by other JSTL tags
            pageContext.setAttribute(this.myGroup.getId(), this.myGroup);
        }

        // The base class decides how the body is handled. The header and body tags reach the group
        // through getGroup.
        return super.doStartTag();
    }

    /**
     * Implementation of the ending tag: renders the group
     *
     * @return Include rest of page
     * @exception javax.servlet.jsp.JspException
     */
    public int doEndTag() throws JspException {
        this.myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        // No children means no groupBody added anything. The raw body text must then supply the
        // content.
        if ( this.myGroup.getChildCount() == 0 ) {
            // There is raw text in our body content, we have to render it !

            if ( this.myGroup.getHeaderComponent() != null ) {
                // a group with a header requires a groupBody
                throw new JspTagException( "The group " + this.myGroup.getId() + " requires a groupBody because you have used a groupHeader !" );
            }

            // This runs only for a group without a groupBody and without a header.
            BodyContent bc = this.getBodyContent();
            String htmlContent = null;
            if (bc != null) {
                htmlContent = bc.getString();
            }
            if (htmlContent != null && htmlContent.length() > 0 ) {
                HTMLFragment component = new HTMLFragment( htmlContent );
                this.myGroup.addComponent( component );
            } else {
                // A body that is empty or missing is rejected here, so a rendered group always has
                // at least one component.
                throw new JspTagException( "The group " + this.myGroup.getId() + " must not be empty !" );
            }
        }

        // The group is rendered once, after its header, its body or its raw text has been
        // attached.
        myContext.render(this.myGroup);
        // The next use of this handler starts from a fresh group with the same attributes.
        Group rendered = this.myGroup;
        this.myGroup = new Group();
        this.myGroup.setId(rendered.getId());
        this.myGroup.setDesignExt(rendered.getDesignExt());
        this.myGroup.setWidth(rendered.getWidth());
        this.myGroup.setHeight(rendered.getHeight());
        this.myGroup.setTitle(rendered.getTitle());
        this.myGroup.setTooltip(rendered.getTooltip());

        return super.doEndTag();
    }
}
