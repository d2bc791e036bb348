/*
 * Fills one road map item from the tag's attributes and, when the start tag runs, appends it to
 * the road map held by the directly enclosing roadMap tag. The setters write straight into the
 * item, so all attributes are in place before doStartTag hands it on.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.RoadMap;
import com.torberel.htmlb.RoadMapItem;
import com.torberel.htmlb.enum_.RoadMapItemDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag: RoadMapItem<br>
 * Extends: AbstractComponentTag <br>
 * @see com.torberel.htmlb.RoadMapItem
 */
public final class RoadMapItemTag extends AbstractComponentTag
{
  IPageContext myContext = null;

  /**
   * Created once with the handler; every attribute setter below changes this same object.
   */
  RoadMapItem myRoadMapItem = new RoadMapItem("tempName");

  /**
   * @param newId id
   */
  public void setId(String newId)
  {
    myRoadMapItem.setId(newId);
  }

  /**
   * @param newTooltip tooltip
   */
  public void setTooltip(String newTooltip)
  {
    myRoadMapItem.setTooltip(newTooltip);
  }

  /**
   * @param newStepName stepname
   */
  public void setStepName(String newStepName)
  {
    myRoadMapItem.setStepName(newStepName);
  }

  /**
   * @param newStepDescription stepDescription
   */
  public void setStepDescription(String newStepDescription)
  {
    myRoadMapItem.setDescription(newStepDescription);
  }

  /**
   * @param newStepDesign stepDesign
   */
  public void setStepDesign(String newStepDesign)
  {
     myRoadMapItem.setDesign(RoadMapItemDesign.getEnumByString(newStepDesign));
  }

  /**
   * Adds this item to the enclosing roadMap.
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
    // Throws HtmlbRuntimeException when no rendererContext tag encloses this one.
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
    // Only the direct parent is checked, so another tag between this item and its roadMap makes
    // the check below fail.
    TagSupport parentTagHandler = (TagSupport) getParent();

    if (parentTagHandler instanceof RoadMapTag)
    {
      RoadMapTag roadMapTagHandler = (RoadMapTag)parentTagHandler;
      RoadMap myRoadMap = roadMapTagHandler.getRoadMap();
      // The item joins the road map before this tag's own body is evaluated.
      myRoadMap.addItem(myRoadMapItem);
      
    }
    else {
      throw new JspException("A roadMapStep must be nested in a roadMap!");
    }
    return super.doStartTag();
  }
}
