package com.torberel.htmlb.taglib;

import com.torberel.htmlb.DragSource;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.enum_.DropTargetDesign;
import com.torberel.htmlb.enum_.Scope;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:dragSource&gt;</tt>
 *
 */
public final class DragSourceTag extends AbstractContainerTag {

	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Tag attribute property 'DragSource'
	 */
	DragSource dragSource = new DragSource("");

	/**
	 * The attribute values, kept so that a reused handler sets up a fresh drag source with them
	 */
	private String flavours, value, dropTargetDesign, scope;

	/**
	 * Sets tag attribute property 'id'
	 * @param  id  DragSource id
	 */
	public void setId(String id) {
		// Set before doStartTag runs, so the id is present when the drag source is registered
		// under it.
		dragSource.setId(id);
	}

	/**
	 * Sets tag attribute property 'flavours'
	 * @param  flavours comma separated list of flavours
	 */
	public void setFlavours(String flavours) {
		this.flavours = flavours;
		// Each loop pass cuts off the text up to and including the first comma, adding the trimmed
		// piece. Example: "a, b,c" adds "a", then "b", and the rest "c" is added after the loop.
		while (flavours.indexOf(",") > 0) {
			dragSource.addFlavour(
				flavours.substring(0, flavours.indexOf(",")).trim());
			// Always true inside the loop, since the loop condition already found a comma.
			if (flavours.indexOf(",") >= 0) {
				flavours = flavours.substring(flavours.indexOf(",") + 1);
			}
		}
		// Adds the last, or only, flavour; an empty remainder adds nothing.
		if (flavours.length() > 0) {
			dragSource.addFlavour(flavours.trim());
		}
	}

	/**
	 * Sets tag attribute property 'value'
	 * @param  value DragSources value
	 */
	public void setValue(String value) {
		this.value = value;
		dragSource.setValue(value);
	}

	/**
	 * Sets tag attribute property 'dropTargetDesign'
	 * @param  dropTargetDesign name of a DropTargetDesign value
	 */
	public void setDropTargetDesign(String dropTargetDesign) {
		this.dropTargetDesign = dropTargetDesign;
		// The enum is looked up by name through convertToEnum using the given class name; the
		// result is cast to DropTargetDesign.
		dragSource.setDropTargetDesign(
			(DropTargetDesign) convertToEnum(
				"dragSource",
				"dropTargetDesign",
				dropTargetDesign,
				"com.torberel.htmlb.enum_.DropTargetDesign",
				this));
	}

	/**
	 * Sets tag attribute property 'scope'
	 * @param  scope name of a Scope value
	 */
	public void setScope(String scope) {
		this.scope = scope;
		dragSource.setScope(
			(Scope) convertToEnum(
				"dragSource",
				"scope",
				scope,
				"com.torberel.htmlb.enum_.Scope",
				this));
	}

	/**
	 * Containers have to initialize itself before any tags get initialized
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// Each use starts from a fresh drag source with the attribute values.
		dragSource = new DragSource(dragSource.getId());
		if (flavours != null) setFlavours(flavours);
		if (value != null) setValue(value);
		if (dropTargetDesign != null) setDropTargetDesign(dropTargetDesign);
		if (scope != null) setScope(scope);

		// Registered before the body so nested content can reference the drag source by its id.
		if ((dragSource.getId() != null) && (dragSource.getId().length() > 0))
			pageContext.setAttribute(dragSource.getId(), dragSource);

		return super.doStartTag();
	}

	/**
	 * Renders the drag source with its body content
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// DragSource itself is a container
		String htmlContent = bodyContent != null ? bodyContent.getString() : null;
		// The whole untrimmed body becomes one HTMLFragment child of the drag source.
		if (null != htmlContent && htmlContent.length() > 0) {
			dragSource.addComponent(new HTMLFragment(htmlContent));
		}

		myContext.render(dragSource);

		return super.doEndTag();
	}
}
