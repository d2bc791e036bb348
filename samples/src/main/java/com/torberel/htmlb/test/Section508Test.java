/*
 * Servlet that answers GET and POST alike with a form that shows the last event as raw text, then
 * a grid holding a tree, a text, a labelled input field and a text edit. The tree is rebuilt on
 * every request. If the page context still holds the component with id TestTree, its node status
 * is copied into the new tree, so the tree's state carries across requests.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Section508Test extends HttpServlet
{
 protected void doGet(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
 {
  this.doPost(request,response);
 }
 protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException
 {
  IPageContext myContext = PageContextFactory.createPageContext(request, response);
  Form myForm = myContext.createFormDocument("Hi");
  Event myEvent = myContext.getCurrentEvent();
  // The current event is written as raw text at the top of the form, before the grid.
  myForm.addRawText(TestUtil.getRenderedEvent(myEvent));
  GridLayout myGrid = new GridLayout();
  myForm.addComponent(myGrid);
  
  final Tree myTree = createTree();
  
  // The id looked up here must match the id given in createTree, or the earlier node status is
  // never found and the tree starts fresh.
  final Tree oldTree = (Tree) myContext.getComponentForId("TestTree");
  
  if (oldTree != null)
  {
   myTree.updateNodeStatus(oldTree);
  }
  
  myGrid.addComponent(1,1,myTree);
  
  myGrid.addComponent(1,2,new TextView("Hi there!"));
  
  InputField inf = new InputField("asda");
  inf.setString("Habba");
  // The field is marked invalid, and setLabelFor ties the label to it so that the label refers to
  // this input.
  inf.setInvalid(true);
  
  Label l = new Label("asda");
  l.setLabelFor(inf);
  
  myGrid.addComponent(1, 3, l);
  
  myGrid.addComponent(1,4,inf);
  
  TextEdit te = new TextEdit("lkj");
  te.setText("HI");
  
  myGrid.addComponent(2,1,te);
  
  
  
  
  myContext.render();
 }
 /**
  * Each TreeNode is attached to the parent passed to its constructor, so newNode is only reused as
  * a scratch variable. Root holds node11, node12 and node13; node11 holds node21 and node22, and
  * node13 holds node31 to node33. Only node11 and node12 get a click handler, and only root is
  * expanded.
  */
 public Tree createTree()
 {
 	Tree tree = new Tree("TestTree","A HTMLB Tree in Java");
 	TreeNode root = new TreeNode("root","Root");
 	TreeNode node11   = new TreeNode("node11","Node11",root);
 	node11.setOnNodeClick("argh");
 	TreeNode node12   = new TreeNode("node12","Node12",root);
 	node12.setOnNodeClick("argh");
 	TreeNode node13   = new TreeNode("node13","Node13",root);
 	TreeNode newNode  = new TreeNode("node21","Node21",node11);
 	       newNode  = new TreeNode("node22","Node22",node11);
 	       newNode  = new TreeNode("node31","Node31",node13);
 	       newNode  = new TreeNode("node32","Node32",node13);
 	       newNode  = new TreeNode("node33","Node33",node13);
 	tree.setRootNode(root);
 	tree.setRootNodeIsVisible(true);
 	tree.expandNodeById("root");
  return tree;
 }
}
