/*
 * Represents closing a tree node, identified by a node key, and renders the call that raises it.
 * renderEventCall emits a "close" event for the Tree only when the node has a close handler. It
 * passes the node's ID, escaped for JavaScript, as the single parameter. setParams reads that one
 * value back into nodeKey.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

public class TreeNodeCloseEvent extends Event
{
	public TreeNodeCloseEvent()	{ super();	}

	public String getNodeKey()
	{
		return nodeKey;
	}

  protected void setParams(String parms[])
	{
		// Exactly one parameter, the node key, is accepted; any other count throws
		// IllegalArgumentException.
		if(parms.length==1)
		{
			nodeKey = parms[0];
		}
		else
			throw new IllegalArgumentException("Wrong number of parameters in TreeNodeExpandEvent");
	}

  public static String renderEventCall( IPageContext context, Tree tree, TreeNode tnode)
  {		
		String onClientNodeClose = tnode.getOnNodeClose();
    // Without a handler nothing is rendered and an empty string is returned, so the result can be
    // appended either way.
    if (onClientNodeClose!=null)
    {
      Object parms[] = 
      { 	RenderUtil.encodeForJS( tnode.getID())};
			// The node's handler is passed as the server event name, with no client script.
			return EventManager.renderEventCall( context,
				treeNodeCloseEventClass == null ? 
					(treeNodeCloseEventClass = classForName("com.torberel.htmlb.event.TreeNodeCloseEvent")) : 
					treeNodeCloseEventClass, "close", tree, onClientNodeClose, null, parms);
		}
		return "";
  }


	public String toString()
	{
		return super.toString() + " nodeKey:'" + getNodeKey() + "'";
	}

	String nodeKey;

  static Class treeNodeCloseEventClass;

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
