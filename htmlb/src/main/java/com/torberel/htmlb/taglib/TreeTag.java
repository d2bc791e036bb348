package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * Tag for a tree.
 * 
 */
public final class TreeTag extends AbstractContainerTag
{
    /** The title. */
    private String title;

    /** Root node visible property. */
    private boolean rootNodeIsVisible;

    /** The root node. */
    private String rootNode;

    /** The tree. */
    private Tree tree = new Tree("A BHTML Tree");

    /**
     * Set the title.
     * 
     * @param title the title.
     */
    public void setTitle(String title)
    {
        this.tree.setTitle(title);
    }

    /**
     * Sets the root node visible property.
     * 
     * @param rootNodeIsVisible the property.
     */
    public void setRootNodeIsVisible(String rootNodeIsVisible)
    {
        // Throws if the value is null; anything except "true", in any case, means hidden.
        this.tree.setRootNodeIsVisible(rootNodeIsVisible.toLowerCase(Locale.ENGLISH).equals("true"));
    }

    /**
     * Set the root node.
     * 
     * @param rootNode the page context attribute name of the root node.
     */
    public void setRootNode(String rootNode)
    {
		// Looks the node up in the page context when the attribute is set; an unknown name leaves
		// the root unchanged.
		TreeNode root = (TreeNode) pageContext.getAttribute(rootNode);
		if (root != null) {
			this.tree.setRootNode(root);
		}
    }

    /**
     * Set the tooltip.
     * 
     * @param tooltip the tooltip.
     */
    public void setTooltip(String tooltip)
    {
        this.tree.setTooltip(tooltip);
    }

    /**
     * Set the offset.
     * 
     * @param offset the offset.
     */
    public void setOffsetForTreeNode(int offset)
    {
        this.tree.setOffsetForTreeNode(offset);
    }

    public Tree getTree()
    {
        return this.tree;
    }

    /**
     * Set the text direction.
     * 
     * @param direction text direction.
     */
	public void setTextDirection(String direction) {
		this.tree.setTextDirectionExt((ForcedTextDirection) convertToEnum("tree", "textDirection", direction, "com.torberel.htmlb.enums.ForcedTextDirection",this));
	}
	
    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspTagException
    {
        if ((getId() != null) && (getId().length() > 0))
        {
            this.tree.setId(getId());
            pageContext.setAttribute(this.tree.getId(), this.tree);
        }     

		// The body is evaluated so nested node tags can run; its text is then ignored.
		return EVAL_BODY_BUFFERED;
    }

    /**
     * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
     */
    public int doAfterBody() throws JspTagException
    {
        // The body is evaluated only once.
        return SKIP_BODY;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        IPageContext myContext = RendererContextTag.getTagRendererContext(this,pageContext);
        //body content is not needed; the tree nodes have populated its
        // children by them self
        if (tree.getRootNode() == null) {
            throw new JspTagException("Tree tag defined without root node");
        }
        myContext.render(tree);
        return EVAL_PAGE;
    }
}
