/*
 * Wraps one htmlb tree node, and recursively all its descendants, for unified rendering. The
 * constructor takes the next value from the owning tree's shared counter, so ids follow
 * construction order, and then wraps each child at one level deeper. The root starts at level 0. A
 * node's id is the tree's page parameter id, a dash, and that number. Tree.getJSEventFunction
 * reaches the htmlb node, popup menu id and children through this class to build per-node scripts.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeDesign;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeSelection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTreeNode;

import java.util.Enumeration;
import java.util.List;

public class TreeNode extends URTreeNode implements IUIElement
{
	private String componentId;
	private int level;
	private String onTreeClick;
	private List children = null;
	private int nodeId;
	private com.torberel.htmlb.TreeNode htmlbTreeNode;
	private IPageContext pc;

	public TreeNode(IPageContext pc, com.torberel.htmlb.Tree tree, com.torberel.htmlb.TreeNode component, int level)
	{
		this.pc = pc;
		htmlbTreeNode = component;
		// Every node stores the tree's parameter id, so ids from one tree share a prefix.
		componentId = pc.getParamIdForComponent(tree);
		nodeId = tree.getCurrentNodeId();
		tree.setCurrentNodeId(nodeId + 1);
		this.level = level;
		// The tree-level click handler is copied at construction, so later changes on the tree are
		// not seen by getIsClickable.
		this.onTreeClick = tree.getOnTreeClick();
		this.children = new URCollection();
		Enumeration htmlbChildren = htmlbTreeNode.getChildNodes();
		while (htmlbChildren.hasMoreElements())
		{
			com.torberel.htmlb.TreeNode htmlbChild = (com.torberel.htmlb.TreeNode)htmlbChildren.nextElement();
			// Recursion wraps the child subtree before the next sibling, which is what makes the
			// numbering pre-order.
			TreeNode child = new TreeNode(pc, tree, htmlbChild, level + 1);
			children.add(child);
		}
	}

	public String getId()
	{
		return componentId.concat("-").concat(String.valueOf(nodeId));
	}

	public String getText()
	{
		if (htmlbTreeNode.getText() != null)
		{
			if (htmlbTreeNode.isEncode())
			{
				return RenderUtil.encodeForHtml(htmlbTreeNode.getText());
			}
			else
			{
				return htmlbTreeNode.getText();
			}
		}
		else
		{
			return "";
		}
	}

	public boolean getIsCaptionNode()
	{
		return false;
	}

	public int getLevel()
	{
		return level;
	}

	public boolean getHasChildren()
	{
		return htmlbTreeNode.hasChildren();
	}

	public IURCollection getNodes()
	{
		// The cast relies on the constructor always storing a URCollection here.
		return (IURCollection)children;
	}

	public boolean getIsOpen()
	{
		if (htmlbTreeNode.hasChildren())
		{
			return htmlbTreeNode.isOpen();
		}
		else
		{
			return true; // a leaf is always open
		}
	}

	public boolean getIsTextNode()
	{
		if (htmlbTreeNode.getComponent() != null)
		{
			return false; // It is a UR content node
		}
		else
		{
			return true; // It is a plain text node
		}
	}

	public boolean getEnabled()
	{
		return true;
	}

	public boolean getIsClickable()
	{
		// A node counts as clickable if either it or its tree has a click handler set.
		if ((htmlbTreeNode.getOnNodeClick() != null) && (htmlbTreeNode.getOnNodeClick() != ""))
		{
			return true;
		}
		else if ((onTreeClick != null) && (onTreeClick != ""))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean getHasPopupMenu()
	{
		if (htmlbTreeNode.getHoverMenu() != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public String getPopupMenuId()
	{
		// Empty when there is no hover menu or the menu has no id; otherwise the menu's page
		// parameter id.
		if (htmlbTreeNode.getHoverMenu() != null)
		{
			if (htmlbTreeNode.getHoverMenu().getId() != null)
			{
				return pc.getParamIdForComponent(htmlbTreeNode.getHoverMenu());
			}
			else
			{
				return "";
			}
		}
		else
		{
			return "";
		}
	}

	public String getTooltip()
	{
		// Encodes the tooltip unconditionally, unlike getText, which honours the node's encode
		// flag.
		return RenderUtil.encodeForHtml(htmlbTreeNode.getTooltip());
	}

	public String getEnabledIconSrc()
	{
		return "";
	}

	public String getDisabledIconSrc()
	{
		return "";
	}

	public IUIElement getContent()
	{
		// The node serves as its own content element.
		return this;
	}

	public String getUserData()
	{
		return "";
	}

	public TreeNodeSelection getSelection()
	{
		return TreeNodeSelection.NONE;
	}

	public TreeNodeDesign getNodeDesign()
	{
		return TreeNodeDesign.STANDARD;
	}

	public Component getHtmlBControl()
	{
		// Always null; callers needing the htmlb node use getHtmlBTreeNode instead.
		return null;
	}

	public com.torberel.htmlb.TreeNode getHtmlBTreeNode()
	{
		return htmlbTreeNode;
	}

	public String getJSEventFunction(ClientEvent event, IPageContext pc)
	{
		// Node-level scripts come from Tree.getJSEventFunction(event, node, pc); this variant only
		// logs the event and returns "".
		pc.getLogLocation().debugT("TreeNode getJsEventFunction: ", "Event " + event.toString() + " not handled");
		return "";
	}

	public ForcedTextDirection getTextDirection()
	{
		return UrUtil.matchAlignmentExt(htmlbTreeNode.getTextDirectionExt());
	}

}
