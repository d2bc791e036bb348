/*
 * Turns nested JSP tags into tree nodes, attaching each node either as the root of an enclosing
 * tree tag or as a child of an enclosing node tag. Setters only store values; doStartTag builds
 * the TreeNode from them, resolves an optional hover menu and text direction, links the node to
 * its parent, and publishes it under a non-empty id. Because a parent's doStartTag runs before its
 * children's, each parent node exists before children attach to it. doEndTag attaches the body as
 * the node's component when it holds visible content.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.hovermenu.HoverMenu;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p/>
 * title: TreeNodeTag
 */
public final class TreeNodeTag extends AbstractContainerTag
{
    private String text;

    private boolean isOpen;

    private String tooltip;

    private Tree tree;

    private TreeNode node;

	private String hoverMenuId;
	
	private String textDirection;
	
    /**
     * Creates a new TreeNodeTag object.
     */
    public TreeNodeTag()
    {
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setTooltip(String tooltip)
    {
        this.tooltip = tooltip;
    }

    public void setIsOpen(String isOpen)
    {
        // A null value means closed; otherwise only "true" in any case opens the node.
        if (isOpen != null)
            this.isOpen = isOpen.toLowerCase(Locale.ENGLISH).equals("true");
        else
            this.isOpen = false;
    }

	public TreeNode getNode()
	{
		return node;
	}


	public String getHoverMenuId() {
		return hoverMenuId;
	}

	public void setHoverMenuId(String string) {
		hoverMenuId = string;
	}


    public void setTextDirection(String direction) {
		this.textDirection = direction;
    }

    /**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		
		// get the parent tag, a tree or a tree node
		TagSupport parentTagHandler = (TagSupport) getParent();
        
		// create a tree Node
		this.node = new TreeNode(getId(), this.text, null, this.isOpen);
        
		// An empty tooltip is treated the same as no tooltip.
		if (this.tooltip != null && this.tooltip.length() > 0)
            this.node.setTooltip(this.tooltip);

		// The hover menu must already be in the page context under this id, so its defining tag
		// has to appear earlier in the page; a value that is not a HoverMenu fails the cast.
		if (this.hoverMenuId != null) {
			HoverMenu menu =
				(HoverMenu) pageContext.getAttribute(this.hoverMenuId);
			if (menu == null) {
				throw new JspException(
					"cannot find a hover menu with the specified id " + this.hoverMenuId);
			}
			this.node.setHoverMenu(menu);
		}
		
		if (this.textDirection != null) {
			this.node.setTextDirectionExt((ForcedTextDirection) convertToEnum("treeNode","textDirection",this.textDirection,"com.torberel.htmlb.enums.ForcedTextDirection",this));
        }

		// The parent decides the node's role: under a tree it becomes the root, under another node
		// it becomes a child, and anything else is rejected.
		if (parentTagHandler instanceof TreeTag) {
			// get enclosing tree tag
			TreeTag treeTag = (TreeTag) parentTagHandler;
			this.tree = treeTag.getTree();
			// If several treeNode tags sit directly under one tree, each replaces the previous
			// root.
			this.tree.setRootNode(this.node);
		}
		else if (parentTagHandler instanceof TreeNodeTag) {
			// check if the container is a tree node
			TreeNodeTag treeNodeTag = (TreeNodeTag) parentTagHandler;
			// set this tree node into its container
			TreeNode parentNode = treeNodeTag.getNode();
            // Children are added in the order their start tags appear.
            parentNode.addChildNode(this.node);
		} else {
			throw new JspException("A treeNode must be nested in a tree!");
		}

		// Publishing under the id lets later tags, such as a tree's rootNode attribute, fetch this
		// node from the page context.
		if ((getId() != null) && (getId().length() > 0))
			pageContext.setAttribute(getId(), this.node);
		// The body is buffered so doEndTag can inspect it.
		return EVAL_BODY_BUFFERED;
    }

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspTagException {
		// get the content of the body and add it to the treeNode
		BodyContent bc = getBodyContent();
		String htmlContent = null;
		if (bc != null)
			htmlContent = bc.getString();
        
        // check if there is any non white space character
		boolean isNoComponent = true;
		char myChar = ' ' ;
		char nonBSP = 160;
		// The scan stops at the first character above the space code that is not 160, the no-break
		// space. Example: "\n  <b>x</b>" stops at '<' at index 3.
		for (int i = 1; ((isNoComponent) && (htmlContent != null) && (htmlContent.length() > i)) ; i++) {
			if ((htmlContent.charAt(i)>myChar) && htmlContent.charAt(i) != nonBSP) {
				isNoComponent = false;
			}
		}
		// A body made only of spaces, control characters or no-break spaces is dropped, so the
		// node gets no component.
		if ((htmlContent != null) && (htmlContent.length() > 0) && (!isNoComponent)) {
			HTMLFragment component = new HTMLFragment(htmlContent);
			this.node.setComponent(component);
		}

        // The page always continues after a node, whatever its body held.
        return EVAL_PAGE;
    }
}
