package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.event.TreeNodeCloseEvent;
import com.torberel.htmlb.event.TreeNodeExpandEvent;
import com.torberel.htmlb.event.TreeNodeSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITree;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode;

/**
 * Title:        Tree<br>
 * Description:  This class is the IUIElement representation of a HTMLB Tree. The
 * class takes a HTMLB Tree component as Constructor parameter and maps the data
 * of the HTMLB Tree component to the IUIElement Tree interface properties.
 */
public class Tree implements IUIElement, ITree  {

  /**
   * The Constructor takes two parameters:<br>
   * 1. the HTMLB control that is mapped to the IUIElement tree<br>
   * 2. the IPageContext interface to access request and response object<br>
   */
  public Tree(Component component, IPageContext pageContext) {
    if (component instanceof com.torberel.htmlb.Tree) {
      htmlbTree = (com.torberel.htmlb.Tree)component;
      pc = pageContext;
    }

    // create the Treenode hierarchy
    // we are using depth-first and start with the root node
    htmlbTree.setCurrentNodeId(1);
    // The counter is reset to 1 before building, so the root node gets id 1 and every further node
    // takes the next number in depth-first order, children before siblings.
    rootNode = new TreeNode(pc,htmlbTree,htmlbTree.getRootNode(),0);
  }

  /**
   * returns the Control Id. This Id is e.g. Id prefix for document elements that
   * belong to this component
   */
  public String getId() {
    // Node ids are built from this same component param id plus "-" and the node number, so both
    // must stay in step.
    return pc.getParamIdForComponent(htmlbTree);
  }

  public boolean getTitleVisible() {
    // A null or empty title both count as no title, so the title bar is hidden in either case.
    if ((htmlbTree.getTitle()!= null) && (htmlbTree.getTitle().length() > 0) ) {
      return true;
    }
    else return false;
  }

  public String getTitle() {
    if (htmlbTree.getTitle() != null) {
      return htmlbTree.getTitle();
    }
    else return "";
  }

  public boolean getRootNodeIsVisible() {
    return htmlbTree.isRootNodeVisible();
  }

  public String getTooltip() {
    if (htmlbTree.getTooltip() != null) {
      // The tooltip is always HTML-encoded here; a null tooltip yields an empty string instead.
      return RenderUtil.encodeForHtml(htmlbTree.getTooltip());
    }
    else return "";
  }

  public int getNodeOffset() {
    return htmlbTree.getOffsetForTreeNode();
  }

  /**
   * returns the Tree size e.g. "100px" or "50%"
   */
  public String getMinHeight() {
    // A null height is passed on as an empty string, leaving the minimum height unset.
    if (htmlbTree.getHeight() != null)
    {
      return htmlbTree.getHeight();
    }
    else return "";
  }

  /**
   * returns the Tree size e.g. "100px" or "50%"
   */
  public String getWidth() {
    // The width is fixed and ignores any width set on the HTMLB tree.
    return "100%";
  }

  /**
   * This property allows to expand all nodes in a tree with one click
   */
  public boolean getCanExpandAll() {
    return false;
  }

/**
 * This property allows to collapse all nodes in a tree with one click
 */
  public boolean getCanCollapseAll() {
    return false;
  }

  /**
   * returns the root node of the Tree
   */
  public ITreeNode getRoot() {
    return rootNode;
  }

  /**
   * helper method to generate an unique Id for a treenode
   */
  private String getNodeID (com.torberel.htmlb.Tree tree, String componentID) {

    // Reads and advances the same counter the TreeNode constructor uses, so calling this after
    // construction hands out ids past the last node's number.
    int nodeId = tree.getCurrentNodeId();
    //so every node has a unique id
    tree.setCurrentNodeId(nodeId + 1) ;
    String id = String.valueOf(nodeId);
    return componentID.concat("-").concat(id);
  }

  /* returns the HTMLB PAMM Control*/
  public Component getHtmlBControl() {
   return htmlbTree;
  }

  /*Return the JavaScript function for the event that is passed as parameter */
  public String getJSEventFunction(ClientEvent event, com.torberel.htmlb.rendering.IPageContext pc) {
    // Only the enter event is mapped at tree level; every other event gets an empty string.
    if(event == ClientEvent.TREEENTER) { //return the event-function for the "on enter" event
       return new StringBuffer()
                .append("sapUrMapi_Tree_enter('")
                .append(getId())
                .append("',event);")
                .toString();
    }
        return "";
   }
  /*Return the JavaScript function for the event that is passed as parameter
   * for a specific node
   */
  public String getJSEventFunction(ClientEvent event,TreeNode node,  com.torberel.htmlb.rendering.IPageContext pc) {
    // The client toggle call is always emitted first; a server event call is appended only if a
    // handler exists for the direction the node is about to move in.
    if (event==ClientEvent.TREENODETOGGLE) //this is a expand/collapse event
    {
                    // get the htmlb TreeNode
             com.torberel.htmlb.TreeNode htmlbNode = node.getHtmlBTreeNode();
        //now check if server events should be fired (if specified for the tree),
        //if so we send a postback when the node is clicked, else we do nothing
        //we must respect both the expand and close attributes
        if ((htmlbNode.getOnNodeExpand() !=null) &&
            (!htmlbNode.getOnNodeExpand().equals("")) && 
            (htmlbNode.isOpen()== false)) {
             // A closed node with an expand handler is about to open, so the expand event is sent.
             return new StringBuffer()
              .append("htmlb_TreeToggle('")
              .append(getId())
              .append("','")
              .append(node.getId())
              .append("');")
              .append(TreeNodeExpandEvent.renderEventCall(pc, htmlbTree, htmlbNode))
              .toString();
        }
        else if ((htmlbNode.getOnNodeClose() !=null) &&
            (!htmlbNode.getOnNodeClose().equals("")) &&
            (htmlbNode.isOpen()== true)) {
             // An open node with a close handler is about to close, so the close event is sent.
             return new StringBuffer()
              .append("htmlb_TreeToggle('")
              .append(getId())
              .append("','")
              .append(node.getId())
              .append("');")
              .append(TreeNodeCloseEvent.renderEventCall(pc, htmlbTree, htmlbNode))
              .toString();
        }
        return new StringBuffer()
              .append("htmlb_TreeToggle('")
              .append(getId())
              .append("','")
              .append(node.getId())
              .append("');")
              .toString();
      }
      else
      {
          // get the htmlb TreeNode
             com.torberel.htmlb.TreeNode htmlbNode = node.getHtmlBTreeNode();
			   
             //if the tree or the node have defined a onclick event, we should do a postback
             if (event == ClientEvent.TREENODECLICK) {
                  // Uses reference comparison against "", so only the literal empty string is
                  // caught; an empty string built at runtime counts as a handler and causes a
                  // postback.
                  if (( htmlbTree.getOnTreeClick() != null && htmlbTree.getOnTreeClick() != "") ||
                            (htmlbNode.getOnNodeClick() != null && htmlbNode.getOnNodeClick() != "")) {
                      // A server click handler wins over any popup menu on the same node.
                      return TreeNodeSelectEvent.renderEventCall(pc, htmlbTree, htmlbNode);	 	
                  //otherwise the click is only handled on client side
                    //if the node has a popup menu, show it if the corresponding mouseevent
                    //has been set, if not onclick is assumed
                  } else if (node.getHasPopupMenu() &&
                          (htmlbNode.getHoverMenu().getMenuTrigger() ==
                           HoverMenuTrigger.ONCLICK ||
                         htmlbNode.getHoverMenu().getMenuTrigger() ==
                           HoverMenuTrigger.ONLRCLICK ||
                         htmlbNode.getHoverMenu().getMenuTrigger() == null) ) {
                    // A menu with no trigger set is treated as an on-click menu.
                    return new StringBuffer()
                            .append("htmlb_ShowPopupMenuOnNode('")
                            .append(node.getId())
                            .append("','")
                            .append(node.getPopupMenuId())
                            .append("','")
                            .append(htmlbTree.getId())
                            .append("','")
                            .append(htmlbNode.getID())
                            .append("',event)")
                            .toString();
                  }
                  else { 
                    return "";
                    }
             }
             
             else if (event == ClientEvent.TREENODEDRAGENTER) {
                //this is only handled for container nodes, in case of sub-nodes
                //we have nothing to be done
                if (node.getHasChildren()) {
                  // Drag-enter is only wired for nodes with children, since only they can take
                  // dropped items.
                  return new StringBuffer()
                      .append("htmlb_TreeDragEnter('")
                      .append(node.getId())
                      .append("');")
                      .toString();
                }
                else return "";
             }
             else if (event == ClientEvent.TREENODEMOUSEOVER) {
                // Checked first, because getMenuTrigger is called on the hover menu.
                if (htmlbNode.getHoverMenu() != null) {
                  //show the menu if we have onmouseover
                  if (htmlbNode.getHoverMenu().getMenuTrigger() ==
                           HoverMenuTrigger.ONMOUSEOVER) {
                    return new StringBuffer()
                            .append("htmlb_ShowPopupMenuOnNode('")
                            .append(node.getId())
                            .append("','")
                            .append(node.getPopupMenuId())
                            .append("','")
                            .append(htmlbTree.getId())
                            .append("','")
                            .append(htmlbNode.getID())
                            .append("',event)")
                            .toString();
                    }
                  else return "";
                  } else return "";
             }
             
             else if (event == ClientEvent.TREENODERIGHTCLICK) {
                //show the menu if we have on right click
                if (htmlbNode.getHoverMenu() != null &&
                  (htmlbNode.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONCONTEXTMENU || htmlbNode.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONLRCLICK))
                  {
                  // The trailing "return false;" stops the browser's own context menu from
                  // appearing over the popup.
                  return new StringBuffer()
                            .append("htmlb_ShowPopupMenuOnNode('")
                            .append(node.getId())
                            .append("','")
                            .append(node.getPopupMenuId())
                            .append("','")
                            .append(htmlbTree.getId())
                            .append("','")
                            .append(htmlbNode.getID())
                            .append("',event);return false;")
                            .toString();
                } //ELSE no menu to be shown
                else
                return "";
             }
			 
			 else if (event == ClientEvent.TREENODEKEYDOWN) {
				return new StringBuffer()
					.append("sapUrMapi_TreeNode_keyDown('")
					.append(getId())
					.append("','")
					.append(node.getId())
					.append("',event);")
					.toString();
			 }
             else if (event == ClientEvent.TREENODECONTROLEXIT) {
				return new StringBuffer()
					.append("sapUrMapi_Tree_controlExit('")
					.append(getId())
					.append("','")
					.append(node.getId())
					.append("',event);")
					.toString();
			 }  
			 
        // Events not handled above get no script.
        return "";
      }

   }

   private IPageContext pc;
   private com.torberel.htmlb.Tree htmlbTree;
   private TreeNode rootNode;

}
