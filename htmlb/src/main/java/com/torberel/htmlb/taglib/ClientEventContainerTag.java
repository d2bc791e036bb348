package com.torberel.htmlb.taglib;

import com.torberel.htmlb.ClientEventContainer;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:clientEventContainer&gt;</tt>
 *
 */
public final class ClientEventContainerTag extends AbstractContainerTag {
	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Tag attribute property 'ClientEventContainer'
	 */
	ClientEventContainer clientEventContainer = new ClientEventContainer();

	/**
	 * Sets tag attribute property 'id'
	 * @param  id  ClientEventContainer id
	 */
	public void setId(String id) {
		clientEventContainer.setId(id);
	}

	/**
	 * Containers have to initialize itself before any tags get initialized
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		// A fresh container for each use of this handler; the id attribute is carried over.
		String id = clientEventContainer.getId();
		clientEventContainer = new ClientEventContainer();
		if (id != null)
			clientEventContainer.setId(id);

		// Registered before the body is evaluated, so nested tags and scriptlets can already find
		// the container by its id.
		if ((clientEventContainer.getId() != null) && (clientEventContainer.getId().length() > 0))
			pageContext.setAttribute(clientEventContainer.getId(), clientEventContainer);

		return super.doStartTag();
	}

	/**
	 * Renders the client event container with its body content
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		// The context is fetched only here, because doStartTag does not need it.
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// ClientEventContainer itself is a container
		String htmlContent = bodyContent != null ? bodyContent.getString() : null;
		// The body is not trimmed, so whitespace-only content is still added as a fragment.
		if (null != htmlContent && htmlContent.length() > 0) {
			clientEventContainer.addComponent(new HTMLFragment(htmlContent));
		}
        
		// Renders unconditionally; any events registered by nested ClientEventTags were added
		// during the body, before this point.
		myContext.render(clientEventContainer);

		return super.doEndTag();
	}

	/**
	 * Exposes the ClientEventContainer to a ClientEventTag
	 * @return the ClientEventContainer 
	 */
	public ClientEventContainer getClientEventContainer() {
		// Nested ClientEventTag instances call this to register their events on this container.
		return clientEventContainer;
	}
}
