/*
 * Writes a tree component as nested HTML DIV elements with client-side expand and select hooks.
 * The full render resets the tree's node-id counter and writes the table header with hidden state
 * fields. It then writes the root node if it is visible and walks the children depth-first, and
 * each node takes the next id from getNodeID before its subtree, so ids follow pre-order. Each
 * node yields an expander element, a content element and a children container that is hidden
 * unless the node is open. Hover menus are registered with the current form or the document while
 * rendering.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.event.TreeNodeCloseEvent;
import com.torberel.htmlb.event.TreeNodeExpandEvent;
import com.torberel.htmlb.event.TreeNodeSelectEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.Section508Utils;

import java.util.Enumeration;

public class NN6TreeRenderer implements HtmlbRenderer {

  /**
   * Renders the beginning or the end of the tree, depending on the selector.
   * @param component Component to be rendered.
   * @param selector 0 renders the beginning, 1 renders the end.
   * @param renderContext The IPageContext object.
   */
  public void render(Component component, int selector, IPageContext renderContext) {
    // Non-tree components and other selector values write nothing; selector 0 writes only the
    // header and 1 only the closing table, with no nodes.
    if (component instanceof Tree) {
      Tree tree = (Tree) component;
      switch (selector) {
        case 0 : this.renderTreeBegin(tree, renderContext);
          break;
        case 1 :   this.renderTreeEnd(tree, renderContext);
          break;
      }
    }
  }

  public void render(Component component, IPageContext renderContext) {
    if (component instanceof Tree) {
      String componentID = renderContext.getParamIdForComponent(component);

      Tree tree = (Tree) component;

      // Resets the counter so ids start at 1; the first id goes to the root even when it is
      // hidden, so the children then start at 2.
      tree.setCurrentNodeId(1);
      String nodeID = this.getNodeID(tree, componentID);

      this.renderTreeBegin(tree, renderContext);

      // With a visible root, its children are drawn at level 2, so they get the sapTreNl2 class
      // and a 20px offset.
      int startLevel = 1;
      if (tree.isRootNodeVisible()) {
        this.renderRootNodeBegin(tree,nodeID,renderContext);
        startLevel++;
      }
      this.renderTreeLevel(tree, tree.getRootNode(), nodeID, startLevel, renderContext);
      if (tree.isRootNodeVisible())
        this.renderRootNodeEnd(tree, renderContext);
      this.renderTreeEnd(tree, renderContext);
    }
  }

  private void renderTreeBegin(Tree tree, IPageContext renderContext) {
    String componentID = renderContext.getParamIdForComponent(tree);
    // Hidden field named after the component id plus Eln, carrying the root's status.
    renderContext.write("<input type=\"hidden\" name=\"" + componentID + "Eln" + "\" value=\"" + tree.getRootNode().getNodeStatus() + "\">");
    String nodes = tree.getEncodedTreeHierachy();
    int charsPerLine = 120;
    int i = 0;
    int len = nodes.length();
    String part = null;
    int counter = 0;
    // Splits the encoded hierarchy into 120-character hidden fields suffixed _0, _1 and so on; for
    // example, 250 characters give fields _0 and _1 of 120 and _2 of 10, and an empty hierarchy
    // gives none.
    for( i=0; i<len; i+=charsPerLine ){
    	part = nodes.substring(i,i+charsPerLine > len ? len:i+charsPerLine);
    	renderContext.write("<input type=\"hidden\" name=\"" + componentID + "Nodes" + "_" + counter + "\" value=\"");
    	renderContext.writeEncoded(part);
    	renderContext.write("\">");
    	counter ++;
    }

    renderContext.write("<table cellpadding=\"0\" cellspacing=\"0\" class=\"");
    renderContext.write("sapTreWhl");

    // The title attribute is spliced in by first closing the class attribute's quote; the quote
    // written next closes the title.
    String tooltip = tree.getTooltip();
    if (tooltip != null) {
      renderContext.write( "\" title=\"" );
      renderContext.writeEncoded(tooltip);
    }
    renderContext.write("\" style=\"width:100%;");
    // true, if height is specified in Tree-object
    if (tree.getHeight() != null) {
      renderContext.write("height:");
      renderContext.write(tree.getHeight());

    }

    renderContext.write("\"><tr><td valign=\"top\">");

    renderContext.write("   <DIV class=\"sapTreTit\" style=\"white-space:nowrap\">");
    // String.valueOf turns a null title into the text null.
    renderContext.writeEncoded(String.valueOf(tree.getTitle()));
    renderContext.write("</DIV>");


  }

  private void renderTreeEnd(Tree tree, IPageContext renderContext) {
    renderContext.write("</td></tr></table>");
  }

  private void renderRootNodeBegin(Tree tree, String nodeID, IPageContext renderContext) {

    TreeNode root = tree.getRootNode();
    renderContext.write("<DIV id=\"" + nodeID + "\" status=\"" + this.getStatus(root));
    
    String tooltip508 = Section508Utils.getTreeNodeTooltip(root, renderContext, 0 );
    if( tooltip508 != null )
    {
      renderContext.write( "\" title=\"" );
      renderContext.writeEncoded( tooltip508 );
    }
    
    renderContext.write("\" nowrap>");

    // The root's expander span toggles only on the client through sapTreExpClk, with no server
    // event.
    renderContext.write("   <span id=\"" + nodeID.concat(":exp") + "\" class=\"" + this.getClass(root)+ "\" onclick=\"sapTreExpClk(this)\" style=\"float:left;\"></span>");

      	renderContext.write("   <SPAN nowrap class=\"" + "sapTreNoDsbl\"" + getOnClick(renderContext, tree, root));
       	
	  // When a hover menu is present, the mouseover sets two global script variables to the node
	  // id and the tree id before showing the menu, and return false stops the browser's default
	  // handling.
	  HoverMenu menu = root.getHoverMenu();
	  if (menu != null) {
		  if (menu.requiresForm()) {
			  renderContext.getCurrentForm().registerHoverMenu(menu);
		  } else {
			  renderContext.getDocument().registerHoverMenu(menu);
		  }
		
	    renderContext.write(" onmouseover=\"");
	    renderContext.write("htmlbHoverNodeKeyForHoverMenu");
	    renderContext.write("='");
	    renderContext.write(root.getID());
	    renderContext.write("';");
		
        renderContext.write("htmlbHoverRootComponentId");
        renderContext.write("='");
        renderContext.write(tree.getId());
	    renderContext.write("';");
		
	    renderContext.write("htmlbShowFirstMenu('");
	    renderContext.write(renderContext.getParamIdForComponent(menu));
	    renderContext.write("', this, 1); return false;\"");
	  }


    renderContext.write(">");

    //change to encode content
    if (root.isEncode()){
      renderContext.writeEncoded(getContent(renderContext, root));
    } else {
      renderContext.write(getContent(renderContext, root));
    }

    renderContext.write("</SPAN>");
    renderContext.write("</DIV>");
  }

  private void renderRootNodeEnd(Tree tree, IPageContext renderContext) {
  }

  private void renderTreeLevelBegin(int level, String nodeID, String status, IPageContext renderContext) {
    // Children are hidden unless the parent is open; level 1 gets no class and levels 4 and deeper
    // all share sapTreNl4.
    String style = " style=\" display:none;\"";
    if (status.equals("open"))
      style = "";
    String levelClass;
    if (level == 1)
    {
      levelClass = "";
    }
    else if (level == 2)
    {
      levelClass = "sapTreNl2";
    }
    else if (level == 3)
    {
      levelClass = "sapTreNl3";
    }
    else
    {
      levelClass="sapTreNl4";
    }

    renderContext.write("<DIV id=\"" + nodeID.concat(":children") + "\" class=\"" + levelClass + "\"" + style + ">");
  }
  private void renderTreeLevelEnd(int level, IPageContext renderContext) {
    renderContext.write("</DIV>");
  }

  private void renderTreeNodeBegin(Tree tree, TreeNode node, String nodeID, int level, IPageContext renderContext) {

    //////////////////////////////////////////////////////////////////////////////////////////
    // Child-node
    //////////////////////////////////////////////////////////////////////////////////////////

    String offset = String.valueOf((level - 1) * 20); // Offset depending on the depth


    renderContext.write("<DIV id=\"" + nodeID + "\" status=\"" + this.getStatus(node) + "\" nowrap>");
    // The offset grows by 20px per level below the first, for example 40px at level 3; the style
    // attribute is left open so the branches below can close it and add handlers, and for a leaf
    // with no tooltip the quote written later closes it.
    renderContext.write("    <DIV id=\"" + nodeID.concat(":exp") + "\" class=\"" + this.getClass(node) + "\" style=\"margin-left:" + offset +"px;float:left;");

    String onNodeExpand = node.getOnNodeExpand();
    String onNodeClose = node.getOnNodeClose();

    if (node.hasChildren())
    {
      // For a parent, an expand handler makes a closed node fire the server expand event and a
      // close handler makes an open node fire the close event; otherwise the click only toggles on
      // the client, and leaves get no click handler.
      if (((onNodeExpand != null) && !(onNodeExpand.equals(""))) && (!(node.isOpen())))
      {
        renderContext.write("\" onkeypress=\" htmlbInvokeClick()\" onclick=\"");
        renderContext.write(TreeNodeExpandEvent.renderEventCall(renderContext, tree, node));
      }
      else if (((onNodeClose != null) && !(onNodeClose.equals(""))) && (node.isOpen()))
      {
        renderContext.write("\" onkeypress=\" htmlbInvokeClick()\" onclick=\"");
        renderContext.write(TreeNodeCloseEvent.renderEventCall(renderContext, tree, node));
      }
      else
      {
        renderContext.write("\" onkeypress=\"htmlbInvokeClick()\" onclick=\"sapTreExpClk(this)");
      }
    }
    String tooltip = Section508Utils.getTreeNodeTooltip(node, renderContext, 0 );
    if( tooltip != null )
    {
      renderContext.write( "\" title=\"" );
      renderContext.writeEncoded( tooltip );
    }
    renderContext.write("\">&nbsp;</DIV>");

    renderContext.write("    <DIV nowrap class=\"" + "sapTreNoDsbl\" " );

    HoverMenu menu = node.getHoverMenu();
    if (menu != null) {
	    // As for the root, the menu registers with the current form only when it needs one.
	    if (menu.requiresForm()) {
		    renderContext.getCurrentForm().registerHoverMenu(menu);
	    } else {
		    renderContext.getDocument().registerHoverMenu(menu);
	    }

	    renderContext.write(" onmouseover=\"");
	    renderContext.write("htmlbHoverNodeKeyForHoverMenu");
	    renderContext.write("='");
	    renderContext.write(node.getID());
	    renderContext.write("';");
		
        renderContext.write("htmlbHoverRootComponentId");
        renderContext.write("='");
        renderContext.write(tree.getId());
	    renderContext.write("';");
	    renderContext.write("htmlbShowFirstMenu('");
	    renderContext.write(renderContext.getParamIdForComponent(menu));
	    renderContext.write("', this, 1); return false;\"");
    }


    // getOnClick adds the select event and a pointer cursor when the node or the tree has a click
    // handler, and adds nothing otherwise.
    renderContext.write(getOnClick(renderContext, tree, node)+">");


    // Encode the content if the node requests it
    if (node.isEncode())
    {
      renderContext.writeEncoded(getContent(renderContext, node));
    }
    else
    {
      renderContext.write(getContent(renderContext, node));
    }

    renderContext.write("</DIV>");
    renderContext.write("</DIV>");


  }

  private void renderTreeNodeEnd(TreeNode node, int level, IPageContext renderContext) {
  }

  /**
   * Writes the children container even for a leaf, so every node is followed by a container that
   * may be empty, and the recursion depth equals the tree depth.
   */
  private void renderTreeLevel(Tree tree, TreeNode parent, String nodeID, int level, IPageContext renderContext){
    renderTreeLevelBegin(level, nodeID, getStatus(parent), renderContext);
    String componentID = renderContext.getParamIdForComponent(tree);
    Enumeration childs = parent.getChildNodes();
    while(childs.hasMoreElements()) {
      TreeNode child = (TreeNode) childs.nextElement();
      // Example with a visible root, child A holding one grandchild, then child B: the ids end in
      // -1 for the root, -2 for A, -3 for the grandchild and -4 for B.
      String childNodeID = getNodeID(tree, componentID);
      renderTreeNodeBegin(tree, child, childNodeID, level, renderContext);
      renderTreeLevel(tree, child, childNodeID, (level+1), renderContext);

      renderTreeNodeEnd(child, level, renderContext);
    }
    renderTreeLevelEnd(level, renderContext);
  }

  private String getNodeID(Tree tree, String componentID) {
    int nodeId = tree.getCurrentNodeId();
    // Post-increments a counter stored on the tree, so the order of calls during a render fixes
    // every id.
    tree.setCurrentNodeId(nodeId + 1);
    String id = String.valueOf(nodeId);
    return componentID.concat("-").concat(id);
  }

  private String getStatus(TreeNode node) {
    if (node.isOpen())
      return "open";
    else
      return "closed";
  }

  /**
   * Leaf, open and closed nodes map to the sapTreExpNc, sapTreExpOp and sapTreExpClo classes.
   */
  private  String getClass(TreeNode node) {
    if (!node.hasChildren()) {
      return "sapTreExpNc";
    }
    if(node.isOpen())  {
      return "sapTreExpOp";
    }
    else {
      return "sapTreExpClo";
    }
  }

  private String getContent(IPageContext renderContext, TreeNode node) {
    // String content is used as is; any other content is cast to Component and rendered to a
    // string with the same page context.
    Object content = node.getContent();
    if (content instanceof String) {
      return content.toString();
    }
    else {
      Component c = (Component) content;
      return c.renderAsString(renderContext);
    }
  }

  private String getOnClick(IPageContext renderContext, Tree tree, TreeNode node) {
    String onTreeClick = tree.getOnTreeClick();
    String onNodeClick = node.getOnNodeClick();
    // No click handler is written only when both the tree handler and the node handler are null;
    // an empty string still counts as set.
    if ((onNodeClick == null) && (onTreeClick == null))
      return "";
    StringBuffer onClick = new StringBuffer();
    onClick.append(" onclick=\"");
    onClick.append(TreeNodeSelectEvent.renderEventCall(renderContext, tree, node));
    onClick.append("\" style=\"cursor:Pointer;\"");
    return onClick.toString();
  }

}
