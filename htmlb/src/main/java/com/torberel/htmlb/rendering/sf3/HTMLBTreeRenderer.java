/*
 * Renders a tree preceded by hidden state fields. One field, named with the control id plus "Eln",
 * carries the root node's status. A numbered series named with the control id plus "Nodes_"
 * carries the encoded hierarchy in pieces of at most 120 characters. The tree's standard text keys
 * are then registered with the document, and the tree markup is left to the inherited renderer.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITree;
import com.torberel.htmlb.unifiedrendering.controls.Tree;
import com.torberel.htmlb.unifiedrendering.sf3.TreeRenderer;

public class HTMLBTreeRenderer extends TreeRenderer{

	public HTMLBTreeRenderer() {
		super();
	}

	public void render(Component pComponent, IPageContext pContext) {
		ITree pControl = new Tree(pComponent, pContext);
		com.torberel.htmlb.Tree htmlbTree = ((com.torberel.htmlb.Tree) pComponent);

		//write our state keeping structures
		pContext.write(new StringBuffer(64)
		.append("<input type=\"hidden\" name=\"").append(pControl.getId()).append("Eln")
		.append("\" ")
		.append("id=\"").append(pControl.getId()).append("Eln")
		.append("\" value=\"").append(htmlbTree.getRootNode().getNodeStatus())
		.append("\">")
		.toString());

		// the encoded hierarchy is split into several hidden fields of at most 120 chars
		String nodes = htmlbTree.getEncodedTreeHierachy();
		int charsPerLine = 120;
		int len = nodes.length();
		String part = null;
		int counter = 0;
		// For a 250-character hierarchy, the loop writes fields _0 (characters 0 to 119), _1 (120
		// to 239) and _2 (240 to 249), since the last substring end is clamped to the length. An
		// empty hierarchy writes no Nodes field at all.
		for( int i = 0;i < len;i += charsPerLine) {
			part = nodes.substring(i, i + charsPerLine > len? len:i + charsPerLine);
			pContext.write(new StringBuffer(64)
			.append("<input type=\"hidden\" name=\"").append(pControl.getId()).append("Nodes").append("_").append(counter)
			.append("\" ")
			.append("id=\"").append(pControl.getId()).append("Nodes").append("_").append(counter)
			.append("\" value=\"").append(part)
			.append("\">")
			.toString());
			// The counter numbers the fields from 0, one per piece, while i advances by 120.
			counter++;
		}

		// Register standard texts
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_WHL");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_OPEN");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_CLOSED");

		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_SELECTABLE");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_CONTAINER");

		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_CONTEXTMENU");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_LEVEL");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_CONT_SELECTED");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_CONTAINER_END");

		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_SELECTED1");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_SELECTED2");
		pContext.getDocument().registerStandardText("SAPUR_TREE_ITEM_DISABLED");


		super.render(pComponent, pContext);
	}
}
