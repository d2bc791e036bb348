/*
 * Fills one RoadMapItem through the attribute setters and, at the opening tag, appends it to the
 * RoadMap of the directly enclosing RoadMapTag. The item is rendered later together with the whole
 * roadmap. The renderer context is requested first, so a missing RendererContextTag fails before
 * the parent is checked.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.RoadMap;
import com.torberel.htmlb.RoadMapItem;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.RoadMapItemDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The RoadMapItemTag defines an item within a roadmap.
 * The RoadMapItem tag holds a step as an item of a roadmap.
 *
 * @see RoadMapTag
 */
public final class RoadMapItemTag extends AbstractComponentTag
{
  IPageContext myContext = null;

  /**
   * Created with a placeholder argument when the handler is constructed. Every setter writes
   * straight into this object.
   */
  RoadMapItem myRoadMapItem = new RoadMapItem("tempName");

  public void setId(String id)
  {
    this.myRoadMapItem.setId(id);
  }

  public void setTooltip(String tooltip)
  {
    this.myRoadMapItem.setTooltip(tooltip);
  }

  public void setStepName(String stepName)
  {
    this.myRoadMapItem.setStepName(stepName);
  }

  public void setStepDescription(String stepDescription)
  {
    this.myRoadMapItem.setDescription(stepDescription);
  }

  public void setStepDesign(String stepDesign)
  {
    // Resolved with getEnumByString directly, not through convertToEnum as the text direction is.
    this.myRoadMapItem.setDesignExt(RoadMapItemDesign.getEnumByString(stepDesign));
  }

  public void setTextDirection(String textDirection)
  {
    myRoadMapItem.setTextDirectionExt((ForcedTextDirection) convertToEnum("roadMapItem", "textDirection", textDirection, "com.torberel.htmlb.enums.ForcedTextDirection", this));
  }

  public int doStartTag()
          throws JspException
  {

    myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    TagSupport parentTagHandler = (TagSupport) getParent();
    // Only the immediate parent is checked. Any other parent fails the tag with a JspException.
    if (parentTagHandler instanceof RoadMapTag)
    {
      RoadMap myRoadMap = (((RoadMapTag) parentTagHandler).getRoadMap());
      myRoadMap.addItem(myRoadMapItem);
    }
    else
    {
      throw new JspException("A roadMapStep must be nested in a roadMap!");
    }
    return super.doStartTag();
  }
}
