package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

public final class TreeTag extends AbstractContainerTag
{
  private String title;
  private boolean rootNodeIsVisible;
  private String rootNode;
  private Tree tree = new Tree("A BHTML Tree");

  public void setTitle(String title)
  {
    tree.setTitle(title);
  }

  /**
   * Only "true", ignoring case, shows the root; a null value throws NullPointerException.
   */
  public void setRootNodeIsVisible(String rootNodeIsVisible)
  {                     
    tree.setRootNodeIsVisible(rootNodeIsVisible.toLowerCase().equals("true"));  
  }

  public void setRootNode(String rootNode)
  { 
    // The root is looked up by id in the page context, so a node registered earlier on the page
    // can be reused; if absent, null is set as root.
    TreeNode root = (TreeNode) pageContext.getAttribute(rootNode);

    if (rootNode!=null)
    {  
      tree.setRootNode(root);  
    }
  }

  public void setTooltip(String tooltip)
  {
    tree.setTooltip(tooltip);
  }


 /**
  * Set the offset-fix that is applied to calculate the position of the
  * popups displayed by tree nodes that have a hovermenu attached.
  * @param offsetForTreeNode the number of pixels
  */
  public void setOffsetForTreeNode(int offsetForTreeNode)
  {
    tree.setOffsetForTreeNode(offsetForTreeNode);
  }

  public Tree getTree()
  {
    return tree;
  }

  public int doStartTag() throws JspTagException
  {
    if (getId() != null && getId().length() > 0) 
    {
      tree.setId(getId());
      // put the tree into the pagecontext
      pageContext.setAttribute(tree.getId(), tree);
    }

    // evaluate the body buffered
    return EVAL_BODY_BUFFERED;    
  }

  public int doAfterBody() throws JspTagException
  {               
    // The body is evaluated once; nested node tags attach themselves to the tree during that pass.
    return SKIP_BODY; 
  }


  public int doEndTag() throws JspException
  {
    IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    // A root comes either from the rootNode attribute or from the first-level nested treeNode;
    // without one rendering is refused.
    if(tree.getRootNode() == null)
    {
     throw new JspTagException("Tree tag defined without root node");
    }
    else
    {
      myContext.render(tree);
    }
    return EVAL_PAGE;

  }

}
