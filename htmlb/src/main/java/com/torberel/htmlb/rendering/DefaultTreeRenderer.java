/*
 * Renders a Tree as HTML: hidden inputs with the root status and the encoded hierarchy, then a
 * table holding one div per node, each followed by a div for that node's children. Node ids come
 * from a counter kept on the Tree, which render resets to 1 and getNodeID advances, so ids follow
 * depth-first order. The selector overload writes only the opening or closing table markup.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.event.TreeNodeCloseEvent;
import com.torberel.htmlb.event.TreeNodeExpandEvent;
import com.torberel.htmlb.event.TreeNodeSelectEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;

import java.util.Enumeration;

public class DefaultTreeRenderer implements HtmlbRenderer {

	public DefaultTreeRenderer() {
	}

	/**
	 * Selector 0 writes the opening markup and 1 the closing tags; any other selector, or a
	 * non-Tree component, writes nothing.
	 */
	public void render(Component c, int selector, IPageContext cx) {
		if (c instanceof Tree) {
			Tree tree = (Tree) c;
			switch (selector) {
			case 0 :
				this.renderTreeBegin(tree, cx);
				break;

			case 1 :
				this.renderTreeEnd(tree, cx);
				break;

			default :
				break;
			}
		}
	}

	public void render(Component c, IPageContext cx) {
		if (c instanceof Tree) {
			String comp_id = cx.getParamIdForComponent(c);
			Tree tree = (Tree) c;

			// The root always takes id compId-1, even when hidden, and its children container
			// reuses that id.
			tree.setCurrentNodeId(1);
			String nodeId = getNodeID(tree, comp_id);

			//get first childLevel, reflect rootNode visibility  
			int childLevel = 1;
			renderTreeBegin(tree, cx);
			// A visible root sits at level 1 and pushes its children to level 2; otherwise the
			// children start at level 1 with no indent.
			if (tree.isRootNodeVisible()) {
				renderTreeNodeBegin(tree, tree.getRootNode(), nodeId, 1, cx);
				childLevel = 2;
			}
			renderTreeLevel(tree, tree.getRootNode(), nodeId, childLevel, cx);
			if (tree.isRootNodeVisible())
				renderRootNodeEnd(tree, cx);
			renderTreeEnd(tree, cx);
		}
	}

	private void renderTreeBegin(com.torberel.htmlb.Tree tree, IPageContext cx) {
		String compId = cx.getParamIdForComponent(tree);
		// Eln carries the root status; the hierarchy is split into 120-character Nodes_n inputs.
		cx.write("<input type=\"hidden\" name=\"" + compId + "Eln" + "\" value=\"" + tree.getRootNode().getNodeStatus() + "\">");
		String nodes = tree.getEncodedTreeHierachy();
		int stepWidth = 120;
		// Example: a 250-character hierarchy gives Nodes_0, Nodes_1 and Nodes_2 holding 120, 120
		// and 10 characters, with the substring end clamped to the length; an empty one writes no
		// Nodes input.
		for (int i = 0, len = nodes.length(), counter = 0; i < len; counter++) {
			String tempStr = null;
			tempStr = nodes.substring(i, i + stepWidth > len ? len : i + stepWidth);
			i += stepWidth;
			cx.write("<input type=\"hidden\" name=\"" + compId + "Nodes" + "_" + counter + "\" value=\"" + tempStr + "\">");
		}

		String title = tree.getTitle();
		String cssClass = "sapTreWhl";

		// Each write leaves the attribute value open and the next one starts with its closing
		// quote, so the optional title and height can be skipped without breaking the tag.
		cx.write("<table cellpadding=\"0\" cellspacing=\"0\" class=\"" + cssClass);
		cx.write("\" id=\"");
		cx.write(tree.getId());
		cx.write("\" treeId=\"");
		cx.write(tree.getId());
		String tip = tree.getTooltip();
		if (tip != null) {
			cx.write("\" title=\"");
			cx.writeEncoded(tip);
		}
		cx.write("\" style=\"width:100%;");
		if (tree.getHeight() != null) {
			cx.write("height:");
			cx.write(tree.getHeight());
		}

		cx.write("\"><tr><td valign=\"top\">");

		if (title != null && !title.equals("")) {
			cx.write("<div><span class=\"sapTreTit\">");
			cx.write(title);
			cx.write("</span></div>");
		}
	}

	private void renderTreeEnd(com.torberel.htmlb.Tree tree, IPageContext cx) {
		cx.write("</td></tr></table>");
	}

	private void renderRootNodeEnd(com.torberel.htmlb.Tree tree, IPageContext cx) {
	}

	private void renderTreeLevelBegin(int level, String nodeId, com.torberel.htmlb.TreeNode parentNode, IPageContext cx) {

		// Levels 2 and 3 get their own class and every deeper level shares sapTreNl4; the
		// container is hidden when the parent is closed or has no children.
		cx.write("<div id=\"");
		cx.write(nodeId);
		cx.write(":children\" class=\"");
		switch (level) {
		case 1 :
			//no additional class: reflected by treenode hier class
			break;
		case 2 :
			cx.write("sapTreNl2");
			break;
		case 3 :
			cx.write("sapTreNl3");
			break;
		default :
			cx.write("sapTreNl4");
			break;
		}
		if (!parentNode.isOpen() || !parentNode.hasChildren())
			cx.write("\" style=\"display:none;");
		cx.write("\">");
	}

	private void renderTreeLevelEnd(int level, IPageContext cx) {
		cx.write("</div>");
	}

	private void renderTreeNodeBegin(com.torberel.htmlb.Tree tree, com.torberel.htmlb.TreeNode node, String nodeId, int level, IPageContext cx) {

		// Example: level 3 with no positive offset gives 2 * 20 = 40; level 1 always gives 0 and
		// writes no margin-left.
		int marginLeft = tree.getOffsetForTreeNode();
		if (marginLeft > 0)
			marginLeft = (level - 1) * marginLeft;
		else
			marginLeft = (level - 1) * 20;

		cx.write("<div id=\"");
		cx.write(nodeId);
		// add node key to node div, will be used by hovermenu
		cx.write("\" nodeKeyForHoverMenu=\"");
		cx.write(node.getID());

		cx.write("\" status=\"" + getStatus(node));
		cx.write("\" style=\"");
		if (marginLeft != 0) {
			cx.write("margin-left:");
			cx.write(marginLeft);
			cx.write(";");
		}

		// The padding is written into the same style attribute, after any margin-left.
		cx.write("padding-left:");
		//16px = 16 pixels
		cx.write("16px");
		cx.write(";");
		cx.write("\" nowrap><span id=\"");
		cx.write(nodeId);
		// Expander class is sapTreExpNc for leaves, sapTreExpOp when open and sapTreExpClo when
		// closed.
		cx.write(":exp\" class=\"");

		if (!node.hasChildren())
			cx.write("sapTreExpNc");
		else if (node.isOpen())
			cx.write("sapTreExpOp");
		else
			cx.write("sapTreExpClo");

		cx.write("\" style=\"margin-left:-");
		cx.write("16px");
		cx.write(";");

		String onNodeExpand = node.getOnNodeExpand();
		String onNodeClose = node.getOnNodeClose();

		// Expandable nodes get a server expand event when closed with onNodeExpand set, a server
		// close event when open with onNodeClose set, and otherwise the client toggle
		// sapTreExpClk.
		if (node.hasChildren()) {
			if (onNodeExpand != null && !onNodeExpand.equals("") && !node.isOpen()) {
				cx.write("\" ondragenter=\"sapTreDragEnter(this)\" onkeypress=\" htmlbInvokeClick()\" onclick=\"");
				cx.write(TreeNodeExpandEvent.renderEventCall(cx, tree, node));
			} else if (onNodeClose != null && !onNodeClose.equals("") && node.isOpen()) {
				cx.write("\" ondragenter=\"sapTreDragEnter(this)\" onkeypress=\" htmlbInvokeClick()\" onclick=\"");
				cx.write(TreeNodeCloseEvent.renderEventCall(cx, tree, node));
			} else {
				cx.write("\" ondragenter=\"sapTreDragEnter(this)\" onkeypress=\"htmlbInvokeClick()\" onclick=\"sapTreExpClk(this)");
			}
		}

		String tip_508 = Section508Utils.getTreeNodeTooltip(node, cx, level);
		if (tip_508 != null) {
			cx.write("\" title=\"");
			cx.writeEncoded(tip_508);
		}

		if (node.hasChildren()) {
			cx.write("\" tabindex=\"0");
		}

		cx.write("\"></span><span nowrap class=\"sapTreNoDsbl");

		boolean onTreeClick = (tree.getOnTreeClick() != null);
		boolean onNodeClick = (node.getOnNodeClick() != null);

		HoverMenu hm = node.getHoverMenu();
		// A click handler on the tree or the node wins: the label gets a select event and a
		// tabindex, and any hover menu is neither attached nor registered.
		if (!onNodeClick && !onTreeClick) {
			if (hm != null) {
				if (hm.getMenuTrigger() == null)
					cx.write("\" onMouseOver=\"");
				else {
					cx.write("\" ");
					cx.write((hm.getMenuTrigger()).toString());
					cx.write("=\"");
				}
				cx.write("htmlbShowFirstMenu('");
				cx.write(cx.getParamIdForComponent(hm));
				cx.write("', this);window.event.cancelBubble = true;");
				if (hm.requiresForm()) {
					cx.getCurrentForm().registerHoverMenu(hm);
				} else {
					cx.getDocument().registerHoverMenu(hm);
				}
			}
		} else {
			cx.write("\" onclick=\"");
			cx.write(TreeNodeSelectEvent.renderEventCall(cx, tree, node));
			cx.write("\" style=\"cursor:Hand;");
			cx.write("\" onkeypress=\"htmlbInvokeClick()\" tabindex=\"0");
		}
		String tip = node.getTooltip();
		// The title lists the Section 508 tooltip first, then a space and the node's own tooltip.
		if (tip != null || tip_508 != null) {
			cx.write("\" title=\"");
			if (tip_508 != null) {
				cx.writeEncoded(tip_508);
				cx.write(" ");
			}
			cx.writeEncoded(tip);
		}
		Object content = node.getContent();
		// Non-String content is cast to Component and rendered inside a div shifted up by 2.4ex.
		if (content instanceof String) {
			cx.write("\">");
			if (node.isEncode())
				cx.writeEncoded((String) content);
			else
				cx.write((String) content);
		} else {
			Component c = (Component) content;
			cx.write("\">&nbsp;<div style=\"margin-top:-2.4ex;\">");
			c.render(cx);
			cx.write("</div>");
		}
		// The node div closes here, so the children container written next is its sibling, not
		// nested inside it.
		cx.write("</span></div>");
	}

	private void renderTreeNodeEnd(com.torberel.htmlb.TreeNode node, int level, IPageContext cx) {
	}

	/**
	 * Each child takes the next id before its subtree is rendered, so ids follow document order.
	 */
	private void renderTreeLevel(Tree tree, TreeNode parentNode, String nodeId, int level, IPageContext cx) {
		renderTreeLevelBegin(level, nodeId, parentNode, cx);

		String comp_id = cx.getParamIdForComponent(tree);
		Enumeration enumeration = parentNode.getChildNodes();
		while (enumeration.hasMoreElements()) {
			TreeNode child = (TreeNode) enumeration.nextElement();
			nodeId = getNodeID(tree, comp_id);
			renderTreeNodeBegin(tree, child, nodeId, level, cx);
			renderTreeLevel(tree, child, nodeId, level + 1, cx);
			renderTreeNodeEnd(child, level, cx);
		}
		renderTreeLevelEnd(level, cx);
	}

	// nodeId is not globally for the page.
	// we have to do it for treeId + nodeId
	private String getNodeID(Tree tree, String comp_id) {

		String nodeId = null;
		// Example: comp id t1 with counter 3 returns t1-3 and leaves 4 behind, so calls must
		// follow render order.
		int startIdx = tree.getCurrentNodeId();
		tree.setCurrentNodeId((startIdx + 1));
		nodeId = String.valueOf(startIdx);

		return comp_id.concat("-").concat(nodeId);
	}

	private String getStatus(com.torberel.htmlb.TreeNode target) {
		if (target.isOpen())
			return "open";
		else
			return "closed";
	}
}
