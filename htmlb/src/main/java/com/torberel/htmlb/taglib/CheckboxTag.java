package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Defines custom tag <tt>&lt;htmlb:checkbox&gt;</tt>
 *
 */
public final class CheckboxTag extends AbstractContainerTag {
	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Tag attribute property 'Checkbox'
	 */
	Checkbox myCheckbox = new Checkbox("tempName");
	/**
	 * Set only when the parent tag is a CheckboxGroupTag; stays null otherwise, and doEndTag uses
	 * that null to decide whether to render the checkbox itself.
	 */
	CheckboxGroup myCheckboxGroup;

	/**
	 * Sets tag attribute property 'id'
	 * @param  id  Checkbox id
	 */
	public void setId(String id) {
		// Attribute setters run before doStartTag, so the id is already on the checkbox when
		// doStartTag registers it in the page context.
		myCheckbox.setId(id);
	}

	/**
	 * Sets tag attribute property 'key'
	 * @param  key  Checkbox string key
	 */
	public void setKey(String key) {
		myCheckbox.setKey(key);
	}

	/**
	 * Sets tag attribute property 'text'
	 * @param  text  Checkbox text
	 */
	public void setText(String text) {
		myCheckbox.setText(text);
	}

	/**
	 * Sets tag attribute property 'encode'
	 * @param  encode  Encode checkbox text
	 */
	public void setEncode(String encode) {
		// The string attribute is turned into a boolean by convertToBoolean; the tag and attribute
		// names are passed along with the value.
		myCheckbox.setEncode(
			convertToBoolean(
				"checkbox",
				"encode",
				encode));
	}

	/**
	 * Sets tag attribute property 'tooltip'
	 * @param  tooltip  Checkbox tooltip
	 */
	public void setTooltip(String tooltip) {
		myCheckbox.setTooltip(tooltip);
	}

	/**
	 * Sets tag attribute property 'disabled'
	 * @param  disabled  Disable checkbox
	 */
	public void setDisabled(String disabled) {
		myCheckbox.setDisabled(
			convertToBoolean(
				"checkbox",
				"disabled",
				disabled));
	}

	/**
	 * Sets tag attribute property 'checked'
	 * @param  checked  Checked: the checkbox is initialized as checked
	 */
	public void setChecked(String checked) {
		myCheckbox.setChecked(
			convertToBoolean("checkbox", "checked", checked));
	}

	/**
	 * Sets tag attribute property 'jsObjectNeeded'
	 * @param  jsObjectNeeded  On demand creation of Java Script runtime object
	 */
	public void setJsObjectNeeded(String jsObjectNeeded) {
		myCheckbox.setJsObjectNeeded(
			convertToBoolean(
				"checkbox",
				"jsObjectNeeded",
				jsObjectNeeded));
	}

	/**
	 * Sets tag attribute property 'onClick'
	 * @param  onClick  Server event handler
	 */
	public void setOnClick(String onClick) {
		myCheckbox.setOnClick(onClick);
	}

	/**
	 * Sets tag attribute property 'onClientClick'
	 * @param  onClientClick  Client event handler
	 */
	public void setOnClientClick(String onClientClick) {
		myCheckbox.setOnClientClick(onClientClick);
	}

	/**
	 * Containers have to initialize itself before any tags get initialized
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// The checkbox joins the group here, at start, so the group holds it before the group tag
		// renders; the group then renders its members.
		TagSupport parent = (TagSupport) getParent();
		if (parent instanceof CheckboxGroupTag) {
			myCheckboxGroup = ((CheckboxGroupTag) parent).getCheckboxGroup();
			myCheckboxGroup.addComponent(myCheckbox);
		}

		// Registered under its id so other page code can look the checkbox up by name; a null or
		// empty id skips this.
		if ((myCheckbox.getId() != null) && (myCheckbox.getId().length() > 0))
			pageContext.setAttribute(myCheckbox.getId(), myCheckbox);

		// Container tags leave body evaluation and buffering to AbstractContainerTag.
		return super.doStartTag();
	}

	/**
	 * Renders the checkbox unless it belongs to a checkbox group
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		// The context is fetched again rather than reusing the one from doStartTag.
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// Checkbox itself is a container
		String htmlContent = (bodyContent != null) ? bodyContent.getString().trim() : null;
		// The body is trimmed first, so whitespace-only content sets no element.
		if (null != htmlContent && htmlContent.length() > 0) {
			// Non-blank body HTML becomes the checkbox element, wrapped as one HTMLFragment.
			myCheckbox.setElement(new HTMLFragment(htmlContent));
		}

		// do not render checkbox here if its inside a checkboxgroup
		if (this.myCheckboxGroup == null)
			myContext.render(myCheckbox);

		// Runs whether the checkbox was rendered here or left to its group.
		return super.doEndTag();
	}
}
