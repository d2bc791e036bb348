/*
 * Builds an index from component ID to component over an htmlb component tree, so callers can look
 * components up by ID. Passing a root to the constructor or to setRoot rebuilds the map from
 * scratch with a depth-first walk. Each component is indexed before its children. The walk
 * descends into Container children, into the components attached to Tree nodes, and into the
 * element of a StatefulButtonBase.
 */
package com.torberel.htmlb.testsuite.util;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.StatefulButtonBase;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class accepts an htmlb component which serves as the root of the control tree. It recursively 
 * traverses all the htmlb components and extracts all of the components which have an ID.
 */
public class ControlTreeUtil {

  /**
   * Recreated on every traversal, with non-empty IDs as keys; when two components share an ID, the
   * one visited later replaces the earlier one.
   */
  private HashMap components = null;
  private Component root = null;
  /**
   * Depth counter raised on entry to getChildren and lowered on exit, so it is back at zero after
   * each complete walk.
   */
  private int level = 0;

  public ControlTreeUtil(Component root) {
    this.root = root;
    traverseControlTree();
  }
  
  /**
   * Discards the previous index, so later lookups only find components under the new root.
   */
  public void setRoot(Component root) {
    this.root = root;
    traverseControlTree();
  }
  
  /**
   * Returns null for an ID that was not found, which includes null and empty IDs because those are
   * never stored.
   */
  public Component getComponentById(String id) {
    return (Component) components.get(id);
  }
  
  private void traverseControlTree() {
    components = new HashMap();
    level = 0;
    getChildren(root);
  }
 
  /**
   * Indexes parent and then recurses into its children; container elements that are not Components
   * are skipped, and any other component kind is treated as a leaf.
   */
  private void getChildren(Component parent) {
    Container cont = null;
    Iterator iter = null;
    Object child = null;
    Component comp = null;
    Tree tree = null;
    StatefulButtonBase statefulButton = null;
    
    level++;
    addComponent(parent);
    if (parent instanceof Container) {
      cont = (Container) parent;
      iter = cont.iterator();
      while (iter.hasNext()) {
        child = iter.next();
        if (child instanceof Component) {
          comp = (Component) child;
          getChildren(comp);
        }
      }
    } else if (parent instanceof Tree) {
      tree = (Tree) parent;
      getTreeChildren(tree.getRootNode());
    }
    else if (parent instanceof StatefulButtonBase){
        statefulButton = (StatefulButtonBase)parent;
        child = statefulButton.getElement();
        if (child instanceof Component) {
        	comp = (Component) child;
        	getChildren(comp);
        }		
    }
    
    level--;
  }

  /**
   * Visits the node's own component first and then its child nodes in enumeration order; a node
   * without a component still has its children walked.
   */
  private void getTreeChildren(TreeNode parent) {
    Enumeration enumeration = null;
    Component comp = null;
    Object child = null;
    TreeNode node = null;
    
    comp = parent.getComponent();
    if (comp != null) {
      getChildren(comp);
    }
    if (parent.hasChildren()) {
      enumeration = parent.getChildNodes();
      while (enumeration.hasMoreElements()) {
        child = enumeration.nextElement();
        if (child instanceof TreeNode) {
          node = (TreeNode) child;
          getTreeChildren(node);
        }
      }
    }
  }

  private void addComponent(Component comp) {
    log(comp);
    // Components with a null or empty ID are walked but not indexed.
    if (comp.getId() != null && comp.getId().length() > 0) {
      components.put(comp.getId(),comp);
    }
  }
  
  private void log(Component comp) {
  }
  
}
