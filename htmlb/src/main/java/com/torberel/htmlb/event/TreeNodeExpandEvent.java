/*
 * Represents expanding a tree node and renders the "expand" call for it. renderEventCall takes the
 * handler from the node's getOnNodeExpand and, when one is set, passes it as the server event name
 * together with the node's JavaScript-escaped ID. setParams later receives that ID back as the
 * node key, which getNodeKey returns.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

public class TreeNodeExpandEvent extends Event
{
	public TreeNodeExpandEvent()
	{
		super();
	}

	/**
	 * The node key of the expanded tnode
	 * @return java.lang.String
	 */
	public java.lang.String getNodeKey()
	{
		return nodeKey;
	}
	protected void setParams(String parms[])
	{
		// Only a single parameter is valid and more or fewer throws IllegalArgumentException;
		// nodeKey stays null until this succeeds.
		if(parms.length==1)
		{
			nodeKey = parms[0];
		}
		else
			throw new IllegalArgumentException("Wrong number of parameters in TreeNodeExpandEvent");
	}
	public static String renderEventCall(IPageContext context, Tree tree, TreeNode tnode)
	{		
		String onExpandClickHandler = tnode.getOnNodeExpand();
		// A node without an expand handler yields an empty string instead of an event call.
		if (onExpandClickHandler!=null)
		{
		Object parms[] = { RenderUtil.encodeForJS(tnode.getID())};
		// The Class object is loaded on first use and cached in treeNodeExpandEventClass.
		return EventManager.renderEventCall(context,
			treeNodeExpandEventClass == null ? (treeNodeExpandEventClass = classForName("com.torberel.htmlb.event.TreeNodeExpandEvent")) : treeNodeExpandEventClass
			,"expand", tree, onExpandClickHandler, null, parms);
		}
		return "";
	}


	public String toString()
	{
		return super.toString() + " nodeKey:'" + getNodeKey() + "'";
	}
	String nodeKey;

        static Class treeNodeExpandEventClass;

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
