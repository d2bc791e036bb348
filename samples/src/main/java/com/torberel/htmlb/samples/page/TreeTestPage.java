package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TreeNodeExpandEvent;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class TreeTestPage extends DynPage {
  /**
   * Builds the first tree with the root expanded and places it in the form.
   */
  public void doInitialization() throws PageException {
    Tree t1 = new Tree("TestTree", "");
    t1.setRootNode(buildTree());
    t1.setRootNodeIsVisible(true);

    // Ids used here and in getNodeByID must match the ones created in buildTree.
    t1.expandNodeById("root");

    // the tree event handler
    t1.setOnTreeClick("onTreeClicked");
    TreeNode t = t1.getRootNode();
    // an event on a node can be defined directly in the initialization phase
    t.getNodeByID("node11").setOnNodeExpand("onNodeExpand");

    GridLayout gl = new GridLayout();
    gl.setWidth("50%");
    gl.addComponent(1, 1, t1);
    this.getForm().addComponent(gl);
  }

  public void doProcessAfterInput() throws PageException {
    Tree t1 = (Tree)this.getPageContext().getComponentForId("TestTree");

  }

  public void doProcessBeforeOutput() throws PageException {
  }

  /**
   * Called by the framework when an event in the tree occurs. Builds a new tree with the same id and the old tree's
   * node status, but puts the old tree back into the form.
   */
  public void onTreeClicked(Event ev) {
    Tree oldtree = (Tree)this.getPageContext().getComponentForId("TestTree");
    Tree t0 = new Tree("TestTree", "A HTMLB Tree in Java"); // tree with caption text
    t0.setRootNode(buildTree());
    t0.setOnTreeClick("onTreeClicked");
    t0.updateNodeStatus(oldtree);
    GridLayout gl = new GridLayout();
    gl.setWidth("50%");
    gl.addComponent(1, 1, oldtree);
    this.getForm().addComponent(gl);
  }

  public void onNodeExpand(Event ev) {
    TreeNodeExpandEvent nodeExpandEvent = (TreeNodeExpandEvent)ev;
    // The key is used as a node id in both calls below, so it must name a node built in buildTree.
    String nodeId = nodeExpandEvent.getNodeKey();
    
    Tree oldtree = (Tree)this.getPageContext().getComponentForId("TestTree");
    Tree t0 = new Tree("TestTree", "A HTMLB Tree in Java"); // tree with caption text
    t0.setRootNode(buildTree());
    t0.setOnTreeClick("onTreeClicked");
    // Node status is copied from the previous tree first and the expansion applied after it, so
    // the clicked node ends up open.
    t0.updateNodeStatus(oldtree);
    
    // do expand and add event on node
    t0.expandNodeById(nodeId);
    // The handler is attached again because t0 comes fresh from buildTree, which sets no handlers.
    t0.getRootNode().getNodeByID(nodeId).setOnNodeExpand("onNodeExpand");
    
    GridLayout gl = new GridLayout();
    gl.setWidth("50%");
    gl.addComponent(1, 1, t0);
    this.getForm().addComponent(gl);
  }

  /**
   * Fixed tree: root has node11 to node13, node11 has node21 and node22, node13 has node31 to
   * node33, and node12 has no children. Nodes attach to their parent through the constructor's
   * third argument, so n11 is just reused.
   */
  public TreeNode buildTree() {
    TreeNode root = new TreeNode("root", "Root");
    TreeNode n1 = new TreeNode("node11", "Node11", root);
    TreeNode n2 = new TreeNode("node12", "Node12", root);
    TreeNode n3 = new TreeNode("node13", "Node13", root);
    TreeNode n11 = new TreeNode("node21", "Node21 \u00fc \u00e4 < asdhsjhdj ashdjshjd  asdhj", n1);
    // Only node21 is encoded, since its label holds '<' and umlauts.
    n11.setEncode(true);
    n11 = new TreeNode("node22", "Node22", n1);
    n11 = new TreeNode("node31", "Node31", n3);
    n11 = new TreeNode("node32", "Node32", n3);
    n11 = new TreeNode("node33", "Node33", n3);
    return root;
  }

}
