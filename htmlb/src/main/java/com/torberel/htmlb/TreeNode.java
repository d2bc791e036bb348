package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.util.IHtmlbEncoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * TreeNode is a class to represent one nodes of Tree.
 */
public class TreeNode {

    private String id;
    private String text;
    private Component component;
    private TreeNode parent;
    private Vector children;
    private String onNodeClick;
    private String onNodeExpand;
    private String onNodeClose;
    private String tooltip;
    private boolean isOpen;
    private boolean isEncode;
    private HoverMenu hoverMenu;
    private Tree tree;
    private boolean showExpander;
    
	/**
	 * This field specifies the text direction of the tree node.
	 */
	private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;

    /**
     * Constructs a new tree node.
     * 
     * @param id			the unique id of the node
     */
    public TreeNode(String id) {
    	
        // A node built with only an id gets a fixed placeholder text.
        this(id, "NoText");
    }

    /**
     * Contructor.
     * 
     * @param id			the unique id of the node
     * @param nodeText		the text of the node
     */
    public TreeNode(String id, String nodeText) {

        this.setID(id);
        this.setText(nodeText);
        this.setOpen(false);
    }

    /**
     * Contructor.
     * 
     * @param id			the unique id of the node
     * @param nodeText		the text of the node
     * @param parent		the parent node
     */
    public TreeNode(String id, String nodeText, TreeNode parent) {

        this.setID(id);
        this.setText(nodeText);
        // Attaching to the parent sets this node's parent reference through addChildNode.
        if (parent != null)
            parent.addChildNode(this);

        this.setOpen(false);
    }

    /**
     * Constructor.
     * 
     * @param id			the unique id of the node
     * @param nodeText		the text of the node
     * @param parent		the parent node
     * @param isOpen		flag to determine whether the node is expanded or not
     */
    public TreeNode(String id, String nodeText, TreeNode parent, boolean isOpen) {

        this.setID(id);
        this.setText(nodeText);
        if (parent != null)
            parent.addChildNode(this);

        this.setOpen(isOpen);
    }

    /**
     * Sets the unique id to the node.
     * 
     * @param id the unique id
     */
    public void setID(String id) {

        this.id = id;
    }

    /**
     * Gets the unique id of the node.
     * 
     * @return String
     */
    public String getID() {

        return id;
    }

    /**
     * Sets the text of the node.
     * 
     * @param text 
     */
    public void setText(String text) {

        this.text = text;
    }

    /**
     * Gets the text of the node.
     * 
     * @return String
     */
    public String getText() {

        return text;
    }

    /**
     * Sets the node component.
     * 
     * @param component  the HTMLBusiness node component
     */
    public void setComponent(Component component) {

        this.component = component;
    }

    /**
     * Gets the node component.
     * 
     * @return Component 
     */
    public Component getComponent() {

        return this.component;
    }

    /**
     * Gets node content.
     * 
     * @return Object
     */
    public Object getContent() {

        return ((this.component != null) ? this.component : this.text);
    }

    /**
     * Binds another node to this node as a child.
     * 
     * @param childNode 
     */
    public void addChildNode(TreeNode childNode) {

        getChildVector().add(childNode);
        // Only the parent link is set here. The child is not removed from any previous parent, so
        // setParentNode is needed to move a node.
        childNode.parent = this;
    }

    /**
     * Removes a child node.
     * 
     * @param node
     */
    public void removeChildNode(TreeNode node) {

        // Only the child list changes; the removed node keeps its parent reference.
        getChildVector().remove(node);
    }

    /**
     * Removes all children.
     */
    public void removeAllChilren() {

        getChildVector().clear();
    }

    /**
     * Removes all the children nodes.
     */
    public void removeAllChildren() {

        getChildVector().clear();
    }

    /**
     * Gets enumeration of child nodes.
     * 
     * @return Enumeration
     */
    public Enumeration getChildNodes() {

        return getChildVector().elements();
    }

    /**
     * Gets parent node; if node is root then it returns null.
     * 
     * @return TreeNode
     */
    public TreeNode getParentNode() {

        return parent;
    }

    /**
     * Sets the parent node of the node.
     * 
     * @param parent
     */
    public void setParentNode(TreeNode parent) {

        // Detaching from the old parent first keeps the node from being listed under two parents.
        // A null new parent throws after the node is already detached.
        if (this.parent != null)
            this.parent.removeChildNode(this);

        parent.getChildVector().add(this);
        this.parent = parent;
    }

    /**
     * Gets the tooltip of the node.
     * 
     * @return String
     */
    public String getTooltip() {

        return tooltip;
    }

    /**
     * Sets the tooltip of the node.
     * 
     * @param tooltip 
     */
    public void setTooltip(String tooltip) {

        this.tooltip = tooltip;
    }

    /**
     * Sets the expand/collapse status of the node.
     * 
     * @param isOpen 
     */
    public void setOpen(boolean isOpen) {

        this.isOpen = isOpen;
    }

    /**
     * Gets the expand/collapse status of the node.
     * 
     * @return boolean 
     */
    public boolean isOpen() {

        return isOpen;
    }

    /**
     * Returns whether the node has children.
     * 
     * @return boolean 
     */
    public boolean hasChilds() {

        return hasChildren();
    }

    /**
     * Whether the node has children.
     * 
     * @return boolean
     */
    public boolean hasChildren() {

        // A node flagged with showExpander counts as having children even when its list is empty,
        // so it is still encoded with "+" and "-".
        return !(getChildVector().isEmpty()) || isShowExpander();
    }

    /**
     * Sets the javascript onclick handler name
     * @param onNodeClick 
     */
    public void setOnNodeClick(String onNodeClick) {

        this.onNodeClick = onNodeClick;
    }

    /**
     * Gets the javascript onclick handler name.
     * 
     * @return String
     */
    public String getOnNodeClick() {

        return onNodeClick;
    }

    /**
     * Gets onexpand event javascript handler name.
     * 
     * @return String 
     */
    public String getOnNodeExpand() {

        return onNodeExpand;
    }

    /**
     * Sets onexpand event javascript handler name.
     * @param onNodeExpand 
     */
    public void setOnNodeExpand(String onNodeExpand) {

        this.onNodeExpand = onNodeExpand;
    }

    /**
     * Gets onclose event javascript handler name.
     * 
     * @return String
     */
    public String getOnNodeClose() {

        return onNodeClose;
    }

    /**
     * Sets onclose event javascript handler name.
     * @param onNodeClose 
     */
    public void setOnNodeClose(String onNodeClose) {

        this.onNodeClose = onNodeClose;
    }

    /**
     * Gets the node identified by the passed node ID.
     * 
     * @param nodeID 
     * @return TreeNode
     */
    public TreeNode getNodeByID(String nodeID) {

        // The search is depth-first: this node, then each child and its subtree in order. With
        // duplicate ids, the first one found wins. This node's id must not be null.
        if (this.id.equals(nodeID))
            return this;

        Enumeration childEnum = getChildVector().elements();
        while (childEnum.hasMoreElements()) {
            TreeNode node = (TreeNode) childEnum.nextElement();
            // This check repeats the child's own first test in the recursive call below; the
            // result is the same either way.
            if (node.getID().equals(nodeID))
                return node;

            node = node.getNodeByID(nodeID);
            if (node != null)
                return node;
        }

        return null;
    }

    /**
     * Encodes the tree node hierarchically.
     * 
     * @param encoder
     * @throws IOException
     */
    public void encodeTreeNode(IHtmlbEncoder encoder) throws IOException {

        // Each node writes its id. If it has children, the children are written between "+" and
        // "-" markers in the form Tree.decodeTreeHierarchy reads.
        encoder.addProperty(getID());
        if (hasChilds()) {
            encoder.addProperty("+");
            // children enumeration
            Enumeration childs = getChildNodes();
            while (childs.hasMoreElements()) {
                TreeNode child = (TreeNode) childs.nextElement();
                child.encodeTreeNode(encoder);
            }
            encoder.addProperty("-");
        }
    }

    /**
     * Updates the node status form the reference tree.
     * 
     * @param referenceTree
     */
    public void updateNodeStatus(Tree referenceTree) {

        // Every node looks up its own id in the whole reference tree, so matching is by id, not by
        // position. Nodes without a match keep their state.
        TreeNode refRootNode = referenceTree.getRootNode();
        if (refRootNode != null) {
            TreeNode refNode = refRootNode.getNodeByID(this.getID());
            if (refNode != null)
                this.setOpen(refNode.isOpen());
            Enumeration childEnum = getChildVector().elements();

            while (childEnum.hasMoreElements()) {
                TreeNode node = (TreeNode) childEnum.nextElement();
                node.updateNodeStatus(referenceTree);
            }
        }
        else
            throw new IllegalStateException("Reconstructed Tree doesn't have a root node");
    }

    public String getNodeStatus() {
        StringBuffer nodeStatus = new StringBuffer();
        // Numbering starts at 1, the same base the decoder uses.
        int nodeCounter = 1;
        collectNodeStatusString(nodeCounter, nodeStatus);

        return nodeStatus.toString();
    }

    /**
     * Nodes are numbered in pre-order, and only open nodes are written. The return value is the
     * last number used, so siblings continue from it. For example, with root and third node open,
     * the output is ":1:+:3:+".
     */
    public int collectNodeStatusString(int nodeCounter, StringBuffer nodeStatus) {

        if (isOpen()) {
            nodeStatus.append(':');
            nodeStatus.append(nodeCounter);
            nodeStatus.append(':');
            nodeStatus.append("+");
        }
        Enumeration nodeEnum = getChildVector().elements();
        while (nodeEnum.hasMoreElements()) {
            ++nodeCounter;
            TreeNode node = (TreeNode) nodeEnum.nextElement();
            nodeCounter = node.collectNodeStatusString(nodeCounter, nodeStatus);
        }
        return nodeCounter;
    }

    /**
     * Gets the hover menu.
     * 
     * @return HoverMenu
     */
    public HoverMenu getHoverMenu() {

        return hoverMenu;
    }

    /**
     * Sets hover menu for this node.
     * 
     * @param hoverMenu 
     */
    public void setHoverMenu(HoverMenu hoverMenu) {

        this.hoverMenu = hoverMenu;
        // The menu must not be null. Its first level is hidden whenever it is attached to a node.
        hoverMenu.setFirstLevelVisible(false);
    }

    private Vector getChildVector() {

        // The child list is created on first access, so nodes without children need no list.
        if (children == null)
            children = new Vector();

        return children;
    }

    public Tree getTree() {

        return tree;
    }

    public void setTree(Tree tree) {

        this.tree = tree;
    }

    public boolean isEncode() {

        return isEncode;
    }

    public void setEncode(boolean isEncode) {

        this.isEncode = isEncode;
    }

    public boolean isShowExpander() {

        return showExpander;
    }

    public void setShowExpander(boolean showExpander) {

        this.showExpander = showExpander;
    }

	public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
		if(textDirection == null) {
			return null;
		}
		return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(
				getTextDirectionExt().getStringValue());
	}

	public void setTextDirection(
			com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {
		setTextDirectionExt(textDirection.getEnumExt());
	}

	public ForcedTextDirection getTextDirectionExt() {
		return textDirection;
	}

	public void setTextDirectionExt(ForcedTextDirection textDirection) {
		this.textDirection = textDirection;
	}

}
