/*
 * Represents a click on a tree node and renders the "click" call for it. The handler comes from
 * the node, or from the tree when the node has none. When a handler exists, the node's
 * JavaScript-escaped ID is sent as the only parameter and comes back through setParams as the node
 * key. No client script is passed.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

public class TreeNodeSelectEvent extends Event
{
	public TreeNodeSelectEvent()
	{
		super();
	}

	/**
	 * The node key of the clicked tnode
	 * @return java.lang.String
	 */
	public java.lang.String getNodeKey()
	{
		return nodeKey;
	}
	protected void setParams(String parms[])
	{
		// Exactly one parameter is accepted; any other count throws IllegalArgumentException and
		// leaves nodeKey unchanged.
		if(parms.length==1)
		{
			nodeKey = parms[0];
		}
		else
			throw new IllegalArgumentException("Wrong number of parameters in TreeNodeSelectEvent");
	}
	public static String renderEventCall(IPageContext context, Tree tree, TreeNode tnode)
	{		
		String onClickHandler = tnode.getOnNodeClick();
		// if event handler is null for tnode, then get from tree
		if (onClickHandler==null) onClickHandler = tree.getOnTreeClick();

		// Example: a node whose getOnNodeClick is null in a tree whose getOnTreeClick is
		// "onSelect" renders with "onSelect"; if both are null, "" is returned.
		if (onClickHandler!=null)
		{
		Object parms[] = { RenderUtil.encodeForJS(tnode.getID())};
		// The Class object is loaded by name on the first call and cached in
		// treeNodeSelectEventClass.
		return EventManager.renderEventCall(context,
			treeNodeSelectEventClass == null ? (treeNodeSelectEventClass = classForName("com.torberel.htmlb.event.TreeNodeSelectEvent")) : treeNodeSelectEventClass
			,"click", tree, onClickHandler, null, parms);
		}
		return "";
	}


	public String toString()
	{
		return super.toString() + " nodeKey:'" + getNodeKey() + "'";
	}
	String nodeKey;

        static Class treeNodeSelectEventClass;

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
