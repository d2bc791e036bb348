/*
 * Writes the hidden inputs a tree needs before the inherited tree renderer writes its markup.
 * These are one input holding the root node status and a series of numbered inputs carrying the
 * encoded hierarchy. It also registers the standard texts used for alternative text.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITree;
import com.torberel.htmlb.unifiedrendering.controls.Tree;
import com.torberel.htmlb.unifiedrendering.standards.TreeRenderer;

public class HTMLBTreeRenderer extends TreeRenderer {
	
	

	public void render( Component component, IPageContext manager ) {
		// The same component is used in two ways: as an ITree wrapper for its id, and as the
		// concrete tree for its root node and encoded hierarchy.
		ITree tree = (ITree) new Tree(component, manager);
		com.torberel.htmlb.Tree myTree = (com.torberel.htmlb.Tree)component;

		//Render the root node status (with ID = TREEID + "Eln")
		manager.write("<input type=\"hidden\" name=\"" + tree.getId() + "Eln" + "\" " +
					  "id=\"" + tree.getId() + "Eln" + "\" value=\"" + myTree.getRootNode().getNodeStatus() + "\">");

		String hierachy = myTree.getEncodedTreeHierachy();

		final int MAX_LEN = 120;

		// split the encoded hierarchy into numbered hidden fields of MAX_LEN chars each
		int len = hierachy.length();
		int num = 0;
		String line = null;
		// The loop cuts the string into MAX_LEN pieces, and the last piece takes whatever remains.
		// For example, a 250-char hierarchy yields fields _0 (0-119), _1 (120-239) and _2
		// (240-249), while an empty hierarchy writes no field.
		for (int i=0; i < len; i = i + MAX_LEN) {
			line = hierachy.substring(i, (i+MAX_LEN > len ? len : i+MAX_LEN));
			manager.write("<input type=\"hidden\" name=\"" + tree.getId() + "Nodes" + "_" + num + "\" " +
					"id=\"" + tree.getId() + "Nodes" + "_" + num + "\" value=\"" + line + "\">");
			num++;
		}

		//Register all needed standard texts for the alternative text handling
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_WHL");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_OPEN");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_CLOSED");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_SELECTABLE");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_CONTAINER");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_CONTEXTMENU");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_LEVEL");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_CONT_SELECTED");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_CONTAINER_END");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_SELECTED1");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_SELECTED2");
		manager.getDocument().registerStandardText("SAPUR_TREE_ITEM_DISABLED");

		// This call runs last, so the hidden fields come before the tree markup in the output.
		super.render( component, manager );
	}
}
