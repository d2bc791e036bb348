/*
 * Applies tag attributes to a ProgressIndicator held by the handler, publishes it as a page
 * attribute under its id when the start tag runs, and renders it at the end tag. The setters
 * convert the string attributes: the percent value to an integer, show value to a boolean, and the
 * bar color to a ProgressIndicatorBarColor through the inherited enum converter.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.ProgressIndicator;
import com.torberel.htmlb.enum_.ProgressIndicatorBarColor;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Represents an progressIndicator of a page
 */
public final class ProgressIndicatorTag extends AbstractComponentTag {
    IPageContext myContext = null;
    ProgressIndicator progressIndicator = new ProgressIndicator();

    public void setId(String id) {
        progressIndicator.setId(id);
    }

    public void setWidth(String width) {
    	progressIndicator.setWidth(width);
    }

    public void setPercentValue(String percentValue) {
    	progressIndicator.setPercentValue(convertToInteger("progressIndicator", "percentValue", percentValue));
    }

    public void setDisplayValue(String value) {
    	progressIndicator.setDisplayValue(value);
    }

    public void setBarColor(String barColor) {
    	// convertToEnum takes the tag and attribute names, the raw value and the full class name
    	// of the target enum; its result is cast to that enum.
    	progressIndicator.setBarColor((ProgressIndicatorBarColor) convertToEnum("progressIndicator", "barColor", barColor, "com.torberel.htmlb.enum_.ProgressIndicatorBarColor", this));
    }


    public void setShowValue(String showValue) {
    	progressIndicator.setShowValue(convertToBoolean("progressIndicator", "showValue", showValue));
    }

    public void setTooltip(String tooltip) {
    	progressIndicator.setTooltip(tooltip);
    }

    public int doStartTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        if (progressIndicator.getId() != null && progressIndicator.getId().length() > 0) {
			pageContext.setAttribute(progressIndicator.getId(), progressIndicator);
		}

        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
    	// myContext is the one fetched in doStartTag, so doEndTag relies on the start tag having
    	// run.
    	myContext.render(progressIndicator);

        return super.doEndTag();
    }
}
