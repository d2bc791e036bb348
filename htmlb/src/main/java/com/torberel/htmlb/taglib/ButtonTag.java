/*
 * Configures a Button from tag attributes and either renders it directly or, when its direct
 * parent is a button row tag, adds it to that row for the row to render. doStartTag looks up the
 * renderer context and the enclosing row and publishes the button under its id. doEndTag then
 * hands the button off, so the parent lookup must happen first.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.ButtonRow;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag represents pushbuttons
 *  
 */
public final class ButtonTag extends AbstractComponentTag {
	//
	// ****************** member variables ******************
	//
	IPageContext myContext = null;
	/**
	 * The placeholder name is used until setId gives the button an id.
	 */
	Button myButton = new Button("tempName");
	/**
	 * This field stays null unless the parent is a ButtonRowTag; in doEndTag it decides between
	 * adding the button to the row and rendering it directly.
	 */
	ButtonRow buttonRow = null;

	//
	// ****************** public methods ******************
	//

	public void setId(String id) {
		myButton.setId(id);
	}

	public void setText(String text) {
		myButton.setText(text);
	}

	public void setTooltip(String tooltip) {
		myButton.setTooltip(tooltip);
	}

	public void setOnClick(String onClick) {
		myButton.setOnClick(onClick);
	}

	public void setOnClientClick(String onClientClick) {
		myButton.setOnClientClick(onClientClick);
	}

	/**
	 * convertToBoolean turns the attribute string into a boolean and raises HtmlbRuntimeException
	 * for a value it cannot convert.
	 */
	public void setDisabled(String disabled) {
		myButton.setDisabled(
			convertToBoolean("button", "disabled", disabled));
	}

	public void setWidth(String width) {
		myButton.setWidth(width);
	}

	public void setDesign(String design) {
		myButton.setDesign(
			(ButtonDesign) convertToEnum(
				"button",
				"design",
				design,
				"com.torberel.htmlb.enum_.ButtonDesign",
				this));
	}

	public void setEncode(String encode) {
		myButton.setEncode(convertToBoolean("button", "encode", encode));
	}

	public void setJsObjectNeeded(String jsObjectNeeded) {
		myButton.setJsObjectNeeded(
			convertToBoolean("button", "jsObjectNeeded", jsObjectNeeded));
	}

	public int doStartTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		TagSupport parentTagHandler = (TagSupport) getParent();

		if (parentTagHandler instanceof ButtonRowTag)
			buttonRow = ((ButtonRowTag) parentTagHandler).buttonRow;

		if (myButton.getId() != null && myButton.getId().length() > 0)
			pageContext.setAttribute(myButton.getId(), myButton);

		// EVAL_BODY_INCLUDE writes the body straight to the output without buffering it.
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		// A button in a row is not rendered here; it is output when the row tag renders in its own
		// doEndTag.
		if (buttonRow != null)
			buttonRow.addButton(myButton);
		else
			myContext.render(myButton);
		return super.doEndTag();
	}
}
