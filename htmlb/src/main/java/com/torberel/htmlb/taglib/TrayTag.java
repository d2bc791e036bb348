/*
 * Builds and renders a tray from a JSP tag. Each setter stores its attribute string and applies it
 * to the current Tray. doStartTag creates a new Tray, replays every stored value, publishes the
 * tray under a non-empty id and buffers the body. Nested tags such as a tray body add components
 * through getTray. doEndTag falls back to the buffered body when nothing was added, and then
 * renders the tray.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.enums.TrayDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.HtmlbRuntimeException;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;

public final class TrayTag extends AbstractContainerTag
{
    IPageContext renderContext = null;

    Tray tray = new Tray();

    /**
     * These strings hold the last attribute values so doStartTag can apply them to each new Tray.
     */
    private String title, design, width, tooltip, isCollapsed, onCollapse, onExpand, onRemove, onEdit;

    public void setTitle(String title)
    {
        this.title = title;
        this.tray.setTitle(title);
    }

    public void setDesign(String design)
    {
        this.design = design;
        this.tray.setDesignExt(TrayDesign.getEnumByString(design));
    }

    public void setWidth(String width)
    {
        this.width = width;
        this.tray.setWidth(width);
    }

    public void setTooltip(String tooltip)
    {
        this.tooltip = tooltip;
        this.tray.setTooltip(tooltip);
    }

    public void setIsCollapsed(String isCollapsed)
    {
        // Matching ignores case: "TRUE" or "True" collapse the tray, while any other text such as
        // "yes" leaves it expanded. A null value would throw here, but doStartTag only replays it
        // when non-null.
        this.tray.setCollapsed(isCollapsed.toLowerCase(Locale.ENGLISH).equals("true"));
        this.isCollapsed = isCollapsed;
    }

    public void setOnCollapse(String onCollapse)
    {
        this.onCollapse = onCollapse;
        this.tray.setOnCollapse(onCollapse);
    }

    public void setOnExpand(String onExpand)
    {
        this.onExpand = onExpand;
        this.tray.setOnExpand(onExpand);
    }

    public void setOnRemove(String onRemove)
    {
        this.onRemove = onRemove;
        this.tray.setOnRemove(onRemove);
    }

    public void setOnEdit(String onEdit)
    {
        this.onEdit = onEdit;
        this.tray.setOnEdit(onEdit);
    }

    public Tray getTray()
    {
        return this.tray;
    }


    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspTagException
    {
        // Each invocation starts from a fresh tray carrying the current attribute values.
        this.tray = new Tray();
        // Each replay goes through the public setter, so a stored value is converted and applied
        // exactly as if the attribute had just been set.
        if (this.title != null) setTitle(this.title);
        if (this.design != null) setDesign(this.design);
        if (this.width != null) setWidth(this.width);
        if (this.tooltip != null) setTooltip(this.tooltip);
        if (this.isCollapsed != null) setIsCollapsed(this.isCollapsed);
        if (this.onCollapse != null) setOnCollapse(this.onCollapse);
        if (this.onExpand != null) setOnExpand(this.onExpand);
        if (this.onRemove != null) setOnRemove(this.onRemove);
        if (this.onEdit != null) setOnEdit(this.onEdit);

        // The id comes from the base class; the tray receives it and is published only when it is
        // non-empty.
        if ((getId() != null) && (getId().length() > 0))
        {
            this.tray.setId(getId());
            pageContext.setAttribute(this.tray.getId(), this.tray);
        }

        // Buffering the body makes it available through getBodyContent in doEndTag.
        return EVAL_BODY_BUFFERED;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        this.renderContext = RendererContextTag.getTagRendererContext(this,pageContext);
        // get body content if there is one and add it to tray
		BodyContent bc = getBodyContent();
		// The body is read here but only used when the tray has no children yet; components added
		// by nested tags cause it to be ignored.
		String htmlContent = null;
        if (bc != null)
            htmlContent = bc.getString();
        
		// only use the body content if no component was added to the tray yet
		if(this.tray.getChildCount() == 0) {
			// 1. if there is htmlContent add this as HTMLFragment
			if ((htmlContent != null) && (htmlContent.length() > 0)) {
				// Example: a body of "<p>Hi</p>" with no nested components becomes the tray's
				// single HTMLFragment child.
				HTMLFragment component = new HTMLFragment(htmlContent);
				this.tray.addComponent(component);
			}
			else {
				// An empty or missing body with no children is treated as an error; the message
				// may show a null id if none was set.
				throw new HtmlbRuntimeException("The tray "+this.tray.getId()+" has neither nested HTML or controls for the tray body nor an inner trayBody !");
			}
		}
        // render the tray with its content
        this.renderContext.render(this.tray);
        // The tray is rendered before the base class's doEndTag is called.
        return super.doEndTag();
    }
}
