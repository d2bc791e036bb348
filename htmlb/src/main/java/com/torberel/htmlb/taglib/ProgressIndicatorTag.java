/*
 * Collects progress bar settings into one ProgressIndicator, converting string attributes to int,
 * enum and boolean values as each setter is called. doStartTag obtains the enclosing renderer
 * context and publishes the indicator in page scope under its id. doEndTag then renders the
 * indicator with that stored context.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.ProgressIndicator;
import com.torberel.htmlb.enums.ProgressIndicatorBarColor;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * The ProgressIndicatorTag displays a progress bar.
 * 
 * This tag allows entering a value in percent.
 */
public final class ProgressIndicatorTag extends AbstractComponentTag
{
  IPageContext myContext = null;
  ProgressIndicator progressIndicator = new ProgressIndicator();

  public void setId(String id)
  {
    this.progressIndicator.setId(id);
  }

  public void setWidth(String width)
  {
    this.progressIndicator.setWidth(width);
  }

  public void setPercentValue(String percentValue)
  {
    // Conversion happens when the attribute is set, before doStartTag runs, rather than when the
    // tag starts.
    int result = convertToInteger("progressIndicator", "percentValue", percentValue);
    this.progressIndicator.setPercentValue(result);
  }

  public void setDisplayValue(String value)
  {
    this.progressIndicator.setDisplayValue(value);
  }

  public void setBarColor(String barColor)
  {
    ProgressIndicatorBarColor result = (ProgressIndicatorBarColor)convertToEnum("progressIndicator", "barColor", barColor, "com.torberel.htmlb.enums.ProgressIndicatorBarColor", this);
    this.progressIndicator.setBarColorExt(result);
  }

  public void setShowValue(String showValue)
  {
    boolean result = convertToBoolean("progressIndicator", "showValue", showValue);
    this.progressIndicator.setShowValue(result);
  }

  public void setTooltip(String tooltip)
  {
    this.progressIndicator.setTooltip(tooltip);
  }

  public int doStartTag()
          throws JspException
  {
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    // Null or empty ids are skipped. For example, id "p1" makes the indicator reachable as page
    // attribute p1.
    if (progressIndicator.getId() != null)
    {
      if (progressIndicator.getId().length() > 0)
      {
        pageContext.setAttribute(progressIndicator.getId(), progressIndicator);
      }
    }

    return super.doStartTag();
  }

  public int doEndTag()
          throws JspException
  {          
    // Uses the context captured in doStartTag, so both methods must run in that order on the same
    // handler.
    myContext.render(progressIndicator);       
    return super.doEndTag();
  }

}
