/*
 * Builds an applet container from tag attributes and renders it when the tag closes. The setters
 * copy attributes straight into the held container. doStartTag publishes the container as a page
 * attribute when it has a non-empty id, and nested parameter tags add to it through
 * getAppletContainer. doEndTag renders it through the renderer context.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.AppletContainer;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

public final class AppletContainerTag extends AbstractContainerTag {
	IPageContext myContext = null;
	AppletContainer appletContainer = new AppletContainer();
	public void setWidth(String width) {
		appletContainer.setWidth(width);
	}
	public void setHeight(String height) {
		appletContainer.setHeight(height);
	}
	public void setClassObject(String classObject) {
		appletContainer.setClassObject(classObject);
	}
	public void setLibrary(String library) {
		appletContainer.setLibrary(library);
	}
	public void setName(String name) {
		appletContainer.setName(name);
	}
	public int doStartTag() throws JspException {
		if (appletContainer.getId() != null && appletContainer.getId().length() > 0)
			pageContext.setAttribute(appletContainer.getId(), appletContainer);
		return super.doStartTag();
	}
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		myContext.render(appletContainer);
		int result = super.doEndTag();
		// A fresh container replaces the rendered one, so a reused handler instance starts its
		// next use without the previous attributes or parameters.
		appletContainer = new AppletContainer();
		return result;
	}

	public AppletContainer getAppletContainer() {
		return appletContainer;
	}
}
