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
 * This is the tree class implementation for the HTMLBusiness
 */
public class Tree extends Component {

    /**
     * The unique string identifier of this UI element.
     */
    public static final String UI_ID = "Tree";

    // Static tags 
    public static final int TREE_BEGIN = 0;
    public static final int TREE_END = 1;

    /**
     * The unique HTML parameter name for the tree hierarchy of this UI element.
     */
    public static final String TREE_HIERARCHY = "Nodes";
    /**
     * The unique HTML parameter name for the layout of this UI element.
     */
    public static final String TREE_LAYOUT = "Eln";

    private String title;
    private String height;
    private String width;
    private TreeNode rootNode;
    private String onTreeClick;
    private String tooltip;
    private boolean rootNodeIsVisible = true;
    private int offsetForTreeNode; // Indent for each node
    private transient int nodeId; // Sequential ID for node

    private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;
    private boolean encodeTitle = true;

    /**
     * Returns the unique string identifier of this UI element as defined in Tree.UI_ID.
     * 
     * @return the UI element identifier 
     */
    public String getUI() {
        // The value is a fixed constant, so every Tree reports the same UI identifier.
        return UI_ID;
    }

    // default constructor
    protected Tree() {

        // This delegates to the single-argument constructor, so the placeholder text becomes the
        // component id, not the title.
        this("A HTMLBusiness for Java tree");
    }

    /**
     * Constructs a tree with a certain (unique) id.
     * 
     * @param id the unique HTMLBusiness id of the component
     */
    public Tree(String id) {

        setId(id);
    }

    /**
     * Constructs a tree with a certain id and title.
     * 
     * @param id the unique HTMLBusiness id of the component
     * @param title the title of the tree
     */
    public Tree(String id, String title) {

        setId(id);
        setTitle(title);
    }

    /**
     * Sets the tree title.
     *  
     * @param title title of the tree
     */
    public void setTitle(String title) {

        this.title = title;
    }

    /**
     * Gets the title of the tree.
     * 
     * @return String 
     */
    public String getTitle() {

        return title;
    }

    /**
     * Gets the tooltip for the tree.
     * 
     * @return String the tree tooltip
     */
    public String getTooltip() {

        return tooltip;
    }

    /**
     * Sets the tooltip for the tree.
     * 
     * @param tooltip the tree tooltip
     */
    public void setTooltip(String tooltip) {

        this.tooltip = tooltip;
    }

    /**
     * Sets the root node to start the tree.
     * 
     * @param node root node to start 
     */
    public void setRootNode(TreeNode node) {

        // The node is linked back to this tree before any visibility handling. A null node throws
        // here, before the visibility check.
        rootNode = node;
        node.setTree(this);
        // A hidden root is forced open so that its children are still rendered; the same rule is
        // applied again in setRootNodeIsVisible.
        if (!rootNodeIsVisible)
            rootNode.setOpen(true);
    }

    /**
     * Gets the root node of the tree.
     * 
     * @return TreeNode 
     */
    public TreeNode getRootNode() {

        return rootNode;
    }

    /**
     * Sets the onclick event handler for the tree.
     * 
     * @param onTreeClick
     */
    public void setOnTreeClick(String onTreeClick) {

        this.onTreeClick = onTreeClick;
    }

    /**
     * Gets the onclick event handler for the tree.
     * 
     * @return String the click handler name
     */
    public String getOnTreeClick() {

        return onTreeClick;
    }

    /**
     * Sets the status of the specified node to open 
     * 
     * @param nodeId
     */
    public TreeNode expandNodeById(String nodeId) {

        // With no root there is nothing to search, so null is returned just as for an unknown id.
        if (rootNode == null)
            return null;

        TreeNode node = rootNode.getNodeByID(nodeId);
        if (node != null)
            node.setOpen(true);

        return node;
    }

    /**
     * Sets the status of the specified node to closed
     * 
     * @param nodeId
     */
    public TreeNode collapseNodeById(String nodeId) {

        if (rootNode == null)
            return null;

        // Only the first node with a matching id is changed, following the search order of
        // getNodeByID.
        TreeNode node = rootNode.getNodeByID(nodeId);
        if (node != null)
            node.setOpen(false);

        return node;
    }

    /**
     * Sets the visibility of the root node.
     * 
     * @param rootNodeIsVisible
     */
    public void setRootNodeIsVisible(boolean rootNodeIsVisible) {

        this.rootNodeIsVisible = rootNodeIsVisible;

        // Hiding the root opens it at once; showing the root again does not close it.
        if (!rootNodeIsVisible && rootNode != null)
            rootNode.setOpen(true);
    }

    public boolean rootNodeIsVisible() {

        return isRootNodeVisible();
    }

    /**
     * Returns whether the root node is visible.
     * 
     * @return boolean
     */
    public boolean isRootNodeVisible() {

        return rootNodeIsVisible;
    }

    /**
     * Generates the encoded tree hierarchy.
     * 
     * @return String the encoded tree hierarchy as a string
     */
    public String getEncodedTreeHierachy() {

        try {
            // A new encoder is used on every call, so repeated calls do not accumulate output.
            DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
            encoder.prepareEncoding();
            // With no root, the encoder's empty result is returned rather than null; null is
            // returned only on IOException.
            if (rootNode != null) {
                rootNode.encodeTreeNode(encoder);
            }
            return encoder.getEncodedString();
        }
        catch (IOException iox) {
        	Log.getLogLocation(false).debugT(UI_ID, "getEncodedTreeHierachy " + iox.getMessage());
        }
        return null;
    }

    /**
     * Decodes the passed tree hierarchy and node status.
     * 
     * @param treeHierarchy
     * @param status
     */
    public void decodeTreeHierarchy(String treeHierarchy, String status) {

        // The stack holds the chain of open parents. "+" makes the node just read the parent of
        // the ids that follow, and "-" returns to the parent one level up. For example, "A + B C
        // -" gives root A with children B and C.
        Stack parentStack = new Stack();
        TreeNode newNode;
        TreeNode parent = null;
        String node = null;
        // Nodes are numbered from 1 in reading order, which is pre-order. This matches the
        // numbering written by TreeNode.collectNodeStatusString, so the status string lines up
        // with the nodes.
        int nodeCounter = 1;

        try {
            DefaultHtmlbEncoder decoder = new DefaultHtmlbEncoder();
            decoder.prepareDecoding(treeHierarchy);
            newNode = null;

            do {
                node = decoder.getStringProperty();
                if (node != null) {
                    if (node.equals("+")) {
                        parentStack.push(newNode);
                        parent = newNode;
                    }
                    else if (node.equals("-")) {
                        if (!parentStack.empty())
                            parentStack.pop();
                        if (!parentStack.empty())
                            parent = (TreeNode) parentStack.peek();
                    }
                    else { // Create new Node
                        // The decoded id is used as both id and text; other node properties are
                        // not part of the encoding.
                        newNode = new TreeNode(node, node);
                        // With a null status, nodes keep the closed state set by the constructor.
                        // The counter still advances either way, so numbering does not depend on
                        // status.
                        if (status != null)
                            newNode.setOpen(getNodeStatus(nodeCounter, status));
                        nodeCounter++;
                        // A node read while no parent is set replaces the current root through
                        // setRootNode, so only the last parentless node stays the root.
                        if (parent != null)
                            parent.addChildNode(newNode);
                        else
                            setRootNode(newNode); // set first one as root node
                    }
                }

            }
            while (node != null);

            decoder.finishDecoding();
        }
        catch (IOException iox) {
        	Log.getLogLocation(false).debugT(UI_ID, "decodeTreeHierarchy " + iox.getMessage());
        }
    }

    public void updateNodeStatus(Tree referenceTree) {

        // This needs a root node on this tree. The reference tree must also have a root, or
        // TreeNode throws IllegalStateException.
        rootNode.updateNodeStatus(referenceTree);
    }

    /**
     * Returns node status based in status string and node number.
     * 
     * @param nodeIndex
     * @param status
     * 
     * @return boolean true is status is open
     */
    private boolean getNodeStatus(int nodeIndex, String status) {

        // Colons on both sides stop node 1 from matching inside ":12:". For example, status
        // ":1:+:3:+" opens nodes 1 and 3 only.
        String nodeStr = ":" + String.valueOf(nodeIndex) + ":";
        boolean isOpen = false;
        int pos = -1;
        char statusChar = '-';

        // An empty or missing status leaves every node closed.
        if (status != null && !status.equals("")) {
            pos = status.indexOf(nodeStr);
            if (pos > -1) {
                // The character right after the closing colon carries the state; only '+' means
                // open.
                statusChar = status.charAt(pos + nodeStr.length());
                if (statusChar == '+')
                    isOpen = true;
            }
        }

        return isOpen;
    }

    protected void initFromPageContext(IPageContext pageContext, String id) {

        String nodeHierachy = null;
        // Chunks are read as id + "Nodes_" + 0, 1, 2, and so on. Reading stops at the first
        // missing index, so chunks after a gap are ignored.
        String nodeHierachyName = id.concat(TREE_HIERARCHY) + "_";
        String parameter = null;
        StringBuffer nodeBuffer = new StringBuffer();

        // The hierarchy may be transmitted in chunks,
        // one numbered parameter per chunk
        int parameterCounter = 0;
        do {
            parameter = pageContext.getParameter(nodeHierachyName + parameterCounter);
            if (parameter != null) {
                nodeBuffer.append(parameter);
            }
            parameterCounter++;
        }
        while (parameter != null);

        // The buffer result is never null, so only the length check below decides whether decoding
        // runs.
        nodeHierachy = nodeBuffer.toString();

        // The layout parameter is optional; when it is absent, decoded nodes stay closed.
        String rowStatus = pageContext.getParameter(id.concat(TREE_LAYOUT));

        if (nodeHierachy != null && nodeHierachy.length() > 0) {
            decodeTreeHierarchy(nodeHierachy, rowStatus);
        }
    }

    public int getCurrentNodeId() {

        return nodeId;
    }

    public void setCurrentNodeId(int id) {

        nodeId = id;
    }

    public int getOffsetForTreeNode() {

        return offsetForTreeNode;
    }

    public void setOffsetForTreeNode(int offset) {

        offsetForTreeNode = offset;
    }

    public HoverMenu getHoverMenu() {

        return null;
    }

    public String getHeight() {
    	
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
		// The field is set to INHERIT by default and becomes null only through
		// setTextDirectionExt(null).
		if(textDirection == null) {
			return null;
		}
		return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(
				getTextDirectionExt().getStringValue());
	}

	public void setTextDirection(
			com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {
		// The legacy enum is converted to the extended type, so both setters share one field.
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
		// Units are added to the width here ("px" is the unit passed in), so the getter returns
		// the adjusted value rather than the raw input.
		this.width = StringUtils.addUnit(width, "px");
	}

}
