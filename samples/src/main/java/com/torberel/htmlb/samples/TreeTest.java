/*
 * A servlet that answers GET and POST alike by rebuilding one demo page on every request. The page
 * holds a bread crumb, two trees built from TreeNode hierarchies, and a three-tab strip, all
 * inside one form. When the request carries an event, the second tree takes over the expand and
 * collapse state of the tree rendered before, and a rendered summary of the event is added below
 * the tab strip. Everything is created through one page context, which renders the page at the
 * end.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.enum_.BreadCrumbBehavior;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sample for the usage of <code>Tree</code>.
 */
public class TreeTest extends HttpServlet {
	/**
	 * GET handling.
	 */
	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
		// Both methods delegate here, so the request method never changes what is built or
		// rendered.
		handleRequest(theRequest, theResponse);
	}

	/**
	 * POST handling.
	 */
	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
		handleRequest(theRequest, theResponse);
	}

	/**
	 * Handling of GET and POST request.
	 */
	private void handleRequest(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
		// One context per request; every component created below reaches the output only through
		// this context's final render call.
		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
		// Section 508 rendering is switched on before any component is created, so it applies to
		// the whole page.
		myContext.setSection508Rendering(true);
		// needed for processing of events
		Event myEvent = myContext.getCurrentEvent();

		theRequest.getParameterNames();

		// The form added to this document is the single parent of every visible component that
		// follows.
		Document myDocument = myContext.createDocument("TreeTest");

		BreadCrumb bc = new BreadCrumb("myBreadCrumb");
		bc.addItem("Key1", "Text1");
		bc.addItem("Key2", "Text2");
		bc.addItem("Key3", "Text3");
		bc.setOnClick("sdflh");
		bc.setBehavior(BreadCrumbBehavior.DEFAULT);

		Form myForm = new Form();
		myDocument.addComponent(myForm);
		myForm.addComponent(bc);

		Tray tray = new Tray("treeTray");
		tray.setTitle("A Tray ...");
		Tree tree = new Tree("TestTree", "A HTMLB Tree in Java");
		tree.setOnTreeClick("onTreeClick");
		TreeNode root = new TreeNode("root", "Root");
		// The third argument names the parent node, so the tree becomes: root with node11, node12
		// and node13; node11 with node21 and node22; node13 with node31 to node33.
		TreeNode node11 = new TreeNode("node11", "Node11", root);
		node11.setOnNodeClick("onNode11Click");
		TreeNode node12 = new TreeNode("node12", "Node12", root);
		TreeNode node13 = new TreeNode("node13", "Node13", root);
		// Reusing newNode is harmless because each node is built with its parent, so the variable
		// only holds the latest node.
		TreeNode newNode = new TreeNode("node21", "Node21", node11);
		newNode = new TreeNode("node22", "Node22", node11);
		newNode = new TreeNode("node31", "Node31", node13);
		newNode = new TreeNode("node32", "Node32", node13);
		newNode = new TreeNode("node33", "Node33", node13);
		tree.setRootNode(root);
		tree.setRootNodeIsVisible(true);
		// The lookup result is checked for null; the node's text, or "empty", is printed to
		// standard output.
		TreeNode node = tree.expandNodeById("node11");
		if (node == null)
			System.out.println("empty");
		else
			System.out.println(node.getText());
		tray.addComponent(tree);

		Tray tray2 = new Tray("treeTray2");
		tray2.setTitle("A Tray ...");
		Tree tree2 = new Tree("TestTree2", "A HTMLB Tree in Java");
		tree2.setOnTreeClick("onTreeClick");
		// The second tree uses fresh node objects with the same ids, plus node34 to node36 under
		// node13, which have their own click handler, and node37 under root with two children.
		root = new TreeNode("root", "Root");
		node11 = new TreeNode("node11", "Node11", root);
		node11.setOnNodeClick("onNode11Click");
		node12 = new TreeNode("node12", "Node12", root);
		node13 = new TreeNode("node13", "Node13", root);
		newNode = new TreeNode("node21", "Node21", node11);
		newNode = new TreeNode("node22", "Node22", node11);
		newNode = new TreeNode("node31", "Node31", node13);
		newNode = new TreeNode("node32", "Node32", node13);
		newNode = new TreeNode("node33", "Node33", node13);
		newNode = new TreeNode("node34", "Node34", node13);
		newNode.setOnNodeClick("onNodeClick");
		newNode = new TreeNode("node35", "Node35", node13);
		newNode.setOnNodeClick("onNodeClick");
		newNode = new TreeNode("node36", "Node36", node13);
		newNode.setOnNodeClick("onNodeClick");
		TreeNode newNode1 = new TreeNode("node37", "Node37", root);
		newNode = new TreeNode("node38", "Node38", newNode1);
		newNode = new TreeNode("node39", "Node39", newNode1);
		tree2.setRootNode(root);
		tree2.setRootNodeIsVisible(true);
		tray2.addComponent(tree2);
		myForm.addComponent(tray2);
		// This runs only when an event arrived; it relies on tree2 using the same node ids as the
		// tree looked up by "TestTree2".
		if (myEvent != null) {
			// keep the expand/collapse state of the previously rendered tree
			Tree oldTree = (Tree) myContext.getComponentForId("TestTree2");
			tree2.updateNodeStatus(oldTree);
		}

		TabStrip myTabStrip = new TabStrip("myTabStrip");
		myTabStrip.setWidth("300");
		// addTab returns the new item, which gets its tooltip, title and body; the first tree
		// becomes tab 1's body.
		TabStripItem myItem = myTabStrip.addTab(1);
		myItem.setTooltip("Press Enter to select");
		myItem.setTitle("1");
		TextEdit myTextEdit = new TextEdit("TEXT_EDIT5");
		myTextEdit.setText("Please enter something more sensible than this.\n" + "This is nonsense.\n");
		myItem.setBody(tree);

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

		myForm.addComponent(myTabStrip);

		// The event summary is added after the tab strip, so it appears at the bottom of the form.
		if (myEvent != null) {
			myForm.addRawText(TestUtil.getRenderedEvent(myEvent));
		}
		// render the page
		myContext.render();
	}
}
