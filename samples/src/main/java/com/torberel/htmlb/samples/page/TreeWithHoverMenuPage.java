/*
 * Builds a tree with id "tree" holding a root and two child nodes. The root is open and carries a
 * two-item hover menu, and clicks on it go to onMenuClick, which prints the event. The tree is
 * rebuilt on each doProcessBeforeOutput. If the page context already holds a component with that
 * id, its node status is copied over before the tree is added to the form. Finally the current
 * event is written through TestUtil.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.HoverItemClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;

public class TreeWithHoverMenuPage extends DynPage {

  public void doInitialization() throws PageException {

  }

  public void doProcessAfterInput() throws PageException {
  }

  public void doProcessBeforeOutput() throws PageException {
    // Looked up before the new tree is built. It can be null, which the check before
    // updateNodeStatus handles.
    Tree oldTree = (Tree)getPageContext().getComponentForId("tree");


    TreeNode root = new TreeNode("root", "Root");
    Tree tree = new Tree("tree", "Tree Sample with Hover Menu");
    tree.setRootNode(root);
    TreeNode treeNode01 = new TreeNode("node1","node1");
    root.addChildNode(treeNode01);
    TreeNode treeNode02 = new TreeNode("node2","node2");
    root.addChildNode(treeNode02);
    root.setOpen(true);
    HoverMenu hMenu = new HoverMenu("hoverMenu");
    hMenu.addMenuItem("key1","item1");
    hMenu.addMenuItem("key2","item2");
    hMenu.setOnHoverMenuClick("onMenuClick");
    root.setHoverMenu(hMenu);
    if(oldTree != null)
      tree.updateNodeStatus(oldTree);
    getForm().addComponent(tree);
      try {
          TestUtil.renderEvent(getPageContext().getCurrentEvent(), getPageContext().getWriter());
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  public void onMenuClick(Event event) throws PageException {
    // The cast assumes only hover item clicks are routed here; any other event type would throw
    // ClassCastException.
    HoverItemClickEvent hEvent = (HoverItemClickEvent) event;
    System.out.println("hEvent = " + hEvent);
  }

}
