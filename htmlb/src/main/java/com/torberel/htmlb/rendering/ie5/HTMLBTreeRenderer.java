/*
 * Writes hidden fields that carry a tree's state next to its markup. One holds the root node
 * status, and numbered fields hold the encoded hierarchy split into fixed-size chunks. The
 * standard texts tree items use are then registered, and the inherited renderer runs last.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITree;
import com.torberel.htmlb.unifiedrendering.controls.Tree;
import com.torberel.htmlb.unifiedrendering.ie5.TreeRenderer;

public class HTMLBTreeRenderer extends TreeRenderer {


	public void render(Component component, IPageContext manager) {
	   ITree pControl = new Tree(component, manager);
	   com.torberel.htmlb.Tree htmlbTree = (com.torberel.htmlb.Tree) component;
	
		//Render hidden field for TreeElement Status
		manager.write("<input type=\"hidden\" name=\""+ pControl.getId() + "Eln" +
										"\" " + "id=\"" + pControl.getId() + "Eln" +
										"\" value=\"" +
										htmlbTree.getRootNode().getNodeStatus() +
										"\">");
		
		String nodes = htmlbTree.getEncodedTreeHierachy();
		// Each Nodes field holds at most 120 characters of the encoded hierarchy.
		int charsPerLine = 120;
		int len = nodes.length();
		String part = null;
		int counter = 0;
		for (int i = 0; i< len; i+= charsPerLine)
		{
			// The end index is clamped to the length: a 250-character string yields chunks 0–119,
			// 120–239 and 240–249 in fields Nodes_0 to Nodes_2, and an empty hierarchy writes no
			// Nodes field.
			part = nodes.substring(i,(i+charsPerLine) > len ? len : (i+charsPerLine));
			// Names are the control id, "Nodes", an underscore and the counter, so the numbering
			// follows chunk order starting at 0.
			manager.write("<input type=\"hidden\" name=\""+ pControl.getId() + "Nodes" + "_" + counter +
											"\" " + "id=\"" + pControl.getId() + "Nodes" + "_" + counter +
											"\" value=\"" +
											part +
											"\">");
			counter++;									
		}

        // The thirteen tree item texts are registered on the document before the inherited render
        // writes the tree markup.
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM");
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_WHL");
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_OPEN");
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_CLOSED");            
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_SELECTABLE");            
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_CONTAINER");            
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_CONTEXTMENU");            
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_LEVEL");            
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_CONT_SELECTED");            
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_CONTAINER_END");            
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_SELECTED1");            
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_SELECTED2");
        manager.getDocument().registerStandardText(
            "SAPUR_TREE_ITEM_DISABLED");		
		
        super.render(component, manager);
	}
}
