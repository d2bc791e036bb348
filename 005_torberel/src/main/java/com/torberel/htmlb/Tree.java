package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;
import com.torberel.htmlb.util.Log;
import com.torberel.htmlb.util.StringUtils;

import java.io.IOException;
import java.util.Stack;

/**
 * This class represents a Tree.
 * A Tree contains a root node which can have child nodes.
 * <br>
 */

public class Tree extends Component {
public  final static String UI_ID = "Tree";
  //property description
  public final static int TREE_BEGIN = 0;
  public final static int TREE_END = 1; //dummy for end of tag
  public final static String TREE_HIERARCHY = "Nodes";  // to be encoded hierarchy of tree
  public final static String TREE_LAYOUT = "Eln";  // to be encoded layout of tree
  //end of property description

  private String title;
  private String height;
  private String width;

  private TreeNode rootNode;
  private String onTreeClick;
  private String tooltip;


  private boolean rootNodeIsVisible = true;
  private int offsetForTreeNode;

  transient private int nodeId;
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;
  private boolean encodeTitle = true;
  /**
   *
   * @return The name of the component as used by the renderer.
   *
   */
  @Override
  public String getUI() {
    return UI_ID;
  }

  protected Tree() {
    this("A HTMLBusiness for Java tree");
  }

  /**
   *
   * Constructor for objects of subclass Tree
   *
   * @param name - the identifier Tree control
   *
   * @see #Tree(java.lang.String)
   *
   */
  public Tree(String name) {
    this.setId(name);
  }

  /**
   *
   * Constructor for objects of subclass Tree
   *
   * @param name - the identifier Tree control
   * @param title - the title of the tree
   *
   * @see #setTitle
   *
   */
  public Tree(String name, String title) {
    this.setId(name);
    this.setTitle(title);

  }

  /**
   * Sets the title of the control.
   *
   * The title is the header of the tree control.
   *
   * @see #getTitle()
   *
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Gets the title of the control.
   *
   * @see #setTitle
   *
   */
  public String getTitle() {
    return title;
  }

  public String getTooltip(){
    return tooltip;
  }

  public void setTooltip(String tooltip){
    this.tooltip = tooltip;
  }

  /**
   *
   * Sets the rootNode of the tree control.
   *
   * @param rootNode - the TreeNode item
   *
   * @see #getRootNode()
   */
  public void setRootNode(TreeNode rootNode) {
    this.rootNode = rootNode;
    rootNode.setTree(this);
    // A hidden root is always opened; otherwise none of its children could ever be shown.
    if (rootNodeIsVisible == false) this.rootNode.setOpen(true);
  }

  /**
   * Gets the rootNode of the tree control.
   *
   * @see #setRootNode
   */
  public TreeNode getRootNode() {
    return rootNode;
  }


  /**
   * Sets the JavaScript Function
   * "onclick"
   * for the tree.
   *
   * @param onTreeClick Name of the JavaScript Function
   * @see #getOnTreeClick()
   */
  public void setOnTreeClick(String onTreeClick) {
    this.onTreeClick = onTreeClick;
  }

  /**
   * Gets the JavaScript Function "onclick" for the tree.
   *
   * @see #setOnTreeClick(java.lang.String)
   */
  public String getOnTreeClick() {
    return onTreeClick;
  }


  /**
   *
   * Expands the TreeNode with the given id.
   *
   * @param id - the TreeNode ID
   *
   * @return the treenode, or null if it is not found.
   *
   * @see #collapseNodeById(java.lang.String)
   */
  public TreeNode expandNodeById(String id) {
    if (rootNode == null) return null;
    TreeNode node = rootNode.getNodeByID(id);
    if (node != null) node.setOpen(true);
    return node;
  }

  /**
   * Collapses the TreeNode with the given id.
   *
   * @param id - the TreeNode ID
   * @return the treenode, or null if it is not found.
   *
   * @see #expandNodeById(java.lang.String)
   */
  public TreeNode collapseNodeById(String id) {
    if (rootNode == null) return null;
    TreeNode node = rootNode.getNodeByID(id);
    if (node != null) node.setOpen(false);
    return node;
  }

  /**
   *
   * Set this to false if you do not want the rootNode to be visible.
   *
   * @param rootNodeIsVisible - a specification of whether the rootNode item is visible.
   *
   * @see #rootNodeIsVisible
   */
  public void setRootNodeIsVisible(boolean rootNodeIsVisible) {
    this.rootNodeIsVisible = rootNodeIsVisible;
	// The same rule applies when visibility changes after the root has been set.
	if (rootNodeIsVisible == false && rootNode != null) rootNode.setOpen(true);
  }

  /**
   * Verifies if this root node is visible.
   * Same as {@link #isRootNodeVisible}.
   *
   * @see #setRootNodeIsVisible(boolean)
   *
   */
  public boolean rootNodeIsVisible() {
    return isRootNodeVisible();
  }

  /**
   * Verifies if this root node is visible.
   *
   * @see #setRootNodeIsVisible(boolean)
   */
  public boolean isRootNodeVisible() {
    return rootNodeIsVisible;
  }

  public String getEncodedTreeHierachy() {
    try {
      DefaultHtmlbEncoder htmlbEncoder = new DefaultHtmlbEncoder();
      htmlbEncoder.prepareEncoding();

      if (rootNode != null) {
        rootNode.encodeTreeNode(htmlbEncoder);
      }
      return htmlbEncoder.getEncodedString();
    }
    catch (IOException e) {
      // On encoding failure, null is returned and only a debug message is logged.
      Log.getLogLocation(false).debugT("Tree", "getEncodedTreeHierachy " + e.getMessage());
      return null;
    }
  }

  /**
   * Tokens are node ids, and "+"/"-" open and close a child level. For example, "a + b c -" makes
   * b and c children of a. The first node seen while no parent is set becomes the root.
   */
  public void decodeTreeHierarchy(String encoded, String status) {
    Stack parentStack = new Stack();
    // Nodes are numbered from 1 in decoding order. The numbers are used as keys into the status
    // string.
    int nodeIndex = 1;
    try {
      DefaultHtmlbEncoder htmlbEncoder = new DefaultHtmlbEncoder();
      htmlbEncoder.prepareDecoding(encoded);

      String prop = null;

      TreeNode parent = null;
      TreeNode newNode = null;
      do {
        prop = htmlbEncoder.getStringProperty();
        if (prop != null) {
          if (prop.equals("+")) {
            parentStack.push(newNode);
            parent = newNode;
          }
          else if (prop.equals("-")) {
            // After the outermost level is closed, parent keeps its last value, so any later nodes
            // still attach to it.
            parentStack.pop();
            if (!parentStack.empty()) {
              parent = (TreeNode) parentStack.peek();
            }
          }
          else {
            newNode = new TreeNode(prop, prop);
            // Without a status string, every node keeps its default open state.
            if (status != null) {
              boolean nodeStatus = getNodeStatus(nodeIndex, status);
              newNode.setOpen(nodeStatus);
            }
            nodeIndex++;
            if (parent != null) {
              parent.addChildNode(newNode);
            }
            else {
              setRootNode(newNode);
            }
          }
        }
      }
      while (prop != null);

      htmlbEncoder.finishDecoding();
    }
    catch (IOException e) {
      Log.getLogLocation(false).debugT("Tree", "decodeTreeHierarchy " + e.getMessage());
    }
  }

  public void updateNodeStatus(Tree tree) {
    // Throws NullPointerException if no root node has been set.
    rootNode.updateNodeStatus(tree);
  }

  /**
   * The status holds entries like ":3:+". The character after ":<index>:" is '+' for an open node;
   * any other character, or a missing entry, means closed. Searching for ":3:" rather than "3"
   * keeps index 3 from matching inside ":13:".
   */
  private boolean getNodeStatus(int nodeIndex, String status) {
    String index = ":" + String.valueOf(nodeIndex) + ":";
    boolean nodeStatus = false;
    int pos = -1;
    char state = '-';
    if (status != null && !status.equals("")) {
      pos = status.indexOf(index);
      if (pos > -1) {
        state = status.charAt(pos + index.length());
        if (state == '+') nodeStatus = true;
      }
    }
    return nodeStatus;

  }


  /**
   * Implemented for reading form data.
   */
  protected void initFromPageContext(IPageContext pc, String baseId) {
    String hierarchy = null;
    String param_name = baseId.concat(TREE_HIERARCHY) + "_"; //$NON-NLS-1$
    String param_part = null;
    StringBuffer hierBuf = new StringBuffer();

    // the hierarchy is submitted in numbered parts
    for (int i = 0; ; i++) {
      param_part = pc.getParameter(param_name + i);

      if (param_part != null) hierBuf.append(param_part);
      else break;
    }
    hierarchy = hierBuf.toString();

    String status = pc.getParameter(baseId.concat(TREE_LAYOUT)); //$NON-NLS-1$
    // An empty hierarchy leaves the current tree untouched.
    if (hierarchy != null && hierarchy.length() > 0) {
      decodeTreeHierarchy(hierarchy, status);
    }
  }

  public int getCurrentNodeId() {
    return nodeId;
  }

  public void setCurrentNodeId(int nodeId) {
    this.nodeId = nodeId;
  }

  public int getOffsetForTreeNode() {
    return offsetForTreeNode;
  }

  public void setOffsetForTreeNode(int offsetForTreeNode) {
    this.offsetForTreeNode = offsetForTreeNode;
  }

  /**
   * Returns hovermenu.
   *
   * This method is not supported in HTMLBusiness for Java.
   * If this method is called it returns null.
   */
  public HoverMenu getHoverMenu() {
    return null; // not supported
  }
  
  public String getHeight() {
	return height;
  }

  public void setHeight(String height) {
	// A unit is added by StringUtils.addUnit when needed, so a plain number becomes a pixel value.
	this.height = StringUtils.addUnit(height, "px");
  }

  public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
	// If the text direction was set to null, null is returned instead of a mapped value.
	if(textDirection == null){
		return null;
	}
	return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue());
  }

  public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {
	setTextDirectionExt(textDirection.getEnumExt());
  }

  public ForcedTextDirection getTextDirectionExt() {
	return textDirection;
  }

  public void setTextDirectionExt(ForcedTextDirection textDirection) {
	this.textDirection = textDirection;
  }



  public boolean isEncodeTitle() {
	return encodeTitle;
}

public void setEncodeTitle(boolean encodeTitle) {
	this.encodeTitle = encodeTitle;
}

public String getWidth() {
	return width;
}

public void setWidth(String width) {
	this.width = StringUtils.addUnit(width, "px");
}
}
