/*
 * Builds a TextView from JSP tag attributes and renders it when the tag closes. The setters
 * forward each attribute to one TextView, converting enum and boolean values first. doStartTag
 * gets the renderer context, publishes the view under its id and attaches a hover menu found by
 * id. doEndTag renders the view through the context saved in doStartTag.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.enum_.TextViewLayout;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Tag for TextView.
 */
public final class TextViewTag extends AbstractComponentTag {

  /**
   * Instance of renderer hosted by tag.
   *
   */
  IPageContext myContext = null;

  /**
   * The TextView  to be set by the setNm... methods during workflow
   * beween start und end of the tag.
   */
  TextView myTextView = new TextView();

  public void setId(String id) {
	myTextView.setId(id);
    }

  public void setText(String text) {
	myTextView.setText(text);
    }

  public void setTooltip(String tooltip) {
	myTextView.setTooltip(tooltip);
    }

  public void setLayout(String layout) {
        myTextView.setLayout((TextViewLayout)convertToEnum("textView", "layout", layout,
                    "com.torberel.htmlb.enum_.TextViewLayout", this));
    }

  public void setDesign(String design) {
        myTextView.setDesign((TextViewDesign)convertToEnum("textView", "design", design,
                    "com.torberel.htmlb.enum_.TextViewDesign", this));
    }

  public void setRequired(String required) {
	myTextView.setRequired(convertToBoolean("textView", "required", required));
    }

  public void setEncode(String encode) {
	myTextView.setEncode(convertToBoolean("textView", "encode", encode));
    }

  public void setWidth(String width) {
	myTextView.setWidth(width);
    }

  public void setWrapping(String wrapping) {
        myTextView.setWrapping(convertToBoolean("textView", "wrapping", wrapping));
    }
    
    /**
     * Holds the page-context name of a HoverMenu and is only read in doStartTag; null means no
     * menu.
     */
    String hoverMenuId;
    
    public String getHoverMenuId() {
        return hoverMenuId;
    }
    
    public void setHoverMenuId(String id) {
        this.hoverMenuId = id;
    }

  public int doStartTag() throws JspException {

    // get render context
	myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    
    // set this component in the page context
	if ((myTextView.getId() != null) && (myTextView.getId().length() > 0)) {
	   pageContext.setAttribute(myTextView.getId(), myTextView);
	}

        // get hovermenu from context and set it in the view

        if (hoverMenuId != null){
            // PageContext.getAttribute with one argument searches page scope only, so the menu
            // must have been stored there earlier on the same page. An object of another type
            // fails the cast with ClassCastException.
            HoverMenu hoverMenu = (HoverMenu) pageContext.getAttribute(hoverMenuId);
            if (hoverMenu == null)
                throw new JspException("cannot find menu with the specified id " + hoverMenuId);
            myTextView.setHoverMenu(hoverMenu);
        }

	// The body is written straight to the output before the TextView, since rendering waits until
	// doEndTag.
	return EVAL_BODY_INCLUDE;
   }

   public int doEndTag() throws JspException {
	// This relies on myContext having been set in doStartTag.
	myContext.render(myTextView);
	return super.doEndTag();
   }
}
