/*
 * Adapts an htmlb tree component to the unified-rendering tree model, so the renderer can read
 * attributes and JavaScript handlers from it. The constructor resets the tree's shared node
 * counter and then builds a TreeNode wrapper for the whole node hierarchy in one pass. During that
 * pass each wrapper takes the next counter value as its id. The getters turn htmlb attributes into
 * render-ready strings, HTML-encoding some of them and filling in defaults for unset ones. For
 * each node and client event, getJSEventFunction(event, node, pc) picks the script to emit: a
 * server expand, close or select event, a popup menu, or a default script.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.HoverMenuTrigger;
import com.torberel.htmlb.event.TreeNodeCloseEvent;
import com.torberel.htmlb.event.TreeNodeExpandEvent;
import com.torberel.htmlb.event.TreeNodeSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTree;

public class Tree extends URTree implements IUIElement
{

	/**
	 * The wrapped htmlb tree. It holds the node counter that TreeNode construction advances, and
	 * every attribute getter reads from it.
	 */
	private com.torberel.htmlb.Tree htmlbTree;
	private IPageContext pc;
	private TreeNode rootNode;

	public Tree(Component component, IPageContext pageContext)
	{
		if (component instanceof com.torberel.htmlb.Tree)
		{
			htmlbTree = (com.torberel.htmlb.Tree)component;
			pc = pageContext;
		}
		// The counter restarts at 1 so that each construction numbers its nodes from 1, in
		// pre-order. For a root with children A (which has child A1) and B, the numbers are root
		// 1, A 2, A1 3, B 4.
		htmlbTree.setCurrentNodeId(1);
		rootNode = new TreeNode(pc, htmlbTree, htmlbTree.getRootNode(), 0);
	}

	public String getId()
	{
		return pc.getParamIdForComponent(htmlbTree);
	}

	public String getTitle()
	{
		// A null title gives an empty string; a non-null title is HTML-encoded only when the
		// tree's encodeTitle flag is set.
		if (htmlbTree.getTitle() != null)
		{
			if (htmlbTree.isEncodeTitle())
			{
				return RenderUtil.encodeForHtml(htmlbTree.getTitle());
			}
			else
			{
				return htmlbTree.getTitle();
			}
		}
		else
		{
			return "";
		}
	}

	public boolean getTitleVisible()
	{
		// The title row is shown only for a non-null, non-empty title, so both a null title and ""
		// hide it.
		if (htmlbTree.getTitle() != null && htmlbTree.getTitle().length() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean getRootNodeIsVisible()
	{
		return htmlbTree.isRootNodeVisible();
	}

	public String getTooltip()
	{
		// Unlike the title, the tooltip is always HTML-encoded when present.
		if (htmlbTree.getTooltip() != null)
		{
			return RenderUtil.encodeForHtml(htmlbTree.getTooltip());
		}
		else
		{
			return "";
		}
	}

	public int getNodeOffset()
	{
		return htmlbTree.getOffsetForTreeNode();
	}

	public String getMinHeight()
	{
		// The tree's height setting is passed through unencoded as the minimum height, while
		// getHeight always returns an empty string.
		if (htmlbTree.getHeight() != null)
		{
			return htmlbTree.getHeight();
		}
		else
		{
			return "";
		}
	}

	public ITreeNode getRoot()
	{
		return rootNode;
	}

	private String getNodeID(com.torberel.htmlb.Tree tree, String componentID)
	{
		// Reads the shared counter and advances it. With counter 5 and componentID "t1", it
		// returns "t1-5" and leaves the counter at 6.
		int nodeId = tree.getCurrentNodeId();
		tree.setCurrentNodeId(nodeId + 1);
		String id = String.valueOf(nodeId);
		return componentID.concat("-").concat(id);
	}

	public String getWidth()
	{
		if (htmlbTree.getWidth() != null)
		{
			return RenderUtil.encodeForHtml(htmlbTree.getWidth());
		}
		else
		{
			// An unset width falls back to filling the container.
			return "100%";
		}
	}

	public Component getHtmlBControl()
	{
		return htmlbTree;
	}

	public boolean getCanExpandAll()
	{
		return false;
	}

	public boolean getCanCollapseAll()
	{
		return false;
	}

	public String getJSEventFunction(ClientEvent event, IPageContext pc)
	{
		// At tree level only TREEENTER produces a script; any other event is logged at debug level
		// and yields "".
		if (event == ClientEvent.TREEENTER)
		{
			return "sapUrMapi_Tree_enter('" + this.getId() + "',event);";
		}
		else
		{
			pc.getLogLocation().debugT("Tree getJsEventFunction: ", "Event " + event.toString() + " not handled");
		}
		return "";
	}

	public String getJSEventFunction(ClientEvent event, TreeNode node, IPageContext pc)
	{
		com.torberel.htmlb.TreeNode htmlbNode = node.getHtmlBTreeNode();
		if (event == ClientEvent.TREENODETOGGLE)
		{

			// On toggle, a closed node with an expand handler also fires the server expand event,
			// and an open node with a close handler fires the close event. Otherwise only the
			// client toggle runs, with the browser event passed along.
			if ((htmlbNode.getOnNodeExpand() != null) && (!htmlbNode.getOnNodeExpand().equals("")) && (!htmlbNode.isOpen()))
			{
				return "htmlb_TreeToggle('" + this.getId() + "','" + node.getId() + "');" + TreeNodeExpandEvent.renderEventCall(pc, htmlbTree, htmlbNode);
			}
			else if ((htmlbNode.getOnNodeClose() != null) && (!htmlbNode.getOnNodeClose().equals("")) && (htmlbNode.isOpen()))
			{
				return "htmlb_TreeToggle('" + this.getId() + "','" + node.getId() + "');" + TreeNodeCloseEvent.renderEventCall(pc, htmlbTree, htmlbNode);
			}
			else
			{
				return "htmlb_TreeToggle('" + this.getId() + "','" + node.getId() + "',event);";
			}

		}
		else if (event == ClientEvent.TREENODECLICK)
		{
			// A click handler on either the tree or the node wins and renders a select event.
			// Otherwise a popup menu opens if its trigger is click, left/right click, or unset.
			// Failing both, focus handling runs.
			if (((htmlbTree.getOnTreeClick() != null) && (htmlbTree.getOnTreeClick() != "")) || ((htmlbNode.getOnNodeClick() != null) && (htmlbNode.getOnNodeClick() != "")))
			{
				return TreeNodeSelectEvent.renderEventCall(pc, htmlbTree, htmlbNode);
			}
			else if (node.getHasPopupMenu()
				&& ((htmlbNode.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONCLICK)
					|| (htmlbNode.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONLRCLICK)
					|| (htmlbNode.getHoverMenu().getMenuTriggerExt() == null)))
			{
				return "htmlb_ShowPopupMenuOnNode('" + node.getId() + "','" + node.getPopupMenuId() + "','" + htmlbTree.getId() + "','" + htmlbNode.getID() + "',event)";
			}
			else
			{
				return "sapUrMapi_Tree_controlEnter('" + this.getId() + "','" + node.getId() + "',event)";
			}
		}
		else if (event == ClientEvent.TREENODEDRAGENTER)
		{
			// Drag-enter scripting is emitted only for nodes that have children.
			if (node.getHasChildren())
			{
				return "htmlb_TreeDragEnter('" + node.getId() + "');";
			}
			else
			{
				return "";
			}
		}
		else if (event == ClientEvent.TREENODEMOUSEOVER)
		{
			// A hover menu opens on mouse-over only when its trigger is ONMOUSEOVER.
			if ((htmlbNode.getHoverMenu() != null) && (htmlbNode.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONMOUSEOVER))
			{
				return "htmlb_ShowPopupMenuOnNode('" + node.getId() + "','" + node.getPopupMenuId() + "','" + htmlbTree.getId() + "','" + htmlbNode.getID() + "',event)";
			}
			else
			{
				return "";
			}
		}
		else if ((event == ClientEvent.TREENODERIGHTCLICK) || (event == ClientEvent.TREENODECONTEXTMENU))
		{
			// Right-click and context-menu events open the menu for ONCONTEXTMENU or ONLRCLICK
			// triggers. The trailing "return false;" suppresses the browser's own context menu.
			if ((htmlbNode.getHoverMenu() != null)
				&& ((htmlbNode.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONCONTEXTMENU) || (htmlbNode.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONLRCLICK)))
			{
				return "htmlb_ShowPopupMenuOnNode('" + node.getId() + "','" + node.getPopupMenuId() + "','" + htmlbTree.getId() + "','" + htmlbNode.getID() + "',event);return false;";
			}
			else
			{
				return "";
			}
		}
		else if (event == ClientEvent.TREENODEKEYDOWN)
		{
			// The key handler always runs first. The expand or close server event is sent only if
			// htmlb_treenodeaction returns true for the key. It receives false for a closed node
			// (expand) and true for an open node (close).
			if ((htmlbNode.getOnNodeExpand() != null) && (!htmlbNode.getOnNodeExpand().equals("")) && (!htmlbNode.isOpen()))
			{
				return "sapUrMapi_TreeNode_keyDown('"
					+ this.getId()
					+ "','"
					+ node.getId()
					+ "',event);if(htmlb_treenodeaction(event,false)) {"
					+ TreeNodeExpandEvent.renderEventCall(pc, htmlbTree, htmlbNode)
					+ "}";
			}
			else if ((htmlbNode.getOnNodeClose() != null) && (!htmlbNode.getOnNodeClose().equals("")) && (htmlbNode.isOpen()))
			{
				return "sapUrMapi_TreeNode_keyDown('"
					+ this.getId()
					+ "','"
					+ node.getId()
					+ "',event);if(htmlb_treenodeaction(event,true)) {"
					+ TreeNodeCloseEvent.renderEventCall(pc, htmlbTree, htmlbNode)
					+ "}";
			}
			else
			{
				return "sapUrMapi_TreeNode_keyDown('" + this.getId() + "','" + node.getId() + "',event);";
			}
		}
		else if (event == ClientEvent.TREENODECONTROLEXIT)
		{
			return "sapUrMapi_Tree_controlExit('" + this.getId() + "','" + node.getId() + "',event);";
		}
		else if (event == ClientEvent.TREENODEMOUSEOVER)
		{
			return "sapUrMapi_TreeNode_hover('" + this.getId() + "','" + node.getId() + "',true,event);";
		}
		else if (event == ClientEvent.TREENODEMOUSEOUT)
		{
			return "sapUrMapi_TreeNode_hover('" + this.getId() + "','" + node.getId() + "',false,event);";
		}
		else if (event == ClientEvent.TREEENTER)
		{
			return "sapUrMapi_Tree_enter('" + this.getId() + "',event);";
		}
		else
		{
			// Unmatched events are logged at debug level and produce no script.
			pc.getLogLocation().debugT("Tree getJsEventFunction: ", "Event " + event.toString() + " not handled");
		}
		return "";
	}

	public boolean getEnabled()
	{
		return true;
	}

	public ForcedTextDirection getTextDirection()
	{
		return UrUtil.matchAlignmentExt(htmlbTree.getTextDirectionExt());
	}

	public ScrollingMode getScrollingMode()
	{
		return ScrollingMode.NONE;
	}

	public String getHeight()
	{
		// Always empty; the configured height is reported through getMinHeight instead.
		return "";
	}

}
