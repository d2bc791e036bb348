package com.torberel.htmlb.samples;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.enum_.BreadCrumbBehavior;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * htmlb servlet sample.
 */
public class AccessibilityTest extends HttpServlet {

  /**
   * htmlb doGet - implementation
   * @param theRequest the corresponding servlet request
   * @param theResponse the servlet response
   * @throws ServletException
   * @throws IOException
   */
  protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
    // GET and POST share one handler, so a submitted event rebuilds the same page as the first
    // request.
    handleRequest(theRequest, theResponse);
  }

  /**
   * htmlb doPost - implementation
   * @param theRequest the corresponding servlet request
   * @param theResponse the servlet response
   * @throws ServletException
   * @throws IOException
   */
  protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
    handleRequest(theRequest, theResponse);

  }

  /**
   * Create the pagecontext, get the current event and create the output
   *
   * @param theRequest  The corresponding servlet request
   * @param theResponse The servlet response
   * @throws ServletException
   * @throws IOException
   */
  private void handleRequest(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
    // Get the PageContext to do the rendering
    IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
    // Section 508 rendering is switched on before any component is built, and the final render
    // uses this same context.
    myContext.setSection508Rendering(true);
    // Get the current event
    Event myEvent = myContext.getCurrentEvent();
    theRequest.getParameterNames();
    // Create a document with title "Accessibility Test" in the PageContext
    Document myDocument = myContext.createDocument("Accessibility Test");

    Form myForm = new Form();
    myDocument.addComponent(myForm);
    TextView tv = new TextView("This page tests the accessibility of the htmlb components");
    myForm.addComponent(tv);

    tv = new TextView("<br>Breadcrumb");
    // Encoding is off so the leading <br> reaches the page as markup instead of escaped text.
    tv.setEncode(false);
    tv.setDesign(TextViewDesign.HEADER1);
    myForm.addComponent(tv);
    myForm.addComponent(getBreadcrumb());

    //tray + tree 1
    Tray tray = new Tray("treeTray");
    tray.setTitle("A Tray ...");
    //create the tree
    Tree tree = new Tree("TestTree", "A HTMLB Tree in Java");
    //set OnClick-event
    tree.setOnTreeClick("onTreeClick");
    //build the nodes and the structure
    TreeNode root = new TreeNode("root", "Root");
    // The third argument is the parent, so node11, node12 and node13 sit directly under root.
    TreeNode node11 = new TreeNode("node11", "Node11", root);
    node11.setOnNodeClick("onNode11Click");
    TreeNode node12 = new TreeNode("node12", "Node12", root);
    TreeNode node13 = new TreeNode("node13", "Node13", root);
    //add child nodes
    TreeNode newNode = new TreeNode("node21", "Node21", node11);
    newNode = new TreeNode("node22", "Node22", node11);
    newNode = new TreeNode("node31", "Node31", node13);
    newNode = new TreeNode("node32", "Node32", node13);
    newNode = new TreeNode("node33", "Node33", node13);
    //add the root node to the tree
    tree.setRootNode(root);
    tree.setRootNodeIsVisible(true);
    // expand node
    TreeNode node = tree.expandNodeById("node11");
    if (node == null) {
      System.out.println("empty");
    } else System.out.println(node.getText());
    //add tree only!
    tray.addComponent(tree);

    //tray + tree 2
    Tray tray2 = new Tray("treeTray2");
    tray2.setTitle("A Tray ...");

    //create the tree
    Tree tree2 = new Tree("TestTree2", "A HTMLB Tree in Java");
    //set OnClick-event
    tree2.setOnTreeClick("onTreeClick");
    //build the nodes and the structure
    root = new TreeNode("root", "Root");
    node11 = new TreeNode("node11", "Node11", root);
    node11.setOnNodeClick("onNode11Click");
    node12 = new TreeNode("node12", "Node12", root);
    node13 = new TreeNode("node13", "Node13", root);
    //add child nodes
    newNode = new TreeNode("node21", "Node21", node11);
    newNode = new TreeNode("node22", "Node22", node11);
    newNode = new TreeNode("node31", "Node31", node13);
    newNode = new TreeNode("node32", "Node32", node13);
    newNode = new TreeNode("node33", "Node33", node13);
    newNode = new TreeNode("node34", "Node34", node13);
    newNode = new TreeNode("node35", "Node35", node13);
    newNode = new TreeNode("node36", "Node36", node13);
    // node37 is a fourth child of root and carries its own children, node38 and node39.
    TreeNode newNode1 = new TreeNode("node37", "Node37", root);
    newNode = new TreeNode("node38", "Node38", newNode1);
    newNode = new TreeNode("node39", "Node39", newNode1);
    //add the root node to the tree
    tree2.setRootNode(root);
    tree2.setRootNodeIsVisible(true);
    //add tree only!
    tray2.addComponent(tree2);
    myForm.addComponent(tray2);

    // Only a request carrying an event has an earlier tree to read. The first request skips this
    // and shows the default expansion.
    if(myEvent != null){
      // This id must match the one given to tree2, or the lookup will not find the earlier tree.
      Tree oldTree = (Tree)myContext.getComponentForId("TestTree2");
      // This runs after tree2 has all its nodes, so the earlier node status can be copied onto
      // nodes with the same ids.
      tree2.updateNodeStatus(oldTree);
    }

    TabStrip myTabStrip = new TabStrip("myTabStrip");
    myTabStrip.setWidth("300");

    TabStripItem myItem = myTabStrip.addTab(1);
    myItem.setTooltip("Press Enter to select");
    myItem.setTitle(" 1");
    TextEdit myTextEdit = new TextEdit("TEXT_EDIT5");
    myTextEdit.setText("Please enter something more sensible than this.\nThis is nonsense.\n");
    myItem.setBody(myTextEdit);

    myItem = myTabStrip.addTab(2);
    myItem.setTooltip("Press Enter to select");
    myItem.setTitle("2");
    TextView myTextView = new TextView();
    myTextView.setText("Hallo Welt!");
    myItem.setBody(myTextView);

    myItem = myTabStrip.addTab(3);
    myItem.setTooltip("Press Enter to select");
    myItem.setTitle("3");
    myTextView = new TextView();
    myTextView.setText("Hello World!");
    myItem.setBody(myTextView);

    Label myLabel = new Label("DDLBox");
    DropdownListBox ddl = new DropdownListBox("myname");
    ddl.addItem("1", "1");
    ddl.addItem("2", "2");
    ddl.addItem("3", "3");
    ddl.addItem("4", "4");
    // The selection names an item key, so it must match one of the keys added above.
    ddl.setSelection("4");
    // Binding the label to the list ties its text to the control for assistive technology.
    myLabel.setLabelFor(ddl);
    myForm.addComponent(myLabel);
    myForm.addComponent(ddl);


    myForm.addComponent(myTabStrip);
    myDocument.addComponent(myForm);

    // Rendering comes last. Anything added after this call does not appear in the output.
    myDocument.render(myContext);
  }

  private BreadCrumb getBreadcrumb() {
    BreadCrumb bc = new BreadCrumb("myBreadCrumb");
    // The first argument is the item key and the second is the text shown.
    bc.addItem("Key1", "Text1");
    bc.addItem("Key2", "Text2");
    bc.addItem("Key3", "Text3");
    bc.setOnClick("sdflh");
    bc.setBehavior(BreadCrumbBehavior.DEFAULT);
    return bc;
  }

}
