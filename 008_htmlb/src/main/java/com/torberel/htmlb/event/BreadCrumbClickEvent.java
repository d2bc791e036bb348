package com.torberel.htmlb.event;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * This class represents a BreadCrumb click event. If a BreadCrumb click event occurs, a new
 * BreadCrumbClickEvent object is created and the method
 *         breadCrumb_onClick
 * is called in all DynPage-based JSP pages showing the component. Thereby the dynamic event parameters are
 * transfered as method parameters (strings). Please note that <code>breadCrumb_onClick</code>
 * will not be called in plain HTML practice without DynPage.
 * <br/>
 * Additionally within an event, the <code>doEvent()</code> method of the DynPage page instance is called,
 * analogous to the "onClick" JavaBeans processing model.
 * <p align="">
 * The following event parameters are transmitted to breadCrumb_onClick through the BreadCrumb &lt;htmlb:listItem&gt; tag:</p>
 * <ul><li>String <b>key</b>: Identifies the selected element. The key value is set in the model as an attribute of
 * &lt;htmlb:listItem&gt;</li></ul>
 *
 * @see DataEvent
 */

public class BreadCrumbClickEvent extends Event
{

// EVENT TYPE
//****************************************

	private static final String EVENT_TYPE = "click";

//fields
//****************************************

	private String key;

//attibutes access
//****************************************

	/**
	 * Get the key of the clicked node
	 * @return dynamic key attached to the clicked list item. The key is specified through the appropriate
	 *         &lt;htmlb&nbsp;:&nbsp;listItem&gt; attribute
	 */
	public String getKey()
	{
		return key;
	}

	void setKey(String key)
	{
		this.key = key;
	}

//override class Object
//****************************************

	/**
	 * Prints the technical content of the event instance
	 */
	public String toString()
	{
		return super.toString() + " key:'" + getKey() + "'";
	}

//static methodes
//****************************************

	/**
	 * Renders a click event function call. This method should be used only by automatically
	 * generated code.
	 * @param pc
	 * @param bc   BreadCrumb control to be represented in the function call
	 * @param key  dynamic event parameter : key of the selected node
	 * @return renders something like following: return breadCrumb_onClick('fe','1.1.3','eh_42');
	 */
	public static String renderEventCall(IPageContext pc, BreadCrumb bc, String key)
	{
		String onClick = bc.getOnClick();
		Object[] args = null;
		// With a null key no argument array is passed, so the rendered call carries no key
		// parameter.
		if (key != null)
		{
			args = new Object[1];
			args[0] = key;
		}
		// The Class object is looked up by name once and cached in a static field; later calls
		// reuse it. The check-then-assign is not synchronized, so two threads may both look it up,
		// which only repeats the lookup.
		return EventManager.renderEventCall(pc, (breadCrumbClickEventClass == null) ? (breadCrumbClickEventClass = classForName("com.torberel.htmlb.event.BreadCrumbClickEvent")) : breadCrumbClickEventClass , EVENT_TYPE, bc, onClick, null, args);
	}

//instance methodes
//****************************************

	/**
	 * Interface uses by the Event dispatcher
	 */
	protected void setParams(String[] cmdStr)
	{
		// Exactly one parameter (the key) is accepted; any other count is rejected. A null array
		// fails with NullPointerException before this check.
		if (cmdStr.length == 1)
		{
			setKey(cmdStr[0]);
		}
		else
		{
			throw new IllegalArgumentException("Wrong number of parameters in BreadCrumbClickEvent.setParams()");
		}
	}

	/**
	 * Lazily filled cache for this event class, used by renderEventCall.
	 */
	static Class breadCrumbClickEventClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error, so callers need no try block for a
	 * class that is expected to always be present.
	 */
	static  Class classForName(String className)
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
