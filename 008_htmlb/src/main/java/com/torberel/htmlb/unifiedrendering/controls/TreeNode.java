package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode;
import com.torberel.htmlb.unifiedrendering.enum_.TreeNodeDesign;
import com.torberel.htmlb.unifiedrendering.enum_.TreeNodeSelection;

import java.util.Enumeration;
import java.util.List;

/**
 * Title:        TreeNode<br>
 * Description:  This class is the IUIElement representation of a HTMLB TreeNode
 *               object. The class takes a HTMLB TreeNode component as mandatory
 *               Constructor parameter and maps the data of the HTMLB TreeNode
 *               component to the IUIElement TreeNode interface properties.
 */
public class TreeNode implements IUIElement, ITreeNode {

  private IPageContext pc;
  // UR collection of childnodes
  private List children = null;
  // local properties
  private com.torberel.htmlb.TreeNode htmlbTreeNode;
  private String onTreeClick = null;
  private int level;
  private int nodeId;
  private String componentId;

  /**
   * The Constructor has four parameters:<br>
   * 1. the IPageContext interface
   * 2. the parent HTMLB Tree control <br>
   * 3. the HTMLB TreeNode that is mapped to the IUIElement TreeNode<br>
   * 4. the node level of the actual node<br>

   */
  public TreeNode(IPageContext pc, com.torberel.htmlb.Tree tree, com.torberel.htmlb.TreeNode component,int level) {
    this.pc = pc;
    htmlbTreeNode = component;
    // The owning tree's param id is cached so getId needs no tree reference later.
    this.componentId = pc.getParamIdForComponent(tree);
    // create unique node id and increase counter on the tree
    this.nodeId = tree.getCurrentNodeId();
    // Ids are taken before the children are built, giving pre-order numbering: a node always has a
    // smaller id than all its descendants.
    tree.setCurrentNodeId(nodeId + 1);
    this.level = level;
    //store the onTreeClick handler of the "parent" tree
    onTreeClick = tree.getOnTreeClick();
    // create the UR collection
    // list based on Object
    children = new URCollection();

    // recursively wrap the HTMLB child nodes
    Enumeration htmlbChildren = htmlbTreeNode.getChildNodes();
    while (htmlbChildren.hasMoreElements()) {
      com.torberel.htmlb.TreeNode htmlbChild = (com.torberel.htmlb.TreeNode)htmlbChildren.nextElement();
      // add the child node
      TreeNode child = new TreeNode( pc, tree, htmlbChild ,level+1);
      children.add(child);
    }
  }

  /**
   * returns the Node Id. This Id is used as element Id
   */
  public String getId() {
    // For example, component id "t1" and node number 3 give "t1-3".
    return componentId.concat("-").concat(String.valueOf(nodeId));
    }

  public String getText() {
    if (htmlbTreeNode.getText() != null) {
      // Text is encoded only when the node asks for it; otherwise it is passed through as markup.
      if (htmlbTreeNode.isEncode()) {
        return RenderUtil.encodeForHtml(htmlbTreeNode.getText());
        }
      else return htmlbTreeNode.getText();
    }
    else return "";
  }

  public int getLevel() {return level;}

  public boolean getHasChildren() {
    return htmlbTreeNode.hasChildren();
  }

  /**
   * The isOpen property specifies the expand/collapse state of sub-nodes of
   * a node
   */
  public boolean getIsOpen() {
    // A leaf always reports open, so it never shows a collapsed state.
    if (htmlbTreeNode.hasChildren()) {
      return htmlbTreeNode.isOpen();
    }
    else return true;
  }

  public boolean getIsTextNode() {
    // A node that wraps a component is not a text node.
    if (htmlbTreeNode.getComponent() != null) {
      return false;
    } else return true;
  }

  public String getTooltip() {
    return htmlbTreeNode.getTooltip();
  }

  /**
   * Returns the content of the container node. In the HTMLB implementation
   * this returns "this" object, so no separate content object needs to be returned
   */
  public IUIElement getContent() {
    return this;
  }

  /**
   * Returns the UR collection with its sub-nodes of a container node
   */
  public IURCollection getNodes() {
     // The cast holds because children is always created as a URCollection in the constructor.
     return (IURCollection)children;
  }

  public boolean getIsClickable() {
    if ((htmlbTreeNode.getOnNodeClick() != null) &&
        (htmlbTreeNode.getOnNodeClick() !="")) {
          return true;
    } else if ((onTreeClick != null) && (onTreeClick != "")) {
          return true;
    } else return false;
  }

  public boolean getHasPopupMenu() {
    if (htmlbTreeNode.getHoverMenu() != null) {
      return true;
    } else return false;
  }

  public String getPopupMenuId() {
    if (htmlbTreeNode.getHoverMenu() != null) {
      // A hover menu without an id yields an empty menu id.
      if (htmlbTreeNode.getHoverMenu().getId() != null) {
        return pc.getParamIdForComponent(htmlbTreeNode.getHoverMenu());
      } else return "";
    } else return "";
  }

  public String getDisabledIconSrc() {
    return "";
  }

  public String getEnabledIconSrc() {
    return "";
  }

  public boolean getEnabled() {
    return true;
  }

  public boolean getIsCaptionNode()
  {
      return false;
  }

  public TreeNodeSelection getSelection()
  {
      return TreeNodeSelection.NONE;
  }

  public TreeNodeDesign getNodeDesign()
  {
      return TreeNodeDesign.STANDARD;
  }

  /**
   * @see com.torberel.htmlb.unifiedrendering.IUIElement#getHtmlBControl()
   */
  public Component getHtmlBControl() {
	return null;
  }

  /**
   * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode#getHtmlBTreeNode()
   */
  public com.torberel.htmlb.TreeNode getHtmlBTreeNode() {
	return htmlbTreeNode;
  }

  /**
   * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode#getJSEventFunction(ClientEvent, IPageContext)
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pc) {
	  return "";
  }
}
