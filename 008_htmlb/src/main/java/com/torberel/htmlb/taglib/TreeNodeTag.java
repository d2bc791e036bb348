/*
 * Builds a TreeNode for each treeNode element and links it into the tree that the enclosing tags
 * are building. A node directly under a TreeTag becomes the root of that tag's Tree; a deeper node
 * becomes a child of the enclosing TreeNodeTag's node, found through getNode. A parent tag's
 * doStartTag runs before its nested tags start, so its node already exists when a child attaches
 * to it, and the hierarchy follows the JSP nesting. Body text that contains visible characters is
 * attached to the node as an HTML fragment when the tag ends.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.hovermenu.HoverMenu;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public final class TreeNodeTag extends AbstractContainerTag
{
  private String text;
  private boolean isOpen;
  private String tooltip;
  private Tree tree;
  private TreeNode node;
  private String hoverMenuId;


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
    if (isOpen != null) {
      // Any value other than "true", ignoring case, leaves the node closed.
      this.isOpen = isOpen.toLowerCase().equals("true"); 
    } else {
      this.isOpen = false;
    }      
  }


  public TreeNode getNode()
  {
    return node;
  } 

  public String getHoverMenuId() {
    return hoverMenuId;
  }

  public void setHoverMenuId(String hoverMenuId) {
    this.hoverMenuId = hoverMenuId;
  }

  public int doStartTag() throws JspException
  {  
    HoverMenu hoverMenu = null;

    TagSupport parentTagHandler = (TagSupport) getParent();
    

    // create a new TreeNode in any case
    node = new TreeNode(getId(), text, null , isOpen);
    if (tooltip != null && tooltip.length() > 0) 
    {
      node.setTooltip(tooltip);
    }

    // The hover menu must already be stored in the page context under this id; otherwise the tag
    // fails.
    if (hoverMenuId != null) { // we had a hovermenu attribute
      hoverMenu = (HoverMenu) pageContext.getAttribute(hoverMenuId);
      if (hoverMenu == null) { // not part of page context
        throw new JspException ("cannot find a hover menu with the specified id "+hoverMenuId);
      } else {
        node.setHoverMenu(hoverMenu);
      }
    }

    if (parentTagHandler  instanceof TreeTag)
    {  
      TreeTag treeTag = (TreeTag) parentTagHandler;
      tree = treeTag.getTree();
      tree.setRootNode(node);
    }
    else if (parentTagHandler  instanceof TreeNodeTag)
    {
      TreeNodeTag treeNodeTag = (TreeNodeTag) parentTagHandler;
      TreeNode parentNode = treeNodeTag.getNode();
      // The parent tag's doStartTag has already created its node, so that node can take this one
      // as a child.
      parentNode.addChildNode(node);
    }
    else
    {
      throw new JspException("A treeNode must be nested in a tree!");
    }
    // place node in pagecontext if id is set
    if (getId() != null && getId().length() > 0) 
    {
      pageContext.setAttribute(getId(), node);
    }

    // Buffered evaluation lets nested node tags run first and lets doEndTag read the body
    // afterwards.
    return EVAL_BODY_BUFFERED;
  }

  public int doEndTag() throws JspTagException
  {
    boolean isNoComponent=true;
    char myChar = ' ';
    // 0xa0 is the Unicode non-breaking space, which the scan treats like whitespace.
    char nonBSP = 0xa0;

    String htmlContent = getBodyContent().getString();

    // look for a character that is neither whitespace nor a non-breaking space
    for(int i=1; isNoComponent && htmlContent.length()>i; i++){
      // Any character above the space code that is not a non-breaking space counts as content. A
      // body of only spaces, tabs and newlines leaves isNoComponent true, so no fragment is set.
      if( htmlContent.charAt(i)>myChar && htmlContent.charAt(i)!=nonBSP ){
        isNoComponent=false;
      }
    }

    // Only a body with visible content becomes the node's component.
    if (htmlContent != null && htmlContent.length() > 0 && !isNoComponent)
    {
      HTMLFragment component = new HTMLFragment(htmlContent);
      node.setComponent(component);
    }
    
    return EVAL_PAGE;
  }
}
