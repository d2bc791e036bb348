/*
 * Builds a sample tree. The root has three children, node11 and node13 have their own children,
 * and node12 holds a node that shows a link wrapping a long text view with wrapping turned on. The
 * root node is made visible and expanded by its ID before the tree is returned.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;

public class TreeSample extends AbstractComponentSample {

    public Component createComponent()
    {
        Tree tree = new Tree("TestTree", null);

        TreeNode root = new TreeNode("root","Root");

        TreeNode node11 = new TreeNode("node11","Node11", root);

        TreeNode node12 = new TreeNode("node12","Node12", root );
        TreeNode node13 = new TreeNode("node13","Node13 loooooooooooooooooooooooooooooooooooooooooooooooooong", root );

        // The third constructor argument links each new node to its parent, so newNode can be
        // reassigned without losing the nodes made before.
        TreeNode newNode = new TreeNode("node21","Node21", node11 );
        newNode = new TreeNode("node22","Node22", node11 );

        newNode = new TreeNode("node31","Node31", node13 );
        newNode = new TreeNode("node32","Node32", node13 );
        newNode = new TreeNode("node33","Node33", node13 );

        Link l1 = new Link("l1");
        TextView t1 = new TextView("verrrrrrrrrrrrrrrrrrryyyyyyyyyyyy loooooooooooooooooooooooooooooong Teeeeeeeeeeeeeeeeeext");
        t1.setWrapping(true);

        l1.addComponent(t1);

        // node34 is created without a parent; it gets the link as its content and is attached
        // under node12 by setParentNode.
        newNode = new TreeNode("node34");
        newNode.setComponent(l1);
        newNode.setParentNode(node12);

        tree.setRootNode(root);
        tree.setRootNodeIsVisible(true);

        // "root" is the ID given to the root node above, so the root's children are shown
        // expanded.
        tree.expandNodeById("root");

        return tree;
    }
}
