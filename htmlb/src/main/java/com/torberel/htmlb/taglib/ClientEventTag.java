package com.torberel.htmlb.taglib;

import com.torberel.htmlb.ClientEventContainer;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Defines custom tag <tt>&lt;htmlb:clientEvent&gt;</tt>
 *
 */
public final class ClientEventTag extends AbstractComponentTag {
	/**
	 * Both values are passed to addEvent as given, including null when the attribute is absent.
	 */
	String eventName;
	String clientFunction;

	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Sets tag attribute property 'name'
	 * @param  name name of the event (e.g. 'onClick')
	 */
	public void setName(String name) {
		eventName = name;
	}

	/**
	 * Sets tag attribute property 'function'
	 * @param  function name of the function that handles the event
	 */
	public void setFunction(String function) {
		clientFunction = function;
	}

	/**
	 * Registers the event at the enclosing client event container
	 * @exception JspException thrown if the tag is not nested in a client event container
	 */
	public int doStartTag() throws JspException {
		TagSupport parent = (TagSupport) getParent();
		// Only a direct parent counts: a ClientEventContainerTag further up the tag tree does not
		// satisfy this check.
		if (parent instanceof ClientEventContainerTag) {
			ClientEventContainerTag evtTag = (ClientEventContainerTag) parent;
			ClientEventContainer evtCont = evtTag.getClientEventContainer();
			// If the container is null, the event is skipped silently and no exception is thrown.
			if (evtCont != null) {
				evtCont.addEvent(eventName, clientFunction);
			}
		} else {
			// Any other parent is a page authoring error and stops the page with a JspException.
			throw new JspException(
				"A client event must be nested in a client event container!");
		}
		return super.doStartTag();
	}

	/**
	 * Ends the client event tag
	 * @exception JspException
	 */
	public int doEndTag() throws JspException {
		return super.doEndTag();
	}
}
